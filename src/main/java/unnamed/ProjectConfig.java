/*
 * Holds project-wide settings as public static fields that other code reads and changes at run
 * time, plus static setup routines that fill some of them. initPlayback runs CutsConfig setup,
 * resets VamsWithComm and derives the disc feature flags. initFeaturesParameters and
 * initEpisodeParameters settle the main feature clip name and region suffix. Other routines pick
 * the menu language from resource files or player registers, register a loader by LoaderType, map
 * a playback time to a chapter and trim disc IDs. FEATURE_1 and FEATURE_2 copy
 * ClipTitles.MAIN_FEATURE_CLIP when the class initializes, so later reassignments of that clip
 * name do not reach them.
 */
package unnamed;

import java.io.File;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ProjectConfig extends AppConfig
{
	
	public static boolean EXPERIMENT = false;
	
	
	public static int	TITLES_OFFSET=0;

	//-------------------------------------------------------------
	//					Jump To Apps
	//-------------------------------------------------------------
	public static String jumpFirstTierButton = "";
													
	public static String jumpMenuReturnMenu = "";
	public static String jumpMenuReturnButton = "";
	public static boolean JumpingToSameApp = false;
	public static boolean SkipMenuResumeLogicOnJumpApp = false;
	public static boolean JumpDirectlyToGameJar = false;

	public static boolean SHARES_SAVE_FILE = false;
	public static boolean SHOULD_DRAW_BLACK_BEHIND = false;
	
	public static boolean IS_CONNECTED_TO_SHD_DISPLAY = false;
	
	public static boolean IS_CONNECTED_TO_HDR_DISPLAY = false;
	public static boolean IS_PROFILE_6_3_0 = false;
	public static boolean IS_PROFILE_6_3_1 = false;
	public static String DYNAMIC_RANGE_CONVERSION_LEVEL = null;
	public static boolean IS_HDR_CONVERSION_MODE = false;
	public static boolean ENABLE_UHD = false;
	public static boolean SDR_TITLE = false;
	
	
	public static boolean ENABLE_QUERY = false;
	
	public static boolean HideTimelineBackgroundInScenesMenu = false;
	
    //---------------------------------------
	//					Type of project
	//---------------------------------------
	public static int PROJECT_TYPE ;
	/**
	 * Values meant for PROJECT_TYPE, which has no initializer and so holds 0, matching none of
	 * them, until code assigns it.
	 */
	public static final int DOMESTIC = 1,
							INTERNATIONAL = 2,
							HYBRID = 3;
	
	public static boolean CHANGE_LANGUAGE_DESTROY_XLET = true;
	
	public static boolean SCENES_ABOVE_GROUPS = false;
	
	public static boolean repositionFeatureResumeTimeline = false;
	public static int repositionedFeatureResumeTimelineX = 0;
	public static int repositionedFeatureResumeTimelineY = 0;
	
	public static boolean MissingCardIsFeatureSpecific = false;
	
	//--------------------------------------- Zoom Gallery Assets
	public static String ZOOM_GALLERIES = "";
	public static int ZOOM_GROUP_COUNT = 0;
	public static int LAST_SLIDE_ZOOM_GALLERY = 0;
	
	//---------------------------------------current time code assets
	public static int CURRENT_TIMECODE_ENDOFFSET = 0;
	public static int CURRENT_TIMECODE_XPOSOFFSET = 0;
	
	//---------------------------------------
	//					Studio type
	//---------------------------------------
	public static final int StudioType_Disney 		= 1;
	public static final int StudioType_Marvel 		= 2;
	public static final int StudioType_Lucas		= 3;
	public static final int StudioType_Pixar 		= 4;
	public static final int StudioType_NonDisney 	= 5;
	public static final int StudioType_Searchlight	= 6;
	public static final int StudioType_20thStudios	= 7;
	
	/**
	 * Holds one of the StudioType constants 1 to 7; it defaults to 1.
	 */
	public static int StudioType = StudioType_Disney;
	
	//---------------------------------------
	//					Menu Layout type
	//---------------------------------------
	public static final int MenuLayoutType_AllHorizontal 	= 1,
							MenuLayoutType_AllVertical	 	= 2,
							MenuLayoutType_Pixar			= 3,
							MenuLayoutType_Custom			= 4;
	
	/**
	 * Holds one of the four MenuLayoutType constants; it defaults to 1.
	 */
	public static int MenuLayoutType = MenuLayoutType_AllHorizontal;

	//---------------------------------------
	//				Layout Changes
	//---------------------------------------
	public static boolean  hideParentMenu = true;
	/**
	 * Null until assigned, so readers must handle a missing array.
	 */
	public static int[] subTierCloseMenuButtonKeyCode;
	
	public static boolean hideFirstTierButtonsOnScenesOpen = true;
	public static boolean hideFirstTierPanelOnScenesOpen = true;
	public static boolean hideFirstTierButtons		=		false;
	public static boolean hideFirstTierPanel		=		false;	
	public static boolean hideExtrasMenu		=		false;
	public static boolean hideSetupMenu		=		false;
	public static boolean hideHeaderBG		=		false;
	public static boolean hideSubMenuBG		=		false;
	
	public static boolean SkipVamDiscMenuNavLogic = false;
	
	

	public static boolean hasFourthStateButtons = false;

	public static boolean isBingeTemplate = false;
	public static boolean TOPMENU_HAS_SUB_VIDEOS = false;
	public static boolean TOPMENU_VIDEO_HAS_PANEL = false;
	//---------------------------------------
	//					Binge Design
	//---------------------------------------
	public static boolean isBingeDesign = true;
	
	//---------------------------------------
	//					Leap Marks
	//---------------------------------------
	public static boolean WAIT_FOR_MARK = false;
	
	//---------------------------------------
	//				European Territory
	//---------------------------------------
	public static boolean isEuropeanTerritoryRelease = false;
	//---------------------------------------
	//				ADES Button Exists
	//---------------------------------------
	public static boolean isADESButtonExists_in_ILSM = false;
	public static boolean ADES_Selected = false;
	
	//---------------------------------------
	//				Narration Mode
	//---------------------------------------
	public static boolean NarrationMode = false;
	public static boolean EpisodeNarrationMode = false;
	//---------------------------------------
	//				ShowTemplate
	//---------------------------------------
	public static boolean showTVTemplateLogo = true;
	
	//---------------------------------------
	//				Dolby Vison
	//---------------------------------------
	public static boolean IS_DOVI = false;
	

	//---------------------------------------
	//					Feature Type
	//---------------------------------------
	public static final int FEATURE_TYPE_LIVEACTION = 1,
							FEATURE_TYPE_ANIMATION = 2;
							
	/**
	 * Holds one of the two FEATURE_TYPE constants; it defaults to live action, 1.
	 */
	public static int FeatureType = FEATURE_TYPE_LIVEACTION;

	//---------------------------------------
	//				Display Languages
	//---------------------------------------

	public static ArrayList projectsLanguages;			
	/**
	 * Set from LanguageCodes by initLoadedMenuLanguage or initMenuLanguageVAMNoMenuDisc; it is 0
	 * before either runs.
	 */
	public static int CURRENT_MENU_LANGUAGE;
			
	/**
	 * The value has a leading underscore before a three-letter code; initLoadedMenuLanguage
	 * overwrites it with "_jpn" in its Japanese fallback.
	 */
	public static String currentMenuLanguage = "_eng";
	
	public static String currentMenuRegion = "DM";
	
	/**
	 * When set, initLoadedMenuLanguage falls back to Japanese if the localized resources file is missing.
	 */
	public static boolean JPN_DISC_ONLY = false;
	
	public static boolean JPN_CHILD_DISC = false;
	
	public static boolean DVM_JPN_SHARED = false;

	public static boolean TURN_ON_JPNFULL_ONCOMM_ON = false;
	
	public static String MUSIC_SCORE_COMTYPE_FOR_JPN = "";
	
	public static boolean HAS_MORE_NONDIALECT_AUDIO = false;
	public static String HAS_MORE_NONDIALECT_AUDIO_LANG = "";
		
	public static boolean REGION_CHECK_REQUIRED = false;
	/**
	 * Like PARENTAL_TO_CHECK_FOR, this has no initializer and reads 0 until assigned.
	 */
	public static int REGION_TO_CHECK_FOR;
	
	public static boolean PARENTAL_CHECK_REQUIRED = false;
	public static int PARENTAL_TO_CHECK_FOR;
	
	/**
	 * Picks the loader registerLoader installs: 1 progress bar, 2 fill bar, 3 and 4 animated
	 * variants. Any other value registers nothing.
	 */
	public static int LoaderType = 1;
	/**
	 * Used only by loader type 1.
	 */
	public static boolean Loader_isVertical = false;
	/**
	 * Passed to the loader only for types 3 and 4.
	 */
	public static int LoaderAnimationRate = 4;
	
	
	public static boolean HAS_SPLASH = false;
	public static long SPLASH_DELAY = 0;
	public static boolean USE_MENU_DELAY = false;
	public static long MENU_DELAY = 1250;
	public static int SPLASH_SKIP_MARK = 0;
	public static int INTRO_TIMER = 0;
	
	public static boolean QC_TEST_MODE = false;
	
	//---------------------------------------
	//				Top Panel Effects
	//---------------------------------------
	public static final int FADE = 0,
							SWIPE = 1,
							SNAP = 2;
	
	public static boolean VAM_FORCES_UPSCALE = false;
	
	public static boolean	SECOND_TIER_FADES = false;
	public static boolean	SECOND_TIER_HIDES = false;
	
	public static boolean	REMOVE_COLOR_LAYERS_FROM_FIRSTTIER = false;
	
	public static int firstTierAnimation = FADE;
	
	public static boolean SlideInOnFirstEntry = false;
	
	//---------------------------------------
	//				Chapter Stops
	//---------------------------------------
	public static int OFFSET_CHAPTER_NUMBERS = 0;
	
	/**
	 * Both chapter text arrays stay null until filled elsewhere.
	 */
	public static String[] CHAPTER_TEXT = null;
	public static ImageSprite[] CHAPTER_TEXT_layers = null;
	
	
	//---------------------------------------
	//				Metadata
	//---------------------------------------	
	public static boolean HAS_MET_PLAYLISTS = false;
	
	//---------------------------------------
	//				Parental/Territory Gating Items
	//---------------------------------------
	
	public static String DOMESTIC_LU = "eng,spa_LS,fra_CF";
	public static boolean FORCE_INT_REGIONCODE_FRA = false;
	public static boolean FORCE_INT_REGIONCODE_SPA = false;
	
	
	/**
	 * Both maps are created once at class load and shared by every user of the class.
	 */
	public static HashMap forcedTrailersMap = new HashMap();
	public static HashMap SneakPeaksMap = new HashMap();
	public static boolean PROGRESSIVE_RESOUCE_LOADING;
	public static boolean DynammicLoading;
	public static boolean CAN_PLAY_3D = false;
	public static boolean IS_PROFILE_5 = false;
	public static boolean IS_CONNECTED_TO3D_DISPLAY = false;
	
	public static boolean IS_3D_DISC = false;
	
	public static int OFFSET_SEQUENCEID_3D_TOPMENU = 0;
	public static int OFFSET_SEQUENCEID_3D_FEATURE = 0;
	
	public static int OFFSET_3D_PU = 6;
	public static String FEATURE_NAME_3D = "FPL_MainFeature";
	
	public static boolean ALL_VAM_3D = false;
	public static boolean ALL_TRAILERS_3D = false;
	public static boolean ALL_WARNINGS_3D = false;
	
	public static String TITLE_CONFIGURATION_FILENAME = "config.xml";
	
	//---------------------------------------
	//				Trivia
	//---------------------------------------
	public static boolean HAS_TRIVIA_TRACK = false;
	public static int NUMBER_OF_COLUMNS = 0;
	public static int FIRST_EVENT_ROW;
	
	public static String GIP_TRIVIA_SUBBASED_MENU_LANGS = "";
	public static int[] TRIVIA_SUB_STREAM_NUMBERS;
	public static int SELECTOR_DISPLACEMENT = 0;
	
	public static int EXIT_TITLE = 20;
	public static int DESTROY_TITLE = 10;
	
	
	public static String CustomPlaylistButton1 = "";
	public static String CustomPlaylistItems1 = "";
	public static String CustomPlaylistButton2 = "";
	public static String CustomPlaylistItems2 = "";
	public static String CustomGalleryButton1 = "";
	public static String CustomGalleryItems1 = "";
	
	public static boolean isPopupMode = false;
	
	public static String 	tm_ExtrasButtonID = "tm_ExtrasButton",
							fpu_ExtrasButtonID = "fpu_ExtrasButton",
							tm_PlayButton = "tm_PlayButton",
			                jumpToVueButton = "jumpToVueButton";
	
	public static String commentaryButtonID = "commentary";
	public static String BINGE_commentaryButtonID = "playMovieButtonWithCommentary";
	public static String previewsButtonID = "";
	
	/**
	 * Languages of VAMs with commentary.
	 */
	public static ArrayList VamsWithComm;
	
	/**
	 * Copied at class initialization, with "_EXT" appended for the second version.
	 * selectCorrectFeatureAccordingToAudio chooses between the two.
	 */
	public static String FEATURE_1 = ClipTitles.MAIN_FEATURE_CLIP;
	public static String FEATURE_2 = ClipTitles.MAIN_FEATURE_CLIP + "_EXT";
	
	public static boolean featureVersionSet = false;
	
	public static String FEATURE_NAME_DEFAULT = "FPL_MainFeature";
	public static String TOPMENU_NAME_DEFAULT = "TMPL Main Menu";
	
	public static boolean WARNING_PRE_EPISODE_PLAYED = false;
	public static boolean WARNING_PRE_FEAT_PLAYED = false;
	public static boolean WARNING_POST_FEAT_PLAYED = false;
	
	public static int TEMPLATE_TYPE = 1;
	
	/**
	 * Evaluated once at class initialization, so it keeps the sound setting of that moment, not
	 * the current one.
	 */
	public static boolean tempMenuSound = ActionEvents.isEnabled();
	
	public static boolean isQcMode = true;
	
	public static boolean HAS_MULTIPLE_DISCS = false;
	public static String EPISODIC_SEASON = null;
	public static String EPISODIC_SKU = null;
	public static String MULTI_DISCS_SHARED_FILES_PREFIX = null;
	/**
	 * Filled by initEpisodeParameters and used there to format the episode number.
	 */
	public static int[] EPISODES_PER_DISC;
	public static int DISC_NUM_SIMULATOR=1;
	
	public static boolean HIDE_TIER_2_BG_TOPMENU = false;
	public static int SUB_TIER_ANIM_TYPE = 1;
	
	public static String LAST_PLAYED_PART_IN_PLAY_ALL;
	public static boolean PLAY_ALL_STARTED_ONCE = false;
	
	public static long PROFILE_2_DELAY = 500;
	public static long PROFILE_1_DELAY = 700;
	
	public static String galleryPLName = "SF_Gallery";
	public static int GALLERY_BDJO_TITLE = 13;
	public static int TRIVIA_BDJO_TITLE = 14;
	
	public static String maximizerPLName = "Maximizer_Slides";
	public static String maximizerSpeakerPLName = "Maximizer_Speakers";
	public static String maximizerGammaPLName = "Maximizer_Gamma";

	public static String[] footageMarkTimes;
	public static String[] cuts_MainFeature;
	public static String[] cuts_ExtendedFeature;
	public static int[] cuts_Matching;
	
	public static boolean HAS_PIP = false;
	
	public static boolean PIP_RESUME_ON_FEATURE = false;
	
	public static boolean PIP_ON = false;
	
	
	
	public static HashMap slideShowSlidesText; 
	public static LinkedList categoryStartMark;
	
	/**
	 * Declared as Object although it holds a string ID.
	 */
	public static Object tm_EpisodeSelectionBtnID = "tm_EpisodesSelectionButton";
	
	//-----------------------------------------------------
	//				Bonus View
	//-----------------------------------------------------
	public static boolean HAS_BDLIVE = false;
	
	public static boolean HAS_MMP = true;

	
	public static boolean JUMP_TO_OTHER_FEATURE_BK = false;
	//-----------------------------------------------------
	//				PIP
	//-----------------------------------------------------
	public static long PIP_MEDIA_TIME = 0;
	//-----------------------------------------------------
	//				Warnings
	//-----------------------------------------------------
	public static boolean FBI_PLAYED = false;
	public static boolean ACTIVATION_STATE = true;
	public static boolean IS_VAM_DISCLAIMER_PLAYED = false;
	
	public static boolean PLAY_VAM_DISCLAIMER_AFTER_VAM = false;
	
	public static boolean INTERPOL_PLAYED = false;
	public static boolean JUMP_FROM_FIRST_SCENE = false;
	public static boolean PREVIOUS_STATE_IS_FEATURE = false;
	public static boolean PLAYBACK_IN_TRANSITION = false;
	public static boolean DISC_HAS_MANY_PARTS = false;
	
	public static boolean IS_MOD_DISC = false;
	
	public static boolean IS_VAM_DISC = false;
	public static boolean VAM_DONT_RESET_SETTINGS = false;
	
	public static boolean IS_VAM_NO_MENU_DISC = false;
	public static String VAM_NO_MENU_DISC_PL_NAME = "";
	/**
	 * Comma-separated language codes; initMenuLanguageVAMNoMenuDisc splits this and matches the
	 * player language against it.
	 */
	public static String VIRTUAL_MENU_LANGS = "eng";
	public static boolean VAM_PLAY_ALL_POST_FEATURE = false;
	
	/**
	 * This and the flags down to FEATURE_PLAY_AUTOMATICALLY are rewritten by initProjectFlags.
	 */
	public static boolean BLU_METER_EXIST = false;
	public static boolean SS_MENU_EXIST = false;
	public static boolean BOOKMARKS_EXIST = false;
	public static boolean ENABLE_BDTRACK = true;
	public static boolean ENABLE_PERSISTENT_RESUME = true;

	public static boolean VAM_POP_MENU_EXISTS = true;
	public static boolean FEATURE_PLAY_AUTOMATICALLY = false;
	public static boolean SHOULD_REDRAW_ALL_BUTTONS = false;
	public static boolean IS_UHD = false;
	
	
	public static int GAME_EXIT_GPR = 999;
	public static String DEFAULT_AUDIO_CONFIGURATION = "DTS";

	public static String DEFAULT_GALLERY_INSTRUCTION_VIDEO = null;
	public static String DEFAULT_GALLERY_INSTRUCTION_MENU = null;
	public static String DEFAULT_VAMINFO_INSTRUCTION_VIDEO = null;
	public static String DEFAULT_VAMINFO_INSTRUCTION_MENU = null;
	public static String LongestVAMName = "";
	
	public static String GALLERIES_THAT_CAN_NAV = "";
	
	public static boolean GALLERY_NOT_ADVANCE_AFTER_JUMPOUT = false;
	
	/**
	 * CutsConfig is set up first, so later chapter lookups can read its default playback. Each
	 * call starts VamsWithComm as a new empty list, dropping earlier entries.
	 */
	public static void initPlayback()
	{
		CutsConfig.initPlayback();
		VamsWithComm = new ArrayList();
		
		initProjectFlags();
	}
	
	/**
	 * Walks the half-open intervals [timestamps[i], timestamps[i+1]) for i below chapterIndex - 1
	 * and returns the first i that contains time. With chapterIndex 4 and timestamps
	 * 0,100,200,300, time 150 gives 1. Times of 300 or more, or below 0, give 3, the past-the-end
	 * value. A chapterIndex of 1 skips the loop and returns 0. The timestamps array must hold at
	 * least chapterIndex entries.
	 */
	public static int getChapterNumber(long time)
	{
		int chapters = CutsConfig.defaultPlayback.chapterIndex -1;
		int mark = chapters;
		for(int i = 0; i < chapters; i++)
		{
			if(time < CutsConfig.defaultPlayback.timestamps[i] || time >= CutsConfig.defaultPlayback.timestamps[i+1])
				continue;
			mark = i;
			break;
		}
		return mark;
	}
	
	
	/**
	 * Both the rated and unrated hooks have empty bodies.
	 */
	public static void initPlayback_Rated()
	{	
	}
	
	public static void initPlayback_Unrated()
	{
	}
	
	/**
	 * The UHD profile is configured before the region suffix is chosen for the main feature clip.
	 */
	public static void initFeaturesParameters(){
		gu.configureUhdProfile();
		setRegionPostfix();
	}

	/**
	 * The episode number comes from the per-disc episode counts and this disc's index, for
	 * AppConfig.DISC_ID. The clip name becomes "EPL_" plus that number, and setRegionPostfix may
	 * then append a region suffix.
	 */
	public static void initEpisodeParameters(){			

		EPISODES_PER_DISC = PlaylistHelper.countEpisodesPerDisc();
		String episodeINT = PlaylistHelper.formatEpisodeNumber(DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID), EPISODES_PER_DISC);
		
		ClipTitles.MAIN_FEATURE_CLIP = new StringBuffer("EPL_").append(episodeINT).toString();		
		
		setRegionPostfix();
	}
	
	/**
	 * PSR 20 equal to REGION_A gives "_A"; every other region gives "_B". If MenuUtility reports
	 * the current clip as unavailable, the suffix is cleared and the name is left alone; otherwise
	 * the suffix is appended, for example "EPL_x" becomes "EPL_x_A".
	 */
	private static void setRegionPostfix(){
		int region = PlayerRegisters.getInstance().getPsrTwenty();
		if(region == REGION_A)
			MenuUtility.langSuffix = "_A";
		else
			MenuUtility.langSuffix = "_B";
	
		if(!MenuUtility.isDiscPieceAvailable(ClipTitles.MAIN_FEATURE_CLIP, false)){
			MenuUtility.langSuffix = "";
		}else{
			ClipTitles.MAIN_FEATURE_CLIP = new StringBuffer(String.valueOf(ClipTitles.MAIN_FEATURE_CLIP)).append(MenuUtility.langSuffix).toString();
		}		
	}
		
	/**
	 * Looks for RESOURCES_PATH + "resources" + suffix + ".xml", for example "resources_eng.xml"
	 * for the suffix "_eng". If the file is missing, it uses "_jpn" when JPN_DISC_ONLY is set,
	 * also stored in currentMenuLanguage, and "_eng" otherwise. Characters 1 to 3 drop the
	 * underscore before the LanguageCodes lookup. Any exception, such as a suffix shorter than
	 * four characters, prints a trace and sets DEFAULT_LANGUAGE.
	 */
	public static void initLoadedMenuLanguage(){
		try{
			String menuLanguage_str = MenuUtility.getResourceSuffix();
			String fileName = new StringBuffer(String.valueOf(RESOURCES_PATH)).append("resources").append(menuLanguage_str).append(".xml").toString();
			if(!new File(fileName).exists()){
				if(JPN_DISC_ONLY)
					menuLanguage_str =  currentMenuLanguage = "_jpn";
				else
					menuLanguage_str = "_eng";
			}
			
			CURRENT_MENU_LANGUAGE = LanguageCodes.fromCode(menuLanguage_str.substring(1, 4));	
			
			
		}catch (Exception sfe){
			sfe.printStackTrace();		
			CURRENT_MENU_LANGUAGE = LanguageCodes.DEFAULT_LANGUAGE;
		}
	}
	
	public static void initMenuLanguageVAMNoMenuDisc(){
		CURRENT_MENU_LANGUAGE = LanguageCodes.DEFAULT_LANGUAGE;
		
		// The player language "cat" is treated as "spa" before matching.
		String selectedLang = PlayerRegisters.getInstance().getPlayerMenuLanguage(false);
		if("cat".equals(selectedLang))
			selectedLang = "spa";
		
		// Entries are compared without regard to case. The last match wins, and no match keeps
		// DEFAULT_LANGUAGE: with "eng,spa" and the player set to "cat", the result is the code for
		// "spa".
		String[] langa = Utils.tokenize(VIRTUAL_MENU_LANGS, ",");
		String language;
		for(int i=0; i < langa.length; i++)
		{
			language = langa[i];
			if(language.equalsIgnoreCase(selectedLang)){
				CURRENT_MENU_LANGUAGE = LanguageCodes.fromCode(language);
			}
		}
	}
	
	  /**
	   * Only the first three flags are reset to true on each call. The other four flags a MOD disc
	   * turns off are never turned back on here, so one MOD-disc call leaves them off for later
	   * calls.
	   */
	  public static void initProjectFlags(){
		  BLU_METER_EXIST = true;
		  SS_MENU_EXIST = true; 
		  BOOKMARKS_EXIST = true;   
		  
		  if(ProjectConfig.IS_MOD_DISC){
			  BLU_METER_EXIST = false;
			  SS_MENU_EXIST = false; 
			  BOOKMARKS_EXIST = false;   
			  ENABLE_BDTRACK = false;
			  ENABLE_PERSISTENT_RESUME = false;
			  VAM_POP_MENU_EXISTS = false;
			  FEATURE_PLAY_AUTOMATICALLY = true;
		  }
	  }
	  
	  /**
	   * Any audio language string containing "eng" picks FEATURE_1; all others pick FEATURE_2.
	   */
	  public static void selectCorrectFeatureAccordingToAudio(){
		  String currentAudioLang = PlaybackStateMachine.getInstance().getAudioLanguage();

		  if(currentAudioLang.indexOf("eng") > -1)
			  MenuUtility.switchVersion(FEATURE_1);
		  else 
			  MenuUtility.switchVersion(FEATURE_2);
	  }
	  
	  /**
	   * True if the feature state has an audio or subtitle stream for lang in region "DM". The
	   * cast fails with ClassCastException if the "MAIN_FEATURE" state is not a
	   * FeaturePlaybackState.
	   */
	  private static boolean hasLangInFeature(String lang){
		  PlaybackState2 state = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
		  if(state.hasAudioStreamWithRegion(lang, "DM"))
			  return true;
		  if(state.hasSubtitleStreamWithRegion(lang, "DM"))
			  return true;
		return false;
	  }
	 
	public static void registerLoader()
	{
		// Each case pairs a screen, a layout and a loader object in one register call, and a new
		// instance is created on every call.
		switch (LoaderType) {
			case 1:
			{
				ProgressBarLoader loader = new ProgressBarLoader();
				loader.setVerticalLoader(Loader_isVertical);
				PresentationManager.getInstance().register(new LoadingProgressScreen(), new ProgressControlLayout(), loader);
				break;
			}
			case 2:
			{
				FillProgressLoader loader = new FillProgressLoader();
				PresentationManager.getInstance().register(new LoadingBarScreen(), new FillControlLayout(), loader);
				break;
			}
			case 3:
			{
				AnimatedLoaderScreen loader = new AnimatedLoaderScreen();
				loader.setAnimationRate(ProjectConfig.LoaderAnimationRate);
				PresentationManager.getInstance().register(new LoaderScreen(), new AnimatedControlLayout(), loader);
				break;
			}
			case 4:
			{
				AnimatedLoader loader = new AnimatedLoader();
				loader.setAnimationRate(ProjectConfig.LoaderAnimationRate);
				PresentationManager.getInstance().register(new HiddenLoaderScreen(), new AnimatedControlLayoutAlt(), loader);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Trims the leading zeros of a 32-character disc ID.
	 */
	public static String trimDiscID(String discID)
	{
		// Only IDs of exactly 32 characters are trimmed; other lengths come back unchanged.
		if(discID.length() != 32)
			return discID;
		
		int discIDStart = 0;
		
		// count the leading '0' characters
		for(int i=0;i<discID.length() && discID.charAt(i) == '0';i++)
		{
			// After the loop this equals the count of leading zeros: for 29 zeros followed by
			// "ABC" it is 29, giving "ABC".
			discIDStart = i + 1;
		}
		
		try
		{
			discID = discID.substring(discIDStart, discID.length());
		}
		catch(Exception e)
		{
		}
		return discID;
	}
}
