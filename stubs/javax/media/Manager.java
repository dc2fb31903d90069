// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

import java.io.IOException;
import java.net.URL;

public class Manager {
	/** Playlists "bd://PLAYLIST:n[.MARK:m]", sounds "bd://SOUND:x" and sound files. */
	public static Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException {
		return standin.BDPlayer.create(locator.toExternalForm());
	}

	public static Player createPlayer(URL url) throws IOException, NoPlayerException {
		return standin.BDPlayer.create(url.toExternalForm());
	}
}
