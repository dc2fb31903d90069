// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class EndOfMediaEvent extends StopEvent {
	public EndOfMediaEvent(Controller from, Time mediaTime) { super(from, mediaTime); }
}
