/*
 * Runs a popup with one play button: each play_Extmenu_ handler forwards to the matching
 * SecondTierMenu step, the init handler also caches that button, and its OK handler leaves the
 * menu by switching the playback state machine to a feature state. closepopup_onOK closes this
 * presentation instead.
 */
package unnamed;

public class ExtendedMovieMenu extends SecondTierMenu
{
    private Button playBtn;
    protected String extenedMovieContainerID = "extendedmoviecontainer";
    protected String playMovieID = "play_Movie";

    /** @return the extended movie container */
    protected Container2 getMainContainer()
    {
        return (Container2)presentation.getControl(extenedMovieContainerID);
    }

    public void play_Extmenu_onInit(Object src, Object event)
    {
        onInit(src, event);
        // Cached here because play_Movie_onOK passes it to activateButtonDefault, so init must run
        // before the button can be pressed.
        playBtn = (Button)presentation.getControl(playMovieID);
    }

    public void play_Extmenu_onFocus(Object src, Object event)
    {
        // The inherited onFocus receives the marker string "no" in place of the real event.
        onFocus(src, "no");
    }

    public void play_Extmenu_onUnload(Object src, Object event)
    {
        onUnload(src, event);
    }

    public void play_Extmenu_onKeyPressed(Object src, Object event)
    {
        super.onKeyPressed(src, event);
    }

    public void play_Extmenu_onKeyReleased(Object src, Object event)
    {
        super.onKeyReleased(src, event);
    }

    public void play_Extmenu_onLoad(Object src, Object event)
    {
        onLoad(src, event);
    }

    public void play_Movie_onOK(Object parameter, Object event)
    {
        MenuUtility.activateButtonDefault(playBtn, event);
        MenuUtility.setHasDubTrack(true);
        // The 350 ms pause falls between activating the button and switching state, so the button
        // change comes first.
        MenuUtility.sleep(350);
        playmovie();
    }

    public void closepopup_onOK(Object parameter, Object event)
    {
        PresentationManager.getInstance().closePresentation(presentation, null, event, false);
    }

    private void playmovie()
    {
        PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        // register 518 unset: try the pre-feature warnings first
        if (RegisterAccess2.getLong518() == 0L)
        {

            // When the warnings switch returns false, a second switch to MAIN_FEATURE is tried;
            // with register 518 nonzero the warnings are skipped entirely.
            if (!PlaybackStateMachine.getInstance().switchToLinkedState("PRE_FEATURE_WARNINGS"))
            {
                PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
            }
        }
        else
        {
            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
        }
    }

}
