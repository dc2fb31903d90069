/*
 * Runs an extras menu whose main list, sfList, holds feature buttons. In binge or StudioType 4
 * setups the list also holds commentary containers, each with an on/off button pair, and
 * optionally a trivia on/off container. onInit removes the commentary and PIP buttons in the "VAM"
 * state, records one StreamEntry per commentary container found, and sets the on/off indicators
 * from the current commentary and trivia state. The audio, subtitle, user-event and selection
 * callbacks re-run that skinning so the indicators follow playback. sflist_onOK routes the
 * selected button to commentary toggling, VAM playback, the info flow or another menu.
 * navigateToControl adds page-flip movement on VAM binge discs and shares ignoreNextPress with
 * onKeyPressed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ExtrasMenu extends SecondTierMenu {


    /**
     * The main list, returned by getMainContainer; onInit and initControls both find it by its
     * "sflist" icon.
     */
    protected Container2 sfList;
    protected Container2 triviaContainer;

    protected String rightArrowID = "right_Arrow";
    protected String leftArrowID = "left_Arrow";
    protected String sfListID = "sflist";

    /**
     * Looked up only in the "VAM" state, where it is removed from the list.
     */
    protected Widget commButton;
    protected String commButtonID = "Commentary";
    protected Widget pipButton;
    protected String pipButtonID = "PIPButton";
    protected Button triviaOnBtn;
    protected Button triviaOffBtn;
    /**
     * Prefixes of the on and off button ids. The commentary type and, outside FEATURE_1, "_EXT"
     * are appended, with no separator before the type.
     */
    protected String eng_ACOM_ID = "eng_ACOM_";
    protected String eng_ADLG_ID = "eng_ADLG_";
    protected String trivia_On_ID = "TriviaFeature";
	protected String trivia_Off_ID = "TriviaOff";

    protected static float normalOpacity = 1f;

    /**
     * Holds StreamEntry objects: detail is the commentary container, startPoint the on button,
     * endPoint the off button, and label the commentary type. onInit clears it each time, so
     * repeated inits do not stack duplicate entries.
     */
    protected ArrayList commentaryContainers = new ArrayList();
    /**
     * Reset at each onInit and set by the first commentary container found under the
     * "playVAMWithCommentary" name. It then stays true for the remaining types, and makes the on
     * state come from isCommentaryDeleted.
     */
    protected boolean isVAMComm = false;

    /**
     * Set after a page flip in navigateToControl; the next onKeyPressed clears it and drops that
     * one press.
     */
    boolean ignoreNextPress = false;


    public void extrasMenu_onInit(Object source, Object event) {
    	
    	onInit(source, event);
    }


    public void onInit(Object source, Object event)
    {
        String state = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        sfList = (Container2)MenuUtility.findButtonWithIcon(presentation, "sflist");
        triviaContainer = (Container2)MenuUtility.findButtonWithIcon(presentation, "playMovieButtonWithTrivia");

        commentaryContainers.clear();

        // The commentary and PIP buttons are taken out of both the list and the
        // CenteredRowLayout's visible controls, so neither still holds them.
        if ("VAM".equals(state))
        {
            commButton = presentation.getControl(commButtonID);
            pipButton = presentation.getControl(pipButtonID);

            if (commButton != null)
                sfList.removeChild(commButton);
            if (pipButton != null)
                sfList.removeChild(pipButton);

            if (sfList instanceof TransitionPager && ((TransitionPager)sfList).getLayout() instanceof CenteredRowLayout) {

                CenteredRowLayout centeredrowLayout = (CenteredRowLayout) ((TransitionPager)sfList).getLayout();
                if (commButton != null && centeredrowLayout.getVisibleControls().contains(commButton))
                    centeredrowLayout.getVisibleControls().remove(commButton);

                if (pipButton != null && centeredrowLayout.getVisibleControls().contains(pipButton))
                    centeredrowLayout.getVisibleControls().remove(pipButton);
            }

        }



        setVAMWithCommArray(sfList);

        //add commentary containers
        isVAMComm = false;
        if (ProjectConfig.isBingeTemplate || ProjectConfig.StudioType == 4)
        {
            // An empty type has no label, and any other type gets a "_" prefix. For type "X"
            // outside FEATURE_1, the lookup is "playMovieButtonWithCommentary_X_EXT", then
            // "playVAMWithCommentary_X". The on button is "eng_ACOM_X_EXT" and the off button is
            // "eng_ADLG_X_EXT".
            for (int j = 0; j < PlaybackState2.CommentaryTypes.length; j++)
            {
                boolean hasLabel = PlaybackState2.CommentaryTypes[j].length() > 0;
                String labelPrefix = hasLabel ? "_"+ PlaybackState2.CommentaryTypes[j] :PlaybackState2.CommentaryTypes[j];
                Container2 commentary = (Container2)presentation.getControl("playMovieButtonWithCommentary" + labelPrefix
                        + (MenuUtility.getCurrentVersion().equals(ProjectConfig.FEATURE_1) ? "" : "_EXT"));
                if (commentary == null)
                {
                    commentary = (Container2)presentation.getControl("playVAMWithCommentary" + labelPrefix);
                    if (commentary != null)
                        isVAMComm = true;
                }


                if (commentary != null)
                {
                    Button onButton = (Button)presentation.getControl(eng_ACOM_ID + PlaybackState2.CommentaryTypes[j] +
                            (MenuUtility.getCurrentVersion().equals(ProjectConfig.FEATURE_1) ? "" : "_EXT"));
                    Button offButton = (Button)presentation.getControl(eng_ADLG_ID + PlaybackState2.CommentaryTypes[j] +
                            (MenuUtility.getCurrentVersion().equals(ProjectConfig.FEATURE_1) ? "" : "_EXT"));

                    boolean isDefault = false;
                    boolean isOn;
                    // With VAM commentary, the on state is whether commentary was deleted. A
                    // labeled type is on only when commentary is on and the "COM_TYPE" setting
                    // equals its type. An unlabeled type follows isCommentaryOn alone.
                    if (isVAMComm)
                        isOn = MenuUtility.isCommentaryDeleted();
                    else if (hasLabel) {
                        String type = (String)(PlaybackStateMachine.getInstance().getSetting("COM_TYPE"));
                        isOn = MenuUtility.isCommentaryOn() && PlaybackState2.CommentaryTypes[j].equals(type);
                    } else
                        isOn = MenuUtility.isCommentaryOn();
                    initButtonSkins(onButton, offButton, isOn, isDefault);
                    //if commentary is turned on and trailer was played, select the commentary container
                    if (isOn && !isVAMComm && MenuUtility.trailerPlayed && MenuUtility.isMainFeatureState())
                        getMainContainer().selectChild(commentary);
                    //if on/off comm options are too close, change the orientation of the comm container
                    if (offButton != null && onButton != null) {
                        if (Math.abs(offButton.getX() - onButton.getX()) < 10) {
                            commentary.setOrientation(1);
                        }
                    }

                    StreamEntry stream = new StreamEntry();
                    stream.detail = commentary;
                    stream.startPoint = onButton;
                    stream.endPoint = offButton;
                    stream.label = PlaybackState2.CommentaryTypes[j];

                    // The inner on/off selection is preset only for a container that is the first
                    // child of its parent.
                    if (commentary.getParent() != null && ((Container2)commentary.getParent()).indexOfChild(commentary) == 0)
                        commentary.selectChild(isOn ? onButton : offButton);

                    commentaryContainers.add(stream);
                }
            }
        }


        // Trivia counts as on when register 814 is above zero.
        if (triviaContainer != null)
        {
            triviaOnBtn = (Button)MenuUtility.findButtonWithIcon(presentation, trivia_On_ID);
            triviaOffBtn = (Button)MenuUtility.findButtonWithIcon(presentation, trivia_Off_ID);

            initTriviaButtonSkins(RegisterAccess2.getReg814() > 0, false);

        }

        // Cleared after the check above, so a later init selects a commentary container only if
        // trailerPlayed is set again.
        MenuUtility.trailerPlayed = false;

        // Called last, after sfList, the commentary entries and the indicators are ready.
        super.onInit(source, event);

    }

    /**
     * isOn decides which trivia button gets the on indicator; the other gets the off one.
     * isDefault is passed to both setIndicator calls.
     */
    public void initTriviaButtonSkins(boolean isOn, boolean isDefault) {
        Button onButton = null, offButton = null;
        if (isOn)
        {
            onButton = triviaOnBtn;
            offButton = triviaOffBtn;
        } else
        {
            onButton = triviaOffBtn;
            offButton = triviaOnBtn;
        }

        setIndicator(onButton, true, isDefault);
        setIndicator(offButton, false, isDefault);
    }

    protected void onLoad(Object source, Object event) {
                
        super.onLoad(source, event);
    }

    public void extrasMenu_onLoad(Object source, Object event) { onLoad(source, event); }

    public void extrasMenu_onActivate(Object source, Object event) {

        onActivate(source, event);


        // When the current menu id differs from this presentation's id, the arrows are hidden and
        // the selected list child is highlighted.
        if (!MenuUtility.getCurrentMenuId().equals(presentation.getId()))
        {
            hideNavigationArrows();
            MenuUtility.highlightButton((Button)getMainContainer().getChild(getMainContainer().getSelectedIndex()));
        }
    }

    /**
     * Re-skins each commentary pair from the new commentary state, passing whether its container
     * is selected as the isDefault flag. Pairs are left alone when isVAMComm is set.
     */
    public void extrasMenu_onPrimaryAudioChange(Object source, Object event) {

        if (!isVAMComm) {
            for (int i = 0; i < commentaryContainers.size(); i++)
            {
                StreamEntry stream = (StreamEntry)commentaryContainers.get(i);

                boolean hasLabel = stream.label.length() > 0;

                boolean isOn, isDefault = false;

                if (hasLabel) {
                    String type = (String)(PlaybackStateMachine.getInstance().getSetting("COM_TYPE"));
                    isOn = MenuUtility.isCommentaryOn() && stream.label.equals(type);
                } else
                    isOn = MenuUtility.isCommentaryOn();

                boolean clicked = stream.detail.isSelected();
                initButtonSkins(stream.startPoint, stream.endPoint, isOn, clicked);

            }
        }
    }

    public void extrasMenu_onSubtitleChange(Object source, Object event) {
        System.err.println("extras menu - on sub change");

        // Trivia indicators are refreshed only when MenuUtility.isTriviaLanguage reports true.
        if (MenuUtility.isTriviaLanguage())
            initTriviaButtonSkins(RegisterAccess2.getReg814() > 0, true);

    }

    public void extrasMenu_onSubtitleFlagChange(Object source, Object event) {
        System.err.println("extras menu - on sub flag change");

        if (MenuUtility.isTriviaLanguage())
            initTriviaButtonSkins(RegisterAccess2.getReg814() > 0, true);

    }

    /**
     * Any user event refreshes the trivia indicators, passing whether the trivia container is
     * selected as the isDefault flag.
     */
    public void extrasMenu_onUserEvent(Object source, Object event) {

        boolean noPopup = event instanceof StreamTypeEvent;

        if (triviaContainer != null)
            initTriviaButtonSkins(RegisterAccess2.getReg814() > 0, triviaContainer.isSelected());
    }

    public void sflist_EXT_onSelectionChange(Object source, Object event)
    {
        sflist_onSelectionChange(source, event);
    }

    /**
     * Resyncs every commentary pair's indicators and, for orientation-0 containers under the
     * list's current child, their inner selection. The trivia container is resynced when it is the
     * current child. All of this runs only in binge or StudioType 4 setups.
     */
    protected void updateCommentaryButtons() {


        if (ProjectConfig.isBingeTemplate || ProjectConfig.StudioType == 4)
        {
            for (int i = 0; i < commentaryContainers.size(); i++)
            {
                StreamEntry stream = (StreamEntry)commentaryContainers.get(i);
                boolean hasLabel = stream.label.length() > 0;

                boolean isOn, isDefault = false;
                if (isVAMComm)
                    isOn = MenuUtility.isCommentaryDeleted();
                else if (hasLabel) {
                    String type = (String)(PlaybackStateMachine.getInstance().getSetting("COM_TYPE"));
                    isOn = MenuUtility.isCommentaryOn() && stream.label.equals(type);
                } else
                    isOn = MenuUtility.isCommentaryOn();

                boolean clicked = stream.detail.isSelected();
                initButtonSkins(stream.startPoint, stream.endPoint, isOn, clicked);

                //keep the selected commentary option in sync with the current commentary state
                if (stream.detail != null && stream.detail.getOrientation() == 0
                        && sfList.getCurrentChild().getId().equals(stream.detail.getId())) {
                    stream.detail.selectChild(isOn ? stream.startPoint : stream.endPoint);
                }
            }

            //keep the selected trivia option in sync with the current trivia state
            if (triviaContainer != null  && getMainContainer().getCurrentChild().getId().equals(triviaContainer.getId())) {
                if (RegisterAccess2.getReg814() > 0)
                    triviaContainer.selectChild(triviaOnBtn);
                else
                    triviaContainer.selectChild(triviaOffBtn);
                initTriviaButtonSkins(RegisterAccess2.getReg814() > 0, false);
            }
        }
    }

    public void sflist_onSelectionChange(Object source, Object event)
    {
        updateCommentaryButtons();
    }

    public void extrasMenu_onKeyPressed(Object source, Object event) {

        super.onKeyPressed(source, event);
    }

    public void extrasMenu_onKeyReleased(Object source, Object event) {

        super.onKeyReleased(source, event);
    }

    // Swallows the key press that follows a page flip in navigateToControl
    protected void onKeyPressed(Object source, Object event, Container2 container)
    {
        // Clearing the flag here means only one press is dropped per page flip.
        if (ignoreNextPress) {
            ignoreNextPress = false;
        } else
            super.onKeyPressed(source, event, container);
    }

    protected void initControls() {
        rightArrow = presentation.getControl(rightArrowID);
        leftArrow = presentation.getControl(leftArrowID);

        sfList = (Container2)MenuUtility.findButtonWithIcon(presentation, "sflist");

        // With sub videos enabled, the extras menu outside the menu state and outside binge design
        // hides every child's thumbnails. Other menus in the menu state hide, zero-scale and
        // remove the "sub_background" control.
        if (ProjectConfig.TOPMENU_HAS_SUB_VIDEOS) {
                    if (presentation.getId().equals(MenuNames.EXTRAS_MENU) && !MenuUtility.isInMenuState() && !ProjectConfig.isBingeDesign) {
                        for (int i = 0; i < getMainContainer().getChildren().size(); i++) {
                            // Each child must be a Button here, or the cast throws.
                            Button commButton = (Button) getMainContainer().getChild(i);
                            hideThumbnails(commButton);
                        }
                    }

                    if (!ProjectConfig.isBingeDesign && !presentation.getId().equals(MenuNames.EXTRAS_MENU) && MenuUtility.isInMenuState()) {
                        Widget pip = presentation.getControl("sub_background");
                        if (pip != null) {
                            pip.setVisible(false);
                            pip.setScale(0.0f);
                            presentation.removeControl(pip);
                        }
                    }
        }

            if(getMainContainer() != null){
                // Lays the pager out again, starting from its current child.
                if(  sfList instanceof TransitionPager){
                    ((TransitionPager)sfList).getLayout().layoutFrom(sfList.getDrawBounds(), sfList.getCurrentChild());
                }
            }


}

    /**
     * Sets the scale of the first sprite in the normal, hover and pressed image groups to zero.
     * Each image must be a Group whose first child is an ImageSprite.
     */
    protected void hideThumbnails(Button commButton) {
        if (commButton != null) {
            Group normalImage = (Group) commButton.getNormalImage();
            ((ImageSprite) normalImage.getChildren().get(0)).setScale(0.0f);
            Group hoverImage = (Group) commButton.getHoverImage();
            ((ImageSprite) hoverImage.getChildren().get(0)).setScale(0.0f);
            Group pressedImage = (Group) commButton.getPressedImage();
            ((ImageSprite) pressedImage.getChildren().get(0)).setScale(0.0f);
        }
    }

    protected void initMenuParameters() {
        super.initMenuParameters();

    }

    public void extrasMenu_onUnload(Object source, Object event) {

        onUnload(source, event);
    }

    public void extrasMenu_onUnfocus(Object source, Object event) {

        onUnfocus(source, event);
    }

    public void extrasMenu_onFocus(Object source, Object event) {

        // An arrow is shown only when its effective scale is non-zero, so arrows hidden by scaling
        // stay hidden.
        if (rightArrow != null && rightArrow.getEffectiveScale() != 0.0f)
            rightArrow.setVisible(true);
        if (leftArrow != null && leftArrow.getEffectiveScale() != 0.0f)
            leftArrow.setVisible(true);

        onFocus(source, event);
    }

    protected Container2 getMainContainer() {
        return sfList;
    }

    public void sflist_EXT_onOK(Object source, Object event)
    {
        sflist_onOK(source, event);
    }

    /**
     * Checks run in this order: no list or an id containing "trivia" in any case does nothing. In
     * binge or StudioType 4 setups a commentary container is toggled, and "previewButton" plays
     * through playVamButton. Then "infoButton" starts the info flow, an id with a UG for the
     * current language plays, and any other id opens the menu of that name.
     */
    public void sflist_onOK(Object source, Object event)
    {

        if (sfList == null)
            return;

        Widget button = sfList.getChild(sfList.getSelectedIndex());
        String id = button.getId();
        
        if (id.toLowerCase().indexOf("trivia") != -1)
            return;
        
        if (ProjectConfig.isBingeTemplate || (ProjectConfig.StudioType == 4))
        {
            for (int i = 0; i < commentaryContainers.size(); i++)
            {
                StreamEntry stream = (StreamEntry)commentaryContainers.get(i);
                if (stream.detail != null && id.equals(stream.detail.getId()))
                {
                    // The trivia track is reset only when the container's current inner child is
                    // the ACOM (on) button.
                    if (((Container2)button).getCurrentChild().getId().indexOf("ACOM") != -1)
                        MenuUtility.resetTriviaTrack();
                    handleCommentaryButtonInBinge(stream);
                    return;
                }
            }

            if (button.getId().equals("previewButton"))
            {
                MenuUtility.playVamButton(button, event, presentation);
                return;
            }
        }

        if (id.equals("infoButton"))
        {
            playInfoButton(button, event);
        } else {
            if (MenuUtility.findUgForCurrentLang(id) != null)
            {
                MenuUtility.playVamButton(button, event, presentation);

            } else
                MenuUtility.openMenu(id, presentation, button, event);
        }
    }

    /**
     * Toggles one commentary entry according to which of its buttons is current. revert is true
     * when a labeled entry is off while some commentary is on, so a different type is active and
     * audio is refreshed first. Outside VAM commentary, playback then starts the intro or feature
     * if not in the main or commentary state; otherwise the buttons are resynced.
     */
    protected void handleCommentaryButtonInBinge(StreamEntry stream) {

        Widget button = stream.detail.getCurrentChild();
        boolean hasLabel = stream.label.length() > 0;

        boolean isOn, isDefault = true, revert = false;
        if (isVAMComm)
            isOn = MenuUtility.isCommentaryDeleted();
        else if (hasLabel){
            String type = (String)(PlaybackStateMachine.getInstance().getSetting("COM_TYPE"));
            isOn = MenuUtility.isCommentaryOn() && stream.label.equals(type);
            if (!isOn)
                revert = MenuUtility.isCommentaryOn();
        } else
            isOn = MenuUtility.isCommentaryOn();

        String type = stream.label;
        // The on button id is built as in onInit; for label "X" outside FEATURE_1 it is
        // "eng_ACOM_X_EXT".
        if (button.getId().equals(eng_ACOM_ID + type + (MenuUtility.getCurrentVersion().equals(ProjectConfig.FEATURE_1) ? "" : "_EXT")))
        {
            if (!isOn)
                initButtonSkins(stream.startPoint, stream.endPoint, true, isDefault);

            if (!isVAMComm)
            {
                if (revert)
                    MenuUtility.refreshAudioAndState(false, false);
                MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, isOn, button.getId(), button, stream.endPoint);
                // The "audio" event is posted to the current presentation only when this entry was
                // already on.
                if (isOn)
                    MenuUtility.postEvent(PresentationManager.getInstance().getCurrent(), "audio");
            } else
                MenuUtility.setCommentaryOverrides(true);
        } else
        {
            // Choosing off while on flips the indicators. Choosing off while already off
            // re-applies the off button's default activation.
            if (isOn)
                initButtonSkins(stream.startPoint, stream.endPoint, false, isDefault);
            else
                MenuUtility.activateButtonDefault((Button) button, stream.endPoint);

            if (!isVAMComm)
            {
                if (isOn)
                    MenuUtility.activateButtonDefault((Button) button, stream.startPoint);
                MenuUtility.refreshAudio();
                MenuUtility.postEvent(presentation, "audio");

            } else
                MenuUtility.setCommentaryOverrides(false);
        }

        if (!isVAMComm)
        {
            if (!MenuUtility.isInMainOrCommentaryState()) {

                // A non-zero long 518 register picks playIntroOrFeature; zero starts the main
                // feature directly.
                if (RegisterAccess2.getLong518() != 0)
                    MenuUtility.playIntroOrFeature(presentation);
                else
                    MenuUtility.startMainFeature();
            } else
                updateCommentaryButtons();
        }
    }

    /**
     * Enters the default state for the button and records the selection. With TEMPLATE_TYPE 3 in
     * "MAIN_FEATURE" and a history present, it also saves copies of the menu history, selections,
     * menu id and last button id. It then records the state being left and switches to a freshly
     * reset "SUBS_LANG_BASED_WARNINGS" state.
     */
    protected void playInfoButton(Widget button, Object event) 
    {
    	
            MenuUtility.enterStateDefault(button, event, false);
          
        if (ProjectConfig.TEMPLATE_TYPE == 3) {
            if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")
            		&&  MenuUtility.menuHistory != null) {

                // The new LinkedList and HashMap are separate collections, so later changes to the
                // live history or selection map do not alter the saved ones.
                MenuUtility.savedHistory = new LinkedList(MenuUtility.menuHistory);
                MenuUtility.savedSelections = new HashMap(MenuUtility.menuSelectionMap);
                MenuUtility.savedMenuId = MenuUtility.currentMenuId;
                MenuUtility.savedButtonId = MenuUtility.lastButtonId;

            }
            MenuUtility.rememberButtonSelection(button);
        } else {
            MenuUtility.resetMenuHistoryFlag();
            MenuUtility.rememberButtonSelection(button);
        }

        // Stored before the switch, so "previousState" names the state being left.
        PlaybackStateMachine.getInstance().putSetting("previousState", PlaybackStateMachine.getInstance().getCurrentState().getStateName());
        
        PlaybackState2 state = PlaybackStateMachine.getInstance().getState("SUBS_LANG_BASED_WARNINGS");
 
        if (state != null)
        	state.resetState();
       

        String newState = "SUBS_LANG_BASED_WARNINGS";

        PlaybackStateMachine.getInstance().switchToLinkedState(newState);

    }


    public void onPipPressed(Object source, Object event)
    {
        MenuUtility.rememberButtonSelection((Widget)source);
        MenuUtility.exitPipMenu(source, event, presentation);
    }


    /**
     * isOn decides whether the on or the off button gets the on indicator; the other button gets
     * the off indicator, both with the same isDefault flag.
     */
    public void initButtonSkins(Button onButton, Button offButton, boolean isOn, boolean isDefault)
    {
        Button selectedButton = null, otherButton = null;
        if (isOn)
        {
            selectedButton = onButton;
            otherButton = offButton;
        } else
        {
            selectedButton = offButton;
            otherButton = onButton;
        }

        setIndicator(selectedButton, true, isDefault);
        setIndicator(otherButton, false, isDefault);
    }

    /**
     * Overrides the parent's version with an empty body.
     */
    protected void selectActivatedButton(boolean isDefault) {  }

    /**
     * Returns false for keys 39 and 37 when the selected list child is an orientation-0 commentary
     * container whose selected inner button is the off button. All other cases go to the parent.
     */
    protected boolean canCloseMenuonKeyCode(int keyCode) {

        if (ProjectConfig.isBingeTemplate || ProjectConfig.StudioType == 4)
        {
            Widget button = sfList.getChild(sfList.getSelectedIndex());
            StreamEntry stream;

            for(int i = 0; i < commentaryContainers.size(); i++)
            {
                stream = (StreamEntry)commentaryContainers.get(i);
                if (stream.detail != null && button.getId().equals(stream.detail.getId()))
                {
                    if (stream.detail.getOrientation() == 0) {
                        if (stream.detail.getChild(stream.detail.getSelectedIndex()).getId().equals(stream.endPoint.getId())) {
                            if (keyCode == 39 || keyCode == 37)
                                return false;
                        }
                    }
                }
            }

        }

        return super.canCloseMenuonKeyCode(keyCode);
    }

    public Widget navigateToControl(Widget selected, int keyCode) {

        // Applies only to VAM disc binge templates without SkipVamDiscMenuNavLogic whose main
        // container is a TransitionPager. Animation is switched off first and turned back on only
        // after a page flip.
        if (ProjectConfig.IS_VAM_DISC && ProjectConfig.isBingeTemplate && !ProjectConfig.SkipVamDiscMenuNavLogic
                && getMainContainer() != null && getMainContainer() instanceof TransitionPager) {

            TransitionPager list = (TransitionPager) getMainContainer();
            list.setAnimateTransitions(false);

            if (list.getTransition() instanceof PageFlipTransition) {

                PageFlipTransition transition = (PageFlipTransition) list.getTransition();

                // left and right flip pages, up and down cycle within the page
                switch (keyCode) {
                    case 37:
                        break;
                    case 39: {
                        // Moving with 39 is refused by returning null when the current child has
                        // no UG for the current language.
                        if (MenuUtility.findUgForCurrentLang(getMainContainer().getCurrentChild().getId())== null)
                            return null;
                        break;
                    }
		
                    case 38:
                    case 40: {
                        // cycleSamePage moves forward on 40 and backward on 38. When it finds no
                        // child, the parent navigates instead.
                        Widget nextChild = transition.cycleSamePage(getMainContainer().getDrawBounds(), getMainContainer().getCurrentChild(),
                                ((TransitionPager) getMainContainer()).getLayout(), keyCode == 40);
                        if (nextChild != null)
                            return nextChild;

                        return super.navigateToControl(selected, keyCode);
                    }
                    default:
                        return super.navigateToControl(selected, keyCode);
                }

                // Keys 37 and 39 flip the page, forward on 39. A found child turns animation back
                // on and sets ignoreNextPress; a null result falls through to the parent.
                Widget child = transition.goToNextPage(getMainContainer().getDrawBounds(), getMainContainer().getCurrentChild(),
                        ((TransitionPager) getMainContainer()).getLayout(), keyCode == 39);

                if (child != null) {
                    list.setAnimateTransitions(true);
                    ignoreNextPress = true;
                    return child;
                }
            }

        }
        return super.navigateToControl(selected, keyCode);
    }

    /**
     * Skips this class's override and calls the parent's navigation directly.
     */
    public Widget navigateToControl_Parent(Widget selected, int keyCode) {
        return super.navigateToControl(selected, keyCode);
    }

}
