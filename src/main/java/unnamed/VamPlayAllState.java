/*
 * Plays a numbered sequence of VAM playlists one after another. updatePlaylistMap probes names of
 * the form SF_PlayAll_ plus the group, the index and a suffix, keeps the first suffix that
 * resolves, and maps each consecutive index to its name until one is missing. It then sets the
 * index to -1. The -1 makes getPlaylist and onEntry reload the index from a player register.
 * onExit advances the index and writes it back, so the register carries the position between
 * pieces. Entry, validity and the next-state choice all compare that index with the map size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VamPlayAllState extends SubtitleSelectionState {
	
	/**
	 * Position in the sequence; -1 means unknown and causes a reload from the register.
	 */
	int currVAMIndex = 0;
	boolean lastVAMPlayed = false;
	/**
	 * Maps each Integer index to its playlist name.
	 */
	HashMap vamPlayAllMap = new HashMap();
	private String suffix = "";
	private String groupID = "";
	private boolean playAllFromButton = false;
	/**
	 * When true, onExit keeps the current index instead of advancing it.
	 */
	private boolean blockExitIncrement = false;	
	protected long start_time;
  	
	public VamPlayAllState(String playbackStateName)
	{
		super(playbackStateName);
		if (ProjectConfig.IS_VAM_NO_MENU_DISC) {
			requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
		}
		else if (ProjectConfig.CAN_PLAY_3D && ProjectConfig.ALL_VAM_3D) {
			requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
		}
		else {
            requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
        }
		persistPlayerChanges = false;
		
		// Runs with the index at 0 and an empty group, so a different group takes effect only when
		// updatePlaylistMap runs again.
		updatePlaylistMap();
	}
	
	/**
	 * Save current subtitles on changes so they can used again as next state or on next start of this one.
	 */
	public void saveCurrentSubtitlesSettings(HashMap state)
	{
		// Acts only after media has started. When the player's subtitle number or flag differs
		// from the recorded ones, it records the new number and persists the stream to the state
		// map if persisting is enabled. It then calls onSubtitleChanged with the previous number
		// and dispatches onSubtitleChange.
		if (this.stateMediaStarted){
			PlaylistInfo currentPlaylist = getPlaylist();
			if (currentPlaylist != null && currentPlaylist.getSubtitleStreams().length > 0){
				int newSubtitle = MoviePlayer.getInstance().getSubtitle();
				int tempSubtitleSet = subtitleSet;
				if(newSubtitle != subtitleSet || subtitleFlagSet != MoviePlayer.getInstance().getSubtitleFlag()){
					Logger.logLevel("current subtite:" + newSubtitle +" subtitleSet:"+ subtitleSet, 50);
					subtitleSet = newSubtitle;
					if (currentPlaylist.getSubtitleStreams().length > 0 && persistPlayerChanges) {
						state.put("lastStream", "subtitle");
						state.put("subsSet", "YES");
						
						// Subtitle numbers are 1-based. For example, with 3 streams, subtitle 3
						// maps to element 2 and subtitle 4 is skipped.
						if (currentPlaylist.getSubtitleStreams().length >= subtitleSet) {
							persistSubtitleSettingsToStatemap(state ,currentPlaylist.getSubtitleStreams()[subtitleSet -1]);
						}
					}
					onSubtitleChanged (tempSubtitleSet);
					PresentationManager.getInstance().dispatchEvent(stateName,"onSubtitleChange");
				}
			}
		}
	}
	public boolean isValid()
	{	
		// A piece chosen on its own takes precedence, so play-all is not valid then.
		if (isStandaloneVAM() == true) return false;
		
		if (lastVAMPlayed) {
			return false;
        }
		
		// Valid while the index lies below the map size; for example, with 3 entries, index 2 is
		// valid and index 3 is not.
		if(  vamPlayAllMap.size() > 0 && currVAMIndex < vamPlayAllMap.size())
			return true;
		else
			return false;
	}
	
	/*
	 * Determines if it is a stand alone VAM or a VAM from VAM Play All
	 */
	private boolean isStandaloneVAM()
	{
		// A missing, empty or unresolvable name, or one starting with SF_PlayAll, counts as
		// play-all. Only a resolvable other name counts as standalone.
		String vamPieceName = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		if( vamPieceName == null || MenuUtility.findUgForCurrentLang(vamPieceName) == null || vamPieceName.equals(""))
			return false;
		
		if (vamPieceName.startsWith("SF_PlayAll")) return false;

		return true;
	}	
	
	protected PlaylistInfo getPlaylist()
	{
		// Reloads the index from the register when it is -1. An index with no map entry becomes
		// the text null through the string concatenation.
		setVAMIndexFromGPR(false);

		return MenuUtility.findUgForCurrentLang(vamPlayAllMap.get(new Integer(currVAMIndex))+"");	
	}
	
	public PlaylistInfo getCurrentPlaylist()
	{
		return getPlaylist();
	}
	
	public void setVAMIndexFromGPR(boolean forceupdate) {
		// Reads the register when the index is unknown or when forced to.
		if (currVAMIndex == -1 || forceupdate) {
			currVAMIndex = RegisterAccess2.getReg811();   // retrieve from gpr
        }
	}
	
	public void resetVAMIndex() {
		currVAMIndex = 0; 
	}
	
	public void updatePlaylistMap()
	{	
		PlaylistInfo pl = null;
		vamPlayAllMap.clear();
		
		// Probing order for the current index: _3D on 3D-capable players, then no suffix, then
		// _2D, then the menu language suffix. The first that resolves fixes the suffix for the
		// whole sequence.
		if(ProjectConfig.CAN_PLAY_3D){			
			suffix = "_3D";
			pl =  MenuUtility.findUgForCurrentLang("SF_PlayAll_"+groupID+ currVAMIndex + suffix);
		}

		
		if(pl == null){
			suffix = "";
			pl =  MenuUtility.findUgForCurrentLang("SF_PlayAll_"+groupID+ currVAMIndex + suffix);	
			if(pl == null){
				suffix = "_2D";
				pl =  MenuUtility.findUgForCurrentLang("SF_PlayAll_"+groupID+ currVAMIndex + suffix);	
			}
		}
		if(pl == null)
			pl =  MenuUtility.findUgForCurrentLang("SF_PlayAll_"+groupID+ currVAMIndex);	
		
		
		
		if( pl == null)
		{
			suffix = MenuUtility.getMenuLanguageSuffix();
			pl =  MenuUtility.findUgForCurrentLang("SF_PlayAll_"+groupID+ currVAMIndex + suffix);	
		}
		
		// For example, with an empty group, index 0 and _3D resolving only for 0 and 1, the map
		// becomes 0 to SF_PlayAll_0_3D and 1 to SF_PlayAll_1_3D, and the loop stops at 2.
		while(pl != null){
			vamPlayAllMap.put(new Integer(currVAMIndex), "SF_PlayAll_"+groupID+ currVAMIndex + suffix);	
			Logger.logLevel("playlist---------" + vamPlayAllMap.get(new Integer(currVAMIndex)), 50);
			
			pl = MenuUtility.findUgForCurrentLang("SF_PlayAll_"+groupID+ ++currVAMIndex + suffix);
		}
		
		// Forces the next getPlaylist or onEntry to take the index from the register.
		currVAMIndex = -1;
	}
	
	public void playlist_onMediaStart(Object mediaInfo,Object mediaStreamInfo)
  	{
		start_time = System.currentTimeMillis();
		// Records the playing piece, whose SF_PlayAll prefix keeps isStandaloneVAM false.
		PlaybackStateMachine.getInstance().putSetting("vamPieceName", getPlaylist().getName());
		super.playlist_onMediaStart(mediaInfo,mediaStreamInfo);
  	}
	
	public void playlist_onMediaEnd(Object mediaPlayerObject,Object instance)
	{
		// Reaching the last mapped index marks the sequence finished so that isValid turns false;
		// for example, with 3 entries this happens at index 2.
		if( currVAMIndex == vamPlayAllMap.size() -1)
		{
			lastVAMPlayed = true;
			vamExitPatching();
		}
		super.playlist_onMediaEnd(mediaPlayerObject, instance);
	}
	
	public String getPreferredNextState()
	{
		// Returns null while pieces remain, and also for a post-feature run not started from the
		// button. With the disclaimer-after option, it goes to previousState only when no dub card
		// is valid and the disclaimer has played; otherwise it returns null.
		if (isValid()) {
			return(null);
		} 
		else if(ProjectConfig.VAM_PLAY_ALL_POST_FEATURE && !(playAllFromButton)) {
			return (null);
		} 
		else if(ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM) {
			if(!hasValidVAMDubCard() && ProjectConfig.IS_VAM_DISCLAIMER_PLAYED)
				return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
			else
				return null;
		}
		return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
	}
	
	protected void onExit()
	{
		// When the piece did not complete, its media time is written to a register.
		if( !isCompleted)	
			 {
			 RegisterAccess2.setLong537(mediaTime);
			 }
		// The index is always written to the register, advanced unless blocked, so the next entry
		// resumes from there.
		if (blockExitIncrement == false) {
            currVAMIndex++;
        }
		RegisterAccess2.setReg811(currVAMIndex);
	}
	
	public void resetState() {
		currVAMIndex = 0;           // reset to make sure we start from beginning
		lastVAMPlayed= false;
		groupID = ""; // reset the variable which maintains the group id information
		playAllFromButton = false; // reset the play-all-from-button flag
		
		// A resolvable piece name is kept in vamPieceName_back before vamPieceName is cleared.
		String vamPieceName = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		if( vamPieceName != null && MenuUtility.findUgForCurrentLang(vamPieceName) != null && !vamPieceName.equals("")) {
			PlaybackStateMachine.getInstance().putSetting("vamPieceName_back", vamPieceName);
		}
		PlaybackStateMachine.getInstance().putSetting("vamPieceName", "");
		// The register is reset too, so a later reload starts at the beginning.
		RegisterAccess2.setReg811(currVAMIndex);
	}
	
	public void setPlayAllGroup(String gID) {
		groupID = gID;
	}
	public String getPlayAllGroup() {
		return groupID;
	}
	
	public void setPlayAllFromButton(boolean blPlayAll) {
		playAllFromButton = blPlayAll;
	}
	
	public boolean getPlayAllFromButton() {
		return playAllFromButton;
	}
	
	public void setBlockExitIncrement(boolean bool){
		blockExitIncrement = bool;
	}
	
	protected boolean onEntry() {
		// Reloads the index if unknown. Entry is refused when the index is one past the last
		// entry, for example 3 with 3 entries.
		setVAMIndexFromGPR(false);
		if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE && !(playAllFromButton)) {
			ProjectConfig.PREVIOUS_STATE_IS_FEATURE = false;
		}
		if (currVAMIndex == vamPlayAllMap.size()) {
			return false;
		}
		if(ProjectConfig.CAN_PLAY_3D == true)
		{
			try{DefaultPlatform.getInstance().reset();} catch(Throwable e) {}
		}
		/* set the time to zero */
		PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
		
		/* set the subtitle per movie */
		this.setVAMSubtitles(currVAMIndex);
		
		return super.onEntry();
	}
	
	protected void onPresented() {
		MenuUtility.restoreTrackSettings();
	}
	
	/**
	 * Keeps subtitle streams in the requested language; spa streams also match when cat is
	 * requested.
	 */
	protected List checkSubsLanguage(String lang, List subsList){
		List list = new ArrayList();
		for (int i = 0; i < subsList.size(); i++) {
			SubtitleStream subtitleStream = (SubtitleStream) subsList.get(i);
			if (subtitleStream.language.equals(lang) || (subtitleStream.language.equals("spa") && lang.equals("cat")))
				list.add((SubtitleStream) subsList.get(i));			
		}
		return list;
	}
	
	/**
	 * Same filter as for subtitles, applied to audio streams.
	 */
	protected List checkLanguage(String lang, List subsList){
		List list = new ArrayList();
		for (int i = 0; i < subsList.size(); i++) {
			AudioStream subtitleStream = (AudioStream) subsList.get(i);
			if (subtitleStream.language.equals(lang) || (subtitleStream.language.equals("spa") && lang.equals("cat")))
				list.add((AudioStream) subsList.get(i));			
		}
		return list;
	}
	
	/**
	 * spa subtitles match cat audio only when no cat subtitles exist; otherwise the subtitle and
	 * audio languages must be equal.
	 */
	protected boolean checkIfSubsMatchesAudio(SubtitleStream subtitleStream){
		if (subtitleStream.language.equals("spa") && 
				PlaybackStateMachine.getInstance().getAudioLanguage().equals("cat") && 
				!checkIfCatalanSubsExist()) {
					return true;
		}
		
		if (subtitleStream.language.equals(PlaybackStateMachine.getInstance().getAudioLanguage())) {
			return true;
		}
		else {
			return false;
		}
	}

}
