/*
 * Asks whether to start the feature and acts on the Yes or No choice. On init it keeps either the
 * HD or the SD tracker container and removes the other; for UHD discs it also sets up registers
 * and the ADES audio setting. A key press can switch straight to ADES audio. The Yes and No
 * handlers, and their SD aliases, reset flags, per-chapter playback data, settings and registers
 * in a fixed order before starting playback or returning to the main menu. Most of this shared
 * state lives in static fields of ProjectConfig, MenuUtility and RegisterAccess2.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.Set;

/** The FeatureStartMenu presents the starting menu for a feature.  It allows the user
 *  to choose Yes or No.
 *
 */
public class FeatureStartMenu extends BaseMenuControl {

    /**
     * Set by discTrackerMenu_onInit and returned by getMainContainer; null until that init runs.
     */
    public Container2 targetContainer = null;

    protected void GenerateControlsInfo() {

    }

    protected Container2 getMainContainer(){
        return targetContainer;
    }

    public void forcedTrailersMenu_onUnload(Object source, Object eventData){
        // override functionality from BaseMenuControl
    }

    public void discTrackerMenu_onInit(Object sender, Object data) {
        // check if SD on the disc
        Container2 hdContainer = (Container2) presentation.getControl("discTrackerContainer");
        Container2 sdContainer = (Container2) presentation.getControl("SDdiscTrackerContainer");

        // With no SD container the HD one is used. Otherwise SD is chosen unless the current state
        // reports resolution 1 or 3 and VAM_FORCES_UPSCALE is set. A null state or resolution 0
        // also keeps HD, while resolution 2 picks SD.
        if(sdContainer == null){
            targetContainer = hdContainer;
        }
        else{
            // check if the player supports forced upscale feature
            PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
            if (currentState != null && currentState.getResolution() != 0) {
                if ((currentState.getResolution() == 3 || currentState.getResolution() == 1) && ProjectConfig.VAM_FORCES_UPSCALE) {
                    // use hd menu
                    targetContainer = hdContainer;
                }
                else{
                    // use sd menu
                    targetContainer = sdContainer;
                }
            } else {
                // use hd menu
                targetContainer = hdContainer;
            }
        }

        // remove not selected control
        if (hdContainer!=targetContainer){
            // Only the container that was not kept is hidden and removed; when both are absent,
            // nothing is removed.
            hdContainer.setVisible(false);
            presentation.removeControl(hdContainer);
        }
        else if (sdContainer!=null && sdContainer!=targetContainer){
            sdContainer.setVisible(false);
            presentation.removeControl(sdContainer);
        }

        // do not perform the following code is the disc is not UHD
        if (!ProjectConfig.IS_UHD) {
            // For non-UHD discs the method stops here, so the base init, register 805 and the ADES
            // setting are all skipped.
            return;
        }		

        super.onInit(sender, data);

        //setting register 805 to be true
        RegisterAccess2.setReg805(true);

        // ADES Audio button for UHD titles
        if (ProjectConfig.ADES_Selected) {
            PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADES");
        }
    }

    public void discTrackerMenu_onKeyPressed(Object source, Object data) {
        // do not perform following code is the disc is not UHD
        if (!ProjectConfig.IS_UHD) {
            // Non-UHD discs ignore the key entirely, without passing it on to onKeyPressed.
            return;
        }

        // ADES Audio button for UHD titles
        if (ProjectConfig.isADESButtonExists_in_ILSM) {
            int keyCode = ((KeyEvent) data).getKeyCode();

            // Key 5 selects ADES audio, sets the narration and ADES flags, and re-inits the
            // playlist registry and registers. It then jumps to mark 1 and returns without passing
            // the key on.
            if (keyCode == KeyEvent.VK_5) {
                // change audio to ADES
                SelectorMenu.selectLang("eng_ADES_", presentation, null);
                // reset status of skip intro flag
                MenuUtility.skipIntro = false;
                // set narration mode flags
                ProjectConfig.NarrationMode = true;
                ProjectConfig.EpisodeNarrationMode = true;
                // set flag ADES_selected
                ProjectConfig.ADES_Selected = true;

                // specific setup for Player UI
                {
                    PlaylistRegistry.getInstance().init();

                    RegisterAccess2.setReg808((byte) 1);

                    RegisterAccess2.setReg806(true);
                    RegisterAccess2.setReg807((byte) 0);
                }

                MoviePlayer.getInstance().skipToMark(1);

                return;
            }
        }

        // notify the press of other key
        onKeyPressed(source, data);
    }

    public void yesButton_onOK(Object sender, Object data) {
        // reset status of skip intro flag
        MenuUtility.skipIntro = false;

        // play clicked sound
        MenuUtility.activateButtonDefault((Widget) sender, sender);
        // Waits 350 ms after the click feedback before acting on the choice.
        MenuUtility.sleep(350);

        // Template types other than 3 take this branch and return; type 3 falls through to play an
        // episode.
        if(ProjectConfig.TEMPLATE_TYPE != 3){

            if (!ProjectConfig.IS_UHD) {
                // reset menu history
                MenuUtility.resetToMainMenu();
                // go directly to main feature
                PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
            }
            else{
                MenuUtility.resumeLastPoint();

                // After resumeLastPoint, properties are cleared on every ChapterState, along with
                // the subtitle and audio settings, before the menu closes.
                for (String pbName:(Set<String>) CutsConfig.playbackByName.keySet()){
                    ChapterState ch = (ChapterState)CutsConfig.playbackByName.get(pbName);
                    ch.properties = null;
                }
                PlaybackStateMachine.getInstance().putSetting("subsSet", null);
                PlaybackStateMachine.getInstance().putSetting("audioSet", null);

                PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
                PresentationManager.getInstance().dispatchUserEvent(presentation, new unnamed.FocusEvent());

                MenuUtility.mainFeatureActive = false;
                RegisterAccess2.setReg511(true);
                // When long 518 is zero or less, the pre-feature warning flag is cleared before
                // startMainFeature runs.
                if(RegisterAccess2.getLong518() <=0){
                    ProjectConfig.WARNING_PRE_FEAT_PLAYED = false;
                }
                MenuUtility.startMainFeature();
            }

            return;
        }

        // template type 3: play the feature directly
        MenuUtility.hideOverlay = true;
        PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
        PresentationManager.getInstance().dispatchUserEvent(presentation, new unnamed.FocusEvent());
        RegisterAccess2.setReg511(true);
        MenuUtility.playEpisode(false, presentation, sender, data);
        MenuUtility.hideOverlay = false;
    }

    /**
     * Delegates to the HD handler, so both Yes buttons behave the same.
     */
    public void sd_yesButton_onOK(Object sender, Object data){
        this.yesButton_onOK(sender, data);
    }

    public void noButton_onOK(Object sender, Object data) {
        // reset status of skip intro flag
        MenuUtility.skipIntro = false;

        // play clicked sound
        MenuUtility.activateButtonDefault((Widget) sender, sender);
        MenuUtility.sleep(350);

        // reset playback status for every ChapterState
        for (String stateName:(Set<String>) CutsConfig.playbackByName.keySet()){
            // Unlike Yes, No zeroes endTime as well as properties on every ChapterState.
            ChapterState ch = (ChapterState)CutsConfig.playbackByName.get(stateName);
            ch.endTime = 0;
            ch.properties = null;
        }

        // UHD discs also close the menu, clear settings, register 511 and featureVersionSet. They
        // then either switch to FEATURE_1 or, for template 3, clear the warning and FBI flags.
        if (ProjectConfig.IS_UHD) {
            PresentationManager.getInstance().dispatchUserEvent(presentation, new unnamed.FocusEvent());
            PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);

            PlaybackStateMachine.getInstance().putSetting("subsSet", null);
            PlaybackStateMachine.getInstance().putSetting("audioSet", null);
            RegisterAccess2.setReg511(false);
            ProjectConfig.featureVersionSet = false;
            if(ProjectConfig.TEMPLATE_TYPE != 3){
                MenuUtility.switchVersionFull(ProjectConfig.FEATURE_1, false, true);
            }
            else {
                ProjectConfig.WARNING_PRE_FEAT_PLAYED = false;
                ProjectConfig.FBI_PLAYED = false;
               
            }

            MenuUtility.resetMenuHistoryFlag();
        }

        // These registers are zeroed for both UHD and non-UHD discs.
        RegisterAccess2.setReg808((byte)0);
        RegisterAccess2.setReg815((byte)0);
        RegisterAccess2.setLong518(0);
        RegisterAccess2.setLong556(0);
        RegisterAccess2.setLong518(0);


        RegisterAccess2.setReg513(false);

        // The PRE_FEATURE_WARNINGS state is reset before the next target is picked.
        PlaybackStateMachine.getInstance().getState("PRE_FEATURE_WARNINGS").resetState();

        // UHD returns to MAIN_MENU, template 3 plays an episode, and anything else starts the main
        // feature.
        if (ProjectConfig.IS_UHD) {
            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_MENU");
        } else if (ProjectConfig.TEMPLATE_TYPE == 3) {
            MenuUtility.playEpisode(false, presentation, sender, data);
        } else {
            MenuUtility.startMainFeature();
        }
    }

    public void sd_noButton_onOK(Object sender, Object data){
        this.noButton_onOK(sender, data);
    }


    /**
     * Up and Down jump to the paired Yes or No button when getYesNoButton finds one. Other keys,
     * or no pair, fall back to the base navigation.
     */
    public Widget navigateToControl(Widget currentControl, int keyCode)
    {
        if (KeyEvent.VK_UP == keyCode || KeyEvent.VK_DOWN == keyCode) {
            Widget nextControl = MenuUtility.getYesNoButton(currentControl);
            if (nextControl != null)
                return nextControl;
        }

        return super.navigateToControl(currentControl, keyCode);
    }
}
