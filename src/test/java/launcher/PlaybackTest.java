package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Playing the sample disc's feature (FPL_MainFeature, playlist 10, 20 s,
 * chapters at 0/5/10/15 s on even marks) from the main menu.
 */
public class PlaybackTest {
	/**
	 * POPUP_MENU is a key code; FEATURE and TOP_MENU_LOOP are playlist ids compared with PSR 6.
	 */
	private static final int POPUP_MENU = 461, FEATURE = 10, TOP_MENU_LOOP = 5;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
	}

	private static int playlist() {
		return RegisterAccess.getInstance().getPSR(6);
	}

	/** Starts the app on a disc and waits for the main menu with Play focused. */
	private void mainMenu(String disc) throws Exception {
		app = AppProbe.start(disc);
		app.awaitPresentation("firstTierMenu", 10000);
		app.awaitFocus("tm_PlayButton", 2000);
	}

	/** Waits for MAIN_FEATURE playing the feature playlist; returns the state names seen on the way. */
	private Set<String> awaitFeature(long timeoutMs) throws Exception {
		// Keeps the order in which states were first seen, so a failure message shows the path
		// taken. A state shorter than one poll can be missed.
		final Set<String> seen = new LinkedHashSet<String>();
		AppProbe.await("the feature", timeoutMs, new AppProbe.Check() {
			public boolean ok() throws Exception {
				seen.add(app.stateName());
				// Also requires the player to be Started, so later keys and rate changes hit a
				// playing feature.
				return "MAIN_FEATURE".equals(app.stateName()) && playlist() == FEATURE
						&& app.player().getState() == javax.media.Controller.Started;
			}
		});
		return seen;
	}

	/** Main menu, Scenes, the chapter's scene, OK: the feature starts. */
	private void playScene(int chapter) throws Exception {
		app.key(AppProbe.RIGHT);
		app.awaitFocus("tm_scenes", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("scenesTimeline", 3000);
		app.awaitFocus("scene_1", 2000);
		// The list opens on scene_1. Each RIGHT moves one scene, so chapter 3 takes two presses
		// and chapter 1 none.
		for (int i = 2; i <= chapter; i++) {
			app.key(AppProbe.RIGHT);
			app.awaitFocus("scene_" + i, 2000);
		}
		app.key(AppProbe.OK);
		awaitFeature(5000);
	}

	private boolean shown(String id) throws Exception {
		return (Boolean) AppProbe.call(app.control(id), "isVisible");
	}

	private String timecode() throws Exception {
		return (String) AppProbe.call(app.control("featureTimecode"), "getText");
	}

	private void awaitRate(final float rate) throws Exception {
		AppProbe.await("player rate " + rate, 2000, new AppProbe.Check() {
			public boolean ok() throws Exception { return app.player().getRate() == rate; }
		});
	}

	@Test
	public void playRunsWarningsThenFeatureWithMediaBar() throws Exception {
		mainMenu("disc");
		app.key(AppProbe.OK);
		Set<String> seen = awaitFeature(6000);
		assertTrue("pre-feature warning played: " + seen, seen.contains("PRE_FEATURE_WARNINGS"));
		assertEquals("FeaturePlaybackState", app.state());
		app.awaitPresentation("timeline", 2000);

		// the player's fast-forward: its rate event shows the media bar with the ffwd icon
		app.player().setRate(2);
		AppProbe.await("media bar shown", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception { return shown("timelineContainer") && shown("ffwd"); }
		});
		assertFalse(shown("play"));
		// back to normal play: the play icon, the chapter dots (the current one selected), the running time code
		app.player().setRate(1);
		AppProbe.await("play icon", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception { return shown("play") && !shown("ffwd"); }
		});
		for (int i = 1; i <= 4; i++) assertTrue("chapter dot " + i, shown("chap_" + i));
		assertTrue("chapter 1 selected", (Boolean) AppProbe.call(app.control("chap_1"), "isSelected"));
		assertFalse((Boolean) AppProbe.call(app.control("chap_2"), "isSelected"));
		final String before = timecode();
		// The feature is 20 s long, so the time code stays in the 00:00:ss form.
		assertTrue(before, before.matches("00:00:\\d\\d"));
		AppProbe.await("time code running", 3000, new AppProbe.Check() {
			public boolean ok() throws Exception { return !before.equals(timecode()); }
		});
		// all of hh:mm:ss fits its 99 px box, and the time code follows the remote's next chapter (425) to chapter 2
		Object box = app.control("featureTimecode"), text = ((java.util.List<?>) AppProbe.call(AppProbe.call(box, "getChild"), "getLines")).get(0);
		// The whole text's drawn bounds must lie inside the box's, so no digit is clipped.
		assertTrue("the time code fits its box", ((java.awt.Rectangle) AppProbe.call(box, "getDrawBounds")).contains((java.awt.Rectangle) AppProbe.call(text, "getDrawBounds")));
		app.key(425);
		AppProbe.await("chapter 2 on the media bar", 3000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				// Chapter 2 starts at 5 s, so the time code reads 00:00:05 to 00:00:09 just after
				// the skip.
				return timecode().matches("00:00:0[5-9]") && (Boolean) AppProbe.call(app.control("chap_2"), "isSelected");
			}
		});
	}

	@Test
	public void popupPauseAndResumeSetPlayerRate() throws Exception {
		mainMenu("disc");
		app.key(AppProbe.OK);
		awaitFeature(6000);
		app.awaitPresentation("timeline", 2000);

		// The pop-up opens over the feature with Pause focused. Pause sets rate 0 and moves focus
		// to Resume, which sets rate 1.
		app.key(POPUP_MENU);
		app.awaitPresentation("firstTierMenu", 2000);
		app.awaitFocus("fpu_Pause", 2000);
		app.key(AppProbe.OK);
		awaitRate(0);
		app.awaitFocus("fpu_Resume", 2000);
		app.key(AppProbe.OK);
		awaitRate(1);

		// a second press closes the pop-up, the feature plays on
		app.key(POPUP_MENU);
		app.awaitPresentation("timeline", 2000);
		assertEquals("MAIN_FEATURE", app.stateName());
	}

	@Test
	public void sceneChoiceSkipsToChapterMark() throws Exception {
		mainMenu("disc");
		// main menu, Scenes, third chapter: the feature starts at its mark (10 s)
		playScene(3);
		long ms = app.playerMs();
		// The chapter 3 mark is at 10 s; the 2 s window allows for start-up.
		assertTrue("at chapter 3: " + ms, ms >= 10000 && ms < 12000);

		// pop-up, Scenes, fourth chapter: the playing feature skips to its mark (15 s)
		app.awaitPresentation("timeline", 2000);
		app.key(POPUP_MENU);
		// The pop-up's buttons run Pause, Resume, Scenes from left to right.
		app.awaitFocus("fpu_Pause", 2000);
		app.key(AppProbe.RIGHT);
		app.awaitFocus("fpu_Resume", 2000);
		app.key(AppProbe.RIGHT);
		app.awaitFocus("fpu_Scenes", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("scenesTimeline", 3000);
		// During the feature the scene list opens on the current chapter, so scene_3 is focused,
		// not scene_1.
		app.awaitFocus("scene_3", 2000);
		app.key(AppProbe.RIGHT);
		app.awaitFocus("scene_4", 2000);
		app.key(AppProbe.OK);
		AppProbe.await("skip to chapter 4", 3000, new AppProbe.Check() {
			public boolean ok() throws Exception { return app.playerMs() >= 15000; }
		});
		// An upper bound of 17 s shows a jump to the 15 s mark, not playback past it.
		assertTrue("at chapter 4: " + app.playerMs(), app.playerMs() < 17000);
		assertEquals(FEATURE, playlist());
		assertEquals("MAIN_FEATURE", app.stateName());
	}

	@Test
	public void endOfFeatureReturnsToMainMenu() throws Exception {
		mainMenu("disc");
		// start the feature at its last chapter (15 s of 20) so it ends soon
		playScene(4);

		// The remaining 5 s of the feature plus the return to the menu must fit in 9 s.
		AppProbe.await("main menu after the feature", 9000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				return "MAIN_MENU".equals(app.stateName()) && playlist() == TOP_MENU_LOOP;
			}
		});
		app.awaitPresentation("firstTierMenu", 3000);
		app.awaitFocus("tm_PlayButton", 3000);
		assertTrue(shown("MainMenuContainer"));
	}

	@Test
	public void warningMissingFromDiscDataIsSkipped() throws Exception {
		// the disc data lose the warning playlist (FBI_eng renamed in bluray_project.bin)
		File disc = AppProbe.copyDisc(folder.newFolder("disc"));
		File bin = new File(disc, "BDMV/JAR/03001/bluray_project.bin");
		// ISO-8859-1 maps every byte to one char and back, so the binary file round-trips
		// unchanged apart from the replaced name.
		String data = new String(Files.readAllBytes(bin.toPath()), "ISO-8859-1");
		// Fails early with a clear message if the sample data no longer hold the name, rather than
		// letting the replace do nothing.
		assertTrue(data.contains("FBI_eng"));
		// The new name has the same length, so the file's size is unchanged.
		Files.write(bin.toPath(), data.replace("FBI_eng", "FBI_xxx").getBytes("ISO-8859-1"));

		mainMenu(disc.getPath());
		app.key(AppProbe.OK);
		Set<String> seen = awaitFeature(6000);
		assertFalse("warning state skipped: " + seen, seen.contains("PRE_FEATURE_WARNINGS"));
	}
}
