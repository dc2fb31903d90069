// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.xlet;

public class XletStateChangeException extends Exception {
	public XletStateChangeException() {}
	public XletStateChangeException(String s) { super(s); }
}
