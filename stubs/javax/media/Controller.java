// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public interface Controller extends Clock, Duration {
	int Realized = 300;
	int Started = 600;

	int getState();
	void realize();
	void prefetch();
	void deallocate();
	void close();
	Control[] getControls();
	Control getControl(String forName);
	void addControllerListener(ControllerListener listener);
	void removeControllerListener(ControllerListener listener);
}
