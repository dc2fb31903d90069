// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class NoPlayerException extends Exception {
	public NoPlayerException(String s) { super(s); }
}
