/*
 * Holds named numeric constants of byte, short, int and long type, and many of them repeat the
 * same value under different names. Because they are static final primitives set from literals,
 * Java treats them as compile-time constants and copies them into each class that uses them. A
 * changed value therefore reaches other classes only after those classes are recompiled.
 */
package unnamed;

public class Constants {



    /**
     * 4294967295 is 2^32 - 1, the largest unsigned 32-bit value; it is declared long because it
     * exceeds Integer.MAX_VALUE.
     */
    public final static long MAX_UINT32 = 4294967295L;
    public final static byte FOUR = 4;
    /**
     * 16777215 is 2^24 - 1, the largest unsigned 24-bit value, which still fits in an int.
     */
    public final static int MAX_UINT24 = 16777215;


    /**
     * 0xFFFF is 65535, the largest unsigned 16-bit value.
     */
    public final static int MAX_UINT16 = 0xFFFF;


    /**
     * Fields that share a value are independent, so editing ONE_A leaves ONE_B and every other
     * field unchanged.
     */
    public final static byte ONE_A = 1;
    public final static byte ONE_B = 1;
    public final static byte ONE_C = 1;
    public final static byte ONE_D = 1;
    public final static byte ONE_E = 1;
    public final static byte ONE_F = 1;
    public final static byte ONE_G = 1;
    public final static byte THREE_A = 3;
    public final static byte ONE_H = 1;
    public final static byte SIXTY_THREE = 63;
    public final static short VALUE_1999 = 1999;
    /**
     * Same value as Long.MAX_VALUE.
     */
    public final static long MAX_INT64 = 9223372036854775807L;
    public final static byte ONE_I = 1;
    public final static byte ONE_J = 1;
    public final static byte THIRTY_ONE_A = 31;
    public final static byte THIRTY_ONE_B = 31;
    public final static byte ONE_K = 1;
    public final static byte THIRTY_ONE_C = 31;
    public final static byte ONE_L = 1;
    /**
     * 254 is above the signed byte maximum of 127, which is why this and the other 254 fields are
     * int rather than byte.
     */
    public final static int TWO_FIFTY_FOUR_A = 254;
    public final static byte ONE_M = 1;
    public final static int TWO_FIFTY_FOUR_B = 254;
    public final static byte EIGHT_A = 8;
    public final static byte THIRTY_ONE_D = 31;
    public final static byte ONE_N = 1;
    public final static int TWO_FIFTY_FOUR_C = 254;
    public final static byte ONE_O = 1;
    public final static int TWO_FIFTY_FOUR_D = 254;
    public final static int VALUE_1999_B = 1999;
    public final static long MAX_INT64_B = 9223372036854775807L;
    public final static byte ONE_P = 1;
    public final static byte ONE_Q = 1;
    public final static byte THIRTY_ONE_E = 31;
    public final static byte THIRTY_ONE_F = 31;
    public final static byte ONE_R = 1;
    public final static byte THIRTY_ONE_G = 31;
    public final static byte ONE_S = 1;
    public final static int TWO_FIFTY_FOUR_E = 254;
    public final static byte ONE_T = 1;
    public final static int TWO_FIFTY_FOUR_F = 254;
    public final static byte EIGHT_B = 8;
    public final static byte ONE_U = 1;
    public final static int MAX_UINT16_B = 0xFFFF;
    public final static byte THREE_B = 3;
    public final static byte THREE_C = 3;
    public final static int VALUE_999 = 999;
    public final static int VALUE_52 = 52;
    public final static int VALUE_500 = 500;
    public final static byte ZERO_A = 0;
    public final static byte ONE_V = 1;
    public final static byte TWO = 2;
    public final static byte THREE_D = 3;
}
