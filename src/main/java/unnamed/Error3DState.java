/*
 * Plays an error card when the disc is flagged as 3D but the player cannot play 3D. The state
 * applies only when isValid sees that combination. start() asks onEntry and getPlaylist whether
 * there is anything to play. If not, it moves the state machine on or exits. Otherwise it applies
 * the current settings, attaches the listener and starts the card from a mark, a clamped time or
 * the beginning. getPlaylist picks the card by menu language, falling back to region-specific and
 * then English names.
 */
package unnamed;

import java.util.HashMap;

public class	Error3DState
extends	SubtitleSelectionState
{
	/**
	 * Value of one second in the units of getLength() and startTime; SECOND*2 keeps a timed start
	 * at least two seconds before the end.
	 */
	private static final long SECOND = 1000000000L;

	public Error3DState(	String	_stateName	)
	{
			super( _stateName );
	}

	protected PlaylistInfo getPlaylist()
	{

		if(!MenuUtility.ignoreKeys){} 
		// Drops the first character of the menu language setting; the rest is compared against
		// three-letter codes such as "kaz" and "cat" below.
		String lang = ProjectConfig.currentMenuLanguage.substring(1);

		String region = ProjectConfig.currentMenuRegion;
		// Region "DM" is replaced by the code getLangCode derives from the language, with the flag
		// true only when the project type is 1.
		if(ProjectConfig.currentMenuRegion.equals("DM") == true){
			region = MenuUtility.getLangCode(lang, (MenuUtility.getProjectType() == 1));
		}
		// Kazakh and Catalan menus reuse the Russian and Spanish cards, since the lookups below
		// are built from lang.
		if(lang.equals("kaz") ){
			lang = "rus";
		}
		if(lang.equals("cat")){
			lang="spa";
		}
		// Lookup order is the language card, then language plus region, then English. For example,
		// lang "cat" with region "CS" tries Error_3D_Card_spa, then Error_3D_Card_spa_CS, then
		// Error_3D_Card_eng.
		PlaylistInfo card = MenuUtility.findUgForCurrentLang("Error_3D_Card_"+lang );
			if((card == null )){
					card = MenuUtility.findUgForCurrentLang("Error_3D_Card_"+lang+"_"+region );
			}
			if(card == null ){
				// fall back to the English card
				card = MenuUtility.findUgForCurrentLang("Error_3D_Card_eng" );
			}
			return card;
	}

	public boolean	isValid()
	{
		Logger.logLevel("check 3D ability", 50);
		
		boolean isTrue = false;
		// The platform's onPlaybackStart hook runs on every validity check, before the flags are
		// read.
		DefaultPlatform.getInstance().onPlaybackStart();
		// True only for a 3D disc on a player whose CAN_PLAY_3D flag is false.
		isTrue = (ProjectConfig.IS_3D_DISC && (!ProjectConfig.CAN_PLAY_3D));
 		
		return isTrue;
	}

	public void	start()
	{
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;

			// onEntry runs first; getPlaylist is only consulted when it returns true, and a null
			// card means nothing is played.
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
						// Clamp example: length 10s and startTime 9s give endTime 8s, so play
						// starts at 8s; a 1s playlist gives endTime -1s, which becomes 0.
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

	/**
	 * Empty override: subtitle settings passed to this state are ignored.
	 */
	public void setSubtitle(HashMap settings) {
		
	}
}
