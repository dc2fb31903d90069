package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The start-up sequence ends in the main menu, which the arrows and OK work. */
public class MainMenuTest {
	private AppProbe app;

	@After
	public void stop() {
		if (app != null) app.stop();
	}

	@Test
	public void startReachesMainMenuWithThreeButtons() throws Exception {
		app = AppProbe.start("disc");
		app.awaitPresentation("firstTierMenu", 10000);
		assertEquals("MainMenuState", app.state());

		List<String> buttons = new ArrayList<String>();
		Class<?> button = app.cls("unnamed.Button");
		// Only Button children count; other widgets in the container are skipped.
		for (Object w : (List<?>) AppProbe.call(app.control("MainMenuContainer"), "getChildren")) {
			if (button.isInstance(w)) {
				buttons.add((String) AppProbe.call(w, "getId"));
				assertTrue(AppProbe.call(w, "getId") + " shown", (Boolean) AppProbe.call(w, "isVisible"));
			}
		}
		// The container's order, which RIGHT walks from Play to Setup.
		assertEquals("[tm_PlayButton, tm_scenes, tm_SetupButton]", buttons.toString());
		app.awaitFocus("tm_PlayButton", 2000);

		// the loader shown on the way (stay-tuned card) leaves nothing behind: above the menu bar the screen is clear
		final java.awt.Rectangle bar = (java.awt.Rectangle) AppProbe.call(app.control("MainMenuContainer"), "getDrawBounds");
		AppProbe.await("a clear screen above the menu bar", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				java.awt.image.BufferedImage screen = app.launcher.scene().getScreenImage();
				// Checks every third pixel each way; any non-zero ARGB value counts as something
				// drawn.
				for (int y = 0; y < bar.y; y += 3)
					for (int x = 0; x < screen.getWidth(); x += 3)
						if (screen.getRGB(x, y) != 0) return false;
				return true;
			}
		});

		// the menu taken off the screen and put back between two frames (a close and reopen) is still drawn:
		// Play repaints as the focus leaves it and comes back
		final Object play = app.control("tm_PlayButton"), menu = app.current();
		// Play's settled focused look, taken before the detach and reattach.
		final int focused = app.steadyPixelAt(play, 3000);
		// Holding the renderer's drawer lock keeps a frame from being drawn between the detach and
		// the attach.
		synchronized (app.staticField("unnamed.SpriteRenderer", "drawer")) {
			AppProbe.call(menu, "detachControls");
			AppProbe.call(menu, "attachControls");
		}
		app.key(AppProbe.RIGHT);
		app.awaitFocus("tm_scenes", 2000);
		AppProbe.await("Play repainted without focus", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception { return app.pixelAt(play) != focused; }
		});
		app.key(AppProbe.LEFT);
		app.awaitFocus("tm_PlayButton", 2000);
		AppProbe.await("Play repainted with focus", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception { return app.pixelAt(play) == focused; }
		});
	}

	@Test
	public void arrowsMoveFocusAndOkOnSetupOpensSetupMenu() throws Exception {
		app = AppProbe.start("disc");
		app.awaitPresentation("firstTierMenu", 10000);
		app.awaitFocus("tm_PlayButton", 2000);
		final Object play = app.control("tm_PlayButton");
		final Object scenes = app.control("tm_scenes");
		// the menu fades in; its end state shows the selected fill on Play, the normal one on Scenes
		final int playFocused = app.steadyPixelAt(play, 3000), scenesNormal = app.steadyPixelAt(scenes, 1000);
		// The alpha byte reaches 0xff only once the fade-in has ended.
		assertEquals("Play faded in fully", 0xff, playFocused >>> 24);
		assertNotEquals("focused and normal buttons look different", playFocused, scenesNormal);

		app.key(AppProbe.RIGHT);
		app.awaitFocus("tm_scenes", 2000);
		// the selected variant is drawn on the newly focused button, the normal one on the old
		AppProbe.await("repaint of the focus change", 2000, new AppProbe.Check() {
			public boolean ok() throws Exception {
				// Scenes now shows the focused look and Play the normal one.
				return app.pixelAt(scenes) == playFocused && app.pixelAt(play) == scenesNormal;
			}
		});

		app.key(AppProbe.RIGHT);
		app.awaitFocus("tm_SetupButton", 2000);
		// LEFT and then RIGHT again check both directions from the middle button.
		app.key(AppProbe.LEFT);
		app.awaitFocus("tm_scenes", 2000);
		app.key(AppProbe.RIGHT);
		app.awaitFocus("tm_SetupButton", 2000);

		app.key(AppProbe.OK);
		app.awaitPresentation("setupMenu", 3000);

		// the top menu loops inside MAIN_MENU (at the exit mark back to the loop mark): Setup stays open over two loops
		app.awaitPlayerLoop(10000);
		app.awaitPlayerLoop(10000);
		assertEquals("setupMenu", app.presentation());
	}
}
