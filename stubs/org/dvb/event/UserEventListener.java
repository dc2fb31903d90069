// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.event;

import java.util.EventListener;

public interface UserEventListener extends EventListener {
	void userEventReceived(UserEvent event);
}
