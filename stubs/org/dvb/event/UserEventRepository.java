// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.event;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public class UserEventRepository {
	private final List keys = new ArrayList();

	/**
	 * The name is dropped in this stub, unlike the DVB class, which keeps it for getName.
	 */
	public UserEventRepository(String name) {}

	public synchronized void addKey(int keyCode) {
		if (!keys.contains(new Integer(keyCode))) keys.add(new Integer(keyCode));
	}

	public synchronized void removeKey(int keyCode) { keys.remove(new Integer(keyCode)); }

	public synchronized UserEvent[] getUserEvent() {
		UserEvent[] events = new UserEvent[keys.size()];
		for (int i = 0; i < events.length; i++)
			events[i] = new UserEvent(this, UserEvent.UEF_KEY_EVENT, KeyEvent.KEY_PRESSED, ((Integer) keys.get(i)).intValue(), 0, 0L);
		return events;
	}

	synchronized boolean contains(int keyCode) { return keys.contains(new Integer(keyCode)); }
}
