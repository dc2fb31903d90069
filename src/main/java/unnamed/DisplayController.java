package unnamed;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreen;
import org.havi.ui.HVideoDevice;

/**
 * Holds the video device while the video plane is scaled by the menu;
 * release() gives it back, resume() takes it again.
 */
public class DisplayController implements ResourceClient {
	private static DisplayController instance;
	/**
	 * True only while this client holds the video device. It is cleared when the platform takes
	 * the device away.
	 */
	private boolean reserved;

	public static DisplayController getInstance() {
		if (instance == null) instance = new DisplayController();
		return instance;
	}

	public void release() {
		// Releases only a device this client holds, so calling release twice does nothing.
		if (!reserved) return;
		HScreen.getDefaultHScreen().getDefaultHVideoDevice().releaseDevice();
		reserved = false;
	}

	public void resume() {
		HVideoDevice device = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
		// False when the reservation is refused.
		reserved = device.reserveDevice(this);
	}

	public boolean requestRelease(ResourceProxy proxy, Object requestData) {
		return true;
	}

	public void release(ResourceProxy proxy) {
		reserved = false;
	}

	public void notifyRelease(ResourceProxy proxy) {
		reserved = false;
	}
}
