package unnamed;

/**
 * Unchecked, so the Xml* interfaces can declare it without forcing callers to catch it. The codes
 * use the DOM DOMException numbering from 1 to 15.
 */
public class XmlException extends RuntimeException {

	/**
	 * Keep this fixed. Changing it breaks deserialization of instances that were already
	 * serialized.
	 */
	static final long serialVersionUID = 1L;

	/**
     * An integer indicating the type of error generated. 
     * Error codes:
     * <ul>
     *   <li>INDEX_SIZE_ERR: 1 </li>
     *   <li>DOMSTRING_SIZE_ERR: 2 </li>
     *   <li>HIERARCHY_REQUEST_ERR: 3 </li>
     *   <li>WRONG_DOCUMENT_ERR: 4 </li>
     *   <li>INVALID_CHARACTER_ERR: 5 </li>
     *   <li>NO_DATA_ALLOWED_ERR: 6 </li>
     *   <li>NO_MODIFICATION_ALLOWED_ERR: 7 </li>
     *   <li>NOT_FOUND_ERR: 8 </li>
     *   <li>NOT_SUPPORTED_ERR: 9 </li>
     *   <li>INUSE_ATTRIBUTE_ERR: 10 </li>
     *   <li>INVALID_STATE_ERR: 11 </li>
     *   <li>SYNTAX_ERR: 12 </li>
     *   <li>INVALID_MODIFICATION_ERR: 13 </li>
     *   <li>NAMESPACE_ERR: 14 </li>
     *   <li>INVALID_ACCESS_ERR: 15 </li>
     * </ul>
     */
    public short code;

    /**
     * If index or size is negative, or greater than the allowed value
     */
    public static final short INDEX_SIZE_ERR = 1;

    /**
     *  If the specified range of text does not fit into a DOMString
     */
    public static final short DOMSTRING_SIZE_ERR = 2;  

    /**
     * If any node is inserted somewhere it doesn't belong.
     */
    public static final short HIERARCHY_REQUEST_ERR = 3;

    /**
     * If a node is used in a different document than the one that created it (that doesn't 
     * support it)
     */
    public static final short WRONG_DOCUMENT_ERR = 4;

    /**
     * If an invalid or illegal character is specified, such as in an XML name
     */
    public static final short INVALID_CHARACTER_ERR = 5;

    /**
     * If data is specified for a node which does not support data
     */
    public static final short NO_DATA_ALLOWED_ERR = 6;

    /**
     * If an attempt is made to modify an object where modifications are not allowed
     */
    public static final short NO_MODIFICATION_ALLOWED_ERR = 7;

    /**
     * If an attempt is made to reference a node in a context where it does not exist
     */
    public static final short NOT_FOUND_ERR = 8;

    /**
     * If the implementation does not support the requested type of object or operation.
     */
    public static final short NOT_SUPPORTED_ERR = 9;

    /**
     * If an attempt is made to add an attribute that is already in use elsewhere
     */
    public static final short INUSE_ATTRIBUTE_ERR = 10;

    /**
     * If an attempt is made to use an object that is not, or is no longer, usable
     */
    public static final short INVALID_STATE_ERR = 11;

    /**
     * If an invalid or illegal string is specified
     */
    public static final short SYNTAX_ERR = 12;  

    /**
     * If an attempt is made to modify the type of the underlying object.
     */
     public static final short INVALID_MODIFICATION_ERR = 13;  

    /**
     * If an attempt is made to create or change an object in order to 
     * be namespace aware.
     */
    public static final short NAMESPACE_ERR = 14;   

    /**
     * If a parameter or an operation is not supported by the underlying object.
     */
    public static final short INVALID_ACCESS_ERR = 15;

    /**
     * Construct an <code>XmlException</code>
     * with the specified description and error code.
     * @param code an integer indicating the type of error generated,
     * one of the error codes above.
     * @param msg the detail message
     */
    public XmlException(short code, String msg) {
        // The code is not checked against the constants, so any short is accepted.
        super(msg);
        // A public, mutable field, so handlers can read the code or change it after construction.
        this.code = code;
    }

}
