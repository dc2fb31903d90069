// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.application;

public interface AppProxy {
	int STARTED = 0;
	int DESTROYED = 1;
	int NOT_LOADED = 2;
	int PAUSED = 3;

	int getState();
	void start();
}
