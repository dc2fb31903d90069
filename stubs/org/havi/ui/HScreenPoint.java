// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

public class HScreenPoint {
	public float x, y;

	public HScreenPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
