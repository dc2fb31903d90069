package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stop saves the feature position and stream settings under dvb.persistent.root,
 * the next start reads them and Play offers the resume prompt (Yes resumes, No restarts); a game exit
 * (GPR 999) skips the logos; stop hides the menus.
 */
public class ResumeTest {
	private static final int FEATURE_PLAYLIST = 10, BLACK_CARD_PLAYLIST = 13, GAME_EXIT_GPR = 999;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private AppProbe app;
	private File res, prp;

	@Before
	public void persistentRoot() throws Exception {
		// Set before any start so the app writes under the temporary root. It is cleared in stop
		// so later tests do not inherit it.
		System.setProperty("dvb.persistent.root", tmp.getRoot().getPath());
		// <crc32 of the disc id>.res / .prp in <root>/<org id>/<app id> (the stand-in's default disc id)
		CRC32 crc = new CRC32();
		crc.update("00000000000000000000000000000001".getBytes());
		File dir = new File(tmp.getRoot(), "7fff0c8e/4001");
		// Long.toHexString gives lower-case hex with no leading zeros; the expected names are
		// built that way.
		res = new File(dir, Long.toHexString(crc.getValue()) + ".res");
		prp = new File(dir, Long.toHexString(crc.getValue()) + ".prp");
	}

	@After
	public void stop() {
		if (app != null) app.stop();
		System.clearProperty("dvb.persistent.root");
	}

	private void toMainMenu() throws Exception {
		app = AppProbe.start("disc");
		app.awaitPresentation("firstTierMenu", 10000);
		app.awaitFocus("tm_PlayButton", 2000);
	}

	private Object player() throws Exception {
		return app.instance("unnamed.MoviePlayer");
	}

	/** Media time (ns) of the feature once it plays in MAIN_FEATURE. */
	private long featureTime(long timeoutMs) throws Exception {
		// One-element array so the anonymous Check can hand back the last time read.
		final long[] t = new long[1];
		AppProbe.await("the feature playing", timeoutMs, new AppProbe.Check() {
			public boolean ok() throws Exception {
				Object p = player();
				t[0] = ((Long) AppProbe.call(p, "getMediaTime")).longValue();
				// t > 0 keeps a player still at 0 from counting as playing.
				return "MAIN_FEATURE".equals(app.stateName()) && ((Integer) AppProbe.call(p, "getPlaylist")).intValue() == FEATURE_PLAYLIST && t[0] > 0;
			}
		});
		return t[0];
	}

	/** Plays the feature from the main menu past 2 s, then stops the app: the files are written. */
	private long playAndStop(boolean expectPrompt) throws Exception {
		if (expectPrompt) {
			app.awaitPresentation("discTrackerMenu", 3000);
			app.key(AppProbe.RIGHT);
			app.awaitFocus("noButton", 2000);
			app.key(AppProbe.OK);
			// 1,500,000,000 ns = 1.5 s, so No must start near 0, not at the saved position.
			assertTrue("No starts the feature from the beginning", featureTime(5000) < 1500000000L);
		} else {
			featureTime(5000);
		}
		AppProbe.await("2 s of the feature", 5000, new AppProbe.Check() {
			// Past 2,000,000,000 ns (2 s), a saved position stays distinguishable from a restart.
			public boolean ok() throws Exception { return ((Long) AppProbe.call(player(), "getMediaTime")).longValue() > 2000000000L; }
		});
		// Stopping writes the files. app is nulled so @After does not stop it twice.
		app.stop();
		app = null;

		assertTrue(res + " written", res.isFile());
		assertTrue(prp + " written", prp.isFile());
		DataInputStream in = new DataInputStream(new FileInputStream(res));
		long saved = in.readLong();
		in.close();
		// Between 2 s and the 20 s feature length, in ns.
		assertTrue("saved position " + saved, saved > 2000000000L && saved < 20000000000L);
		Properties p = new Properties();
		FileInputStream pin = new FileInputStream(prp);
		p.load(pin);
		pin.close();
		assertEquals("MAIN_FEATURE", p.getProperty("stateName"));
		assertEquals("1", p.getProperty("AUDIOSTREAM"));
		return saved;
	}

	@Test
	public void stopSavesPositionAndPlayOffersResumeYesResumesNoRestarts() throws Exception {
		// no resume file yet: Play starts the feature without a prompt
		toMainMenu();
		app.key(AppProbe.OK);
		playAndStop(false);

		// next start reads (and deletes) the files; Play offers the prompt, No restarts the feature
		toMainMenu();
		// Starting reads both files and deletes them, even before Play is pressed.
		assertFalse("read files are deleted", res.exists() || prp.exists());
		app.key(AppProbe.OK);
		long saved = playAndStop(true);

		// and Yes resumes it at the saved position
		toMainMenu();
		app.key(AppProbe.OK);
		app.awaitPresentation("discTrackerMenu", 3000);
		assertEquals("yesButton", app.focused());
		final Object yes = app.focusedWidget();
		// Records the Yes button's settled pixel, so a later change shows the prompt was taken off
		// the screen.
		final int drawn = app.steadyPixelAt(yes, 2000);
		app.key(AppProbe.OK);
		long t = featureTime(5000);
		// Allows 0.1 s before and 1.5 s after the saved position.
		assertTrue("resumed at " + t + ", saved " + saved, t >= saved - 100000000L && t < saved + 1500000000L);
		AppProbe.await("the prompt off the screen", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception { return app.pixelAt(yes) != drawn; }
		});
	}

	@Test
	public void unreadableOrIncompleteResumeDataIsDeletedAndPlayStartsFromTheBeginning() throws Exception {
		// a .res shorter than the saved position
		res.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(res);
		// 3 bytes, fewer than the 8 that readLong needs.
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		toMainMenu();
		assertFalse("the unreadable file is deleted", res.exists());
		app.stop();

		// a position without its .prp
		DataOutputStream dout = new DataOutputStream(new FileOutputStream(res));
		// A valid 5 s position, but no .prp: both files are required.
		dout.writeLong(5000000000L);
		dout.close();
		toMainMenu();
		assertFalse("the incomplete data is deleted", res.exists());
		app.key(AppProbe.OK);
		assertTrue("no prompt: the feature starts from the beginning", featureTime(5000) < 1500000000L);
		assertNotEquals("discTrackerMenu", app.presentation());
	}

	@Test
	public void returnFromGameSkipsLogosToTheMainMenu() throws Exception {
		toMainMenu();
		// the other application sets the game-exit register and jumps back to the menu's title
		app.launcher.title(9, Launcher.MENU_XLET);
		// Set before the jump so the restarted app sees the game exit.
		org.bluray.system.RegisterAccess.getInstance().setGPR(GAME_EXIT_GPR, 1);
		app.launcher.titleJump(9);

		final List<String> seen = new ArrayList<String>();
		final boolean[] blackCard = new boolean[1];
		AppProbe.await("the main menu again", 10000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				// Returns false while the jump has no app loaded yet; stateName cannot be read
				// until one is.
				if (app.launcher.appClassLoader() == null) return false;
				String s = app.stateName();
				if (s != null && !seen.contains(s)) seen.add(s);
				// The black card counts only when it plays during ASSET_LOADER.
				if ("ASSET_LOADER".equals(s) && ((Integer) AppProbe.call(player(), "getPlaylist")).intValue() == BLACK_CARD_PLAYLIST) blackCard[0] = true;
				return "MAIN_MENU".equals(s) && "firstTierMenu".equals(app.presentation());
			}
		});
		assertFalse("logos skipped: " + seen, seen.contains("BD_LOGO"));
		assertTrue("black card played: " + seen, blackCard[0]);
		app.awaitFocus("tm_PlayButton", 2000);
		// The register is cleared after use, so the next start plays the logos again.
		assertEquals("exit request cleared", 0, org.bluray.system.RegisterAccess.getInstance().getGPR(GAME_EXIT_GPR));

		// stop (the window's close) hides the menu
		Object menu = app.current();
		assertTrue((Boolean) AppProbe.call(menu, "isVisible"));
		app.stop();
		app = null;
		assertFalse("stop hides the menu", (Boolean) AppProbe.call(menu, "isVisible"));
	}
}
