package unnamed;

import java.io.IOException;

/**
 * An <code>XmlParseException</code> indicates some kind of data format problem in the parsing of an XML document.
 */

public class XmlParseException extends IOException {
	
	static final long serialVersionUID=  1L;
	
	/**
	 * Both are -1 when the exception was built without a position.
	 */
	protected int line;
	protected int column;
	
	/**
	 * Creates a default <code>XmlParseException</code> instance with no message string or position information.
	 */
	
	public XmlParseException() {
		// Null message, and through the one-argument constructor a position of -1, -1.
		this(null);
	}
	
	/**
	 * Creates an <code>XmlParseException</code> instance with a detail message that describes the problem but has no position information.
	 * 
	 * @param message         descriptive error message
	 */
	
	public XmlParseException(String message) {
		// -1 marks a missing line or column; getLine and getColumn return it unchanged.
		this(message,-1,-1);
	}
	
	/**
	 * Creates an <code>XmlParseException</code> instance with a detail message that describes the problem and an associated location (line and
	 * column offset) within the XML document.
	 * 
	 * @param message   descriptive error message
	 * @param line      line number where the error was detected
	 * @param column    column position in line where the error was detected
	 */
	
	public XmlParseException(String message,int line,int column) {
		super(message);
		// Values are stored as given, with no range check.
		this.line=   line;
		this.column= column;
	}
	
	/**
	 * Returns the line number where the format error was detected, <code>-1</code> is returned if this exception instance was constructed
	 * without a line number.
	 * 
	 * @return  The line number in the XML document where the error was detected
	 * 
	 * @see #getColumn
	 */
	
	public int getLine() {
		return this.line;
	}
	
	/**
	 * Returns the column number (position on the line indicated by <code>getLine</code>) where the format error was detected, <code>-1</code>
	 * is returned if this exception instance was constructed without a column number.
	 * 
	 * @return  The column position in the XML document where the error was detected
	 * 
	 * @see #getLine
	 */
	
	public int getColumn() {
		return this.column;
	}
}
