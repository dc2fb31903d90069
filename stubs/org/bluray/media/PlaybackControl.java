// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import javax.media.Control;

/** Mark types: 1 entry mark, 2 link point. */
public interface PlaybackControl extends Control {
	void addPlaybackControlListener(PlaybackListener listener);
	void removePlaybackControlListener(PlaybackListener listener);
	void skipToMark(int mark);
	boolean skipToNextMark(int type);
	boolean skipToPreviousMark(int type);
	void skipToPlayItem(int item);
}
