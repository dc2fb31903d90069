// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.havi.ui.event.HBackgroundImageEvent;
import org.havi.ui.event.HBackgroundImageListener;

/** Loads the file in the background and reports to the listener. */
public class HBackgroundImage {
	private final String filename;
	private volatile int width = -1, height = -1;

	public HBackgroundImage(String filename) { this.filename = filename; }

	public void load(final HBackgroundImageListener listener) {
		Thread t = new Thread("background-image") {
			public void run() {
				BufferedImage image = null;
				try {
					image = ImageIO.read(new File(filename));
				} catch (Exception e) {
				}
				if (image == null) {
					// Every failure is reported as FILE_NOT_FOUND, though HAVi also has IOERROR
					// and INVALID codes.
					listener.imageLoadFailed(new HBackgroundImageEvent(HBackgroundImage.this, HBackgroundImageEvent.BACKGROUNDIMAGE_FILE_NOT_FOUND));
					return;
				}
				width = image.getWidth();
				height = image.getHeight();
				listener.imageLoaded(new HBackgroundImageEvent(HBackgroundImage.this, HBackgroundImageEvent.BACKGROUNDIMAGE_LOADED));
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public void flush() {
		width = -1;
		height = -1;
	}
}
