// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import javax.media.Control;
import org.bluray.net.BDLocator;

public interface PlayListChangeControl extends Control {
	void selectPlayList(BDLocator locator);
	BDLocator getCurrentPlayList();
}
