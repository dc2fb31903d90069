package unnamed;

/**
 * Thrown by <code>ProviderLookup</code> when the provider class cannot be found or instantiated.
 */
public class ProviderException extends Exception {

	static final long serialVersionUID = 1L;

	private Exception exception;

	/**
	 * The cause is kept for getException(), but it is not passed on as the Exception's own cause.
	 */
	public ProviderException(Exception exception, String message) {
		super(message);
		this.exception = exception;
	}

	public Exception getException() {
		return exception;
	}
}
