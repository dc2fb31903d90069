/*
 * Named byte values for the modes none through five, numbered 0x00 to 0x05.
 */
package unnamed;

public class ByteModes {
    
    public static final byte MODE_NONE      = 0x00;
    public static final byte MODE_ONE       = 0x01;
    public static final byte MODE_TWO       = 0x02;
    public static final byte MODE_THREE     = 0x03;
    public static final byte MODE_FOUR      = 0x04;
    public static final byte MODE_FIVE      = 0x05;
    
    public ByteModes() {
    }
    
}
