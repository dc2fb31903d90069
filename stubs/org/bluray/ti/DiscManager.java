// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.ti;

/** The disc id is the system property bdj.disc.id (32 hex digits), which the launcher sets. */
public class DiscManager {
	public static final String DEFAULT_ID = "00000000000000000000000000000001";
	private static final DiscManager INSTANCE = new DiscManager();
	private String[] expected;

	public static DiscManager getDiscManager() { return INSTANCE; }

	public Disc getCurrentDisc() {
		final String id = System.getProperty("bdj.disc.id", DEFAULT_ID);
		return new Disc() {
			public String getId() { return id; }
		};
	}

	public void expectNextDisc(String[] discIds) { expected = discIds; }
}
