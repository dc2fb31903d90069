// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.media;

import java.util.EventObject;

public class SubtitleSelectedEvent extends EventObject {
	public SubtitleSelectedEvent(Object source) { super(source); }
}
