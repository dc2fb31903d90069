/*
 * Plays the "blackScreen" playlist for the current menu language from its start. isValid always
 * returns true, so this state is never skipped.
 */
package unnamed;

public class BlackScreenState extends SubtitleSelectionState
{
    public BlackScreenState(String statename)
    {
        super(statename);
        requiredTitle = 5 + ProjectConfig.TITLES_OFFSET;
    }

    protected boolean onEntry()
    {
        //set mediaTime = 0 by default
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        // The field is reset as well as the shared setting.
        mediaTime = 0;
        return true;
    }

    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang("blackScreen");
    }

    public boolean isValid()
    {
        return true;
    }
}
