package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The UHD start (disc-uhd, IS_UHD) loads com.bralaren.platform.uhd.Profile6Controller by reflection
 * and sets the HDR flags from PSR 26 / 31 and the bluray.profile.6 / bluray.DynamicRangeConversion.Level
 * properties.
 */
public class UhdProfileTest {
	/**
	 * Each test may set these; stop() clears all three so a later test never starts with profile
	 * 6, a conversion level or another test's persistent root.
	 */
	private static final String[] PROPERTIES = { "bluray.profile.6", "bluray.DynamicRangeConversion.Level", "dvb.persistent.root" };
	private static final int MAIN_MENU_PLAYLIST = 5; // "TMPL Main Menu"

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private AppProbe app;

	@After
	public void stop() {
		// JUnit makes a new instance per test, so app is still null when no start returned.
		if (app != null) app.stop();
		for (int i = 0; i < PROPERTIES.length; i++) System.clearProperty(PROPERTIES[i]);
	}

	/** ILSM (English) -> ultra-play menu -> its Top Menu button -> MAIN_MENU; a fresh player (no resume data). */
	private void toMainMenu() throws Exception {
		app.awaitPresentation("selectorMenu", 10000);
		app.awaitFocus("eng", 2000);
		key(AppProbe.OK);
		app.awaitPresentation("ultraPlayMenu", 10000);
		app.awaitFocus("playMovieButton", 2000);
		key(AppProbe.DOWN); // also gives the auto-play timer 10 s
		app.awaitFocus("topMenuButton", 2000);
		key(AppProbe.OK);
		app.awaitPresentation("firstTierMenu", 10000);
		assertEquals("MAIN_MENU", app.stateName());
	}

	/** A key once the state has the scene hand keys to the menus (MenuUtility.updateKeyListener). */
	private void key(int code) throws Exception {
		// A key sent before a menu has put its listener on the scene reaches no menu and is lost,
		// so each key waits up to 5 s for one.
		AppProbe.await("a key listener on the scene", 5000, () -> app.launcher.scene().getKeyListeners().length > 0);
		app.key(code);
	}

	private boolean conversion() throws Exception {
		return flag(app, "IS_HDR_CONVERSION_MODE");
	}

	private AppProbe start(String psr25, String psr26, String psr31) {
		// Assigns the field so stop() ends this app too; each register goes as "n=value", e.g.
		// "26=0x3".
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
		// PSR 26 = 0x3 sets bits 0 and 1; PSR 31 = 0x300 is version 3.0, which the flags below
		// show as 6.3.0, not 6.3.1. start() also sets the field, so stop() covers this local app.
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
		// With the level property unset the level stays null rather than taking a default.
		assertEquals(null, app.staticField("unnamed.ProjectConfig", "DYNAMIC_RANGE_CONVERSION_LEVEL"));

		// version 3.1 exactly (PSR 31 = 0x310): 6.3.1; not profile 6 without bit 20 or the property
		stop();
		app = start("0", "1", "0x310");
		hdr = app.instance("unnamed.HdrCapabilities");
		// Version 3.1 without bit 20 or the property is not profile 6, yet IS_PROFILE_6_3_1 is
		// still set.
		assertTrue(!((Boolean) AppProbe.call(hdr, "isProfile6")).booleanValue());
		assertTrue(flag(app, "IS_PROFILE_6_3_1"));
		assertTrue(flag(app, "IS_HDR_CONVERSION_MODE"));
	}

	@Test
	public void uhdStartReachesTheMainMenuWithHdrFlags() throws Exception {
		// A fresh folder, since Launcher would otherwise keep target/persistent between runs and
		// toMainMenu expects no resume data.
		System.setProperty("dvb.persistent.root", tmp.newFolder("persistent").getPath());
		System.setProperty("bluray.profile.6", "yes");
		System.setProperty("bluray.DynamicRangeConversion.Level", "1");
		start("0x2", "0x3", "0x300");
		toMainMenu();
		assertEquals(MAIN_MENU_PLAYLIST, ((Integer) AppProbe.call(app.instance("unnamed.MoviePlayer"), "getPlaylist")).intValue());
		assertTrue(flag(app, "IS_UHD"));
		assertTrue(flag(app, "IS_PROFILE_6_3_0"));
		assertTrue(flag(app, "IS_CONNECTED_TO_HDR_DISPLAY"));
		assertTrue(conversion());

		// the top menu loops inside MAIN_MENU (never on to the ultra-play state, the UHD graph's first way on)
		app.awaitPlayerLoop(15000);
		app.awaitPresentation("firstTierMenu", 5000);
		assertEquals("MAIN_MENU", app.stateName());
		assertEquals(MAIN_MENU_PLAYLIST, ((Integer) AppProbe.call(app.instance("unnamed.MoviePlayer"), "getPlaylist")).intValue());
	}

	/**
	 * ENABLE_QUERY, in a state that takes keys: RED toggles HDR conversion, BLUE logs the registers. The log lines
	 * have level 100000, above Logger.MAX_LEVEL, so only the PC simulator (isOnPC: RED = L, BLUE = J) prints them.
	 */
	@Test
	public void queryKeysToggleConversionAndLogRegisters() throws Exception {
		app = AppProbe.start(AppProbe.copyDisc(tmp.newFolder("disc"), "IS_UHD", "true", "ENABLE_QUERY", "true", "isOnPC", "true",
				"ENABLE_PERSISTENT_RESUME", "false", "screenCapturePath", tmp.getRoot().getPath()).getPath()); // the PC keeps resume data in the working folder
		toMainMenu();
		final int red = ((Integer) app.staticField("unnamed.KeyCodes", "RED_KEY")).intValue();
		int blue = ((Integer) app.staticField("unnamed.KeyCodes", "BLUE_KEY")).intValue();
		// Under isOnPC, RED and BLUE are letters; Launcher.remoteKey passes letter codes through
		// unchanged, so keyboard L and J reach the app as these keys.
		assertEquals('L', red);
		assertEquals('J', blue);
		// The start value is read, not assumed, and RED is pressed twice so the flag ends where it
		// began.
		final boolean before = conversion();
		key(red);
		AppProbe.await("RED to toggle HDR conversion", 3000, () -> conversion() != before);
		key(red);
		AppProbe.await("RED to toggle it back", 3000, () -> conversion() == before);

		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped only around BLUE and is restored in finally, even when the await
		// times out.
		System.setOut(new PrintStream(out, true));
		try {
			key(blue);
			AppProbe.await("BLUE to log the registers", 3000, () -> out.toString().contains("RESULT: "));
		} finally {
			System.setOut(console);
		}
		String log = out.toString();
		for (String line : new String[] { "COUNTRY", "REG 25: ", "REG 26: ", "REG 29: ", "REG 31: " })
			assertTrue(line + " in " + log, log.contains(line));
		// BLUE only logs: the conversion flag must be unchanged.
		assertEquals(before, conversion());
	}
}
