// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.net;

public class Locator implements javax.tv.locator.Locator {
	protected final String url;

	public Locator(String url) { this.url = url; }

	public String toExternalForm() { return url; }

	public String toString() { return url; }
}
