/*
 * Enters playback with subtitles forced off.
 */
package unnamed;

public class SubtitlesOffState extends AudioSubtitleState
{
	public SubtitlesOffState(String stateName) 
	{
		super(stateName);
        if (ProjectConfig.CAN_PLAY_3D)
            requiredTitle = 2
                    + ProjectConfig.TITLES_OFFSET;
        else
		requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
		
	}
	/**
	 * Before the parent's entry check, this calls ResumeManager.onRestartDisc, sets reg800, resets
	 * the state that PlayerState names as current, and switches player subtitles off.
	 */
	protected boolean onEntry()
	{
		ResumeManager.onRestartDisc();
		RegisterAccess2.setReg800(true);
		PlaybackStateMachine.getInstance().getState(PlayerState.getInstance().getStateName()).resetState();
		MoviePlayer.getInstance().setSubtitleFlag(false);
		return super.onEntry();
	}
	protected boolean getDefaultSubtitleFlag()
	{
		return false;
	}
}
