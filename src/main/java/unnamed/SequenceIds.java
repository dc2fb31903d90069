/*
 * Holds six integer sequence ids, numbered 1 through 6 with none at 0.
 */
package unnamed;

public class SequenceIds {
	public static final int SEQUENCE_1 = 1;
	public static final int SEQUENCE_2 = 2;
	public static final int SEQUENCE_3 = 3;
	public static final int SEQUENCE_4 = 4;
	public static final int SEQUENCE_5 = 5;
	public static final int SEQUENCE_6 = 6;
}
