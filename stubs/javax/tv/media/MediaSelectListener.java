// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.media;

import java.util.EventListener;

public interface MediaSelectListener extends EventListener {
	void selectionComplete(MediaSelectEvent event);
}
