package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.bluray.ui.BDVideoConfigTemplate;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreen;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

/**
 * Switches the video device's resolution (SD upscaling and the
 * resolution a resumed title plays at).
 */
public class DisplayConfigurator implements ResourceClient {
	private static DisplayConfigurator instance;

	/**
	 * These hold the last resolution that was actually applied, starting at 1920x1080 wide.
	 */
	private int width = 1920;
	private int height = 1080;
	private boolean wideScreen = true;

	public static DisplayConfigurator getInstance() {
		if (instance == null) instance = new DisplayConfigurator();
		return instance;
	}

	/**
	 * Sets the video to the given resolution.
	 */
	public void configureVideo(int width, int height, boolean wideScreen) {
		setVideoResolution(width, height, wideScreen);
	}

	/**
	 * Selects the video configuration with the given resolution.
	 */
	public void setVideoResolution(int width, int height, boolean wideScreen) {
		BDVideoConfigTemplate template = new BDVideoConfigTemplate();
		template.setPreference(8, new Dimension(width, height), 1);

		HVideoDevice device = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
		// The configuration is picked before the device is reserved.
		HVideoConfiguration configuration = device.getBestConfiguration(template);
		// The configuration can only change while the device is reserved. When another client
		// holds it, nothing changes and the fields keep their old values.
		if (!device.reserveDevice(this)) {
			Logger.logLevel("DisplayConfigurator: video device not available", 50);
			return;
		}
		try {
			device.setVideoConfiguration(configuration);
			// The fields are updated only after the device accepted the configuration.
			this.width = width;
			this.height = height;
			this.wideScreen = wideScreen;
		} catch (Exception e) {
			Logger.logLevel("DisplayConfigurator: " + e, 50);
		}
		// Released on both success and failure, so the device is held only during the switch.
		device.releaseDevice();
	}

	/**
	 * The part of the 1920x1080 screen a video of this resolution is shown in:
	 * all of it for 16:9, the centred 4:3 part otherwise.
	 */
	public Rectangle getDisplayBounds(int width, int height, boolean wideScreen) {
		// Width and height are ignored. For 4:3, 1080 * 4 / 3 = 1440 wide, centred at (1920 -
		// 1440) / 2 = 240.
		if (wideScreen) return new Rectangle(0, 0, 1920, 1080);
		return new Rectangle(240, 0, 1440, 1080);
	}

	/**
	 * Always gives the device up to any other client that asks.
	 */
	public boolean requestRelease(ResourceProxy proxy, Object requestData) {
		return true;
	}

	public void release(ResourceProxy proxy) {
	}

	public void notifyRelease(ResourceProxy proxy) {
	}
}
