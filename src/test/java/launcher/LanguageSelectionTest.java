/*
 * Each test starts the sample disc with chosen player registers and follows start-up to the main
 * menu. With French as the menu language, the selector is shown with focus on eng, and two down
 * presses followed by OK on fra_CF give French menus, region CF and audio setting ADLG. With PSR
 * 20 set to 2, the selector is shown too, and OK on eng gives English menus. English audio in
 * region A reaches the main menu with no key, and the selector is never seen.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

/** The interactive language selection takes the viewer's choice, or is skipped. */
public class LanguageSelectionTest {
	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
	}

	@Test
	public void selectionShownForFrenchPlayerLanguageTakesTheChoice() throws Exception {
		// LanguageSelectState reads PlayerRegisters.getPlayerMenuLanguage, which is PSR 18 here
		// (the player language the menus follow: PlaylistLogger prints it as "Menu")
		app = AppProbe.start("disc", "16=fra", "18=fra");
		app.awaitPresentation("selectorMenu", 5000);
		// Each awaitFocus after a key confirms that key was handled before the next one is sent.
		app.awaitFocus("eng", 2000);
		app.key(AppProbe.DOWN);
		app.awaitFocus("eng_ADES", 2000);
		app.key(AppProbe.DOWN);
		app.awaitFocus("fra_CF", 2000);
		app.key(AppProbe.OK);

		app.awaitPresentation("firstTierMenu", 10000);
		assertEquals("_fra", app.staticField("unnamed.ProjectConfig", "currentMenuLanguage"));
		assertEquals("CF", app.staticField("unnamed.ProjectConfig", "currentMenuRegion"));
		Object machine = app.cls("unnamed.PlaybackStateMachine").getMethod("getInstance").invoke(null);
		// The audio setting is read from the state machine's getSetting by reflection through the
		// app's class loader.
		assertEquals("ADLG", machine.getClass().getMethod("getSetting", String.class).invoke(machine, "audioSetting"));
	}

	@Test
	public void selectionShownOutsideRegionA() throws Exception {
		app = AppProbe.start("disc", "20=2");
		app.awaitPresentation("selectorMenu", 5000);
		app.awaitFocus("eng", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("firstTierMenu", 10000);
		assertEquals("_eng", app.staticField("unnamed.ProjectConfig", "currentMenuLanguage"));
	}

	@Test
	public void skippedForDomesticProjectWithEnglishAudioInRegionA() throws Exception {
		// the sample disc is PROJECT_TYPE 1; the player's power-on PSRs: audio eng, region A
		app = AppProbe.start("disc", "16=eng", "18=eng", "20=1");
		// A one-element array so the anonymous check can record whether any poll found the
		// selector on top before the main menu appeared.
		final boolean[] selectorSeen = { false };
		AppProbe.await("main menu without a key", 10000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				String p = app.presentation();
				selectorSeen[0] |= "selectorMenu".equals(p);
				return "firstTierMenu".equals(p);
			}
		});
		assertFalse("language selection shown", selectorSeen[0]);
		assertEquals("_eng", app.staticField("unnamed.ProjectConfig", "currentMenuLanguage"));
	}
}
