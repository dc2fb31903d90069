/*
 * Singleton filled by init(), which wraps each main-feature playlist in a PlaylistTitle and
 * indexes it twice; getByName and getById then look titles up, returning null for unknown keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

// registry of the main feature playlists, by name and by id
public class TitleRegistry {
	private HashMap byName = new HashMap();
	private HashMap byId = new HashMap();
	private static TitleRegistry instance;

	private TitleRegistry() {
	}

	public static TitleRegistry getInstance() {
		if (instance == null)
			instance = new TitleRegistry();
		return instance;
	}

	// id handed to the next PlaylistTitle created
	public static byte nextId = 0;

	public void init() {
		// Ids follow HashMap key order, not name order, since each PlaylistTitle takes
		// TitleRegistry.nextId when constructed.
		for (String key : (Set<String>) DiscData.objFromBin.plMap.keySet()) {
			if (isMainFeature(key)) {
				PlaylistInfo playlistinfo = MenuUtility.findUgForCurrentLang(key);
				PlaylistTitle playlist = new PlaylistTitle(playlistinfo, key);
				byName.put(key, playlist);
				byId.put(new Byte(playlist.getId()), playlist);
			}
		}

	}

	private boolean isMainFeature(String key) {
		return key.startsWith(PlaylistTitle.MAIN_FEATURE_PREFIX);
	}

	public PlaylistTitle getByName(String name) {
		return (PlaylistTitle) byName.get(name);
	}

	public PlaylistTitle getById(byte id) {
		return (PlaylistTitle) byId.get(new Byte(id));
	}

}
