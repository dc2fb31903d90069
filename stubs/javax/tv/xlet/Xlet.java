// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.xlet;

public interface Xlet {
	void initXlet(XletContext ctx) throws XletStateChangeException;
	void startXlet() throws XletStateChangeException;
	void pauseXlet();
	void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
