// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

/** An ARGB image. */
public class DVBBufferedImage extends Image {
	private BufferedImage image;

	public DVBBufferedImage(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public int getWidth(ImageObserver observer) { return image.getWidth(); }
	public int getHeight(ImageObserver observer) { return image.getHeight(); }
	public ImageProducer getSource() { return image.getSource(); }
	public Graphics getGraphics() { return image.getGraphics(); }
	public Object getProperty(String name, ImageObserver observer) { return image.getProperty(name, observer); }

	public void dispose() {
		image.flush();
		image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
	}
}
