// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import org.dvb.media.SubtitlingEventControl;

/** PG stream numbers run from 1; the current one is in PSR 2 (bit 31: display on). */
public interface SubtitlingControl extends SubtitlingEventControl {
	int getCurrentStreamNumber();
	int[] listAvailableStreamNumbers();
	void selectStreamNumber(int num);
}
