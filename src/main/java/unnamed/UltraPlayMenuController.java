package unnamed;

import java.awt.event.KeyEvent;

public class UltraPlayMenuController extends BaseMenu {

    Container2 playMovieContainer;

    protected void onInit(final Object src, final Object ctx) {
        playMovieContainer = (Container2) presentation.getControl(
                "playMovieContainer");
        super.onInit(src, ctx);
    }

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
        String mainChapterName = FeatureKey.MAIN_FEATURE_CLIP;

        Widget control = presentation.getControl(mainChapterName);

        getMainContainer().selectChild(control);
    }

    /**
     * handler method for the "onload" event for the ultraPlayMenu screen.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void ultraPlayMenu_onLoad(final Object src, final Object context) {

        CardInfo cardInfo = (CardInfo) SettingsManager
                .getInstance().getState("FOUR_K_CARD");

        if (cardInfo == null || (cardInfo != null && cardInfo.isHDRCompliant())) {
            DummyControl dscCapabilities = (DummyControl) SettingsManager
                    .getInstance().getState("POST_ILSMDummy");

            if (dscCapabilities != null)
                dscCapabilities.forceUpdateState(SettingsManager.getInstance()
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

        ControlUtil.activateButton((Widget) src, context, false);
        Utils.sleep(350);
        Presentation playbackMenuPresentation = PresentationManager
                .getInstance().getPresentation(MenuNames.PLAYBACK_MENU);
        ((PlaybackController) playbackMenuPresentation.getController())
                .closeUltraPlayTimer();
        ControlUtil.mainFeatureActive = false;
        DeviceSettings.setReg805(true);

        DeviceSettings.setReg511(true);

        if (PlaybackController.resourceLoaded) {
            if (Config.TEMPLATE_TYPE == 3) {
                playAllEpisodes();

            } else {
                playFeature();
            }

        } else {
            ControlUtil.featureIndex = 1;
            PlaybackController
                    .createBlackScreenControl(playbackMenuPresentation);
            SpriteRenderer.getInstance().redraw();
        }

    }


    protected void playFeature() {
        DeviceSettings.setReg511(true);
        DeviceSettings.setReg805(true);
        ControlUtil.startMainFeature();
    }


    protected void playAllEpisodes() {

        DeviceSettings.setReg511(true);
        DeviceSettings.setReg805(true);
        ControlUtil.playEpisode(false, presentation, null, null, false);
    }


    public void topMenuButton_onOK(final Object src, final Object context) {
        ControlUtil.activateButton((Widget) src, src, true);
        Utils.sleep(350);
        Presentation playbackMenuPresentation = PresentationManager
                .getInstance().getPresentation(MenuNames.PLAYBACK_MENU);
        ((PlaybackController) playbackMenuPresentation.getController())
                .closeUltraPlayTimer();
        if (PlaybackController.resourceLoaded) {
            SettingsManager.getInstance().switchToLinkedState(
                    "MAIN_MENU");

        } else {
            ControlUtil.featureIndex = 2;
            PlaybackController
                    .createBlackScreenControl(playbackMenuPresentation);
            SpriteRenderer.getInstance().redraw();
        }

    }

    public Widget navigateToControl(Widget currentControl, int key) {

        if (KeyEvent.VK_UP == key || KeyEvent.VK_DOWN == key
                || KeyEvent.VK_LEFT == key || KeyEvent.VK_RIGHT == key) {

            Widget nextControl = ControlUtil.getNextButton(currentControl);
            if (null != nextControl) {
                return nextControl;
            }
        }

        return super.navigateToControl(currentControl, key);
    }

    public void ultraPlayMenu_onUserEvent(final Object src, final Object ctx) {
        if (ctx instanceof UltraPlayUserEvent) {
            if (Config.TEMPLATE_TYPE == 3) {

                playAllEpisodes();

            } else {
                playFeature();
            }
        }
    }


}
