// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.net;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

/**
 * "bd://" then parts joined by ".": a 32-hex disc id, a hex title number,
 * or NAME:value (PLAYLIST:00012 and MARK:00003 decimal, SOUND:0a hex, others kept as text).
 */
public class BDLocator extends Locator {
	private String disc;
	private int title = -1, playList = -1, mark = -1, sound = -1;

	public BDLocator(String url) throws InvalidLocatorException {
		super(url);
		if (url == null || !url.startsWith("bd://")) throw new InvalidLocatorException("not a bd:// locator: " + url);
		String[] parts = url.substring(5).split("\\.", -1);
		try {
			for (int i = 0; i < parts.length; i++) {
				String p = parts[i];
				int colon = p.indexOf(':');
				if (colon < 0) {
					if (i == 0 && p.matches("[0-9a-fA-F]{32}")) disc = p;
					else if (title < 0 && p.length() > 0) title = Integer.parseInt(p, 16);
					else throw new InvalidLocatorException("bad part '" + p + "' in " + url);
				} else if (colon == 0 || colon == p.length() - 1) {
					throw new InvalidLocatorException("bad part '" + p + "' in " + url);
				} else {
					String name = p.substring(0, colon), value = p.substring(colon + 1);
					if (name.equals("PLAYLIST")) playList = Integer.parseInt(value);
					else if (name.equals("MARK")) mark = Integer.parseInt(value);
					else if (name.equals("SOUND")) sound = Integer.parseInt(value, 16);
				}
			}
		} catch (NumberFormatException e) {
			throw new InvalidLocatorException("bad number in " + url);
		}
	}

	/** Builds e.g. bd://SOUND:0a (disc and title omitted when null or -1). */
	public BDLocator(String disc, int titleNum, int jar, int sound) throws InvalidLocatorException {
		this(build(disc, titleNum, jar, sound));
	}

	private static String build(String disc, int titleNum, int jar, int sound) {
		StringBuffer s = new StringBuffer();
		if (disc != null) s.append('.').append(disc);
		if (titleNum >= 0) s.append('.').append(Integer.toHexString(titleNum));
		if (jar >= 0) s.append(".JAR:").append(pad(Integer.toString(jar), 5));
		if (sound >= 0) s.append(".SOUND:").append(pad(Integer.toHexString(sound), 2));
		return "bd://" + (s.length() > 0 ? s.substring(1) : "");
	}

	private static String pad(String s, int n) {
		while (s.length() < n) s = "0" + s;
		return s;
	}

	public String getDiscId() { return disc; }
	public int getTitleNumber() { return title; }
	public int getPlayListId() { return playList; }
	public int getMarkId() { return mark; }
	public int getSoundId() { return sound; }
}
