package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With USE_MULTI_TITLES a state whose required title is not the current one makes the menu app
 * jump titles; the title's TitleBoundXlet then tells it over IXC that the title started (the pending
 * state starts) and, when the next jump destroys it, that the title stopped (playback stopped).
 */
public class TitleStartStopTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
		// Cleared so other tests start without these title bindings.
		System.clearProperty("bdj.titles");
	}

	@Test
	public void titleJumpDeliversTitleStartAndTitleStop() throws Exception {
		// the parental card (required title 2) is the first state after INIT_DUMMY (title 1)
		File disc = AppProbe.copyDisc(folder.newFolder("disc"), "USE_MULTI_TITLES", "true",
				"PARENTAL_CHECK_REQUIRED", "true", "PARENTAL_TO_CHECK_FOR", "8");
		// Both titles run TitleBoundXlet, so every jump creates one and destroys the other. This
		// must be set before the start.
		System.setProperty("bdj.titles", "1=com.bralaren.radius.TitleBoundXlet,2=com.bralaren.radius.TitleBoundXlet");
		// PSR 13 at 4 is below the level 8, so the parental card is due and needs title 2.
		app = AppProbe.start(disc.getPath(), "13=4");
		final Object machine = app.instance("unnamed.PlaybackStateMachine");

		// TITLE_START from title 2's xlet: the pending parental card starts and plays its playlist
		AppProbe.await("the parental card to start after the title jump", 10000, () -> "PARENTAL_CARD".equals(app.stateName())
				&& Boolean.TRUE.equals(app.get(AppProbe.call(machine, "getCurrentState"), "stateStarted")));
		// PSR 4 follows the jump to title 2.
		assertEquals(2, RegisterAccess.getInstance().getPSR(4));
		assertNotNull(app.launcher.titleXlet());
		assertEquals("com.bralaren.radius.TitleBoundXlet", app.launcher.titleXlet().getClass().getName());
		// The pending state is cleared once it starts.
		assertEquals(null, app.get(machine, "pendingState"));
		final Object player = app.instance("unnamed.MoviePlayer");
		assertEquals(6, AppProbe.call(player, "getPlaylist"));   // Parental_Warning
		assertNotNull(app.get(player, "player"));

		// the app jumps to title 1: title 2's xlet is destroyed and sends TITLE_STOP, which stops
		// the state and closes the player
		final Object titleXlet = app.launcher.titleXlet();
		Object jumper = app.instance("unnamed.TitleJumper");
		// jumpTitle(int) is called by reflection on the app's own TitleJumper.
		jumper.getClass().getMethod("jumpTitle", int.class).invoke(jumper, 1);
		AppProbe.await("TITLE_STOP to close the player", 10000,
				() -> app.launcher.titleXlet() != titleXlet && app.get(player, "player") == null);
		assertEquals(1, RegisterAccess.getInstance().getPSR(4));
	}
}
