// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import java.awt.Dimension;

/** Pixel resolution preference (8) chooses the configuration; the default is 1920x1080. */
public class HVideoDevice extends HScreenDevice {
	private HVideoConfiguration current = new HVideoConfiguration(new Dimension(1920, 1080));

	HVideoDevice() {}

	public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate template) {
		// Never null here, unlike HAVi for unmet REQUIRED preferences.
		Object d = template.getPreference(8);
		return new HVideoConfiguration(d instanceof Dimension ? (Dimension) d : new Dimension(1920, 1080));
	}

	public boolean setVideoConfiguration(HVideoConfiguration config) throws HPermissionDeniedException, HConfigurationException {
		if (!isReserved()) throw new HPermissionDeniedException("video device not reserved");
		if (config == null) throw new HConfigurationException("no configuration");
		current = config;
		return true;
	}
}
