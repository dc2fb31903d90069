/*
 * Playback state for the main feature: it chooses the playlist, restores or resets a resume time
 * and saved menu navigation on entry, and records progress or completion in RegisterAccess2
 * registers on exit. The episode comes from the state machine's EPISODE_NAME_KEY setting and falls
 * back to the registry's current title. When playback completes with isReg806 true,
 * getPreferredNextState either hands off to DUB_CARD or advances EPISODE_NAME_KEY and returns
 * MAIN_FEATURE again, so episodes chain. Registers 808 and 815 carry episode type numbers, and 518
 * and 556 carry media times, between these calls.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

public class MainFeatureState extends FeaturePlaybackState {
	public MainFeatureState(String name) {
		super(name);
		requiredTitle = ProjectConfig.TITLES_OFFSET + 1;
	}

	/**
	 * Recap example: when getReg807() returns 3 and the playlist is named "ep2", a title
	 * "ep2_recap" that has a playlist replaces it; in every other case the episode's own playlist
	 * is returned.
	 */
	protected PlaylistInfo getPlaylist() {
		String currentEpisode = (String)PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY);
		PlaylistInfo playlist = null;
		
		if (currentEpisode == null)
			playlist = PlaylistRegistry.getInstance().getCurrentTitle().getPlaylist();
		else
			playlist = PlaylistRegistry.getInstance().findTitle(currentEpisode).getPlaylist();
		
		if (RegisterAccess2.getReg807() == 3)
		{
		EpisodeInfo episode = PlaylistRegistry.getInstance().findTitle(playlist.getName() + "_recap");
		if (episode != null)
		{
			PlaylistInfo featureSequence = episode.getPlaylist();
			if (featureSequence != null) {
				Logger.log(featureSequence.getName());
			return featureSequence;
			}
		}
		}
		
		return playlist;
	}
	
	public boolean isValid() {
		return true;
	}
	
	protected boolean onEntry() {
		//set the mediaTime register appropriately
		//set the currently playing disc/title registers
		VamState.VamNameAtStart = "";
		
		// Copies the saved navigation back into new live collections, then clears and nulls the
		// saved copies, so the restore happens once per save.
		if ((MenuUtility.savedHistory!=null)) {
			MenuUtility.menuHistory = new LinkedList<String>(MenuUtility.savedHistory);
			MenuUtility.menuSelectionMap = new HashMap<String,String>(MenuUtility.savedSelections);
			MenuUtility.currentMenuId = MenuUtility.savedMenuId;
			MenuUtility.lastButtonId = MenuUtility.savedButtonId;
			MenuUtility.savedHistory.clear();
			MenuUtility.savedSelections.clear();
			MenuUtility.savedHistory = null;
			MenuUtility.savedSelections = null;
			MenuUtility.savedMenuId = "";
			MenuUtility.savedButtonId = "";
		}

		// Picks the starting time. With isReg806, it resumes from long556 and copies reg815 into
		// reg808. A pending exit only clears its flag. Otherwise the time starts at 0.
		if(RegisterAccess2.isReg806()) {
			RegisterAccess2.setLong518(RegisterAccess2.getLong556());
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(RegisterAccess2.getLong556()));
			RegisterAccess2.setReg808(RegisterAccess2.getReg815());
		}
		else if(MenuUtility.pendingExit) {
			MenuUtility.pendingExit = false;
		}
		else {
			RegisterAccess2.setLong518(0);
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
		}

		
		EpisodeInfo currentEpisode = PlaylistRegistry.getInstance().findTitle((String)PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY));

		if (currentEpisode == null)
			currentEpisode = PlaylistRegistry.getInstance().getCurrentTitle();

		// Keeps the stored time only when reg808 already matches this episode's type code or
		// upscaleDone forces it; a time of 0 or less leaves mediaTime as set above, and a mismatch
		// restarts from zero.
		if((currentEpisode.getTypeCode() == RegisterAccess2.getReg808()) || MenuUtility.upscaleDone)
		{
			MenuUtility.upscaleDone = false;
		
			RegisterAccess2.setReg808(currentEpisode.getTypeCode());
			long mediaTime = RegisterAccess2.getLong518();
			if(mediaTime>0)
				PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(mediaTime));
		}
		else
		{
			startMediaTimeFromBeginning(currentEpisode);
		}
		
		if(RegisterAccess2.isReg806())
			MenuUtility.skipIntro = false;
		RegisterAccess2.setReg550(false);
		setChapterPoint();
		return true;
	}	
	
	private void startMediaTimeFromBeginning(EpisodeInfo currentEpisode)
	{
		RegisterAccess2.setReg616(currentEpisode.getIdCode());
		RegisterAccess2.setReg517((short)currentEpisode.getPlaylist().getId());
		RegisterAccess2.setReg808(currentEpisode.getTypeCode());
		RegisterAccess2.setLong518(0);
		PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
	}
	
	/**
	 * Consumes the one-shot startMark setting; when it is absent the mark is 0, and a value whose
	 * text is not an integer makes parseInt throw.
	 */
	private void setChapterPoint()
	{
		Object mt =  PlaybackStateMachine.getInstance().removeSetting("startMark");
		if (mt != null)
		{
			startMark = Integer.parseInt(mt.toString()); 
		}
		else
			startMark = 0;
	}

	protected void onMarkReached(int calltype) {
	}
	

	protected void onPresented() {
		RegisterAccess2.setReg513(true);
		RegisterAccess2.setReg517((short)getPlaylist().getId());
		if(RegisterAccess2.isReg806())
			RegisterAccess2.setReg815(RegisterAccess2.getReg808());
	}	

	public PlaylistInfo getCurrentPlaylist() {
		return getPlaylist();
	}
	
	protected void onExit() {
		if(RegisterAccess2.isReg806()) {
			RegisterAccess2.setLong518(RegisterAccess2.getLong556());
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(RegisterAccess2.getLong556()));
		}
		// When playback completes under isReg806 on the last episode, this resets the registers,
		// zeroes 808, 815 and 556 and sets trivia pending. Other completions zero the times, and
		// without isReg806 they mark a scene selection pending.
		if(isCompleted) {
			byte episodeNumber = RegisterAccess2.getReg808();
			
			if(ProjectConfig.TEMPLATE_TYPE == 3)
				MenuUtility.setEpisodeFromChapter();
			
			if(RegisterAccess2.isReg806() && episodeNumber == PlaylistRegistry.getInstance().getCurrentLastNumber())
			{
				RegisterAccess2.resetRegisters();
				RegisterAccess2.setReg808((byte)0);
				RegisterAccess2.setReg815((byte)0);
				RegisterAccess2.setLong556(0);
				MenuUtility.setTriviaPending(true);
			}			
			else{
				if(RegisterAccess2.isReg806())
					RegisterAccess2.setLong556(0);
				RegisterAccess2.setLong518(0);
				
				if(!RegisterAccess2.isReg806())
					SceneMenuState.selectionPending = true; 
			}
				
		}
		else
		{
			// On an interrupted exit, the current mediaTime is saved unless dubbed mode blocks it;
			// for long556, a hidden overlay also blocks it.
			if(!MenuUtility.dubbedMode && !MenuUtility.hideOverlay && RegisterAccess2.isReg806())
				RegisterAccess2.setLong556(mediaTime);
			if(!MenuUtility.dubbedMode)
				RegisterAccess2.setLong518(mediaTime);
		}
	}	

	
	public String getPreferredNextState() {
		if (isCompleted && RegisterAccess2.isReg806()) {
			if (((PlaylistSequenceState)PlaybackStateMachine.getInstance().getState("DUB_CARD")).isValid())
				return "DUB_CARD";


			// Example: reg808 = 2 gives next type 3. If main title 3 is on the current disc, it
			// becomes EPISODE_NAME_KEY, title 2 becomes the previous name, reg815 becomes 3 and
			// MAIN_FEATURE re-enters. A null return means no preference.
			byte currentEpisodeType = RegisterAccess2.getReg808();
			int nextEpisodeType = currentEpisodeType + 1;
			EpisodeInfo previousEpisode = PlaylistRegistry.getInstance().getMainTitle(currentEpisodeType);
			EpisodeInfo currentEpisode = PlaylistRegistry.getInstance().getMainTitle(nextEpisodeType);
			
			if ((currentEpisode != null) && currentEpisode.isCurrentDisc()) {
				Logger.log(currentEpisode.getName());
				if (previousEpisode != null)
					PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.PREV_EPISODE_NAME_KEY, previousEpisode.getName());
				PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, currentEpisode.getName());
				RegisterAccess2.setReg815((byte)nextEpisodeType);
				return "MAIN_FEATURE";  
			}

		}
		else if(isCompleted && !RegisterAccess2.isReg806())
			((PlaylistSequenceState)PlaybackStateMachine.getInstance().getState("DUB_CARD")).resetState();
		return null;
	}
	
	public void playlist_onMediaEnd(Object source, Object data) {
		// Sets PREVIOUS_STATE_IS_FEATURE before delegating, except under isReg806 when the ended
		// episode is not the last one.
		byte episodeNumber = RegisterAccess2.getReg808();
		if(RegisterAccess2.isReg806()) {
			if(episodeNumber == PlaylistRegistry.getInstance().getCurrentLastNumber())
				ProjectConfig.PREVIOUS_STATE_IS_FEATURE = true;
		}
		else 
			ProjectConfig.PREVIOUS_STATE_IS_FEATURE = true;
		
		super.playlist_onMediaEnd(source,data);
	}
}
