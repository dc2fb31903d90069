package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Test;

/**
 * Setup -> disc languages -> a language jumps to DESTROY_TITLE, whose application is the menu app
 * itself; the player restarts it (fresh statics, GPRs kept) and it comes back with that language's menus.
 * Runs on disc-uhd (the setup menu's disc-languages button acts only with IS_UHD).
 */
public class MenuLanguageTest {
	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
		// Set by the test itself; cleared so later tests do not start with it.
		System.clearProperty("bluray.profile.6");
	}

	private void press(int key, String id) throws Exception {
		// Up to six presses 150 ms apart, stopping once id has focus; awaitFocus then fails if it
		// never got there.
		for (int i = 0; i < 6 && !id.equals(app.focused()); i++) {
			app.key(key);
			Thread.sleep(150);
		}
		app.awaitFocus(id, 2000);
	}

	/** Names of the composites the app's resource repository holds. */
	private List<String> composites() throws Exception {
		Object repo = app.staticField("unnamed.AppConfig", "resourceRepo");
		List<String> names = new ArrayList<String>();
		// resourceInfo.composite is an array whose elements each have a name field.
		for (Object c : (Object[]) app.get(app.get(repo, "resourceInfo"), "composite")) names.add((String) app.get(c, "name"));
		return names;
	}

	/** Name of the image the main menu's Play button shows when selected (en_..., fc_..., ls_...). */
	private String playImage() throws Exception {
		return (String) app.get(AppProbe.call(app.control("tm_PlayButton"), "getHoverImage"), "name");
	}

	@Test
	public void choosingAnotherMenuLanguageRestartsTheAppInIt() throws Exception {
		System.setProperty("bluray.profile.6", "yes");
		app = AppProbe.start("disc-uhd", "26=0x3", "31=0x300");
		int destroyTitle = ((Integer) app.staticField("unnamed.ProjectConfig", "DESTROY_TITLE")).intValue();
		// Makes DESTROY_TITLE run the menu xlet, so a jump to it later restarts this same app.
		app.launcher.title(destroyTitle, Launcher.MENU_XLET); // that title's application is the menu app

		app.awaitPresentation("selectorMenu", 10000);
		app.awaitFocus("eng", 2000);
		app.key(AppProbe.OK);
		app.awaitPresentation("ultraPlayMenu", 10000);
		press(AppProbe.DOWN, "topMenuButton");
		app.key(AppProbe.OK);
		app.awaitPresentation("firstTierMenu", 10000);
		assertEquals("_eng", app.staticField("unnamed.ProjectConfig", "currentMenuLanguage"));
		assertTrue(composites().contains("menu_eng"));
		assertTrue(playImage(), playImage().startsWith("en_"));

		press(AppProbe.RIGHT, "tm_SetupButton");
		app.key(AppProbe.OK);
		app.awaitPresentation("setupMenu", 3000);
		press(AppProbe.DOWN, "discLang_Button");
		app.key(AppProbe.OK);
		app.awaitPresentation("discLanguagesMenu", 3000);
		press(AppProbe.DOWN, "fra_CF");
		// A different non-null xlet afterwards shows the app was restarted, not kept running.
		final Object before = app.launcher.xlet();
		app.key(AppProbe.OK);

		AppProbe.await("the menu app to restart", 5000, new AppProbe.Check() {
			public boolean ok() {
				Object x = app.launcher.xlet();
				return x != null && x != before;
			}
		});
		// PSR 4 holds the current title number.
		assertEquals(destroyTitle, RegisterAccess.getInstance().getPSR(4));
		app.awaitPresentation("firstTierMenu", 10000);
		assertEquals("MAIN_MENU", app.stateName());
		assertEquals("_fra", app.staticField("unnamed.ProjectConfig", "currentMenuLanguage"));
		assertEquals("CF", app.staticField("unnamed.ProjectConfig", "currentMenuRegion"));
		List<String> loaded = composites();
		// Only the new language's composite is loaded; the restart leaves the old one out.
		assertTrue(loaded.toString(), loaded.contains("menu_fra") && !loaded.contains("menu_eng"));
		// English images start with en_, the French CF ones with fc_.
		assertTrue(playImage(), playImage().startsWith("fc_"));
	}
}
