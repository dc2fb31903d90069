// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * The application's full-screen AWT container (1920x1080); createImage gives ARGB images.
 * Without a screen (headless, or before the launcher's window shows it) getGraphics() draws
 * into an image the player keeps, getScreenImage().
 */
public class HScene extends Container {
	public static final int NO_BACKGROUND_FILL = 0;
	public static final int BACKGROUND_FILL = 1;
	private int backgroundMode = NO_BACKGROUND_FILL;
	private BufferedImage screen;

	HScene(int x, int y, int width, int height) {
		setLayout(null);
		setBounds(x, y, width, height);
		setBackground(Color.black);
		setFocusable(true);
	}

	public void setBackgroundMode(int mode) { backgroundMode = mode; }

	public Graphics getGraphics() {
		Graphics g = super.getGraphics();
		if (g != null) return g;
		g = getScreenImage().createGraphics();
		g.setClip(0, 0, getWidth(), getHeight());
		return g;
	}

	public Image createImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public void paint(Graphics g) {
		if (backgroundMode == BACKGROUND_FILL) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paint(g);
	}

	/** Player side: what was drawn through getGraphics() while there was no screen. */
	public synchronized BufferedImage getScreenImage() {
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		if (screen == null || screen.getWidth() != w || screen.getHeight() != h)
			screen = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		return screen;
	}
}
