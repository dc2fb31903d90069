package unnamed;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.tv.xlet.XletContext;

import org.havi.ui.HScene;

/**
 * Holds the display: the xlet context, the scene, the 1920x1080
 * offscreen image everything is drawn into and the screen graphics
 * it is copied to.
 */
public class Screen {
	public static final int WIDTH = 1920;
	public static final int HEIGHT = 1080;

	public static XletContext xletContext;

	// true while the display is up; the render and event loops run on it
	public static volatile boolean initialized = false;
	public static boolean reserved = false;
	public static boolean fullScreenSD = false;
	// true when the remote sends key released events itself
	public static boolean rcRelease = false;
	public static boolean eventExtension = false;
	public static boolean autoResume = false;

	public static Image offscreenImage;
	public static Graphics2D imageGraphics;
	public static Graphics2D screenGraphics;
	public static Rectangle screenBounds;

	private static HScene scene;

	/**
	 * Sets the scene everything is shown in.
	 */
	public static void setContainer(HScene container) {
		scene = container;
	}

	public static HScene getScene() {
		return scene;
	}

	public static Container getContainer() {
		return scene;
	}

	/**
	 * Creates the offscreen image and the graphics.
	 */
	public static void init() {
		// setContainer must come first, since the image and both graphics come from the scene.
		offscreenImage = scene.createImage(WIDTH, HEIGHT);
		imageGraphics = (Graphics2D) offscreenImage.getGraphics();
		screenGraphics = (Graphics2D) scene.getGraphics();
		// Src copies the offscreen pixels, alpha included, instead of blending them over the old
		// screen.
		screenGraphics.setComposite(AlphaComposite.Src);
		screenBounds = new Rectangle(0, 0, WIDTH, HEIGHT);
		ImageManager.init(scene);
		// Set last, so the loops see the display up only once every field is ready.
		initialized = true;
	}

	/**
	 * Stops the loops and releases the graphics and the scene.
	 */
	public static void destroy() {
		// Cleared first, so the loops stop before the graphics are disposed.
		initialized = false;
		if (imageGraphics != null) imageGraphics.dispose();
		if (screenGraphics != null) screenGraphics.dispose();
		imageGraphics = null;
		screenGraphics = null;
		if (offscreenImage != null) offscreenImage.flush();
		offscreenImage = null;
		if (scene != null) {
			scene.setVisible(false);
			scene.removeAll();
		}
	}

	public static void requestFocus() {
		if (scene != null) scene.requestFocus();
	}
}
