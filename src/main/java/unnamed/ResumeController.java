/*
 * Carries menu language and stream choices across a title jump and back through registers set via
 * RegisterAccess2. launchMainFeature writes the language, audio stream, subtitle stream and
 * subtitle flag, partly through setReg523, setReg527 and setReg526, and can start the jump. On
 * return, restoreSelectedStreams reads those registers back, rebuilds the menu history and
 * reselects the matching streams. The game-exit GPR links the two: launchMainFeature may set it,
 * isGameExitRequested tests it, clearExitRequest resets it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ResumeController
{
	
    /**
     * Register numbers used below; they are public and not final, so other code can change them.
     */
    public static int AUDIO_STREAM_GPR = 512;
    public static int LANGUAGE_GPR = 499;
    public static int SUBTITLE_STREAM_GPR = 516;
    public static int SUBTITLE_FLAG_GPR = 515;
    public static int JUMP_DONE_GPR = 1999;
    
    /**
     * Maps a menu language key to the value written to LANGUAGE_GPR; it stays empty until
     * getInstance first runs.
     */
    public static HashMap LANGUAGE_CODES = new HashMap();
    
    private static ResumeController instance = null;
    
    public boolean active = true;
    
    public static ResumeController getInstance() {
    	if(instance == null) {
    		LANGUAGE_CODES.put("_eng", new Integer(0));
    		LANGUAGE_CODES.put("_spa", new Integer(0x31));
    		LANGUAGE_CODES.put("_fra", new Integer(0x34));
    		instance = new ResumeController();
    	}
    	return instance;
    }
    
    public boolean isGameExitRequested() {
    	// Only the exact value 1 counts as a request.
    	if(RegisterAccess2.getGPR(ProjectConfig.GAME_EXIT_GPR) == 1) {
    		return true;
    	}
    	return false;
    }

    //writes the main feature's language and stream registers
	public void startMainFeature() {	
    	launchMainFeature(false);
    }
 	
	//same as startMainFeature, then jumps to the target title
	public void startMainFeatureFromJump() {	
    	launchMainFeature(true);
    }

 	private void launchMainFeature(boolean jumpToTitle) {
 		// Already in the MAIN_FEATURE state, the current settings are reapplied; otherwise
 		// selectSubtitle is called with that state name.
 		if(PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE"))
 			PlaybackStateMachine.getInstance().applyCurrentSettings();
	    else
	    	PlaybackStateMachine.getInstance().selectSubtitle("MAIN_FEATURE");
    	
	    // Setting the exit GPR to 1 here makes isGameExitRequested, and so restoreSelectedStreams,
	    // treat the next return as a jump back.
	    if(ProjectConfig.JumpDirectlyToGameJar)
	    	RegisterAccess2.setGPR(ProjectConfig.GAME_EXIT_GPR, 1);
	    	
    	if(!ProjectConfig.JumpingToSameApp) {
    		if(LANGUAGE_CODES.containsKey(ProjectConfig.currentMenuLanguage))
    			RegisterAccess2.setRegisterValue(((Integer) LANGUAGE_CODES.get(ProjectConfig.currentMenuLanguage)).intValue(), LANGUAGE_GPR);
    		else 
    			RegisterAccess2.setRegisterValue(0, LANGUAGE_GPR);
    	}
    	else {
    		int languageCode = LanguageCodes.codeForRegion(ProjectConfig.currentMenuRegion);
    		RegisterAccess2.setReg505(ProjectConfig.CURRENT_MENU_LANGUAGE);
    		RegisterAccess2.setReg605(languageCode);
    	}
    	FeaturePlaybackState fs = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
    	
    	//get default audio
    	ArrayList audioList = new ArrayList();
    	AudioStream[] arr = fs.getPlaylistAudioStreams();
    	int i = 0;
    	// Only the first getNumberOfAudioStreams entries are offered to findAudioStream, so that
    	// count must not exceed the array length.
    	for(i = 0; i < fs.getNumberOfAudioStreams(); i++)
    		audioList.add(arr[i]);
    	
		MediaStream audioStream = PlaybackStateMachine.getInstance().findAudioStream(audioList);
		// With no match, stream 1 is written to both registers as the fallback.
		if(audioStream == null)
		{
			RegisterAccess2.setReg523((byte) 1);
			RegisterAccess2.setRegisterByte((byte) 1, AUDIO_STREAM_GPR);
		} else {
			RegisterAccess2.setReg523((byte) audioStream.number);
			RegisterAccess2.setRegisterByte((byte) audioStream.number, AUDIO_STREAM_GPR);
		}
		
		//get default subtitle
		ArrayList subtitleList = new ArrayList();
		SubtitleStream[] subArr = fs.getPlaylistSubtitleStreams();
		for(i = 0; i < fs.getNumberOfSubtitles(); i++)
			subtitleList.add(subArr[i]);
		
		boolean subtitleFlag = PlaybackStateMachine.getInstance().getSubtitleFlag();
		SubtitleStream subtitle = PlaybackStateMachine.getInstance().findSubtitleStreamForced(subtitleList, true);
		if(subtitle != null) {
			RegisterAccess2.setReg527(subtitle.number);
			RegisterAccess2.setRegisterInt((byte) subtitle.number, SUBTITLE_STREAM_GPR);
			// A forced-only match sets the flag to true even when the state machine reported
			// false; the flag is never cleared here.
			if(!subtitleFlag && subtitle.isForcedOnly)
				subtitleFlag = true;
		}
		RegisterAccess2.setReg526(subtitleFlag);
		RegisterAccess2.setFlagAt(subtitleFlag, SUBTITLE_FLAG_GPR);
		RegisterAccess2.setGPR(JUMP_DONE_GPR, 0);
		//head for the target title
		if(jumpToTitle) {
			ResumeManager.saveResumeOnce();
	    	MenuUtility.resetMenuState(ProjectConfig.JumpingToSameApp);
	    	
			// With TITLES_OFFSET of 2, for example: direct-to-game with menu resume skipped jumps
			// to title 0, direct-to-game otherwise to 12, and the normal path to 11.
			if(ProjectConfig.JumpDirectlyToGameJar) {
				if(ProjectConfig.SkipMenuResumeLogicOnJumpApp)
	    			TitleJumper.getInstance().startTitleJump(0, false);
	    		else
	    			TitleJumper.getInstance().startTitleJump(10 + ProjectConfig.TITLES_OFFSET, false);
			}
			else
	    		TitleJumper.getInstance().startTitleJump(9 + ProjectConfig.TITLES_OFFSET, false);
		}
    }
    

	public boolean restoreSelectedStreams()
    {
        
            boolean exitRequested = isGameExitRequested();

            // set the state of flags if we have been jumped to
        if(exitRequested) {
            // This block runs only after a jump back; otherwise nothing is written and false is
            // returned.
            MenuUtility.resumeLastPoint();
            
	    	MenuUtility.mainFeatureActive = false;
	        	
	    	RegisterAccess2.setReg511(true);
	        
	        MenuUtility.skipIntro = false;
	        MenuUtility.hideHeader = false;
	        
	        // History is rebuilt from scratch: the first-tier menu, then, unless
	        // SkipMenuResumeLogicOnJumpApp is set, the configured return menu or PLAY_MOVIE_MENU,
	        // each with its button to highlight; empty config strings fall back to tm_PlayButton
	        // and PLAY_MOVIE_MENU.
	        MenuUtility.menuHistory.clear();
	        MenuUtility.menuSelectionMap.clear();
	        MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
	        
	        if(!ProjectConfig.SkipMenuResumeLogicOnJumpApp) {
	        
	        if(ProjectConfig.jumpFirstTierButton.length() > 0)
	        	MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.jumpFirstTierButton);
	        else
	        	MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_PlayButton);
	        	   	            
	        if(ProjectConfig.jumpMenuReturnMenu.length() > 0) {
	        	MenuUtility.menuHistory.add(ProjectConfig.jumpMenuReturnMenu);
	        	MenuUtility.menuSelectionMap.put(ProjectConfig.jumpMenuReturnMenu, ProjectConfig.jumpMenuReturnButton);
	        } else {
	        	MenuUtility.menuHistory.add(MenuNames.PLAY_MOVIE_MENU);
	        	MenuUtility.menuSelectionMap.put(MenuNames.PLAY_MOVIE_MENU, ProjectConfig.jumpToVueButton);
	        }
	        
	        }
	        
	        
            // match up the resume audio stream number vs. language for menu
            FeaturePlaybackState fs = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
            // Negative register values are clamped to 0 before matching stream numbers.
            int audioNumber = Math.max(0, RegisterAccess2.getReg523());
            AudioStream au = null;
            AudioStream[] arr = fs.getPlaylistAudioStreams();
            if(arr.length > 0) {
	            for(int i = 0; i < arr.length; i++)
	            {
	            	if(arr[i].number == audioNumber) {
	            		au = arr[i];
	            		break;
	            	}
	            }
	            if(au != null) {
	                // The menu name joins the non-null parts with underscores: language eng, no
	                // region, codec DD and nothing else gives eng_DD.
	                String audioName = au.language;
	                if(au.streamLanguageRegion != null)
	                    audioName = audioName + "_" + au.streamLanguageRegion;
	                if(au.audioCodecType != null)
	                    audioName = audioName + "_" + au.audioCodecType;
	                if(au.commentaryType != null)
	                    audioName = audioName + "_" + au.commentaryType;
	                if(au.streamType != null)
	                	audioName = audioName + "_" + au.streamType;
	                	MenuUtility.selectStream(audioName, null, null, false);
	                	RegisterAccess2.setRegisterByte((byte) au.number, AUDIO_STREAM_GPR);
	                	Logger.logLevel("Returning from app audioName -> " + audioName, 50);
	            }
            }

            // match up the resume subtitle stream number vs. language for menu
        
            int subNumber = Math.max(0, RegisterAccess2.getReg527());
            SubtitleStream sub = null;
            SubtitleStream[] subArr = fs.getPlaylistSubtitleStreams();
            // The flag is stored as the text true or false whether or not a stream is matched
            // below.
            PlaybackStateMachine.getInstance().putSetting("subFlag", RegisterAccess2.isReg526() ? "true" : "false");
        if(RegisterAccess2.isReg526() && subArr.length > 0)
            {
            	for(int i = 0; i < subArr.length; i++)
	            {
	            	if(subArr[i].number == subNumber) {
	            		sub = subArr[i];
	            		break;
	            	}
	            }
            	
            	// Streams whose setting is TXT or DUB are not reselected in the menu; a null
            	// setting still is.
            	if(sub != null && (sub.subtitleStreamSetting == null || (!sub.subtitleStreamSetting.equals("TXT") && !sub.subtitleStreamSetting.equals("DUB")))) {
	                    String subName = sub.language;
	                    if(sub.streamLanguageRegion != null)
	                    	subName = subName + "_" + sub.streamLanguageRegion;
	                    if(sub.subtitleStreamSetting != null)
	                        subName = subName + "_" + sub.subtitleStreamSetting;
	                    if(sub.commentaryType != null)
	                    	subName = subName + "_" + sub.commentaryType;
	                    if(sub.streamType != null)
	                    	subName = subName + "_" + sub.streamType;
	                        MenuUtility.selectStream(subName, null, null, true);

	                    	Logger.logLevel("Returning from app subName -> " + subName, 50);
            	}
            }
        }
            // Returns the exit-request state read at the start.
            return exitRequested;
    }
    
	//marks the exit request as handled
    public void clearExitRequest() {
    	// Resetting the GPR makes later isGameExitRequested calls return false until it is set to
    	// 1 again.
    	active = false;
    	RegisterAccess2.setGPR(ProjectConfig.GAME_EXIT_GPR, 0);
    }
    
    public void onPause()
    {

    }
}
