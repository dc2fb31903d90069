// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class RateChangeEvent extends ControllerEvent {
	private final float rate;

	public RateChangeEvent(Controller from, float newRate) {
		super(from);
		rate = newRate;
	}

	public float getRate() { return rate; }
}
