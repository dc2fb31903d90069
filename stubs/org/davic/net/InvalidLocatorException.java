// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.net;

public class InvalidLocatorException extends Exception {
	public InvalidLocatorException(String s) { super(s); }
}
