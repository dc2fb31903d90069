package unnamed;

import org.bluray.storage.DataAreaInfo;

/**
 * Data area info with fixed sizes, for the PC where the player storage does not exist.
 *
 */
public class FixedDataAreaInfo implements DataAreaInfo {

	/** Size of the simulated data area in bytes. */
	public static final int TOTAL_SPACE = 64 * 1024 * 1024;

	public FixedDataAreaInfo() {
	}

	/**
	 * Free space equals total space, so the simulated area always reports itself as empty; 64 *
	 * 1024 * 1024 = 67108864 still fits an int.
	 */
	public int getFreeSpace() {
		return TOTAL_SPACE;
	}

	public int getTotalSpace() {
		return TOTAL_SPACE;
	}
}
