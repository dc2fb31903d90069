// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class PrefetchCompleteEvent extends ControllerEvent {
	public PrefetchCompleteEvent(Controller from) { super(from); }
}
