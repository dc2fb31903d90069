// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.vfs;

public class PreparingFailedException extends Exception {
	public PreparingFailedException(String s) { super(s); }
}
