/*
 * Holds playback limits, keys and time spans.
 */
package unnamed;

public class PlaybackConstants {
	public static final int SCENE_LIMIT = 11;
	public static final String DELETED_SCENES_COMMENTARY_KEY = "DELETED_SCENES_COMMENTARY";
	public static final int MAX_CHAPTER_COUNT = 99;
	public static final String HEISEI_TITLE_ID = "HeiseiS0213";
	/**
	 * SECOND is 10^9, so these spans count nanoseconds: FIFTEEN_SECONDS is 15 × SECOND and
	 * ONE_MINUTE is 60 × SECOND.
	 */
	public static final long SECOND = 1000000000L;
	public static final long TIMECODE_OFFSET = 5005000192L;
	public static final long FIFTEEN_SECONDS = 15000000000L;
	public static final long ONE_MINUTE = 60000000000L;
	public static final String PLAY_ALL_KEY = "playall";
	
}
