/*
 * Drives the disc application through AppProbe with remote-control keys, and checks by reading
 * player status registers that the setup menu's audio and subtitle lists change the streams. Each
 * test starts the app itself, either into the feature (startFeature, then openFromPopup) or in the
 * first-tier menu, and the @After hook stops whichever instance the field holds. Helpers move
 * focus by repeated key presses until the wanted button is focused, then confirm it with
 * awaitFocus. Each key press is followed by a wait on presentation, focus or a register before the
 * next step relies on it.
 */
package launcher;

import static org.junit.Assert.assertEquals;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The setup menu's audio and subtitle lists (pop-up Setup while the feature plays, and the
 * main menu's Setup before it) set the player's streams: PSR 1 for audio, PSR 2 for the subtitle
 * stream (bits 0-11) and its on/off flag (bit 31). FPL_MainFeature has audio eng_DTS (1), fra_AC3 (2)
 * and subtitles eng (1), fra (2); the lists' buttons eng_DTS / fra_AudioStream6 and eng_PGStream1 /
 * fra_PGStream2 / none stand for them.
 */
public class SetupStreamsTest {
	/**
	 * Key code sent with app.key to open the pop-up menu while the feature plays.
	 */
	private static final int POPUP = 461;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by startFeature or chooseFrenchInMainMenuAndPlay; it stays null if a test fails before
	 * starting the app, which stop checks.
	 */
	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
	}

	private static int psr(int n) {
		return RegisterAccess.getInstance().getPSR(n);
	}

	/**
	 * Polls for up to 3000 ms until the masked register equals value. For example, mask 0x80000fff
	 * with value 0x80000001 requires the subtitle flag on and stream 1, while mask 0x80000000 with
	 * value 0 checks only that the flag is off and ignores the stream number.
	 */
	private void awaitPsr(final int n, final int mask, final int value) throws Exception {
		AppProbe.await("PSR " + n + " = " + Integer.toHexString(value), 3000, new AppProbe.Check() {
			public boolean ok() {
				return (psr(n) & mask) == value;
			}
		});
	}

	/** The indicator sprite of a list button shows (scale 1 on its selected image) or not. */
	private boolean indicated(String id) throws Exception {
		// Reads the state through reflection: the control's hover image, its "indicator" sprite
		// via get2, then that sprite's scale, where any scale above zero counts as shown.
		Object image = AppProbe.call(app.control(id), "getHoverImage");
		Object indicator = image.getClass().getMethod("get2", String.class).invoke(image, "indicator");
		return ((Float) AppProbe.call(indicator, "getScale")).floatValue() > 0f;
	}

	private void startFeature() throws Exception {
		app = AppProbe.start("disc");
		app.awaitPresentation("firstTierMenu", 10000);
		app.awaitFocus("tm_PlayButton", 3000);
		app.key(AppProbe.OK);
		AppProbe.await("MAIN_FEATURE", 5000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				// Both conditions must hold, so reaching the MAIN_FEATURE state is not enough;
				// register 6 must also read 10.
				return "MAIN_FEATURE".equals(app.stateName()) && psr(6) == 10;
			}
		});
	}

	/** Pop-up, then its Setup button, then the given setup entry (OK). */
	private void openFromPopup(String setupButton, String menu) throws Exception {
		app.key(POPUP);
		app.awaitFocus("fpu_Pause", 3000);
		// Presses RIGHT at most four times, re-reading focus after a short sleep so focus has time
		// to move; awaitFocus then fails the test if the Setup button was never reached.
		for (int i = 0; i < 4 && !"fpu_SetupButton".equals(app.focused()); i++) {
			app.key(AppProbe.RIGHT);
			Thread.sleep(150);
		}
		app.awaitFocus("fpu_SetupButton", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("setupMenu", 3000);
		// The same bounded search, moving DOWN at most three times toward the wanted setup entry.
		for (int i = 0; i < 3 && !setupButton.equals(app.focused()); i++) {
			app.key(AppProbe.DOWN);
			Thread.sleep(150);
		}
		app.awaitFocus(setupButton, 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation(menu, 3000);
	}

	private void choose(String id) throws Exception {
		// Moves only downward, with up to eight presses, so the target must sit below the current
		// focus; callers move focus up first when it does not.
		for (int i = 0; i < 8 && !id.equals(app.focused()); i++) {
			app.key(AppProbe.DOWN);
			Thread.sleep(100);
		}
		app.awaitFocus(id, 2000);
		app.key(AppProbe.OK);
	}

	@Test
	public void choosingAnAudioStreamChangesThePlayersStream() throws Exception {
		startFeature();
		// The feature starts on audio stream 1, held in the low byte of register 1.
		assertEquals(1, psr(1) & 0xff);
		openFromPopup("audio_Button", "audioMenu");
		app.awaitFocus("eng_DTS", 2000);
		assertEquals(true, indicated("eng_DTS"));

		choose("fra_AudioStream6");
		awaitPsr(1, 0xff, 2);
		assertEquals(true, indicated("fra_AudioStream6"));
		assertEquals(false, indicated("eng_DTS"));

		// One UP lands on eng_ADES, above eng_DTS, so that choose can reach eng_DTS by pressing
		// DOWN.
		app.key(AppProbe.UP);
		app.awaitFocus("eng_ADES", 2000);
		choose("eng_DTS");
		awaitPsr(1, 0xff, 1);
		assertEquals(true, indicated("eng_DTS"));
		assertEquals(false, indicated("fra_AudioStream6"));
	}

	@Test
	public void audioChosenInTheMainMenuIsKeptForTheFeature() throws Exception {
		chooseFrenchInMainMenuAndPlay("disc");
	}

	@Test
	public void onADiscWithOneFeatureVersionFrenchAudioKeepsThatVersion() throws Exception {
		// HAS_MET_PLAYLISTS: French audio asks for the second version, FPL_MainFeature_2, not on this disc
		chooseFrenchInMainMenuAndPlay(AppProbe.copyDisc(folder.newFolder("met"), "HAS_MET_PLAYLISTS", "true").getPath());
	}

	private void chooseFrenchInMainMenuAndPlay(String disc) throws Exception {
		app = AppProbe.start(disc);
		app.awaitPresentation("firstTierMenu", 10000);
		app.awaitFocus("tm_PlayButton", 3000);
		app.key(AppProbe.RIGHT);
		app.key(AppProbe.RIGHT);
		app.awaitFocus("tm_SetupButton", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("setupMenu", 3000);
		app.awaitFocus("audio_Button", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("audioMenu", 3000);
		choose("fra_AudioStream6");
		// Waits until the PlaybackStateMachine instance reports French, so the choice is recorded
		// before LEFT leaves the menus.
		AppProbe.await("audio setting fra", 3000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				return "fra".equals(AppProbe.call(app.instance("unnamed.PlaybackStateMachine"), "getAudioLanguage"));
			}
		});
		app.key(AppProbe.LEFT);
		app.awaitPresentation("setupMenu", 3000);
		app.key(AppProbe.LEFT);
		app.awaitPresentation("firstTierMenu", 3000);
		// LEFT moves focus back from Setup toward Play, with at most three presses.
		for (int i = 0; i < 3 && !"tm_PlayButton".equals(app.focused()); i++) {
			app.key(AppProbe.LEFT);
			Thread.sleep(150);
		}
		app.awaitFocus("tm_PlayButton", 2000);
		app.key(AppProbe.OK);
		AppProbe.await("the feature", 5000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				return "MAIN_FEATURE".equals(app.stateName()) && psr(6) == 10;
			}
		});
		awaitPsr(1, 0xff, 2);
	}

	@Test
	public void choosingSubtitlesAndNoneSetsAndClearsThem() throws Exception {
		startFeature();
		// Bit 31 of register 2 starts clear, meaning subtitles are off, and the none button is the
		// one indicated.
		assertEquals(0, psr(2) & 0x80000000);
		openFromPopup("subtitle_Button", "subtitleMenu");
		app.awaitFocus("none", 2000);
		assertEquals(true, indicated("none"));

		choose("eng_PGStream1");
		awaitPsr(2, 0x80000fff, 0x80000001);
		assertEquals(true, indicated("eng_PGStream1"));
		assertEquals(false, indicated("none"));

		choose("fra_PGStream2");
		awaitPsr(2, 0x80000fff, 0x80000002);
		assertEquals(true, indicated("fra_PGStream2"));
		assertEquals(false, indicated("eng_PGStream1"));

		// Two UP presses from fra_PGStream2 reach none.
		app.key(AppProbe.UP);
		app.key(AppProbe.UP);
		app.awaitFocus("none", 2000);
		app.key(AppProbe.OK);
		// Only the on/off flag is checked here; the stream number bits may keep their last value.
		awaitPsr(2, 0x80000000, 0);
		assertEquals(true, indicated("none"));
		assertEquals(false, indicated("fra_PGStream2"));
	}
}
