package unnamed;

import java.io.CharConversionException;

/**
 * This exception indicates an input byte stream cannot be converted to an equivalent stream of Unicode characters.
 * 
 * @see CharDecoder#convert
 */

public class CharDecodingException extends CharConversionException {
	
	static final long serialVersionUID=  1L;
	
	protected int line;
	protected int column;
	
	/**
	 * Creates a <code>CharDecodingException</code> instance with the given detail message.
	 */
	
	public CharDecodingException(String message) {
		// Only the message is set; line and column keep Java's default of 0.
		super(message);
	}
}
