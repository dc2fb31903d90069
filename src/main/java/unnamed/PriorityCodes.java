/*
 * Groups named int constants with the values 0, 1, 2, 3, 5, 6, 8 and 9. Several names share one
 * value (two 3s, three 2s, four 1s), so comparing a value cannot tell those names apart.
 */
package unnamed;

public class PriorityCodes {

    public static final int CODE_ZERO       = 0;
    public static final int CODE_THREE_A    = 3;
    public static final int CODE_THREE_B    = 3;
    public static final int CODE_TWO_A      = 2;
    public static final int CODE_TWO_B      = 2;
    public static final int CODE_TWO_C      = 2;
    public static final int CODE_ONE_A      = 1;
    public static final int CODE_ONE_B      = 1;
    public static final int CODE_ONE_C      = 1;
    public static final int CODE_ONE_D      = 1;
    public static final int CODE_EIGHT      = 8;
    public static final int CODE_SIX      = 6;
    public static final int CODE_FIVE      = 5;
    public static final int CODE_NINE      = 9;

}
