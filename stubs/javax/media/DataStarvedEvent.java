// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class DataStarvedEvent extends StopEvent {
	public DataStarvedEvent(Controller from, Time mediaTime) { super(from, mediaTime); }
}
