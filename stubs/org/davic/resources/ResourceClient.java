// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.resources;

public interface ResourceClient {
	boolean requestRelease(ResourceProxy proxy, Object requestData);
	void release(ResourceProxy proxy);
	void notifyRelease(ResourceProxy proxy);
}
