// Stand-in for the Blu-ray player (see README): the player's own side, not BD-J API.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The disc's playlists, from <bluray.vfs.root>/BDMV/PLAYLIST/playlists.txt, one per line:
 * <pre>
 * # id  then key=value (times in ms)
 * 00012 duration=5000 marks=0,1500,3000 items=0,3000 audio=2 pg=2 angles=1
 * </pre>
 * Defaults: duration=60000 marks=0 items=0 audio=1 pg=0 angles=1. links= names the marks that are
 * link points (default none); the others are entry marks, the chapters.
 */
public final class Playlists {
	public static final class Entry {
		public final int id;
		public long duration = 60000;
		public long[] marks = { 0 }, items = { 0 }, links = {};
		public int audio = 1, pg = 0, angles = 1;

		Entry(int id) { this.id = id; }

		boolean isLink(long mark) { return Arrays.binarySearch(links, mark) >= 0; }

		/** The chapter (PSR 5) at a time: the entry marks up to it. */
		int chapter(long t) {
			int n = 0;
			for (int i = 0; i < marks.length && marks[i] <= t; i++)
				if (!isLink(marks[i])) n++;
			return n;
		}
	}

	private static String loadedPath;
	private static long loadedTime;
	private static Map entries = new HashMap();

	public static File file() {
		return new File(System.getProperty("bluray.vfs.root", "."), "BDMV" + File.separator + "PLAYLIST" + File.separator + "playlists.txt");
	}

	/** null when the disc has no such playlist. */
	public static synchronized Entry get(int id) {
		File f = file();
		if (!f.getPath().equals(loadedPath) || f.lastModified() != loadedTime) {
			loadedPath = f.getPath();
			loadedTime = f.lastModified();
			entries = read(f);
		}
		return (Entry) entries.get(new Integer(id));
	}

	static Entry sound() {
		Entry e = new Entry(-1);
		e.duration = 200;
		e.marks = new long[0];
		e.items = new long[0];
		e.audio = 0;
		return e;
	}

	private static Map read(File f) {
		Map map = new HashMap();
		if (!f.exists()) {
			System.err.println("[player] no playlist file " + f);
			return map;
		}
		try {
			BufferedReader in = new BufferedReader(new FileReader(f));
			try {
				String line;
				for (int n = 1; (line = in.readLine()) != null; n++) {
					int hash = line.indexOf('#');
					String[] words = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+");
					if (words[0].length() == 0) continue;
					try {
						Entry e = new Entry(Integer.parseInt(words[0]));
						for (int i = 1; i < words.length; i++) set(e, words[i]);
						map.put(new Integer(e.id), e);
					} catch (RuntimeException ex) {
						System.err.println("[player] " + f + " line " + n + ": " + ex.getMessage());
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			System.err.println("[player] cannot read " + f + ": " + e);
		}
		return map;
	}

	private static void set(Entry e, String word) {
		int eq = word.indexOf('=');
		String key = eq < 0 ? word : word.substring(0, eq), value = word.substring(eq + 1);
		if (key.equals("duration")) e.duration = Long.parseLong(value);
		else if (key.equals("marks")) e.marks = times(value);
		else if (key.equals("items")) e.items = times(value);
		else if (key.equals("links")) e.links = times(value);
		else if (key.equals("audio")) e.audio = Integer.parseInt(value);
		else if (key.equals("pg")) e.pg = Integer.parseInt(value);
		else if (key.equals("angles")) e.angles = Integer.parseInt(value);
		else throw new IllegalArgumentException("unknown key " + key);
	}

	private static long[] times(String list) {
		if (list.length() == 0) return new long[0];
		String[] parts = list.split(",");
		long[] t = new long[parts.length];
		for (int i = 0; i < t.length; i++) t[i] = Long.parseLong(parts[i].trim());
		Arrays.sort(t);
		return t;
	}
}
