// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.ui;

public class FontNotAvailableException extends Exception {
	public FontNotAvailableException(String s) { super(s); }
}
