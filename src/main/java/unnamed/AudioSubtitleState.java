package unnamed;

import java.util.HashMap;

/**
 * @todo does too much at the moment
 * Move the creation sequeence to special initilizer like story board initilizer for FSM
 * and simply make the state just run the interactive menu, that's it.
 * ALso enforce protocol that lets story board know which interactive state it's
 * coming into, so it can handle it dynamically, maybe track if it comes from
 * a feature but no movie so just go to feature automatically, who knows.....
 * well yah it's been mildly refactored to at least get the default data, but it still needs more work
 */
public class AudioSubtitleState extends SubtitleSelectionState{

	private static final String ENG = "eng"; 	//use this as defaults where required
	private static final String JPN = "jpn"; 	//use this as defaults where required	

	
	/**
	 * 255*256*256 + 255*256 + 255 is 16777215, with all three bytes set to 255. A menu language
	 * equal to the string made from it falls back to English for both audio and subtitles.
	 */
	private String invalidStreamValue = PlayerRegisters.getInstance().toLanguageString(255*256*256+255*256+255);

	public AudioSubtitleState(String name){
		super(name);
	}
	
	/**
	 * This state has no playlist of its own
	 */
	protected PlaylistInfo getPlaylist(){
		return null;
	}
	
	public boolean isValid(){
		return true;
	}
		
	protected boolean onEntry(){
		return false;
	}

	/**
	 * Sets the default audio and subtitle streams from the menu language and region,
	 * then adjusts them to the streams actually present
	 */
	protected void updateState(HashMap settings){
		super.updateState(settings);
		
		// This drops the first character of the menu language, so "_zho" becomes "zho". The
		// configured value needs at least one character.
		String menuLang = ProjectConfig.currentMenuLanguage.substring(1, ProjectConfig.currentMenuLanguage.length());
		String audioLang = menuLang;
		if(audioLang.equals(invalidStreamValue)){
			audioLang = ENG;
		}
	    String subLang= menuLang;
	    if(subLang.equals(invalidStreamValue)){
	    	subLang = ENG;
	    }
	    
	    PlaybackState2 mainFeature=PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
	    MediaStream str;
		// The feature has no audio in the menu language with region "DM", so the audio is taken
		// from the stream that is playing. On a UHD disc that is buffering, English is forced
		// instead.
		if(!mainFeature.hasAudioStreamWithRegion(audioLang, "DM")) {

		       //adjust to available audio
			   if(ProjectConfig.IS_UHD && MenuUtility.bufferingFlag) {
				   audioLang = ENG;
			   } else {
				   str=mainFeature.getCurrentAudioStreamObject();
				   if(str!=null)
				   audioLang=str.language;
			   }
		}
	    // The default subtitle flag is worked out before the Japanese branch, which can force it
	    // to true.
	    boolean subFlag = getDefaultSubtitleFlag(subLang);
	    boolean dub = false;
		
	     // A Japanese title or Japanese menu uses Japanese audio and subtitles as a dub when
	     // FeatureType is 2. Otherwise it uses English audio with Japanese subtitles.
	     if("YES".equals(settings.get("japaneseTitle")) || ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE) {
	    	if(ProjectConfig.FeatureType == 2) {
	    		audioLang = JPN;
	    		subLang= JPN;
	    		dub=true;
	    		subFlag=true;
	    	}
	    	else {
	    		audioLang = ENG;
	    		subLang= JPN;
	    		subFlag=true;
	    	}
	    	
	    }
	     
	     // A VAM disc always gets English audio, overriding every earlier choice including the
	     // Japanese one.
	     if(ProjectConfig.IS_VAM_DISC) {
		     	audioLang= ENG;
	     }
      // All four audio stream types share one language so that switching type keeps the language.
      settings.put("ADLG", audioLang);
      settings.put("ACOM", audioLang);
      settings.put("ATRI", audioLang);
      settings.put("ADES", audioLang);
	  
      settings.put("SDLG", subLang);
      settings.put("SCOM", subLang);
      settings.put("STRI", subLang);
      
  	String currentMenuRegion = ProjectConfig.currentMenuRegion;
  	
    // Dutch audio takes the "DUM" region when no Dutch stream exists for the menu region but a
    // "DUM" one does. SREG below still takes the unadjusted menu region.
    if("nld".equalsIgnoreCase(audioLang) && mainFeature != null){
		   if(!mainFeature.hasAudioStreamWithRegion("nld", currentMenuRegion) &&
			   mainFeature.hasAudioStreamWithRegion("nld", "DUM") ){
  			currentMenuRegion = "DUM";	
		   }
    }
    
    PlaybackStateMachine.getInstance().setAudioRegionFor("ADLG", currentMenuRegion);
    PlaybackStateMachine.getInstance().setAudioRegionFor("ACOM", currentMenuRegion);
    PlaybackStateMachine.getInstance().setAudioRegionFor("ATRI", currentMenuRegion);
    PlaybackStateMachine.getInstance().setAudioRegionFor("ADES", currentMenuRegion);
	  
    settings.put("SREG",     ProjectConfig.currentMenuRegion);
	PlaybackStateMachine.getInstance().setAudioCodecFor("ADLG", ProjectConfig.DEFAULT_AUDIO_CONFIGURATION);
	PlaybackStateMachine.getInstance().setAudioCodecFor("ACOM", ProjectConfig.DEFAULT_AUDIO_CONFIGURATION);
	PlaybackStateMachine.getInstance().setAudioCodecFor("ATRI", ProjectConfig.DEFAULT_AUDIO_CONFIGURATION);
    PlaybackStateMachine.getInstance().setAudioCodecFor("ADES",ProjectConfig.DEFAULT_AUDIO_CONFIGURATION);
	  
	  settings.put("subType", "SDLG");
	  
	 // An audio setting already chosen is kept; "ADLG" is only a default.
	 if((String)settings.get("audioSetting") == null)
		settings.put("audioSetting", "ADLG");
	 settings.put("subFlag", subFlag+"");
	 if(dub) {
		 settings.put("subSetting", "DUB");
	 } else {
		 settings.put("subSetting", "NOR");
	 }
	 

	 // Audio description is reapplied only when resume is allowed or the disc is not UHD. The flag
	 // is cleared right after, so this happens at most once per allowed resume.
	 if(MenuUtility.resumeAllowed || !ProjectConfig.IS_UHD ) {
	 	 if(ProjectConfig.ADES_Selected) {
				PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADES");
	 	 }
	 }
	 MenuUtility.resumeAllowed = false;
		settings.put("lastStream", "audio");
	  PlaybackStateMachine.getInstance().updateSubtitle("MAIN_FEATURE", true);

	  // This runs after the defaults so the streams actually playing overwrite them. Stream
	  // restoration runs last of all.
	  adjustStreamSettingsBasedonActualStreams(settings);
	  Logger.logLevel("end of init", 50);
          ResumeController.getInstance().restoreSelectedStreams();

	}
	
	/**
	 * Copies the language, region and codec of the current audio and subtitle streams into the
	 * settings. It then checks whether the first audio stream of the current version's playlist is
	 * foreign.
	 */
	private void adjustStreamSettingsBasedonActualStreams(HashMap settings) {
		AudioStream curAudStr = MenuUtility.getCurrentAudioStream();
		if(curAudStr != null) {
								
			String lang = curAudStr.language;
			settings.put("ADLG",lang);
			settings.put("ACOM",lang);
			settings.put("ATRI",lang);
			settings.put("ADES",lang);

			String region = curAudStr.streamLanguageRegion;
			PlaybackStateMachine.getInstance().setAudioRegionFor("ADLG", region);
			PlaybackStateMachine.getInstance().setAudioRegionFor("ACOM", region);
		    PlaybackStateMachine.getInstance().setAudioRegionFor("ATRI", region);
		    PlaybackStateMachine.getInstance().setAudioRegionFor("ADES", region);
			  
		    String codec = curAudStr.audioCodecType;
			PlaybackStateMachine.getInstance().setAudioCodecFor("ADLG", codec);
			PlaybackStateMachine.getInstance().setAudioCodecFor("ACOM", codec);
			PlaybackStateMachine.getInstance().setAudioCodecFor("ATRI", codec);
		    PlaybackStateMachine.getInstance().setAudioCodecFor("ADES", codec);			
		}
		SubtitleStream curSubStr = MenuUtility.getCurrentSubsStream();
		if(curSubStr != null) {
			String sub = curSubStr.language;
			settings.put("SDLG", sub);
			settings.put("SCOM", sub);
			settings.put("STRI", sub);
			String region_code = curSubStr.streamLanguageRegion;
			// A "DM" subtitle region is replaced with the default region for that language.
			if (curSubStr.streamLanguageRegion.equals("DM")){
				//use language default region
				region_code = PlaybackStateMachine.getInstance().getLanguageRegion(curSubStr.language);
			}			
			settings.put("SREG", region_code);
		}
		PlaylistInfo pl = MenuUtility.findUgForCurrentLang(MenuUtility.getCurrentVersion()); 
		if(pl != null) {
			// Only the first play item and first angle are read, so the playlist must have at
			// least one of each.
			AudioStream[] arr = pl.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
			if(arr != null && arr.length > 0){
				if(!arr[0].language.equals(ENG)){
					//Foreign Audio Required
					initializeForeignAudio(settings,arr,curSubStr);
				}
			}
		}

	}
	
	/**
	 * A player region of REGION_A always switches audio to the playlist's first stream. Other
	 * regions switch only when the player audio language is English and English exists solely as
	 * "ADES" with no "ADLG".
	 */
	private void initializeForeignAudio(HashMap settings,AudioStream[] arr ,SubtitleStream curStrLan) {
		boolean flag = false;
		if(PlayerRegisters.getInstance().getPsrTwenty() != AppConfig.REGION_A) {
			// language used as "SameLangAsMenu"
			String menuLang = PlayerRegisters.getInstance().getPlayerAudioLanguage(true);
			if(menuLang.equals("eng")) {
				boolean engAdlg = false;
				boolean engAdes = false;
				for(int i = 0 ; i < arr.length ; i++) {
					MediaStream langStr = arr[i];
					if(langStr.language.equals(ENG)) {
						 // Finding an English "ADLG" ends the loop, so the flag stays false
						 // whatever "ADES" entries were seen.
						 if(arr[i].streamType.equals("ADLG")) {
							 engAdlg = true;
							 break;
						 }
						 if(langStr.streamType.equals("ADES")) {
							 engAdes = true;
						 }
					}
				}
				// English only as audio description
				if(!engAdlg && engAdes)
					flag = true;
			}
			
		}

		if(PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_A || flag){
			setAudioToFirstStream(settings,arr);	
			//subtitle handling
			if(curStrLan != null) {
				// Subtitles turn on when the first audio language differs from the current
				// subtitle language. For example, audio "fra" with subtitles "eng" gives "true".
				settings.put("subFlag","" +(!arr[0].language.equals(curStrLan.language)));
			}
		}
		
	}
	
	/**
	 * Applies the language, region and codec of the first stream to all four audio types. The
	 * array must not be empty.
	 */
	private void setAudioToFirstStream(HashMap settings, AudioStream[] arr) {
		String lang = arr[0].language;
		settings.put("ADLG", lang);
		settings.put("ACOM", lang);
		settings.put("ATRI", lang);
		settings.put("ADES", lang);

		String region = arr[0].streamLanguageRegion;
		PlaybackStateMachine.getInstance().setAudioRegionFor("ADLG", region);
		PlaybackStateMachine.getInstance().setAudioRegionFor("ACOM", region);
	    PlaybackStateMachine.getInstance().setAudioRegionFor("ATRI", region);
	    PlaybackStateMachine.getInstance().setAudioRegionFor("ADES", region);
		  
	    String codec = arr[0].audioCodecType;
		PlaybackStateMachine.getInstance().setAudioCodecFor("ADLG", codec);
		PlaybackStateMachine.getInstance().setAudioCodecFor("ACOM", codec);
		PlaybackStateMachine.getInstance().setAudioCodecFor("ATRI", codec);
	    PlaybackStateMachine.getInstance().setAudioCodecFor("ADES", codec);			
	    
	    
	}

	
	/**
	 * Override if you have a menu that handles this
	 * @return the flag to indicate if subtitles should be shown by default or not
	 */
	protected boolean getDefaultSubtitleFlag(String userLanguage){
		// Returns true only on a VAM disc whose language is not English.
		if(ProjectConfig.IS_VAM_DISC){
			if(!userLanguage.equals(ENG)){
				return true;
			}else {
				return false;
			}
		}else{
			return false;
		}
	}
	
	public String getPreferredNextState(){
		if (!ProjectConfig.IS_UHD) {
			return super.getPreferredNextState();
		} else {
			// On UHD discs, returns null when neither buffering nor resume is set. Otherwise it
			// goes to the main menu.
			if (!MenuUtility.bufferingFlag && !MenuUtility.resumeFlag) {
				return null;
			} else {
				return "MAIN_MENU";
			}
		}
	}

	public void forceUpdateState(HashMap settings) {
		// Does nothing on non-UHD discs.
		if (!ProjectConfig.IS_UHD)
			return;
		updateState(settings);
		
	}
}
