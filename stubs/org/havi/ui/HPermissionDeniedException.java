// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

public class HPermissionDeniedException extends Exception {
	public HPermissionDeniedException(String s) { super(s); }
}
