/*
 * Holds result codes, 0 for OK and 1 for failed, plus a version code equal to
 * ErrorCodes2.VERSION_CODE_100021200; instances only store a PlaybackConstants reference.
 */
package unnamed;

public class ResultCodes {
	final PlaybackConstants constants;

	public static final int RESULT_OK = 0;
	public static final int RESULT_FAILED = 1;
	public static final int VERSION_CODE = 100021200;

	public ResultCodes(PlaybackConstants constants){
		this.constants = constants;
	}
}
