package unnamed;

/**
 * Any class that wishes to receive notifications must implement this interface.
 * It also must define the events to which it wishes to listen to in the
 * listeningOn() method.
 */
public interface EventReceiver
{

	/**
	 * Event handler.
	 * 
	 * @param id
	 *            Event identifier.
	 * @param data
	 *            Any data the dispatcher wishes to send. Any data received from
	 *            the dispatcher should be considered static i.e. this should
	 *            not be updated by the receiver.
	 * @return false to stop the event from reaching further receivers.
	 */
	public boolean receive(int id, Object data);


	/**
	 * @return List of ids, which id this receiver is interested in. Needs to be
	 *         an int array. Can return null.
	 */
	public int[] listeningOn();

}
