/*
 * Restores the last saved playback point while the resume menu stays hidden, then reacts to
 * playback events. resumeLastPoint copies stored disc properties into the playback state machine,
 * restores play-all group state, matches the graphics resolution and switches to the last state. A
 * MediaEventHandler attached to the presentation delivers media-presented, rate-change and mark
 * events; the rate, mark and yes handlers call resume, which closes the menu, plays at rate 1,
 * restores the resolution and dispatches a FlagEvent. currentMark and isMediaPresented are shared
 * between the listener callbacks under this object's lock.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Set;

import org.bluray.media.PlaybackMarkEvent;

/** Resume menu, resumes playback from the last stored point */
public class ResumeMenu extends BaseMenuControl
{
    /**
     * Created and attached in resumeLastPoint, then detached and cleared in resumeMenu_onUnload.
     */
    protected MediaEventHandler listener;

    /**
     * Before media is presented it tracks the last mark seen; on presentation it becomes chapter
     * times two, and a later mark above it triggers resume, so chapter 3 gives 6, mark 7 resumes
     * and mark 6 does not.
     */
    protected int currentMark = 0;
    protected boolean isMediaPresented = false;
    /**
     * Set only when resumeLastPoint resized the video; resume restores lastWidth, lastHeight and
     * lastIsWideScreen once, then clears it.
     */
    protected boolean resetGraphicsOnExit;
    protected int lastWidth;
    protected int lastHeight;
    protected boolean lastIsWideScreen;

    /**
     * True after a load with register 809 set on a non-PC run; the menu then stays hidden and
     * closes itself once media is presented.
     */
    protected boolean cameFromTitle = false;

    public void resumeMenu_onLoad(Object src, Object event)
    {
        // Register 809 is cleared right away, so only the first load after it is set takes this
        // path.
        if (!AppConfig.isOnPC && RegisterAccess2.isReg809())
        {
            // only check once.
            RegisterAccess2.setReg809(false);

            cameFromTitle = true;

            // check if we came from Gallery
            String lastButtonId = MenuUtility.getLastButtonId();

            // startsWith requires getLastButtonId to return a non-null id; ids starting with
            // Gallery or Trivia go to the matching return routine.
            if (lastButtonId.startsWith("Gallery"))
            {
                MenuUtility.returnFromGallery(lastButtonId);
            }
            else if (lastButtonId.startsWith("Trivia"))
            {
                MenuUtility.returnFromTrivia(lastButtonId);
            }
        }

        onLoad(src, event);
    }

    public void onLoad(Object src, Object event)
    {
        // The container and background are hidden in both cases; only the presentation itself
        // stays visible for a normal resume.
        presentation.setVisible(!cameFromTitle);

        Container2 resumeContainer = (Container2)presentation.getControl("resumecontainer");
        Sprite resumeMenuBg = (ImageControl)presentation.getControl("resumeBg");
        resumeContainer.setVisible(false);
        resumeMenuBg.setVisible(false);

        resumeLastPoint();
    }

    protected void resumeLastPoint()
    {
        // Each stored disc property overwrites the setting of the same key.
        Hashtable discProperties = ResumeManager.getDiscProperties();

        for (String key : (Set<String>)discProperties.keySet())
        {
            PlaybackStateMachine.getInstance().putSetting(key, discProperties.get(key));
        }

        if ("YES".equals(PlaybackStateMachine.getInstance().getSetting("DELETED_SCENES_COMMENTARY")))
        {
            MenuUtility.setCommentaryOverrides(true);
        }

        // Store the subtitle flag in the VAM state specific stream overrides.
        PlaybackState2 vamState = PlaybackStateMachine.getInstance().getState("VAM");
        // A missing VAM state is skipped; otherwise the current subFlag is kept as its
        // state-specific override.
        if (vamState != null)
        {
            vamState.addStateSpecificStreamOverride("subFlag",
                                                    (String)PlaybackStateMachine.getInstance().
                getSetting("subFlag"));
        }

        // create listener to listen for media presented.
        listener = new MediaEventHandler("playbackListener");
        // Attached before the state switch at the end of this method, so events from the resumed
        // playback can reach the playbackListener_ handlers.
        listener.attach(presentation);

        // A normal resume stores rate 0; the title path leaves the rate setting as it was.
        if (!cameFromTitle)
            PlaybackStateMachine.getInstance().putSetting("rate", new Float(0));

        MoviePlayer.getInstance().setForceSDScaling(true);

        // pre-load last known state info
        PlaybackState2 lastState = PlaybackStateMachine.getInstance().getState(
            PlayerState.getInstance().getStateName());

        // For VAM play-all or trailer states the saved group is reapplied and the index reset,
        // then taken from GPR, so playback resumes at the same place in the group.
        if (lastState instanceof VamPlayAllState)
        {
            String vamGroupName = PlayerState.getInstance().getPlayAllGroup();
            if (vamGroupName != null)
            {
                ((VamPlayAllState)lastState).setPlayAllGroup(vamGroupName);
                ((VamPlayAllState)lastState).resetVAMIndex();
                ((VamPlayAllState)lastState).updatePlaylistMap();
                ((VamPlayAllState)lastState).setVAMIndexFromGPR(true);

            }
            ((VamPlayAllState)lastState).setPlayAllFromButton(PlayerState.getInstance().isPlayAllFromButton());
        }
        else if (lastState instanceof TrailerState)
        {
            String trailerGroupName = PlayerState.getInstance().getPlayAllGroup();
            if (trailerGroupName != null)
            {
                ((TrailerState)lastState).setPlayAllGroup(trailerGroupName);
                ((TrailerState)lastState).resetTrailerIndex();
                ((TrailerState)lastState).updatePlaylistMap();
                ((TrailerState)lastState).setTrailerIndexFromGPR(true);
            }
        }

        // lastState must not be null, so PlayerState's state name has to be one the state machine
        // knows.
        int currentGraphicResolution = lastState.getResolution();

        // handle switching resolution to match the last state's output resolution
        if (!Screen.fullScreenSD && currentGraphicResolution != 0)
        {
            Dimension graphicResolutionDimensions = MoviePlayer.getInstance().
                getGraphicResolutionDimensions(currentGraphicResolution);
            boolean isWidescreen = MoviePlayer.getInstance().
                isResolutionWideScreen(currentGraphicResolution);

            lastWidth = graphicResolutionDimensions.width;
            lastHeight = graphicResolutionDimensions.height;
            lastIsWideScreen = isWidescreen;
            resetGraphicsOnExit = true;

            MoviePlayer.getInstance().resizeVideo(new Rectangle(graphicResolutionDimensions),
                DisplayConfigurator.getInstance().
                getDisplayBounds(graphicResolutionDimensions.width,
                    graphicResolutionDimensions.height, isWidescreen));
        }

        ResumeManager.updateResumeTime();

        // set to 3D mode before we resume playback
        if (ProjectConfig.CAN_PLAY_3D &&
            "MAIN_FEATURE".equals(lastState.getStateName()) &&
            ProjectConfig.FEATURE_NAME_3D.equals(ClipTitles.MAIN_FEATURE_CLIP))
        {
            try
            {
                DefaultPlatform.getInstance().setVisible(true);
            }
            catch (Throwable t)
            {
                // ignore
            }
        }

        if (lastState instanceof MainFeatureState)
        {
            MenuUtility.upscaleDone = true;
        }

        // resume playback
        PlaybackStateMachine.getInstance().switchToState(lastState.getStateName());
    }

    /**
     * Under the lock, records the media as presented and sets currentMark, then takes one of three
     * paths: the title path closes the menu, clears cameFromTitle and plays at rate 1; MAIN_MENU
     * opens the first tier menu and activates the resume menu; any other state turns 3D off and
     * activates it. The UHD flag picks DISC_TRACKER_MENU over RESUME_MENU.
     */
    public void playbackListener_onMediaPresented(Object src, Object event)
    {
        synchronized (this)
        {
            // Example: chapter 4 gives currentMark 8.
            currentMark = PlayerRegisters.getInstance().getChapter(true) * 2;
            isMediaPresented = true;
        }

        if (cameFromTitle)
        {
            // Close the current presentation
            PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().
                getCurrent(), null, false);

            // Notify exit from menu
            PresentationManager.getInstance().dispatchUserEvent(presentation,
                new FlagEvent(true, true));

            // Reset state so we don't come this way again.
            cameFromTitle = false;

            MoviePlayer.getInstance().setRate(1);
            return;
        }
        else if ("MAIN_MENU".equals(PlaybackStateMachine.getInstance().
            getCurrentState().getStateName()))
        {
            Attribute attr = new Attribute(3);

            MenuUtility.resetMenuHistoryFlag();
            PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null,
                attr);
            presentation.setVisible(true);
            PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
            presentation.setActive(false);
            if (ProjectConfig.IS_UHD)
            {
                PresentationManager.getInstance().activatePresentation(MenuNames.DISC_TRACKER_MENU,
                    null, false);
            }
            else
            {
                PresentationManager.getInstance().activatePresentation(MenuNames.RESUME_MENU, null,
                    false);
            }

            // resumecontainer must have at least one child; its first child is selected.
            getMainContainer().getChild(0).setSelected(true);
        }
        else
        {
            // disable 3D playback
            if (ProjectConfig.CAN_PLAY_3D)
            {
                try
                {
                    DefaultPlatform.getInstance().setVisible(false);
                }
                catch (Throwable t)
                {
                    // ignore
                }
            }
            presentation.setVisible(true);
            if (ProjectConfig.IS_UHD)
            {
                PresentationManager.getInstance().activatePresentation(MenuNames.DISC_TRACKER_MENU,
                    null, false);
            }
            else
            {
                PresentationManager.getInstance().activatePresentation(MenuNames.RESUME_MENU, null,
                    false);
            }

            getMainContainer().getChild(0).setSelected(true);
        }
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Detaching stops further media events reaching this menu; transitions are reset unless the
     * load came from a title selection.
     */
    public void resumeMenu_onUnload(Object src, Object event)
    {
        if (listener != null)
        {
            listener.detach();
            listener = null;
        }

        // don't reset transitions if we came from a title selection
        if (!cameFromTitle)
        {
            ScreenTransitions.hideAllReset(presentation.children);
        }
    }

    /**
     * Shared by the rate, mark and yes handlers; it returns without effect while the presentation
     * is inactive.
     */
    protected void resume()
    {
        // avoid resume more than once
        if (!presentation.isActive())
        {
            return;
        }

        // close resume menu
        PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);

        // start resume playback
        MoviePlayer.getInstance().setRate(1);

        // when not resuming into the main feature
        if (ProjectConfig.CAN_PLAY_3D &&
            !"MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().
            getCurrentState().getStateName()))
        {
            try
            {
                DefaultPlatform.getInstance().isReady();
            }
            catch (Throwable t)
            {
                // ignore
            }
        }

        // restore the graphics resolution
        if (resetGraphicsOnExit)
        {
            // Cleared before restoring, so each resize in resumeLastPoint is undone at most once;
            // on PC only the flag is cleared.
            resetGraphicsOnExit = false;
            if (!AppConfig.isOnPC)
                DisplayConfigurator.getInstance().setVideoResolution(lastWidth, lastHeight,
                    lastIsWideScreen);
        }

        // notify exit from menu
        PresentationManager.getInstance().dispatchUserEvent(presentation,
            new FlagEvent(true, cameFromTitle));
    }

    /**
     * Closes the current presentation, switches to MAIN_MENU and dispatches a FlagEvent(true)
     * without going through resume.
     */
    public void resumeToTopMenu()
    {
        // close resume menu
        PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().
            getCurrent(), null, false);

        PlaybackStateMachine.getInstance().switchToState("MAIN_MENU");
        PresentationManager.getInstance().dispatchUserEvent(presentation, new FlagEvent(true));
    }

    /**
     * Ignored until media is presented; a rate of 0 (pause) is ignored too, and any other rate
     * sets registers 805 and 511, resumes and, in MAIN_MENU, activates the top menu. event must be
     * a Float.
     */
    public void playbackListener_onRateChangeEvent(Object src, Object event)
    {
        synchronized (this)
        {
            if (!isMediaPresented)
            {
                return;
            }

            float rate = ((Float)event).floatValue();
            if (rate == 0)
            {
                // for pause do nothing
                return;
            }
            else
            {
                // trigger resume
                RegisterAccess2.setReg805(true);
                RegisterAccess2.setReg511(true);

                resume();

                if ("MAIN_MENU".equals(PlaybackStateMachine.getInstance().
                    getCurrentState().getStateName()))
                {
                    activateTopMenu();
                }
            }
        }
    }

    public void playbackListener_onMarkReached(Object src, Object event)
    {
        synchronized (this)
        {
            // Before presentation marks only update currentMark; afterwards only a mark beyond
            // currentMark resumes.
            int mark = ((PlaybackMarkEvent)event).getMark();

            if (isMediaPresented)
            {
                if (mark > currentMark)
                {
                    // trigger resume
                    RegisterAccess2.setReg805(true);
                    RegisterAccess2.setReg511(true);

                    resume();

                    if ("MAIN_MENU".equals(PlaybackStateMachine.getInstance().
                        getCurrentState().getStateName()))
                    {
                        activateTopMenu();
                    }
                }
            }
            else
            {
                currentMark = mark;
            }
        }
    }

    /** @return the resume container */
    protected Container2 getMainContainer()
    {
        return (Container2)presentation.getControl("resumecontainer");
    }

    public void resumeMenu_onKeyPressed(Object src, Object event)
    {
        super.onKeyPressed(src, event);
    }

    public void resumeMenu_onKeyReleased(Object src, Object event)
    {
        super.onKeyReleased(src, event);
    }

    /**
     * Runs the same register, resume and top-menu sequence as the rate and mark handlers.
     */
    public void yesButton_onOK(Object source, Object event)
    {
        MenuUtility.setButtonPressed((Widget)source, source, event, false);

        RegisterAccess2.setReg805(true);
        RegisterAccess2.setReg511(true);

        resume();

        if ("MAIN_MENU".equals(PlaybackStateMachine.getInstance().
            getCurrentState().getStateName()))
        {
            activateTopMenu();
        }
    }

    /**
     * Activates the first tier menu, shows its focused sprite and, for a container, resets its
     * first child's scale to 1; MMP controls are restored only when the project has MMP and the
     * session is connected.
     */
    protected void activateTopMenu()
    {
        PresentationManager.getInstance().activatePresentation(MenuNames.FIRST_TIER_MENU, null,
            false);
        Presentation main = PresentationManager.getInstance().
            getPresentation(MenuNames.FIRST_TIER_MENU);

        // The first tier menu must have a focused sprite, or the next line throws.
        Sprite pip = main.getFocused();
        pip.setVisible(true);

        if (pip instanceof Container2)
        {
            ((Container2)pip).getChild(0).setScale(1);
        }
        main.setActive(true);

        if (ProjectConfig.HAS_MMP && PlayerSession2.getInstance().isConnected())
        {
            restoreMMP(main);
        }

        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Shows the MMP container and the minimized MMP list and hides the maximized one,
     * unless the state manager is in state 3.
     * 
     * @param main main menu
     */
    public void restoreMMP(Presentation main)
    {
        // Each control is changed only when the main menu has it.
        if (StateManager.getInstance().getCurrentState() != 3)
        {
            // mmp background
            Sprite mmpContainer = main.getControl("mmpcontainer");

            if (mmpContainer != null)
            {
                mmpContainer.setVisible(true);
            }

            // make sure the maximized mmplist is hidden
            Sprite mmpList = main.getControl("maximizedmmplist");
            if (mmpList != null)
            {
                mmpList.setVisible(false);
            }

            // make sure the minimized mmpList is visible
            mmpList = main.getControl("minimizedmmplist");
            if (mmpList != null)
            {
                mmpList.setVisible(true);
            }
        }
    }

    /**
     * Stops the current state; from MAIN_MENU it also hides this menu after 400 ms and closes the
     * first tier menu. It then closes the current presentation, switches to POST_RESUME_DUMMY,
     * plays at rate 1 and dispatches a FlagEvent(false).
     */
    public void noButton_onOK(Object source, Object event)
    {
        MenuUtility.setButtonPressed((Widget)source, source, event, false);

        ActionEvents.setEnabled(true);
        // Captured before stopCurrentState, so the MAIN_MENU check uses the state that was
        // playing.
        PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();

        PlaybackStateMachine.getInstance().stopCurrentState();

        if (state.getStateName().equals("MAIN_MENU"))
        {
            Utils.sleep(400);
            presentation.setVisible(false);
            PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().
                getPresentation(MenuNames.FIRST_TIER_MENU), null, null, false);
        }
        PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().
            getCurrent(), null, false);

        PlaybackStateMachine.getInstance().switchToState("POST_RESUME_DUMMY");
        MoviePlayer.getInstance().setRate(1);

        PresentationManager.getInstance().dispatchUserEvent(presentation, new FlagEvent(false));
    }
}
