/*
 * Extends the first-tier menu controller with a feature-bonus container that holds extras buttons
 * and, when present, commentary and trivia on/off button pairs. Init reads the feature duration in
 * the MAIN_FEATURE state and binds the button pairs, syncing their indicator skins with
 * MenuUtility.isCommentaryOn() and RegisterAccess2.getReg814(). The load, focus, unfocus and fade
 * handlers show, fade or hide the container, arrows, header, back button and backgrounds according
 * to playback state and ProjectConfig flags. Left/right navigation moves focus between the main or
 * popup container and the feature-bonus container, and flips the selection inside the commentary
 * and trivia groups. The OK handlers change audio or trivia state and then start or return to the
 * feature, while the timer tick redraws timecode and progress from featureDuration.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * First tier menu controller with feature bonus, commentary and trivia controls.
 */
public class FeatureBonusMenu extends FirstTierMenuController
{
	/**
	 * Set to the formatted featureDuration during init. Its X position also bounds how far right
	 * updateFeatureInformation may move the current timecode.
	 */
	protected ImageControl duration = null;

	/**
	 * Filled by updateFeatureInformation and passed to the chapter indicator update during init.
	 */
	protected ProgressBarControl bar = null;

	/**
	 * Divisor for the progress ratio in updateFeatureInformation. Assigned only in
	 * firstTierMenu_onInit while the state is MAIN_FEATURE, so in other states it keeps its
	 * earlier value (0 if never set).
	 */
	protected long featureDuration;

	/**
	 * Looked up by playlist name at init. When it is found, its duration wins over the episode's.
	 */
	PlaylistTitle feature;

	EpisodeInfo episode;

	/**
	 * Null when the presentation has no "featureBonusContainer" control. Almost every handler
	 * branches on this, choosing between the bonus-container behaviour and the base class.
	 */
	Container2 featuredBonusContainer;

	/**
	 * Both backgrounds start hidden in initControls and may be set to null there by ProjectConfig
	 * rules, so later null checks skip them entirely.
	 */
	protected ImageControl sub_background;
	protected ImageControl fb_background;
	/**
	 * The fade currently running on sub_background. It is only replaced through
	 * StopSubBackgroundTransaction and AssignSubBackgroundTransaction, which lock on this.
	 */
	Transaction sub_background_transaction = null;

	/**
	 * Control ids of the commentary on and off buttons. eng_ACOM_ID is also matched against a
	 * button id with "_" appended in handleCommentaryButtonInBinge.
	 */
	protected String eng_ACOM_ID = "eng_ACOM_";
	protected String eng_ADLG_ID = "eng_ADLG_";

	/**
	 * Control ids of the trivia on and off buttons, looked up only when the trivia group exists.
	 */
	protected String trivia_On_ID = "TriviaFeature";
	protected String trivia_Off_ID = "TriviaOff";

	/**
	 * Each pair is assigned only when its group container is found on a non-UHD disc, and
	 * otherwise stays null.
	 */
	protected Button onBtn, offBtn, triviaOnBtn, triviaOffBtn;

	protected Container2 commentaryContainer;
	protected Container2 triviaContainer;

	/**
	 * Set true just before playIntroOrFeature is called from OK handlers. While it is true,
	 * onUnfocus skips the background and control fade-outs; onUnfocus then clears it, and init
	 * clears it too.
	 */
	protected boolean showingDiscTrackerMenu = false;

	/**
	 * Runs the base init first, so the base-class controls exist before the duration, chapter
	 * indicators and toggle buttons are wired here.
	 */
	public void firstTierMenu_onInit(Object target, Object data)
	{
		super.firstTierMenu_onInit(target, data);

		showingDiscTrackerMenu = false;

		PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();
		// Duration and chapter indicators are only read while the feature itself is playing. In
		// every other state featureDuration is left untouched.
		if (state.getStateName().equals("MAIN_FEATURE"))
		{
			//this is for the feature time current position (update feature time during music init)
			PlaylistInfo pl = MenuUtility.findUgForCurrentLang(state.getCurrentPLName());
			feature = TitleRegistry.getInstance().getByName(pl.getName());
			episode = PlaylistRegistry.getInstance().findTitle(pl.getName());
			// Uses the title registry entry if it exists, otherwise the episode found in the
			// playlist registry for the same name.
			featureDuration = feature != null ? feature.getDuration() : episode.getDuration();
			if (duration != null)
			{
				duration.setText(Utils.formatTime(new Long(featureDuration), false));
			}

			ImageControl chapterIndicators = (ImageControl)presentation.getControl("chapter_indicators");
			if (chapterIndicators != null)
			{
				MenuUtility.updateChapterIndicators(feature, episode, chapterIndicators, bar);
			}
		}

		// Commentary and trivia buttons are bound only on non-UHD discs. On UHD the containers and
		// buttons stay null, so every later toggle and skin update is skipped.
		if (!ProjectConfig.IS_UHD)
		{

			commentaryContainer = (Container2)presentation.getControl("playMovieButtonWithCommentary");
			triviaContainer = (Container2)presentation.getControl("playMovieButtonWithTrivia");

			if (commentaryContainer != null)
			{
				onBtn = (Button)presentation.getControl(eng_ACOM_ID);
				offBtn = (Button)presentation.getControl(eng_ADLG_ID);
				// The second argument false sets the indicators without animation, because the
				// menu is not yet on screen.
				initButtonSkins(MenuUtility.isCommentaryOn(), false);
			}

			if (triviaContainer != null)
			{
				triviaOnBtn = (Button)presentation.getControl(trivia_On_ID);
				triviaOffBtn = (Button)presentation.getControl(trivia_Off_ID);
				// Trivia counts as on whenever the register value is positive; for example, 1
				// means on and 0 means off.
				initTriviaButtonSkins(RegisterAccess2.getReg814() > 0, false);
			}
		}

		backButton = (Button)presentation.getControl("backButton");

		// Re-lays out the paged main container starting from its current child, so the visible
		// page contains the selected item.
		if (getMainContainer() != null)
		{
			if (mainMenuContainer instanceof TransitionPager)
			{
				ItemLayout currentLayout = ((TransitionPager)mainMenuContainer).getLayout();
				currentLayout.layoutFrom(mainMenuContainer.getDrawBounds(), mainMenuContainer.getCurrentChild());
			}
		}

	}

	//replace colour fill children with clear layers, or remove them during the main feature
	private void changeFromMultiLayer(Group me)
	{

		HashMap childMap = me.getChildMap();

		Iterator i = childMap.keySet().iterator();

		LinkedList toChange = new LinkedList();
		while (i.hasNext())
		{

			String key = (String)i.next();
			Object node = childMap.get(key);
			if (node instanceof ColorFill)
			{
				toChange.add(key);
			}

		}

		// The state is read once and applied to every ColorFill key. Outside the main feature each
		// fill becomes an AlphaLayer with the same size and position; during the feature it is
		// removed.
		PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();

		for (int h = 0; h < toChange.size(); h++)
		{
			String key = (String)toChange.get(h);
			ColorFill stub = (ColorFill)childMap.get(key);
			if (!state.getStateName().equals("MAIN_FEATURE"))
			{
				AlphaLayer e = new AlphaLayer(stub.getWidth(), stub.getHeight());
				e.setLocation(stub.getX(), stub.getY());
				me.replace(key, e);
			}
			else
			{
				me.remove2(key);
			}
		}

	}

	/**
	 * Only the hover and pressed images of Button children are converted, and only when those
	 * images are Groups. Normal images and non-button children are left as they are.
	 */
	private void changeColorLayersToClearLayers()
	{
		if (featuredBonusContainer != null)
		{
			LinkedList children = featuredBonusContainer.getChildren();
			for (int i = 0; i < children.size(); i++)
			{
				if (children.get(i) instanceof Button)
				{
					Button foo = (Button)children.get(i);
					if (foo != null)
					{
						if (foo.getHoverImage() instanceof Group)
						{
							changeFromMultiLayer((Group)foo.getHoverImage());
						}

						if (foo.getPressedImage() instanceof Group)
						{
							changeFromMultiLayer((Group)foo.getPressedImage());
						}
					}
				}
			}
		}
	}

	/**
	 * On a StreamTypeEvent, both toggle pairs are re-synced with the current audio and trivia
	 * state. They animate only when their group is the selected one. The base handler runs in
	 * every case.
	 */
	public void firstTierMenu_onUserEvent(Object target, Object data)
	{

		if (data instanceof StreamTypeEvent)
		{
			StreamTypeEvent sty = (StreamTypeEvent)data;
			if (featuredBonusContainer != null && commentaryContainer != null)
			{
				boolean isDlg = MenuUtility.isCommentaryOn();
				initButtonSkins(isDlg, commentaryContainer.isSelected());
			}

			if (featuredBonusContainer != null && triviaContainer != null)
			{
				boolean isOn = RegisterAccess2.getReg814() > 0;
				initTriviaButtonSkins(isOn, triviaContainer.isSelected());
			}
		}

		super.firstTierMenu_onUserEvent(target, data);
	}

	/**
	 * Redraws after the resync, so the new commentary indicator shows at once.
	 */
	public void firstTierMenu_onPrimaryAudioChange(Object target, Object data)
	{
		onPrimaryAudioChange(target, data);
		SpriteRenderer.getInstance().redraw();
	}

	/**
	 * Re-syncs only the commentary pair; trivia state is not touched by an audio change.
	 */
	public void onPrimaryAudioChange(Object target, Object data)
	{
		//initialize the commentary button skins for the custom menu
		if (featuredBonusContainer != null && commentaryContainer != null)
		{
			boolean isDlg = MenuUtility.isCommentaryOn();
			initButtonSkins(isDlg, commentaryContainer.isSelected());
		}
	}

	public void firstTierMenu_onLoad(Object target, Object data)
	{
		if (this.featuredBonusContainer != null)
		{
			// Color fill layers in the bonus buttons are converted only when the project flag asks
			// for it.
			if (ProjectConfig.REMOVE_COLOR_LAYERS_FROM_FIRSTTIER)
			{

				changeColorLayersToClearLayers();

			}
			showHideArrowsBasedonVisibleButtons(this.featuredBonusContainer);
			// The casts here expect a TransitionPager whose transition is a PageFlipTransition
			// whenever fb_background exists. The background fades with the pages and shows on the
			// first page only in menu state.
			if (this.fb_background != null)
			{
				((PageFlipTransition)((TransitionPager)this.featuredBonusContainer).getTransition())
						.setExtraItemToFade(this.fb_background);
				if (!MenuUtility.isInMenuState())
				{
					((PageFlipTransition)((TransitionPager)this.featuredBonusContainer).getTransition())
							.setShowExtraItemOnFirstPage(false);
				}
				else
				{
					((PageFlipTransition)((TransitionPager)this.featuredBonusContainer).getTransition())
							.setShowExtraItemOnFirstPage(true);
				}
			}
			if (getMainContainer() != null)
			{
				if (this.featuredBonusContainer instanceof TransitionPager)
				{
					ItemLayout currentLayout = ((TransitionPager)this.featuredBonusContainer).getLayout();
					currentLayout.layoutFrom(this.featuredBonusContainer.getDrawBounds(),
							this.featuredBonusContainer.getCurrentChild());
				}
			}
			// The transition is applied with the current child as both source and target, at load
			// time only.
			if (this.featuredBonusContainer instanceof TransitionPager)
			{
				if(((TransitionPager)this.featuredBonusContainer).getTransition() instanceof PageFlipTransition)
				{
					((TransitionPager)this.featuredBonusContainer).getTransition().applyTransition(
							this.featuredBonusContainer.getDrawBounds(),
							this.featuredBonusContainer.getCurrentChild(),
							this.featuredBonusContainer.getCurrentChild(),
							((TransitionPager)this.featuredBonusContainer).getLayout());
				}
				TransitionPager tp = (TransitionPager)this.featuredBonusContainer;
				// Wrapping is switched on only when the layout groups every control into one row.
				// With two or more rows, the existing wrapping setting stays.
				if (tp.getLayout() instanceof ControlRowModel)
				{
					ControlRowModel model = (ControlRowModel)tp.getLayout();
					ArrayList rows = model.groupIntoRows();
					if (rows != null && rows.size() == 1) tp.setWrapping(true);
				}
			}
		}
		else
		{
			// Without a bonus container, the sub background is hidden when the load data is an
			// Attribute whose category is EXTRAS_MENU. Any other category, or data that is not an
			// Attribute, leaves it visible.
			if (!MenuUtility.isInMenuState() && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS && !ProjectConfig.isBingeDesign)
			{
				// If there's no feature bonus container we hide the
				// background for the sub menu when the extras menu opens
				if (sub_background != null)
				{
					boolean visible = true;
					if (data instanceof Attribute)
					{
						visible = !((Attribute)data).category.equals(MenuNames.EXTRAS_MENU);
					}

					sub_background.setVisible(visible);
				}
			}
		}

		// The base onLoad always runs last, after the bonus-specific setup.
		super.firstTierMenu_onLoad(target, data);

	}

	/**
	 * Returns the feature bonus container, initializing the presentation if it has no children yet.
	 */
	public Container2 getFeatureBonusContainer()
	{
		if (featuredBonusContainer == null)
		{
			if (presentation.children.size()==0) presentation.init();
			featuredBonusContainer = (Container2)presentation.getControl("featureBonusContainer");
		}
		return featuredBonusContainer;
	}

	/*
	 * Hides the feature bonus controls when opened in the VAM state.
	 */
	protected void openFromParent(Object target, Object data)
	{
		if (featuredBonusContainer != null)
		{
			PlaybackStateMachine machine = PlaybackStateMachine.getInstance();
			PlaybackState2 state = machine.getCurrentState();
			// In the VAM state the bonus container, both backgrounds, the arrows, the extras
			// header and the back button are hidden before the base open runs.
			if ("VAM".equals(state.getStateName()))
			{
				featuredBonusContainer.setVisible(false);
				if (this.sub_background != null)
				{
					this.sub_background.setVisible(false);
				}
				if (this.fb_background != null)
				{
					this.fb_background.setVisible(false);
				}

				if (this.leftArrow != null)
				{
					this.leftArrow.setVisible(false);
				}
				if (this.rightArrow != null)
				{
					this.rightArrow.setVisible(false);
				}

				ImageControl headerLabel = (ImageControl)presentation.getControl("extrasHeader");
				if (headerLabel != null) headerLabel.setVisible(false);

				if (this.backButton != null)
				{
					this.backButton.setVisible(false);
				}
			}
		}
		super.openFromParent(target, data);
	}

	/**
	 * Builds the list of controls to fade in: the current container, the resume info if visible,
	 * and the bonus container with its arrows when it is visible outside VAM.
	 */
	protected void fadeMenu()
	{
		// Assemble the items to fade
		LinkedList itemsToFade = new LinkedList();
		// The current container is refreshed and made visible before fading, so the fade never
		// works on a hidden or outdated container.
		currentContainer = getCurrentContainer();
		currentContainer.setVisible(true);

		itemsToFade.add(getCurrentContainer());
		if (featureResumeInformation != null && featureResumeInformation.isVisible())
		{
			itemsToFade.add(featureResumeInformation);
		}

		if (ProjectConfig.IS_UHD && ProjectConfig.isPopupMode)
		{
			// In UHD popup mode, the pause/resume button visibility is first matched to the
			// player's current rate.
			adjustRatesButtonVisibility(MoviePlayer.getInstance().getRate(), true, true);

			if (!pauseButton.isVisible())
			{
				itemsToFade.remove(pauseButton);
			}
			else if (!resumeButton.isVisible())
			{
				itemsToFade.remove(resumeButton);
			}
		}

		PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();

		if (featuredBonusContainer != null && featuredBonusContainer.isVisible()
				&& !state.getStateName().equals("VAM"))
		{
			itemsToFade.add(featuredBonusContainer);
			if (rightArrow != null)
			{
				itemsToFade.add(rightArrow);
			}
			if (leftArrow != null)
			{
				itemsToFade.add(leftArrow);
			}
		}
		else
		{
			// Otherwise the whole bonus set is hidden, but only when all five fields are non-null
			// and the extrasHeader control exists. If any one is missing, none of them are hidden.
			if (featuredBonusContainer != null && fb_background != null && leftArrow != null && rightArrow != null
					&& backButton != null)
			{
				ImageControl header = (ImageControl)presentation.getControl("extrasHeader");
				if (header != null)
				{
					featuredBonusContainer.setVisible(false);
					fb_background.setVisible(false);
					leftArrow.setVisible(false);
					rightArrow.setVisible(false);
					backButton.setVisible(false);
					header.setVisible(false);
				}
			}
		}

		// The items are first marked as not shown. Then transitionFocus animates them toward the
		// selector using the UHD alpha from MenuUtility.
		ScreenTransitions.setAllShown(itemsToFade, false);

		// transitionFocus(items, animate, target, alpha)
		ScreenTransitions.transitionFocus(itemsToFade, true, selector, MenuUtility.getUhdAlpha());
	}

	/*
	 * Handles left/right navigation between the menu containers and the feature bonus container.
	 */
	public Widget navigateToControl(Widget currentControl, int eventCode)
	{
		boolean isTransitionPager = featuredBonusContainer instanceof TransitionPager;

		// If the right key was pressed
		if (eventCode == KeyEvent.VK_RIGHT && featuredBonusContainer != null)
		{
			// RIGHT on the main container's extras button jumps into the bonus container at its
			// first child. In binge design on the first tier menu, the extras button is hidden
			// instead of activated.
			if (mainMenuContainer.getId().equals(currentControl.getId()))
			{
				if (mainMenuContainer.getCurrentChild().getId().equals("tm_ExtrasButton"))
				{
					if (ProjectConfig.isBingeDesign && PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.FIRST_TIER_MENU))
					{
						MenuUtility.hideButton(mainMenuContainer.getCurrentChild());
					}
					else
					{
						MenuUtility.activateButton(mainMenuContainer.getCurrentChild(), null, false);
					}
					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
					return featuredBonusContainer.getChild(0);
				}
			}
			// The same jump from the popup container's extras button.
			if (featurePUContainer.getId().equals(currentControl.getId()))
			{
				if (featurePUContainer.getCurrentChild().getId().equals("fpu_ExtrasButton"))
				{
					if (ProjectConfig.isBingeDesign && PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.FIRST_TIER_MENU))
					{
						MenuUtility.hideButton(mainMenuContainer.getCurrentChild());
					}
					else
					{
						MenuUtility.activateButton(featurePUContainer.getCurrentChild(), null, false);
					}
					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
					return featuredBonusContainer.getChild(0);
				}
			}

			// Else if the feature bonus container is focused
			if (featuredBonusContainer.getId().equals(currentControl.getId()))
			{
				// if the commentary on button is selected
				if (commentaryContainer != null
						&& (featuredBonusContainer.getCurrentChild().getId().equals(commentaryContainer.getId())
						&& commentaryContainer.getChild(commentaryContainer.getSelectedIndex()).getId().equals(onBtn.getId())))
				{
					commentaryContainer.selectChild(offBtn);
					return commentaryContainer;
				}
				else if (triviaContainer != null
						&& (featuredBonusContainer.getCurrentChild().getId().equals(triviaContainer.getId())
						&& triviaContainer.getChild(triviaContainer.getSelectedIndex()).getId().equals(triviaOnBtn.getId())))
				{
					triviaContainer.selectChild(triviaOffBtn);
					return triviaContainer;
				}
				// otherwise, if the current control has a target
				else
				{
					// Otherwise, a child mapped to OPEN_MENU_GROUP opens the menu named in
					// mControlInfoMap for its id. There is no return here, so the base navigation
					// still runs afterwards.
					Widget currentChild = featuredBonusContainer.getChild(featuredBonusContainer.getSelectedIndex());

					//open the menu the control is mapped to
					if (mControlGroupsMap != null && currentChild != null)
					{
						String group = (String)mControlGroupsMap.get(currentChild.getId());

						if (group != null && group.equals("OPEN_MENU_GROUP"))
						{
							MenuUtility.openMenu((String)mControlInfoMap.get(currentChild.getId()), presentation,
									currentChild, null);
						}
					}
				}
			}
		}
		else if (eventCode == KeyEvent.VK_LEFT && featuredBonusContainer != null)
		{
			// LEFT on the main play button wraps into the bonus container. The play button is
			// hidden, extras is selected in the main container, and the first bonus child gets
			// focus.
			if (mainMenuContainer.getId().equals(currentControl.getId()))
			{
				if (mainMenuContainer.getCurrentChild().getId().equals("tm_PlayButton"))
				{
					MenuUtility.hideButton(presentation.getControl("tm_PlayButton"));

					Widget extras = presentation.getControl("tm_ExtrasButton");
					mainMenuContainer.selectChild(extras);

					presentation.setFocus(featuredBonusContainer);
					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
					return featuredBonusContainer.getChild(0);
				}
			}
			else if (featurePUContainer.getId().equals(currentControl.getId()))
			{
				Widget fpu_playButton = featurePUContainer.getCurrentChild();

				// The popup container wraps in the same way, from the top-menu button on non-UHD
				// or from any button whose id contains Resume or Pause on UHD.
				if (fpu_playButton.getId().equals("fpu_TopMenuButton") && !ProjectConfig.IS_UHD)
				{
					MenuUtility.hideButton(fpu_playButton);
					Widget extras = presentation.getControl("fpu_ExtrasButton");
					featurePUContainer.selectChild(extras);

					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
					return featuredBonusContainer.getChild(0);
				}
				else if (ProjectConfig.IS_UHD
						&& (fpu_playButton.getId().indexOf("Resume") > -1 || fpu_playButton.getId().indexOf("Pause") > -1))
				{
					MenuUtility.hideButton(fpu_playButton);
					Widget extras = presentation.getControl("fpu_ExtrasButton");
					featurePUContainer.selectChild(extras);

					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
					return featuredBonusContainer.getChild(0);
				}
			}

			// Else if the feature bonus container is focused
			if (currentControl.getId().equals(featuredBonusContainer.getId()))
			{

				// Inside the bonus container, LEFT on a toggle group moves from off to on,
				// mirroring the RIGHT case.
				if (commentaryContainer != null && (featuredBonusContainer.getCurrentChild().getId().equals(
						commentaryContainer.getId())
						&& commentaryContainer.getChild(commentaryContainer.getSelectedIndex()).getId().equals(offBtn.getId())))
				{
					commentaryContainer.selectChild(onBtn);
					return commentaryContainer;
				}
				else if (triviaContainer != null
						&& (featuredBonusContainer.getCurrentChild().getId().equals(triviaContainer.getId())
						&& triviaContainer.getChild(triviaContainer.getSelectedIndex()).getId().equals(triviaOffBtn.getId())))
				{
					triviaContainer.selectChild(triviaOnBtn);
					return triviaContainer;
				}

				// The back button is un-highlighted on non-UHD discs or with template 3.
				if (!ProjectConfig.IS_UHD || ProjectConfig.TEMPLATE_TYPE == 3)
				{
					if (backButton != null)
					{
						animateButton(backButton, false);
					}
				}

				// select the last visible and pickable control of the current container
				for (int i = getCurrentContainer().getChildren().size() - 1; i >= 0; i--)
				{

					if ((getCurrentContainer().getChild(i).isVisible()) && (getCurrentContainer().getChild(i).isPickable()))
					{

						// Rendering is suspended while the bonus container is paged back to its
						// first child with animation briefly on. resumeAndRedraw then shows the
						// final state in one frame.
						SpriteRenderer.getInstance().suspend();
						if (isTransitionPager)
						{
							((TransitionPager)featuredBonusContainer).setAnimateTransitions(true);
						}
						featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));

						if (isTransitionPager)
						{
							((TransitionPager)featuredBonusContainer).setAnimateTransitions(false);
						}

						presentation.setFocus(getCurrentContainer());
						getCurrentContainer().selectChild(getCurrentContainer().getChild(i));

						MenuUtility.showButton(getCurrentContainer().getChild(i));
						SpriteRenderer.getInstance().resumeAndRedraw();
						return getCurrentContainer().getChild(i);
					}
				}
			}
		}

		return super.navigateToControl(currentControl, eventCode);
	}

	protected void initControls()
	{
		super.initControls();

		// Looks up the timecode, duration, progress and bonus controls by id. Any of them may be
		// null when the presentation lacks it.
		featureTimecode = (ImageControl)presentation.getControl("currentTime");
		duration = (ImageControl)presentation.getControl("duration");
		bar = (ProgressBarControl)presentation.getControl("progress");
		featuredBonusContainer = (Container2)presentation.getControl("featureBonusContainer");

		// Both arrows start hidden and are only shown by later fades.
		rightArrow = presentation.getControl("right_Arrow");
		if (rightArrow != null)
		{
			rightArrow.setVisible(false);
		}
		leftArrow = presentation.getControl("left_Arrow");
		if (leftArrow != null)
		{
			leftArrow.setVisible(false);
		}

		sub_background = (ImageControl)presentation.getControl("sub_background");
		if (sub_background != null)
		{
			sub_background.setVisible(false);
		}
		fb_background = (ImageControl)presentation.getControl("fb_background");
		if (fb_background != null)
		{
			fb_background.setVisible(false);
		}
		// These ProjectConfig rules null out the backgrounds, so later handlers ignore them.
		// Outside menu state with a panel both are cleared; in menu state with sub videos they are
		// cleared unless it is a binge template without a bonus container.
		if (!MenuUtility.isInMenuState() && ProjectConfig.TOPMENU_VIDEO_HAS_PANEL)
		{
			sub_background = null;
			fb_background = null;
		}
		if (MenuUtility.isInMenuState() && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS)
		{
			if (!ProjectConfig.isBingeTemplate || featuredBonusContainer != null)
			{
				sub_background = null;
				fb_background = null;
			}
		}

		if (!MenuUtility.isInMenuState() && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS && ProjectConfig.isBingeDesign)
		{
			if (featuredBonusContainer != null)
			{
				// Only the first three bonus children have their thumbnails hidden.
				for (int i = 0; i < 3; i++)
				{
					hideThumbnails((Button)featuredBonusContainer.getChild(i));
				}
			}
		}
	}

	/**
	 * Expects each of the three images to be a Group whose first child is an ImageSprite. Setting
	 * scale 0 makes the thumbnail draw nothing while the button stays in place.
	 */
	protected void hideThumbnails(Button button)
	{
		if (button != null)
		{
			((ImageSprite)((Group)button.getNormalImage()).getChildren().get(0)).setScale(0);
			((ImageSprite)((Group)button.getHoverImage()).getChildren().get(0)).setScale(0);
			((ImageSprite)((Group)button.getPressedImage()).getChildren().get(0)).setScale(0);
		}
	}

	/**
	 * Hides the feature resume information in the main menu state;
	 * otherwise defers to the base class.
	 */
	public void initFeatureResumeInfoVisiblity()
	{
		PlaybackStateMachine machine = PlaybackStateMachine.getInstance();
		PlaybackState2 currentState = machine.getCurrentState();

		// In MAIN_MENU the resume info is both hidden and scaled to 0. Every other state uses the
		// base behaviour.
		if ("MAIN_MENU".equals(currentState.getStateName()))
		{
			if (featureResumeInformation != null)
			{
				featureResumeInformation.setVisible(false);
				featureResumeInformation.setScale(0f);
			}
		}
		else
		{
			super.initFeatureResumeInfoVisiblity();
		}
	}

	public void featureTimer_onTimerTick(Object target, Object data)
	{
		// Delegate to the main updater
		if (onloadComplete)
		{
			updateFeatureInformation(false, 0);
			SpriteRenderer.getInstance().redraw();
		}
	}

	/**
	 * Updates the video time code and the progress
	 * bar on the menus.
	 */
	public void updateFeatureInformation(boolean forceUpdate, int time)
	{
		// The whole update is skipped when the presentation has no currentTime control.
		if (featureTimecode != null)
		{
			float progress = 0;

			// Get the current movie position
			long mediaTime = playbackController.getMediaTime();

			// Format the time
			String timecode = Utils.formatTime(mediaTime, false);
			featureTimecode.setText(timecode);

			// Calculate the progress
			progress = (float)((double)mediaTime / featureDuration);

			// Maps progress to a pixel x on the bar. For example, 1800000 of 3600000 gives 0.5;
			// with filled width 400 and relative x 100, the position is 0.5*400+100 = 300.
			int processBarPosition = (int)(progress * bar.getFilledWidth()) + bar.getRelativeX();

			//keep the time code from overlapping the resume message
			Sprite flocation = (Container2)presentation.getControl("featureResumeInformation");
			// The duration control's x relative to the featureResumeInformation container. This
			// needs both controls to exist.
			int resumeinfoLoc = this.duration.getX() - flocation.getX();

			// Three cases: a timecode that would reach the end limit is pinned there, a position
			// left of the bar start is pinned to the bar start, and any other position follows the
			// bar, all shifted by the configured offset.
			if (processBarPosition
					+ ProjectConfig.CURRENT_TIMECODE_XPOSOFFSET >= (resumeinfoLoc + ProjectConfig.CURRENT_TIMECODE_ENDOFFSET))
			{
				featureTimecode.setX(resumeinfoLoc + ProjectConfig.CURRENT_TIMECODE_ENDOFFSET);
			}
			else
			{
				if (processBarPosition < bar.getRelativeX())
				{
					featureTimecode.setX(bar.getRelativeX() + ProjectConfig.CURRENT_TIMECODE_XPOSOFFSET);
				}
				else
				{
					featureTimecode.setX(processBarPosition + ProjectConfig.CURRENT_TIMECODE_XPOSOFFSET);
				}
			}

			// Progress above 0.9999 is set to exactly 1, so rounding near the end still fills the
			// bar.
			if (progress > 0.9999)
			{
				bar.setProgress(1);
			}
			else
			{
				bar.setProgress(progress);
			}
		}
	}

	public void tm_ExtrasButton_onOK(Object target, Object data)
	{
		// With a bonus container, OK on extras activates the main container and moves focus to the
		// first bonus child instead of running the base extras action.
		if (featuredBonusContainer != null)
		{
			MenuUtility.activateButton((Widget)getMainContainer(), null, false);
			presentation.setFocus(featuredBonusContainer);
			featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
		}
		else
		{
			super.tm_ExtrasButton_onOK(target, data);
		}
	}

	public void fpu_ExtrasButton_onOK(Object target, Object data)
	{
		// The popup extras button shares the top-menu extras behaviour.
		tm_ExtrasButton_onOK(target, data);
	}

	protected void openDraw(Object target, Object data, Container2 container)
	{
		String targetRef = "";
		// The remembered selection for this presentation id. Without it, or without a bonus
		// container, the base openDraw runs.
		String whereToGo = (String)MenuUtility.menuSelectionMap.get(presentation.getId());

		if (whereToGo != null && featuredBonusContainer != null)
		{
			featuredBonusContainer.setVisible(true);

			Widget whereToGoElem = presentation.getControl(whereToGo);
			if (whereToGoElem != null)
			{
				Widget dubPickedControl = null;

				// When commentary is on, the target is the group holding the eng_ACOM_ button. If
				// that lookup throws, the control with id "eng_ACOM" is used instead.
				if (MenuUtility.isCommentaryOn())
				{
					try
					{
						//the group that holds the commentary button
						dubPickedControl = (Widget)this.presentation.getControl("eng_ACOM_").getParent();
					}
					catch (Exception e)
					{
						dubPickedControl = this.presentation.getControl("eng_ACOM");
					}
				}

				// Case 1: the remembered control is outside the bonus container, the menu state is
				// active and commentary is on. The remembered control is dimmed in its container
				// and focus goes to the commentary group.
				if (!(((Widget)whereToGoElem.getParent()).getId().equals(featuredBonusContainer.getId()))
						&& ((featuredBonusContainer != null && MenuUtility.isInMenuState()))
						&& (MenuUtility.isCommentaryOn() && dubPickedControl != null))
				{

					getCurrentContainer().selectChild(whereToGoElem);
					MenuUtility.dimButton(whereToGoElem);

					presentation.setFocus(featuredBonusContainer);

					featuredBonusContainer.selectChild(dubPickedControl);
				}
				else if ((((Widget)whereToGoElem.getParent()).getId().equals(featuredBonusContainer.getId())))
				{
					Button selection = null;

					if (MenuUtility.isInMenuState())
					{
						selection = (Button)presentation.getControl(ProjectConfig.fpu_ExtrasButtonID);
					}
					else
					{
						selection = (Button)presentation.getControl(ProjectConfig.tm_ExtrasButtonID);
					}

					//manually set feature bonus selection control
					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(whereToGoElem);
				}
				else if (whereToGo.equals(ProjectConfig.tm_ExtrasButtonID))
				{
					Button selection = null;
					selection = (Button)presentation.getControl(ProjectConfig.tm_ExtrasButtonID);

					//manually set feature bonus selection control
					if (selection != null)
					{
						getCurrentContainer().selectChild(selection);

						MenuUtility.dimButton(selection);
					}

					presentation.setFocus(featuredBonusContainer);
					featuredBonusContainer.selectChild(featuredBonusContainer.getChild(0));
				}
				else
				{
					super.openDraw(target, data, container);
				}

			}
		}
		else
		{
			super.openDraw(target, data, container);
		}

	}

	public void firstTierMenu_onFocus(Object source, Object data)
	{

		// On 3D discs with a hidden main container, its buttons are hidden one by one, so they
		// cannot show through later fades.
		if (ProjectConfig.IS_3D_DISC)
		{
			if (this.getMainContainer() != null && !this.getMainContainer().isVisible())
			{
				for (int i = 0; i < getMainContainerControls().size(); i++)
				{
					Sprite child = this.getMainContainer().getChild(i);
					if (child instanceof Button)
					{
						child.setVisible(false);
					}
				}
				SpriteRenderer.getInstance().redraw();
			}
		}

		//If the first tier menu has a background fade it in
		LinkedList items;
		if (sub_background != null)
		{
			if (ProjectConfig.TOPMENU_HAS_SUB_VIDEOS
					|| ((featuredBonusContainer == null) && ProjectConfig.isBingeTemplate))
			{
				// Any earlier sub background fade is stopped before a new one is built, so two
				// fades never run on it at once. The direction argument is false in binge design.
				StopSubBackgroundTransaction();

				items = new LinkedList();
				sub_background.setVisible(true);
				items.add(sub_background);

				AssignSubBackgroundTransaction(ScreenTransitions.buildFadeSet(items, !ProjectConfig.isBingeDesign, 0.4f, false));

			}
		}
		// Set as visible if the control group exists
		if (featuredBonusContainer != null)
		{
			items = new LinkedList();
			items.add(featuredBonusContainer);

			if (leftArrow != null)
			{
				items.add(leftArrow);
			}

			if (rightArrow != null)
			{
				items.add(rightArrow);
			}

			ImageControl headerLabel = (ImageControl)presentation.getControl("extrasHeader");
			if (headerLabel != null)
			{
				items.add(headerLabel);
			}

			if (backButton != null)
			{
				items.add(backButton);
			}

			if (items.size() > 0)
			{
				ScreenTransitions.fadeAll(items, true);
			}

			if (featuredBonusContainer.isSelected())
			{
				MenuUtility.showButton(featuredBonusContainer.getCurrentChild());
			}
			else
			{
				MenuUtility.showButton(getMainContainer().getChild(getMainContainer().getSelectedIndex()));
			}

		}
		else
		{
			// Without a bonus container, the rate buttons are synced and the base focus handler
			// does the rest.
			adjustRatesButtonVisibility(MoviePlayer.getInstance().getRate(), true, true);

			super.firstTierMenu_onFocus(source, data);
		}
	}

	public void firstTierMenu_onUnfocus(Object target, Object data)
	{

		if (sub_background != null)
		{
			if (ProjectConfig.TOPMENU_HAS_SUB_VIDEOS
					|| ((featuredBonusContainer == null) && ProjectConfig.isBingeTemplate))
			{
				// Unfocusing toward the disc tracker menu counts as going back to VAM, and then
				// the sub background is left as it is.
				boolean isBackToVAM = (data instanceof Attribute)
						&& MenuNames.DISC_TRACKER_MENU.equals(((Attribute)data).category);

				if (!showingDiscTrackerMenu && !isBackToVAM)
				{

					StopSubBackgroundTransaction();

					LinkedList items = new LinkedList();

					boolean fadeIn = true;
					// The background fades out when the next menu is EXTRAS_MENU or has
					// "extrasmenu" in its category, ignoring case. For example, "ExtrasMenu2"
					// gives fadeIn false. In binge design, or for data that is not an Attribute,
					// it always fades in.
					if (data instanceof Attribute && !ProjectConfig.isBingeDesign)
					{
						Attribute attribute = (Attribute)data;
						fadeIn = !MenuNames.EXTRAS_MENU.equals(attribute.category)
								&& (attribute.category.toLowerCase().indexOf("extrasmenu") < 0);

						if (fadeIn)
						{
							sub_background.setVisible(true);
						}
					}
					else
					{
						sub_background.setVisible(true);
					}

					items.add(sub_background);

					AssignSubBackgroundTransaction(ScreenTransitions.buildFadeSet(items, fadeIn, 0.4f, false));
				}
			}
		}

		// When heading to the disc tracker on a 3D disc, the main container buttons are hidden.
		if (ProjectConfig.IS_3D_DISC && this.showingDiscTrackerMenu)
		{
			for (int i = 0; i < getMainContainerControls().size(); i++)
			{
				Sprite child = this.getMainContainer().getChild(i);
				if (child instanceof Button)
				{
					child.setVisible(false);
				}
			}
		}

		// Template 3 hides the selected button of the main container, or of the popup container in
		// menu state. Any exception from that call is ignored.
		if (ProjectConfig.TEMPLATE_TYPE == 3)
		{
			Container2 playmode = this.mainMenuContainer;
			if (MenuUtility.isInMenuState())
			{
				playmode = this.featurePUContainer;
			}

			if (playmode != null)
			{
				try
				{
					MenuUtility.hideButton(playmode.getCurrentChild());
				}
				catch (Exception e)
				{}
			}
		}

		//this check prevents the logo being removed on unfocus when going to the disc tracker menu
		boolean isBingeUnfocusing = (data instanceof Attribute)
				&& MenuNames.DISC_TRACKER_MENU.equals(((Attribute)data).category);
		// Bonus controls and the logo fade out unless the disc tracker is being shown, either
		// through the flag or through a binge-design Attribute naming that menu.
		if (!showingDiscTrackerMenu
				&& !(ProjectConfig.isBingeDesign && isBingeUnfocusing))
		{
			LinkedList items = new LinkedList();
			if (featuredBonusContainer != null)
			{
				items.add(featuredBonusContainer);

				if (leftArrow != null)
				{
					items.add(leftArrow);
				}
				if (rightArrow != null)
				{
					items.add(rightArrow);
				}

				ImageControl headerLabel = (ImageControl)presentation.getControl("extrasHeader");
				if (headerLabel != null)
				{
					items.add(headerLabel);
				}

				if (backButton != null)
				{
					items.add(backButton);
				}
			}

			//remove the logo if it exists
			if (tm_Graphic != null)
			{
				items.add(tm_Graphic);
			}
			if (leftArrow != null)
			{
				items.add(leftArrow);
			}
			if (rightArrow != null)
			{
				items.add(rightArrow);
			}

			if (items.size() > 0)
			{
				ScreenTransitions.fadeAll(items, false);
			}
		}

		// The flag is used once per unfocus and cleared for the next transition.
		showingDiscTrackerMenu = false;
	}

	private void StopSubBackgroundTransaction()
	{
		// Stopping and clearing happen under the same lock as assignment, so a stop never clears a
		// fade assigned at the same time.
		synchronized (this)
		{
			if (this.sub_background_transaction != null)
			{
				this.sub_background_transaction.stop();
				this.sub_background_transaction = null;
			}
		}
	}

	private void AssignSubBackgroundTransaction(Transaction set)
	{
		synchronized (this)
		{
			// A null set leaves the field unchanged; after StopSubBackgroundTransaction, that
			// means it stays null.
			if (set != null)
			{
				this.sub_background_transaction = set;
			}
		}
	}

	public void firstTierMenu_onKeyPressed(Object target, Object data)
	{
		KeyEvent key = (KeyEvent)data;
		int keyCode = key.getKeyCode();

		// While the bonus container has focus, RIGHT is never forwarded here, because
		// navigateToControl handles it. Other keys go to the base key handler only when the
		// presentation is focused.
		if (featuredBonusContainer != null
				&& presentation.getFocused().getId().equals(featuredBonusContainer.getId()))
		{
			if (keyCode != KeyEvent.VK_RIGHT && presentation.isFocused())
			{
				super.onKeyPressed(target, data, featuredBonusContainer);
			}
		}
		else
		{
			// When the main container's orientation is 1, LEFT from the VAM popup, added-value or
			// SD resume container goes to the key handler with the bonus container, and the base
			// first-tier handling is skipped.
			if (getMainContainer().getOrientation() == 1)
			{
				if (keyCode == KeyEvent.VK_LEFT
						&& ((vamPUContainer != null && currentContainer.getId().equals(vamPUContainer.getId()))
								|| (AddedValueContainerWithResume != null && currentContainer.getId()
										.equals(AddedValueContainerWithResume.getId())) || (sdContainerWithResume != null
								&& currentContainer.getId().equals(sdContainerWithResume.getId()))))
				{
					super.onKeyPressed(target, data, featuredBonusContainer);
					return;
				}
			}

			if (presentation.isFocused())
			{
				super.firstTierMenu_onKeyPressed(target, data);
			}
		}

	}

	/**
	 * Called when OK is pressed on the preview button.
	 * Resets to the main menu and plays the preview.
	 */
	public void previewButton_onOK(Object target, Object data)
	{
		// Resets to the main menu before the preview plays.
		MenuUtility.resetToMainMenu();
		MenuUtility.playVamButton(target, data, this.presentation);
	}

	/**
	 * Called when the OK button is pressed for "Trivia On" button.
	 */
	public void TriviaFeature_1_onOK(Object target, Object data)
	{
		// Register 814 set to 1 is read elsewhere as trivia on. The skins and a redraw show the
		// change, and the 150 ms pause keeps it visible before playback starts, unless the feature
		// is already playing.
		RegisterAccess2.setReg814(1);
		initTriviaButtonSkins(true, false);

		SpriteRenderer.getInstance().redraw();

		Utils.sleep(150);

		PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
		if (!currentState.getStateName().equals("MAIN_FEATURE"))
		{
			MenuUtility.startMainFeature();
		}

	}

	/**
	 * Called when the OK button is pressed for "Trivia Off" button.
	 */
	public void TriviaOff_onOK(Object target, Object data)
	{
		// During the feature, turning trivia off closes the "gipMenu" presentation if it is open;
		// in any other state the feature is started.
		RegisterAccess2.setReg814(0);
		initTriviaButtonSkins(false, false);
		SpriteRenderer.getInstance().redraw();
		Utils.sleep(150);
		PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
		if (currentState.getStateName().equals("MAIN_FEATURE"))
		{
			Presentation closeThis = PresentationManager.getInstance().getPresentation("gipMenu");
			if (closeThis != null)
			{
				PresentationManager.getInstance()
						.closePresentation(closeThis, closeThis, data, false);
			}
		}
		else
		{
			MenuUtility.startMainFeature();
		}
	}

	public void playMovieButtonWithCommentary_onOK(Object target, Object data)
	{
		handleCommentaryButtonInBinge();
	}

	protected void handleCommentaryButtonInBinge()
	{
		handleCommentaryButtonInBinge(null);
	}

	protected void handleCommentaryButtonInBinge(Widget button)
	{
		// The commentary state is captured before any change and passed to selectAudioStream as
		// the previous state.
		boolean isdlgOn = MenuUtility.isCommentaryOn();

		Widget element = null;

		// With a commentary group, the button acted on is the group's selected child. Both buttons
		// are reset, and the skins are set to match whether that child is the on button.
		if (commentaryContainer != null)
		{
			element = commentaryContainer.getCurrentChild();

			MenuUtility.activateButtonDefault(onBtn, "default");
			MenuUtility.activateButtonDefault(offBtn, "default");
			initButtonSkins(element.getId().equals(eng_ACOM_ID), true);
		}
		else
		{
			element = button;
		}

		// Matches the on button either exactly or by its id plus "_". For example, an id of
		// "eng_ACOM" becomes "eng_ACOM_" and counts as the on button.
		if (element.getId().equals(eng_ACOM_ID)
				|| (new StringBuffer(String.valueOf(element.getId())).append("_").toString().equals(eng_ACOM_ID)))
		{
			MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, isdlgOn, element.getId(), null, offBtn);
		}
		else
		{
			// Any other button refreshes audio and posts an "audio" event to the presentation.
			MenuUtility.refreshAudio();
			MenuUtility.postEvent(presentation, "audio");
		}

		//dim the button thats just been activated
		MenuUtility.dimButton((Button)element);
		SpriteRenderer.getInstance().redraw();

		//sleep for a moment to simulate activation
		Utils.sleep(350);

		//and show the button again
		MenuUtility.showButton((Button)element);
		SpriteRenderer.getInstance().redraw();

		// Already in the main feature or commentary state, the audio switch is all that happens.
		if (MenuUtility.isInMainOrCommentaryState())
		{
			return;
		}

		MenuUtility.resetToMainMenu();

		// A nonzero long518 means playIntroOrFeature is used. The disc tracker flag is set first,
		// so the coming unfocus keeps the backgrounds.
		long lastpos = RegisterAccess2.getLong518();
		if (lastpos != 0)
		{
			showingDiscTrackerMenu = true;
			MenuUtility.playIntroOrFeature(this.presentation);
		}
		else
		{
			MenuUtility.startMainFeature();
		}
	}

	/**
	 * Selected true gives the on button the active indicator and the off button the inactive one;
	 * false swaps them. For example, selected=false means offBtn is active.
	 */
	protected void initButtonSkins(boolean selected, boolean animate)
	{
		Button controlOn, controlOff;
		controlOn = controlOff = null;

		//sync with dialogue state

		if (selected)
		{
			controlOn = onBtn;
			controlOff = offBtn;
		}
		else
		{
			controlOn = offBtn;
			controlOff = onBtn;
		}

		setIndicator(controlOn, true, animate);
		setIndicator(controlOff, false, animate);
	}

	/**
	 * Same swap logic as initButtonSkins, applied to the trivia pair.
	 */
	protected void initTriviaButtonSkins(boolean selected, boolean animate)
	{
		//sync with trivia state

		Button controlOn, controlOff;
		controlOn = controlOff = null;

		if (selected)
		{
			controlOn = triviaOnBtn;
			controlOff = triviaOffBtn;
		}
		else
		{
			controlOn = triviaOffBtn;
			controlOff = triviaOnBtn;
		}

		setIndicator(controlOn, true, animate);
		setIndicator(controlOff, false, animate);
	}

	//selects the activated button
	protected void selectActivatedButton(boolean selectFirst, boolean trivia)
	{
		if (!trivia)
		{
			if (selectFirst)
			{
				commentaryContainer.selectChild(onBtn);
			}
			else
			{
				commentaryContainer.selectChild(offBtn);
			}
		}
		else
		{
			if (selectFirst)
			{
				triviaContainer.selectChild(triviaOnBtn);
			}
			else
			{
				triviaContainer.selectChild(triviaOffBtn);
			}
		}
	}

	/**
	 * When the feature bonus container's selection moves to the commentary or
	 * trivia group, selects the button matching the current commentary/trivia state.
	 */
	public void featureBonusContainer_onSelectionChange(Object target, Object data)
	{
		// When selection moves onto a toggle group, the button matching the current state is
		// selected inside it, so LEFT and RIGHT toggle from the right starting point.
		if (featuredBonusContainer != null && commentaryContainer != null)
		{
			if (featuredBonusContainer.getCurrentChild().getId().equals(commentaryContainer.getId()))
			{
				selectActivatedButton(MenuUtility.isCommentaryOn(), false);
			}
		}

		if (featuredBonusContainer != null && triviaContainer != null)
		{
			if (featuredBonusContainer.getCurrentChild().getId().equals(triviaContainer.getId()))
			{
				selectActivatedButton(RegisterAccess2.getReg814() > 0, true);
			}
		}

	}

	public void vpu_ReturnToFilmButton_onOK(Object target, Object data)
	{
		// The button is activated and paused for 350 ms before leaving the menu.
		MenuUtility.activateButtonDefault((Widget)target, target);
		MenuUtility.sleep(350);

		//return to film
		if (ProjectConfig.TEMPLATE_TYPE == 3)
		{
			returnToEpisode(target, data);
		}
		else
		{

			// Without template 3, this is the same choice as the play button's fallback, but the
			// disc tracker flag is not set.
			if (!ProjectConfig.IS_UHD && RegisterAccess2.getLong518() != 0)
			{
				MenuUtility.playIntroOrFeature(this.presentation);
			}
			else
			{
				MenuUtility.startMainFeature();
			}
		}
	}

	public void tm_PlayButton_feature_onOK(Object target, Object data)
	{
		//support for the play version menu
		if (!ProjectConfig.featureVersionSet
				&& PresentationManager.getInstance().getPresentation(MenuNames.PLAY_VERSION_MENU) != null)
		{
			MenuUtility.dimButton((Widget)target);
			PresentationManager.getInstance().openPresentation(
					MenuNames.PLAY_VERSION_MENU,
					this.presentation,
					new Attribute(MenuNames.PLAY_VERSION_MENU, 1, null, null));

			if (ProjectConfig.hasFourthStateButtons)
			{
				MenuUtility.activateButtonTimed((Widget)target, data, true, false, 350);
			}
		}
		else if (PresentationManager.getInstance().getPresentation(MenuNames.PLAY_MOVIE_MENU) != null)
		{
			MenuUtility.openMenu(MenuNames.PLAY_MOVIE_MENU, this.presentation, target, data);
		}
		else
		{
			MenuUtility.activateButtonDefault((Widget)target, data);
			MenuUtility.sleep(350);
			// On non-UHD with a nonzero long518, the disc tracker path is taken and the flag is
			// set first. Otherwise the main feature starts.
			if (!ProjectConfig.IS_UHD && RegisterAccess2.getLong518() != 0)
			{
				showingDiscTrackerMenu = true;
				MenuUtility.playIntroOrFeature(this.presentation);
			}
			else
			{
				MenuUtility.startMainFeature();
			}

		}

	}

}
