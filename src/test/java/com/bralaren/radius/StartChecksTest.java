package com.bralaren.radius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import launcher.Launcher;

/**
 * J21: after INIT_DUMMY the parental warning card plays only when the player is region A (PSR 20),
 * PARENTAL_CHECK_REQUIRED is set and PSR 13 is below PARENTAL_TO_CHECK_FOR.
 */
public class StartChecksTest {
	private static final String PARENTAL = "<PARENTAL_CHECK_REQUIRED>true</PARENTAL_CHECK_REQUIRED><PARENTAL_TO_CHECK_FOR>8</PARENTAL_TO_CHECK_FOR>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Launcher launcher;

	@After
	public void stop() {
		if (launcher != null) launcher.stop();
		launcher = null;
		System.clearProperty("bdj.psr.13");
		System.clearProperty("bdj.psr.20");
	}

	/** The first state the start moves to from INIT_DUMMY, with the player's playlist id when it is the parental card. */
	private String firstState(File disc, String psr13, String psr20) throws Exception {
		stop();
		System.setProperty("bdj.psr.13", psr13);
		System.setProperty("bdj.psr.20", psr20);
		launcher = Launcher.start(disc.getPath());
		final AppProbe app = new AppProbe(launcher);
		assertTrue("the start did not leave INIT_DUMMY", AppProbe.await(new AppProbe.Check() {
			public boolean holds() throws Exception {
				String s = app.stateName();
				return s != null && !"INIT_DUMMY".equals(s);
			}
		}, 10000));
		String state = app.stateName();
		if ("PARENTAL_CARD".equals(state)) {
			state += ":" + AppProbe.call(app.call("unnamed.MoviePlayer", "getInstance"), "getPlaylist");
		}
		return state;
	}

	@Test
	public void parentalCardOnlyWhenTheRuleHolds() throws Exception {
		File checked = AppProbe.disc(folder.newFolder("parental"), PARENTAL);
		// region A, check required, PSR 13 (4) below 8: the card plays Parental_Warning (playlist 6)
		assertEquals("PARENTAL_CARD:6", firstState(checked, "4", "1"));
		// PSR 13 not below the level to check for
		assertTrue(!firstState(checked, "8", "1").startsWith("PARENTAL_CARD"));
		// region B
		assertTrue(!firstState(checked, "4", "2").startsWith("PARENTAL_CARD"));
		// no check required (the sample disc's settings)
		assertTrue(!firstState(new File("disc"), "4", "1").startsWith("PARENTAL_CARD"));
	}
}
