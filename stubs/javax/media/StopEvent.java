// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class StopEvent extends ControllerEvent {
	private final Time mediaTime;

	public StopEvent(Controller from, Time mediaTime) {
		super(from);
		this.mediaTime = mediaTime;
	}

	public Time getMediaTime() { return mediaTime; }
}
