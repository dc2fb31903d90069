// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.media;

import org.davic.media.SubtitlingLanguageControl;

public interface SubtitlingEventControl extends SubtitlingLanguageControl {
	void addSubtitleListener(SubtitleListener listener);
	void removeSubtitleListener(SubtitleListener listener);
}
