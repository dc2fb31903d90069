// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import javax.media.Control;

/** Stream numbers run from 1; the current one is in PSR 1. */
public interface AudioControl extends Control {
	int getCurrentStreamNumber();
	int[] listAvailableStreamNumbers();
	void selectStreamNumber(int num);
}
