/*
 * Plays the "Studio_jpn" playlist from time zero, only when the menu language is Japanese and no
 * game exit has been requested.
 */
package unnamed;

public class JapaneseStudioState extends SubtitleSelectionState
{
    public JapaneseStudioState(String name)
    {
        super(name);
    }

    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang("Studio_jpn");
    }

    public boolean isValid()
    {
        // substring(1) drops the leading character, so "_jpn" becomes "jpn".
        if (ProjectConfig.currentMenuLanguage.substring(1).equals("jpn"))
        {
            if (!ResumeController.getInstance().isGameExitRequested())
                return true;
        }
        return false;
    }

    protected boolean onEntry()
    {
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        return true;
    }
}
