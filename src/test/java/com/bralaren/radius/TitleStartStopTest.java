package com.bralaren.radius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import launcher.Launcher;

/**
 * J4: with USE_MULTI_TITLES a state whose required title is not the current one makes the menu app
 * jump titles; the title's TitleBoundXlet then tells it over IXC that the title started (the pending
 * state starts) and, when the next jump destroys it, that the title stopped (playback stopped).
 */
public class TitleStartStopTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Launcher launcher;

	@After
	public void stop() {
		if (launcher != null) launcher.stop();
		System.clearProperty("bdj.titles");
		System.clearProperty("bdj.psr.13");
	}

	@Test
	public void titleJumpDeliversTitleStartAndTitleStop() throws Exception {
		// the parental card (required title 2) is the first state after INIT_DUMMY (title 1)
		File disc = AppProbe.disc(folder.newFolder("disc"), "<USE_MULTI_TITLES>true</USE_MULTI_TITLES>"
				+ "<PARENTAL_CHECK_REQUIRED>true</PARENTAL_CHECK_REQUIRED><PARENTAL_TO_CHECK_FOR>8</PARENTAL_TO_CHECK_FOR>");
		System.setProperty("bdj.titles", "1=com.bralaren.radius.TitleBoundXlet,2=com.bralaren.radius.TitleBoundXlet");
		System.setProperty("bdj.psr.13", "4");
		launcher = Launcher.start(disc.getPath());
		final AppProbe app = new AppProbe(launcher);
		final Object machine = app.call("unnamed.PlaybackStateMachine", "getInstance");

		// TITLE_START from title 2's xlet: the pending parental card starts and plays its playlist
		assertTrue("the parental card did not start after the title jump", AppProbe.await(new AppProbe.Check() {
			public boolean holds() throws Exception {
				Object state = AppProbe.call(machine, "getCurrentState");
				return "PARENTAL_CARD".equals(app.stateName()) && Boolean.TRUE.equals(AppProbe.field(state, "stateStarted"));
			}
		}, 10000));
		assertEquals(2, RegisterAccess.getInstance().getPSR(4));
		assertNotNull(launcher.titleXlet());
		assertEquals("com.bralaren.radius.TitleBoundXlet", launcher.titleXlet().getClass().getName());
		assertEquals(null, AppProbe.field(machine, "pendingState"));
		final Object player = app.call("unnamed.MoviePlayer", "getInstance");
		assertEquals(6, AppProbe.call(player, "getPlaylist"));   // Parental_Warning
		assertNotNull(AppProbe.field(player, "player"));

		// the app jumps to title 1: title 2's xlet is destroyed and sends TITLE_STOP, which stops
		// the state and closes the player
		final Object titleXlet = launcher.titleXlet();
		Object jumper = app.call("unnamed.TitleJumper", "getInstance");
		jumper.getClass().getMethod("jumpTitle", int.class).invoke(jumper, 1);
		assertTrue("TITLE_STOP did not close the player", AppProbe.await(new AppProbe.Check() {
			public boolean holds() throws Exception {
				return launcher.titleXlet() != titleXlet && AppProbe.field(player, "player") == null;
			}
		}, 10000));
		assertEquals(1, RegisterAccess.getInstance().getPSR(4));
	}
}
