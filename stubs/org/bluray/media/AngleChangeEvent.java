// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import java.util.EventObject;

public class AngleChangeEvent extends EventObject {
	private final int angle;

	public AngleChangeEvent(Object source, int angle) {
		super(source);
		this.angle = angle;
	}

	public int getAngle() { return angle; }
}
