/*
 * Holds seven integer view ids, numbered 1 through 7 with none at 0.
 */
package unnamed;

public class ViewIds {
	public static final int VIEW_1 = 1;
	public static final int VIEW_2 = 2;
	public static final int VIEW_3 = 3;
	public static final int VIEW_4 = 4;
	public static final int VIEW_5 = 5;
	public static final int VIEW_6 = 6;
	public static final int VIEW_7 = 7;
}
