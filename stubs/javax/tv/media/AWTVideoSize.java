// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.media;

import java.awt.Rectangle;

public class AWTVideoSize {
	private final Rectangle destination;

	/**
	 * This stub drops source; JavaTV's AWTVideoSize keeps it and returns it from getSource.
	 */
	public AWTVideoSize(Rectangle source, Rectangle destination) {
		this.destination = new Rectangle(destination);
	}

	public Rectangle getDestination() { return new Rectangle(destination); }
}
