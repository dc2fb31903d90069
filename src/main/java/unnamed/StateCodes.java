/*
 * Seven int constants, VALUE_1 through VALUE_7, holding 1 through 7.
 */
package unnamed;

public class StateCodes
{
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
}
