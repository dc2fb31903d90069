package unnamed;

/**
 * Thrown when a storage area is not available (not mounted or not bound).
 */
public class DeviceNotReadyException extends Exception {

	static final long serialVersionUID = 1L;

	/**
	 * getFilePath uses the message form, which names the root path.
	 */
	public DeviceNotReadyException() {
	}

	public DeviceNotReadyException(String message) {
		super(message);
	}
}
