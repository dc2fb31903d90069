/*
 * Plays the main feature's "_Intro" playlist from time 0 and, once it completes, asks for
 * MAIN_FEATURE. It is skipped when skipIntro is set or the language has no intro.
 */
package unnamed;

public class IntroMainFeatureState extends SubtitleSelectionState
{
    public IntroMainFeatureState(String stateName)
    {
        super(stateName);

        requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
    }

    @Override
    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP + "_Intro");
    }

    public boolean isValid()
    {
        // the intro is skipped when the feature resumes
        return !MenuUtility.skipIntro && getPlaylist() != null;
    }

    protected boolean onEntry()
    {
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        return super.onEntry();
    }

    public String getPreferredNextState()
    {
        if (isCompleted)
        {
            return "MAIN_FEATURE";
        }
        // An interrupted intro names no next state.
        return null;
    }
}
