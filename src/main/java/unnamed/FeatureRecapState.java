/*
 * Plays one episode title, chosen from the stored episode name, and swaps in a title named after
 * its playlist with a "_recap" suffix when register 807 reads 3. On entry it sets the start time:
 * it resumes from long 556 when reg 806 is set, otherwise it starts at zero. If the title's type
 * code differs from reg 808, it starts fresh through startMediaTimeFromBeginning. onPresented sets
 * up audio and writes the playing playlist's id into reg 517, and onExit saves or clears the
 * resume times depending on isCompleted. Under reg 806, getPreferredNextState then moves on to the
 * next main title. The settings map and the RegisterAccess2 registers carry all state between
 * these calls.
 */
package unnamed;

import java.util.HashMap;

public class FeatureRecapState extends FeatureState
{

    /**
     * Static, so the first constructor creates it and every later instance shares that same map.
     */
    public static HashMap featureTimes;
    public Object selectedChapter = null;

    
    public FeatureRecapState(String stateName)
    {
        super(stateName);

        // One past the configured offset; for example, an offset of 0 needs title 1.
        requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
        if (featureTimes == null)
        {
            featureTimes = new HashMap();
        }
    }
    

	@Override
	protected PlaylistInfo getPlaylist()
	{
        PlaylistInfo playlist;
        // An episode name stored by an earlier state picks the title; with no name, the registry's
        // current title is used.
        String episodeName = (String) PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY);
        if (episodeName == null)
        {
            playlist = PlaylistRegistry.getInstance().getCurrentTitle().getPlaylist();
        }
        else
        {
            playlist = PlaylistRegistry.getInstance().findTitle(episodeName).getPlaylist();
        }
		
		// With register 807 at 3, the recap title replaces the plain playlist only if both the
		// title and its playlist exist. For example, a playlist "Ep2" looks up "Ep2_recap".
		// Otherwise the plain playlist is returned.
		if(RegisterAccess2.getReg807() == 3)
		{
			EpisodeInfo recapplaylist = PlaylistRegistry.getInstance().findTitle(playlist.getName()+"_recap");
			if(recapplaylist != null)
			{
				PlaylistInfo recapPlaylistinfo = recapplaylist.getPlaylist();
				if(recapPlaylistinfo != null)
				{
					Logger.log(recapPlaylistinfo.getName());
					return recapPlaylistinfo;
				}
			}
		}
		return playlist;
	}

	public boolean isValid()
	{
		return true;
	}
	
    protected boolean onEntry()
    {
    	// Any failure of the platform reset is swallowed, so entry goes on even when the reset
    	// throws.
    	if(ProjectConfig.CAN_PLAY_3D)
    	{
    		try
    		{
    			DefaultPlatform.getInstance().reset();
    			
    		}
    		catch (Throwable e)
    		{
    		}
    	}
    	PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADES");
        // Under reg 806, playback resumes from long 556, copied into long 518 and the mediaTime
        // setting, and reg 808 is restored from reg 815, which onPresented saved.
        if (RegisterAccess2.isReg806())
        {
            RegisterAccess2.setLong518(RegisterAccess2.getLong556());
            PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(RegisterAccess2.getLong556()));
            RegisterAccess2.setReg808(RegisterAccess2.getReg815());
        }
        else if(MenuUtility.pendingExit)
        {
        	// A pending exit is used up once here and leaves long 518 and mediaTime as they
        	// already were.
        	MenuUtility.pendingExit = false;
        }
        else
        {
            RegisterAccess2.setLong518(0);
            PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        }

        // If the name is missing or unknown, the registry's current title is used instead.
        EpisodeInfo nextPlaylist = PlaylistRegistry.getInstance().findTitle((String) PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY));
        if (nextPlaylist == null)
        {
            nextPlaylist = PlaylistRegistry.getInstance().getCurrentTitle();
        }
        
        // A title whose type code differs from reg 808 restarts from zero with fresh title
        // registers, unless the upscale flag is set. Otherwise the flag is cleared, reg 808 takes
        // the title's code, and a positive long 518 becomes the mediaTime. For example, 90000
        // resumes there, while 0 keeps the value set above.
        if (nextPlaylist.getTypeCode() != RegisterAccess2.getReg808() && !MenuUtility.upscaleDone )
        {
            startMediaTimeFromBeginning (nextPlaylist);
        }
        else
        {
        	MenuUtility.upscaleDone = false;
            RegisterAccess2.setReg808(nextPlaylist.getTypeCode());
            long continueFrom = RegisterAccess2.getLong518();

            if (continueFrom > 0)
            {
                PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(continueFrom));
            }
        }
        if (RegisterAccess2.isReg806())
        	MenuUtility.skipIntro = false;

        RegisterAccess2.setReg550(false);
        
        // The one-shot startMark setting is used up before the superclass entry runs; its result
        // is what this method returns.
        setChapterPoint();
        return super.onEntry();
    }
    
	/**
	 * Removing the setting means it applies to one entry only. Its string form is parsed as an int
	 * (for example, "3" gives 3), and it defaults to 0 when absent. A non-numeric value makes
	 * parseInt throw NumberFormatException.
	 */
	private void setChapterPoint() {
		Object chapterInGPR = PlaybackStateMachine.getInstance().removeSetting("startMark");
		if(chapterInGPR != null)
		{
			startMark = Integer.parseInt(chapterInGPR.toString());
		}
		else
		{
			startMark = 0;
		}
	}

    /**
     * Points the title registers at the given episode for a fresh start: its id code, its playlist
     * id narrowed to short, its type code, and a zero position in both long 518 and mediaTime.
     */
    private void startMediaTimeFromBeginning(EpisodeInfo nextEpisode)
    {
        RegisterAccess2.setReg616(nextEpisode.getIdCode());
        RegisterAccess2.setReg517((short) nextEpisode.getPlaylist().getId());
        RegisterAccess2.setReg808(nextEpisode.getTypeCode());
        RegisterAccess2.setLong518(0);
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
    }
    
    /**
     * A found episode that has the hasAcomAudio flag and is selected gets selectAudioOnly by its
     * name. Any other found episode gets refreshAudio, and a missing episode leaves audio alone.
     * Reg 815 saved here under reg 806 is what the next onEntry restores into reg 808.
     */
    protected void onPresented ()
    {
        String currentEpisodeName = (String)PlaybackStateMachine.getInstance().getSetting (EpisodeInfo.EPISODE_NAME_KEY);

        EpisodeInfo currentEpisode = null;
        if (currentEpisodeName == null)
        {
            currentEpisode = PlaylistRegistry.getInstance().getCurrentTitle();
        }
        else
        {
            currentEpisode = PlaylistRegistry.getInstance().findTitle(currentEpisodeName);
        }
        if(currentEpisode != null)
        {
        	if(currentEpisode.hasAcomAudio())
        	{	
        		if(currentEpisode.isSelected())
        		{
        			MenuUtility.selectAudioOnly(currentEpisode.getName(),false);
        		}
        		else
        		{
        			MenuUtility.refreshAudio();
        		}
        		
        	}
        	else
        	{
	        	MenuUtility.refreshAudio();
        	}
        }
         RegisterAccess2.setReg513(true);
         RegisterAccess2.setReg517((short) (this.getPlaylist().getId()));

         if (RegisterAccess2.isReg806())
         {
             RegisterAccess2.setReg815(RegisterAccess2.getReg808());
         }

    }

    
    public PlaylistInfo getCurrentPlaylist()
    {
        return this.getPlaylist ();
    }
    
    protected void onExit()
    {
        // Under reg 806, long 556 is copied into long 518 and mediaTime before the completion
        // checks below.
        if (RegisterAccess2.isReg806())
        {
            RegisterAccess2.setLong518(RegisterAccess2.getLong556());
            PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(RegisterAccess2.getLong556()));
        }
        
        if (isCompleted)
        {
            byte currentMovieTypeCode = RegisterAccess2.getReg808();
            
            // Finishing the registry's last-numbered title under reg 806 calls resetRegisters and
            // zeroes reg 808, reg 815 and long 556, so the next run starts from nothing.
            if (RegisterAccess2.isReg806() &&
                    currentMovieTypeCode == PlaylistRegistry.getInstance().getCurrentLastNumber ())
            {
                RegisterAccess2.resetRegisters();
                RegisterAccess2.setReg808((byte) 0);
                RegisterAccess2.setReg815((byte) 0);
                RegisterAccess2.setLong556(0);
            }
            else
            {
                 if (RegisterAccess2.isReg806())
                {
                    RegisterAccess2.setLong556(0);
                }

                RegisterAccess2.setLong518(0);
                // Outside reg 806, a finished title makes the scene menu expect a pending
                // selection.
                if (!RegisterAccess2.isReg806())
                {
                    SceneMenuState.selectionPending = true;
                }
            }
        }
        else
        {
            // An interrupted title saves its position. Long 556 is saved only under reg 806 with
            // both dubbedMode and hideOverlay off, and long 518 whenever dubbedMode is off.
            if (!MenuUtility.dubbedMode && !MenuUtility.hideOverlay && RegisterAccess2.isReg806())
            {
                RegisterAccess2.setLong556(mediaTime);
            }
            
            if (!MenuUtility.dubbedMode)
                RegisterAccess2.setLong518(mediaTime);
        }
    }

	/**
	 * Only a completed title under reg 806 chains on. The main title numbered one past reg 808
	 * (for example, 2 after 1), or the current title if none exists, must be on the current disc.
	 * Every other case returns null.
	 */
	public String getPreferredNextState() 
	{
        if (this.isCompleted && RegisterAccess2.isReg806())
        {
            byte currentEpisode = RegisterAccess2.getReg808();

            int nextEpisode = currentEpisode + 1;

            EpisodeInfo currentTitle = PlaylistRegistry.getInstance().getMainTitle(currentEpisode);
            EpisodeInfo nextTitle = PlaylistRegistry.getInstance().getMainTitle(nextEpisode);
            if (nextTitle == null)
            {
                nextTitle = PlaylistRegistry.getInstance().getCurrentTitle();
            }
            
            if (nextTitle != null && nextTitle.isCurrentDisc())
            {
            	Logger.log(nextTitle.getName());
                if (currentTitle != null)
                {
                    PlaybackStateMachine.getInstance().putSetting (EpisodeInfo.PREV_EPISODE_NAME_KEY, currentTitle.getName());
                }
                PlaybackStateMachine.getInstance().putSetting (EpisodeInfo.EPISODE_NAME_KEY, nextTitle.getName());
                // The next number stored here is what the next onEntry copies back into reg 808.
                RegisterAccess2.setReg815((byte) nextEpisode);
                return UiStateNames.NARRATION_FEATURE_STATE;
            }
        }
        
        return null;
    }

    protected void onSubtitleChanged(int newSubtitle) {
    }

    protected void onSubtitleFlagChanged(boolean newSubtitlesOn) {
    }

    protected void onPrimaryAudioChanged(int newAudio) {
    }

    public void playlist_onMediaEnd (Object obj, Object dvm)
    {
        byte currentEpisode = RegisterAccess2.getReg808();
        
        // PREVIOUS_STATE_IS_FEATURE is set when the title ends outside reg 806, or under it only
        // for the registry's last number, before the superclass end handling runs.
        if (RegisterAccess2.isReg806())
        {
            if (currentEpisode == PlaylistRegistry.getInstance().getCurrentLastNumber ())
            {
                ProjectConfig.PREVIOUS_STATE_IS_FEATURE = true;
            }
        }
        else
        {
            ProjectConfig.PREVIOUS_STATE_IS_FEATURE = true;
        }

        super.playlist_onMediaEnd (obj, dvm);
    }

}
