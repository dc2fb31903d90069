// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

public class HScreenDimension {
	public float width, height;

	public HScreenDimension(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
