// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.ui;

import java.awt.Font;
import java.io.IOException;

/** The disc has no downloadable fonts here, so every request fails and callers use a JDK font. */
public class FontFactory {
	public FontFactory() {}

	public Font createFont(String name, int style, int size) throws FontNotAvailableException, FontFormatException, IOException {
		throw new FontNotAvailableException(name);
	}
}
