// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.media;

import javax.media.Control;

public interface SubtitlingLanguageControl extends Control {
	boolean isSubtitlingOn();
	/** Returns the previous state. */
	boolean setSubtitling(boolean on);
}
