/*
 * Plays a run of commentary and studio playlists one at a time, chosen from the current menu
 * language and region. isValid or getPlaylist builds the list of playlist names on first use.
 * start plays the entry at sequenceIndex, and onExit advances the index so the next isValid and
 * start pair moves on to the following entry. The name list is static and so shared by every
 * instance, while sequenceIndex belongs to the instance; resetState clears both. onEntry reads the
 * list without building it, so isValid or getPlaylist must run before start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioCommentaryState extends PlaybackState2
{
	/**
	 * Position in playlistSequence of the entry to play: -1 until buildSequence sets it to 0, and
	 * equal to the list size once every entry has been played.
	 */
	int sequenceIndex = -1;
	
	public AudioCommentaryState(String stateName)
	{
		super(stateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
	}


	/**
	 * Builds the list if needed, then resolves the name at sequenceIndex for the current language.
	 * start reaches this only after onEntry has confirmed that the index is below the list size.
	 */
	protected PlaylistInfo getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}

		return MenuUtility.findUgForCurrentLang((String)playlistSequence.get(sequenceIndex));
		
	}

	/**
	 * Ignores the map, so subtitle settings passed to this state have no effect.
	 */
	public void setSubtitle(HashMap hm) {
	}

    /**
     * Valid while sequenceIndex still points inside the list; when it does not, including right
     * after a build that added nothing, the shared state is reset so the next check rebuilds it.
     * For TEMPLATE_TYPE 3 the state is also invalid when the getReg808 value is nonzero and
     * differs from the registry's current last number, e.g. 4 against 6; a value of 0 never blocks
     * it.
     */
    public boolean isValid() 
	{
		ProjectConfig.currentMenuLanguage.substring(1);

		if (playlistSequence == null)
		{
			buildSequence();
		}

		boolean valid = sequenceIndex < playlistSequence.size();
        if (!valid) {
            resetState();
        }
        if (ProjectConfig.TEMPLATE_TYPE == 3) {
            byte reg808 = RegisterAccess2.getReg808();
            if (reg808 != PlaylistRegistry.getInstance().getCurrentLastNumber()
                    && reg808 != 0) {
                valid = false;
            }
        }
     	return valid;	
    }

	/**
	 * Playlist names in play order, shared by all instances and by getPlaylistSequence callers;
	 * null until built and again after resetState.
	 */
	static private ArrayList playlistSequence;
	/**
	 * One second in the units that start uses to compare startTime with getLength.
	 */
	static private final long SECOND = 1000000000L;

	/**
	 * Rebuilds the list from scratch, using the menu language without its first character, e.g.
	 * _spa becomes spa. Some pairs are remapped before any lookup: region CAN becomes TM, kaz
	 * becomes rus, cat becomes spa in region CS, and nai becomes eng in region DM. Commentary
	 * entries are appended before studio entries.
	 */
	protected void buildSequence() 
	{
        String myUg = ProjectConfig.currentMenuLanguage
				.substring(1);
        playlistSequence = new ArrayList();
        String region = ProjectConfig.currentMenuRegion;
        if (region.equals("CAN")) {
            region = "TM";
        }
        if (myUg.equals("kaz"))
            myUg = "rus";
        if (myUg.equals("cat")) {
            region = "CS";
            myUg = "spa";
        }
        if (myUg.equals("nai")) {
            region = "DM";
            myUg = "eng";
        }

        PlaylistInfo pl;
        if (ProjectConfig.isBingeTemplate) {
            
                if (ProjectConfig.StudioType == 2)
                {
                    // Lookup pattern used throughout: the prefix, language and region are tried
                    // first. Only when that finds nothing and the region is DM are the two
                    // getLangCode variants tried, and one is added only if exactly one of them
                    // exists. Example: spa in DM with only the getLangCode(spa, false) variant
                    // present adds that variant; if both or neither exist, nothing is added.
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                            "ML_Audio_Comm_", myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "ML_Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "ML_Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        }
                    }
                } else {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                            "Audio_Comm_", myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        }
                    }
                }
        
                // Skipped on VAM discs. With ADES selected on a European territory release only
                // Studio_eng_ADES is tried; otherwise a Studio_ playlist is looked up for every
                // language except jpn.
                if (!ProjectConfig.IS_VAM_DISC) {
                    if (ProjectConfig.ADES_Selected
                            && ProjectConfig.isEuropeanTerritoryRelease) {
                        if ((pl = MenuUtility
                                .findUgForCurrentLang("Studio_eng_ADES")) != null) {
                            addPLtoSequence(pl);
                        }
                    } else if (!myUg.equals("jpn")) {
                        if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                                "Studio_", myUg, region)) && region.equals("DM")) {
                            PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                    "Studio_", myUg, MenuUtility.getLangCode(
                                            myUg, true));
                            PlaylistInfo playlist1 = MenuUtility
                                    .findUgWithSuffix("Studio_", myUg,
                                            MenuUtility.getLangCode(myUg, false));
                            // When both DM variants or neither exist, non-UHD discs fall back to
                            // the English Studio_ playlist under getLangCode(eng, true).
                            if (playlist == null && playlist1 != null) {
                                addPLtoSequence(playlist1);
                            } else if (playlist1 == null && playlist != null) {
                                addPLtoSequence(playlist);
                            } else if (!ProjectConfig.IS_UHD) {
                                addPLtoSequence(MenuUtility.findUgWithSuffix(
                                        "Studio_", "eng", MenuUtility
                                                .getLangCode("eng", true)));
                            }
                        }
                    }
                }
                if (ProjectConfig.IS_UHD && (myUg.equals("fra") && region.equals("CF")) || (myUg.equals("spa") && region.equals("LS")) ) {
                    addPLtoSequence(MenuUtility
                            .findUgForCurrentLang("IPR_" + myUg));
                }
        } else {
            if (ProjectConfig.IS_UHD) {
                if (ProjectConfig.StudioType == 2)
                {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                            "ML_Audio_Comm_", myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "ML_Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "ML_Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        }
                    }
                } else {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                            "Audio_Comm_", myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        }
                    }
                }

                if (ProjectConfig.ADES_Selected
                        && ProjectConfig.isEuropeanTerritoryRelease) {
                    if ((pl = MenuUtility
                            .findUgForCurrentLang("Studio_eng_ADES")) != null) {
                        addPLtoSequence(pl);
                    }
                } else if (!myUg.equals("jpn") || !ProjectConfig.IS_UHD) {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix("Studio_",
                            myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "Studio_", myUg,
                                MenuUtility.getLangCode(myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "Studio_", myUg, MenuUtility.getLangCode(myUg,
                                        false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        } else if (!ProjectConfig.IS_UHD) {
                            addPLtoSequence(MenuUtility.findUgWithSuffix(
                                    "Studio_", "eng", MenuUtility.getLangCode(
                                            "eng", true)));
                        }
                    }
                }
            }
            // TEMPLATE_TYPE 3 runs the commentary and studio lookups again; on a UHD disc these
            // entries are appended after those added by the block above.
            if (ProjectConfig.TEMPLATE_TYPE == 3) {
                if (ProjectConfig.StudioType == 2)
                {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                            "ML_Audio_Comm_", myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "ML_Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "ML_Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        }
                    }
                } else {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix(
                            "Audio_Comm_", myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "Audio_Comm_", myUg, MenuUtility.getLangCode(
                                        myUg, false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        }
                    }
                }
                

                if (ProjectConfig.ADES_Selected
                        && ProjectConfig.isEuropeanTerritoryRelease) {
                    if ((pl = MenuUtility
                            .findUgForCurrentLang("Studio_eng_ADES")) != null) {
                        addPLtoSequence(pl);
                    }
                } else if (!myUg.equals("jpn") || !ProjectConfig.IS_UHD) {
                    if (!addPLtoSequence(MenuUtility.findUgWithSuffix("Studio_",
                            myUg, region))
                            && region.equals("DM")) {
                        PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                                "Studio_", myUg,
                                MenuUtility.getLangCode(myUg, true));
                        PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                                "Studio_", myUg, MenuUtility.getLangCode(myUg,
                                        false));
                        if (playlist == null && playlist1 != null) {
                            addPLtoSequence(playlist1);
                        } else if (playlist1 == null && playlist != null) {
                            addPLtoSequence(playlist);
                        } else if (!ProjectConfig.IS_UHD) {
                            addPLtoSequence(MenuUtility.findUgWithSuffix(
                                    "Studio_", "eng", MenuUtility.getLangCode(
                                            "eng", true)));
                        }
                    }
                }
            } else {
                // For other templates only a studio playlist is added, and only on non-UHD discs,
                // since both branches test IS_UHD.
                if (!ProjectConfig.IS_UHD // UHDs already did this
                        &&  (ProjectConfig.ADES_Selected
                        && ProjectConfig.isEuropeanTerritoryRelease)) {
                    if ((pl = MenuUtility
                            .findUgForCurrentLang("Studio_eng_ADES")) != null) {
                        addPLtoSequence(pl);
                    }
                } else if (!myUg.equals("jpn") && !ProjectConfig.IS_UHD
                        && !addPLtoSequence(MenuUtility.findUgWithSuffix(
                                "Studio_", myUg, region))
                        && region.equals("DM")) {
                    PlaylistInfo playlist = MenuUtility.findUgWithSuffix(
                            "Studio_", myUg, MenuUtility
                                    .getLangCode(myUg, true));
                    PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(
                            "Studio_", myUg, MenuUtility
                                    .getLangCode(myUg, false));
                    if (playlist == null && playlist1 != null) {
                        addPLtoSequence(playlist1);
                    } else if (playlist1 == null && playlist != null) {
                        addPLtoSequence(playlist);
                    } else if (!ProjectConfig.IS_UHD) {
                        addPLtoSequence(MenuUtility.findUgWithSuffix("Studio_",
                                "eng", MenuUtility.getLangCode("eng", true)));
                    }
                }
            }
        }
		// Set even when nothing was added, so isValid then sees 0 < 0 and resets the state.
		sequenceIndex = 0;
	}
	
	/**
	 * Appends a found playlist's name; the returned flag tells callers whether to try the next
	 * fallback.
	 */
	private boolean addPLtoSequence(PlaylistInfo pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}
	

    /**
     * Each exit moves to the next entry. If isCompleted is still false, the whole sequence is
     * dropped so that the next visit rebuilds it from the start.
     */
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
	
	/**
	 * Refuses entry when no list exists or every entry has been played. Otherwise it zeroes the
	 * stored mediaTime setting and the value written by setLong518 before playback.
	 */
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
 	   
	/**
	 * If onEntry refuses or the current name no longer resolves, the state is left at once:
	 * through moveToNextState when autoMoveToNextState is set, otherwise through exitState.
	 * Otherwise playback starts from startMark when it is positive, else from startTime when that
	 * is positive, else from the beginning.
	 */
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
				// Example: a 10 second playlist gives maxStart 8 seconds, so a startTime of 9
				// seconds starts at 8. Under 2 seconds, maxStart is negative and the start is
				// clamped to 0.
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

}
