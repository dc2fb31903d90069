package unnamed;

import java.awt.event.KeyEvent;

/**
 * Play menu screen whose main container is playMovieContainer, offering main-feature playback and
 * a return to the main menu.
 */
public class UltraPlayMenuController extends SecondTierMenu {

    Container2 playMovieContainer;

    protected void onInit(final Object src, final Object ctx) {
        // Looked up before super.onInit, so getMainContainer already returns it during the base
        // initialisation.
        playMovieContainer = (Container2) presentation.getControl(
                "playMovieContainer");
        super.onInit(src, ctx);
    }

    /**
     * Overrides initControls with only the container lookup.
     */
    protected void initControls() {

        playMovieContainer = (Container2) presentation.getControl(
                "playMovieContainer");
    }

    /**
     * handler method for the "oninit" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onInit(final Object src, final Object context) {
        onInit(src, context);
        // select the main feature button in the main container
        String mainChapterName = ClipTitles.MAIN_FEATURE_CLIP;

        Widget control = presentation.getControl(mainChapterName);

        // Requires playMovieContainer to exist; the main feature button starts selected.
        getMainContainer().selectChild(control);
    }

    /**
     * handler method for the "onload" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onLoad(final Object src, final Object context) {

        HdrDisclaimerState cardInfo = (HdrDisclaimerState) PlaybackStateMachine
                .getInstance().getState("FOUR_K_CARD");

        // When there is no FOUR_K_CARD state, or it is HDR compliant, the POST_ILSMDummy state is
        // refreshed from the current settings before the base load runs.
        if (cardInfo == null || (cardInfo != null && cardInfo.isHDRCompliant())) {
            AudioSubtitleState dscCapabilities = (AudioSubtitleState) PlaybackStateMachine
                    .getInstance().getState("POST_ILSMDummy");

            if (dscCapabilities != null)
                dscCapabilities.forceUpdateState(PlaybackStateMachine.getInstance()
                        .getSettings());
        }

        onLoad(src, context);
    }

    /**
     * handler method for the "onfocus" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onFocus(final Object src,
                                      final Object context) {
        onFocus(src, context);
    }

    /**
     * handler method for the "onkeypressed" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onKeyPressed(final Object src,
                                           final Object context) {

        onKeyPressed(src, context);
    }

    /**
     * handler method for the "onkeyreleased" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onKeyReleased(final Object src,
                                            final Object context) {
        onKeyReleased(src, context);
    }

    /**
     * handler method for the "onunload" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onUnload(final Object src, final Object context) {
        onUnload(src, context);
    }

    /**
     * handler method for the "onactivate" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onActivate(final Object src,
                                         final Object context) {

        onActivate(src, context);

    }

    /**
     * handler method for the "ondeactivate" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onDeactivate(final Object src,
                                           final Object context) {

        onDeactivate(src, context);

    }

    protected Container2 getMainContainer() {
        return playMovieContainer;
    }

    /**
     * handler method for the "activeevent" event for the playMovieButton
     * component.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */

    public void playMovieButton_onOK(final Object src, final Object context) {

        MenuUtility.activateButton((Widget) src, context, false);
        Utils.sleep(350);
        Presentation playbackMenuPresentation = PresentationManager
                .getInstance().getPresentation(MenuNames.PLAYBACK_MENU);
        ((PlaybackMenuController) playbackMenuPresentation.getController())
                .closeUltraPlayTimer();
        MenuUtility.mainFeatureActive = false;
        // Registers are set here as well as in playFeature and playAllEpisodes, so they are set on
        // the not-loaded path too.
        RegisterAccess2.setReg805(true);

        RegisterAccess2.setReg511(true);

        // Resources not loaded: featureIndex records the choice (1 for play, 2 for top menu) and a
        // black screen is shown instead.
        if (PlaybackMenuController.resourceLoaded) {
            if (ProjectConfig.TEMPLATE_TYPE == 3) {
                playAllEpisodes();

            } else {
                playFeature();
            }

        } else {
            MenuUtility.featureIndex = 1;
            PlaybackMenuController
                    .createBlackScreenControl(playbackMenuPresentation);
            SpriteRenderer.getInstance().redraw();
        }

    }


    protected void playFeature() {
        RegisterAccess2.setReg511(true);
        RegisterAccess2.setReg805(true);
        MenuUtility.startMainFeature();
    }


    protected void playAllEpisodes() {

        RegisterAccess2.setReg511(true);
        RegisterAccess2.setReg805(true);
        MenuUtility.playEpisode(false, presentation, null, null, false);
    }


    public void topMenuButton_onOK(final Object src, final Object context) {
        MenuUtility.activateButton((Widget) src, src, true);
        Utils.sleep(350);
        Presentation playbackMenuPresentation = PresentationManager
                .getInstance().getPresentation(MenuNames.PLAYBACK_MENU);
        ((PlaybackMenuController) playbackMenuPresentation.getController())
                .closeUltraPlayTimer();
        if (PlaybackMenuController.resourceLoaded) {
            PlaybackStateMachine.getInstance().switchToLinkedState(
                    "MAIN_MENU");

        } else {
            MenuUtility.featureIndex = 2;
            PlaybackMenuController
                    .createBlackScreenControl(playbackMenuPresentation);
            SpriteRenderer.getInstance().redraw();
        }

    }

    public Widget navigateToControl(Widget currentControl, int key) {

        // Any arrow key moves to MenuUtility's next button; the base navigation is used only when
        // there is none.
        if (KeyEvent.VK_UP == key || KeyEvent.VK_DOWN == key
                || KeyEvent.VK_LEFT == key || KeyEvent.VK_RIGHT == key) {

            Widget nextControl = MenuUtility.getNextButton(currentControl);
            if (null != nextControl) {
                return nextControl;
            }
        }

        return super.navigateToControl(currentControl, key);
    }

    public void ultraPlayMenu_onUserEvent(final Object src, final Object ctx) {
        // A PauseEvent starts playback directly, without the button activation, the 350 ms sleep
        // or the resource check.
        if (ctx instanceof PauseEvent) {
            if (ProjectConfig.TEMPLATE_TYPE == 3) {

                playAllEpisodes();

            } else {
                playFeature();
            }
        }
    }


}
