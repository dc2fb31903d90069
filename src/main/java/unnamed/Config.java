/*
 * Holds shared byte and int event constants, resource paths and service addresses, plus a single
 * pending event slot guarded by an enabled flag. queueEvent stores an event, and setEnabled
 * dispatches it through NotificationCenter only when the flag turns from false to true. All
 * members are static, and the two synchronized methods serialize queuing against dispatch.
 */
package unnamed;

import java.io.File;

/**
* Event constants and configuration values.
*/
public class Config {
	public static final byte EVENT_TYPE_30 = 0x1e;
	/**
	 * EVENT_TYPE_0A and EVENT_TYPE_0B share the value 0x00, so a switch or equality test cannot
	 * tell them apart; EVENT_TYPE_3 and EVENT_TYPE_3B do the same with 0x03.
	 */
	public static final byte EVENT_TYPE_0A = 0x00;
	public static final byte EVENT_TYPE_0B = 0x00;
	public static final byte EVENT_TYPE_1 = 0x01;
	public static final byte EVENT_TYPE_2 = 0x02;
	public static final byte EVENT_TYPE_3 = 0x03;
	public static final byte EVENT_TYPE_4 = 0x04;
	public static final byte EVENT_TYPE_5 = 0x05;
	public static final byte EVENT_TYPE_3B = 0x03;
	public static final byte EVENT_TYPE_6 = 0x06;
	/**
	 * EVENT_TYPE_50A and EVENT_TYPE_50B share 0x32, which is 50 in decimal, as 0x33 and 0x34 are
	 * 51 and 52 for the next two names.
	 */
	public static final byte EVENT_TYPE_50A = 0x32;
	public static final byte EVENT_TYPE_50B = 0x32;
	public static final byte EVENT_TYPE_51 = 0x33;
	public static final byte EVENT_TYPE_52 = 0x34;
	public static final byte EVENT_STATE_0 = 0x00;
	public static final byte EVENT_STATE_1 = 0x01;
	public static final byte EVENT_STATE_2 = 0x02;
	public static final byte EVENT_STATE_3 = 0x03;
	public static final byte EVENT_STATE_4 = 0x04;
	public static final byte EVENT_STATE_5 = 0x05;
	public static final byte EVENT_STATE_6 = 0x06;
	public static final byte EVENT_STATE_7 = 0x07;
	public static final byte EVENT_STATE_8 = 0x08;
	public static final byte EVENT_STATE_9 = 0x09;
	public static final byte EVENT_STATE_10 = 0x0A;
	public static final byte EVENT_STATE_11 = 0x0B;
	public static final int EVENT_CODE_1 = 0x01;
	public static final int EVENT_CODE_2 = 0x02;
	public static final int EVENT_CODE_3 = 0x03;
	public static final int EVENT_CODE_4 = 0x04;
	public static final int EVENT_CODE_5 = 0x05;
	public static final int EVENT_CODE_6 = 0x06;

	// event queuing
	private static volatile boolean enabled = true;

	/**
	 * Holds at most one event, and it is cleared after dispatch in setEnabled.
	 */
	private static volatile EventMessage pendingEvent = null;

	/**
	 * Always overwrites the slot, whether or not dispatch is enabled, so only the last queued code
	 * survives. Queuing while already enabled does not dispatch, and the event waits for a later
	 * false-then-true change.
	 */
	public static synchronized void queueEvent(int eventCode) {
		pendingEvent = new EventMessage(2001, new Integer(
				eventCode));
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static EventMessage getPendingEvent() {
		return pendingEvent;
	}

	/**
	 * A call that repeats the current value does nothing. Only a change to true with an event
	 * waiting dispatches it and then empties the slot.
	 */
	public static synchronized void setEnabled(boolean ena) {
		if (ena != enabled) {
			enabled = ena;

			if (enabled && (pendingEvent != null)) {
				NotificationCenter.getInstance().dispatch(pendingEvent);
				pendingEvent = null;
			}
		}
	}

	public static final String ANALYTICS_INDEX_URL = "studio.example/index.action";

	/* Configuration files */
	public static final String PINEXPS_URL = "open.studio.example/bah/pineexps.xml";
	
	/* Jar names */
	public static final String LOADER_JAR_NAME = "00002.jar";
	/**
	 * Built once at class load from the bluray.vfs.root property. With root "/vfs" and a "/"
	 * separator this gives "/vfs/BDMV/JAR/00002.jar". If the property is unset, string
	 * concatenation yields the literal prefix "null".
	 */
	public static final String JAR_PATH_00002 = System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + LOADER_JAR_NAME;
	public static final String JAR_PATH_01234 = System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "00001" + File.separator + "01234.jar";

	/* Data files */
	public static final String TITLE_JUMP_FILE = "titlejump.xml";
	public static final String BD_BOUND_FILE = "bd_bound.xml";
	
	/* Analytics communication */
	public static final String ANALYTICS_URL = "https://analytics.example/a";
	public static final String TRACK_URL = "https://api-test.tracker.example/bdtrack_v1";
}
