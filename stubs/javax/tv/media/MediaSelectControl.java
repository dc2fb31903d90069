// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.media;

import javax.media.Control;

public interface MediaSelectControl extends Control {
	void addMediaSelectListener(MediaSelectListener listener);
	void removeMediaSelectListener(MediaSelectListener listener);
}
