// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.ti.selection;

import javax.tv.service.selection.ServiceContext;
import org.bluray.ti.Title;

public interface TitleContext extends ServiceContext {
	/** Selects the title: PSR 4 changes, then the player starts the title's applications. */
	void start(Title title, boolean restart);
}
