/*
 * Holds a single string key for episode selection thumbnails.
 */
package unnamed;

public class ThumbnailKeys {
	public static final String EPISODES_SELECTION_THUMBNAILS_KEY = "episodesSelectionThumbnails";
}
