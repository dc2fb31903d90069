// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.event;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

/** The player delivers remote keys with dispatchKey to listeners whose repository holds the key. */
public class EventManager {
	private static final EventManager INSTANCE = new EventManager();
	private final List listeners = new ArrayList();     // UserEventListener, UserEventRepository pairs

	public static EventManager getInstance() { return INSTANCE; }

	public synchronized void addUserEventListener(UserEventListener listener, UserEventRepository repository) {
		removeUserEventListener(listener);
		listeners.add(new Object[] { listener, repository });
	}

	public synchronized void removeUserEventListener(UserEventListener listener) {
		for (int i = listeners.size() - 1; i >= 0; i--)
			if (((Object[]) listeners.get(i))[0] == listener) listeners.remove(i);
	}

	/** Player side: a remote key was pressed and released. */
	public void dispatchKey(int keyCode) {
		Object[] pairs;
		synchronized (this) { pairs = listeners.toArray(); }
		int[] types = { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED };
		for (int t = 0; t < types.length; t++) {
			for (int i = 0; i < pairs.length; i++) {
				Object[] pair = (Object[]) pairs[i];
				if (!((UserEventRepository) pair[1]).contains(keyCode)) continue;
				UserEvent e = new UserEvent(this, UserEvent.UEF_KEY_EVENT, types[t], keyCode, 0, System.currentTimeMillis());
				try {
					((UserEventListener) pair[0]).userEventReceived(e);
				} catch (RuntimeException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/** Player side: forget all listeners (the applications are gone). */
	public synchronized void reset() { listeners.clear(); }
}
