/*
 * Plays the main feature's picture-in-picture playlist with PiP stream 1 shown, optionally
 * resuming from and saving to long 518. It is valid only when projectSupportsPIP holds. For
 * non-English menus, setSubtitle lays a menu-language subtitle over the superclass choice.
 */
package unnamed;

import java.util.HashMap;

public class PipFeatureState extends FeaturePlaybackState
{
    /**
     * Set on the first entry; setPlayedOnce can clear it from outside.
     */
    private static boolean playedOnce = false;

    public PipFeatureState (String stateName)
    {
        super (stateName);
        persistPlayerChanges = false;
    }

    public boolean isValid()
    {
        return projectSupportsPIP();
    }

    /**
     * On a PC only HAS_PIP counts; on a player the profile must also be at least one.
     */
    public static boolean projectSupportsPIP()
    {
        if(AppConfig.isOnPC)
        {
    		return ProjectConfig.HAS_PIP;        	
        }
        if(PlayerRegisters.getInstance().isProfileAtLeastOne() && ProjectConfig.HAS_PIP)
        {
        	return true;
        }
        else
        {
        	return false;        	
        }
    }

    @Override
    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang("FPL_MainFeature_PIP");
    }

    @Override
    protected boolean onEntry()
    {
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
		// Only a positive long 518 resumes; 0 leaves mediaTime untouched.
		if (ProjectConfig.PIP_RESUME_ON_FEATURE)
	    {
	        long continueFrom = RegisterAccess2.getLong518();

	        if (continueFrom > 0)
	        {
	            PlaybackStateMachine.getInstance ().putSetting ("mediaTime",
	                    new Long (continueFrom));
	        }
	    }
 
        switchPiP (true);

        if (!playedOnce)
        {
            playedOnce = true;
        }

        // FeatureRecapState's entry clears this same register.
        RegisterAccess2.setReg550 (true);
        
        // Returns true without calling the superclass entry.
        return true;
    }

    @Override
    protected void onPresented()
    {
    }

    @Override
    protected void onExit()
    {
		if (ProjectConfig.PIP_RESUME_ON_FEATURE)
	    {
	        // A completed feature clears the resume point and flags trivia as pending; otherwise
	        // the reached mediaTime becomes the resume point.
	        if (isCompleted)
	        {
	            RegisterAccess2.setLong518 (0);
	            MenuUtility.setTriviaPending(true);
	        }
	        else
	        {
	            RegisterAccess2.setLong518 (this.mediaTime);
	        }
	    }

    }

    private void switchPiP (boolean enabled)
    {
        if (enabled)
        {
            MoviePlayer.getInstance ().playPiPStream (1);
        }
        else
        {
            MoviePlayer.getInstance ().hidePiP ();
        }
    }
    
    public static boolean isPlayedOnce()
    {
        return playedOnce;
    }
    
    public static void setPlayedOnce(boolean playedOnce)
    {
        PipFeatureState.playedOnce = playedOnce;
    }

    public void setSubtitle (HashMap p)
    {
        super.setSubtitle (p);
        // For non-English menus, a subtitle stream matching the menu language code overrides the
        // superclass choice and turns subtitles on. Without a match, the superclass choice stands.
        if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.ENGLISH)
        {
            MediaStream ss = this.getSubtitleStreamObject (p,LanguageCodes.getCode (ProjectConfig.CURRENT_MENU_LANGUAGE));
            if (ss != null)
            {
                MoviePlayer.getInstance ().setSubtitle (ss.number);
                this.subtitleSet = ss.number;
                Logger.logLevel ("Set subtitle to: " +
                    this.subtitleSet, 50);
                MoviePlayer.getInstance ().setSubtitleFlag (true);
            }
        }
    }
}
