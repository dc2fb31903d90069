package com.bralaren.radius;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

/**
 * Resource client that always agrees to release the reserved device.
 */
class ScreenReleaseClient implements ResourceClient {
	final StandardMenuXlet xlet;

	ScreenReleaseClient(final StandardMenuXlet xlet) {
		this.xlet = xlet;
	}

	/**
	 * Returning true lets any other requester take the video device at once.
	 */
	public boolean requestRelease(ResourceProxy proxy, Object requestData) {
		return true;
	}

	public void release(ResourceProxy proxy) {
	}

	public void notifyRelease(ResourceProxy proxy) {
	}

}
