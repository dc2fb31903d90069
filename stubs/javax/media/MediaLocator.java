// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class MediaLocator {
	private final String locator;

	public MediaLocator(String locatorString) { locator = locatorString; }

	public String toExternalForm() { return locator; }

	public String toString() { return locator; }
}
