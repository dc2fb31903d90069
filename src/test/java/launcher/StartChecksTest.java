package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * After INIT_DUMMY the parental warning card plays only when the player is region A (PSR 20),
 * PARENTAL_CHECK_REQUIRED is set and PSR 13 is below PARENTAL_TO_CHECK_FOR.
 */
public class StartChecksTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
		app = null;
	}

	/** The first state the start moves to from INIT_DUMMY, with the player's playlist id when it is the parental card. */
	private String firstState(File disc, String psr13, String psr20) throws Exception {
		// Stops any earlier run first, so each call starts a fresh app with its own register
		// values.
		stop();
		// Each "n=value" argument presets PSR n before the start.
		app = AppProbe.start(disc.getPath(), "13=" + psr13, "20=" + psr20);
		AppProbe.await("the start to leave INIT_DUMMY", 10000, () -> {
			String s = app.stateName();
			return s != null && !"INIT_DUMMY".equals(s);
		});
		String state = app.stateName();
		// The playlist is appended only for the card, so a wrong card playlist fails the
		// comparison.
		if ("PARENTAL_CARD".equals(state)) {
			state += ":" + AppProbe.call(app.instance("unnamed.MoviePlayer"), "getPlaylist");
		}
		return state;
	}

	@Test
	public void parentalCardOnlyWhenTheRuleHolds() throws Exception {
		// The copied disc's settings turn the check on with level 8; the sample disc leaves it
		// off.
		File checked = AppProbe.copyDisc(folder.newFolder("parental"), "PARENTAL_CHECK_REQUIRED", "true", "PARENTAL_TO_CHECK_FOR", "8");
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
