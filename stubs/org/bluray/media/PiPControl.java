// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import javax.media.Control;

public interface PiPControl extends Control {
	int getCurrentStreamNumber();
	void selectStreamNumber(int num);
	void setDisplay(boolean value);
}
