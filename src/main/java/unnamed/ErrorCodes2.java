/*
 * Holds negative error codes and two positive codes; instances only keep the PlaybackConstants
 * reference.
 */
package unnamed;

public class ErrorCodes2 {
	final PlaybackConstants constants;

	public static final int ERR_GENERIC = -1;
	public static final int ERR_TIMEOUT = -2;
	/**
	 * ERR_NOT_READY and ERR_NOT_READY_ALT both equal -10, so they cannot both be case labels in
	 * one switch.
	 */
	public static final int ERR_NOT_READY = -10;
    public static final int ERR_DENIED = -4;
    public static final int ERR_NOT_FOUND = -14;
    public static final int VERSION_303 = 303;
    /**
     * Same value as ResultCodes.VERSION_CODE.
     */
    public static final int VERSION_CODE_100021200 = 100021200;
    public static final int ZERO_CODE = 0;
    public static final int ERR_NOT_READY_ALT = -10;

    public ErrorCodes2(PlaybackConstants constants){
        this.constants = constants;
    }
}
