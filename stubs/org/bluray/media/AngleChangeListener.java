// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import java.util.EventListener;

public interface AngleChangeListener extends EventListener {
	void angleChange(AngleChangeEvent event);
}
