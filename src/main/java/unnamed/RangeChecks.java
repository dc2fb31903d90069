package unnamed;

public class RangeChecks {
	
	//a title holds at most 25 marks
	protected static boolean isValidSlot(int index) {
		// Accepts 0 to 25 inclusive.
		if (index > 25 || index < 0)
			return false;
		return true;
	}

	//at most 64 titles may hold marks
	protected static boolean isValidCount(int markCount) {
		if (markCount > 64 || markCount < 0)
			return false;
		return true;
	}

	//times must not be negative
	protected static boolean isValidTime(long time) {
		// No long exceeds Long.MAX_VALUE, so only negative times are rejected.
		if (time > Long.MAX_VALUE || time < 0)
			return false;
		return true;
	}

	//ids must not be negative
	protected static boolean isValidId(byte id) {
		// A byte never exceeds 0x7f, so only negative ids are rejected.
		if (id > 0x7f || id < 0)
			return false;
		return true;
	}
	//accepts only 0 or 1
	public static boolean isBoolFlag(byte parentalLevel) {
		if (parentalLevel > 1 || parentalLevel < 0)
			return false;
		return true;
	}
	
}
