package unnamed;

/**
 * Any class that wishes to receive a callback for events on an object from the
 * NotificationCenter must implement this interface.
 */
public interface EventCallback
{

	
	/**
	 * Called by NotificationCenter.dispatchToObject with the object the callback was registered
	 * on.
	 */
	public void onEvent(Object source, int eventType, Object data);

}
