/*
 * Runs a scene-selection screen: a TransitionPager of chapter thumbnails with a sliding selector
 * sprite, plus an optional pair of feature-version buttons in moviesContainer.
 * scenesTimeline_onLoad works out the starting chapter from playback state or registers, selects
 * that thumbnail and places the selector. scenesTimeline_onInit wires up the selector and version
 * buttons. Selection changes slide the selector through the pager's SelectorSlideTransition. OK on
 * a thumbnail either skips within the running feature or writes "startMark" and switches the state
 * machine to MAIN_FEATURE. Version choice is kept in lastFeature and only written to ClipTitles
 * and RegisterAccess2.setReg616 when a thumbnail is confirmed; unload and deactivate both run
 * onClose to detach the listener and stop hold timers.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;

public class ChapterSelectionMenu extends SelectorMenu3 {

	protected static final long MEDIA_SECOND = 1000000000;
	
	/**
	 * The selector's x is mSelectorStart + index * mSelectorStep + a centring shift, so thumbnails
	 * are taken to be laid out every 102 pixels starting at 142.
	 */
	private int mSelectorStart = 142;
	private int mSelectorStep = 102;
	
	private Animation hControlAnimation;

	private ArrayList bookmarksList;

	/**
	 * Zero-based index into thumbList and into CutsConfig.defaultPlayback.timestamps;
	 * updateSelectorLocation compares it with the new index to decide whether the slide is
	 * animated.
	 */
	protected int currentChapter = 0;

	MediaEventHandler listener;

	protected TransitionPager thumbList;

	/**
	 * Read again in scenesTimeline_onInit; 0 lights the theatrical indicator and 1 the extended
	 * one, and version_R / version_UR are the values written back when a thumbnail is confirmed.
	 */
	protected Byte versionID = new Byte(RegisterAccess2.getReg616());
	protected Byte version_R = new Byte((byte) 0);
	protected Byte version_UR = new Byte((byte) 1);
	
	protected Widget TheatricalButton;
	protected Widget ExtendedButton;
	protected String TheatricalButtonID = "FPL_MainFeature_R";
	protected String ExtendedButtonID = "FPL_MainFeature_UR";
	protected boolean hasVersions = false;
	protected Container2 moviesContainer;
	protected String moviesContainerID = "moviesContainer";
	protected String TheatricalSuffix = "_R";
	protected String ExtendedSuffix = "_UR";
	/**
	 * Id of the chosen version button; stays null until initializeVersionsButtons finds both
	 * buttons, then starts as the current ClipTitles.MAIN_FEATURE_CLIP.
	 */
	protected String lastFeature = null;

	Presentation mTopMenuPresentation;

	private Widget LastSelected;


	/**
	 * Every step runs while the sprite renderer is suspended, and resumeUpdate(false) closes that
	 * batch at the end.
	 */
	public void scenesTimeline_onInit(Object sender, Object data) {
		SpriteRenderer.getInstance().suspend();
		
		versionID = new Byte(RegisterAccess2.getReg616());
		
		if (ProjectConfig.StudioType == 4) {
			getMainContainer().setWrapping(true);
		}
		closeMenuKeyCode = ProjectConfig.subTierCloseMenuButtonKeyCode;
		// The base onInit is where SelectorMenu3 looks up the "selector" control, so
		// initSelectorLocation must come after it; otherwise selector is still null and
		// positioning is skipped.
		super.onInit(sender, data);
		ScreenTransitions.hideAllInstant(presentation.children);

		// Index 0 puts the selector at 142 plus the centring shift.
		initSelectorLocation(0);

		moviesContainer = (Container2)presentation.getControl(moviesContainerID);
		if (moviesContainer != null) {
			initializeVersionsButtons();
		}
		
		ScrollEvent scrollEvent = new ScrollEvent();
		PresentationManager.getInstance().dispatchUserEvent(presentation, scrollEvent);
		
		showHideArrowsBasedonVisibleButtons(getMainContainer());
		SpriteRenderer.getInstance().resumeUpdate(false);
	}


	public void updateList() {

	}


	/**
	 * Each button is first looked up by its fixed id, else taken as the first child of
	 * moviesContainer whose id ends in the matching suffix. If either is still missing,
	 * hasVersions stays false and lastFeature stays null. A versionID other than 0 or 1 leaves
	 * both indicators as they were.
	 */
	private void initializeVersionsButtons() {
		TheatricalButton = presentation.getControl(TheatricalButtonID);
		if (TheatricalButton == null)
			for (Object obj : moviesContainer.getChildren()) 
				if (((Widget) obj).getId().endsWith(TheatricalSuffix)) {
					TheatricalButton = (Widget) obj;
					break;
				}
		ExtendedButton = presentation.getControl(ExtendedButtonID);
		if (ExtendedButton == null)
			for (Object obj : moviesContainer.getChildren()) 
				if (((Widget) obj).getId().endsWith(ExtendedSuffix)) {
					ExtendedButton = (Widget) obj;
					break;
				}
		if (TheatricalButton == null || ExtendedButton == null) return;
		hasVersions = true;
		lastFeature = ClipTitles.MAIN_FEATURE_CLIP;
		switch (versionID.byteValue()) {
		case 0:
			setIndicator((Button)TheatricalButton, true);
			setIndicator((Button)ExtendedButton, false);
			break;
		case 1:
			setIndicator((Button)TheatricalButton, false);
			setIndicator((Button)ExtendedButton, true);
			break;
		}

	}


	/**
	 * Sets x directly with no slide animation, and does nothing when the presentation has no
	 * selector.
	 */
	private void initSelectorLocation(int index) {
		if (selector != null) {
			int localSelectorLocation = getSelectorLocationForTargetControl(index);
			selector.setX(localSelectorLocation);
		}
	}


	public void scenesTimeline_onKeyPressed(Object sender, Object data) {
		super.onKeyPressed(sender, data);
	}



	public void scenesTimeline_onKeyReleased(Object sender, Object data) {
		super.onKeyReleased(sender, data);
	}

	/**
	 * Only acts when the selector is showing and focus sits on a TransitionPager. The transition
	 * of thumbList is cast to SelectorSlideTransition, so any other transition type throws here.
	 */
	private void updateSelectorLocation() {
		if (selector != null && selector.isVisible()) { // update the selector's location 
			Widget focused = getSelectorTarget();
			if (focused instanceof TransitionPager) {
				int index = ((TransitionPager)focused).getSelectedIndex();
				// A move of exactly one thumbnail animates. A jump (for example 0 to 3, or a wrap
				// from the last thumbnail to 0) or no move at all is applied instantly.
				boolean instant = (Math.abs(index - currentChapter) != 1);
				currentChapter = index;
				int localSelectorLocation = getSelectorLocationForTargetControl(currentChapter);
				((SelectorSlideTransition)thumbList.getTransition()).setSelectorTargetX(localSelectorLocation);
				((SelectorSlideTransition)thumbList.getTransition()).setQuick(enableHoldAnimation);
				((SelectorSlideTransition)thumbList.getTransition()).setInstant(instant);
			}
		}
	}

	/**
	 * Example: index 2 with a shift of 11 gives 142 + 2 * 102 + 11 = 357.
	 */
	private int getSelectorLocationForTargetControl(int index) {
		return mSelectorStart + index * mSelectorStep + getSelectorShift();
	}


	private Widget getSelectorTarget() {
		Widget focused = null;
		focused = presentation.getFocused();
		return focused;
	}


	/**
	 * -5000 marks the shift as not yet computed. It is then worked out once to centre the selector
	 * in one step and cached, so later width changes are ignored. Example: width 80 gives (102 -
	 * 80) / 2 = 11. The first call needs a non-null selector.
	 */
	private int getSelectorShift() {
		if (selectorShift == -5000) {
			selectorShift = (mSelectorStep - selector.getWidth()) / 2;
		}
		return selectorShift;
	}


	/**
	 * Order matters: initialize resets currentChapter and loads bookmarks, initControls finds
	 * thumbList, and only then is the chapter selected. The listener is created once and attached
	 * again on each load.
	 */
	public void scenesTimeline_onLoad(Object sender, Object data) {
		SpriteRenderer.getInstance().suspend();
		
		initialize();
		initControls();
		if(listener == null){
			listener = new MediaEventHandler("playbackListener");
		} 
		listener.attach(presentation);

		if (ProjectConfig.TEMPLATE_TYPE == 3) 
			currentChapter = getCurrentEpisode();
 		
		else				
			currentChapter = getCurrentChapter(data);
			
		initSelectorLocation(currentChapter);
		presentation.setFocus(thumbList);
		// Pauses of a FlipTransition are skipped only around the selectChild call below and
		// restored right after it.
		FlipTransition flip;
		if (thumbList.getTransition() instanceof FlipTransition)
			flip = (FlipTransition)thumbList.getTransition();
		else
			flip = null;
		if (flip != null)
			flip.setShouldSkipPauses(true);
		thumbList.setPickable(true);
		// The chapter is clamped below CutsConfig.defaultPlayback.chapterIndex - 1. For example,
		// with chapterIndex 20, any value of 19 or more becomes 18.
		if (currentChapter >= CutsConfig.defaultPlayback.chapterIndex - 1)
			currentChapter = CutsConfig.defaultPlayback.chapterIndex - 2;
		thumbList.selectChild(thumbList.getChild(currentChapter));
		thumbList.getChild(currentChapter).setPickable(true);
		if (flip != null)
			flip.setShouldSkipPauses(false);
		if (CutsConfig.defaultPlayback.timestamps != null && ProjectConfig.TEMPLATE_TYPE != 3)
			updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
		boolean inMenuState = true;
		// The selector starts hidden and is shown again by a DOWN key in
		// moviesContainer_onKeyPressed.
		hideSelector();
		boolean ignoreOverlay = true;
		if (data instanceof Attribute) {
			Object payload = ((Attribute)data).payload;
			if (payload instanceof String) {
				String command = (String)payload;
			}
		}
		
		SpriteRenderer.getInstance().resumeUpdate(false);

		// The base onLoad runs last, after rendering has resumed.
		onLoad(sender, data);
	}


	/**
	 * Takes the raw episode number from getReg815 when isReg806 is set, else from getReg808, and
	 * returns its 1-based position in the current group. Example: first number 5 and episode 7
	 * give 7 - 5 + 1 = 3. An episode of 0 is mapped to the group's first episode, giving 1.
	 */
	private int getCurrentEpisode() {
		int currentEpisode = 0;
		if (RegisterAccess2.isReg806())
			currentEpisode = RegisterAccess2.getReg815();
		else
			currentEpisode = RegisterAccess2.getReg808();
		if (currentEpisode == 0) // if currentEpisode is 0 return the first episode in the current group
			currentEpisode = PlaylistRegistry.getInstance().getCurrentFirstNumber();
		return currentEpisode - PlaylistRegistry.getInstance().getCurrentFirstNumber() + 1;
	}


	/**
	 * The parent presentation is cached on first use; a null parent is looked up again on every
	 * call.
	 */
	private Presentation getTopMenuPresentation() {
		if (mTopMenuPresentation == null)
			mTopMenuPresentation = presentation.getParent();
		return mTopMenuPresentation;
	}
	
	
	/**
	 * Slides the top menu's main-container controls out, or snaps them, over 300, then swaps this
	 * presentation's children in or out, with the selector passed as the extra component.
	 */
	private void animateIntro(boolean isAnimateTopMenu, boolean shouldShow) {

		
		Presentation topMenu = getTopMenuPresentation();
		if (topMenu != null) {
			
			BaseMenuControl controller = (BaseMenuControl)topMenu.getController();
			LinkedList controls = new LinkedList(controller.getMainContainerControls()); 
			if(topMenu != null) {
				if (isAnimateTopMenu) 
					ScreenTransitions.hideListSlide(controls, 300);
				else
					ScreenTransitions.snapListX(controls, 300);
			}	
		}
		ScreenTransitions.swapComponent(presentation.children, true, shouldShow, selector);	
	}


	/**
	 * The bookmark list is fetched for whatever versionID holds at load time.
	 */
	private void initialize() {

		currentChapter = 0;
		
		bookmarksList = MarkStore.getInstance().getMarkList(versionID);		
	}


	/**
	 * Unload and deactivate both call this, so it can run twice; the null check means the second
	 * pass skips the detach. Clearing listener makes the next onLoad build a new one.
	 */
	private void onClose(Object sender, Object data)
	{
	
		if (listener != null)
		{
			listener.detach();
			listener = null;
		}
		
		// The hold-timer fields are stopped and reset while holding this object's lock.
		// holdTimerThread is stopped without a null check, so it must exist by the time the menu
		// closes. lastKeyPressed = -1 clears the remembered held key.
		synchronized (this)
		{
		
			holdTimerThread.stop();
			if (startHoldTimer != null)
			{
				startHoldTimer.stop();
				startHoldTimer = null;
			}				
			lastKeyPressed = -1;
		}
				
		onUnload(sender, data);

	}

	
	/**
	 * The first-tier feature-information container is made visible first, when it was hidden or is
	 * repositioned, so that it fades out together with this menu's children.
	 */
	protected void applyExitAnimation() {
		FirstTierMenuController controller = (FirstTierMenuController)PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU).getController();
		LinkedList childList = new LinkedList(presentation.children); 

		Container2 featureInformationContainer = controller.getFeatureInformationContainer();
		if (featureInformationContainer != null) {
			controller.initFeatureResumeInfoVisiblity();
			if (!featureInformationContainer.isVisible() || ProjectConfig.repositionFeatureResumeTimeline) {
				featureInformationContainer.setVisible(true);
				childList.add(featureInformationContainer);
			}
		}
		ScreenTransitions.fadeAll(childList, false);

		ResizeEvent resizeEvent = new ResizeEvent();
		PresentationManager.getInstance().dispatchUserEvent(presentation, resizeEvent);

	}
	
	
	/**
	 * Template type 3 shows every child at once instead of running the base open drawing.
	 */
	protected void openDraw(Object sender, Object data) {
		if (ProjectConfig.TEMPLATE_TYPE == 3)
			ScreenTransitions.setAllShown(presentation.children, true);
		else
			super.openDraw(sender, data);		
	}
	
	
	/**
	 * Refreshes the first-tier feature information for currentChapter and moves it to the
	 * configured position if repositioning is on. Everything is set hidden first, so the fade-in
	 * starts from nothing.
	 */
	protected void openFromParent(Object sender, Object data) {
		FirstTierMenuController controller = (FirstTierMenuController)PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU).getController();
		controller.updateFeatureInformation(true, currentChapter);
		
		LinkedList childList = new LinkedList(presentation.children);

		Container2 featureInformationContainer = controller.getFeatureInformationContainer();
		if (featureInformationContainer != null) {
			if (!featureInformationContainer.isVisible() || ProjectConfig.repositionFeatureResumeTimeline) {
				if (ProjectConfig.repositionFeatureResumeTimeline) {
					featureInformationContainer.setScreenLocation(ProjectConfig.repositionedFeatureResumeTimelineX, ProjectConfig.repositionedFeatureResumeTimelineY);
				}
				featureInformationContainer.setVisible(true);
				childList.add(featureInformationContainer);
			}
		}
		ScreenTransitions.setAllShown(childList, false);
		ScreenTransitions.fadeAll(childList, true);
	}

	
	public void scenesTimeline_onUnload(Object sender, Object data) {

		onClose(sender, data);

	
	}



	public void scenesTimeline_onDeactivate(Object sender, Object data) {
		onClose(sender, data);
	
	}
	
	/**
	 * In MAIN_FEATURE the chapter comes from live media time on PC, or from the player's chapter
	 * register plus OFFSET_CHAPTER_NUMBERS elsewhere. In any other state it comes from the time
	 * saved in getLong518. The argument is not read.
	 */
	protected int getCurrentChapter(Object sender) {
		int cv = 0; 
		if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())){
			if (AppConfig.isOnPC) {
				long mediatime = playbackController.getMediaTime();				
				cv = MenuUtility.getChapterFromMediaTime(mediatime);
			}
			else {
				cv = PlayerRegisters.getInstance().getChapter(true) + ProjectConfig.OFFSET_CHAPTER_NUMBERS;
			}			
		}
		else 
			cv = MenuUtility.getChapterFromMediaTime(RegisterAccess2.getLong518());
		
		return cv;
	}

	/**
	 * thumbList is found by its "scene_thumbnail" icon, and the rest of the class assumes this
	 * lookup succeeds.
	 */
	protected void initControls() {
		thumbList = (TransitionPager)MenuUtility.findButtonWithIcon(presentation, "scene_thumbnail");

	}


	/**
	 * Ignored for template type 3. Otherwise it moves the selector and tells the first-tier menu
	 * which chapter is now selected.
	 */
	public void scene_thumbnail_onSelectionChange(Object sender, Object data) {
		if (ProjectConfig.TEMPLATE_TYPE == 3)
			return;
		updateUI(CutsConfig.defaultPlayback.timestamps[thumbList.getSelectedIndex()]);
		updateSelectorLocation();		



		((FirstTierMenuController)PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU).getController()).updateFeatureInformation(true, thumbList.getSelectedIndex());
	}


	/**
	 * For template type 3, "EPL_PlayAll" plays with MenuUtility.dubbedMode set only for the length
	 * of that call, and any other child is activated and played as an episode. Otherwise a pending
	 * version choice is committed before the jump.
	 */
	public void scene_thumbnail_onOK(Object sender, Object data) {
		if (ProjectConfig.TEMPLATE_TYPE == 3) {
			if (thumbList.getCurrentChild().getId().equals("EPL_PlayAll")) {
				MenuUtility.dubbedMode = true;
				MenuUtility.playEpisode(false, presentation, thumbList.getCurrentChild(), data);
				MenuUtility.dubbedMode = false;
			}
			else {
				MenuUtility.activateButton(thumbList.getCurrentChild(), data, false);
				playEpisode(thumbList.getCurrentChild().getId(), false, false, sender, data);
			}
		}
		else  {
			if (hasVersions) {
				if (!MenuUtility.getCurrentVersion().equals(lastFeature)) {
					MenuUtility.hideHeader = false;
				}
				// The feature is playing a different version from the chosen one, so the clip
				// title, version register and start mark are set and MAIN_FEATURE is re-entered
				// rather than skipping inside the current clip.
				if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && !lastFeature.equals(ClipTitles.MAIN_FEATURE_CLIP)){
					ClipTitles.MAIN_FEATURE_CLIP = lastFeature;
					if (lastFeature.endsWith(ExtendedSuffix)) {
						versionID = version_UR;
					} else {
						versionID = version_R;
					}
					RegisterAccess2.setReg616(versionID);
					// With sorted, distinct timestamps, binarySearch on the selected element
					// returns the selected index, and doubling it gives the mark. For example,
					// index 3 gives mark 6. With duplicate timestamps it may return another
					// matching index.
					PlaybackStateMachine.getInstance().putSetting("startMark", String.valueOf(
							java.util.Arrays.binarySearch(
									CutsConfig.defaultPlayback.timestamps,
									CutsConfig.defaultPlayback.timestamps[thumbList.getSelectedIndex()]
											) * 2));
					// Starting from the first scene clears the saved time in setLong518 and sets
					// JUMP_FROM_FIRST_SCENE.
					if (thumbList.getSelectedIndex() == 0) {
						RegisterAccess2.setLong518(0);
						ProjectConfig.JUMP_FROM_FIRST_SCENE = true;
					}
					PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
					return;
				}
				ClipTitles.MAIN_FEATURE_CLIP = lastFeature;
				if (lastFeature.endsWith(ExtendedSuffix)) {
					versionID = version_UR;
				} else {
					versionID = version_R;
				}
				RegisterAccess2.setReg616(versionID);
			}

			MenuUtility.activateButton(thumbList.getCurrentChild(), data, false);
			jumpToChapter();
		}
	}



	/**
	 * dubbedMode stays true while the episode is prepared and is cleared at the end. Nothing is
	 * played unless the episode is on the current disc.
	 */
	protected void playEpisode(String objFocus, boolean isAlphaProperty, boolean isDubbed,
			Object sender, Object data) {
		MenuUtility.dubbedMode = true;
		if (RegisterAccess2.isReg806())
		{
			RegisterAccess2.setReg815(RegisterAccess2.getReg808());

			if (MenuUtility.isInMenuState())
			{
				RegisterAccess2.setLong556(RegisterAccess2.getLong518());
			}
		}

		String prevEpisodeID = (String)PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY);

		String playEpisodeID = objFocus;
		EpisodeInfo eInf = PlaylistRegistry.getInstance().findTitle(playEpisodeID);

		
		boolean isPlayingSameEpisode = playEpisodeID.equals(prevEpisodeID);
		// The repeat case does not play again; it only dispatches a SlotPriority event.
		if (MenuUtility.isInMenuState()) {
			// same episode requested again: stay at the current place
			if(isPlayingSameEpisode && !RegisterAccess2.isReg806())
			{
				RegisterAccess2.setReg806(false);
				SlotPriority slotEvent  = new SlotPriority();
				PresentationManager.getInstance().dispatchUserEvent(presentation, slotEvent);
				return;
			}

			// new episode - set previous episode ID as the saved one
			PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.PREV_EPISODE_NAME_KEY, prevEpisodeID);
		}

		// TP is 3 only when isAlphaProperty is false and isDubbed is true; otherwise it is 0.
		int TP = 0;
		boolean isPlayAll = false;
		if (!isAlphaProperty)
		{
			isPlayAll = isDubbed;
			if (isPlayAll == false)
			{
				TP = 0;
			}
			else
			{
				TP = 3;
			}
		}
		
		if( eInf.isCurrentDisc())
		{
			// The registers are reset when getReg806 is set, when the stored type code differs
			// from this episode's, or when the stored TP differs, before the new TP is written.
			if (RegisterAccess2.isReg806() || RegisterAccess2.getReg808() != eInf.getTypeCode())
			{
				RegisterAccess2.resetRegisters();
			}
			
			if (RegisterAccess2.getReg807() != TP)
			{
				RegisterAccess2.resetRegisters();
			}
				
			
		
			RegisterAccess2.setReg807((byte)TP);
			RegisterAccess2.setReg806(false);

			// The current state is remembered as "previousState" only when leaving MAIN_FEATURE or
			// MAIN_MENU.
			String currentScreenID = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
			if (	("MAIN_FEATURE".equals(currentScreenID))
					|| ("MAIN_MENU".equals(currentScreenID))
				)
			{
				PlaybackStateMachine.getInstance().putSetting("previousState", currentScreenID);
			}
			
			MenuUtility.playFeature(eInf.getName(), sender, data,presentation, true, true);
			
		}
		
		MenuUtility.dubbedMode = false;
	}



	/**
	 * Choosing the version already chosen is ignored. A new choice only updates the indicators and
	 * visibility; registers change when a thumbnail is confirmed.
	 */
	public void moviesContainer_onOK(Object sender, Object data) {
		String objFocus = moviesContainer.getCurrentChild().getId();
		if (lastFeature.equals(objFocus)) return;
		lastFeature = objFocus;
		switchToFeature(lastFeature, true);
	}


	/**
	 * Any id not ending in "_R" takes the extended branch, and "_UR" does not end in "_R", so the
	 * two suffixes never match the same id.
	 */
	private void switchToFeature(String objFocus, boolean isSwapVisibility) {
		if (objFocus.endsWith(TheatricalSuffix)) {
			setIndicator((Button) TheatricalButton , true);
			setIndicator((Button) ExtendedButton , false);
			if (isSwapVisibility) {
				MenuUtility.hideButton((Button) ExtendedButton);
				MenuUtility.showButton((Button) TheatricalButton);
			}
			Byte selectedVersion = version_R;
		} else {
			setIndicator((Button) TheatricalButton , false);
			setIndicator((Button) ExtendedButton , true);
			if (isSwapVisibility) {
				MenuUtility.hideButton((Button)TheatricalButton);
				MenuUtility.showButton((Button)ExtendedButton);
			}
			Byte selectedVersion = version_UR;
		}
		SpriteRenderer.getInstance().redraw();
	}


	/**
	 * DOWN moves focus from the version row to the thumbnails, makes them pickable and brings the
	 * selector back.
	 */
	public void moviesContainer_onKeyPressed(Object sender, Object data) {
		if (data != null && (data instanceof KeyEvent) && ((KeyEvent)data).getKeyCode() == KeyEvent.VK_DOWN) {
			ActionEvents.fireSelect();
			presentation.setFocus(thumbList);
			thumbList.setPickable(true);
			showSelector();
			updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
		}

	}

	/**
	 * The mark is twice the selected index, worked out as in scene_thumbnail_onOK.
	 */
	private void jumpToChapter() {
		int pos =  java.util.Arrays.binarySearch(CutsConfig.defaultPlayback.timestamps, CutsConfig.defaultPlayback.timestamps[thumbList.getSelectedIndex()]);
		pos *= 2;
		if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")){															
			// The current rate is kept so the SlotPriority event can carry it, and a rate of 0
			// (paused) also triggers a BufferEvent so playback resumes after the skip.
			float rate = playbackController.getRate();

			MenuUtility.loopPlayback=false;
			SlotPriority signal = new SlotPriority();
			signal.slotIndex = pos;
			signal.rate = rate;
			playbackController.skipToMark(pos);
			PlaybackStateMachine.getInstance().putSetting("startMark", String.valueOf(pos));

			if (AppConfig.isOnPC) {
				playbackController.setRate(1);
			}

			PresentationManager.getInstance().dispatchUserEvent(presentation, signal);
			if (rate == 0) {
				BufferEvent resumePlayback = new BufferEvent();
				PresentationManager.getInstance().dispatchUserEvent(presentation, resumePlayback);
			}
		}
		else {
			// When not in the feature, the mark is stored for the feature to start from, and the
			// first scene also clears the saved time.
			PlaybackStateMachine.getInstance().putSetting("startMark", String.valueOf(pos));
			if (thumbList.getSelectedIndex() == 0) {
				RegisterAccess2.setLong518(0);
			}
			PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
		}


	}
	/**
	 * From the main menu the position is saved and the feature started. Anywhere else the media
	 * time is set directly and a SlotPriority event is dispatched.
	 */
	private void jumpToCursor(long pos){
		if("MAIN_MENU".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())){
			RegisterAccess2.setLong518(pos);
			PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
		} else {																				
			playbackController.setMediaTime(pos);

			SlotPriority signal = new SlotPriority();
			PresentationManager.getInstance().dispatchUserEvent(presentation, signal);
		}
	}

	private int getChapterFromBookmark(long bookmark) {
		return MenuUtility.getChapterFromMediaTime(bookmark);
	}

	/**
	 * The exit fades are started before the presentation is closed.
	 */
	private void close() {

		animateExit();
		PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().getCurrent(),null,false);
	}

	/**
	 * Any top-menu control whose id contains "sourceSelector" is taken out of the list and slid by
	 * -100 on its own, while the rest transition from the previously focused child to the scenes
	 * button. That button is "tm_scenes" or "fpu_Scenes" depending on the container id. The loop
	 * stops right after the removal, so the index shift caused by removing an item does not
	 * matter.
	 */
	private void animateExit() {
		ScreenTransitions.fadeAll(presentation.children, false);
		Container2 mainContainer = null;
		int startShift = -100;
		Widget restoreControl = null;
		Presentation topMenu = getTopMenuPresentation();
		if (topMenu != null) {
			mainContainer = ((SelectorMenu2)topMenu.getController()).getMainContainer();
			LinkedList controls = new LinkedList(mainContainer.getChildren()); 
			LinkedList itemsToSlide = new LinkedList(); 
			int size = controls.size();
			for (int i = 0; i < size; i++) {
				Widget control = (Widget)controls.get(i);
				if (control.getId().indexOf("sourceSelector") != -1) {
					controls.remove(i);
					itemsToSlide.add(control);
					break;
				}
			}
			if(mainContainer.getId().equals("MainMenuContainer")) {
				restoreControl = topMenu.getControl("tm_scenes");
			}
			else if(mainContainer.getId().equals("PopupContainer")) {
				restoreControl = topMenu.getControl("fpu_Scenes");	
			}
			// Focus, selector position and selected child are restored while rendering is
			// suspended, and resumeAndRedraw then shows them together.
			SpriteRenderer.getInstance().suspend();
			mainContainer.setVisible(true);
			topMenu.setFocus(mainContainer);
			Widget focused = mainContainer.getCurrentChild();
			((SelectorMenu2)topMenu.getController()).updateSelectorLocation(true, restoreControl);
			if (restoreControl != null) {
				mainContainer.selectChild(restoreControl);
			}			
			SpriteRenderer.getInstance().resumeAndRedraw();

			ScreenTransitions.transitionBetween(controls, focused, restoreControl, 300, MenuUtility.getUhdAlpha());
			if(itemsToSlide.size() > 0){
				ScreenTransitions.moveListX(itemsToSlide, startShift);
			}
		}
	}
	
	private void updateUI(long lEpoch) {
		
	}
	
	/**
	 * Returns the focused widget when it is a Container2, else null, so callers depending on it
	 * need a container to hold focus.
	 */
	protected Container2 getMainContainer()
	{
		Widget focusedControlSelectedInPresentation = presentation.getFocused();
		if (focusedControlSelectedInPresentation instanceof Container2)
		{
			return (Container2)focusedControlSelectedInPresentation;
		}

		return null;
	}


}
