// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import java.util.EventObject;

public class PlaybackPlayItemEvent extends EventObject {
	private final int item;

	public PlaybackPlayItemEvent(PlaybackControl source, int item) {
		super(source);
		this.item = item;
	}

	public int getPlayItem() { return item; }
}
