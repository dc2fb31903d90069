package unnamed;

/**
 * An event waiting in the PresentationManager's queue until it is sent.
 */
public class Event {
	public Identifiable sender;
	public Object value;
	public String name;

	/**
	 * name is the event type that goes into the handler name when the event is sent.
	 */
	public Event(Identifiable sender, Object value, String name) {
		this.sender = sender;
		this.value = value;
		this.name = name;
	}
}
