/*
 * Holds six integer mode ids, numbered 1 through 6 with none at 0.
 */
package unnamed;

public class ModeIds {
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;
	public static final int MODE_5 = 5;
	public static final int MODE_6 = 6;
}
