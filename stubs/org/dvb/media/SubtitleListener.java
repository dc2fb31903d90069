// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.media;

import java.util.EventListener;
import java.util.EventObject;

public interface SubtitleListener extends EventListener {
	void subtitleStatusChanged(EventObject event);
}
