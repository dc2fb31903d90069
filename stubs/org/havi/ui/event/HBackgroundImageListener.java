// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui.event;

import java.util.EventListener;

public interface HBackgroundImageListener extends EventListener {
	void imageLoaded(HBackgroundImageEvent event);
	void imageLoadFailed(HBackgroundImageEvent event);
}
