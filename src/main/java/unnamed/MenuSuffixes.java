/*
 * Holds two suffix strings, each starting with a space so that appending one keeps a separator;
 * instances only store a PlaybackConstants reference.
 */
package unnamed;

public class MenuSuffixes {
	final PlaybackConstants constants;

	public static final String MENU_SUFFIX = " MENU";
	public static final String SUB_SUFFIX = " SUB";

	public MenuSuffixes(PlaybackConstants constants){
		this.constants = constants;
	}
}
