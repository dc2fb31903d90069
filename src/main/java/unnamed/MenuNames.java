package unnamed;

public class MenuNames {
	public static String LOADER_MENU = "loader";
	public static String BDLIVE_MESSAGES_MENU = "bdliveMessages";
	public static String SETUP_MENU = "setupMenu";
	public static String EXTRAS_MENU = "extrasMenu";
	public static String SETUP_FILMSELECT_MENU = "setupFilmselect";
	public static String SCENES_TIMELINE_MENU = "scenesTimeline";
	public static String VIDEO_PLAYER_MENU = "videoPlayer";
	public static String VIDEO_PLAYER_MENU_ALT = "videoPlayer";
	public static String FIRST_TIER_MENU = "firstTierMenu";
	public static String TIMELINE_MENU = "timeline";
	public static String GIP_MENU = "gipMenu";
	public static String RESUME_MENU = "resumeMenu";
	public static String GALLERY_MENU = "gallerymenu";
	public static String GALLERY_ZOOM_MENU = "galleryzoommenu";
	public static String PLAYBACK_MENU = "playbackMenu";
	public static String BOOKMARKS_MESSAGES_MENU = "bookmarksMessagesMenu";
	public static String AUDIO_MENU = "audioMenu";
	public static String SUBTITLE_MENU = "subtitleMenu";
	public static String GENERIC_BDLIVE_STREAM_MENU = "genericBDLiveMessages_Stream";
	public static String GENERIC_BDLIVE_TM_MENU = "genericBDLiveMessages_TM";
	public static String MOVIEIQ_MENU = "movieiqmenu";
	public static String PLAY_EXT_MENU = "play_Extmenu";
	public static String FOOTAGE_MARKER_MENU = "footageMarkerMenu";
	public static String GENERIC_EASTER_EGG_MENU = "genericEasterEggBDLiveMessages";
	public static String COMM_SUBTITLES_MENU = "commSubtitlesMenu";
	public static String MAXIMIZER_MENU = "maximizer";
	public static String THREED_WARNING_MENU = "_3D_Warning_Menu";
	public static String SELECTOR_MENU = "selectorMenu";
	public static String FORCED_TRAILERS_MENU = "forcedTrailersMenu";
	public static String DISC_TRACKER_MENU = "discTrackerMenu";
	public static String COMMENTARY_MENU = "commentaryMenu";
	public static String PLAY_MOVIE_MENU = "playMovieMenu";
	public static String PLAY_VERSION_MENU = "playversionmenu";
	public static String ULTRA_PLAY_MENU = "ultraPlayMenu";
	public static String DISC_LANGUAGES_MENU = "discLanguagesMenu";
}
