/*
 * Holds fixed string keys and a data file name, which lookups must match exactly, hyphens and
 * underscores included.
 */
package unnamed;

public class StorageKeys {
	public static final String RES_DATA_FILE = "res_dta.txt";
	public static final String MENU_SILENT_KEY = "menu-silent";
	public static final String FEATURE_TIME_KEY = "feature-time";
	public static final String SAVED_STATE_KEY = "saved-state";
	public static final String SPLASH_PLAYED_KEY = "splash_played";
}
