// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.locator;

public interface Locator {
	String toExternalForm();
}
