// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.media;

public class MediaLocator extends javax.media.MediaLocator {
	public MediaLocator(org.davic.net.Locator locator) { super(locator.toExternalForm()); }
}
