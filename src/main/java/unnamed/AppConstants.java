/*
 * Shared string names for notifications, commands and the keys of the maps that carry their data.
 * The parser uses the *_KEY values as keys in a test case's firmware-state, step and
 * expected-stream maps. It builds step-map keys from the command names plus a running step number.
 * A value changed here therefore changes both what is written and what any reader looks up.
 */
package unnamed;

public class AppConstants {
    
    // Events
    public static final String STATE_START_EVENT = "NOTIF_STATE_START";
    public static final String STATE_END_EVENT = "NOTIF_STATE_END";
    public static final String APP_STARTED_EVENT = "NOTIF_APP_STARTED";
    public static final String APP_ENDED_EVENT = "NOTIF_APP_ENDED";
    
    public static final String STATE_KEY = "state";
    public static final String PLAYLIST_KEY = "pl";
    
    public static final String MENU_LANG_KEY = "menulang";
    public static final String AUDIO_LANG_KEY = "audiolang";
    public static final String SUBS_LANG_KEY = "subslang";
    public static final String SUBS_FLAG_KEY = "subsflag";
    
    /**
     * These values are mixed case; TestCaseParser stores the optional region token of a
     * change-audio or change-subtitles step under them.
     */
    public static final String AUDIO_REGION_KEY = "Aregion";
    public static final String SUBS_REGION_KEY = "Sregion";
    
    public static final String REGION_KEY = "region";
    public static final String PARENTAL_KEY = "parental";
    public static final String COUNTRY_CODE_KEY = "country_code";
    
    /**
     * TestCaseParser puts the $EXPECTED_CARDS list into the expected-streams map under this key.
     */
    public static final String EXPECTED_CARDS_KEY = "expected_cards";
    
    public static final String FEATURE_KEY = "feature";
    
    public static final String PATH_KEY = "path";
    
    // Commands
    public static final String END_APP_EVENT = "NOTIF_END_APP";
    
    public static final String PLAY_PLAYLIST_EVENT = "PLAY_PL";
    
    public static final String SRF_AUDIO_EVENT = "SRF_AUDIO";
    public static final String SRF_SUBTITLES_EVENT = "SRF_SUBTITLES";
    public static final String SRF_SUBS_FLAG_EVENT = "SRF_SUBS_FLG";
    
    /**
     * TestCaseParser appends the step counter to these names to form step keys, for example
     * CHNG_AUDIO0.
     */
    public static final String CHANGE_AUDIO_EVENT = "CHNG_AUDIO";
    public static final String CHANGE_SUBTITLES_EVENT = "CHNG_SUBTITLES";
    public static final String CHANGE_SUBS_FLAG_EVENT = "CHNG_SUBS_FLG";
    
    public static final String COMMENTARY_ON_EVENT = "COMM_ON";
    public static final String COMMENTARY_OFF_EVENT = "COMM_OFF";
    
    public static final String REQUEST_STREAMS_EVENT = "REQ_STREAMS";
    public static final String STEP_PLAY_VAM_EVENT = "STEP_PLAY_VAM";
    
}
