/*
 * Checked exception that can carry an underlying Exception, whose message it falls back to when no
 * message of its own was given.
 */
package unnamed;

public class FactoryConfigurationException extends Exception {

	static final long serialVersionUID = 1L;

	private Exception cause = null;

	public FactoryConfigurationException() {
	}

	public FactoryConfigurationException(String message) {
		super(message);
	}

	public FactoryConfigurationException(Exception cause) {
		// Uses the cause's toString as the message, so getMessage returns that text rather than
		// the cause's bare message.
		super(cause.toString());
		this.cause = cause;
	}

	public FactoryConfigurationException(Exception cause, String message) {
		super(message);
		this.cause = cause;
	}

	public String getMessage() {
		String cause$;
		String superMsg = super.getMessage();
		// The cause's message is used only when no message was set and a cause exists; otherwise
		// the stored message, possibly null, is returned.
		if (superMsg == null && cause != null) {
			cause$ = cause.getMessage();
		} else {
			cause$ = superMsg;
		}
		return (cause$);
	}

	public Exception getException() {
		return (cause);
	}

}
