// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.ui;

import org.havi.ui.HVideoConfigTemplate;

public class BDVideoConfigTemplate extends HVideoConfigTemplate {
	public BDVideoConfigTemplate() {}
}
