/*
 * Runs the pop-up shown over forced trailers, whose buttons sit in the container "puContainer"
 * together with a close button. Up or down toggles the close button by scaling the current button
 * and showing or hiding the close button, and each OK handler first checks whether the close
 * button is selected and, if so, closes instead. Closing fades every control and asks the playback
 * menu's controller to close its pop-ups and their timer. Play starts the intro or the feature,
 * next moves to the next trailer, and top menu switches to the main menu state.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;

public class ForcedTrailersMenu extends BaseMenuControl {
    protected Button closeButton;
    /**
     * Set to true just before the jump to the next entry mark, and reset to false on init.
     */
    protected boolean isTransitioningNextTrailer;

    public boolean getTransitioningNextTrailer() {
        return isTransitioningNextTrailer;
    }

    public void setTransitioningNextTrailer(boolean nextTrailer) {
        isTransitioningNextTrailer = nextTrailer;
    }


    public void forcedTrailersMenu_onInit(Object target, Object eventPacket) {
        isTransitioningNextTrailer = false;
        closeButton = (Button) presentation.getControl("closePUButton");

        //for Back Button in Trailer fadeout buttons
        Sprite backButton = presentation.getControl("drawablecontrol_4");
        // Tagging the back button also turns on AppConfig.drawWithShadows, a global setting.
        if (backButton != null) {
            backButton.setTagged(true);
            AppConfig.drawWithShadows = true;
        }
    }

    public void forcedTrailersMenu_onLoad(Object target, Object eventPacket) {
        //Fade By default so it doesn't flash.
        ScreenTransitions.setAllShown(presentation.children, false);

        // The next button is selected while everything is still hidden, so the fade-in starts with
        // it already selected.
        Widget nextButton =(Widget)presentation.getControl("nextButton");
        if (nextButton != null){
            getMainContainer().selectChild(nextButton);
        }
        //Fade On
        ScreenTransitions.fadeList(presentation.children, true, 0.5f);
    }

    public void forcedTrailersMenu_onUnload(Object target, Object eventPacket) {
        ScreenTransitions.fadeAll(presentation.children, false);
    }

    /**
     * Fades out every control from the presentation's control iterator, not only its direct
     * children.
     */
    public void FadeMenu() {
        LinkedList focusable = new LinkedList();
        Iterator itr = presentation.controlIterator();
        while (itr.hasNext()) {
            focusable.add(itr.next());
        }
        ScreenTransitions.fadeAll(focusable, false);
    }

    public void playButton_onOK(Object target, Object eventPacket) {
        if (closeButton.isSelected()) {
            closePUButton_onOK(closeButton, eventPacket);
        } else {
            // Two registers are set and the slide-in on first entry is turned off before playback
            // starts.
            RegisterAccess2.setReg511(true);
            RegisterAccess2.setReg805(true);
            MenuUtility.activateButtonTimed((Widget) target, target, true, true, 100);
            ProjectConfig.SlideInOnFirstEntry = false;
            // Template type 3 checks register 556 and plays an episode; other types check register
            // 518 and start the main feature. The menu fades only on the direct-start paths, not
            // when playIntroOrFeature is used.
            if (ProjectConfig.TEMPLATE_TYPE == 3) {
                if (RegisterAccess2.getLong556() != 0) {
                    MenuUtility.playIntroOrFeature(presentation);
                } else {
                    FadeMenu();
                    MenuUtility.playEpisode(false, presentation, target, eventPacket);
                }
            } else {
                if (RegisterAccess2.getLong518() != 0) {
                    MenuUtility.playIntroOrFeature(presentation);
                } else {
                    FadeMenu();
                    MenuUtility.startMainFeature();
                }
            }
        }
    }

    /**
     * While the close button is selected, left and right keep focus on the current child.
     */
    public Widget navigateToControl(Widget current, int keyCode) {

        if (closeButton.isSelected()) {
            if ((keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_RIGHT)) {
                return getMainContainer().getCurrentChild();
            }
        }
        // UP and DOWN both toggle: with the close button not selected, the current child shrinks
        // to scale 0.5 and the close button is shown; with it selected, it is hidden and the child
        // returns to scale 1.0. The current child is returned in all four cases, and only other
        // keys reach the inherited navigation.
        if (keyCode == KeyEvent.VK_DOWN && !closeButton.isSelected()) {
            MenuUtility.showButton(getMainContainer().getCurrentChild());
            getMainContainer().getCurrentChild().setScale(0.5f);
            MenuUtility.showButton(closeButton);
            return (Widget) getMainContainer().getCurrentChild();
        } else if (keyCode == KeyEvent.VK_DOWN && (closeButton.isSelected())) {
            MenuUtility.hideButton(closeButton);
            getMainContainer().getCurrentChild().setScale(1.0f);
            return getMainContainer().getCurrentChild();
        } else if ((closeButton.isSelected()) && (keyCode == KeyEvent.VK_UP)) {
            MenuUtility.hideButton(closeButton);
            getMainContainer().getCurrentChild().setScale(1.0f);
            return getMainContainer().getCurrentChild();
        } else if (!closeButton.isSelected() && (keyCode == KeyEvent.VK_UP)) {
            MenuUtility.showButton(getMainContainer().getCurrentChild());
            getMainContainer().getCurrentChild().setScale(0.5f);
            MenuUtility.showButton(closeButton);
            return getMainContainer().getCurrentChild();
        }
        return super.navigateToControl(current, keyCode);

    }

    public void nextButton_onOK(Object target, Object eventPacket) {
        // Outside the main or commentary state the press is ignored.
        if (!MenuUtility.isInMainOrCommentaryState()) {
            return;
        } else if (closeButton.isSelected()) {
            closePUButton_onOK(closeButton, eventPacket);
        } else {
            // On PC the state machine moves to its next state; otherwise the flag is raised,
            // playback jumps to the next entry mark and the pop-up is closed.
            if(!AppConfig.isOnPC){
            isTransitioningNextTrailer = true;
            playbackController.nextEntryMark();
            closePUButton_onOK(target, eventPacket);
            }else {
                PlaybackStateMachine.getInstance().moveToNextState();
            }


        }
    }

    public void topMenuButton_onOK(Object target, Object eventPacket) {
        if (closeButton.isSelected()) {
            closePUButton_onOK(closeButton, eventPacket);
        } else {
            MenuUtility.activateButtonTimed((Widget) target, target, true, true, 100);
            FadeMenu();
            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_MENU");
        }
    }

    public void forcedTrailersMenu_onKeyPressed(Object target, Object eventPacket) {
        onKeyPressed(target, eventPacket);
    }

    /**
     * Looked up on each call, so it is null if the presentation has no "puContainer".
     */
    protected Container2 getMainContainer() {
        return (Container2) presentation.getControl("puContainer");
    }

    /**
     * A click fades the menu, moves focus to the first control and closes the pop-ups through the
     * playback menu controller, which must be a PlaybackMenuController.
     */
    public void forcedTrailersMenu_onUserEvent(Object target, Object eventPacket) {
        if (eventPacket instanceof ClickEvent) {
            FadeMenu();
            presentation.focusFirst(true);
            PresentationManager pm = PresentationManager.getInstance();
            Presentation menuPresentation =
                pm.getPresentation(MenuNames.PLAYBACK_MENU);
            PlaybackMenuController menuController =
                (PlaybackMenuController) menuPresentation.getController();
            menuController.closePUMenus(true);
            menuController.closePUTimer();
        }
    }

    /**
     * The button is animated before the fade and close so its press still shows.
     */
    public void closePUButton_onOK(Object target, Object eventPacket) {
        MenuUtility.activateButtonTimed((Widget) target, target, true, true, 100);

        PresentationManager pm = PresentationManager.getInstance();
        Presentation menuPresentation =
            pm.getPresentation(MenuNames.PLAYBACK_MENU);
        PlaybackMenuController menuController =
            (PlaybackMenuController) menuPresentation.getController();
        FadeMenu();
        menuController.closePUMenus(true);
        menuController.closePUTimer();
    }
}
