package unnamed;

/**
 * Thrown when a file name can not be used in a storage area.
 */
public class InvalidFileNameException extends Exception {

	static final long serialVersionUID = 1L;

	/**
	 * getFilePath throws this for a null name or a name containing "..".
	 */
	public InvalidFileNameException() {
	}

	public InvalidFileNameException(String message) {
		super(message);
	}
}
