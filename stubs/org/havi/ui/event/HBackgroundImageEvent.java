// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui.event;

import java.util.EventObject;

public class HBackgroundImageEvent extends EventObject {
	public static final int BACKGROUNDIMAGE_LOADED = 1;
	public static final int BACKGROUNDIMAGE_FILE_NOT_FOUND = 2;
	private final int id;

	public HBackgroundImageEvent(Object source, int id) {
		super(source);
		this.id = id;
	}

	public int getID() { return id; }
}
