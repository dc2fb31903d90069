/*
 * Plays the main feature's narrative playlist for the current menu language. Every entry starts at
 * time zero with the audioSetting setting set to "ADES". A static flag records that the feature
 * has ended at least once.
 */
package unnamed;

import java.util.HashMap;

public class FeatureState extends SubtitleSelectionState
{
    public static HashMap featureTimes;
    public Object selectedChapter = null;

    /**
     * Set on the first media end and never cleared in this class; being static, it is shared by
     * all instances.
     */
    public static boolean hasFeaturePlayedOnce = false;
    
    public FeatureState(String stateName)
    {
        super(stateName);
        
        if ( ProjectConfig.CAN_PLAY_3D == true && ClipTitles.MAIN_FEATURE_CLIP.equals (ProjectConfig.FEATURE_NAME_3D) )
        {
            requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;       
        }
        else
        {
            requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
        }

        if (featureTimes == null)
        {
            featureTimes = new HashMap();
        }
    }
    
	@Override
	protected PlaylistInfo getPlaylist()
	{
		// Appends "_Narrative" to the main feature clip name; for example, a clip "X" resolves
		// "X_Narrative" in the current language.
		return MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP+"_Narrative");
	}

	public boolean isValid()
	{
		return true;
	}
	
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
    	// mediaTime is zeroed before the superclass entry, so each entry plays from the start.
    	PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
  		PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADES");
        return super.onEntry();
    }
    
    protected void onPresented ()
    {

    }

    
    public PlaylistInfo getCurrentPlaylist()
    {
        return this.getPlaylist ();
    }
    
    protected void onExit()
    {

    }

    protected void onSubtitleChanged(int newSubtitle) {
    }

    protected void onSubtitleFlagChanged(boolean newSubtitlesOn) {
    }

    protected void onPrimaryAudioChanged(int newAudio) {
    }

    public void playlist_onMediaEnd (Object obj, Object dvm)
    {
    	hasFeaturePlayedOnce = true;
        super.playlist_onMediaEnd (obj, dvm);
    }
}
