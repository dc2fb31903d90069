// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import org.davic.resources.ResourceClient;

public class HScreenDevice {
	private ResourceClient owner;

	HScreenDevice() {}

	public synchronized boolean reserveDevice(ResourceClient client) {
		if (owner != null && owner != client) return false;
		owner = client;
		return true;
	}

	public synchronized void releaseDevice() { owner = null; }

	synchronized boolean isReserved() { return owner != null; }
}
