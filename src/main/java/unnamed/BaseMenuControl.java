package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Base controller for menu presentations.
 */
public abstract class BaseMenuControl extends PresentationControl {

    /**
     * Arrow widgets looked up by the ids "left_Arrow" and "right_Arrow" in
     * showHideArrowsBasedonVisibleButtons; they can stay null, and each method here that touches
     * them checks for null first.
     */
    protected Widget leftArrow;
    protected Widget rightArrow;
    /**
     * Filled from the control with id "backButton" when the left key closes the menu, then flashed
     * by animateButton.
     */
    protected Button backButton;
    /**
     * Divisor for hold ticks in onHoldTimerTick; 0 until startKeyHoldTimer sets it to 1 (a step on
     * every tick) or 15 (a step on every fifteenth tick).
     */
    protected int keyReleaseTimerTickDuration = 0;
    /**
     * Main container cached by startKeyHoldTimer when it is a TransitionPager, otherwise set to
     * null there.
     */
    private TransitionPager listContainer;
    float listTransitionSpeed;
    /**
     * Timer that runs before a hold starts; while it is scheduled navigateToControl leaves the
     * selection where it is. onUnload stops it and sets it to null, while onKeyReleased and
     * resetHoldKeys only stop it.
     */
    protected SlowTimerTask startHoldTimer;
    /**
     * Key code of the held key, or -1 for none; a release of any other key leaves the hold
     * running, and onHoldTimerTick moves the selection only for 37 or 39.
     */
    protected int lastKeyPressed = -1;
    /**
     * Set while a held key drives repeated navigation in onHoldTimerTick.
     */
    protected boolean enableHoldAnimation = false;
    // Redraw after each step taken while a key is held.
    protected boolean isRequireDrawOnHold = false;
    /**
     * Timer that fires onHoldTimerTick while a key is held.
     */
    protected HoldTimer holdTimerThread = HoldTimer.getInstance();

    /**
     * Key codes allowed to close this menu; null makes canCloseMenuonKeyCode answer false for
     * every key.
     */
    protected int[] closeMenuKeyCode;
    /**
     * Maps a control to a substitute control, used by the three-argument openDraw when the saved
     * control is not a child of the given container; onInit replaces it with an empty map.
     */
    protected HashMap adjacentControls;
    protected boolean setParentBGInvisible = false;
    /**
     * Control id to the menu id handed to MenuUtility.openMenu.
     */
    protected HashMap mControlInfoMap;
    /**
     * Control id to a group name; "OPEN_MENU_GROUP" marks buttons whose arrow key opens the menu
     * found under the same id in mControlInfoMap.
     */
    protected HashMap mControlGroupsMap;
	
	/**
	 * Scale given to the indicators of a button's normal image in setIndicator; it is static, so a
	 * change reaches every instance.
	 */
	protected static float normalOpacity = 1.0f;
	/**
	 * Starts at -1; onFreeNavigation sets it to 2.
	 */
	protected int originalNavigation = -1;

    /**
     * Resets per-load state before anything reads it: focus goes to the first control, the hold
     * state is cleared, and both lookup maps are recreated empty before GenerateControlsInfo fills
     * them, so the hook never sees maps from an earlier load.
     */
    protected void onInit(Object source, Object data) {
        presentation.focusFirst(true);
        lastKeyPressed = -1;
        enableHoldAnimation = false;
        adjacentControls = new HashMap();
        mControlInfoMap = new HashMap();
        mControlGroupsMap = new HashMap();
        // Empty here; subclasses override it to fill mControlInfoMap and mControlGroupsMap.
        GenerateControlsInfo();

        //Mark every control as tagged.
        LinkedList list = presentation.getControls();
        for (int i = 0; i < list.size(); i++) {
            ((Widget) list.get(i)).setTagged(true);
        }

        // Both version controls must exist; if either is missing the method returns and neither is
        // touched.
        Widget versionFeat = presentation.getControl("version_feat");
        Widget versionExt = presentation.getControl("version_ext");
        if (versionFeat == null || versionExt == null)
            return;

        // With a feature version set outside menu state, only the control matching the current
        // version stays: FEATURE_1 keeps version_feat and drops version_ext, any other version
        // does the reverse; otherwise both are dropped. Each dropped control is made invisible,
        // scaled to 0 and removed from the presentation.
        if (ProjectConfig.featureVersionSet && !MenuUtility.isInMenuState()) {
            if (MenuUtility.getCurrentVersion().equals(ProjectConfig.FEATURE_1)) {
                versionExt.setVisible(false);
                versionExt.setScale(0);
                presentation.removeControl(versionExt);
            } else {
                versionFeat.setVisible(false);
                versionFeat.setScale(0);
                presentation.removeControl(versionFeat);
            }
        } else {
            versionFeat.setVisible(false);
            versionFeat.setScale(0);
            presentation.removeControl(versionFeat);
            versionExt.setVisible(false);
            versionExt.setScale(0);
            presentation.removeControl(versionExt);
        }
    }

    protected void GenerateControlsInfo() {
    }

    /**
     * Uses the default header "special_features".
     */
    protected String AutoAdjustBDTrackName(){
    	return AutoAdjustBDTrackName(null);
    }
    
    /**auto adjust track name**/
    protected String AutoAdjustBDTrackName(String po_Header){
    // Stays empty, and is returned empty, when no keyword below matches the presentation id; a
    // null header becomes "special_features".
    String po_Track ="";
    if(po_Header == null){
    po_Header = "special_features";    } 
    // The tests run in order on the lowercased presentation id and the first hit wins, so longer
    // keywords come first: "deleted_scenes_playall" before "deleted_scenes", "featurettes2playall"
    // before "featurettes2" before "featurettes", "commentary2" before "commentary". Example: id
    // "Featurettes2_Menu" yields "special_features/featurettes2", and "MainPlayMovie" yields
    // "play_feature" with no header.
    if(presentation.getId().toLowerCase().indexOf("playmovie") != -1 ||
    	presentation.getId().toLowerCase().indexOf("play_feature") != -1){
    	po_Track = "play_feature";
    }
    else if(presentation.getId().toLowerCase().indexOf("deleted_scenes_playall") != -1 ||
    	presentation.getId().toLowerCase().indexOf("deletedscenesplayall") != -1){
    	po_Track = po_Header + "/deleted_scenes/play_all"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("deleted_scenes") != -1 || 
    	    presentation.getId().toLowerCase().indexOf("deletedscenes") != -1 ){
    	po_Track = po_Header + "/deleted_scenes"; 
    }else if(presentation.getId().toLowerCase().indexOf("gallery") != -1){
    	po_Track = po_Header + "/gallery"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("featurettes_playall") != -1 ||
    		presentation.getId().toLowerCase().indexOf("featurettesplayall") != -1 ||
    		presentation.getId().toLowerCase().indexOf("featurettes1playall") != -1 ||
    	    presentation.getId().toLowerCase().indexOf("featurettes1_playall") != -1){
        // Play-all ids with no featurette number, and those numbered 1, both map to the
        // featurettes1 track.
        po_Track = po_Header + "/featurettes1/play_all"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("featurettes2playall") != -1 ||
    		presentation.getId().toLowerCase().indexOf("featurettes2_playall") != -1) {
        po_Track = po_Header + "/featurettes2/play_all"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("featurettes2") != -1) {
        po_Track = po_Header + "/featurettes2"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("featurettes") != -1) {
    	// Any other featurettes id without a 2 also maps to featurettes1.
    	po_Track = po_Header + "/featurettes1"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("trailers") != -1 ||
    	    presentation.getId().toLowerCase().indexOf("preview") != -1) {    	
    	po_Track = po_Header + "/trailers"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("commentary2") != -1 ||
    		presentation.getId().toLowerCase().indexOf("commentary_2") != -1){
    	po_Track = po_Header + "/commentary2"; 
    }else if(presentation.getId().toLowerCase().indexOf("commentary") != -1){
        po_Track = po_Header + "/commentary1"; 
    }
    else if(presentation.getId().toLowerCase().indexOf("moments") != -1){
    	// The moments and cast/crew tracks ignore the header.
    	po_Track = "moments"; 
    }else if(presentation.getId().toLowerCase().indexOf("cast_crew") != -1 ||
    		 presentation.getId().toLowerCase().indexOf("castcrew") != -1 ||
    		 presentation.getId().toLowerCase().indexOf("castandcrew") != -1 ){
        po_Track = "cast_crew_01"; 
    }
    return po_Track;
    }
    
    /** Scan through the VAM buttons and add the id of each one whose playlist
     *  has an ACOM audio stream to ProjectConfig.VamsWithComm.
     */
    public void setVAMWithCommArray(Container2 menu) {
    	// A null menu adds nothing; only direct children of the menu are examined.
    	if(menu != null){
    	    for (int i = 0; i < menu.getChildren().size(); i++) {
    	        Widget ve = menu.getChild(i);
    	        // Only children whose id starts with "SF_" count, and ids already in VamsWithComm
    	        // are skipped, so a repeat call makes no new playlist lookups for them.
    	        if (ve.getId().indexOf("SF_") == 0) {
    	            String SF_id = ve.getId();
    	            if (!ProjectConfig.VamsWithComm.contains(SF_id)) {
    	                // Playlist for the current language; a null playlist or a null stream
    	                // array leaves the id out.
    	                PlaylistInfo playlistInfo = MenuUtility.findUgForCurrentLang(SF_id);
    	                if (playlistInfo != null) {
    	                    AudioStream[] as = playlistInfo.getAudioStreams();
    	                    if (as != null) {
    	                        for (int asi = 0; asi < as.length; asi++) {
									// The id is added when a stream's type is "ACOM"; the loop
									// does not stop at the first match.
									if ("ACOM"
									.equals(as[asi].streamType)) {
    	                                ProjectConfig.VamsWithComm.add(SF_id);
    	                            }
    	                        }
    	                    }
    	                }
    	            }
    	        }
    	    }
    	}
    }

    /**
     * Builds the maps on demand when called before onInit; only mControlInfoMap is checked, and
     * both maps are replaced together before GenerateControlsInfo runs.
     */
    public Object getControlInfoFromMap(Object key) {
        if (mControlInfoMap == null) {
            mControlInfoMap = new HashMap();
            mControlGroupsMap = new HashMap();
            GenerateControlsInfo();
        }
        return mControlInfoMap.get(key);
    }

    /**
     * Same lazy build as getControlInfoFromMap, then reads the group map.
     */
    public Object getControlGroupFromMap(Object key) {
        if (mControlInfoMap == null) {
            mControlInfoMap = new HashMap();
            mControlGroupsMap = new HashMap();
            GenerateControlsInfo();
        }
        return mControlGroupsMap.get(key);
    }

    /**
     * Falls back to the presentation's top-level children when there is no main container.
     */
    public LinkedList getMainContainerControls() {
        Container2 mainContainer = getMainContainer();
        if (mainContainer != null)
            return mainContainer.getChildren();
        else
            return presentation.children;
    }

    protected void hideNavigationArrows() {
        hideArrow(leftArrow);
        hideArrow(rightArrow);
    }

    public void hideArrow(Widget arrow) {
        adjustArrowVisibility(arrow, false);
    }

    /**
     * Besides visibility the scale is set back to 1.0, so an arrow that was shrunk to 0 shows at
     * full size.
     */
    public void showArrow(Widget arrow) {
        adjustArrowVisibility(arrow, true);

        if (arrow != null) {
            arrow.setScale(1.0f);
        }
    }

    /**
     * A null arrow is ignored; hideArrow and showArrow both go through here.
     */
    protected void adjustArrowVisibility(Widget arrow, boolean visible) {
        if (arrow != null) {
            arrow.setVisible(visible);
        }
    }

    /**
     * Runs under the instance lock and does nothing while a hold already animates, so repeated
     * calls do not restart the timer.
     */
    protected void startKeyHoldTimer(Object source, Object data) {
        synchronized (this) {
            if (!enableHoldAnimation) {
                Container2 mainContainer = getMainContainer();
                if (mainContainer instanceof TransitionPager) {
                    boolean rowIsFull = false;
                    listContainer = (TransitionPager) mainContainer;
                    // The row is full when a CenteredRowLayout shows every child at once; then
                    // each step redraws and the selection moves on every 15th tick. A pager with
                    // hidden children steps on every tick and leaves isRequireDrawOnHold as it
                    // was; a non-pager container redraws and uses 15.
                    if (listContainer.getLayout() instanceof CenteredRowLayout &&
                            ((CenteredRowLayout) listContainer.getLayout()).getVisibleControls().size() == listContainer.getChildren().size()) {
                            rowIsFull = true;
                    }
                    if (rowIsFull) {
                        isRequireDrawOnHold = true;
                        keyReleaseTimerTickDuration = 15;
                    } else {
                        keyReleaseTimerTickDuration = 1;
                    }
                } else {
                    isRequireDrawOnHold = true;
                    keyReleaseTimerTickDuration = 15;
                    listContainer = null;                    
                }
                // The flag is set before the timer starts, so a tick that arrives at once already
                // passes the check in onHoldTimerTick.
                enableHoldAnimation = true;
                holdTimerThread.start(this);
            }
        }
    }

    /**
     * Both init hooks run before dispatch, so subclass set-up is done before any open handler.
     * Priority 1 calls openFromParent, 2 openFromChild, 3 and 6 openDraw, 4 openWithoutDraw; null
     * data, other priorities and non-Attribute data run only the hooks.
     */
    protected void onLoad(Object source, Object data) {
        initControls();
        initMenuParameters();
        
        if (data == null) {
            return;
        }

        if (data instanceof Attribute) {
            Attribute attr = (Attribute) data;

            if (1 == attr.priority) {
                openFromParent(source, data);
            } else if (2 == attr.priority) {
                openFromChild(source, data);
            } else if (3 == attr.priority) {
                openDraw(source, data);
            } else if (6 == attr.priority) {
                openDraw(source, data);
            } else if (4 == attr.priority) {
                // attr.priority = 4
                openWithoutDraw(source, data);
            }
        }
    }
    
    // hook for subclasses
    public void  removeInVAM(){    	
    }
    
    /**
     * Hiding first makes the fade start from fully hidden children.
     */
    protected void openFromParent(Object source, Object data) {
        // Hide all children for animation.
        ScreenTransitions.setAllShown(presentation.children, false);
        // Fade the children in.
        ScreenTransitions.fadeAll(presentation.children, true);
    }

    protected void openFromChild(Object source, Object data) {
    }

    /**
     * Selects the first visible child, then makes the main container unpickable; getMainContainer
     * must not return null here.
     */
    protected void openWithoutSelection(Object source, Object data) {
        Container2 mainContainer = getMainContainer();

        mainContainer.selectFirstVisible();
        mainContainer.setPickable(false);
    }

    /**
     * Restores the button saved in MenuUtility.menuSelectionMap under this presentation's id; with
     * no entry nothing changes, not even focus. When restoreAudio is set the saved button is not
     * selected; for Attribute data, selectNextVamButton advances the map entry and the button it
     * now names is selected instead.
     */
    protected void openDraw(Object source, Object data) {
    	if (MenuUtility.menuSelectionMap.containsKey(presentation.getId())) {
            Container2 mainContainer = getMainContainer();
            presentation.setFocus(mainContainer);
            String sfMenuId = "";
            String selectedButtonId = (String) MenuUtility.menuSelectionMap.get(presentation.getId());
            Widget ve;
            ve = (Widget) presentation.getControl(selectedButtonId);
            if (ve != null && !MenuUtility.restoreAudio) {
                if (mainContainer instanceof TransitionPager) {
                    ((TransitionPager) mainContainer).selectChild(ve);
                } else {
                    mainContainer.selectChild(ve);
                }
            }
            if (data instanceof Attribute) {
                if (MenuUtility.restoreAudio) {
                    MenuUtility.selectNextVamButton();
                        selectedButtonId = (String) MenuUtility.menuSelectionMap.get(presentation.getId());
                        ve = (Widget) presentation.getControl(selectedButtonId);
                        if (ve != null) {
                        if (mainContainer instanceof TransitionPager) {
                            ((TransitionPager) mainContainer).selectChild(ve);
                        } else {
                            mainContainer.selectChild(ve);
                        }
                    }
                }
            }
        }
    }

    /**
     * Variant that checks the saved button against the given container. In the container with id
     * "MainMenuContainer" the saved id is mapped: "fpu_SF_Intro" drops its first four characters
     * to "SF_Intro", and "fpu_Scenes" becomes "tm_Scenes", which the next check lowers to
     * "tm_scenes".
     */
    protected void openDraw(Object source, Object data, Container2 FPU) {
        if (MenuUtility.menuSelectionMap.containsKey(presentation.getId())) {
            Container2 mainContainer = getMainContainer();
            presentation.setFocus(mainContainer);
            String selectedButtonId = (String) MenuUtility.menuSelectionMap.get(presentation.getId());
            if (selectedButtonId.startsWith("fpu_SF_") && mainContainer.getId().equals("MainMenuContainer")) {
                selectedButtonId = selectedButtonId.substring(4);
            } else if (selectedButtonId.startsWith("fpu_") && mainContainer.getId().equals("MainMenuContainer")) {
                selectedButtonId = "tm_" + selectedButtonId.substring(4);
            }
            if (selectedButtonId.equals("tm_Scenes")) {
                selectedButtonId = "tm_scenes";
            }
            Widget ve = (Widget) presentation.getControl(selectedButtonId);
            // A control outside the given container is swapped for its entry in adjacentControls,
            // which is null when there is none, and then nothing is selected.
            if (!FPU.getChildren().contains(ve)) {
                ve = (Widget) adjacentControls.get(ve);
            }
            if (ve != null) {
                if (mainContainer instanceof TransitionPager) {
                    ((TransitionPager) mainContainer).selectChild(ve);
                } else {
                    mainContainer.selectChild(ve);
                    // In popup mode with fourth-state buttons the selected button is also
                    // highlighted, but only for containers that are not a TransitionPager.
                    if (ProjectConfig.hasFourthStateButtons && ProjectConfig.isPopupMode)
                    {
                        MenuUtility.highlightButton(ve);
                    }
                }

            }
        }
    }
    /**
     * A saved selection overrides attr.text, which otherwise names the target control; showAll
     * runs for any data, including non-Attribute data.
     */
    protected void onActivate(Object source, Object data) {
        if (data instanceof Attribute) {
            Attribute attr = (Attribute) data;
            Container2 mainContainer = getMainContainer();
            presentation.setFocus(mainContainer);

            if (MenuUtility.menuSelectionMap.containsKey(presentation.getId()))
                attr.text = (String) MenuUtility.menuSelectionMap.get(presentation.getId());

            Widget target = presentation.getControl(attr.text);

            if (target != null)
                if (mainContainer instanceof TransitionPager) {
                    ((TransitionPager) mainContainer).selectChild(target);
                } else {
                    mainContainer.selectChild(target);
                }
        }
        ScreenTransitions.showAll(presentation.children);
    }

    protected void onDeactivate(Object source, Object data) {
        // Passes the data on unchanged, so "no" skips the exit fade here too.
        onUnload(source, data);
    }

    protected void openWithoutDraw(Object source, Object data) {
        // do nothing
    }

    /**
     * The string "no" as data skips the exit fade; any other value, null included, fades out. The
     * timers are stopped under the same lock the hold methods use, so no tick runs half-way
     * through the reset.
     */
    protected void onUnload(Object source, Object data) {
        if (!"no".equals(data)) {
            applyExitAnimation();
        }
        synchronized (this) {
            holdTimerThread.stop();
            if (startHoldTimer != null) {
                startHoldTimer.stop();
                startHoldTimer = null;
            }
            enableHoldAnimation = false;
            lastKeyPressed = -1;
        }
    }

    protected void applyExitAnimation() {
        ScreenTransitions.fadeAll(presentation.children, false);
    }

    protected void initMenuParameters() {
        // dummy, to be overridden in child controllers, if required
    }

    protected void initControls() {
        // dummy, to be overridden in child controllers, if required
    }

    protected abstract Container2 getMainContainer();

    /**
     * Order of checks: a close key is handled first and returns null or a first-tier button; then
     * the right key may jump to the first tier; then an active or pending hold returns the widget
     * unchanged; only then does the parent class navigate.
     */
    public Widget navigateToControl(Widget widget, int keyCode) {
        if (canCloseMenuonKeyCode(keyCode)) {
            // A top-level presentation has no parent and is never closed here.
            if (presentation.getParent() != null) {
            	// In menu state the current presentation is deactivated instead of closed.
            	if (MenuUtility.isInMenuState()) {
            		PresentationManager.getInstance().deactivatePresentation(
            				PresentationManager.getInstance().getCurrent(),
            				PresentationManager.getInstance().getCurrent(), null,
            				false);
                } else {
                    ActionEvents.fireSelect();

                    //Press Left animation for the back button
                    if (((getMainContainer() != null && getMainContainer().getOrientation() == 0) || (getMainContainer() != null && getMainContainer().getOrientation() == 1)) && keyCode == 37) {
                        backButton = (Button) presentation.getControl("backButton");
                        if (backButton != null) {
                            animateButton(backButton, true);
                        }

                    }
                    //BINGE
                    if (ProjectConfig.isBingeTemplate && ((presentation.getParent().getController() instanceof FeatureBonusMenu) && !(this instanceof ExtrasMenu)) && ProjectConfig.isBingeDesign) {
                        Widget bingeTarget = goToLastButtonInFirstTier();
                        if (bingeTarget != null) {
                            return bingeTarget;
                        }
                    }//BINGE end
                    else {
                        PresentationManager.getInstance().closePresentation(
                                presentation, presentation, null, false);
                    }
                }
            }
            return null;
        }
        //BINGE
        else if (keyCode == 39) {
            Widget focusedWidget = widget;

            if (widget instanceof Container2) {
                focusedWidget = ((Container2) widget).getCurrentChild();
            }

            if (mControlGroupsMap != null && focusedWidget != null) {
                String group = (String) mControlGroupsMap.get(focusedWidget
                        .getId());

                // A button with no group, or a group other than "OPEN_MENU_GROUP", jumps to the
                // first tier's first button in the binge design; buttons that open a menu keep
                // their own right-key action.
                if ((group == null || !group.equals("OPEN_MENU_GROUP"))&& ProjectConfig.isBingeTemplate && ProjectConfig.isBingeDesign) {
                    Widget bingeTarget = goToFirstButtonInFirstTier(focusedWidget);
                    if (bingeTarget != null) {
                        return bingeTarget;
                    }
                }
            }
        }//BINGE end
        // During a pending or running hold the widget is returned unchanged, so only
        // onHoldTimerTick moves the selection.
        if (startHoldTimer != null && startHoldTimer.isScheduled()) {
            return widget;
        }

        if (enableHoldAnimation) {
            return widget;
        }

        return super.navigateToControl(widget, keyCode);
    }
    
    /**
     * Shows the button for 350 ms, then hides it again; waits another 200 ms if isSleepNeeded is set.
     */
    protected void animateButton(Button widget, boolean isSleepNeeded) {        
        // A null widget is ignored; the pauses add up to 350 ms, or 550 ms with isSleepNeeded.
        if (widget != null) {
            MenuUtility.showButton(widget);
            // A redraw follows each change, so each state is on screen during its pause.
            SpriteRenderer.getInstance().redraw();
            Utils.sleep(350);
            MenuUtility.hideButton(widget);
            SpriteRenderer.getInstance().redraw();


            if (isSleepNeeded) {
                Utils.sleep(200);
            }
        }
    }
    

    /**
     * Ignores keys while the presentation lacks focus; data must be a KeyEvent, and a null
     * container does nothing.
     */
    protected void onKeyPressed(Object source, Object data, Container2 container) {
        if (!presentation.isFocused()) {
            return;
        }
        int keyCode = ((KeyEvent) (data)).getKeyCode();

        if (container != null) {
            // Orientation 0: left and right start the hold hook, and up on a button in
            // "OPEN_MENU_GROUP" opens the menu named for it in mControlInfoMap. The focused button
            // here is read from the main container, not from the container passed in.
            if (container.getOrientation() == 0) {
                switch (keyCode) {
                case 39:
                case 37:
                    startHoldTimer(source, data);
                    break;
				case 38:                    
                    Widget focusedWidget = (Widget) getMainContainer().getChild(getMainContainer().getSelectedIndex());
                    if (mControlGroupsMap != null && focusedWidget != null) {
                        String group = (String) mControlGroupsMap.get(focusedWidget.getId());
                        if (group != null && group.equals("OPEN_MENU_GROUP")) {                            
                            MenuUtility.openMenu((String) mControlInfoMap.get(focusedWidget.getId()), presentation, focusedWidget, data);
                        }
                    }
					break;
                }
            }
			else if (container.getOrientation() == 1) {
                // Orientation 1: up and down start the hold hook, and right opens the menu in the
                // same way, reading the focused button from the container passed in.
                switch (keyCode) {
                case 40:
                case 38:
                    startHoldTimer(source, data);
                    break;
                case 39:
                    Widget focusedWidget = (Widget) container.getChild(container.getSelectedIndex());
                    if (mControlGroupsMap != null && focusedWidget != null) {
                        String group = (String) mControlGroupsMap.get(focusedWidget.getId());
                        if (group != null && group.equals("OPEN_MENU_GROUP")) {
							MenuUtility.openMenu((String) mControlInfoMap.get(focusedWidget.getId()), presentation, focusedWidget, data);
                        }
					}
				break;
                }
            }
        }
    }

    /**
     * Returns from a deeper menu to the first tier and selects its last visible, pickable button;
     * returns null when the first tier is already current or has no such button.
     */
    public Widget goToLastButtonInFirstTier() {
        // The first tier's controller must be a FeatureBonusMenu; its feature-bonus container is
        // reset and its current container gets the selection.
        Presentation firstTier = (Presentation) PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
        Container2 lastTierMainContainer = null;
        FeatureBonusMenu firstTierController = null;
        if (firstTier.getController() instanceof FeatureBonusMenu) {
            firstTierController = (FeatureBonusMenu) firstTier.getController();
            lastTierMainContainer = firstTierController.getFeatureBonusContainer();
        }
        boolean isFirstTierTransitionPager = lastTierMainContainer instanceof TransitionPager;
        Widget bingeTarget = null;

        Presentation currentMenu = (Presentation) PresentationManager.getInstance().getCurrent();
        // This return comes before the renderer is suspended, so suspend and resume stay paired.
        if (currentMenu.getId().equals(MenuNames.FIRST_TIER_MENU)) {
            return null;
        }

        // Rendering is held while buttons are hidden and shown, so the changes appear together on
        // resume.
        SpriteRenderer.getInstance().suspend();

        // Scans from the last child down, so the lowest-indexed match is never taken if a later
        // one exists.
        for (int i = firstTierController.getCurrentContainer().getChildren().size() - 1; i >= 0; i--) {

            if (firstTierController.getCurrentContainer().getChild(i).isVisible() && firstTierController.getCurrentContainer().getChild(i).isPickable()) {
                // The feature-bonus container goes back to its first child with transitions
                // animated only for that one selection, and the highlight of that child is then
                // hidden.
                if (lastTierMainContainer != null) {
                    if (isFirstTierTransitionPager) {
                        ((TransitionPager) lastTierMainContainer).setAnimateTransitions(true);
                    }
                    lastTierMainContainer.selectChild(lastTierMainContainer.getChild(0));
                    MenuUtility.hideButton((Widget) lastTierMainContainer.getChild(0));
                    if (isFirstTierTransitionPager) {
                        ((TransitionPager) lastTierMainContainer).setAnimateTransitions(false);
                    }
                }
                presentation.setFocus(firstTierController.getCurrentContainer());
                //Get focusable button
                for (int buttonCount = 0; buttonCount < firstTierController.getCurrentContainer().getChildren().size(); buttonCount++) {
                    if (firstTierController.getCurrentContainer().getChild(buttonCount).isVisible() && firstTierController.getCurrentContainer().getChild(buttonCount).isPickable()) {
                        MenuUtility.hideButton((Widget) firstTierController.getCurrentContainer().getChild(buttonCount));
                    }
                }
                firstTierController.getCurrentContainer().selectChild(firstTierController.getCurrentContainer().getChild(i));
                MenuUtility.showButton((Widget) (firstTierController.getCurrentContainer().getChild(i)));
                bingeTarget = firstTierController.getCurrentContainer().getChild(i);
                break;
            }
        }

        firstTier.setFocus(firstTierController.getCurrentContainer());
        SpriteRenderer.getInstance().resumeUpdate(false);
        // Closes the current menu back to its parent presentation.
        PresentationManager.getInstance().closeCurrent(currentMenu.getParent(), null, false);

        return bingeTarget;
    }

    /**
     * Moves the selection to the first visible, pickable button of the first tier's current
     * container, from the first tier itself or from a deeper menu.
     */
    public Widget goToFirstButtonInFirstTier(Widget bingeSource) {
        //update in BINGE flow
        Presentation firstTier = (Presentation) PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
        Container2 lastTierMainContainer = null;
        FeatureBonusMenu firstTierController = null;
        if (firstTier.getController() instanceof FeatureBonusMenu) {
            firstTierController = (FeatureBonusMenu) firstTier.getController();
            lastTierMainContainer = firstTierController.getFeatureBonusContainer();
        }
        Widget bingeTarget = null;
        Presentation currentMenu = (Presentation) PresentationManager.getInstance().getCurrent();
        boolean isFirstTierTransitionPager = lastTierMainContainer instanceof TransitionPager;

        if (currentMenu.getId().equals(MenuNames.FIRST_TIER_MENU)) {
            // Inside the first tier, nothing is done when its current container is already
            // selected.
            if (firstTierController.getCurrentContainer().isSelected()) {
                return null;
            }
            SpriteRenderer.getInstance().suspend();
            for (int i = 0; i < firstTierController.getCurrentContainer().getChildren().size(); i++) {
                if (firstTierController.getCurrentContainer().getChild(i).isVisible() && firstTierController.getCurrentContainer().getChild(i).isPickable()) {
                    if (lastTierMainContainer != null) {
                        // The feature-bonus container's current highlight is hidden before it is
                        // reset to its first child.
                        MenuUtility.hideButton((Widget) lastTierMainContainer.getCurrentChild());
                        if (isFirstTierTransitionPager) {
                            ((TransitionPager) lastTierMainContainer).setAnimateTransitions(true);
                        }
                        lastTierMainContainer.selectChild(lastTierMainContainer.getChild(0));
                        MenuUtility.hideButton((Widget) lastTierMainContainer.getChild(0));
                        if (isFirstTierTransitionPager) {
                            ((TransitionPager) lastTierMainContainer).setAnimateTransitions(false);
                        }
                    }
                    presentation.setFocus(firstTierController.getCurrentContainer());
                    //Get focusable button
                    for (int buttonCount = 0; buttonCount < firstTierController.getCurrentContainer().getChildren().size(); buttonCount++) {
                        if (firstTierController.getCurrentContainer().getChild(buttonCount).isVisible() && firstTierController.getCurrentContainer().getChild(buttonCount).isPickable()) {
                            MenuUtility.hideButton((Widget) firstTierController.getCurrentContainer().getChild(buttonCount));
                        }
                    }
                    firstTierController.getCurrentContainer().selectChild(firstTierController.getCurrentContainer().getChild(i));
                    MenuUtility.showButton((Widget) (firstTierController.getCurrentContainer().getChild(i)));
                    bingeTarget = firstTierController.getCurrentContainer().getChild(i);
                    break;
                }
            }
            firstTier.setFocus(firstTierController.getCurrentContainer());
            SpriteRenderer.getInstance().resume();
            return bingeTarget;
        } else {

            // From a deeper menu, each menu between the current one and the first tier is hidden
            // before rendering is suspended; nothing happens when the first tier has no current
            // container.
            if (firstTierController.getCurrentContainer() != null) {
                Presentation parent = currentMenu.getParent();

                while (parent != null && !parent.getId().equals(MenuNames.FIRST_TIER_MENU)) {
                    parent.setVisible(false);
                    parent = parent.getParent();
                }

                SpriteRenderer.getInstance().suspend();
                for (int i = 0; i < firstTierController.getCurrentContainer().getChildren().size(); i++) {
                    if (firstTierController.getCurrentContainer().getChild(i).isVisible() && firstTierController.getCurrentContainer().getChild(i).isPickable()) {
                        if (lastTierMainContainer != null) {
                            if (isFirstTierTransitionPager) {
                                ((TransitionPager) lastTierMainContainer).setAnimateTransitions(true);
                            }
                            lastTierMainContainer.selectChild(lastTierMainContainer.getChild(0));
                            MenuUtility.hideButton((Widget) lastTierMainContainer.getChild(0));
                            if (isFirstTierTransitionPager) {
                                ((TransitionPager) lastTierMainContainer).setAnimateTransitions(false);
                            }
                        }
                        presentation.setFocus(firstTierController.getCurrentContainer());
                        //Get focusable button
                        for (int buttonCount = 0; buttonCount < firstTierController.getCurrentContainer().getChildren().size(); buttonCount++) {
                            if (firstTierController.getCurrentContainer().getChild(buttonCount).isVisible() && firstTierController.getCurrentContainer().getChild(buttonCount).isPickable()) {
                                MenuUtility.hideButton((Widget) firstTierController.getCurrentContainer().getChild(buttonCount));
                            }
                        }
                        firstTierController.getCurrentContainer().selectChild(firstTierController.getCurrentContainer().getChild(i));
                        MenuUtility.showButton((Widget) (firstTierController.getCurrentContainer().getChild(i)));
                        bingeTarget = firstTierController.getCurrentContainer().getChild(i);
                        break;
                    }
                }

                firstTier.setFocus(firstTierController.getCurrentContainer());
                // Each intermediate menu is closed with "no" as data, the value onUnload checks
                // before its exit fade.
                parent = ((Presentation) PresentationManager.getInstance().getCurrent()).getParent();
                while (parent != null && !parent.getId().equals(MenuNames.FIRST_TIER_MENU)) {
                    PresentationManager.getInstance().closePresentation(parent, firstTier.getParent(), "no", false);
                    parent = parent.getParent();
                }

                SpriteRenderer.getInstance().resumeUpdate(false);
                // Finally the current menu is closed, back to the first tier's parent.
                PresentationManager.getInstance().closeCurrent(firstTier.getParent(), null, false);
                return bingeTarget;
            }
            return bingeTarget;
        }
    }

    protected void onKeyPressed(Object source, Object data) {
        // Key presses are handled against the main container by default.
        onKeyPressed(source, data, getMainContainer());
    }

    /**
     * Opens presId for up in orientation 0 or right in orientation 1; data must be a KeyEvent, and
     * activation fires before the menu opens.
     */
    protected void checkIfMenuShouldOpen(Object source, Object data, String presId) {
        int keyCode = ((KeyEvent) (data)).getKeyCode();
        boolean shouldOpen = false;
        switch (keyCode) {
            case 38:
                if (getMainContainer().getOrientation() == 0) {
                    shouldOpen = true;
                }
                break;
            case 39:
                if (getMainContainer().getOrientation() == 1) {
                    shouldOpen = true;
                }
                break;
        }

        if (shouldOpen) {
			ActionEvents.fireActivate();
                MenuUtility.openMenu(presId, presentation, source, data);
        }
    }

    protected void closeMenu() {
        PresentationManager.getInstance().closePresentation(presentation,
                presentation, null, false);
    }

    /**
     * For a listed key in orientation 0, any key other than left closes; left closes only when the
     * first child is selected, MenuLayoutType is not 3 and StudioType is not 4. In orientation 1,
     * any key other than down closes; down never closes in the binge design and otherwise only
     * from the last child. Example: list {37, 40}, orientation 1, five children, index 4 selected:
     * key 40 closes.
     */
    protected boolean canCloseMenuonKeyCode(int keyCode) {
        if (closeMenuKeyCode == null) {
            return false;
        } else {
            for (int k = 0; k < closeMenuKeyCode.length; k++) {
                if (keyCode == closeMenuKeyCode[k]) {
                    if (getMainContainer().getOrientation() == 0) {
                        if (keyCode != 37 || (getMainContainer().getSelectedIndex() == 0 &&
                                ProjectConfig.MenuLayoutType != 3 && ProjectConfig.StudioType != 4)) {
                            return true;
                        }
                    } else if (getMainContainer().getOrientation() == 1) {
                        // Keys other than down close at once in orientation 1, whatever is
                        // selected.
                        if (keyCode != 40) {
                            return true;
                        }
                        if (ProjectConfig.isBingeDesign) {
                            return false;
                        }
                        if (getMainContainer().getSelectedIndex() == getMainContainer().getChildren().size() - 1) {
                            return true;
                        }
                    }
                }
            }

        }

        return false;
    }

    /**
     * Called for arrow presses by onKeyPressed; empty here.
     */
    protected void startHoldTimer(Object source, Object data) {
        // this method is to be overridden in child classes
    }

    protected void onOK(Object source, Object data) {
        // a dummy method for OK. Should be overridden in child classes, if required
    }

    protected void onClosed(Object source, Object data) {
        // dummy method. Used when on_closed of presentations are required
        // to be dealt with.
    }

    protected void onOpened(Object source, Object data) {
        // Arrows are hidden whenever onOpened fires.
        hideLeftRightArrows();
    }

    protected void onKeyReleased(Object source, Object data) {
        // Releases are ignored while the presentation lacks focus.
        if (!presentation.isFocused()) {
            return;
        }

        synchronized (this) {
            // Only the release of the recorded key ends the hold; the pending timer is stopped but
            // kept, unlike in onUnload.
            if (((KeyEvent) (data)).getKeyCode() == lastKeyPressed) {
                if (startHoldTimer != null) {
                    startHoldTimer.stop();
                }

                holdTimerThread.stop();
                enableHoldAnimation = false;
                lastKeyPressed = -1;
                if (listContainer != null) {
                    boolean isListTransition = listContainer.getTransition() instanceof FlipTransition2;
                }
            }
        }
    }

    /**
     * Same reset as a matching key release, but with no focus or key check; holdTimerThread is
     * also null-checked.
     */
    public void resetHoldKeys() {
        if (startHoldTimer != null) {
            startHoldTimer.stop();
        }
        if (holdTimerThread != null) {
            holdTimerThread.stop();
        }
        enableHoldAnimation = false;
        lastKeyPressed = -1;
    }

    /**
     * Final so subclasses cannot alter the hand-over; the hold only starts while a key is still
     * recorded, so a release before this tick cancels it.
     */
    public final void startHoldTimer_onTimerTick(Object source, Object data) {
        synchronized (this) {
            if (lastKeyPressed != -1) {
                startKeyHoldTimer(source, data);
            }
        }
    }

    /**
     * Passes null data, so a stream button gets no companion widget.
     */
    protected void onOKTarget(Widget target) {
        onOKTarget(target, null);
    }

    /**
     * Performs the action encoded in the id of the target, if the target is a Button.
     * The first parts of the id, separated by "_", are matched case-insensitively.
     * 
     * Id 						Action
     * playlist_sf_...				Plays the piece named by the id without the "playlist_" prefix
     * menu_<menu name>				Opens the menu with the given name
     * stream_audio_<code>			Selects the audio stream with the given code
     * stream_subtitle_<code>		Selects the subtitle stream with the given code
     * title_...					No action
     */
    protected void onOKTarget(Widget target, Object data) {
        // Only a Button with a non-empty id triggers an action. Ids starting with playlist, stream
        // or stream_audio/stream_subtitle need the following token, since
        // StringTokenizer.nextToken throws NoSuchElementException when none is left.
        if (!(target instanceof Button)) {
            return;
        }

        String targetId = target.getId();

        if (targetId == null || "".equals(targetId)) {
            return;
        }

        // Tokens are split on "_" and the delimiters are not returned.
        StringTokenizer idParser = new StringTokenizer(targetId, "_", false);
        String actionName = idParser.nextToken().toLowerCase();

        if (actionName.equals("playlist")) {
            // The prefix is compared in lower case, but the piece name keeps the id's case:
            // "playlist_SF_Intro" plays "SF_Intro"; a playlist id whose second token is not sf
            // does nothing.
            if (idParser.nextToken().toLowerCase().equals("sf")) {
                String plName =
                        targetId.substring(actionName.length() + 1);
                MenuUtility.playPiece(plName, target, null, presentation);
            }
        } else if (actionName.equals("menu")) {
            // The rest of the id after "menu_" is the menu name, underscores included:
            // "menu_Extras_Main" opens "Extras_Main".
            String menuName = targetId.substring(actionName.length() + 1);
            MenuUtility.openMenu(menuName, presentation, target, null);
        } else if (actionName.equals("stream")) {
            // Example: "stream_audio_eng" selects audio stream "eng"; the last argument to
            // selectStream is true only for subtitles, and data is cast to Widget.
            String streamType = idParser.nextToken().toLowerCase();

            if (streamType.equals("audio")) {
                String code = idParser.nextToken();
                MenuUtility.selectStream(code, target, (Widget) data, false);
            } else if (streamType.equals("subtitle")) {
                String code = idParser.nextToken();
                MenuUtility.selectStream(code, target, (Widget) data, true);
            }
        } else if (actionName.equals("title")) {
            // title ids trigger no action
        }
    }

    /**
     * Ignores ticks while unfocused, then under the lock moves one step per matching tick.
     */
    public void onHoldTimerTick(int holdPeriod) {
        if (!presentation.isFocused()) {
            return;
        }
        synchronized (this) {
            if (enableHoldAnimation) {
                // With a duration of 15, ticks 15, 30, 45 and so on move the selection and the
                // others do nothing; with 1, every tick moves it.
                if (holdPeriod % keyReleaseTimerTickDuration == 0) {

                    //reset OSD Timer.
                    if (ProjectConfig.isPopupMode) {
                        // In popup mode each step posts "resetPUTimer", so holding a key keeps the
                        // popup from timing out.
                        PresentationManager.getInstance().postEvent("", "resetPUTimer");
                    }

                    // keeps on traversing while the key is held
                    Container2 container = getMainContainer();
                    if (container != null) {
                        // Only right and left holds move the selection; a held up or down key
                        // changes nothing here.
                        if (lastKeyPressed == 39)
                        {
                            container.selectNext(39);
                            if (isRequireDrawOnHold) {
                                SpriteRenderer.getInstance().redraw();
                            }
                        } else if (lastKeyPressed == 37) {
                            container.selectPrevious(37);
                            if (isRequireDrawOnHold) {
                                SpriteRenderer.getInstance().redraw();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows both arrows, then hides the one whose end of the list is already on screen. Both arrow
     * controls must exist and the container must be a TransitionPager; otherwise nothing changes.
     */
    public void showHideArrowsBasedonVisibleButtons(Container2 container) {
        rightArrow = (Widget) presentation.getControl("right_Arrow");
        leftArrow = (Widget) presentation.getControl("left_Arrow");
        if (rightArrow == null || leftArrow == null) {
            return;
        }
        if (!(container instanceof TransitionPager)) {
            return;
        }
        TransitionPager pager = (TransitionPager) container;
        if (pager.getLayout() instanceof RowLayout) {
            
            // For a RowLayout the pager's transition must be a FlipTransition, since it is cast to
            // attach the arrows.
            rightArrow.setVisible(true);
            leftArrow.setVisible(true);

            ((FlipTransition) pager.getTransition()).setPrevArrow(leftArrow);
            ((FlipTransition) pager.getTransition()).setNextArrow(rightArrow);

            RowLayout rLayout = (RowLayout) pager.getLayout();
            // When not every child fits, the layout is rebuilt around the current child so the
            // visible set matches the current page.
            if (rLayout.getVisibleControls().size() != pager.getChildren().size()) {
                rLayout.layoutFrom(container.getDrawBounds(), container.getCurrentChild());
            }
            // Outside MenuLayoutType 3 and for a non-wrapping pager, arrows at the ends are
            // hidden. Example: eight children with children 0 to 3 visible hides the left arrow
            // and keeps the right one.
            if (ProjectConfig.MenuLayoutType != 3 && !pager.isWrapping()) {
                LinkedList vCon = rLayout.getVisibleControls();
                if (vCon.contains((Widget) container.getChild(0))) {
                    leftArrow.setVisible(false);
                }
                if (vCon.contains((Widget) container.getChild(container.getChildren().size() - 1))) {
                    rightArrow.setVisible(false);
                }
            }
            

        } else if (pager.getLayout() instanceof ControlRowModel) {


            // For a ControlRowModel the transition must be a PageFlipTransition, and the focused
            // row takes the place of the visible controls.
            rightArrow.setVisible(true);
            leftArrow.setVisible(true);

            ((PageFlipTransition) pager.getTransition()).setPrevArrow(leftArrow);
            ((PageFlipTransition) pager.getTransition()).setNextArrow(rightArrow);
            ControlRowModel rLayout = (ControlRowModel) pager.getLayout();
            if (rLayout.getFocusedRow().size() != pager.getChildren().size()) {
                rLayout.layoutFrom(container.getDrawBounds(), container.getCurrentChild());
            }
            // Unlike the RowLayout branch, wrapping is not checked here.
            if (ProjectConfig.MenuLayoutType != 3) {
                LinkedList vCon = rLayout.getFocusedRow();
                if (vCon.contains((Widget) container.getChild(0))) {
                    leftArrow.setVisible(false);
                }
                if (vCon.contains((Widget) container.getChild(container.getChildren().size() - 1))) {
                    rightArrow.setVisible(false);
                }
            }

        }

    }

    public void hideLeftRightArrows() {
        if (rightArrow != null) {
            rightArrow.setVisible(false);
        }
        if (leftArrow != null) {
            leftArrow.setVisible(false);
        }
    }

    /**
     * Ignores keys while unfocused; sender must be a Widget. Up opens the menu mapped to the
     * sender's id unless TEMPLATE_TYPE is 1; a missing or empty mapping does nothing.
     */
    protected void OpenMenuOnUpKey(Object sender, Object data) {
        if (!presentation.isFocused()) {
            return;
        }
        if (data != null && data instanceof KeyEvent) {
            KeyEvent key = (KeyEvent) data;
            if (key.getKeyCode() == 38 && ProjectConfig.TEMPLATE_TYPE != 1) {
                Object menuId = mControlInfoMap.get(((Widget) sender).getId());
                if (menuId == null || "".equals(menuId)) {
                    return;
                }
                // Arrows are hidden and activation fires before the child menu opens.
                hideLeftRightArrows();
                ActionEvents.fireActivate();
                MenuUtility.openMenu((String) menuId, presentation, sender, data);
            }
        }
    }

    /**
     * Key input is detached when a transaction starts; transaction_onTransactionEnd attaches it
     * again, so the two calls must come in pairs.
     */
    public void transaction_onTransactionStart(Object sender, Object data) {
        synchronized (this) {
            MenuUtility.removePresentationKeyListener();
        }
    }

    public void transaction_onTransactionEnd(Object sender, Object data) {
        synchronized (this) {
            MenuUtility.addPresentationKeyListener();
        }
    }

    /**
     * Each play-all variant makes the same call with the flag true.
     */
    public void SF_PlayAll_onOK(Object sender, Object data) {
        MenuUtility.playVamAllInternal(sender, data, presentation, true);
    }

    public void SF_PlayAll_A_onOK(Object sender, Object data) {
        MenuUtility.playVamAllInternal(sender, data, presentation, true);
    }
    
    public void SF_PlayAll_B_onOK(Object sender, Object data) {
        MenuUtility.playVamAllInternal(sender, data, presentation, true);
    }

    public void SF_PlayAll_C_onOK(Object sender, Object data) {
        MenuUtility.playVamAllInternal(sender, data, presentation, true);
    }

    public void SF_PlayAll_D_onOK(Object sender, Object data) {
        MenuUtility.playVamAllInternal(sender, data, presentation, true);
    }
    
    /**
     * Each previews variant makes the same call with the flag true.
     */
    public void Previews_onOK(Object sender, Object data) {
        MenuUtility.playMenuTrailer(sender, data, presentation, true);
    }

    public void Previews_A_onOK(Object sender, Object data) {        
        MenuUtility.playMenuTrailer(sender, data, presentation, true);
    }
    
    public void Previews_B_onOK(Object sender, Object data) {
        MenuUtility.playMenuTrailer(sender, data, presentation, true);
    }


    public void Previews_C_onOK(Object sender, Object data) {
        MenuUtility.playMenuTrailer(sender, data, presentation, true);
    }

    public void Previews_D_onOK(Object sender, Object data) {
        MenuUtility.playMenuTrailer(sender, data, presentation, true);
    }

    /**
     * Gallery indices are zero-based: Gallery_1 passes 0 and Gallery_10 passes 9.
     */
    public void Gallery_onOK(Object sender, Object data) {
        Gallery_1_onOK(sender, data);
    }

    public void Gallery_1_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 0);
    }

    public void Gallery_2_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 1);
    }

    public void Gallery_3_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 2);
    }

    public void Gallery_4_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 3);
    }

    public void Gallery_5_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 4);
    }

    public void Gallery_6_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 5);
    }

    public void Gallery_7_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 6);
    }

    public void Gallery_8_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 7);
    }

    public void Gallery_9_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 8);
    }

    public void Gallery_10_onOK(Object sender, Object data) {
        MenuUtility.openGallery(sender, data, 9);
    }

    /**
     * Trivia numbers are one-based: Trivia_1 passes 1 and Trivia_10 passes 10.
     */
    public void Trivia_onOK(Object sender, Object data) {
        Trivia_1_onOK(sender, data);
    }
    
    public void Trivia_1_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 1);
    }

    public void Trivia_2_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 2);
    }

    public void Trivia_3_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 3);
    }

    public void Trivia_4_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 4);
    }

    public void Trivia_5_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 5);
    }

    public void Trivia_6_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 6);
    }

    public void Trivia_7_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 7);
    }

    public void Trivia_8_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 8);
    }

    public void Trivia_9_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 9);
    }

    public void Trivia_10_onOK(Object sender, Object data) {
        MenuUtility.openTrivia(sender, data, 10);
    }
    
    /**
     * One-based like Trivia: TriviaFeature_3 passes 3.
     */
    public void TriviaFeature_onOK(Object sender, Object data) {
        TriviaFeature_1_onOK(sender, data);
    }
    
    public void TriviaFeature_1_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 1);
    }

    public void TriviaFeature_2_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 2);
    }

    public void TriviaFeature_3_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 3);
    }

    public void TriviaFeature_4_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 4);
    }

    public void TriviaFeature_5_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 5);
    }

    public void TriviaFeature_6_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 6);
    }

    public void TriviaFeature_7_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 7);
    }

    public void TriviaFeature_8_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 8);
    }

    public void TriviaFeature_9_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 9);
    }

    public void TriviaFeature_10_onOK(Object sender, Object data) {
        MenuUtility.startFeatureFromTrivia(sender, data, 10);
    }
    
    public void TriviaOff_onOK(Object sender, Object data) {
        // Trivia off passes 0, a number none of the numbered handlers uses.
        MenuUtility.startFeatureFromTrivia(sender, data, 0);
    }

	/**
	 * Navigates through the buttons of the main container; up and down wrap
	 * around at the first and last button.
	 */
	protected Widget onFreeNavigation(Widget curControl,Container2 container, int key) 
	{
		// The container argument is not read; all moves use the main container. Left and right go
		// through onKeyLeft and onKeyRight, which set the main container to orientation 1 first.
		originalNavigation = 2;
		if(key == 37)
		{
			return onKeyLeft(curControl, getMainContainer());
		}
		else if(key == 39)
		{
			return onKeyRight(curControl, getMainContainer());
		}
		else if(key == 40)
		{			
			// Down on the last child wraps to child 0; otherwise the nearest button below in the
			// same column is chosen.
			if(getMainContainer().getSelectedIndex() == getMainContainer().getChildren().size()-1)
				return (Widget)getMainContainer().getChild(0);
			else
				return onKeyDown(curControl, getMainContainer());
		}
		else if(key == 38)
		{
			// Up on child 0 wraps to the last child: with six children it returns child 5.
			if(getMainContainer().getSelectedIndex() == 0)
			{
				int size = getMainContainer().getChildren().size()-1;
				return (Widget)getMainContainer().getChild(size);
			}
			else
				return onKeyUp(curControl, getMainContainer());
		}
		// Other keys go straight to the parent implementation, skipping this class's close, binge
		// and hold checks.
		return super.navigateToControl(curControl,key);
	}

	/**
	 * Two controls share a column when their x spans line up within a 100-pixel margin.
	 */
	protected boolean isOnTheSameColumn (Widget control_1, Widget control_2) {
		int errorMargin = 100;
		int control_1_left = control_1.getX();
		int control_1_right = control_1.getX() + control_1.getWidth();
		int control_2_left = control_2.getX();
		int control_2_right = control_2.getX() + control_2.getWidth();


		// True when control_2 lies inside control_1's span, or when control_2 moved 100 pixels
		// right still starts at or before control_1 and ends at or after its right edge, or when
		// the left edges are at most 100 apart. Example: control_1 at x 100 width 200 and
		// control_2 at x 350 fail all three, as 350 ends past 300 and the edges are 250 apart.
		if ((control_2_left >= control_1_left && control_2_left <= control_1_right) && (control_2_right >= control_1_left && control_2_right <= control_1_right) ||
				(control_2_left + errorMargin <= control_1_left && control_2_left + errorMargin <= control_1_right) && (control_2_right + errorMargin >= control_1_left && control_2_right + errorMargin >= control_1_right) ||
				Math.abs(control_1_left - control_2_left) <= errorMargin)
		{
			return true;
		}
		else
			return false;		
	}

	/**
	 * Changes the main container to orientation 1 for good, which later changes what
	 * canCloseMenuonKeyCode and onKeyPressed do, before the override of navigateToControl handles
	 * the left key.
	 */
	protected Widget onKeyLeft(Widget curControl,Container2 container) {
		getMainContainer().setOrientation(1);
		return navigateToControl(curControl,37);
	}

	protected Widget onKeyRight(Widget curControl,Container2 container) {
		getMainContainer().setOrientation(1);		
		return navigateToControl(curControl,39);

	}

	/**
	 * At the top of its column the selection jumps to the lowest button of another column;
	 * otherwise it goes to the nearest button above in the same column, or null when there is
	 * none.
	 */
	protected Widget onKeyUp(Widget curControl,Container2 container) {
		LinkedList childs = container.getChildren();
		int index = container.getSelectedIndex();		

		//At the top of a column, switch to another column
		if (getFirstColumnButton(getMainContainer(), getMainContainer().getCurrentChild()).getId().equals(container.getCurrentChild().getId()))
			return getLastButtonInOtherColumn(getMainContainer(),getMainContainer().getCurrentChild());

		//Closest button above in the same column
		Widget sameYButton = null;
		// Unlike the column helpers this search includes invisible children, and it reads the
		// container passed in rather than the main container.
		for(int index1=0;index1<childs.size();index1++)
		{
			if(index1 != index)
			{
				Widget preButton = (Widget) childs.get(index1);
				if (isOnTheSameColumn(container.getCurrentChild(), preButton)) {
					if (preButton.getY()<container.getCurrentChild().getY())
					{	
						if (sameYButton == null)
						{
							sameYButton = preButton;
						}

						// Keeps the smallest vertical distance: from y 300, candidates at y 100
						// and 200 leave the one at 200.
						if (Math.abs(preButton.getY() - container.getCurrentChild().getY()) < Math.abs(sameYButton.getY() - container.getCurrentChild().getY()))
						{
							sameYButton = preButton;
						}

					}
				}
			}
		}

		return sameYButton;		
	}

	/**
	 * Mirror of onKeyUp: at a column's bottom it jumps to the topmost button of another column,
	 * otherwise to the nearest button below, or null.
	 */
	protected Widget onKeyDown(Widget curControl,Container2 container) {
		LinkedList childs = container.getChildren();
		int index = container.getSelectedIndex();	

		//At the bottom of a column, switch to another column
		if (getLastColumnButton(getMainContainer(), getMainContainer().getCurrentChild()).getId().equals(container.getCurrentChild().getId()))
			return getFirstButtonInOtherColumn(getMainContainer(),getMainContainer().getCurrentChild());
		//Closest button below in the same column
		Widget sameYButton = null;

		for(int index1=0;index1<childs.size();index1++)
		{
			if(index1 != index)
			{
				Widget nexButton = (Widget) childs.get(index1);	
				if (isOnTheSameColumn(container.getCurrentChild(), nexButton)) {
					if(nexButton.getY()>container.getCurrentChild().getY())
					{
						if (sameYButton == null)
						{
							sameYButton = nexButton;
						}

						if (Math.abs(nexButton.getY() - container.getCurrentChild().getY()) < Math.abs(sameYButton.getY() - container.getCurrentChild().getY()))
						{
							sameYButton = nexButton;
						}

					}
				}
			}
		}
		return sameYButton;		
	}

	/**
	 * Returns the topmost visible button in the same column, or the button itself when none lies
	 * above it; null menu or button gives null.
	 */
	protected Widget getFirstColumnButton (Container2 menu, Widget button) {
		if (menu == null || button == null)
			return null;

		LinkedList allButtonList = menu.getChildren();
		int lowestY = button.getY();
		int errorMargin = 100;
		Widget firstColumnButton = button;
		for (int i = 0; i < allButtonList.size(); i++) {
			Widget possibleButton = (Widget) allButtonList.get(i);

			if (possibleButton == button) {
				continue;
			}

			if (possibleButton.isVisible()) {

				if (possibleButton.getY() < lowestY) {
					int control_1_left = button.getX();
					int control_1_right = button.getX() + button.getWidth();
					int control_2_left = possibleButton.getX();
					int control_2_right = possibleButton.getX() + possibleButton.getWidth();

					// Same column when possibleButton lies inside the button's span, the button
					// lies inside possibleButton's span, or the left edges are at most 100 apart.
					if (control_1_left <= control_2_left && control_1_left <= control_2_right &&
						control_1_right >= control_2_left && control_1_right >= control_2_right ||
						control_1_left >= control_2_left && control_1_left <= control_2_right &&
						control_1_right >= control_2_left && control_1_right <= control_2_right ||
						Math.abs(control_1_left - control_2_left) <= errorMargin)
					{
						firstColumnButton = possibleButton;
						lowestY = possibleButton.getY();
					}
				}
			}
		}

		return firstColumnButton;
	}

	/**
	 * Bottommost counterpart of getFirstColumnButton, with the same column test; returns the
	 * button itself when none lies below.
	 */
	protected Widget getLastColumnButton (Container2 menu, Widget button) {
		if (menu == null || button == null)
			return null;

		LinkedList allButtonList = menu.getChildren();
		int highestY = button.getY();
		int errorMargin = 100;
		Widget lastColumnButton = button;
		for (int i = 0; i < allButtonList.size(); i++) {
			Widget possibleButton = (Widget) allButtonList.get(i);

			if (possibleButton == button) {
				continue;
			}

			if (possibleButton.isVisible()) {

				if (possibleButton.getY() > highestY) {
					int control_1_left = button.getX();
					int control_1_right = button.getX() + button.getWidth();
					int control_2_left = possibleButton.getX();
					int control_2_right = possibleButton.getX() + possibleButton.getWidth();

					if ((control_2_left >= control_1_left && control_2_left <= control_1_right &&
							control_2_right >= control_1_left && control_2_right <= control_1_right) ||
							(control_2_left <= control_1_left && control_2_left <= control_1_right &&
							control_2_right >= control_1_left && control_2_right >= control_1_right) ||
							Math.abs(control_1_left - control_2_left) <= errorMargin)
					{
						lastColumnButton = possibleButton;
						highestY = possibleButton.getY();
					}
				}
			}
		}

		return lastColumnButton;
	}

	//For switching between columns
	protected Widget getLastButtonInOtherColumn (Container2 menu, Widget button) {
		// Among visible buttons below this one, picks the lowest one in another column: neither
		// span contains the other, or the left edges are at least 100 apart. Returns the button
		// itself when none qualifies.
		if (menu == null || button == null)
			return null;

		LinkedList allButtonList = menu.getChildren();
		int highestY = button.getY();
		int errorMargin = 100;
		Widget lastColumnButton = button;
		for (int i = 0; i < allButtonList.size(); i++) {
			Widget possibleButton = (Widget) allButtonList.get(i);

			if (possibleButton == button) {
				continue;
			}

			if (possibleButton.isVisible()) {

				if (possibleButton.getY() > highestY) {
					int control_1_left = button.getX();
					int control_1_right = button.getX() + button.getWidth();
					int control_2_left = possibleButton.getX();
					int control_2_right = possibleButton.getX() + possibleButton.getWidth();

					//not in the same column
					if (((control_2_left < control_1_left || control_2_left > control_1_right ||
							control_2_right < control_1_left || control_2_right > control_1_right) &&
							(control_2_left > control_1_left || control_2_left > control_1_right || 
							control_2_right < control_1_left || control_2_right < control_1_right)) ||
							Math.abs(control_1_left - control_2_left) >= errorMargin)
					{
						lastColumnButton = possibleButton;
						highestY = possibleButton.getY();
					}
				}
			}
		}

		return lastColumnButton;
	}

	/**
	 * Compares the button with the menu's first child by the same column test; the menu must have
	 * at least one child, since get(0) on an empty list throws.
	 */
	protected boolean isLeftColumn (Container2 menu, Widget button) {
		if (menu == null || button == null)
			return false;

		LinkedList allButtonList = menu.getChildren();
		int errorMargin = 100;
		Widget firstColumnButton = (Widget) allButtonList.get(0);
		int control_1_left = button.getX();
		int control_1_right = button.getX() + button.getWidth();
		int control_2_left = firstColumnButton.getX();
		int control_2_right = firstColumnButton.getX() + firstColumnButton.getWidth();

		if (control_1_left <= control_2_left && control_1_left <= control_2_right &&
			control_1_right >= control_2_left && control_1_right >= control_2_right ||
			control_1_left >= control_2_left && control_1_left <= control_2_right &&
			control_1_right >= control_2_left && control_1_right <= control_2_right ||
			Math.abs(control_1_left - control_2_left) <= errorMargin)
		{

			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Among visible buttons above this one, picks the topmost one in another column by the same
	 * test as getLastButtonInOtherColumn; returns the button itself when none qualifies.
	 */
	protected Widget getFirstButtonInOtherColumn (Container2 menu, Widget button) {
		if (menu == null || button == null)
			return null;

		LinkedList allButtonList = menu.getChildren();
		int lowestY = button.getY();
		int errorMargin = 100;
		Widget firstColumnButton = button;
		for (int i = 0; i < allButtonList.size(); i++) {
			Widget possibleButton = (Widget) allButtonList.get(i);

			if (possibleButton == button) {
				continue;
			}

			if (possibleButton.isVisible()) {
				int control_1_left = button.getX();
				int control_1_right = button.getX() + button.getWidth();
				int control_2_left = possibleButton.getX();
				int control_2_right = possibleButton.getX() + possibleButton.getWidth();

				if (possibleButton.getY() < lowestY) {

					if ((control_1_left > control_2_left || control_1_left > control_2_right ||
						control_1_right < control_2_left || control_1_right < control_2_right) &&
						(control_1_left < control_2_left || control_1_left > control_2_right ||
						control_1_right < control_2_left || control_1_right > control_2_right) ||
						Math.abs(control_1_left - control_2_left) >= errorMargin)
					{
						firstColumnButton = possibleButton;
						lowestY = possibleButton.getY();
					}
				}
			}
		}

		return firstColumnButton;
	}
	
	/**
	 * Set button indicator on/off   <br>
	 * @param button, the button to set indicator 	<br>
	 * @param visible, true on, false off 		<br>
	 */
	protected void setIndicator(Button button, boolean visible) {
		// Leaves the pressed image's indicators untouched.
		setIndicator(button, visible, false);
	}
	
	/**
	 * Indicators are the sprites named "indicator", "indicator_1" and "indicator_2", and each scan
	 * stops at the first missing name, so "indicator_2" is ignored without "indicator_1". Nothing
	 * changes unless both normal and hover images are Groups holding at least one indicator,
	 * because scales are set only after both scans.
	 */
	protected void setIndicator(Button button, boolean visible, boolean isSelectedIndicator) {
		if (button == null) {
			return;
		}
		
		if (!(button.getNormalImage() instanceof Group)) {
			return;
		}
		
		Group normalImage = (Group)button.getNormalImage();
		ArrayList normalIndicatorList = new ArrayList();
		//collect the existing indicators
		for (int i = 0; i < 3; i++) {
			String name = "indicator";
			if (0 < i) {
				name += "_" + i;
			}
			
			Sprite indicator = normalImage.get2(name);
			if (null == indicator) {
				break;
			}
			
			normalIndicatorList.add(indicator);
		}
		
		if (!(button.getHoverImage() instanceof Group)) {
			return;
		}
		
		Group hoverImage = (Group)button.getHoverImage();
		ArrayList hoverIndicatorList = new ArrayList();
		//collect the existing indicators
		for (int i = 0; i < 3; i++) {
			String name = "indicator";
			if (0 < i) {
				name += "_" + i;
			}
			
			Sprite indicator = hoverImage.get2(name);
			if (null == indicator) {
				break;
			}
			
			hoverIndicatorList.add(indicator);
		}
		
		if (0 == normalIndicatorList.size() || 0 == hoverIndicatorList.size()) {
			return;
		}
		
		// Normal-image indicators get normalOpacity as scale and hover ones 1. Example: a normal
		// image with indicator and indicator_1 and a hover image with only indicator scales two
		// sprites and one.
		for (int i = 0; i < normalIndicatorList.size(); i++) {
			((Sprite)normalIndicatorList.get(i)).setScale(visible ? this.normalOpacity : 0);
		}
		
		for (int i = 0; i < hoverIndicatorList.size(); i++) {
			((Sprite)hoverIndicatorList.get(i)).setScale(visible ? 1 : 0);
		}
		
		if (false == isSelectedIndicator) {
			return;
		}
		// Pressed-image indicators change only when isSelectedIndicator is set and that image is a
		// Group; finding none there is not an error.
		Sprite selectedImage = button.getPressedImage();
		
		if (null != selectedImage && selectedImage instanceof Group) {
			Group selectedGroup = (Group)button.getPressedImage();
			
			for (int i = 0; i < 3; i++) {
				String name = "indicator";
				if (0 < i) {
					name += "_" + i;
				}
				
				Sprite indicator = selectedGroup.get2(name);
				if (null == indicator) {
					break;
				}
				indicator.setScale(visible ? 1 : 0);
			}
		}
	}
}
