/*
 * Shared numeric limits, a Long.MAX_VALUE no-time value, and an enabled flag byte.
 */
package unnamed;

public class LimitConstants {
	
	public static final int ROW_LIMIT = 25;
	public static final int CHAR_LIMIT = 127;
	public static final int BUFFER_UNIT = 64;

	
	public static final long NO_TIME_LIMIT = Long.MAX_VALUE;
	
    public static final byte FLAG_ENABLED = 0x01;
	
}
