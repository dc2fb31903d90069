/*
 * Plays VAM pieces named by the "vamPieceName" setting. A button name can expand into a custom
 * list of playlists played in turn, tracked by CustomPlaylists and CurrentPL. onEntry picks the
 * list position, applies scaling, 3D reset, angle, subtitle and commentary overrides, and, when
 * resuming the same piece, restores saved tracks and the stored resume time. onExit stores a
 * resume time or advances the custom list. getPreferredNextState chooses between replaying for the
 * next item, warnings, or returning. Subtitle, flag and audio changes are written to player
 * registers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * State used to play the VAM pieces of a disc.
 */

public class VamState extends SubtitleSelectionState {
	/**
	 * Wall-clock milliseconds recorded when media starts.
	 */
	protected long start_time;
	/**
	 * Set when media ends; getPreferredNextState only takes its exit branch while this is true.
	 */
	private boolean exitingVAM;
	
	//Name of the VAM playlist being resumed; cleared once onEntry has handled it.
	public static String VamNameAtStart="";
	/**
	 * Upscaling setting in force before entry, restored in onExit.
	 */
	private boolean autoScaleBeforeVAM = false;
	/**
	 * Static map from button name to an ArrayList of playlist names, built once and shared by all
	 * instances; null until the first constructor runs.
	 */
	public static HashMap CustomPlaylists = null;
	/**
	 * Key of the custom list last started; used to detect a switch to another button's list.
	 */
	public String lastCustomPlaylist="";
	/**
	 * Index into the current custom list, or -1 when no custom list is playing.
	 */
	protected int CurrentPL=-1;
	
	public VamState(String _stateName) {
		super(_stateName);
		persistPlayerChanges = false;
		// No-menu VAM discs need title 2 plus offset; both other branches require title 1 plus
		// offset.
		if(ProjectConfig.IS_VAM_NO_MENU_DISC){
			requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
		} else	if (ProjectConfig.CAN_PLAY_3D && ProjectConfig.ALL_VAM_3D) {
			requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
		} else {
			requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
		}

		// Only the first instance builds the map; later calls return at once because it is static
		// and non-null.
		generateCustomPlaylists();
	}
	
	/**
	 * Splits Items on commas and keeps only names that resolve for the current language. The map
	 * entry is created on the first kept name, so a button whose names all fail gets no entry. For
	 * example, "A, B" with B missing maps the button to [A]. Requires CustomPlaylists to be
	 * non-null.
	 */
	public void AddToCusomList(String ButtonName , String Items){
		StringTokenizer toks = new StringTokenizer(Items, ",");
		String str = "";
		ArrayList val=null;
		val = null;
		while (toks.hasMoreTokens()) {
			str = toks.nextToken().trim();
			if (str.length() > 0) {
				if(MenuUtility.findUgForCurrentLang(str)!=null){					
					if(!CustomPlaylists.containsKey(ButtonName)){
						val = new ArrayList();
						CustomPlaylists.put(ButtonName, val);
					}
					val = (ArrayList)CustomPlaylists.get(ButtonName);
					val.add(str);				
				}
			}
		}		
	}
	
	private void generateCustomPlaylists_Impl(String Buttons,String Items){
		
		// An empty button or item string adds nothing.
		if((Buttons.length()<=0) || (Items.length()<=0))
			return;
		
		ArrayList ButtonNames = new ArrayList();
		String str;
		// Buttons and Items are semicolon-separated lists paired by position; surplus entries on
		// either side are ignored. For example, buttons "X;Y" with items "a,b;c" give X -> [a,b]
		// and Y -> [c].
		StringTokenizer toks = new StringTokenizer(Buttons, ";");		
		while (toks.hasMoreTokens()) {
			str = toks.nextToken();
			if(str.length()>0)
				ButtonNames.add(str.trim());
		}       		
		
		ArrayList Listrec = new ArrayList();
		StringTokenizer toks1 = new StringTokenizer(Items, ";");		
		while (toks1.hasMoreTokens()) {
			str = toks1.nextToken();
			if(str.length()>0)
				Listrec.add(str.trim());
		}        		
		
		String buttonID="";
		String playlistID="";
				
		for(int i=0;i<ButtonNames.size() && i<Listrec.size();i++){
			buttonID = (String)ButtonNames.get(i);
			playlistID = (String)Listrec.get(i);
			AddToCusomList(buttonID,playlistID);
		}
	}
	
	
	public void generateCustomPlaylists() {
		
		// Built once; the static map survives across instances.
		if (CustomPlaylists != null)
			return;
		
		CustomPlaylists = new HashMap();
		generateCustomPlaylists_Impl(ProjectConfig.CustomPlaylistButton1,ProjectConfig.CustomPlaylistItems1);
		generateCustomPlaylists_Impl(ProjectConfig.CustomPlaylistButton2,ProjectConfig.CustomPlaylistItems2);
	}
	
	public void saveCurrentSubtitlesSettings(HashMap settings)
	{
		// Nothing is saved before media starts, or for playlists without subtitle streams.
		if ((stateMediaStarted == false)) 
		{
			return;
		}

		PlaylistInfo playlist = getPlaylist();
		if (playlist == null || playlist.getSubtitleStreams().length <= 0) 
		{
			return;
		}
		
		int nextCurrent = MoviePlayer.getInstance().getSubtitle();
		int currSet = subtitleSet;
		// Returns early when neither the player's subtitle stream nor its flag differs from the
		// cached values.
		if(nextCurrent == subtitleSet  && subtitleFlagSet == MoviePlayer.getInstance().getSubtitleFlag() ){
				return;
		}
		Logger.logLevel("current subtite:" + nextCurrent + " subtitleSet:" +subtitleSet,50);
		subtitleSet = nextCurrent;
			if (playlist.getSubtitleStreams().length > 0 ) {
	  		if (ProjectConfig.VAM_DONT_RESET_SETTINGS == true) {
		        // Store most recently selected subtitle language
		        settings.put("lastStream", "subtitle");
		        settings.put("subsSet", "YES");
		    	
				//get subtitle information at index  'subtitleset'
				if(playlist.getSubtitleStreams().length >= subtitleSet ){
					SubtitleStream subStream = playlist.getSubtitleStreams()[subtitleSet-1]; 
					persistSubtitleSettingsToStatemap(settings, subStream );
				}
	  		}
	  	}
	  		// The change hook and event fire for every detected change, whether or not the
	  		// settings map was written.
	  		onSubtitleChanged(currSet);
	  		PresentationManager.getInstance().dispatchEvent(stateName, "onSubtitleChange");
	  	}
	/**
	 * Stores the subtitle flag for the VAM when it has changed.
	 * 
	 * @param settings
	 */
	public void saveSubtitlesFlag(HashMap settings) {
		// Skips until media has started and returns when the player's flag matches the cached one.
		if (stateMediaStarted == false) {
			return;
		}

		boolean subFlagCur = MoviePlayer.getInstance().getSubtitleFlag();
		if (subFlagCur == subtitleFlagSet) {
			return;
		}

		subtitleFlagSet = subFlagCur;
		PlaylistInfo playlist = getPlaylist();
		if (playlist != null && playlist.getSubtitleStreams().length > 0) {
			// The flag reaches the settings map only when VAM_DONT_RESET_SETTINGS is on; the hook
			// and event below fire either way.
			if (ProjectConfig.VAM_DONT_RESET_SETTINGS == true) {
				settings.put("subFlag", String.valueOf(subtitleFlagSet));
				settings.put("subsSet", "YES");
				settings.put("lastStream", "subtitle");
			}
		}

		onSubtitleFlagChanged(subtitleFlagSet);
		PresentationManager.getInstance().dispatchEvent(stateName, "onSubtitleFlagChange");
	}

	protected boolean onEntry() {
		// Pops the VAM jump stack on every entry and clears the exit marker set at media end.
		PlaybackMenuController.PopVAMStack();
		exitingVAM = false;
		autoScaleBeforeVAM = AppConfig.enableUpscaling;
		String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		boolean usedCustomPL = false;
		ArrayList val =null;
		
		// A custom list restarts at item 0 when CurrentPL is out of range or a different button's
		// list was last played. Otherwise CurrentPL keeps the value onExit advanced it to. For
		// example, list [a,b] first entered with CurrentPL -1 becomes 0 and VamNameAtStart "a";
		// after a completes, CurrentPL 1 plays b.
		if(CustomPlaylists.containsKey(vamPieceName)){
			val = (ArrayList)CustomPlaylists.get(vamPieceName);
			if((CurrentPL < 0) || (CurrentPL >= val.size())){
				usedCustomPL = true;
			} else if(!lastCustomPlaylist.equals(vamPieceName)){
				usedCustomPL = true;
			}
			if(usedCustomPL){
				lastCustomPlaylist = vamPieceName;
				CurrentPL=0;
				VamNameAtStart = (String)(String)val.get(CurrentPL);
			}			
		} else {
			// Leaving custom-list mode clears the resume name and register 536.
			if(CurrentPL >= 0){
				VamNameAtStart="";
				RegisterAccess2.setReg536((short)0);
			}			
			lastCustomPlaylist = "";
			CurrentPL = -1;
		}
		
		// Resolved after CurrentPL is settled, so this is the custom item when one applies.
		PlaylistInfo pi = getPlaylist();
		int ppResolution = pi.getVideoResolution();
		
		// Forced SD upscaling applies only for resolution codes 3 and 1, and only when
		// VAM_FORCES_UPSCALE is set.
		if (ProjectConfig.VAM_FORCES_UPSCALE == true) {
			if ((ppResolution == 3) || (ppResolution == 1)) {
				MoviePlayer.getInstance().setForceSDScaling(true);
				AppConfig.enableUpscaling = true;
			}
		}

        if (ProjectConfig.CAN_PLAY_3D) {
            // Any throwable from the platform reset is swallowed so entry continues.
            try{
              DefaultPlatform.getInstance().reset();
            } catch(Throwable t) {
            }
        }

        if(hasAngles()) {
        	// The angle is taken from general register 549 only when the first play item has more
        	// than one angle.
        	MoviePlayer.getInstance().setAngle((int)PlayerRegisters.getInstance().getGPR(549));
        	System.out.println("Current Angle="+MoviePlayer.getInstance().getCurrentAngle());
        } 
		
		setVAMSubtitles(0);
		setVAMCommentary();
		
		// A name that differs from the current vamPieceName means a fresh start: time, resume
		// register and register 802 are cleared and the parent decides entry. Otherwise the code
		// below restores tracks and resume time.
		if (!VamNameAtStart.equals((String) PlaybackStateMachine.getInstance().getSetting("vamPieceName"))) {
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
			RegisterAccess2.setLong537(0);
			RegisterAccess2.setReg802(false);
			VamNameAtStart="";
			return super.onEntry();
		}
		
		pi = getPlaylist();
		AudioStream sm[] = pi.getAudioStreams();
		// savedAudioStream is 1-based and used only when within 1..length; its language, region,
		// codec and type become state overrides.
		if(sm != null && MenuUtility.savedAudioStream > 0 && MenuUtility.savedAudioStream <= sm.length) {
			isAllowingStateOverride = true;
			AudioStream mainStream = sm[MenuUtility.savedAudioStream-1];
			addStateSpecificStreamOverride("ADLG", mainStream.language);
			addStateSpecificStreamOverride("ADLG_AREG", mainStream.streamLanguageRegion);
			addStateSpecificStreamOverride("ADLG_audioCodec", mainStream.audioCodecType);
			addStateSpecificStreamOverride("audioSetting", mainStream.streamType);
		}
		
		
		SubtitleStream[] st = pi.getSubtitleStreams();
		// Same 1-based check for the saved subtitle; prevSubFlag sets the flag override, and
		// subtitles are marked as matching audio only when the flag is off.
		if(st != null && MenuUtility.savedSubtitleStream > 0 && MenuUtility.savedSubtitleStream <= st.length  ) {
			isAllowingStateOverride = true;
			SubtitleStream mainStream = st[MenuUtility.savedSubtitleStream-1];
			addStateSpecificStreamOverride(mainStream.streamType, mainStream.language);
			addStateSpecificStreamOverride("SREG", mainStream.streamLanguageRegion);
			addStateSpecificStreamOverride("subType", mainStream.streamType);
			addStateSpecificStreamOverride("subSetting", mainStream.subtitleStreamSetting);
			addStateSpecificStreamOverride("subFlag", MenuUtility.prevSubFlag?"true":"false");
			addStateSpecificStreamOverride("subsSet", MenuUtility.prevSubFlag?"YES":"NO");
			addStateSpecificStreamOverride("vamSubsMatchAudio", MenuUtility.prevSubFlag?"NO":"YES");
		}
		// Saved tracks are cleared so they apply to one resume only; a positive stored time
		// becomes the start position.
		MenuUtility.clearSavedTracks();
		long resumeValue = RegisterAccess2.getLong537();
		if (resumeValue > 0)
		{
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(resumeValue));
		}
		// Cleared so the next entry is treated as fresh unless the name is recorded again.
		VamNameAtStart="";
		return true;
	}
	
	private boolean hasAngles() {
		// Counts angles on the first play item only; a missing playlist, play item or angle array
		// counts as one angle.
		PlaylistInfo currentPlaylistInfo = getPlaylist();
		int angles = 1;
		PlayList pl = currentPlaylistInfo.getPlaylist();
		if(pl != null && pl.PlayItem != null && pl.PlayItem.length > 0 && pl.PlayItem[0] != null)
			 if(pl.PlayItem[0].Angle != null && pl.PlayItem[0].Angle.length > 0)
				 angles = pl.PlayItem[0].Angle.length;
		 return angles > 1;
	}
	public boolean isValid() {
		return true;
	}

	protected PlaylistInfo getPlaylist() {
		String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		
		if(CustomPlaylists.containsKey(vamPieceName)){
			ArrayList val = (ArrayList)CustomPlaylists.get(vamPieceName);
			if((CurrentPL >= 0) && (CurrentPL < val.size()))
				vamPieceName = (String)val.get(CurrentPL);	
		}		
		PlaylistInfo pi = MenuUtility.findUgForCurrentLang(vamPieceName);
		if (vamPieceName.indexOf("vamPrePlay") >= 0) {
			vamPieceName = vamPieceName.substring(vamPieceName.indexOf("SF"));
			pi = MenuUtility.findUgForCurrentLang(vamPieceName);
		}
		
		if(pi !=null && pi.getAudioStreams() !=null && pi.getAudioStreams().length>1 && pi.getAudioStreams().length>=audioSet){
			MediaStream tempStream = pi.getAudioStreams()[audioSet-1];
			pi = MenuUtility.findUgForLang(vamPieceName, tempStream.language, tempStream.streamLanguageRegion);
		}

		return pi;
	}

	protected void onPresented() {
		// Register 536 receives the presented playlist's id, and saved track settings are restored
		// once playback is shown.
		RegisterAccess2.setReg536((short) getPlaylist().getId());
		MenuUtility.restoreTrackSettings();
	}
	
	public void	playlist_onMediaStart(Object	obj,	Object	obj1){
		start_time= System.currentTimeMillis();
		super.playlist_onMediaStart(obj, obj1);
	}

	
	
	protected void onExit() {
		// Upscaling is restored before anything else, including the early return below.
		AppConfig.enableUpscaling = autoScaleBeforeVAM;
		this.vamExitPatching();
		// Resolution code 0 applies any pending scaler reset and turns the scaler off.
		if ((getPlaylist() != null) && (getPlaylist().getVideoResolution() == 0)) {
			if (VideoPlaneScaler.getInstance().isEnabled()) {
				VideoPlaneScaler.getInstance().applyPendingReset();
				VideoPlaneScaler.getInstance().setEnabled(false);
			}
		}
		// With jumps still queued, the resume and custom-list bookkeeping below is skipped.
		if (PlaybackMenuController.VAMJumpList.size() > 0) {
			return;
		}

		// A completed piece clears the resume time, sets register 802 and advances the custom
		// list. For template type 3 coming from MAIN_FEATURE it also sets pendingExit. An
		// unfinished piece drops out of the custom list and stores mediaTime for a later resume.
		if (isCompleted) {
			RegisterAccess2.setLong537(0);
			RegisterAccess2.setReg802(true);
			if(ProjectConfig.TEMPLATE_TYPE == 3) {
				if(("previousState" != null) && (PlaybackStateMachine.getInstance().getSetting("previousState").equals("MAIN_FEATURE"))) {
					MenuUtility.pendingExit = true;
				}
			}
			String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
			
			if(CustomPlaylists.containsKey(vamPieceName)){
				CurrentPL++;				
			}			
		} else {
			CurrentPL = -1;
			RegisterAccess2.setLong537(this.mediaTime);
		}
	}
	/**
	 *  to be used in VAM	
	 */
	
	protected void onSubtitleChanged(int lastSubSet) {
		// Mirrors the new 1-based subtitle number into register 546.
		RegisterAccess2.setReg546(subtitleSet);		
	}
	/**
	 *  to be used in VAM
	 */
	protected void onSubtitleFlagChanged(boolean lastsubFlagSet) {
		// Register 545 receives the state machine's subtitle flag, not the argument.
		RegisterAccess2.setReg545(PlaybackStateMachine.getInstance().getSubtitleFlag());
	}
	
	/**
	 * to be used in VAM
	 */
	protected void onPrimaryAudioChanged(int lastAudioSet) {
		// Register 542 receives the new audio stream number; the lookup then resolves the custom
		// item the same way getPlaylist does.
		RegisterAccess2.setReg542((byte) audioSet);
		String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		if(CustomPlaylists.containsKey(vamPieceName)){
			ArrayList val = (ArrayList)CustomPlaylists.get(vamPieceName);
			if((CurrentPL >= 0) && (CurrentPL < val.size()))
				vamPieceName = (String)val.get(CurrentPL);	
		}		
		
		// Records the current playlist name on the first audio change, which onEntry later
		// compares against the vamPieceName setting.
		if(VamNameAtStart.equals("")){
			VamNameAtStart = this.getCurrentPLName();
		}
		// For pieces listed in VamsWithComm on a VAM disc, the commentary setting follows whether
		// the current audio stream type is "ACOM".
		if(vamPieceName!=null && ProjectConfig.VamsWithComm!=null && ProjectConfig.VamsWithComm.contains(vamPieceName) && getCurrentAudioStreamObject()!=null && ProjectConfig.IS_VAM_DISC){
			if(getCurrentAudioStreamObject().streamType.equals("ACOM")){
				PlaybackStateMachine.getInstance().putSetting("DELETED_SCENES_COMMENTARY", "YES");
			}
			else{
				PlaybackStateMachine.getInstance().putSetting("DELETED_SCENES_COMMENTARY", "NO");
			}
		}	
	}
	
	public void playlist_onMediaEnd(Object p1, Object p2){
		// Marks the exit before the parent handles media end, so getPreferredNextState sees it.
		exitingVAM = true;
		super.playlist_onMediaEnd(p1, p2);
	}
	
	public String getPreferredNextState() {
		// Order: queued VAM jump, next custom item, then warnings, previous state or null. For
		// example, two items with CurrentPL 0 give 0+1 < 2, so the state returns its own name to
		// play again.
		if (exitingVAM) {
			String jumpVal = PlaybackMenuController.JumpToVAMType();
			if(jumpVal!=null)
				return jumpVal;
			
			String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
			if(CustomPlaylists.containsKey(vamPieceName)){
				ArrayList val = (ArrayList)CustomPlaylists.get(vamPieceName);
				if((CurrentPL >= 0) && ((CurrentPL+1) < val.size()))
						return stateName;
			}
			exitingVAM = false;
			PlaybackState2 disclaimer = PlaybackStateMachine.getInstance().getState("VAM_DISCLAIMER");
			PlaybackState2 warnings = PlaybackStateMachine.getInstance().getState( "MENU_LANG_BASED_WARNINGS" );

			// Warnings follow only the longest VAM, and only when that state exists and is valid;
			// exitingVAM stays true on that path.
			boolean playVAMWarningNext = vamPieceName != null &&  vamPieceName.equals(ProjectConfig.LongestVAMName) && warnings != null  && warnings.isValid();

			// Without a valid dub card or disclaimer the previous state is returned; otherwise
			// null is returned unless warnings come first.
			if ((hasValidVAMDubCard() || ( disclaimer != null && disclaimer.isValid())) == false
			){
				if ( playVAMWarningNext ){
					//now we move to the WARNING
					exitingVAM = true;
					return "MENU_LANG_BASED_WARNINGS";
				}
				else{
					return (String) PlaybackStateMachine.getInstance().getSetting("previousState");
				}
			}
			else{
				//now we move to the disclaimer
				if ( playVAMWarningNext )
				{
					exitingVAM = true;
					return "MENU_LANG_BASED_WARNINGS";
				}
				else{
					return null;
				}
			}
		} else {
			return (String) PlaybackStateMachine.getInstance().getSetting("previousState");
		}
	}
	
	/**
	 * Keeps subtitle streams in the audio language, counting Spanish as a match for Catalan audio;
	 * if a Catalan stream exists, only Catalan ones remain. For example, audio "cat" with [spa,
	 * cat, eng] gives [cat], while [spa, eng] gives [spa].
	 */
	protected List checkSubsLanguage(String aud,List val_sub){
			List ret = new ArrayList();
			boolean catalonianExist = false;
			        for ( int i = 0; i < val_sub.size(); ++i ) 
			        {
			            MediaStream str = (SubtitleStream)val_sub.get(i);
			            if(str.language.equals(aud) || (str.language.equals("spa") && aud.equals("cat"))){
			            	if(str.language.equals("cat") && aud.equals("cat"))
			            		catalonianExist = true;
			            	ret.add((SubtitleStream)val_sub.get(i));
			            }
				   }
			        
			 if(catalonianExist){
			    	// The index only advances when nothing was removed, since removal shifts later
			    	// entries down.
			    	for(int i=0; i< ret.size();){
			    			if(!(((SubtitleStream)ret.get(i)).language.equals("cat")))
			    				ret.remove(i);
			    			else 
			    				i++;
			    	}
			    	return ret;
			    }
			    return ret;		
	}
	
	/**
	 * Audio counterpart of checkSubsLanguage with the same Spanish-for-Catalan rule and
	 * Catalan-only narrowing.
	 */
	protected List checkLanguage(String aud, List sub){
		List ret = new ArrayList();
		boolean catalonianExist = false;
		for ( int i = 0; i < sub.size(); ++i )
		{
			MediaStream str = (AudioStream)sub.get(i);
			if(str.language.equals(aud) || (str.language.equals("spa") && aud.equals("cat"))){
				if(str.language.equals(aud) && aud.equals("cat"))
					catalonianExist = true;
				ret.add((AudioStream)sub.get(i));
			}
		}
		
		if(catalonianExist){
	    	for(int i=0; i< ret.size();){
	    			if(!(((AudioStream)ret.get(i)).language.equals("cat")))
	    				ret.remove(i);
	    			else 
	    				i++;
	    	}
	    	return ret;
	    }
		return ret;
	}
	
	protected boolean checkIfSubsMatchesAudio(SubtitleStream subStream){
		// Spanish subtitles count as matching Catalan audio only when no Catalan subtitles exist.
		if(subStream.language.equals("spa") && PlaybackStateMachine.getInstance().getAudioLanguage().equals("cat") && !checkIfCatalanSubsExist())
			return true;
		return subStream.language.equals(PlaybackStateMachine.getInstance().getAudioLanguage());	
	}	
	
	public PlaylistInfo getCurrentPlaylist(){
		return getPlaylist();
	}
	
	// VAMs with a commentary track switch audio and subtitles between commentary and dialogue;
	// other VAMs fall back from commentary to dialogue audio
	protected void setVAMCommentary() {
		
		// Commentary-capable pieces pick ACOM/SCOM/NOR when DELETED_SCENES_COMMENTARY is "YES",
		// else ADLG/SDLG with the subSetting override removed. Other pieces override only when
		// commentary audio is current, forcing dialogue; otherwise state overrides are turned off.
		String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		if(vamPieceName!=null && ProjectConfig.VamsWithComm!=null &&ProjectConfig.VamsWithComm.contains(vamPieceName)){
			
			isAllowingStateOverride = true;
			Object isDeletedSceneComm = PlaybackStateMachine.getInstance().getSetting("DELETED_SCENES_COMMENTARY");
			if("YES".equals(isDeletedSceneComm)){	
				addStateSpecificStreamOverride("audioSetting", "ACOM");
				addStateSpecificStreamOverride("subType", "SCOM");
				addStateSpecificStreamOverride("subSetting", "NOR");
			}
			else{
				addStateSpecificStreamOverride("audioSetting", "ADLG");
				addStateSpecificStreamOverride("subType", "SDLG");
				removeStateSpecificStreamOverride("subSetting");
			}
			
		}
		else {
			String audSet = PlaybackStateMachine.getInstance().getAudioSetting();
			if(audSet.equals("ACOM")){
				addStateSpecificStreamOverride("audioSetting", "ADLG");
				isAllowingStateOverride = true;
			} 
			else {
				isAllowingStateOverride = false;
			}
			
		}
	}
}
