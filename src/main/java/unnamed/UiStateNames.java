/*
 * Names the UI and playback states as string constants. Each value equals its field name except
 * POST_ILSM_DUMMY. MAIN_FEATURE's value is the same literal SubtitleStreamSelector passes to
 * getState. The last eight fields are not final, so they are plain static fields whose values are
 * read at run time rather than compile-time constants copied into other classes.
 */
package unnamed;

/**
 * Names of the states.
 */
public class UiStateNames {

    /**
     * Final String fields initialised with literals are compile-time constants, so other classes
     * compile in the value itself; changing one here takes effect only once those classes are
     * recompiled.
     */
    public static final String INIT_DUMMY     = "INIT_DUMMY";
    public static final String PRE_DUMMY     = "PRE_DUMMY";
    /**
     * The value differs from the field name in spelling and case, so string comparisons must use
     * the value, not the name.
     */
    public static final String POST_ILSM_DUMMY     = "POST_ILSMDummy";
    public static final String REGION_CARD    = "REGION_CARD";
    public static final String PARENTAL_CARD    = "PARENTAL_CARD";
    public static final String THREE_D_ERROR_CARD    = "THREE_D_ERROR_CARD";
    public static final String INTRO_MAIN_FEATURE    = "INTRO_MAIN_FEATURE";
    public static final String BD_LOGO        = "BD_LOGO";
    public static final String BOOT_STRAP     = "BOOT_STRAP";
    public static final String FORCED_TRAILER = "FORCED_TRAILER";
    public static final String MENU_TRAILER   = "MENU_TRAILER";
    public static final String INTL_FORCED_TRAILER    = "INTL_FORCED_TRAILER";
    public static final String VER_SELECT     = "VER_SELECT";
    public static final String MAIN_MENU      = "MAIN_MENU";
    /**
     * Code that looks a state up with the literal "MAIN_FEATURE" depends on this value staying
     * unchanged.
     */
    public static final String MAIN_FEATURE   = "MAIN_FEATURE";
    public static final String MISSING_STREAMS_CARD   = "MISSING_STREAMS_CARD";
    public static final String PRE_DUB_CARD   = "PRE_DUB_CARD";
    public static final String DUB_CARD   = "DUB_CARD";
    public static final String VAM   = "VAM";
    public static final String VAM_PLAY_ALL   = "VAM_PLAY_ALL";
    public static final String VAM_DUB_CARD   = "VAM_DUB_CARD";
    public static final String VAM_DISCLAIMER   = "VAM_DISCLAIMER";
    public static final String VAM_PREPLAY   = "VAM_PREPLAY";
    public static final String ASSET_LOADER   = "ASSET_LOADER";
    public static final String ASSET_LOADER_DYN   = "ASSET_LOADER_DYN";
    public static final String FOUR_K_CARD    = "FOUR_K_CARD";
    public static final String VAM_W_MENU = "VAM_W_MENU";
    public static final String VAM_W_MENU_SUBPLAY = "VAM_W_MENU_SUBPLAY";
    public static final String PRE_DOM_TRAILERS    = "PRE_DOM_TRAILERS";
    public static final String PRE_INT_TRAILERS    = "PRE_INT_TRAILERS";
    public static final String TOP_MENU_CHECKPOINT    = "TOP_MENU_CHECKPOINT";
    public static final String PRE_FEATURE_WARNINGS    = "PRE_FEATURE_WARNINGS";
    public static final String MENU_LANG_BASED_WARNINGS    = "MENU_LANG_BASED_WARNINGS";
    public static final String STUDIO_LEGAL_WARNING    = "STUDIO_LEGAL_WARNING";
    public static final String SUBS_LANG_BASED_WARNINGS    = "SUBS_LANG_BASED_WARNINGS";
    public static final String POST_RESUME_DUMMY    = "POST_RESUME_DUMMY";
    public static final String RESUME    = "RESUME";
    public static final String GALLERY_INFO    = "GALLERY_INFO";
    public static final String GALLERY    = "GALLERY";
    public static final String VAM_INFO    = "VAM_INFO";
    public static final String PIP    = "PIP";
    public static final String PIP_COPYRIGHT    = "PIP_COPYRIGHT";
    public static final String PRE_MENU_JAPAN_WARNINGS = "PRE_MENU_JAPAN_WARNINGS";
    public static final String INTERPOL    = "INTERPOL";
    public static final String EPISODE    = "EPISODE";
    public static final String EPISODE_PLAY_ALL    = "EPISODE_PLAY_ALL";

    /**
     * From here on the fields lack final, so any class can assign them and later lookups use the
     * new value.
     */
    public static String MENU_SELECTOR_STATE = "MENU_SELECTOR_STATE";
    public static String ULTRA_PLAY_STATE = "ULTRA_PLAY_STATE";
    public static String JPN_SHARED_LU_CARDS = "JPN_SHARED_LU_CARDS";
    public static String NARRATION_WARNINGS_STATE = "NARRATION_WARNINGS_STATE";
    public static String NARRATION_FEATURE_STATE = "NARRATION_FEATURE_STATE";
    public static String LANGUAGE_CHANGE_STATE = "LANGUAGE_CHANGE_STATE";
    public static String MAXIMIZER = "MAXIMIZER";
    public static String MAXIMIZER_SUBPLAY = "MAXIMIZER_SUBPLAY";



}
