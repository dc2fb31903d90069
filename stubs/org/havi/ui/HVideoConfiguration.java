// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import java.awt.Dimension;

public class HVideoConfiguration {
	private final Dimension resolution;

	HVideoConfiguration(Dimension resolution) { this.resolution = new Dimension(resolution); }
}
