// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.media;

import java.util.EventObject;
import javax.media.Controller;
import javax.tv.locator.Locator;

public class MediaSelectEvent extends EventObject {
	private final Locator[] selection;

	public MediaSelectEvent(Controller source, Locator[] selection) {
		super(source);
		this.selection = selection;
	}

	public Locator[] getSelection() { return selection; }
}
