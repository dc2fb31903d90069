/*
 * A state that never plays: onEntry refuses entry and getPlaylist returns null, yet it counts as
 * valid only while ResumeManager reports a resume.
 */
package unnamed;

public class DisabledState extends SubtitleSelectionState
{
	public DisabledState(String stateName)
	{
		super(stateName);
        if (ProjectConfig.CAN_PLAY_3D)
            requiredTitle = 2
                    + ProjectConfig.TITLES_OFFSET;
        else
		requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
	}


    protected boolean onEntry() {
        return false;
    }


	protected PlaylistInfo getPlaylist()
	{
        return null;
	}
	
	public boolean isValid()
	{
		return ResumeManager.isResuming();
	}

}
