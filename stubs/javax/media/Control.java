// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

import java.awt.Component;

public interface Control {
	Component getControlComponent();
}
