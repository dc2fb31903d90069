/*
 * Holds the values 0, 1 and 2 as constants; instances only store a PlaybackConstants reference.
 */
package unnamed;

public class ModeCodes {
	final PlaybackConstants constants;

	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;

	public ModeCodes(PlaybackConstants constants){
		this.constants = constants;
	}
}
