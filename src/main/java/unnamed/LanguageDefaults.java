/*
 * Playback state that fills a state map with default audio and subtitle choices taken from the
 * player's language settings. updateState first lets the parent update the map, then normalizes
 * both languages. An invalid value becomes English, Catalan or Basque becomes Spanish when
 * LanguageCodes asks for it, and Japanese titles get a fixed English/Japanese pair. It writes the
 * languages under the audio and subtitle setting keys, picks a region for each and fixes the audio
 * codec to DTS. Last, it asks the state machine to refresh the main feature's subtitles.
 */
package unnamed;

import java.util.HashMap;

public class LanguageDefaults extends PlaybackState2 {
    
    private static final String ENG = "eng";
    
    private String invalidStreamValue;
    
    public LanguageDefaults(String name) {
        super(name);
        // This is computed once; a player language equal to this string is replaced by English in
        // updateState.
        invalidStreamValue = PlayerRegisters.getInstance().toLanguageString(0xFFFFFF);
    }
    
    protected PlaylistInfo getPlaylist() {
        return null;
    }
    
    public boolean isValid() {
        return true;
    }
    
    protected boolean onEntry() {
        return false;
    }
    
    /**
     * Order matters: the Japanese-title override runs after the Catalan and Basque substitutions,
     * so for such titles English audio and Japanese subtitles win whatever the player reports.
     */
    protected void updateState(HashMap map) {
        super.updateState(map);
        
        String audioLang = PlayerRegisters.getInstance().getPlayerAudioLanguage(true);
        if (audioLang.equals(invalidStreamValue)) {
            audioLang = ENG;
        }
        String subsLang = PlayerRegisters.getInstance().getSubtitleLanguage(true);
        if (subsLang.equals(invalidStreamValue)) {
            subsLang = ENG;
        }
        
        // For example, player audio "cat" with isCatalanReplacedBySpanish() true becomes "spa";
        // audio and subtitle languages are checked independently.
        if ("cat".equals(audioLang) && LanguageCodes.isCatalanReplacedBySpanish()) {
            // use spanish
            audioLang = "spa";
        }
        if ("cat".equals(subsLang) && LanguageCodes.isCatalanReplacedBySpanish()) {
            // use spanish
            subsLang = "spa";
        }
        
        if ("eus".equals(audioLang) && LanguageCodes.isBasqueReplacedBySpanish()) {
            // use spanish
            audioLang = "spa";
        }
        if ("eus".equals(subsLang) && LanguageCodes.isBasqueReplacedBySpanish()) {
            // use spanish
            subsLang = "spa";
        }
        
        boolean subtitleFlag = getDefaultSubtitleFlag();
        
        // Only the exact string "YES" triggers the override, and it forces the subtitle flag on
        // whatever getDefaultSubtitleFlag() returned.
        Object japaneseTitle = map.get("japaneseTitle");
        if ("YES".equals(japaneseTitle)) {
            audioLang = ENG;
            subsLang = "jpn";
            subtitleFlag = true;
        }
        
        // The one audio language is written under all four audio setting keys, and the subtitle
        // language under the three subtitle keys below.
        map.put("ADLG", audioLang);
        map.put("ACOM", audioLang);
        map.put("ATRI", audioLang);
        map.put("ADES", audioLang);
        
        map.put("SDLG", subsLang);
        map.put("SCOM", subsLang);
        map.put("STRI", subsLang);
        
        String language = audioLang;
        // The default region comes from the state machine; it is replaced only for Chinese, only
        // when a main-feature state exists and has a matching stream.
        String region = PlaybackStateMachine.getInstance().getLanguageRegion(language);
        PlaybackState2 mainFeatureState = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
        if ("zho".equalsIgnoreCase(language) && mainFeatureState != null) {
            
            // Preference is SM, TM, CAN when getPsrTwenty() equals REGION_C, otherwise TM, CAN,
            // SM. For example, outside REGION_C with TM and SM streams present, the region is TM.
            // If none match, the default stays.
            if (PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_C) {
                
                if (mainFeatureState.hasAudioStreamWithRegion("zho", "SM")) {
                    region = "SM";
                } else if (mainFeatureState.hasAudioStreamWithRegion("zho", "TM")) {
                    region = "TM";
                } else if (mainFeatureState.hasAudioStreamWithRegion("zho", "CAN")) {
                    region = "CAN";
                }
                
            } else {
                
                if (mainFeatureState.hasAudioStreamWithRegion("zho", "TM")) {
                    region = "TM";
                } else if (mainFeatureState.hasAudioStreamWithRegion("zho", "CAN")) {
                    region = "CAN";
                } else if (mainFeatureState.hasAudioStreamWithRegion("zho", "SM")) {
                    region = "SM";
                }
            }
        }
        
        // The audio region goes to the state machine for each audio key, while the subtitle region
        // is stored in the map under SREG.
        PlaybackStateMachine.getInstance().setAudioRegionFor("ADLG", region);
        PlaybackStateMachine.getInstance().setAudioRegionFor("ACOM", region);
        PlaybackStateMachine.getInstance().setAudioRegionFor("ATRI", region);
        PlaybackStateMachine.getInstance().setAudioRegionFor("ADES", region);
        
        language = subsLang;
        region = PlaybackStateMachine.getInstance().getLanguageRegion(language);
        // This is the same choice as for audio but tested against subtitle streams, so audio and
        // subtitle regions can differ.
        if ("zho".equalsIgnoreCase(language) && mainFeatureState != null) {
            if (PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_C) {
                
                if (mainFeatureState.hasSubtitleStreamWithRegion("zho", "SM")) {
                    region = "SM";
                } else if (mainFeatureState.hasSubtitleStreamWithRegion("zho", "TM")) {
                    region = "TM";
                } else if (mainFeatureState.hasSubtitleStreamWithRegion("zho", "CAN")) {
                    region = "CAN";
                }
                
            } else {
                
                if (mainFeatureState.hasSubtitleStreamWithRegion("zho", "TM")) {
                    region = "TM";
                } else if (mainFeatureState.hasSubtitleStreamWithRegion("zho", "CAN")) {
                    region = "CAN";
                } else if (mainFeatureState.hasSubtitleStreamWithRegion("zho", "SM")) {
                    region = "SM";
                }
            }
        }
        map.put("SREG", region);
        
        // set the audio codec
        String audioCodec = "DTS";
        PlaybackStateMachine.getInstance().setAudioCodecFor("ADLG", audioCodec);
        PlaybackStateMachine.getInstance().setAudioCodecFor("ACOM", audioCodec);
        PlaybackStateMachine.getInstance().setAudioCodecFor("ATRI", audioCodec);
        PlaybackStateMachine.getInstance().setAudioCodecFor("ADES", audioCodec);
        
        map.put("subType", "SDLG");
        map.put("audioSetting", "ADLG");
        // subFlag is stored as the text "true" or "false", not as a Boolean.
        map.put("subFlag", new StringBuffer().append(subtitleFlag).toString());
        map.put("subSetting", "NOR");
        map.put("lastStream", "audio");
        PlaybackStateMachine.getInstance().updateSubtitle("MAIN_FEATURE", true);
        
        Logger.logLevel("end of init", 50);
    }
    
    /**
     * Subclasses override this to choose whether subtitles start on; the default is off, and a
     * Japanese title overrides it to on.
     */
    protected boolean getDefaultSubtitleFlag() {
        return false;
    }
}
