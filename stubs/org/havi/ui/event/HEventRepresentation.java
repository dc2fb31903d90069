// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui.event;

import java.awt.Color;

public class HEventRepresentation {
	private final Color color;

	HEventRepresentation(Color color) { this.color = color; }

	/** The key's colour, or null for keys that have none. */
	public Color getColor() { return color; }
}
