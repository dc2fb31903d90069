// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui.event;

import java.awt.Color;

/** Colour keys 403..406 are red, green, yellow, blue. */
public class HRcCapabilities {
	private static final Color[] COLORS = { Color.red, Color.green, Color.yellow, Color.blue };

	public static HEventRepresentation getRepresentation(int keyCode) {
		// Every key code gets a representation here, while HAVi gives null for unsupported keys.
		return new HEventRepresentation(keyCode >= 403 && keyCode <= 406 ? COLORS[keyCode - 403] : null);
	}
}
