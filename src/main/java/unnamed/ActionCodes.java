/*
 * Integer event and key codes with a timeout value; TIMEOUT_MS is the only non-final field, so any
 * code can reassign it at run time.
 */
package unnamed;

public class ActionCodes {
	public static final int EVENT_PLAY_START = 850;
	public static final int EVENT_PLAY_STOP = 851;
	public static final int EVENT_SEEK = 902;
	public static final int EVENT_MENU_OPEN = 950;
	public static int TIMEOUT_MS = 1000;
	public static final int KEY_ACTION_A = 812;
	public static final int KEY_ACTION_B = 813;
	public static final int KEY_ACTION_C = 814;
	public static final int KEY_ACTION_D = 809;

}
