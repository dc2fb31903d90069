/*
 * Picks which menu container to show (main menu, feature popup, added-value and SD popups,
 * footage-mirror or PIP menu) from the playback state machine's current state, animates it in and
 * out, and routes button and key events to submenus or state changes. A load runs in three steps.
 * firstTierMenu_onInit finds controls through initControls, chooses the container through
 * initCurrentContainer and builds the MMP lists. firstTierMenu_onLoad lays out, refreshes the
 * feature timeline and dispatches on the Attribute priority in onLoad. onUnload hides everything
 * again. The chosen container lives in currentContainer, which nearly every handler reads through
 * getCurrentContainer or getMainContainer, and originalX/originalY hold its position so it can be
 * put back after slide and hide animations. Two SlowTimerTask instances run against the
 * presentation: featureTimer refreshes the timecode and chapter indicators every 500 ms during the
 * feature, and timer flips the minimized MMP cards every 5000 ms.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends SelectorMenu3; presentation, selector, adjacentControls, the control maps, the arrows
 * and the default key, draw and navigation behaviour are inherited from it. Handler names pair a
 * control or timer id with an event suffix, for example tm_scenes_onOK for the control whose id is
 * held in tm_scenesID.
 */
public class FirstTierMenuController extends SelectorMenu3 implements MessageHandler
{

    /**
     * Set false in firstTierMenu_onInit and true as the first step of firstTierMenu_onLoad;
     * moveSelectorToTarget places the selector instantly while it is false and animates it only
     * once it is true, so the selector is positioned without motion while the menu is still being
     * built.
     */
    protected boolean isOnLoadReceived;
    /**
     * Position of the current container captured by initMenuParameters before any animation;
     * onUnload, puav_returnToFilm_onOK, moveToNextStateAction and
     * tm_PlayMovieAnimatedControl_onAnimationEnd put the container back here before and after
     * hiding it, which undoes the vertical offset that swipMenu applies.
     */
    private int originalX;
    private int originalY;
    //FEATURE Information controls
    protected ImageControl titleTreatmentDrawableControl;
    protected Container2 mainMenuContainer; //The primary menu
    protected Container2 featurePUContainer; //The feature menu
    protected Container2 vamPUContainer; //The VAM menu only
    protected Container2 AddedValueContainerWithResume; //The VAM menu with resume
    protected Container2 featureResumeInformation; // Timeline progress indicator information container
    protected Container2 indicatorsContainer; //The container holding information about Scenes for this movie
    protected Container2 sdContainer; //The SD menu without resume
    protected Container2 sdContainerWithResume; //The SD menu with resume
    protected Container2 fmContainer; //main menu with footage mirror
    protected Container2 pipContainer; // PIP container
    protected Container2 menu_sound; // menu sound
    /**
     * Container that is on screen and takes focus; set by initCurrentContainer or
     * AssignCorrectSDResumeMenu and read by nearly every handler, mostly through
     * getCurrentContainer and getMainContainer, which both return it. It keeps its earlier value
     * when no branch of initCurrentContainer assigns it.
     */
    protected Container2 currentContainer; //The current menu
    protected Widget tm_Graphic; //The arrow graphic
    protected boolean downClosePU = false;
    /** Reference to the feature information controls */
    protected ImageControl featureTimecode;
    //MMP
    /** List that displays minimized mmp information */
    protected TransitionPager mmpMinimizedList;
    /** List that displays maximized mmp information */
    protected TransitionPager mmpMaximizedList;
    /** Container that hosts the mmp lists */
    protected Container2 mmpContainer;
    /** Button for mmp close button */
    protected Button mmpCloseBtn;
    /**
     * Looked up from the ids "fpu_Resume" and "fpu_Pause" in initControls;
     * adjustRatesButtonVisibility shows one and hides the other according to the player rate, and
     * does nothing while either is null.
     */
    protected Button resumeButton;
    protected Button pauseButton;
    protected Widget MainMenuContainer_selector;
    public static final int TITLE_NUM_MAIN = 0;
    public static final int TITLE_NUM_BRIDGE = 10;
    public static final int TITLE_NUM_PORTAL = 401;
    public static final int TITLE_NUM_BROWSER = 402;
    public static final int CONNECTION_ERROR = 1;
    public static final int NO_FREE_SPACE_ERROR = 2;
    /** Last selected MMPCard */
    protected int lastSelectedMMP = -1;
    /** Timer that flips through the minimized mmp cards */
    protected SlowTimerTask timer;
    /**
     * Created in initControls with a 500 ms period when none exists, scheduled by
     * startFeatureTimer only in the MAIN_FEATURE state, and stopped and set to null in onUnload so
     * the next initControls builds a fresh one; its name matches the prefix of
     * featureTimer_onTimerTick.
     */
    protected SlowTimerTask featureTimer;
    //names of the HD menu Container2 in menudocument tree
    protected String MainMenuContainerID = "MainMenuContainer";
    protected String PopupContainerID = "PopupContainer";
    protected String AddedValueContainerID = "AddedValueContainer";
    protected String AddedValueContainerWithResumeID = "AddedValueContainerWithResume";
    protected String SDContainerID = "SDContainer"; //SD menu no resume
    protected String SDContainerWithResumeID = "SDContainerWithResume"; //SD menu with resume
    protected String AddedValueFromFeatureContainerID = "AddedValueFromFeatureContainer";
    protected String FootageMContainerID = "FootageMContainer"; //Footage Mirror Menu container ID
    /**
     * The menu audio container found under this id is hidden by initControls on every load.
     */
    protected String menuAudioID = "menu_Audio";
    protected String minimizedMmpListID = "minimizedmmplist";
    protected String maximizedMmpListID = "maximizedmmplist";
    /**
     * Label ids for the MMP status messages: the Max pair is centered within the maximized list
     * and the Restored pair within the minimized list by the four add...Message methods.
     */
    protected String getConnectedMaxID = "getConnectedMax";
    protected String connectionErrorMaxID = "connectionErrorMax";
    protected String getConnectedRestoredID = "getConnectedRestored";
    protected String connectionErrorRestoredID = "connectionErrorRestored";
    protected String mmpContainerID = "mmpcontainer";
    protected String mmpCloseID = "mmpclose";
    protected String soundButtonID = "soundButton";
    protected String vpu_ExtrasButtonID = "vpu_ExtrasButton";
    protected String puav_ExtrasButtonID = "puav_ExtrasButton";
    protected String fpu_ExtrasButtonID = "fpu_ExtrasButton" ;
    /**
     * Skin names swapped on the MMP close button by mmpclose_onOK: the expand skin after the MMP
     * is collapsed, the default skin after it is expanded again.
     */
    protected String mmpCloseExpandSkin = "expandskin";
    protected String mmpCloseDefaultSkin = "default";
    /**
     * The Play button is the anchor passed to the BD-Live MMP and easter-egg message menus, and it
     * is made visible again when the play animation ends.
     */
    protected String tm_PlayButtonID = "tm_PlayButton";
    /**
     * The scenes buttons of the main menu and feature popup; firstTierMenu_onInit removes both
     * when no scenes menu exists, and openSSMenu uses them as anchors.
     */
    protected String tm_scenesID = "tm_scenes";
    protected String fpu_ScenesID = "fpu_Scenes";
    /**
     * getBDLiveButton returns the control under BD_LIVE_PU_BUTTON_ID in a menu state and the one
     * under BD_LIVE_BUTTON_ID otherwise.
     */
    protected String BD_LIVE_PU_BUTTON_ID = "pu_live";
    protected String BD_LIVE_BUTTON_ID = "tm_live";
    /**
     * Subtracted from the maximized list's selected index in maximizedmmplist_onOK, so with the
     * value 2 a selected index of 3 reaches handleMMPCardPressed as card 1.
     */
    private int numberOfDisconnectMsgs = 2;
    //names of buttons on thumbnails and maximzed mmp pages
    private String minimizedThumbnail = "minimizedthumbnail";
    private String maximizedThumbnailID = "maximizedthumbnail";
    protected String pipContainerID = "pipContainer";
    /**
     * Position of featureResumeInformation read in initControls; firstTierMenu_onFocus moves the
     * timeline back here when ProjectConfig.repositionFeatureResumeTimeline is set and the
     * timeline is faded out.
     */
    protected int featureResumeInfoOriginaPos_X = 0;
    protected int featureResumeInfoOriginaPos_Y = 0;
    /**
     * Stays false from firstTierMenu_onInit until the last step of firstTierMenu_onLoad;
     * featureTimer_onTimerTick ignores ticks until then, so the timeline is not refreshed while
     * controls are still being laid out.
     */
    protected boolean onloadComplete = Boolean.FALSE;

    /**
     * Dispatches the opening behaviour on the priority of an Attribute argument; null or any other
     * argument type does nothing. Priority 1 animates in through openFromParent, 2 goes to
     * openFromChild, 3 and 6 both show the current container and run openDraw on it, 4 calls
     * openWithoutDraw, 5 only shows the container and returns its selected child to full scale,
     * and 7 calls openWithoutDraw and then hides the whole presentation. Any other value, for
     * example 0, leaves the container hidden as firstTierMenu_onInit left it.
     */
    protected void onLoad(Object eventSender, Object arguments)
    {
        if (arguments == null)
        {
            return;
        }

        if (arguments instanceof Attribute)
        {
            Attribute slotA = (Attribute) arguments;
            if (1 == slotA.priority)
            {
                openFromParent(eventSender, arguments);
            }
            else if (2 == slotA.priority)
            {
                openFromChild(eventSender, arguments);
            }
            else if (3 == slotA.priority)
            {
                currentContainer.setVisible(true);
                openDraw(eventSender, arguments, currentContainer);
            }
            else if (6 == slotA.priority)
            {
                currentContainer.setVisible(true);
                openDraw(eventSender, arguments, currentContainer);
            }
            else if (4 == slotA.priority)
            {
                openWithoutDraw(eventSender, arguments);
            }
            else if (5 == slotA.priority)
            {
                currentContainer.setVisible(true);
                currentContainer.getChild(currentContainer.getSelectedIndex()).setScale(1.0f);
            }
            else if (7 == slotA.priority)
            {
                openWithoutDraw(eventSender, arguments);
                presentation.setVisible(false);
            }
        }
    }

    /**
     * Runs the inherited openDraw first and then sets the scale of the background and buttons, but
     * only when the selected child is not "tm_Previews" and no trivia is pending; otherwise it
     * resumes sprite updates and replays the animated entry through openFromParent. Within the
     * first path the scaling happens only on non-UHD discs, or on UHD when commentary is on and
     * ProjectConfig.hideExtrasMenu is set; on UHD in every other case nothing is done beyond the
     * inherited call.
     */
    protected void openDraw(Object eventSender, Object arguments, Container2 currentCntr)
    {
        super.openDraw(eventSender, arguments, currentCntr);

        if (!"tm_Previews".equals(currentCntr.getCurrentChild().getId()) && !MenuUtility.isTriviaPending())
        {
            if (!ProjectConfig.IS_UHD || (MenuUtility.isCommentaryOn() && ProjectConfig.hideExtrasMenu))
            {
                // The background is chosen by container id: "bg_main" for MainMenuContainerID,
                // "bg_pu" for PopupContainerID, and none for the added-value, SD, footage-mirror
                // or PIP containers, in which case every child is treated as a button.
                Widget menuBGControl = null;
                if (currentCntr.getId().equals(MainMenuContainerID))
                {
                    menuBGControl = presentation.getControl("bg_main");
                }
                else if (currentCntr.getId().equals(PopupContainerID))
                {
                    menuBGControl = presentation.getControl("bg_pu");
                }

                if (menuBGControl != null)
                {
                    // A hidden panel is scaled to 0 rather than made invisible;
                    // firstTierMenu_onFocus collects a background at scale 0 into its fade-in
                    // list, which is how it comes back.
                    if (ProjectConfig.hideFirstTierPanel)
                    {
                        menuBGControl.setScale(0.0f);
                    }
                    else
                    {
                        menuBGControl.setScale(1.0f);
                    }
                }

                // For a TransitionPager laid out by a ControlRowModel only the focused row is
                // scaled; layoutFrom runs first so getFocusedRow reflects the current child, and
                // the method returns after the row so the loop over all children below is skipped.
                if ((currentCntr instanceof TransitionPager) && (((TransitionPager) currentCntr).getLayout() instanceof ControlRowModel))
                {
                    ControlRowModel crm = (ControlRowModel) ((TransitionPager) currentCntr).getLayout();
                    ((TransitionPager) currentCntr).getLayout().layoutFrom(currentCntr.getDrawBounds(), currentCntr.getCurrentChild());
                    LinkedList rowOfButtons = crm.getFocusedRow();

                    for (int i = 0; i < rowOfButtons.size(); i++)
                    {
                        Widget control = (Widget) rowOfButtons.get(i);
                        // Buttons are collapsed only when ProjectConfig.hideFirstTierButtons is
                        // set and MenuUtility.menuHistory holds more than one entry; with exactly
                        // one entry they are shown at full scale. For example, with history size 2
                        // and the flag set, every control in the focused row except the background
                        // gets scale 0.
                        if ((ProjectConfig.hideFirstTierButtons) && (MenuUtility.menuHistory.size() > 1))
                        {
                            //the background control stays at full scale
                            if ((menuBGControl == null) || (!control.getId().equals(menuBGControl.getId())))
                            {
                                control.setScale(0.0f);
                            }
                        }
                        else
                        {
                            control.setScale(1.0f);
                        }

                    } //End of For Loop
                    return;
                } //End of If check for CRM children
                // For containers without a row layout every child except the background follows
                // the same rule, while the background keeps the scale chosen above.
                for (int i = 0; i < currentCntr.getChildren().size(); i++)
                {
                    Widget control = (Widget) currentCntr.getChildren().get(i);
                    if ((menuBGControl == null) || (!control.getId().equals(menuBGControl.getId())))
                    {
                        if ((ProjectConfig.hideFirstTierButtons) && (MenuUtility.menuHistory.size() > 1))
                        {
                            control.setScale(0.0f);
                        }
                        else
                        {
                            control.setScale(1.0f);
                        }
                    }
                }
                return;

            }  //End of IF Check for IS_UHD / hideExtrasMenu
        }
        else
        {
            // Sprite updates are resumed before the entry animation is run again through
            // openFromParent.
            SpriteRenderer.getInstance().resumeUpdate(false);
            openFromParent(eventSender, arguments);
        }
    }

    /**
     * Handles the fade transition
     *
     */
    protected void fadeMenu()
    {
        // Collects the current container, plus the feature timeline when it is visible, hides them
        // all and then fades them in through transitionFocus with the selector and
        // MenuUtility.getUhdAlpha(); the container is made visible first so the hide and the fade
        // act on a shown control.
        LinkedList ll = new LinkedList();
        currentContainer = getCurrentContainer();
        currentContainer.setVisible(true);
        ll.add(getCurrentContainer());
        if (null != featureResumeInformation)
        {
            //check for featureResumeInformation visible
            if (featureResumeInformation.isVisible())
            {
                ll.add(featureResumeInformation);
            }
        }
        // In UHD popup mode the Resume/Pause pair is brought in line with the current player rate
        // before the animation starts, moving focus to whichever of the two is shown.
        if (ProjectConfig.IS_UHD && ProjectConfig.isPopupMode)
        {
            adjustRatesButtonVisibility(MoviePlayer.getInstance().getRate(), true, true);

            if (!pauseButton.isVisible())
            {
                //remove pause button from transitions animation
                ll.remove(pauseButton);
            }
            else
                if (!resumeButton.isVisible())
                {
                    //remove resume button from transitions animation
                    ll.remove(resumeButton);
                }
        }

        //hide the menu generally
        ScreenTransitions.setAllShown(ll, false);
        //transition it in
        ScreenTransitions.transitionFocus(ll, true, selector, MenuUtility.getUhdAlpha());
    }

    /**
     * Handles the swip transition
     *
     */
    protected void swipMenu()
    {
        //get menu to swip in
        Container2 menuContainer = getCurrentContainer();
        //compute the amount of y translation reauired
        int totalTranslate = 1080 - menuContainer.getY();
        //linked list holding the components that will share the motion
        LinkedList ll = new LinkedList();
        // The offset is 1080 minus the container's y, so a container at y 800 is pushed down by
        // 280 to y 1080 and slideOutAndFadeIn moves it back by the same amount;
        // originalX/originalY, captured earlier by initMenuParameters, are what onUnload and the
        // state-change handlers restore.
        ll.add(menuContainer);
        //Move The menu down so it can be swipped in from it's bottom
        menuContainer.translate(0, totalTranslate);
        // invisibleList stays null when the timeline is absent or hidden, so only the container
        // moves; otherwise the timeline is hidden first and handed over separately so it fades in
        // place instead of sliding.
        LinkedList invisibleList = null;
        // the status of the timeline with buttons should be fade not swip
        if (featureResumeInformation != null && featureResumeInformation.isVisible())
        {
            invisibleList = new LinkedList();
            invisibleList.add(featureResumeInformation);
            //hide the control
            ScreenTransitions.setAllShown(invisibleList, false);
        }
        menuContainer.setVisible(true);
        ScreenTransitions.slideOutAndFadeIn(ll, totalTranslate, invisibleList);
    }

    /**
     * Handles the snap transtion
     *
     */
    protected void snapMenu()
    {
        // Makes the current container visible at once, with no movement, and in UHD popup mode
        // aligns the Resume/Pause pair with the player rate as fadeMenu does.
        LinkedList ll = new LinkedList();
        getCurrentContainer().setVisible(true);
        ll.add(getCurrentContainer());
        if (null != featureResumeInformation)
        {
            //check for featureResumeInformation visible
            if (featureResumeInformation.isVisible())
            {
                ll.add(featureResumeInformation);
            }
        }
        if (ProjectConfig.IS_UHD && ProjectConfig.isPopupMode)
        {
            adjustRatesButtonVisibility(MoviePlayer.getInstance().getRate(), true, true);

            if (!pauseButton.isVisible())
            {
                //remove pause button from transitions animation
                ll.remove(pauseButton);
            }
            else
                if (!resumeButton.isVisible())
                {
                    //remove resume button from transitions animation
                    ll.remove(resumeButton);
                }
        }
    }

    /**
     * Chooses the entry animation from ProjectConfig.firstTierAnimation: 0 fades, 1 swipes up from
     * below, 2 snaps, and any other value does nothing here. The first entry into the MAIN_MENU
     * state forces the swipe when SlideInOnFirstEntry is set and clears that flag, so later
     * entries use the configured value; for example with firstTierAnimation 0 the first main-menu
     * entry swipes and every later one fades.
     */
    protected void openFromParent(Object eventSender, Object arguments)
    {
        String presentName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        int firstTierAnimation = ProjectConfig.firstTierAnimation;

        if ("MAIN_MENU".equals(presentName) && ProjectConfig.SlideInOnFirstEntry)
        {
            firstTierAnimation = 1;
            ProjectConfig.SlideInOnFirstEntry = Boolean.FALSE;
        }

        if (firstTierAnimation == 0)
        {
            fadeMenu();
        }
        else if (firstTierAnimation == 1)
        {
            swipMenu();
        }
        else if (firstTierAnimation == 2)
        {
            snapMenu();
        }
    }

    /**
     * initialize menu related parameters	
     *
     * @param isOpenMenuFlow - boolean to check for open() flow
     */
    protected void initMenuParameters(boolean isOpenMenuFlow)
    {
        // Called from firstTierMenu_onInit after initControls, so the current container is already
        // chosen; its position is saved before any animation can move it.
        Container2 curContainer = getCurrentContainer();

        //save original position of the current menu container
        originalX = curContainer.getX();
        originalY = curContainer.getY();

        // In a menu state the presentation stops consuming keys and other presentations are told a
        // popup is opening; the container is shown now only in the open-menu flow, which
        // firstTierMenu_onInit passes as false when the Attribute priority is 4. Outside menu
        // states the container is shown here.
        if (MenuUtility.isInMenuState())
        {
            presentation.setConsumesKeys(false);
            //dispatch an event to warn controlmenu that a popup is about to open
            PresentationManager.getInstance().dispatchEvent(null, "onPopUpOpening");

            curContainer.setVisible(isOpenMenuFlow);
        }
        else
        {
            curContainer.setVisible(true);
        }

        //set focus to current menu container
        presentation.setFocus(curContainer);
    }

    /**
     * initializes the controls
     */
    protected void initControls()
    {
        //get and initialize menu related info and controls
        mainMenuContainer = (Container2) presentation.getControl(MainMenuContainerID);
        // Each lookup may return null when the presentation has no such control, and most later
        // code checks for that; all container lookups must run before initCurrentContainer, which
        // hides and selects among them.
        featurePUContainer = (Container2) presentation.getControl(PopupContainerID);
        vamPUContainer = (Container2) presentation.getControl(AddedValueContainerID);

        titleTreatmentDrawableControl = (ImageControl) presentation.getControl("titleTreatmentDrawableControl");
        AddedValueContainerWithResume = (Container2) presentation.getControl(AddedValueContainerWithResumeID);
        sdContainer = (Container2) presentation.getControl(SDContainerID);
        sdContainerWithResume = (Container2) presentation.getControl(SDContainerWithResumeID);
        //Feature Information controls
        featureResumeInformation = (Container2) presentation.getControl("featureResumeInformation");
        // The timeline's starting position is saved for firstTierMenu_onFocus and the timeline is
        // tagged, as the chosen container is further down.
        if (featureResumeInformation != null)
        {
            featureResumeInfoOriginaPos_X = featureResumeInformation.getX();
            featureResumeInfoOriginaPos_Y = featureResumeInformation.getY();
            featureResumeInformation.setTagged(Boolean.TRUE);
        }
        indicatorsContainer = (Container2) presentation.getControl("indicatorsContainer");
        featureTimecode = (ImageControl) presentation.getControl("featureTimecode");
        //audio on menu
        menu_sound = (Container2) presentation.getControl(menuAudioID);
        //container for Footage Mirroring menu
        fmContainer = (Container2) presentation.getControl(FootageMContainerID);
        pipContainer = (Container2) presentation.getControl(pipContainerID);
        if ((menu_sound != null))
        {
            menu_sound.setVisible(Boolean.FALSE);
        }

        // After initCurrentContainer, mainMenuContainer's visibility reflects the chosen state, so
        // the title treatment follows it: shown when the main menu is visible, hidden when a popup
        // replaced it.
        initCurrentContainer();
        if (null != titleTreatmentDrawableControl)
        {
            if (mainMenuContainer.isVisible())
            {
                titleTreatmentDrawableControl.setVisible(Boolean.TRUE);
            }
            else
            {
                titleTreatmentDrawableControl.setVisible(Boolean.FALSE);
            }
        }
        // getMainContainer returns currentContainer, so this tags whichever container
        // initCurrentContainer chose and needs one to have been chosen.
        getMainContainer().setTagged(Boolean.TRUE);
        //initialize new minimized MMP list
        mmpMinimizedList = (TransitionPager) presentation.getControl(minimizedMmpListID);
        if (mmpMinimizedList != null)
        {
            // Sound is switched off on the minimized list, which flippingTimer_onTimerTick moves
            // on every tick.
            mmpMinimizedList.setPlaySound(Boolean.FALSE);
        }
        //initialize new maximized MMP list
        mmpMaximizedList = (TransitionPager) presentation.getControl(maximizedMmpListID);
        //initialize mmp container & close button
        mmpContainer = (Container2) presentation.getControl(mmpContainerID);
        mmpCloseBtn = (Button) presentation.getControl(mmpCloseID);

        // initSelector runs after every control is found and before the feature timer and the
        // Resume/Pause buttons are set up.
        initSelector();

        // An existing timer is kept; onUnload sets the field to null, so each load after an unload
        // builds a new one.
        if (featureTimer == null)
        {
            featureTimer = new SlowTimerTask("featureTimer", 500L, -1, false);
        }
        resumeButton = (Button) presentation.getControl("fpu_Resume");
        pauseButton = (Button) presentation.getControl("fpu_Pause");

        //Get the layout model for the current container and lay it out
        if (currentContainer instanceof TransitionPager)
        {
            ((TransitionPager) currentContainer).getLayout().layoutFrom(currentContainer.getDrawBounds(), currentContainer.getCurrentChild());
        }
    }

    /**
     * Called once from initControls; the body here is empty, so any selector setup at that point
     * has to come from an override.
     */
    protected void initSelector()
    {
    }

    /**
     * updates the visibility of Resume and Pause Buttons
     * @param rate :to get current rate of a Media Player instance
     * @param moveFocus :to indicate that do we need to move selection to available visible button
     * @param updateAlpha :to indicate that do we need to update alphas of the buttons based on thier availability
     */
    protected void adjustRatesButtonVisibility(float rate, boolean moveFocus, boolean updateAlpha)
    {
        // Returns at once when either button is missing, and otherwise acts only while the current
        // container is the feature popup, so in the main or added-value menus the pair is left
        // untouched.
        if (resumeButton == null || pauseButton == null)
        {
            return;
        }
        //to make sure that we have got the featurePUContainer available
        if (currentContainer.getId().equals(featurePUContainer.getId()))
        {
            // Only a rate of exactly 0 counts as paused; any other value, for example 1.0, 0.5 or
            // a negative rate, shows Pause and hides Resume. The hidden button is also made
            // unpickable and scaled to 0 so navigation and fades skip it.
            if (rate == 0)
            {
                //set the visibilty of Resume Button Visible and Pause Invisible
                resumeButton.setVisible(true);
                resumeButton.setPickable(true);
                pauseButton.setVisible(false);
                pauseButton.setPickable(false);
                // With updateAlpha false the newly shown button keeps its current scale, while the
                // hidden one is still forced to 0.
                if (updateAlpha)
                {
                    resumeButton.setScale(1.0f);
                }
                pauseButton.setScale(0.0f);
                //check for current focus
                if (moveFocus && ((currentContainer.getCurrentChild() == resumeButton) || (currentContainer.getCurrentChild() == pauseButton)))
                {
                    currentContainer.setSelectedChild(resumeButton);
                }
            }
            else
            {
                //set the visibility of Resume Button Invisible and Pause Visible
                resumeButton.setVisible(false);
                resumeButton.setPickable(false);
                pauseButton.setVisible(true);
                pauseButton.setPickable(true);
                resumeButton.setScale(0.0f);
                if (updateAlpha)
                {
                    pauseButton.setScale(1.0f);
                }
                //check for current focus
                if (moveFocus && ((currentContainer.getCurrentChild() == resumeButton) || (currentContainer.getCurrentChild() == pauseButton)))
                {
                    currentContainer.setSelectedChild(pauseButton);
                }
            }
        } //End Of If for CurrentContainer Check
    }

    /**
     * Tries to make an SD menu current and reports whether it did. With AppConfig.enableUpscaling
     * and ProjectConfig.VAM_FORCES_UPSCALE both set, a resolution of 3 or 1 from the current state
     * returns false without touching any container.
     */
    protected boolean AssignCorrectSDResumeMenu()
    {
        //Do not navigate to SD Content Menu in case upscaling was enabled
        if ((AppConfig.enableUpscaling) && (ProjectConfig.VAM_FORCES_UPSCALE))
        {

            int iResolution = PlaybackStateMachine.getInstance().getCurrentState().getResolution();
            if (iResolution == 3 || iResolution == 1)
            {
                return false;
            }
        }

        Container2 sdMenuCntr = null;

        // The with-resume SD menu is chosen when it exists and either there is no plain SD menu,
        // or RegisterAccess2.getLong518() is nonzero, or RegisterAccess2.isReg513() is true;
        // otherwise the plain SD menu is used. For example, with both menus present, a zero value
        // and a false register, the plain SD menu is chosen.
        if ((null != sdContainerWithResume) && ((sdContainer != null) ? ((RegisterAccess2.getLong518() != 0 || RegisterAccess2.isReg513())) : true))
        {
            sdMenuCntr = sdContainerWithResume;
        }
        else
        {
            sdMenuCntr = sdContainer;
        }

        // A chosen menu is shown and becomes currentContainer; when both SD menus are null nothing
        // changes and false is returned, which sends initCurrentContainer on to the added-value
        // menus.
        if (null != sdMenuCntr)
        {
            sdMenuCntr.setVisible(true);
            currentContainer = sdMenuCntr;
        }

        return (null != sdMenuCntr) ? true : false;
    }

    /**
     * Hides every menu container except the one the current playback state needs, stores that one
     * in currentContainer, then refreshes the selector for it. No state yet gives the main menu;
     * MAIN_FEATURE gives the feature popup or footage mirror; the VAM-like states give an SD or
     * added-value menu; PIP gives pipContainer; any other state gives the main menu.
     */
    protected void initCurrentContainer()
    {
        //If there is no state yet, make the default the main menu
        if (PlaybackStateMachine.getInstance().getCurrentState() == null)
        {
            // With no state yet every other container is hidden and the main menu is selected; its
            // own visibility is not changed here.
            if (featurePUContainer != null)
            {
                featurePUContainer.setVisible(false);
            }
            if (vamPUContainer != null)
            {
                vamPUContainer.setVisible(false);
            }
            AddedValueContainerWithResume.setVisible(false);
            if (sdContainer != null)
            {
                sdContainer.setVisible(false);
            }
            if (sdContainerWithResume != null)
            {
                sdContainerWithResume.setVisible(false);
            }
            if (fmContainer != null)
            {
                fmContainer.setVisible(false);
            }

            //make the main menu visible
            currentContainer = mainMenuContainer;
            updateSelector();
            return;
        }

        String currentStateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        if ("MAIN_FEATURE".equals(currentStateName))
        {
            //make the main menu INVISIBLE
            if (mainMenuContainer != null)
            {
                mainMenuContainer.setVisible(false);
            }
            //make the vamPUContainer INVISIBLE for HD
            if (vamPUContainer != null)
            {
                vamPUContainer.setVisible(false);
            }
            if (AddedValueContainerWithResume != null)
            {
                AddedValueContainerWithResume.setVisible(false);
            }

            if (sdContainer != null)
            {
                sdContainer.setVisible(false);
            }

            if (sdContainerWithResume != null)
            {
                sdContainerWithResume.setVisible(false);
            }

            if (pipContainer != null)
            {
                pipContainer.setVisible(false);
            }

            //make the featurePUContainer VISIBLE
            if (featurePUContainer != null)
            {
                featurePUContainer.setVisible(true);
            }
            // The footage-mirror menu replaces the feature popup when
            // MenuUtility.hasDubTrackFlag() is true and the container exists; the popup, made
            // visible just above, is hidden again in that case.
            if (MenuUtility.hasDubTrackFlag() && fmContainer != null) //if Footage mirror track flag is set
            {
                currentContainer = fmContainer;  // assign current container footage mirror menu
                if (featurePUContainer != null)
                {
                    featurePUContainer.setVisible(false);
                }
            }

            else
            {
                currentContainer = featurePUContainer;
                if (fmContainer != null)
                {
                    fmContainer.setVisible(false);
                }
            }

        }
        else
            if ("VAM".equals(currentStateName) || "MENU_TRAILER".equals(currentStateName) || "VAM_PLAY_ALL".equals(currentStateName) || "VAM_W_MENU_SUBPLAY".equals(currentStateName) || "INTRO_MAIN_FEATURE".equals(currentStateName) || "SUBS_LANG_BASED_WARNINGS".equals(currentStateName))
            {
                // The "vamPieceName" setting is passed to MenuUtility.findUgForCurrentLang before
                // a menu is chosen.
                MenuUtility.findUgForCurrentLang((String) PlaybackStateMachine.getInstance().getSetting("vamPieceName"));

                // Both branches below hide the same containers and pick a menu by the same rules;
                // they differ only in the order in which fmContainer is hidden and in their null
                // checks, so a change to one usually belongs in both.
                if (PlaybackStateMachine.getInstance().getCurrentState().getPreferredNextState() != null && PlaybackStateMachine.getInstance().getCurrentState().getPreferredNextState().equals("MAIN_FEATURE"))
                {
                    //make the main menu INVISIBLE
                    mainMenuContainer.setVisible(false);
                    if (featurePUContainer != null)
                    {
                        featurePUContainer.setVisible(false);
                    }
                    //make the vamPUContainer INVISIBLE for HD
                    if (vamPUContainer != null)
                    {
                        vamPUContainer.setVisible(false);
                    }
                    if (AddedValueContainerWithResume != null)
                    {
                        AddedValueContainerWithResume.setVisible(false);
                    }

                    if (sdContainer != null)
                    {
                        sdContainer.setVisible(false);
                    }

                    if (sdContainerWithResume != null)
                    {
                        sdContainerWithResume.setVisible(false);
                    }

                    if (pipContainer != null)
                    {
                        pipContainer.setVisible(false);
                    }


                    if (fmContainer != null)
                    {
                        fmContainer.setVisible(false);
                    }

                    //Added Value Menu with SD Content
                    if (PlaybackStateMachine.getInstance().getCurrentState().getResolution() == 0 || !AssignCorrectSDResumeMenu())
                    {
                        // With getLong518() zero and isReg513() false the plain added-value popup
                        // is preferred, with the with-resume menu used when that popup is missing.
                        // Otherwise the with-resume menu is used when TEMPLATE_TYPE is not 3 and
                        // the design is binge or not UHD, and in the remaining case the plain
                        // popup if it exists. If none of these assign, for example TEMPLATE_TYPE 3
                        // on UHD with no plain popup, currentContainer keeps its earlier value.
                        if (RegisterAccess2.getLong518() == 0 && !RegisterAccess2.isReg513())
                        {
                            if (vamPUContainer != null)
                            {
                                AddedValueContainerWithResume.setVisible(false);
                                vamPUContainer.setVisible(true);
                                currentContainer = vamPUContainer;
                            }
                            else
                            {
                                AddedValueContainerWithResume.setVisible(true);
                                currentContainer = AddedValueContainerWithResume;
                            }

                        }
                        else
                            if (ProjectConfig.TEMPLATE_TYPE != 3 && (ProjectConfig.isBingeDesign || !(ProjectConfig.IS_UHD)))
                            {
                                AddedValueContainerWithResume.setVisible(true);
                                if (vamPUContainer != null)
                                {
                                    vamPUContainer.setVisible(false);
                                }
                                currentContainer = AddedValueContainerWithResume;
                            }
                            else
                                if (vamPUContainer != null)
                                {
                                    AddedValueContainerWithResume.setVisible(false);
                                    vamPUContainer.setVisible(true);
                                    currentContainer = vamPUContainer;
                                }
                    }
                }//END of Check for Main Menu Next State Issue
                else
                {
                    if (fmContainer != null)
                    {
                        fmContainer.setVisible(false);
                    }

                    //make the main menu INVISIBLE
                    mainMenuContainer.setVisible(Boolean.FALSE);
                    //make the vamPUContainer INVISIBLE for HD

                    if (featurePUContainer != null)
                    {
                        featurePUContainer.setVisible(false);
                    }
                    if (vamPUContainer != null)
                    {
                        vamPUContainer.setVisible(false);
                    }
                    if (AddedValueContainerWithResume != null)
                    {
                        AddedValueContainerWithResume.setVisible(false);
                    }

                    if (sdContainer != null)
                    {
                        sdContainer.setVisible(false);
                    }

                    if (sdContainerWithResume != null)
                    {
                        sdContainerWithResume.setVisible(false);
                    }

                    if (pipContainer != null)
                    {
                        pipContainer.setVisible(false);
                    }

                    //Added Value Menu with SD Content
                    if (PlaybackStateMachine.getInstance().getCurrentState().getResolution() == 0 || !AssignCorrectSDResumeMenu())
                    {
                        if (RegisterAccess2.getLong518() == 0 && !RegisterAccess2.isReg513())
                        {
                            if (null != vamPUContainer)
                            {
                                if (null != AddedValueContainerWithResume)
                                {
                                    AddedValueContainerWithResume.setVisible(false);
                                }
                                vamPUContainer.setVisible(true);
                                currentContainer = vamPUContainer;
                            }
                            else
                            {
                                AddedValueContainerWithResume.setVisible(true);
                                currentContainer = AddedValueContainerWithResume;
                            }
                        }
                        else
                            if (ProjectConfig.TEMPLATE_TYPE != 3 && (ProjectConfig.isBingeDesign || !(ProjectConfig.IS_UHD)))
                            {
                                AddedValueContainerWithResume.setVisible(true);
                                if (vamPUContainer != null)
                                {
                                    vamPUContainer.setVisible(false);
                                }
                                currentContainer = AddedValueContainerWithResume;
                            }
                            else
                                if (vamPUContainer != null)
                                {
                                    AddedValueContainerWithResume.setVisible(false);
                                    vamPUContainer.setVisible(true);
                                    currentContainer = vamPUContainer;
                                }
                    }
                }//END of Else for Check for Main Menu Next State Issue
            }
            else
                if ("PIP".equals(currentStateName))
                {
                    // The PIP state hides every other container and shows pipContainer.
                    mainMenuContainer.setVisible(false);
                    if (featurePUContainer != null)
                    {
                        featurePUContainer.setVisible(false);
                    }
                    if (vamPUContainer != null)
                    {
                        vamPUContainer.setVisible(false);
                    }
                    if (AddedValueContainerWithResume != null)
                    {
                        AddedValueContainerWithResume.setVisible(false);
                    }
                    if (sdContainer != null)
                    {
                        sdContainer.setVisible(false);
                    }
                    if (sdContainerWithResume != null)
                    {
                        sdContainerWithResume.setVisible(false);
                    }
                    if (fmContainer != null)
                    {
                        fmContainer.setVisible(false);
                    }
                    if (pipContainer != null)
                    {
                        pipContainer.setVisible(true);
                    }

                    currentContainer = pipContainer; //make the pip menu selected
                }
                else
                {
                    // Every other state hides the popups and selects the main menu without
                    // changing the main menu's own visibility.
                    if (featurePUContainer != null)
                    {
                        featurePUContainer.setVisible(false); //make the featurePUContainer INVISIBLE
                    }
                    if (vamPUContainer != null)
                    {
                        vamPUContainer.setVisible(false); //make the vamPUContainer INVISIBLE for HD
                    }
                    if (AddedValueContainerWithResume != null)
                    {
                        AddedValueContainerWithResume.setVisible(false);
                    }

                    if (sdContainer != null)
                    {
                        sdContainer.setVisible(false);
                    }

                    if (sdContainerWithResume != null)
                    {
                        sdContainerWithResume.setVisible(false);
                    }

                    if (pipContainer != null)
                    {
                        pipContainer.setVisible(false);
                    }
                    if (fmContainer != null)
                    {
                        fmContainer.setVisible(false);
                    }

                    currentContainer = mainMenuContainer; //make the main menu selected
                }

        // updateSelector looks up the selector that belongs to the chosen container.
        updateSelector();
    }

    /**
     * Refreshes the feature timecode text and the chapter indicators; TEMPLATE_TYPE 3 skips both.
     * With isIndex the time comes from CutsConfig.defaultPlayback.timestamps at the given index
     * and that index is the chapter. Otherwise the value of RegisterAccess2.getLong518() is used
     * as the media time and mapped to a chapter, and in MAIN_FEATURE both are replaced by the
     * player's live media time and getCurrentChapter.
     */
    public void updateFeatureInformation(boolean isIndex, int index)
    {
        if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            return;
        }

        long mediaTime = 0;
        int currentChapter = 0;

        //If we are coming from index, grab the mediatime from the current chapter
        if (isIndex)
        {
            // index must be a valid timestamp index; selectCurrentChapter clamps it only for the
            // indicators.
            mediaTime = CutsConfig.defaultPlayback.timestamps[index];
            currentChapter = index;
        }
        else
        {
            //Get the current state of the playback state machine
            PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
            // Outside the feature the chapter comes from MenuUtility.getChapterFromMediaTime
            // without ProjectConfig.OFFSET_CHAPTER_NUMBERS, while in MAIN_FEATURE
            // getCurrentChapter adds that offset.
            mediaTime = RegisterAccess2.getLong518();
            currentChapter = MenuUtility.getChapterFromMediaTime(mediaTime);

            if (currentState.getStateName().equals("MAIN_FEATURE"))
            {
                //We are in the feature
                //Get the current mediatime
                mediaTime = playbackController.getMediaTime();
                //Get the chapter number based on the mapped chapter to media time list
                currentChapter = getCurrentChapter(mediaTime);
            }
        }

        // Formatted by Utils.formatTime with false and written to featureTimecode, which must
        // exist whenever this runs.
        String curMediaTime = Utils.formatTime(mediaTime, false);

        //Set the time code
        featureTimecode.setText(curMediaTime);

        //Finally, select the current chapter
        selectCurrentChapter(currentChapter);
    }

    /**
     * On a PC build the chapter comes from mapping the media time, on a player from the player's
     * chapter register, and ProjectConfig.OFFSET_CHAPTER_NUMBERS is added in both cases; for
     * example an offset of -1 turns a reported chapter 4 into 3. selectCurrentChapter then uses
     * the value as a zero-based index.
     */
    protected int getCurrentChapter(long mediaTime)
    {
        if (AppConfig.isOnPC)
        {
            return (MenuUtility.getChapterFromMediaTime(mediaTime) + ProjectConfig.OFFSET_CHAPTER_NUMBERS);
        }
        else
        {
            return PlayerRegisters.getInstance().getChapter(true) + ProjectConfig.OFFSET_CHAPTER_NUMBERS;
        }
    }

    //Select the current chapter
    protected void selectCurrentChapter(int currentChapter)
    {
        // Rendering is suspended while every indicator is hidden and the ones up to the chapter
        // are shown again, and resumed at the end, so the change appears as one update.
        SpriteRenderer.getInstance().suspend();
        //first we need to unselect all scenes
        for (int i = 0; i < indicatorsContainer.getChildren().size(); i++)
        {
            Button ch = (Button) indicatorsContainer.getChild(i);
            MenuUtility.hideButton(ch);
        }

        //safety check
        if (currentChapter >= indicatorsContainer.getChildren().size())
        {
            // A chapter past the last indicator is clamped to it: with 8 indicators chapter 12
            // becomes 7 and all 8 are shown, while chapter 2 shows indicators 0, 1 and 2 only. A
            // negative chapter shows none, and with no indicators the clamp gives -1 and nothing
            // is shown.
            currentChapter = indicatorsContainer.getChildren().size() - 1;
        }

        //then we need to select all scenes up to and including the current chapter
        for (int i = 0; i <= currentChapter; i++)
        {
            Button ch = (Button) indicatorsContainer.getChild(i);
            MenuUtility.showButton(ch);
        }
        SpriteRenderer.getInstance().resumeUpdate(false);
    }

    /**
     * In the main or commentary state the container is put back at its saved position, animated
     * out unless arguments equals "no", hidden, the selector hidden, the feature timer stopped and
     * dropped, and onPopUpClosed is dispatched as the counterpart of the onPopUpOpening event that
     * initMenuParameters sends. In other states the current container is only hidden.
     */
    protected void onUnload(Object eventSender, Object arguments)
    {
        if (MenuUtility.isInMainOrCommentaryState())
        {
            //run animation to make it disappear
            if (!"no".equals(arguments))
            {
                Container2 container = getCurrentContainer();
                container.setLocation(originalX, originalY);

                if (!"no".equals(arguments))
                {
                    ScreenTransitions.hideComponent(container);
                    container.setLocation(originalX, originalY);
                }
            }

            this.currentContainer.setVisible(false); //make the current container invisible

            hideSelector();

            //stop the feature timer
            stopFeatureTimer();

            // Dropping the timer makes initControls create a new one on the next load.
            featureTimer = null;

            //dispatch an event to warn controlmenu that the popup has been dismissed
            PresentationManager.getInstance().dispatchEvent(null, "onPopUpClosed");
        }
        else
        {
            this.currentContainer.setVisible(false); //make the current container invisible
        }
    }

    protected void startFeatureTimer()
    {
        // Both timer helpers check for null because onUnload clears featureTimer.
        if (featureTimer != null)
        {
            featureTimer.schedule(presentation);
        }
    }

    protected void stopFeatureTimer()
    {
        if (featureTimer != null)
        {
            featureTimer.stop();
        }
    }

    /**
     * Prepares the menu before it is shown: resets the load flags, runs the inherited onInit,
     * removes optional buttons, finds controls and chooses the container, saves its position,
     * places the selector, starts the MMP flip timer and builds the MMP lists, and leaves the
     * selector and current container hidden until firstTierMenu_onLoad. initControls must come
     * before initMenuParameters and the selector placement, which both read currentContainer.
     */
    public void firstTierMenu_onInit(Object eventSender, Object arguments)
    {
        //set once onLoad has been received
        isOnLoadReceived = false;
        onloadComplete = Boolean.FALSE;
        onInit(eventSender, arguments);

        // Without a scenes menu, the scenes buttons of the main menu and feature popup are removed
        // from their parents, so layout and navigation no longer reach them.
        if (!ProjectConfig.SS_MENU_EXIST)
        {
            //Remove scenes elements
            Widget sceneselement = presentation.getControl(tm_scenesID);
            Widget fpusceneselement = presentation.getControl(fpu_ScenesID);
            if (sceneselement != null)
            {
                // A button without a parent is left as it is.
                Container2 cntr = (Container2) sceneselement.getParent();
                if (cntr != null)
                {
                    cntr.removeChild(sceneselement);
                }
            }

            if (fpusceneselement != null)
            {
                Container2 cntr = (Container2) fpusceneselement.getParent();
                if (cntr != null)
                {
                    cntr.removeChild(fpusceneselement);
                }
            }
        }

        // The three popup Extras buttons all get the main menu's Extras button as their adjacent
        // control in adjacentControls, used for menu navigation.
        Widget tm_extrasElement = presentation.getControl(ProjectConfig.tm_ExtrasButtonID);
        Widget fpu_extrasElement = presentation.getControl(fpu_ExtrasButtonID);
        Widget puav_extrasElement = presentation.getControl(puav_ExtrasButtonID);
        Widget vpu_extrasElement = presentation.getControl(vpu_ExtrasButtonID);

        //assign the adjacent control of each extras button for menu navigation
        adjacentControls.put(fpu_extrasElement, tm_extrasElement);
        adjacentControls.put(puav_extrasElement, tm_extrasElement);
        adjacentControls.put(vpu_extrasElement, tm_extrasElement);

        // With IS_MOD_DISC the global VAM_POP_MENU_EXISTS flag records whether both the main-menu
        // and feature-popup Extras buttons exist; it reflects the most recent load.
        if (ProjectConfig.IS_MOD_DISC)
        {
            if (tm_extrasElement != null && fpu_extrasElement != null)
            {
                ProjectConfig.VAM_POP_MENU_EXISTS = true;
            }
            else
            {
                ProjectConfig.VAM_POP_MENU_EXISTS = false;
            }
        }
        initControls();
        tm_Graphic = presentation.getControl("tm_Graphic");

        // In menu states the arrow graphic is collapsed, hidden, removed from the presentation and
        // the field cleared, so firstTierMenu_onFocus does not fade it in.
        if ((tm_Graphic != null) && (MenuUtility.isInMenuState()))
        {
            tm_Graphic.setScale(0.0f);
            tm_Graphic.setVisible(false);
            presentation.removeControl(tm_Graphic);
            tm_Graphic = null;
        }
        // Arrow visibility is worked out only when both arrow controls exist.
        if ((presentation.getControl("right_Arrow") != null) && (presentation.getControl("left_Arrow") != null))
        {
            showHideArrowsBasedonVisibleButtons(getMainContainer());
        }

        //Determine if this is an openMenu flow or open flow
        initMenuParameters(!((arguments instanceof Attribute) && (((Attribute) arguments).priority == 4)));

        // Before this, initMenuParameters receives false only for an Attribute with priority 4,
        // the same priority that onLoad routes to openWithoutDraw. The selector is then placed on
        // the selected child for every container except the plain SD, PIP and footage-mirror
        // menus.
        if (getCurrentContainer() != null)
        {
            if (!getCurrentContainer().equals(sdContainer) && (pipContainer == null || !getCurrentContainer().equals(pipContainer)) && (fmContainer == null || !getCurrentContainer().equals(fmContainer)))
            {
                updateSelectorLocation(currentContainer.getSelectedChild());
            }
        }

        // The flip timer is created and scheduled only when the field is null; onUnload does not
        // clear it, so later loads reuse it.
        if (timer == null)
        {
            timer = new SlowTimerTask("flippingTimer", 5000L, -1, false);
            //flick between mmp cards every 5 seconds
            timer.schedule(presentation);
        }

        // MMP controls are shown only with ProjectConfig.HAS_MMP and a connected player session,
        // and the messages and lists are built only when both the container and its close button
        // exist.
        if ((ProjectConfig.HAS_MMP) && (PlayerSession2.getInstance().isConnected()))   //make MMP visible
        {
            if (mmpContainer != null)
            {
                mmpContainer.setScale(1.0f);
                mmpContainer.setVisible(true);
            }
            if (mmpCloseBtn != null)
            {
                mmpCloseBtn.setScale(1.0f);
                mmpCloseBtn.setVisible(true);
            }

            if ((mmpContainer != null) && (mmpCloseBtn != null))
            {
                initializeMMPMessages();

                constructMinimizedMMPList();
                constructMaximizedMMPList();

                initializeMMPState();
            }

        } // end of if (mmp)

        // With the default menu language the MMP container and close button are hidden again, even
        // after being shown above.
        if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.DEFAULT_LANGUAGE)
        {
            if (mmpContainer != null)
            {
                mmpContainer.setVisible(false);
            }
            if (mmpCloseBtn != null)
            {
                mmpCloseBtn.setVisible(false);
            }
        }

        // The selector and current container stay hidden until firstTierMenu_onLoad runs the entry
        // behaviour.
        hideSelector();
        //keep the current container hidden until the menu is loaded
        currentContainer.setVisible(false);

        "MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName());
    }

    /**
     * Marks the load as received, lays the container out again, decides on and refreshes the
     * feature timeline, starts the feature timer in MAIN_FEATURE, aligns the UHD Resume/Pause
     * pair, then runs onLoad, which shows and animates the container by Attribute priority. When
     * StateManager reports state 1 the selector is hidden afterwards, and onloadComplete is set
     * last so featureTimer ticks start refreshing only after everything above is done.
     */
    public void firstTierMenu_onLoad(Object eventSender, Object arguments)
    {
        isOnLoadReceived = true;

        //Get the layout model for the current container and lay it out again
        if (currentContainer instanceof TransitionPager)
        {
            ((TransitionPager) currentContainer).getLayout().layoutFrom(currentContainer.getDrawBounds(), currentContainer.getCurrentChild());
        }

        initFeatureResumeInfoVisiblity();
        if ((null != featureResumeInformation) && (featureResumeInformation.isVisible()))
        {
            updateFeatureInformation(false, 0);
        }

        String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        // The timer starts after the refresh above, so the display is current before the first
        // tick.
        if (currentState.equals("MAIN_FEATURE"))
        {
            startFeatureTimer();
        }

        if (ProjectConfig.IS_UHD)
        {
            adjustRatesButtonVisibility(MoviePlayer.getInstance().getRate(), true, true);
        }
        onLoad(eventSender, arguments);
        if (StateManager.getInstance().getCurrentState() == 1)
        {
            setSelectorVisibility(Boolean.FALSE);
        }
        onloadComplete = Boolean.TRUE;
    }

    /**
     * Decides from the playback state whether the feature timeline is shown: hidden in VAM,
     * VAM_PLAY_ALL, MENU_TRAILER, SUBS_LANG_BASED_WARNINGS and INTRO_MAIN_FEATURE, shown in
     * MAIN_FEATURE, and otherwise shown only when RegisterAccess2.getLong518() is nonzero and does
     * not format to "00:00:00". The timeline is left unpickable so focus never lands on it, and
     * the method returns at once when the timeline control does not exist.
     */
    public void initFeatureResumeInfoVisiblity()
    {
        if (featureResumeInformation == null)
        {
            return;
        }

        String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        if ("VAM".equals(currentState) || "VAM_PLAY_ALL".equals(currentState) || "MENU_TRAILER".equals(currentState) || "SUBS_LANG_BASED_WARNINGS".equals(currentState) || "INTRO_MAIN_FEATURE".equals(currentState))
        {
            featureResumeInformation.setVisible(false);
        }
        else
            if ("MAIN_FEATURE".equals(currentState))    // when playing the feature, the feature information must be visible
            {
                featureResumeInformation.setVisible(true);
            }
            else
                if (RegisterAccess2.getLong518() != 0)  // check first if play state is stopped by checking 518 first
                {
                    // if play state is stopped, check media time
                    if ((Utils.formatTime(RegisterAccess2.getLong518(), false).equals("00:00:00")))
                    {
                        featureResumeInformation.setVisible(false);
                    }
                    else
                    {
                        //This is the case for the timeline to come up when stopped from the feature and user comes to the main menu from this point
                        featureResumeInformation.setVisible(true);
                    }
                }
                else
                {
                    featureResumeInformation.setVisible(false);
                }

        featureResumeInformation.setPickable(Boolean.FALSE);
    }

    public void firstTierMenu_onActivate(Object eventSender, Object arguments)
    {
        onActivate(eventSender, arguments);
    }

    public void firstTierMenu_onDeactivate(Object eventSender, Object arguments)
    {
        onDeactivate(eventSender, arguments);
    }

    /**
     * A PlayEvent closes the current presentation with the "no" argument, StreamTypeEvent and
     * PositionEvent are ignored, a ScrollEvent stops the feature timer, a ResizeEvent re-evaluates
     * and refreshes the timeline and restarts the timer in MAIN_FEATURE, and a FloatValueEvent
     * updates the Resume/Pause pair. Any other event type does nothing.
     */
    public void firstTierMenu_onUserEvent(Object eventSender, Object arguments)
    {

        //Get the current state of the playback state machine
        PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();

        if (arguments instanceof PlayEvent)
        {
            PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().getCurrent(), "no", true);
        }
        else if (!(arguments instanceof StreamTypeEvent) && !(arguments instanceof PositionEvent))
        {
            if (arguments instanceof ScrollEvent)
            {
                stopFeatureTimer();
            }
            else if (arguments instanceof ResizeEvent)
            {
                initFeatureResumeInfoVisiblity();
                if (null != featureResumeInformation)
                {
                    //check for featureResumeInformation visible
                    if ((featureResumeInformation.isVisible()))
                    {
                        updateFeatureInformation(false, 0);
                    }
                }
                if (currentState.getStateName().equals("MAIN_FEATURE"))
                {
                    startFeatureTimer();
                }
            }
            else
                if (arguments instanceof FloatValueEvent)
                {
                    //if this event has come and the popup is visible
                    //if feature is paused show play btn else pause
                    if (ProjectConfig.IS_UHD && ProjectConfig.isPopupMode && (currentState.getStateName().equals("MAIN_FEATURE")) && getMainContainer().getChild(3).getEffectiveScale() != 0.0f)
                    {
                        adjustRatesButtonVisibility(((FloatValueEvent) arguments).amount, true, true);
                        SpriteRenderer.getInstance().redraw();
                    }
                }
        }
    }

    public Container2 getFeatureInformationContainer()
    {
        return featureResumeInformation;
    }

    public void firstTierMenu_onUnload(Object eventSender, Object arguments)
    {
        onUnload(eventSender, arguments);
    }

    /**
     * Passes keys to the inherited handler while the presentation is active, holding back Left and
     * Right while the MMP container or its close button has focus. Then, in the binge template,
     * Down on a current container with orientation 0 or Left on one with orientation 1 closes the
     * popup in any state; with TEMPLATE_TYPE 3 the same keys close it only in MAIN_FEATURE. The
     * close runs after the inherited handler has already processed the key and skips the
     * dim-and-wait step.
     */
    public void firstTierMenu_onKeyPressed(Object eventSender, Object arguments)
    {
        int code = ((KeyEvent) arguments).getKeyCode();
        //if this is the mmpcontainer or mmpclose button then
        //left and right keys are not passed on
        boolean keyEventShouldFlow = Boolean.TRUE;
        // Only Left and Right are held back; every other key still reaches the inherited handler.
        if (((presentation.getFocused() == mmpContainer) || (presentation.getFocused() == mmpCloseBtn)) && ((code == KeyEvent.VK_RIGHT) || (code == KeyEvent.VK_LEFT)))
        {
            keyEventShouldFlow = Boolean.FALSE;
        }

        //chain key press to super class
        if (keyEventShouldFlow && presentation.isActive())
        {
            super.onKeyPressed(eventSender, arguments);
        }

        // The state name is read after the inherited handler ran, so a key that changed the state
        // there is judged against the new state.
        String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
		//If this flag is enabled all Menu Buttons exits the menu
		if (ProjectConfig.isBingeTemplate)
		{
			if(presentation.isActive())
			{
				if (getMainContainer().getOrientation() == 0)
				{
					if (code == KeyEvent.VK_DOWN)
					{
						closePopup(Boolean.FALSE);
					}
				}
				else
					if (getMainContainer().getOrientation() == 1)
					{
						if (code == KeyEvent.VK_LEFT)
						{
							closePopup(Boolean.FALSE);
						}
					}
			}
		}
		else
		if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            if (presentation.isActive() && ("MAIN_FEATURE".equals(currentState)))
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if (code == KeyEvent.VK_DOWN)
                    {
                        closePopup(Boolean.FALSE);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (code == KeyEvent.VK_LEFT)
                        {
                            closePopup(Boolean.FALSE);
                        }
                    }
            }
        }
    }

    /**
     * Restores the menu when focus returns: re-selects the current container's selected button,
     * cycling it through hide and show, then gathers every control left at scale 0 and fades them
     * in together. The list takes a collapsed background, the whole focused row of a
     * ControlRowModel layout or otherwise each collapsed non-background child, the feature
     * timeline when visible and collapsed with repositioning on, and the arrow graphic and both
     * arrows whenever they exist.
     */
    public void firstTierMenu_onFocus(Object eventSender, Object arguments)
    {
        Container2 mainContainer = getMainContainer();
        // The selected child of the current container is cast to Button, so it must be one.
        Button currentChild = (Button) mainContainer.getChild(mainContainer.getSelectedIndex());
        presentation.setFocus(currentContainer);
        //hide the button before showing it again to handle mouse hover
        MenuUtility.hideButton(currentChild);
        MenuUtility.showButton(currentChild);

        if (currentContainer != null)
        {
            currentContainer.setSelectedChild(currentChild);
            Widget menuBGControl = null;
            if (currentContainer.getId().equals(MainMenuContainerID))
            {
                menuBGControl = presentation.getControl("bg_main");
            }
            else if (currentContainer.getId().equals(PopupContainerID))
            {
                menuBGControl = presentation.getControl("bg_pu");
            }

            // Make a linked list of buttons
            LinkedList buttonList = new LinkedList();

            //add the background right after we initialize the button list
            if ((null != menuBGControl))
            {
                // Only a collapsed background is added, so a background already at full scale is
                // not faded again.
                if (menuBGControl.getEffectiveScale() == 0.0f)
                {
                    buttonList.add(menuBGControl);
                }
            }

            if ((currentContainer instanceof TransitionPager) && (((TransitionPager) currentContainer).getLayout() instanceof ControlRowModel))
            {
                ((TransitionPager) currentContainer).getLayout().layoutFrom(currentContainer.getDrawBounds(), currentContainer.getCurrentChild());
                LinkedList rowOfButtons = ((ControlRowModel) ((TransitionPager) currentContainer).getLayout()).getFocusedRow();

                for (int i = 0; i < rowOfButtons.size(); i++)
                {
                    buttonList.add((Widget) rowOfButtons.get(i));
                }
            }
            else
            {

                for (int i = 0; i < currentContainer.getChildren().size(); i++)
                {
                    Widget control = (Widget) currentContainer.getChildren().get(i);
                    if ((menuBGControl == null) || (!control.getId().equals(menuBGControl.getId())))
                    {
                        if (control.getEffectiveScale() == 0.0f)
                        {
                            buttonList.add(control);
                        }
                    }
                }
            }

            // add the feature information controls to the fade in list
            if ((null != featureResumeInformation) && (featureResumeInformation.isVisible()))
            {
                // The timeline is moved back to its original position before fading in; with
                // HideTimelineBackgroundInScenesMenu also set, MenuUtility.rememberSelection is
                // called on it with false.
                if ((ProjectConfig.repositionFeatureResumeTimeline) && (featureResumeInformation.getEffectiveScale() == 0.0f))
                {
                    //Set the original position of the timeline.
                    if ((ProjectConfig.repositionFeatureResumeTimeline) && featureResumeInformation.getEffectiveScale() == 0.0f)
                    {
                        featureResumeInformation.setLocation(featureResumeInfoOriginaPos_X, featureResumeInfoOriginaPos_Y);
                    }

                    if ((ProjectConfig.repositionFeatureResumeTimeline) && (ProjectConfig.HideTimelineBackgroundInScenesMenu))
                    {
                        MenuUtility.rememberSelection(featureResumeInformation, false);
                    }
                    buttonList.add(featureResumeInformation);
                }
            }

            if (null != tm_Graphic)
            {
                buttonList.add(tm_Graphic);
            }

            if (null != leftArrow)
            {
                buttonList.add(leftArrow);
            }
            if (null != rightArrow)
            {
                buttonList.add(rightArrow);
            }

            // fadeAll is skipped for an empty list, which happens when nothing is collapsed and
            // the graphic and arrows are absent.
            if (buttonList.size() > 0)
            {
                ScreenTransitions.fadeAll(buttonList, true);
            }
        }
    }

    public void firstTierMenu_onKeyReleased(Object eventSender, Object arguments)
    {
        super.onKeyReleased(eventSender, arguments);
    }

    protected Container2 getCurrentContainer()
    {
        return currentContainer;
    }

    public void MainMenuContainer_onFocus(Object eventSender, Object arguments)
    {
        //actualy handled in Container_onFocus and this only exists to catch the event
    }

    public void MainMenuContainer_onUnFocus(Object eventSender, Object arguments)
    {
        //actualy handled in Container_onUnFocus and this only exists to catch the event
    }

    /**
     * While active, Up on a current container with orientation 0 or Right on one with orientation
     * 1 opens the submenu of the selected button directly, but only when that button's id maps to
     * "OPEN_MENU_GROUP" in mControlGroupsMap; the menu name comes from mControlInfoMap for the
     * same id. TEMPLATE_TYPE 1 disables both shortcuts, and every other key is ignored here.
     */
    public void MainMenuContainer_onKeyPressed(Object eventSender, Object arguments)
    {
        if (!presentation.isActive())
        {
            return;
        }
        int code = ((KeyEvent) arguments).getKeyCode();

        switch (code)
        {
            case KeyEvent.VK_UP:

                if ((getMainContainer().getOrientation() != 0) || (ProjectConfig.TEMPLATE_TYPE == 1))
                {
                    break;
                }
                Widget currentButton1 = getMainContainer().getChild(getMainContainer().getSelectedIndex());
                String control_Type1 = (String) mControlGroupsMap.get(currentButton1.getId());
                if (control_Type1 != null && control_Type1.equals("OPEN_MENU_GROUP"))
                {
                    MenuUtility.openMenu((String) mControlInfoMap.get(currentButton1.getId()), presentation, currentButton1, arguments);
                }
                break;
            case KeyEvent.VK_RIGHT:

                if ((getMainContainer().getOrientation() != 1) || (ProjectConfig.TEMPLATE_TYPE == 1))
                {
                    break;
                }
                Widget currentButton2 = getMainContainer().getChild(getMainContainer().getSelectedIndex());
                String control_Type2 = (String) mControlGroupsMap.get(currentButton2.getId());
                if (control_Type2 != null && control_Type2.equals("OPEN_MENU_GROUP"))
                {
                    MenuUtility.openMenu((String) mControlInfoMap.get(currentButton2.getId()), presentation, currentButton2, arguments);
                }
                break;
            default:
                break;
        } //END of Switch
    }

    /**
     * Returns the current container, not mainMenuContainer; handlers that check orientation or
     * selection through it therefore act on whichever menu is current, such as the feature popup.
     */
    public Container2 getMainContainer()
    {
        return getCurrentContainer();
    }

    /**
     * Overrides movement for the added-value and SD menus: a visible added-value menu with
     * orientation 0 moves through MenuUtility.getNextButton on Down (40) or Up (38), and with
     * orientation 1 on Left (37) or Right (39). The with-resume SD menu with orientation 1 uses
     * the same Left/Right rule when it or the plain added-value popup is visible. Everything else
     * goes to the inherited navigation, for example every key while none of these menus is
     * visible.
     */
    public Widget navigateToControl(Widget currentControl, int direction)
    {
        if ((null != AddedValueContainerWithResume) && (AddedValueContainerWithResume.isVisible()) && (null != AddedValueContainerWithResume) && (AddedValueContainerWithResume.getOrientation() == 0))
        {
            if ((direction == 40) || (direction == 38))
            {
                return MenuUtility.getNextButton(currentControl);
            }
        }
        if ((null != vamPUContainer) && (vamPUContainer.isVisible()) && (null != vamPUContainer) && (vamPUContainer.getOrientation() == 0))
        {
            if ((direction == 40) || (direction == 38))
            {
                return MenuUtility.getNextButton(currentControl);
            }
        }
        if ((null != AddedValueContainerWithResume) && (AddedValueContainerWithResume.isVisible()) && (null != AddedValueContainerWithResume) && (AddedValueContainerWithResume.getOrientation() == 1))
        {
            if ((direction == 37) || (direction == 39))
            {
                return MenuUtility.getNextButton(currentControl);
            }
        }
        if ((null != vamPUContainer) && (vamPUContainer.isVisible()) && (null != vamPUContainer) && (vamPUContainer.getOrientation() == 1))
        {
            if ((direction == 37) || (direction == 39))
            {
                return MenuUtility.getNextButton(currentControl);
            }
        }
        if (((null != sdContainerWithResume) && (sdContainerWithResume.isVisible())) || ((null != vamPUContainer) && (vamPUContainer.isVisible())))
        {
            if ((null != sdContainerWithResume) && (sdContainerWithResume.getOrientation() == 1))
            {
                if ((direction == 37) || (direction == 39))
                {
                    return MenuUtility.getNextButton(currentControl);
                }
            }
        }

        return super.navigateToControl(currentControl, direction);
    }

    public void tm_SetupButton_onOK(Object eventSender, Object arguments)
    {
        openSetupMenu(eventSender, arguments);
    }

    public void tm_AudioButton_onOK(Object eventSender, Object arguments)
    {
        openAudioMenu(eventSender, arguments);
    }

    public void tm_SubtitleButton_onOK(Object eventSender, Object arguments)
    {
        openSubtitlesMenu(eventSender, arguments);
    }

    //Mirrored from tm_SetupButton_onOK
    public void fpu_SetupButton_onOK(Object eventSender, Object arguments)
    {
        openSetupMenu(eventSender, arguments);
    }

    public void tm_ExtrasButton_onOK(Object eventSender, Object arguments)
    {
        openExtrasMenu(eventSender, arguments);
    }

    //	Mirrored from tm_ExtrasButton_onOK
    public void fpu_ExtrasButton_onOK(Object eventSender, Object arguments)
    {
        openExtrasMenu(eventSender, arguments);
    }

    //	Mirrored from tm_ExtrasButton_onOK
    public void vpu_ExtrasButton_onOK(Object eventSender, Object arguments)
    {
        openExtrasMenu(eventSender, arguments);
    }

    //	Mirrored from tm_ExtrasButton_onOK
    public void puav_ExtrasButton_onOK(Object eventSender, Object arguments)
    {
        openExtrasMenu(eventSender, arguments);
    }

    public void tm_Previews_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.playVamButton(eventSender, arguments, presentation);
    }

    //	Mirrored from tm_Previews_onOK
    public void fpu_Previews_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.playVamButton(eventSender, arguments, presentation);
    }

    public void tm_scenes_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.openMenu(MenuNames.SCENES_TIMELINE_MENU, presentation, eventSender, arguments);
    }

    //Mirrored from tm_scenes_onOK
    public void fpu_Scenes_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.openMenu(MenuNames.SCENES_TIMELINE_MENU, presentation, eventSender, arguments);
    }

    /**
     * Activates the pressed button, waits 350 ms so the activated look is drawn before leaving,
     * sets the episode from the current chapter through MenuUtility, and then hides the popup and
     * switches to MAIN_MENU.
     */
    public void fpu_TopMenuButton_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);

        MenuUtility.sleep(350L);

        MenuUtility.setEpisodeFromChapter();

        moveToNextStateAction("MAIN_MENU", true);
    }

    /**
     * Shared by the SD and with-resume top-menu buttons. It activates the button, sets
     * MenuUtility.suppressKeys, calls RegisterAccess2.setReg550(false) and switches to MAIN_MENU
     * with the hide animation; when the saved "previousState" setting is "VAM_W_MENU", closeMenu
     * runs first.
     */
    public void vpu_TopMenuButton_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        MenuUtility.suppressKeys = true;
        RegisterAccess2.setReg550(false);

        //return to VAM Menu
        if ("VAM_W_MENU".equals(PlaybackStateMachine.getInstance().getSetting("previousState")))
        {
            closeMenu();
            moveToNextStateAction("MAIN_MENU", true);
        }
        else
        {
            moveToNextStateAction("MAIN_MENU", true);
        }
    }

    public void vpu_TopMenuButton_WithResume_onOK(Object eventSender, Object arguments)
    {
        vpu_TopMenuButton_onOK(eventSender, arguments);
    }

    /**
     * Shared by several SD and added-value return buttons. After the activation and a 350 ms wait,
     * TEMPLATE_TYPE 3 goes through returnToEpisode; otherwise UHD discs, or a zero
     * RegisterAccess2.getLong518(), start the main feature directly, and in every other case
     * MenuUtility.playIntroOrFeature decides what to play.
     */
    public void vpu_ReturnToFilmButton_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, eventSender);
        MenuUtility.sleep(350L);

        if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            returnToEpisode(eventSender, arguments);
        }
        else
            if (ProjectConfig.IS_UHD || RegisterAccess2.getLong518() == 0)
            {
                MenuUtility.startMainFeature();
            }
            else
            {
                MenuUtility.playIntroOrFeature(presentation);
            }
    }

    /**
     * With RegisterAccess2.isReg806() true, or with getLong518() zero, the episode is played
     * through MenuUtility.playEpisode; only when the register is false and the value nonzero does
     * it set MenuUtility.pendingExit and start the main feature instead.
     */
    protected void returnToEpisode(Object eventSender, Object arguments)
    {
        if (RegisterAccess2.isReg806())
        {
            MenuUtility.playEpisode(false, presentation, eventSender, arguments, Boolean.FALSE);
        }
        else
            if (RegisterAccess2.getLong518() != 0)
            {
                MenuUtility.pendingExit = true;
                MenuUtility.startMainFeature();
            }
            else
            {
                MenuUtility.playEpisode(false, presentation, eventSender, arguments, Boolean.FALSE);
            }
    }

    //	Mirrored from vpu_ReturnToFilmButton_onOK.
    public void vpu_ReturnToFilmButton2_onOK(Object eventSender, Object arguments)
    {
        vpu_ReturnToFilmButton_onOK(eventSender, arguments);
    }

    /**
     * HOME button MC for SD
     *
     * @param eventSender
     * @param arguments
     */
    public void sd_HomeButton_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        // TEMPLATE_TYPE 7 leaves through onTriviaExit; any other template reuses
        // vpu_TopMenuButton_onOK.
        if (ProjectConfig.TEMPLATE_TYPE == 7)
        {
            onTriviaExit();
        }
        else
        {
            vpu_TopMenuButton_onOK(eventSender, arguments);
        }
    }

    /**
     * Resume button MC for SD
     *
     * @param eventSender
     * @param arguments
     */
    public void sd_ResumeButton_onOK(Object eventSender, Object arguments)
    {
        vpu_ReturnToFilmButton_onOK(eventSender, arguments);
    }

    /**
     * Home button onOK for SD
     *
     * @param eventSender
     * @param arguments
     */
    public void sd_HomeButton2_onOK(Object eventSender, Object arguments)
    {
        sd_HomeButton_onOK(eventSender, arguments);
    }

    /**
     * Resume button onOK for SD
     *
     * @param eventSender
     * @param arguments
     */
    public void sd_ResumeButton2_onOK(Object eventSender, Object arguments)
    {
        sd_ResumeButton_onOK(eventSender, arguments);
    }

    //When Trivia exits inside PU State revert to Feature
    protected void onTriviaExit()
    {
        // Hides the whole presentation and redraws before the title jump, calls
        // RegisterAccess2.setReg814(0), turns off auto-advance and jumps to
        // ProjectConfig.TITLES_OFFSET; with that value at 0, closePopup no longer re-enables
        // trivia.
        presentation.setVisible(Boolean.FALSE);
        SpriteRenderer.getInstance().redraw();
        RegisterAccess2.setReg814(0);
        MenuUtility.setAutoAdvance(false);
        TitleJumper.getInstance().startTitleJump(ProjectConfig.TITLES_OFFSET, true);
    }

    /**
     * Same path as the feature popup's top-menu button without the episode update: activate, wait
     * 350 ms, call setReg550(false), and switch to MAIN_MENU with the hide animation.
     */
    public void puav_MainMenu_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        MenuUtility.sleep(350L);
        RegisterAccess2.setReg550(false);
        moveToNextStateAction("MAIN_MENU", true);
    }

    /**
     * Clears the menu history flag and returns to the feature. With RegisterAccess2.isReg513()
     * true the switch goes through moveToNextStateAction; otherwise the container is hidden and
     * the state switched directly, which leaves out the VAM exit step that moveToNextStateAction
     * performs.
     */
    public void puav_returnToFilm_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        MenuUtility.sleep(350L);

        MenuUtility.resetMenuHistoryFlag();

        if (RegisterAccess2.isReg513())
        {
            moveToNextStateAction("MAIN_FEATURE", true);
        }
        else
        {
            Container2 container = getCurrentContainer();
            LinkedList ll = new LinkedList();
            ll.add(container);

            container.setLocation(originalX, originalY);
            ScreenTransitions.hideAll(ll);
            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
            container.setLocation(originalX, originalY);
        }
    }

    /**
     * Opens the Play Movie menu when that presentation is registered; otherwise it activates the
     * button, waits 350 ms, and either starts the main feature (UHD, or zero getLong518()) or lets
     * MenuUtility.playIntroOrFeature choose.
     */
    public void tm_PlayButton_feature_onOK(Object eventSender, Object arguments)
    {
        // display the Play Movie Menu if it exists
        if (PresentationManager.getInstance().getPresentation(MenuNames.PLAY_MOVIE_MENU) != null)
        {
            MenuUtility.openMenu(MenuNames.PLAY_MOVIE_MENU, presentation, eventSender, arguments);
        }
        else
        {
            MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
            MenuUtility.sleep(350L);

            if (ProjectConfig.IS_UHD || (RegisterAccess2.getLong518() == 0))
            {
                MenuUtility.startMainFeature();
            }
            else
            {
                MenuUtility.playIntroOrFeature(presentation);
            }

        } //end else

    }

    // Closing the Popup Controller
    public void fpu_Close_onOK(Object eventSender, Object arguments)
    {
        // The close buttons pass true, so the selected button is dimmed and held for 350 ms before
        // the popup closes.
        closePopup(!(Boolean.FALSE));
    }

    public void vpu_Close_onOK(Object eventSender, Object arguments)
    {
        closePopup(!(Boolean.FALSE));
    }

    public void puav_Close_onOK(Object eventSender, Object arguments)
    {
        closePopup(!(Boolean.FALSE));
    }

    public void sd_CloseButton_onOK(Object eventSender, Object arguments)
    {
        closePopup(!(Boolean.FALSE));
    }

    /**
     * Closes the popup by dispatching a SlotPriority user event to the presentation; with
     * transition true the selected button is dimmed, redrawn and held for 350 ms first, while the
     * key handler passes false for an immediate close. Afterwards, when a "gipMenu" presentation
     * exists, the disc has a trivia track and RegisterAccess2.getReg814() is above 0, trivia is
     * re-enabled on that menu's TriviaMenu controller if it was initialized, or else the GIP menu
     * is opened unless MenuUtility.isTriviaLanguage() is true.
     */
    private void closePopup(boolean transition)
    {
        if (transition)
        {
            MenuUtility.dimButton((Button) getCurrentContainer().getChild(getCurrentContainer().getSelectedIndex()));
            SpriteRenderer.getInstance().redraw();
            MenuUtility.sleep(350L);
        }
        // send close message

        SlotPriority slotPriority = new SlotPriority();
        PresentationManager.getInstance().dispatchUserEvent(presentation, slotPriority);
        Presentation gipMenu = PresentationManager.getInstance().getPresentation("gipMenu");
        if (gipMenu != null)
        {
            if (ProjectConfig.HAS_TRIVIA_TRACK)
            {
                if (RegisterAccess2.getReg814() > 0)
                {
                    if (((TriviaMenu) gipMenu.getController()).getTriviaInitalized())
                    {
                        ((TriviaMenu) gipMenu.getController()).enableTrivia();
                    }
                    else
                        if (!MenuUtility.isTriviaLanguage())
                        {
                            PresentationManager.getInstance().openPresentation(MenuNames.GIP_MENU, gipMenu, null);
                        }
                }
            }
        }
    }

    private void openSetupMenu(Object eventSender, Object arguments)
    {
        MenuUtility.openMenu(MenuNames.SETUP_MENU, presentation, eventSender, arguments);
    }

    private void openAudioMenu(Object eventSender, Object arguments)
    {
        MenuUtility.openMenu(MenuNames.AUDIO_MENU, presentation, eventSender, arguments);
    }

    private void openSubtitlesMenu(Object eventSender, Object arguments)
    {
        MenuUtility.openMenu(MenuNames.SUBTITLE_MENU, presentation, eventSender, arguments);
    }

    /**
     * Every Extras button ends here, by OK or by key, so overriding this one method redirects them
     * all.
     */
    protected void openExtrasMenu(Object eventSender, Object arguments)
    {
        MenuUtility.openMenu(MenuNames.EXTRAS_MENU, presentation, eventSender, arguments);
    }

    /**
     * While the presentation is active, opens Setup straight from a key on the button: Up on a
     * current container of orientation 0 (not in the binge design) or Right on orientation 1, each
     * after ActionEvents.fireActivate(). The Audio, Subtitle, Play, scenes and Extras key handlers
     * below follow the same rule.
     */
    public void tm_SetupButton_onKeyPressed(Object eventSender, Object arguments)
    {
        if (!presentation.isActive())
        {
            return;
        }
        if (arguments != null)
        {
            if (arguments instanceof KeyEvent)
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if ((((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_UP) && (!ProjectConfig.isBingeDesign))
                    {
                        ActionEvents.fireActivate();
                        openSetupMenu(eventSender, arguments);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_RIGHT)
                        {
                            ActionEvents.fireActivate();
                            openSetupMenu(eventSender, arguments);
                        }
                    }
            }
        }
    }

    /**
     * Same rule as tm_SetupButton_onKeyPressed, opening the Audio menu.
     */
    public void tm_AudioButton_onKeyPressed(Object eventSender, Object arguments)
    {
        if (!presentation.isActive())
        {
            return;
        }

        if (arguments != null)
        {
            if (arguments instanceof KeyEvent)
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if ((((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_UP) && (!ProjectConfig.isBingeDesign))
                    {
                        ActionEvents.fireActivate();
                        openAudioMenu(eventSender, arguments);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_RIGHT)
                        {
                            ActionEvents.fireActivate();
                            openAudioMenu(eventSender, arguments);
                        }
                    }
            }
        }
    }

    /**
     * Same rule, opening the Subtitle menu.
     */
    public void tm_SubtitleButton_onKeyPressed(Object eventSender, Object arguments)
    {
        if (!presentation.isActive())
        {
            return;
        }
        if (arguments != null)
        {
            if (arguments instanceof KeyEvent)
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if ((((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_UP) && (!ProjectConfig.isBingeDesign))
                    {
                        ActionEvents.fireActivate();
                        openSubtitlesMenu(eventSender, arguments);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_RIGHT)
                        {
                            ActionEvents.fireActivate();
                            openSubtitlesMenu(eventSender, arguments);
                        }
                    }
            }
        }
    }

    public void fpu_SetupButton_onKeyPressed(Object eventSender, Object arguments)
    {
        tm_SetupButton_onKeyPressed(eventSender, arguments);
    }

    /**
     * Returns first when no Play Movie menu is registered, so the key does nothing here; otherwise
     * the same Up/Right rule opens it.
     */
    public void tm_PlayButton_onKeyPressed(Object eventSender, Object arguments)
    {
        if (PresentationManager.getInstance().getPresentation(MenuNames.PLAY_MOVIE_MENU) == null)
        {
            return;
        }
        if (!presentation.isActive())
        {
            return;
        }
        if (arguments != null)
        {
            if (arguments instanceof KeyEvent)
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if ((((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_UP) && (!ProjectConfig.isBingeDesign))
                    {
                        ActionEvents.fireActivate();
                        MenuUtility.openMenu(MenuNames.PLAY_MOVIE_MENU, presentation, eventSender, arguments);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_RIGHT)
                        {
                            ActionEvents.fireActivate();
                            MenuUtility.openMenu(MenuNames.PLAY_MOVIE_MENU, presentation, eventSender, arguments);
                        }
                    }
            }
        }
    }

    /**
     * Same rule, opening the scenes timeline menu; the feature popup's scenes button reuses this
     * handler.
     */
    public void tm_scenes_onKeyPressed(Object eventSender, Object arguments)
    {
        if (!presentation.isActive())
        {
            return;
        }
        if (arguments != null)
        {
            if (arguments instanceof KeyEvent)
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if ((((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_UP) && (!ProjectConfig.isBingeDesign))
                    {
                        ActionEvents.fireActivate();
                        MenuUtility.openMenu(MenuNames.SCENES_TIMELINE_MENU, presentation, eventSender, arguments);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_RIGHT)
                        {
                            ActionEvents.fireActivate();
                            MenuUtility.openMenu(MenuNames.SCENES_TIMELINE_MENU, presentation, eventSender, arguments);
                        }
                    }
            }
        }
    }

    public void fpu_Scenes_onKeyPressed(Object eventSender, Object arguments)
    {
        tm_scenes_onKeyPressed(eventSender, arguments);
    }

    /**
     * Returns first when no Extras menu is registered; the feature, added-value and VAM popup
     * Extras buttons all reuse this handler.
     */
    public void tm_ExtrasButton_onKeyPressed(Object eventSender, Object arguments)
    {
        if (PresentationManager.getInstance().getPresentation(MenuNames.EXTRAS_MENU) == null)
        {
            return;
        }
        if (!presentation.isActive())
        {
            return;
        }
        if (arguments != null)
        {
            if (arguments instanceof KeyEvent)
            {
                if (getMainContainer().getOrientation() == 0)
                {
                    if ((((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_UP) && (!ProjectConfig.isBingeDesign))
                    {
                        ActionEvents.fireActivate();
                        openExtrasMenu(eventSender, arguments);
                    }
                }
                else
                    if (getMainContainer().getOrientation() == 1)
                    {
                        if (((KeyEvent) arguments).getKeyCode() == KeyEvent.VK_RIGHT)
                        {
                            ActionEvents.fireActivate();
                            openExtrasMenu(eventSender, arguments);
                        }
                    }
            }
        }
    }

    public void fpu_ExtrasButton_onKeyPressed(Object eventSender, Object arguments)
    {
        tm_ExtrasButton_onKeyPressed(eventSender, arguments);
    }

//	Mirrored from tm_ExtrasButton_onKeyPressed
    public void vpu_ExtrasButton_onKeyPressed(Object eventSender, Object arguments)
    {
        tm_ExtrasButton_onKeyPressed(eventSender, arguments);
    }

    //	Mirrored from tm_ExtrasButton_onKeyPressed
    public void puav_ExtrasButton_onKeyPressed(Object eventSender, Object arguments)
    {
        tm_ExtrasButton_onKeyPressed(eventSender, arguments);
    }

    // Handles navigation keys on the mmp container
    public void mmpcontainer_onKeyPressed(Object eventSender, Object arguments)
    {
        // Only Up and Down are handled here; firstTierMenu_onKeyPressed keeps Left and Right from
        // the inherited handler while the MMP container has focus.
        if (!presentation.isActive())
        {
            return;
        }
        int code = ((KeyEvent) arguments).getKeyCode();

        switch (code)
        {
            //If user clicks up 
            case KeyEvent.VK_UP:
                ActionEvents.fireSelect();
                presentation.setFocus(mmpCloseBtn);
                break;

            //If user clicks down 
            case KeyEvent.VK_DOWN:
                // Down collapses the MMP to its minimized list: focus and selector return to the
                // main menu, its selected button regains full scale, StateManager is marked busy,
                // the flip timer is rescheduled and the close button hidden.
                ActionEvents.fireSelect();
                //minimize the container
                presentation.setFocus(mainMenuContainer);
                setSelectorVisibility(Boolean.TRUE);
                getMainContainer().getCurrentChild().setScale(1.0f);
                mmpMaximizedList.setVisible(false);
                mmpMinimizedList.setVisible(true);
                // The minimized selection is set by index from the maximized list, so both lists
                // must hold their cards in the same order; maximized index 2 selects minimized
                // child 2.
                mmpMinimizedList.setSelectedChild(mmpMinimizedList.getChild(mmpMaximizedList.getSelectedIndex()));
                StateManager.getInstance().markBusy();
                timer.schedule(presentation);
                mmpCloseBtn.setVisible(false);
                break;
            default:
                break;
        } //end switch
    }

    //Method for jumping back to the maximized mmp container
    protected void navigateToMMP()
    {
        // In StateManager states 2, 0 or 4 the MMP is expanded: the close button is shown, the
        // selector hidden and the menu button dimmed to MenuUtility.getUhdAlpha(), the maximized
        // list takes over, focus moves to the MMP container, the flip timer stops and the state is
        // marked ready. In state 5 only the close button takes focus; other states do nothing.
        int MMPState = StateManager.getInstance().getCurrentState();
        if ((MMPState == 2) || (MMPState == 0) || (MMPState == 4))
        {

            ActionEvents.fireSelect();
            mmpCloseBtn.setVisible(true);
            mmpCloseBtn.setActivated(false);
            setSelectorVisibility(Boolean.FALSE);
            getCurrentContainer().getCurrentChild().setScale(MenuUtility.getUhdAlpha());
            mmpMinimizedList.setVisible(false);
            mmpMaximizedList.setVisible(true);

            //make sure that the first item in the list is selected by default
            mmpContainer.selectFirstVisible();

            // The reverse mapping: minimized index 1 selects maximized child 1.
            mmpMaximizedList.setSelectedChild(mmpMaximizedList.getChild(mmpMinimizedList.getSelectedIndex()));

            presentation.setFocus(mmpContainer);
            mmpContainer.setSelectedChild(mmpMaximizedList);
            timer.stop();
            StateManager.getInstance().markReady();
        }
        else
            if (MMPState == 5)
            {
                ActionEvents.fireSelect();
                setSelectorVisibility(Boolean.FALSE);
                getCurrentContainer().getCurrentChild().setScale(MenuUtility.getUhdAlpha());
                presentation.setFocus(mmpCloseBtn);
                mmpCloseBtn.setActivated(false);
            }
    }

    /**
     * Toggles the MMP from the close button. In state 1 it marks the state stopped, hides the
     * container, gives the button its expand skin, and returns selector and focus to the main
     * menu. In state 5 it marks the state ready, restores the default skin and shows the container
     * again with the maximized list focused.
     */
    public void mmpclose_onOK(Object eventSender, Object arguments)
    {
        int StateType = StateManager.getInstance().getCurrentState();
        if (StateType == 1)
        {
            StateManager.getInstance().markStopped();

            mmpContainer.setVisible(false);
            mmpCloseBtn.selectSkin(mmpCloseExpandSkin);
            SpriteRenderer.getInstance().redraw();

            //show selector
            setSelectorVisibility(Boolean.TRUE);
            //make the main menu container active
            getMainContainer().getCurrentChild().setScale(1.0f);
            presentation.setFocus(mainMenuContainer);
        }
        else
            if (StateType == 5)
            {
                //maximize container
                StateManager.getInstance().markReady();

                mmpCloseBtn.selectSkin(mmpCloseDefaultSkin);
                mmpContainer.setVisible(true);

                mmpMaximizedList.setVisible(true);
                mmpMinimizedList.setVisible(false);

                presentation.setFocus(mmpContainer);
                mmpContainer.setSelectedChild(mmpMaximizedList);
            }
    }

    /**
     * Down from the close button goes into the MMP list in state 1 and back to the main menu in
     * state 5; every other key and state is ignored. Unlike most key handlers it does not check
     * whether the presentation is active.
     */
    public void mmpclose_onKeyPressed(Object eventSender, Object arguments)
    {
        int StateType = StateManager.getInstance().getCurrentState();
        int code = ((KeyEvent) arguments).getKeyCode();
        switch (code)
        {
            //If user clicks down 
            case KeyEvent.VK_DOWN:
                ActionEvents.fireSelect();
                if (StateType == 1)
                {
                    //focus on mmp container
                    presentation.setFocus(mmpContainer);
                    mmpContainer.setSelectedChild(mmpMaximizedList);
                }
                else
                    if (StateType == 5)
                    {
                        //focus on main menu container
                        setSelectorVisibility(Boolean.TRUE);
                        getMainContainer().getCurrentChild().setScale(1.0f);

                        presentation.setFocus(mainMenuContainer);
                    }
                break;
            default:
                break;
        } //end switch
    }

    //Method for loading and updating information displayed in the minimized list
    private void constructMinimizedMMPList()
    {
        // Fills the minimized list by PlayerSession2 status: 2 loads cards (through the PC loader
        // on a PC build) and hides both status labels, 0 shows the get-connected label, and 4
        // shows the connection-error label by passing the two labels to
        // adjustMMPListControlsOpacity in swapped order. Other statuses leave the labels as they
        // are.
        int status = PlayerSession2.getInstance().getStatus();

        if (status == 2)
        {
            if (AppConfig.isOnPC)
            {
                loadMinimizedMMPCardsOnPC();
            }
            else
            {
                loadMinimizedMMPCards();
            }
            adjustMMPListControlsOpacity((ImageControl) presentation.getControl(getConnectedRestoredID), (ImageControl) presentation.getControl(connectionErrorRestoredID), true);
        }
        else
            if (status == 0)
            {
                adjustMMPListControlsOpacity((ImageControl) presentation.getControl(getConnectedRestoredID), (ImageControl) presentation.getControl(connectionErrorRestoredID), false);
            }
            else
                if (status == 4)
                {
                    adjustMMPListControlsOpacity((ImageControl) presentation.getControl(connectionErrorRestoredID), (ImageControl) presentation.getControl(getConnectedRestoredID), false);
                }
    }

    //Method to load temporary cards into minimized list
    private void loadMinimizedMMPCardsOnPC()
    {
        // Builds three cards from the first three sprites named "scenes", so at least three must
        // exist; the first card is selected so the list opens on it, and each card's index keeps
        // its control ids apart.
        ImageSprite[] thumbnails = SpriteFinder.getSprites("scenes");


        TextBox textMinHead0 = new TextBox("Ay 7aga", "HeiseiS0213", Color.white, 35, 0, 440, 92);
        TextBox textMinBody0 = new TextBox("Ay 7aga", "HeiseiS0213", Color.white, 28, 0, 537, 92);

        TextBox textMinHead1 = new TextBox("Ay 7aga1", "HeiseiS0213", Color.white, 35, 0, 440, 92);
        TextBox textMinBody1 = new TextBox("Ay 7aga1", "HeiseiS0213", Color.white, 28, 0, 537, 92);

        TextBox textMinHead2 = new TextBox("Ay 7aga2", "HeiseiS0213", Color.white, 35, 0, 440, 92);
        TextBox textMinBody2 = new TextBox("Ay 7aga2", "HeiseiS0213", Color.white, 28, 0, 537, 92);

        //createing MMPminimized Containers and adding them to the minimized mmp list
        Container2 minimizedMmpCont = createMinimizedMMPContainer("mmpminimizedcontainer" + "0", minimizedThumbnail + "0", thumbnails[0], textMinHead0, textMinBody0, 0);
        mmpMinimizedList.addChild(minimizedMmpCont);
        mmpMinimizedList.setSelectedChild(minimizedMmpCont);

        Container2 minimizedMmpCont1 = createMinimizedMMPContainer("mmpminimizedcontainer" + "1", minimizedThumbnail + "1", thumbnails[1], textMinHead1, textMinBody1, 1);
        mmpMinimizedList.addChild(minimizedMmpCont1);

        Container2 minimizedMmpCont2 = createMinimizedMMPContainer("mmpminimizedcontainer" + "2", minimizedThumbnail + "2", thumbnails[2], textMinHead2, textMinBody2, 2);
        mmpMinimizedList.addChild(minimizedMmpCont2);
    }

    /**
     * Maximized counterpart of the minimized PC loader: three cards from the first three "scenes"
     * sprites, the first selected, ids suffixed with the card index.
     */
    private void loadMaximizedMMPCardsOnPC()
    {
        ImageSprite[] thumbnails = SpriteFinder.getSprites("scenes");

        TextBox textMaxHead0 = new TextBox("Ay 7aga", "HeiseiS0213", Color.white, 35, 0, 440, 92);
        TextBox textMaxBody0 = new TextBox("Ay 7aga", "HeiseiS0213", Color.white, 28, 0, 537, 92);

        TextBox textMaxHead1 = new TextBox("Ay 7aga1", "HeiseiS0213", Color.white, 35, 0, 440, 92);
        TextBox textMaxBody1 = new TextBox("Ay 7aga1", "HeiseiS0213", Color.white, 28, 0, 537, 92);

        TextBox textMaxHead2 = new TextBox("Ay 7aga2", "HeiseiS0213", Color.white, 35, 0, 440, 92);
        TextBox textMaxBody2 = new TextBox("Ay 7aga2", "HeiseiS0213", Color.white, 28, 0, 537, 92);

        Container2 maximizedMmpCont = createMaximizedMMPContainer("mmpmaximizedcontainer" + "0", maximizedThumbnailID + "0", thumbnails[0], textMaxHead0, textMaxBody0, textMaxBody0, 0);
        mmpMaximizedList.addChild(maximizedMmpCont);
        mmpMaximizedList.setSelectedChild(maximizedMmpCont);

        Container2 maximizedMmpCont1 = createMaximizedMMPContainer("mmpmaximizedcontainer" + "1", maximizedThumbnailID + "1", thumbnails[1], textMaxHead1, textMaxBody1, textMaxBody0, 1);
        mmpMaximizedList.addChild(maximizedMmpCont1);

        Container2 maximizedMmpCont2 = createMaximizedMMPContainer("mmpmaximizedcontainer" + "2", maximizedThumbnailID + "2", thumbnails[2], textMaxHead2, textMaxBody2, textMaxBody0, 2);
        mmpMaximizedList.addChild(maximizedMmpCont2);
    }

    private void loadMinimizedMMPCards()
    {
    }

    /**
     * Same status rules as the minimized list, using the maximized labels; the list is then hidden
     * in every case so the minimized list is what shows until navigateToMMP expands it.
     */
    private void constructMaximizedMMPList()
    {
        int status = PlayerSession2.getInstance().getStatus();

        if (status == 2)
        {
            if (AppConfig.isOnPC)
            {
                loadMaximizedMMPCardsOnPC();
            }
            else
            {
                loadMaximizedMMPCards();
            }
            adjustMMPListControlsOpacity((ImageControl) presentation.getControl(getConnectedMaxID), (ImageControl) presentation.getControl(connectionErrorMaxID), true);
        }
        else
            if ((status == 0))
            {
                adjustMMPListControlsOpacity((ImageControl) presentation.getControl(getConnectedMaxID), (ImageControl) presentation.getControl(connectionErrorMaxID), false);
            }
            else
                if (status == 4)
                {
                    adjustMMPListControlsOpacity((ImageControl) presentation.getControl(connectionErrorMaxID), (ImageControl) presentation.getControl(getConnectedMaxID), false);
                }
        mmpMaximizedList.setVisible(false);
    }

    private void loadMaximizedMMPCards()
    {
    }

    /**
     * show and hide specified labels based on whether the user is connected to netwok
     *
     * @param networkConnectLabel Label for newtork connection
     * @param connectionErrorLabel Label for the connection error
     * @param connected true if the user is connected to the network
     */
    private void adjustMMPListControlsOpacity(ImageControl networkConnectLabel, ImageControl connectionErrorLabel, boolean connected)
    {
        // Connected hides both labels; not connected shows only the first argument, at full scale
        // and pickable, and collapses the second. Callers choose which label appears by argument
        // order: status 0 passes the get-connected label first, status 4 the connection-error
        // label.
        if (connected)
        {
            networkConnectLabel.setScale(0.0f);
            networkConnectLabel.setPickable(false);
            connectionErrorLabel.setScale(0.0f);
            connectionErrorLabel.setPickable(false);
        }
        else
        {
            networkConnectLabel.setScale(1.0f);
            networkConnectLabel.setPickable(true);
            connectionErrorLabel.setScale(0.0f);
            connectionErrorLabel.setPickable(false);
        }
    }

    /**
     * initialize mmp messages on presentation
     */
    private void initializeMMPMessages()
    {
        // Each of the four setups reads the text of an existing label and resizes and centers it,
        // so all four labels and both MMP lists must exist.
        addMaxGetConnectedMessage();

        addRestoredGetConnectedMessage();

        addRestoredConnectionErrorMessage();

        addMaximizedConnectionErrorMessage();
    }    // end initializeMMPMessages()

    // Create a container for a minimized mmp card
    // @return the minimized container that is created
    protected Container2 createMinimizedMMPContainer(String mmMinContainerName, String thumbnailName, ImageSprite thumbnail, TextBox header, TextBox body, int count)
    {
        //create a new minimized container
        Container2 mmpMinimizedCont = new Container2(mmMinContainerName, 684, 222);
        //add the thumbnail to the card
        ImageControl thumbnailControl = new ImageControl(thumbnailName, thumbnail.getWidth(), thumbnail.getHeight(), thumbnail);

        // Card layout on a 684 x 222 container: the thumbnail is scaled to 101 x 150 at (20, 17),
        // the header sits in a 399 x 92 box at (180, 13) and the body in a 537 x 92 box at (132,
        // 107), both centered horizontally.
        thumbnailControl.setPropagatingSize(true);
        thumbnailControl.setSize(101, 150);
        thumbnailControl.setLocation(20, 17);

        //add the header to the card
        ImageControl headerContr = new ImageControl("headerText" + count, 399, 92, header);
        headerContr.setLocation(180, 13);

        //add the body to the card
        ImageControl bodyContr = new ImageControl("bodyText" + count, 537, 92, body);
        bodyContr.setLocation(132, 107);

        body.setHorizontalAlignment(RichText.ALIGN_CENTER);
        header.setHorizontalAlignment(RichText.ALIGN_CENTER);

        //add the thumbnail, header and the body to the minimized container
        mmpMinimizedCont.addChild(thumbnailControl);
        mmpMinimizedCont.addChild(headerContr);
        mmpMinimizedCont.addChild(bodyContr);
        // The card and its header get z-order 10000; count makes the ids unique, for example
        // "headerText1" and "bodyText1" for the second card.
        mmpMinimizedCont.setZOrder(10000);

        //set the orientation of the minimized container
        mmpMinimizedCont.setOrientation(0);
        headerContr.setZOrder(10000);

        return mmpMinimizedCont;
    }

    //Create a container for a maximized mmp card
    // @return the maximized container that is created
    private Container2 createMaximizedMMPContainer(String mmpMaxContainerName, String thumbnailName, ImageSprite thumbnail, TextBox header, TextBox body, TextBox button, int count)
    {
        //create a new maximized container
        Container2 mmpMaximizedCont = new Container2(mmpMaxContainerName, 684, 342);

        //add the thumbnail to the maximized container
        ImageControl thumbnailControl = new ImageControl(thumbnailName, thumbnail.getWidth(), thumbnail.getHeight(), thumbnail);
        // Maximized card on a 684 x 342 container: thumbnail scaled to 168 x 250 at (55, 54),
        // header 399 x 92 at (225, 43), body 399 x 130 at (225, 137) and button text 399 x 130 at
        // (241, 281), with ids suffixed by count such as "headerTextmax2".
        thumbnailControl.setPropagatingSize(true);
        thumbnailControl.setSize(168, 250);
        thumbnailControl.setLocation(55, 54);

        //add header to the container
        ImageControl headerContr = new ImageControl("headerTextmax" + count, 399, 92, header);
        headerContr.setLocation(225, 43);

        //add body to the container
        ImageControl bodyContr = new ImageControl("bodyTextmax" + count, 399, 130, body);
        bodyContr.setLocation(225, 137);

        body.setHorizontalAlignment(RichText.ALIGN_CENTER);
        header.setHorizontalAlignment(RichText.ALIGN_CENTER);

        //add button to the container
        ImageControl buttonContr = new ImageControl("buttonTextmax" + count, 399, 130, button);
        buttonContr.setLocation(241, 281);

        button.setHorizontalAlignment(RichText.ALIGN_CENTER);

        //add to the maximized the thumbnail, header, body and button control
        mmpMaximizedCont.addChild(thumbnailControl);
        mmpMaximizedCont.addChild(headerContr);
        mmpMaximizedCont.addChild(bodyContr);
        mmpMaximizedCont.addChild(buttonContr);
        // Here the thumbnail, not the header, gets z-order 10000 alongside the card.
        mmpMaximizedCont.setZOrder(10000);

        //set the orientation of the maximized container
        mmpMaximizedCont.setOrientation(0);
        thumbnailControl.setZOrder(10000);

        return mmpMaximizedCont;
    }

    //Add the Get Connected Message meant for the maximized mmp
    private void addMaxGetConnectedMessage()
    {
        // Sizes the get-connected label to its text: the text is first laid out in a 604 x 342 box
        // to measure it, then a second box of exactly the measured width and height replaces the
        // label's child, and the label is centered in the maximized list. With a 684-wide list and
        // a 301-wide text, x is (684 - 301) / 2 = 191 after integer division.
        int rtWidth = 604;
        int rtHeight = 342;

        ImageControl le = (ImageControl) presentation.getControl(getConnectedMaxID);
        RichText rt = (RichText) le.getChild();

        //Create again the textbox of the RichText based on the amount of text
        TextBox tb = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, rtWidth, rtHeight);

        TextBox textBox = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, tb.getTextWidth(), tb.getTextHeight());

        le.setWidth(textBox.getTextWidth());
        le.setHeight(textBox.getTextHeight());

        //the message is centered in the list area
        le.setX((mmpMaximizedList.getWidth() - le.getWidth()) / 2);
        le.setY((mmpMaximizedList.getHeight() - le.getHeight()) / 2);

        //set the textbox as the labelelement's child
        le.setChild(textBox);

        //set alignment of the child
        textBox.setHorizontalAlignment(RichText.ALIGN_CENTER);
        textBox.setVerticalAlignment(RichText.ALIGN_CENTER);
    }

    //Add the Get Connected Message meant for the minimized mmp
    private void addRestoredGetConnectedMessage()
    {
        // Same measuring and centering for the minimized list's get-connected label, measured in a
        // 664 x 180 box.
        int rtWidth = 664;
        int rtHeight = 180;

        ImageControl le = (ImageControl) presentation.getControl(getConnectedRestoredID);
        RichText rt = (RichText) le.getChild();

        TextBox tb = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, rtWidth, rtHeight);

        TextBox textBox = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, tb.getTextWidth(), tb.getTextHeight());

        le.setWidth(textBox.getTextWidth());
        le.setHeight(textBox.getTextHeight());

        le.setX((mmpMinimizedList.getWidth() - le.getWidth()) / 2);
        le.setY((mmpMinimizedList.getHeight() - le.getHeight()) / 2);

        le.setChild(textBox);
        textBox.setHorizontalAlignment(RichText.ALIGN_CENTER);
        textBox.setVerticalAlignment(RichText.ALIGN_CENTER);
    }

    private void addRestoredConnectionErrorMessage()
    {
        // Same for the minimized list's connection-error label.
        int rtWidth = 664;
        int rtHeight = 180;

        ImageControl le = (ImageControl) presentation.getControl(connectionErrorRestoredID);
        RichText rt = (RichText) le.getChild();

        TextBox tb = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, rtWidth, rtHeight);

        TextBox textBox = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, tb.getTextWidth(), tb.getTextHeight());

        le.setWidth(textBox.getTextWidth());
        le.setHeight(textBox.getTextHeight());

        le.setX((mmpMinimizedList.getWidth() - le.getWidth()) / 2);
        le.setY((mmpMinimizedList.getHeight() - le.getHeight()) / 2);

        le.setChild(textBox);
        textBox.setHorizontalAlignment(RichText.ALIGN_CENTER);
        textBox.setVerticalAlignment(RichText.ALIGN_CENTER);
    }

    private void addMaximizedConnectionErrorMessage()
    {
        // Same for the maximized list's connection-error label, with the 604 x 342 measuring box.
        int rtWidth = 604;
        int rtHeight = 342;

        ImageControl le = (ImageControl) presentation.getControl(connectionErrorMaxID);
        RichText rt = (RichText) le.getChild();

        TextBox tb = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, rtWidth, rtHeight);

        TextBox textBox = new TextBox(rt.getText(), "HeiseiS0213", Color.white, 35, 0, tb.getTextWidth(), tb.getTextHeight());

        le.setWidth(textBox.getTextWidth());
        le.setHeight(textBox.getTextHeight());
        le.setX((mmpMaximizedList.getWidth() - le.getWidth()) / 2);
        le.setY((mmpMaximizedList.getHeight() - le.getHeight()) / 2);

        le.setChild(textBox);
        textBox.setHorizontalAlignment(RichText.ALIGN_CENTER);
        textBox.setVerticalAlignment(RichText.ALIGN_CENTER);
    }

    /**
     * Runs on each tick of the flip timer created in firstTierMenu_onInit, moves the minimized
     * list one card as a Right key would, then redraws; nothing happens before the list exists.
     */
    public void flippingTimer_onTimerTick(Object eventSender, Object arguments)
    {
        if (mmpMinimizedList == null)
        {
            return;
        }
        //flick to the next element on the list
        mmpMinimizedList.moveSelection(KeyEvent.VK_RIGHT);
        //redraw
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Refreshes the timecode and chapter indicators on each tick, but only after
     * firstTierMenu_onLoad has finished and while the scenes timeline menu is not the current
     * presentation. The local presentation here is the current one from PresentationManager and
     * shadows the field.
     */
    public void featureTimer_onTimerTick(Object eventSender, Object arguments)
    {
        //check onload is complete
        if (onloadComplete)
        {
            Presentation presentation = PresentationManager.getInstance().getCurrent();
            if (!presentation.getId().equals(MenuNames.SCENES_TIMELINE_MENU))
            {
                //refresh the feature timeline
                updateFeatureInformation(false, 0);
                SpriteRenderer.getInstance().redraw();
            }
        }
    }

    //Method called for restoring mmp when returning from scenes and extras menu
    public void restoreMMP()
    {
        // Unless StateManager is in state 3, the MMP returns to its minimized look: container
        // shown, maximized list hidden, minimized list shown.
        if (StateManager.getInstance().getCurrentState() != 3)
        {
            mmpContainer.setVisible(true);
            mmpMaximizedList.setVisible(false);
            mmpMinimizedList.setVisible(true);
        }
    }

    //Method to look at where the mmp button was clicked and display the appropriate task for it
    public void maximizedmmplist_onOK(Object eventSender, Object arguments)
    {
        // The card number passed on is negative for the first two entries; index 0 gives -2.
        int index = mmpMaximizedList.getSelectedIndex();

        handleMMPCardPressed(index - numberOfDisconnectMsgs);
    }

    /**
     * Handles the mmp card pressed
     *
     * @param numOfCard Number of card pressed
     */
    public void handleMMPCardPressed(int numOfCard)
    {
    }

    /**
     * Initialize MMP state
     */
    public void initializeMMPState()
    {
    }

    /**
     * Opens the generic BD-Live menu anchored on the Play button, passing the message id and input
     * combined through MenuUtility.joinInts.
     */
    public void ShowBDLiveMessageMMP(int messageId, int input)
    {
        MenuUtility.openMenuItem(MenuNames.GENERIC_BDLIVE_TM_MENU, presentation, (Button) presentation.getControl(tm_PlayButtonID), MenuUtility.joinInts(messageId, input));
    }

    public void ShowEasterEggBDLiveMessage()
    {
        // The easter-egg presentation is registered on first use, so later calls only open it.
        if (!PresentationManager.getInstance().hasPresentation(MenuNames.GENERIC_EASTER_EGG_MENU))
        {
            PresentationManager.getInstance().register(new BookmarkMessageScreen(), new MessageLayout(), new EasterEggBdLiveScreen());
        }

        MenuUtility.openMenuItem(MenuNames.GENERIC_EASTER_EGG_MENU, presentation, ((Button) presentation.getControl(tm_PlayButtonID)), null);
    }

    /**
     * True only with HAS_MMP, both MMP controls present, and at least one of them visible; a
     * hidden container with a visible close button counts as visible.
     */
    protected boolean isMMPVisible()
    {
        if (ProjectConfig.HAS_MMP && (mmpContainer != null && mmpCloseBtn != null))
        {
            if (!mmpContainer.isVisible() && !mmpCloseBtn.isVisible())
            {
                return Boolean.FALSE;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return Boolean.FALSE;
        }
    }

    protected Button getBDLiveButton()
    {
        if (MenuUtility.isInMenuState())
        {
            return (Button) presentation.getControl(BD_LIVE_PU_BUTTON_ID);
        }
        else
        {
            return (Button) presentation.getControl(BD_LIVE_BUTTON_ID);
        }
    }

    /**
     * Dims the button and checks the player profile, network readiness, BindingUnitStorage
     * readiness and login in that order, showing a BD-Live message for the first check that fails:
     * 303 for the profile, -4 for storage, and the default player id for network and login. Only
     * after the first three checks pass is the button's selection remembered.
     */
    public void tm_live_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.dimButton((Widget) eventSender);
        SpriteRenderer.getInstance().redraw();
        if (!PlayerRegisters.getInstance().isProfileAtLeastThree())
        {
            ShowBDLiveMessage(303, 1);
        }
        else
            if (!PlayerSession2.getInstance().isNetworkReady())
            {
                ShowBDLiveMessage(MenuUtility.getDefaultPlayerId(), 1);
            }
            else
                if (!BindingUnitStorage.getInstance().isReady())
                {
                    ShowBDLiveMessage(-4, 1);
                }
                else
                {
                    MenuUtility.rememberButtonSelection((Widget) eventSender);
                    int isPopupVisible = 1;
                    if (!PlayerSession2.getInstance().isLoggedIn())
                    {
                        ShowBDLiveMessage(MenuUtility.getDefaultPlayerId(), isPopupVisible);
                        MenuUtility.resetDefaultPlayerId();
                    }
                }
    }

    /**
     * Same checks and messages as tm_live_onOK, without remembering the button selection.
     */
    public void pu_live_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.dimButton((Widget) eventSender);
        SpriteRenderer.getInstance().redraw();
        if (!PlayerRegisters.getInstance().isProfileAtLeastThree())
        {
            ShowBDLiveMessage(303, 1);
        }
        else
            if (!PlayerSession2.getInstance().isNetworkReady())
            {
                ShowBDLiveMessage(MenuUtility.getDefaultPlayerId(), 1);
            }
            else
                if (!BindingUnitStorage.getInstance().isReady())
                {
                    ShowBDLiveMessage(-4, 1);
                }
                else
                {
                    int isPopupVisible = 1;
                    if (!PlayerSession2.getInstance().isLoggedIn())
                    {
                        ShowBDLiveMessage(MenuUtility.getDefaultPlayerId(), 1);
                        MenuUtility.resetDefaultPlayerId();
                    }
                }
    }

    //Shows the various BD Live messages
    public void ShowBDLiveMessage(int messageId, int ispup)
    {
        // The message menu is anchored on the BD_LIVE_BUTTON_ID control whichever button triggered
        // it.
        MenuUtility.openMenuItem(MenuNames.BDLIVE_MESSAGES_MENU, presentation, (Button) presentation.getControl(BD_LIVE_BUTTON_ID), MenuUtility.joinInts(messageId, ispup));
    }

    private boolean isBDLiveMessageOn()
    {
        return PresentationManager.getInstance().getCurrent().equals(PresentationManager.getInstance().getPresentation(MenuNames.BDLIVE_MESSAGES_MENU));
    }

    //override this method for showing the custom scene
    protected void onOpened(Object eventSender, Object arguments)
    {
    }

    //Opens the scenes menu from the main menu or the feature popup
    public void openSSMenu(Object eventSender)
    {
        // Opens the scenes timeline only from the main menu or the feature popup, anchored on the
        // matching scenes button, with "Yellow" as the argument; from any other container nothing
        // happens.
        Container2 innerCntr = getCurrentContainer();
        if (innerCntr == mainMenuContainer || innerCntr == featurePUContainer)
        {
            Widget sceneselement;
            if (getCurrentContainer() == mainMenuContainer)
            {
                sceneselement = presentation.getControl(tm_scenesID);
            }
            else
            {
                sceneselement = presentation.getControl(fpu_ScenesID);
            }
            MenuUtility.openMenu(MenuNames.SCENES_TIMELINE_MENU, presentation, sceneselement, "Yellow");
        }
    }

    private boolean isSSMenuOpen()
    {
        return PresentationManager.getInstance().getCurrent().equals(PresentationManager.getInstance().getPresentation(MenuNames.SCENES_TIMELINE_MENU));
    }

    public void extrasMenu_onOpened(Object eventSender, Object arguments)
    {
        onOpened(eventSender, arguments);
    }

    public void setupMenu_onOpened(Object eventSender, Object arguments)
    {
        onOpened(eventSender, arguments);
    }

    public void audioMenu_onOpened(Object eventSender, Object arguments)
    {
        // On UHD discs the audio and subtitle menus do not reach onOpened, while the extras,
        // setup, search and movie IQ menus do in every case.
        if (!ProjectConfig.IS_UHD)
        {
            onOpened(eventSender, arguments);
        }
    }

    public void subtitleMenu_onOpened(Object eventSender, Object arguments)
    {
        if (!ProjectConfig.IS_UHD)
        {
            onOpened(eventSender, arguments);
        }
    }

    public void searchMenu_onOpened(Object eventSender, Object arguments)
    {
        onOpened(eventSender, arguments);
    }

    public void movieiqmenu_1Feature_onOpened(Object eventSender, Object arguments)
    {
        onOpened(eventSender, arguments);
    }

    public void updateSelector()
    {
        // The selector id is the current container id plus "_selector", for example
        // "MainMenuContainer_selector"; the result is null when no such control exists, which
        // updateSelectorLocation treats as nothing to move.
        selector = presentation.getControl(getCurrentContainer().getId() + "_selector");
    }

    /**
     * After the Play animation ends the main menu is restored to its saved position and hidden,
     * the Play button shown again, the animated button activated and shown, and after 350 ms the
     * state switches to MAIN_FEATURE. A previousState of MAIN_FEATURE or MAIN_MENU is saved first;
     * vpu_TopMenuButton_onOK reads that setting.
     */
    public void tm_PlayMovieAnimatedControl_onAnimationEnd(Object eventSender, Object eventArgs)
    {
        LinkedList ll = new LinkedList();
        ll.add(mainMenuContainer);
        mainMenuContainer.setLocation(originalX, originalY);
        ScreenTransitions.hideAll(ll);

        //make the Play btn visible
        Widget tm_PlayBtn = presentation.getControl(tm_PlayButtonID);
        tm_PlayBtn.setVisible(true);
        Widget animatedButton = (Widget) eventSender;

        MenuUtility.activateButton(animatedButton, eventArgs, Boolean.FALSE);
        MenuUtility.showButton(animatedButton);
        MenuUtility.sleep(350L);

        String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        //remember the state to return to
        if ("MAIN_FEATURE".equals(currentState) || "MAIN_MENU".equals(currentState))
        {
            PlaybackStateMachine.getInstance().putSetting("previousState", currentState);
        }

        PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
    }

    /**
     * Updates the location of selector
     *
     * @param targetLabel The target location
     */
    public void updateSelectorLocation(Widget targetLabel)
    {
        // A non-forced update, so it does nothing while the presentation is inactive.
        updateSelectorLocation(false, targetLabel);
    }

    //Moves the selector to the given x position
    private void moveSelectorToTarget(int targetPosition)
    {
        // A visible selector is moved by the difference between the target and its current x:
        // instantly before firstTierMenu_onLoad, through ScreenTransitions.moveComponentY with
        // 0.05f while the inherited startHoldTimer is scheduled, and through slideComponentY
        // otherwise. A hidden selector is placed directly and then shown.
        if (selector.isVisible())
        {
            if (isOnLoadReceived)
            {
                if (startHoldTimer != null && startHoldTimer.isScheduled())
                {
                    ScreenTransitions.moveComponentY(selector, targetPosition - selector.getX(), 0.05f);
                }
                else
                {
                    ScreenTransitions.slideComponentY(selector, targetPosition - selector.getX());
                }
            }
            else
            {
                selector.setX(targetPosition);
            }
        }
        else
        {
            selector.setX(targetPosition);
            showSelector();
        }
    }

    // centers the selector horizontally on the target
    protected int calculateSelectorTargetX(Widget targetLabel)
    {
        // Centers the selector over the target within its container: a 200-wide target at relative
        // x 300 with a 120-wide selector gives (200 - 120) / 2 + 300 = 340; a selector wider than
        // the target starts left of it.
        return ((targetLabel.getWidth() - selector.getWidth()) / 2) + targetLabel.getRelativeX();
    }
	
    /**
     * Updates the location of selector
     *
     * @param forcesUpdate  Force update in case of unactive presentation
     * @param targetLabel The target location
     */
    public void updateSelectorLocation(boolean forcesUpdate, Widget targetLabel)
    {
        // Nothing happens without a selector or a target, or while the presentation is inactive
        // unless forcesUpdate is set.
        if ((selector == null) || ((!(forcesUpdate)) && (!presentation.isActive())) || (targetLabel == null))
        {
            return;
        }

        int targetPosition = calculateSelectorTargetX(targetLabel);

        //close buttons hide the selector
        if (targetLabel.getId().toLowerCase().indexOf("close") == -1)
        {
            // An id containing "close" in any letter case, such as the mmpCloseID value
            // "mmpclose", hides the selector instead of moving it.
            moveSelectorToTarget(targetPosition);
        }
        else
        {
            hideSelector();
            SpriteRenderer.getInstance().redraw();
        }
    }

    public void updateSelectorLocation(boolean forcesUpdate)
    {
        // Uses the current container's selected child as the target.
        updateSelectorLocation(forcesUpdate, currentContainer.getChild(currentContainer.getSelectedIndex()));
    }

    /**
     * Finds the next selectable child of the current container for Right (39) or Left (37),
     * skipping children that are unpickable, invisible or disabled, and returns null when nothing
     * else qualifies. A selected child that is itself a Container2 gets the move first; if it
     * handles it, null is returned so the outer selection stays put. Any other direction, fewer
     * than two children or no selected child also gives null.
     */
    public Widget getNextSelection(int direction)
    {
        Widget nextWidget = null;
        Widget defaultWidget = currentContainer.getChild(currentContainer.getSelectedIndex());

        //Check if we need to let the container handle moving the selection
        if (defaultWidget instanceof Container2)
        {
            if (((Container2) defaultWidget).moveSelection(direction))
            {
                return null;
            }
        }
        //Else, handle it ourselves
        int currentIndex = currentContainer.getSelectedIndex();
        List children = currentContainer.getChildren();
        if (children.size() > 1 && defaultWidget != null)
        {
            Widget tempWidget = defaultWidget;
            if (direction == 39)
            {
                do
                {
                    if (currentContainer.isWrapping())
                    {
                        // Wrapping steps modulo the child count: with 5 children, Right from index
                        // 4 goes to 0 and Left from 0 to (0 + 5 - 1) % 5 = 4. The loop stops when
                        // it comes back to the starting child, which then yields null.
                        currentIndex = (currentIndex + 1) % children.size();
                    }
                    else if (currentIndex < (children.size() - 1))
                    {
                        currentIndex++;
                    }
                    else
                    {
                        // Without wrapping, reaching either end before a selectable child is found
                        // returns null, even if selectable children exist on the other side.
                        return null;
                    }
                    tempWidget = (Widget) children.get(currentIndex);
                } while ((!tempWidget.isPickable() || !tempWidget.isVisible() || !tempWidget.isEnabled()) && tempWidget != defaultWidget);
            }
            else if (direction == 37)
            {
                do
                {
                    if (currentContainer.isWrapping())
                    {
                        currentIndex = (currentIndex + children.size() - 1) % children.size();
                    }
                    else if (currentIndex > 0)
                    {
                        currentIndex--;
                    }
                    else
                    {
                        return null;
                    }
                    tempWidget = (Widget) children.get(currentIndex);
                } while ((!tempWidget.isPickable() || !tempWidget.isVisible() || !tempWidget.isEnabled()) && tempWidget != defaultWidget);
            }
            if (tempWidget != defaultWidget)
            {
                nextWidget = tempWidget;
            }
        }
        return nextWidget;

    } 	//END of method - getNextSelection

    // Leaves the current menu (optionally hiding it) and switches to the given state
    protected void moveToNextStateAction(String nextState, boolean transition)
    {
        // Leaving a VAM state first calls vamExitPatching on the state, which must then be a
        // SubtitleSelectionState. With transition the container is put back at its saved position
        // and hidden; after the state machine switches to the linked state the position is
        // restored again, so a later reuse of the container starts from its original place.
        PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
        if (MenuUtility.isVamStateOf(currentState, false))
        {
            ((SubtitleSelectionState) currentState).vamExitPatching();
        }
        Container2 container = getCurrentContainer();
        if (transition)
        {
            LinkedList ll = new LinkedList();
            ll.add(container);
            container.setLocation(originalX, originalY);
            ScreenTransitions.hideAll(ll);
        }
        PlaybackStateMachine.getInstance().switchToLinkedState(nextState);
        container.setLocation(originalX, originalY);
    }

    /**
     * Acts on the MainMenuContainer_selector field, not on the selector chosen by updateSelector,
     * and does nothing while that field is null.
     */
    protected void setSelectorVisibility(boolean visible)
    {
        if (MainMenuContainer_selector != null)
        {
            MainMenuContainer_selector.setVisible(visible);
        }
    }

    /**
     * Footage-mirror Home: activate, wait 350 ms, dispatch a HoverEvent to the presentation, then
     * switch to MAIN_MENU with the hide animation.
     */
    public void fm_HomeButtonclose_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        MenuUtility.sleep(350L);
        HoverEvent hoverEvent = new HoverEvent();
        PresentationManager.getInstance().dispatchUserEvent(presentation, hoverEvent);
        moveToNextStateAction("MAIN_MENU", true);
    }

    /**
     * Turns footage mirroring off and reopens the first-tier menu: the selected button is dimmed,
     * MenuUtility.setHasDubTrack(false) is called, and after 350 ms a SlotPriority and a
     * HoverEvent are dispatched before FIRST_TIER_MENU is opened with the same arguments.
     */
    public void fm_disableFMclose_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.dimButton((Button) getCurrentContainer().getChild(getCurrentContainer().getSelectedIndex()));
        SpriteRenderer.getInstance().redraw();
        MenuUtility.setHasDubTrack(Boolean.FALSE);
        MenuUtility.sleep(350L);
        // send close messages
        SlotPriority slotPriority = new SlotPriority();
        HoverEvent hoverEvent = new HoverEvent();
        PresentationManager.getInstance().dispatchUserEvent(presentation, slotPriority);
        PresentationManager.getInstance().dispatchUserEvent(presentation, hoverEvent);
        PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, arguments);
    }

	/* 
	*pip-home button onOK 
	*/	
	public void pip_HomeButtonclose_onOK(Object eventSender, Object arguments) {
		// PIP Home: same steps as the footage-mirror Home button, but dispatching a SlotPriority
		// event instead of a HoverEvent.
		MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
		MenuUtility.sleep(350L);
		// send close message
		SlotPriority slotPriority = new SlotPriority();
		PresentationManager.getInstance().dispatchUserEvent(presentation, slotPriority);
		moveToNextStateAction("MAIN_MENU", true);
	}
	
	/* 
	*pip-close button onOK 
	*/	
	public void pip_disableFMclose_onOK(Object eventSender, Object arguments) {
		// send Close message
		SlotPriority slotPriority = new SlotPriority();
		// PIP close only dispatches a SlotPriority event, with no dimming or delay.
		PresentationManager.getInstance().dispatchUserEvent(presentation, slotPriority);
	}
	//end PIP
	
    /**
     * Return to film button MC for SD
     *
     * @param eventSender
     * @param arguments
     */
    public void SD_ReturnToFilmButton_onOK(Object eventSender, Object arguments)
    {
        vpu_ReturnToFilmButton_onOK(eventSender, arguments);
    }

    /**
     * Top menu button with resume MC for SD
     *
     * @param eventSender
     * @param arguments
     */
    public void SD_TopMenuButton_WithResume_onOK(Object eventSender, Object arguments)
    {
        vpu_TopMenuButton_onOK(eventSender, arguments);
    }

    /**
     * After the activation and a 350 ms delay, sets the player rate to 1.0 and swaps the pair so
     * Pause is shown and focused, then calls MenuUtility.hideButton on the pressed button and
     * redraws.
     */
    public void fpu_Resume_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        SpriteRenderer.getInstance().redraw();
        MenuUtility.sleep(350L);
        MoviePlayer.getInstance().setRate(1.0f);
        adjustRatesButtonVisibility(1.0f, true, true);
        MenuUtility.hideButton((Widget) eventSender);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Mirror of fpu_Resume_onOK with rate 0.0, leaving Resume shown and focused.
     */
    public void fpu_Pause_onOK(Object eventSender, Object arguments)
    {
        MenuUtility.activateButtonDefault((Widget) eventSender, arguments);
        SpriteRenderer.getInstance().redraw();
        MenuUtility.sleep(350L);
        MoviePlayer.getInstance().setRate(0.0f);
        adjustRatesButtonVisibility(0.0f, true, true);
        MenuUtility.hideButton((Widget) eventSender);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * TEMPLATE_TYPE 3 plays an episode; every other template takes the feature path, which prefers
     * the Play Movie menu when it is registered.
     */
    public void tm_PlayButton_onOK(Object eventSender, Object arguments)
    {
        if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            MenuUtility.playEpisode(false, presentation, eventSender, arguments);
        }
        else
        {
            tm_PlayButton_feature_onOK(eventSender, arguments);
        }
    }
}
