/*
 * Plays one pre-dub card matching the main feature's current audio language and region, with a
 * fallback chain that ends at English. isValid or getPlaylist builds a static list of names, start
 * plays the entry at sequenceIndex, onExit advances it and resetState clears both. In
 * TEMPLATE_TYPE 3 it also chooses the next episode to hand to the main feature.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class DubCardState extends SubtitleSelectionState
{
	int sequenceIndex = -1;
	
	public DubCardState(String stateName)
	{
		super(stateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
	}


	protected PlaylistInfo getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}

		// Returns null for an index past the end or an empty list. The empty check also covers a
		// build that found no audio stream and left sequenceIndex at -1.
		if (sequenceIndex >= playlistSequence.size() || playlistSequence.size() == 0) {
            return null;
        }

        return MenuUtility.findUgForCurrentLang((String)playlistSequence.get(sequenceIndex));
		
	}

	public void setSubtitle(HashMap hm) {
	}

    public boolean isValid() 
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}

		boolean valid = sequenceIndex < playlistSequence.size();
        if (!valid) {
            resetState();
        }
     	return valid;	
    }

	static private ArrayList playlistSequence;
	static private final long SECOND = 1000000000L;

	/**
	 * Tries PreDub_ plus the language first and adds the region only if that fails, e.g.
	 * PreDub_zho then PreDub_zho_TM. With a null region only the first name is tried.
	 */
	protected PlaylistInfo getDubCardForLanguage(String language, String region, String version)
	{
		PlaylistInfo pl = MenuUtility.findUgForCurrentLang("PreDub_" + language);
		if (pl == null)
		{
			if(region == null)
				return pl;
			pl = MenuUtility.findUgForCurrentLang("PreDub_" + language + "_" + region);
		}
		return pl;
	}
	
	protected void buildSequence() 
	{
		playlistSequence = new ArrayList();
		
		PlaybackState2 main = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");

		MediaStream audio = PlaybackState2.getCurrentAudioStream(main);

		// With no current audio stream the list stays empty and sequenceIndex is left unchanged.
		if (audio == null)
			return;
		String audioLang = audio.language;
		String audioRegion = audio.streamLanguageRegion;
		String menuLang = ProjectConfig.currentMenuLanguage;
		String menuRegion = ProjectConfig.currentMenuRegion;
		String version = MenuUtility.getCurrentVersion();
		int chineseStreamCount = 0;

		// Counts how many of the zho streams with region TM and SM the feature carries, from 0 to
		// 2.
		if (main.hasAudioStreamWithRegion("zho","TM"))
			chineseStreamCount++;
		if (main.hasAudioStreamWithRegion("zho","SM"))
			chineseStreamCount++;

		// Taken only for zho audio in SM or TM when exactly one of those streams exists. The menu
		// region is then preferred when the menu is _zho, its region differs from the audio's and
		// it is not CAN. Example: zho/TM audio with a _zho menu in SM tries PreDub_zho, then
		// PreDub_zho_SM.
		if (audioLang.equals("zho") && (audioRegion.equals("SM") || audioRegion.equals("TM"))
				&& (chineseStreamCount == 1  ))
		{
			if (!menuRegion.equals(audioRegion) && menuLang.equals("_zho") && !menuRegion.equals("CAN"))	
				addPLtoSequence(getDubCardForLanguage(audioLang, menuRegion, version));
			else
				addPLtoSequence(getDubCardForLanguage(audioLang, audioRegion, version));
		}
		else
		{
			// A _fra menu replaces the audio language and region with the menu's own, minus the
			// leading underscore.
			if(ProjectConfig.currentMenuLanguage.equals("_fra"))
			{
				audioLang = ProjectConfig.currentMenuLanguage.substring(1);
				audioRegion = ProjectConfig.currentMenuRegion;
			}
			// Stops at the first hit: the audio region, then getLangCode(lang, true), then
			// getLangCode(lang, false), then PreDub_eng with no region.
			if (!addPLtoSequence(getDubCardForLanguage(audioLang, audioRegion, version)))
			{
				if (!addPLtoSequence(getDubCardForLanguage(audioLang, MenuUtility.getLangCode(audioLang, true), version)))
				{		
	        			if (!addPLtoSequence(getDubCardForLanguage(audioLang, MenuUtility.getLangCode(audioLang, false),version)))
					{
						addPLtoSequence(getDubCardForLanguage("eng", null,version));
					}
				}
			}
		}
		
		sequenceIndex = 0;
	}
	
	private boolean addPLtoSequence(PlaylistInfo pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}
	

    protected void onExit() {
        sequenceIndex++;
        if (!isCompleted) {
            resetState();
        }
    }

	public void resetState()
	{
		sequenceIndex = -1;
		playlistSequence = null;
	}
	
	protected boolean onEntry() {
       
		if (playlistSequence == null || sequenceIndex >= playlistSequence.size()) 
		{
			return false;
		}
		
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        RegisterAccess2.setLong518(0L);
        return true;
    }

	public static ArrayList getPlaylistSequence() 
	{
		return playlistSequence;
	}
 	   
	public void start()
	{
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;
		
		if (!onEntry() || getPlaylist() == null)
		{
			if (autoMoveToNextState)
			{
				PlaybackStateMachine.getInstance().moveToNextState();
			}
			else
			{
				exitState();
			}
			return;
		}

        getPlaylist();
		subtitleFlagSet = PlaybackStateMachine.getInstance().getSubtitleFlag();
		// Set settings
		PlaybackStateMachine.getInstance().applyCurrentSettings();
        	PlaylistInfo playlist = getPlaylist();
		isCompleted = false;
        	mediaTime = 0L;
        	PresentationManager.getInstance().dispatchEvent(stateName, "onStateStart");
		listener.attach(this);

			Logger.log("PlaybackState.start: " + playlist.getPlaylist().name);
	        if (startMark <= 0)
        	{
                	if (startTime <= 0L)
	                {
        	        	MoviePlayer.getInstance().startPlaylist(playlist);
	        	}
        		else
                	{
				// Ensure that we're not going to try playing beyond the end of the playlist
				long maxStart = getLength() - SECOND * 2;
				if (startTime > maxStart)
				{
					startTime = maxStart;
					if (startTime < 0L)
					{
						startTime = 0;
					}
				}
                		MoviePlayer.getInstance().startPlaylistAtTime(playlist, startTime);
		        }
        }
        else
	    {
				MoviePlayer.getInstance().startPlaylistAtMark(playlist, startMark);
	    }
	}

   /**
    * In TEMPLATE_TYPE 3 the answer comes from prepareNextEpisode and may be null; other templates
    * use the parent's choice.
    */
   public String getPreferredNextState() {
        if (ProjectConfig.TEMPLATE_TYPE == 3) {
            return prepareNextEpisode(true);
        }

        return super.getPreferredNextState();
    }

    /**
     * Acts only when isReg806 is true. The next episode number is the getReg808 value plus one (2
     * gives 3), and that episode is used only if it exists, the number is above 1 and it is on the
     * current disc. Its name is then stored under EPISODE_NAME_KEY; null is returned in every
     * other case, including when moveToMainFeature is false.
     */
    public String prepareNextEpisode(boolean moveToMainFeature) {
        if (RegisterAccess2.isReg806()) {
            int currentEpisodeNumber = RegisterAccess2.getReg808() + 1;
            EpisodeInfo nextEpisode = PlaylistRegistry.getInstance()
                    .getMainTitle(currentEpisodeNumber);
                if (nextEpisode != null && currentEpisodeNumber>1 &&
                        nextEpisode.isCurrentDisc()) {
                PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY,
                        nextEpisode.getName());
                if (moveToMainFeature) {
                    return "MAIN_FEATURE";
                }
            }
        }
        return null;
    }
}
