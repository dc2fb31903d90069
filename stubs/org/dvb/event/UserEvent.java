// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.event;

import java.util.EventObject;

public class UserEvent extends EventObject {
	public static final int UEF_KEY_EVENT = 1;
	private final int type, code;

	/**
	 * Family, modifiers and time are dropped, unlike DVB's UserEvent, which keeps them.
	 */
	public UserEvent(Object source, int family, int type, int code, int modifiers, long when) {
		super(source);
		this.type = type;
		this.code = code;
	}

	/** java.awt.event.KeyEvent.KEY_PRESSED or KEY_RELEASED. */
	public int getType() { return type; }

	public int getCode() { return code; }

	public String toString() { return "UserEvent[type=" + type + ",code=" + code + "]"; }
}
