/*
 * Pairs an event id with its payload for NotificationCenter.dispatch.
 */
package unnamed;

public class EventMessage
{
	public int id;
	public Object data;
	
	public EventMessage(int id, Object data)
	{
		this.id = id;
		this.data = data;
	}
}
