// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

import java.util.EventObject;

public class ControllerEvent extends EventObject {
	public ControllerEvent(Controller from) { super(from); }

	public String toString() { return getClass().getName() + "[" + getSource() + "]"; }
}
