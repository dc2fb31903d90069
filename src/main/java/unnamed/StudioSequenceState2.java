/*
 * Plays studio cards one after another from a list of playlist names built from the menu language
 * and region. buildSequence fills the list, getPlaylist resolves the entry at sequenceIndex, and
 * onExit advances the index. isValid reports whether entries remain and resets everything once
 * they run out, so the next use rebuilds the list. The list is static and shared by all instances.
 * Japanese menus on non-UHD discs skip the sequence entirely.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class StudioSequenceState2	
extends	PlaybackState2
{

	/**
	 * -1 until buildSequence sets it to 0; onExit increments it after each card.
	 */
	int sequenceIndex = -1;
	/**
	 * Static list of playlist names shared by every instance; null means it must be rebuilt on
	 * next use.
	 */
	private static ArrayList playlistSequence;

	private static final long SECOND = 1000000000; //1sec

	public StudioSequenceState2( String _stateName )
	{
		super( _stateName );
	}

	protected PlaylistInfo	getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}
		// Assumes sequenceIndex is in range; start() only reaches this after onEntry has rejected
		// a missing list or an index past the end.
		return ( MenuUtility.findUgForCurrentLang( (String)playlistSequence.get(sequenceIndex) ) );
	}

	public void setSubtitle(HashMap settings) {
	
	}
	
	public boolean	isValid()
	{	
		String lang = ProjectConfig.currentMenuLanguage.substring(1);
		// Non-UHD Japanese menus never play the sequence; buildSequence returns early for the same
		// case.
		if((!ProjectConfig.IS_UHD) && lang.equals("jpn")){
			return false;
		}
			if (playlistSequence == null)
			{
				buildSequence();
			}
			// With two entries and sequenceIndex 2 after two exits, 2 < 2 is false, so the state
			// reports invalid and clears the list and index.
			boolean valid = sequenceIndex < playlistSequence.size();
			if (!valid)
			{
				resetState();
			}

			return valid;
	
	}

	protected void buildSequence()
	{
		String lang = ProjectConfig.currentMenuLanguage.substring(1);
		if((!ProjectConfig.IS_UHD) && lang.equals("jpn")){
			return;
		}
		// A new list on each build; names added by earlier builds are dropped.
		playlistSequence = new ArrayList();
		PlaylistInfo tempPi;
		String region = ProjectConfig.currentMenuRegion;
		// Region "CAN" looks up the "TM" cards, Kazakh uses Russian, and Catalan uses Spanish with
		// region "CS".
		if(region.equals("CAN"))
		region = "TM";
		if(lang.equals("kaz") ){
			lang = "rus";
		}
		if(lang.equals("cat")){
			lang="spa";
			region="CS";
	}
		
		//ADES
		if(ProjectConfig.ADES_Selected && ProjectConfig.isEuropeanTerritoryRelease){
			
			// For ADES on a European release only Studio_eng_ADES is queued, skipping the language
			// and region chain below.
			tempPi = MenuUtility.findUgForCurrentLang("Studio_eng_ADES");
			if(tempPi != null){
				addPLtoSequence(tempPi);
			}
		}
		else {
			// no studio card for Japanese on UHD
			if((lang.equals("jpn") && ProjectConfig.IS_UHD == true)){
				
			}
			else{
				//lang_region -> lang_d (audio) -> eng
				if(! addPLtoSequence(MenuUtility.findUgWithSuffix("Studio_", lang, region))){
					if(region.equals("DM")){
						PlaylistInfo temp1 = MenuUtility.findUgWithSuffix("Studio_", lang, 
								MenuUtility.getLangCode(lang, true));
						PlaylistInfo temp2 = MenuUtility.findUgWithSuffix("Studio_", lang, 
								MenuUtility.getLangCode(lang, false));
						if((temp1 == null) && (temp2 != null)){
							addPLtoSequence(temp2);
						}
						else if((temp2 == null) && (temp1 != null)){
							addPLtoSequence(temp1);
						}
						else if(! ProjectConfig.IS_UHD)
							addPLtoSequence(MenuUtility.findUgWithSuffix("Studio_", "eng", MenuUtility.getLangCode("eng", true)));
					}
				}
			}
		}
		// && binds tighter than ||, so the IPR card follows for UHD French with region CF, or for
		// Spanish with region LS (including Catalan mapped to spa/CS only if region is LS).
		if(	(ProjectConfig.IS_UHD && lang.equals("fra") && region.equals("CF")) ||
				(lang.equals("spa")) && region.equals("LS") ){
				addPLtoSequence(MenuUtility.findUgForCurrentLang("IPR_"+lang));
			}
		
		// Index 0 even when nothing was added, so isValid then sees 0 < 0 and reports the sequence
		// as done.
		sequenceIndex = 0;
	}
	
	/**
	 * Stores only the playlist name, which getPlaylist resolves again later; the return value
	 * drives the fallback chain in buildSequence.
	 */
	private boolean addPLtoSequence(PlaylistInfo tempPi){
		if(tempPi != null){
			playlistSequence.add(tempPi.getName());
			return true;			
		}
		return false;
	}

	protected void	onExit()
	{
		// Advances before the completion check; a card that did not play to the end resets the
		// whole sequence instead of moving to the next one.
		sequenceIndex++;
		if (!isCompleted)
		{
			resetState();
		}
	}

	public void resetState()
	{
		sequenceIndex = -1;
		playlistSequence = null;
	}
	protected boolean	onEntry()
	{
			// Rejects entry with no list or an exhausted index, which makes start() move on or
			// exit without calling getPlaylist.
			if (playlistSequence == null || sequenceIndex >= playlistSequence.size()){
				return false;
			}
			// Each card starts from time zero: both the mediaTime setting and the long register
			// are cleared.
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
			RegisterAccess2.setLong518(0);
			return true;
	}

	/**
	 * Returns the shared static list itself, or null after a reset.
	 */
	public static ArrayList getPlaylistSequence()
	{
		return playlistSequence;
	}

	public void	start()
	{
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;

			// Same flow as the base start: onEntry gates playback, and only then is getPlaylist
			// resolved and played.
			if ( (!onEntry() ) || (getPlaylist() == null) )
			{
				// if the onEntry method has returned false, or the playlist
				// is not available
				if (autoMoveToNextState)
				{
					PlaybackStateMachine.getInstance().moveToNextState();
				}
				else
				{
					exitState();
				}
			}
			else
			{
			PlaylistInfo playlist = getPlaylist();

				// setup the default subtitle flag for the state
				subtitleFlagSet = PlaybackStateMachine.getInstance().getSubtitleFlag();
			
				// setup the default subtitle and audio settings for the state
				PlaybackStateMachine.getInstance().applyCurrentSettings();

				playlist = getPlaylist();
				isCompleted = false;
				mediaTime = 0;

				PresentationManager.getInstance().dispatchEvent(stateName, "onStateStart");
				
				// play the playlist
				listener.attach(this);
				
				Logger.log("PlaybackState.start: " + playlist.getPlaylist().name);
				if (startMark > 0)
				{

					MoviePlayer.getInstance().startPlaylistAtMark(playlist, startMark);
				}
				else
				{
					if ((startTime <= 0)) 
					{
						MoviePlayer.getInstance().startPlaylist(playlist);
					}
					else
					{
						//
						// Avoid going to a time too close to the end
						//

						long endTime = getLength() - SECOND*2;
						// Clamp example: length 10s and startTime 9s start at 8s; lengths under
						// two seconds start at 0.
						if (startTime > endTime)
						{
							startTime = endTime;
							if (startTime < 0)
							{
								startTime = 0;
							}
						}

						MoviePlayer.getInstance().startPlaylistAtTime(playlist, startTime);
				}
			}


			}
		
		

	}
}
