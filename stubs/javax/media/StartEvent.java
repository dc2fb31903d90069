// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class StartEvent extends ControllerEvent {
	public StartEvent(Controller from) { super(from); }
}
