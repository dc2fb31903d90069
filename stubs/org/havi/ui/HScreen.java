// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

public class HScreen {
	private static final HScreen DEFAULT = new HScreen();
	private final HVideoDevice video = new HVideoDevice();

	public static HScreen getDefaultHScreen() { return DEFAULT; }

	public HVideoDevice getDefaultHVideoDevice() { return video; }
}
