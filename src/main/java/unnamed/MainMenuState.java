package unnamed;

public class MainMenuState extends SubtitleSelectionState
{
    /**
     * Marks of the top menu playlist: the loop part starts at mark 1, and reaching mark 2 ends it.
     */
    public static final int TopMenu_LoopMark = 1;

    public static final int TopMenu_ExitMark = 2;

    public MainMenuState(String stateName)
    {
        super(stateName);

        // The top menu plays as title 1, moved by the project's title offset.
        requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
    }

    @Override
    protected PlaylistInfo getPlaylist()
    {
        // The playlist depends on the current language and falls back to the default top menu
        // name.
        return MenuUtility.findUgForCurrentLang(ProjectConfig.TOPMENU_NAME_DEFAULT);
    }

    public boolean isValid()
    {
        return true;
    }

    protected boolean onEntry()
    {
        // the top menu playlist loops: after it has played to the end it starts again at the loop mark
        if (isCompleted)
        {
            startMark = TopMenu_LoopMark;
        }
        else
        {
            startMark = 0;
        }
        return super.onEntry();
    }

    protected void onMarkReached(int markId)
    {
        // the loop part is over: back to the loop mark, unless the exit part was asked for (MenuUtility.resetMenuState)
        if (markId == TopMenu_ExitMark && !ProjectConfig.WAIT_FOR_MARK)
        {
            MoviePlayer.getInstance().skipToMark(TopMenu_LoopMark);
        }
    }

    public String getPreferredNextState()
    {
        // at its end the top menu starts again, also in graphs where another state is its first way on (UHD: POST_ILSMDummy)
        return isCompleted ? getStateName() : null;
    }
}
