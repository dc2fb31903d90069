package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * J5: the UHD start (disc-uhd, IS_UHD) loads com.bralaren.platform.uhd.Profile6Controller by reflection
 * and sets the HDR flags from PSR 26 / 31 and the bluray.profile.6 / bluray.DynamicRangeConversion.Level
 * properties.
 */
public class UhdProfileTest {
	private static final String[] PROPERTIES = { "bluray.profile.6", "bluray.DynamicRangeConversion.Level" };

	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
		for (int i = 0; i < PROPERTIES.length; i++) System.clearProperty(PROPERTIES[i]);
	}

	private AppProbe start(String psr25, String psr26, String psr31) {
		return app = AppProbe.start("disc-uhd", "25=" + psr25, "26=" + psr26, "31=" + psr31);
	}

	private boolean flag(AppProbe app, String name) throws Exception {
		return ((Boolean) app.staticField("unnamed.ProjectConfig", name)).booleanValue();
	}

	@Test
	public void uhdStartSetsHdrFlagsFromRegisters() throws Exception {
		// profile 6.3.0 by property, HDR display (PSR 26 bit 1) that also takes SDR (bit 0), conversion level 1
		System.setProperty("bluray.profile.6", "yes");
		System.setProperty("bluray.DynamicRangeConversion.Level", "1");
		final AppProbe app = start("0x2", "0x3", "0x300");
		Object hdr = app.instance("unnamed.HdrCapabilities");
		assertEquals("com.bralaren.platform.uhd.Profile6Controller", hdr.getClass().getName());
		assertTrue(((Boolean) AppProbe.call(hdr, "isProfile6")).booleanValue());
		assertTrue(flag(app, "IS_PROFILE_6_3_0"));
		assertTrue(!flag(app, "IS_PROFILE_6_3_1"));
		assertTrue(flag(app, "IS_CONNECTED_TO_HDR_DISPLAY"));
		assertTrue(flag(app, "IS_HDR_CONVERSION_MODE"));
		assertEquals("1", app.staticField("unnamed.ProjectConfig", "DYNAMIC_RANGE_CONVERSION_LEVEL"));
		assertTrue(((Boolean) AppProbe.call(hdr, "DynamicRangeConversion1")).booleanValue());
		assertTrue(((Boolean) AppProbe.call(hdr, "PlayerSupportsDolbyVision")).booleanValue());

	}

	@Test
	public void profileAndDisplayFlagsFollowTheRegisters() throws Exception {
		// profile 6 from PSR 31 bit 20, version 3.1; an SDR-only path (PSR 26 = 0); no conversion level
		AppProbe app = start("0", "0", "0x100310");
		Object hdr = app.instance("unnamed.HdrCapabilities");
		assertTrue(((Boolean) AppProbe.call(hdr, "isProfile6")).booleanValue());
		assertTrue(!flag(app, "IS_PROFILE_6_3_0"));
		assertTrue(!flag(app, "IS_CONNECTED_TO_HDR_DISPLAY"));
		assertTrue(!flag(app, "IS_HDR_CONVERSION_MODE"));
		assertEquals(null, app.staticField("unnamed.ProjectConfig", "DYNAMIC_RANGE_CONVERSION_LEVEL"));

		// version 3.1 exactly (PSR 31 = 0x310): 6.3.1; not profile 6 without bit 20 or the property
		stop();
		app = start("0", "1", "0x310");
		hdr = app.instance("unnamed.HdrCapabilities");
		assertTrue(!((Boolean) AppProbe.call(hdr, "isProfile6")).booleanValue());
		assertTrue(flag(app, "IS_PROFILE_6_3_1"));
		assertTrue(flag(app, "IS_HDR_CONVERSION_MODE"));
	}
}
