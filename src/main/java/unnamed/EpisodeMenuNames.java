/*
 * Holds menu name strings for an episode flow; all four fields are non-final, so they can be
 * reassigned.
 */
package unnamed;

public class EpisodeMenuNames {
	public static String INSERT_DISC_MENU = "insertDiscMenu";
	public static String PLAY_ALL_MENU = "playAllMenu";
	public static String EPISODES_SELECTION_MENU = "episodesSelectionMenu";
	public static String EPISODE_MENU = "episodeMenu";
}
