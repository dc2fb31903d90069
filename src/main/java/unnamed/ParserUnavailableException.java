package unnamed;

/**
 * Thrown when a <code>DocumentBuilder</code> with the requested configuration cannot be created.
 */
public class ParserUnavailableException extends Exception {

	/**
	 * Fixed serialization id; change it only when the serialized form changes.
	 */
	static final long serialVersionUID = 1L;

	public ParserUnavailableException() {
	}

	public ParserUnavailableException(String message) {
		super(message);
	}
}
