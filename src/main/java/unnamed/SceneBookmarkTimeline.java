/*
 * Drives a scene timeline menu with two focusable rows: a pager of chapter thumbnails whose start
 * times come from CutsConfig.defaultPlayback.timestamps, and a row of bookmark arrows built from
 * the MarkStore list for this version ID. Selection changes in either row go through updateUI,
 * which moves the progress bar, the time marker and the time text to the chosen time. A bookmark
 * selection also re-selects the thumbnail of the chapter holding it. Up, down, yellow and red keys
 * move focus between the rows, close the menu or delete a bookmark, and OK jumps playback.
 * Bookmark lookups index bookmarksList with the queue's selected index, so both rely on sharing
 * one order.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SceneBookmarkTimeline
    extends SelectorMenu3 {

    /*UI Controls*/
    private ProgressBarControl bar;
    /**
     * This is the same "markTime" control as currentTimeText. It is cast to Measurable to set its
     * text, while currentTimeText is used to position it.
     */
    private Measurable currentTimeControl;
    private Widget progressMark;

    protected static final long MEDIA_SECOND = 1000000000l;

    /**
     * index of current highlighted chapter in chapters list
     */
    private int currentChapter = 0;
    /**
     * Captured at load before updateUI first moves the marker. It is the zero point that updateUI
     * adds the bar fraction to.
     */
    private int progressMarkInitialRelativeX = 0;

    /*player listener*/
    MediaEventHandler listener;

    private Sprite currentTimeText;
    private TransitionPager thumbList ;
    private Container2 bookmarks_queue;

    /**
     * The selector's X for thumbnail n is 142 + n * 102, plus the centering shift from
     * getSelectorShift.
     */
    private int mSelectorStart = 142;
    private int mSelectorStep = 102;

    /**
     * Read once at construction. It is the key for every MarkStore lookup in this class.
     */
    private Byte versionID = new Byte( RegisterAccess2.getReg616());

    private ArrayList bookmarksList;

    private Animation hControlAnimation;

    Presentation mTopMenuPresentation;

    /**
     * The bookmark marker last raised to Z order 5. It is lowered to 0 when a different marker
     * gets selected.
     */
    private Widget LastSelected;

    public void scenesTimeline_onInit(Object sender, Object event) {
        super.onInit(sender, event);
        
        MenuTransitions.hideListAgain(presentation.children);
        // Places the selector at thumbnail 0's slot. Load repositions it to the current chapter.
        initSelectorLocation(0);
    }

    private void initSelectorLocation(int position) {
        if (selector != null) {
            int targetX = getSelectorLocationForTargetControl(position);
            selector.setX(targetX);
        }
    }

    public void scenesTimeline_onKeyPressed(Object sender, Object event) {
        int kCode = ((KeyEvent) event).getKeyCode();
        // The codes are the java.awt.event.KeyEvent values: 37 and 39 are left/right, 38 is up and
        // 40 is down. Up and down show or hide the selector and redraw immediately.
        switch (kCode) {
            case 37:
            case 39:
                startHoldTimer(sender, event);
                break;
            case 38:
                showSelector();
                SpriteRenderer.getInstance().redraw();
                break;
            case 40:
                hideSelector();
                SpriteRenderer.getInstance().redraw();
                break;

        }
    }

	/**
	 * Overridden with no action. Down is handled instead by the row-specific key handlers below.
	 */
	protected void onPressDown() {
		// intentionally does nothing
	}

    public void scenesTimeline_onKeyReleased(Object sender, Object event) {
        super.onKeyReleased(sender, event);


    }

    private void updateSelectorLocation() {
        // Nothing is updated while the selector is hidden, for example while the bookmark row has
        // focus.
        if (selector == null || !(selector.isVisible()))
            return;
        Widget valueAsset = getSelectorTarget();
        if (valueAsset instanceof TransitionPager) {
            int thumbnailIndex = ((TransitionPager) valueAsset).getSelectedIndex();

            // A move of exactly one thumbnail animates. Any other jump is instant. For example, 3
            // to 4 slides, while 0 to 5 or a repeat of 4 jumps.
            boolean instant = Math.abs(thumbnailIndex - currentChapter) != 1;
            currentChapter = thumbnailIndex;

            int targetX = getSelectorLocationForTargetControl(currentChapter);
            ((SelectorSlideTransition) thumbList.getTransition()).setSelectorTargetX(targetX);
            ((SelectorSlideTransition) thumbList.getTransition()).setQuick(enableHoldAnimation);
            ((SelectorSlideTransition) thumbList.getTransition()).setInstant(instant);
        }
    }

    private int getSelectorLocationForTargetControl(int position) {
        // Example: with position 2 and a shift of 6, this gives 142 + 204 + 6 = 352.
        return mSelectorStart + position * mSelectorStep + getSelectorShift();

    }

    private Widget getSelectorTarget() {
        Widget selectorTarget = null;
        selectorTarget = presentation.getFocused();
        return selectorTarget;
    }

    private int getSelectorShift() {
        // -5000 marks the shift as not yet computed. It is computed once: a selector 90 wide gives
        // (102 - 90) / 2 = 6.
        if (selectorShift == -5000) {
            selectorShift = (mSelectorStep - selector.getWidth()) / 2;
        }
        return selectorShift;
    }


    public void scenesTimeline_onLoad(Object sender, Object event) {
        // initControls must run before the marker position is read and before addAllSavedMarks,
        // because addBk uses bar and bookmarks_queue.
        initialize();
        initControls();

        progressMarkInitialRelativeX = progressMark.getRelativeX();

        // The listener is reused across loads and attached to this presentation each time. onClose
        // detaches it and clears the field.
        if (listener == null) {
            listener = new MediaEventHandler("playbackListener");
        }
        listener.attach(presentation);

        addAllSavedMarks();

        // Without a yellow-key payload, the menu starts at chapter 0.
        currentChapter = getCurrentChapter(event);
        updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
        initSelectorLocation(currentChapter);
        presentation.setFocus(thumbList);
        thumbList.setPickable(true);
        thumbList.selectChild(thumbList.getChild(currentChapter));
        thumbList.getChild(currentChapter).setPickable(true);
        // updateUI runs both before and after the thumbnail selection. The selection change
        // handler may run in between and set the same chapter time.
        updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);

        // animation of reveal menu elements
        boolean commitAnimateHeader = true;

		// The selector starts hidden, and the intro transition decides whether to reveal it.
		hideSelector();
		boolean toCommitAnimationSelector = true;


        // if yellow key, check whether we have bookmarks
        if (event instanceof Attribute) {
            final Attribute attr = (Attribute) event;
            if (attr.payload instanceof String) {
                String payloadText = (String) attr.payload;

                // A yellow-key entry with at least one bookmark starts with the first bookmark
                // focused, and skips the header and selector intro animations.
                if ((payloadText.equalsIgnoreCase("Yellow")) &&
                        (bookmarksList != null) &&
                        (bookmarksList.size() > 0))
                {
					//no transition for selector
					toCommitAnimationSelector = false;
					//no transition for MenuHeader
					commitAnimateHeader = false; 
					
					presentation.setFocus(bookmarks_queue);
					bookmarks_queue.setPickable(true);
					int indexBookmark = 0;
					bookmarks_queue.selectChild(bookmarks_queue.getChild(indexBookmark));
					bookmarks_queue.getChild(indexBookmark).setPickable(true);
					updateUI((Long) bookmarksList.get(indexBookmark));
				
                }
            }
        }

        animateIntro(commitAnimateHeader, toCommitAnimationSelector);
    }

 	private Presentation getTopMenuPresentation() {
		// Cached after the first lookup, so later calls reuse that parent even if it is null again
		// later.
		if(mTopMenuPresentation==null) {
			mTopMenuPresentation = presentation.getParent();
		}
		return mTopMenuPresentation;
	}


    /**
     * Animation of entering this menu.
     */
    private void animateIntro(boolean commitAnimationHeader, boolean commitAnimationSelector) {

        Presentation parentPresentation = getTopMenuPresentation();

        if (parentPresentation != null) {

            BaseMenuControl parentMenu = (BaseMenuControl) parentPresentation.getController();
            // The parent's control list is copied so that adding "bg" does not change the parent's
            // own list.
            LinkedList parentControls = new LinkedList(parentMenu.getMainContainerControls());

            Widget bg = parentPresentation.getControl("bg");
            if (bg != null) {
                parentControls.add(bg);
            }

            if (parentPresentation != null) {
                // When the header animates, parent controls hide and slide. Otherwise they only
                // slide, with no offset. Both take 400.
                if(commitAnimationHeader) {
                	MenuTransitions.hideAndSlide(parentControls, 400);
                }
                else{
                	MenuTransitions.slideXNoOffset(parentControls, 400);
                }
              
            }
        }

		// This menu's own children are revealed. The selector takes part only when
		// commitAnimationSelector is true.
		MenuTransitions.replaceWithTransition(
			presentation.children,
			true,
			commitAnimationSelector,
			selector);
    }

    private void addAllSavedMarks() {
        // The list is fetched again here even though initialize already fetched it. This
        // assignment is what later handlers index into.
        bookmarksList = MarkStore.getInstance().getMarkList(versionID);
        if (bookmarksList == null) { // no bookmarks for this version
            return;
        }

        for (int i = 0; i < bookmarksList.size(); i++) {
        	// limit number of displayed bookmarks
        	if (i > 99)
				break;
            addBk(((Long) bookmarksList.get(i)).longValue());
        }

  		// On a reload, a marker remembered from earlier selection is raised to Z order 5 again.
  		if (LastSelected != null )
  			LastSelected.setZOrder(5);
    }

    private void initialize() {
        currentChapter = 0;
        // Resets the chapter so a reload does not start from the previous visit's chapter.
        bookmarksList = MarkStore.getInstance().getMarkList(versionID);
    }

    private void onClose(Object sender, Object event) {
        // The listener and startHoldTimer are nulled, so a repeat call from both unload and
        // deactivate skips them. holdTimerThread.stop still runs each time.
        if (listener != null) {
            listener.detach();
            listener = null;
        }
        // Stopping the timers and resetting lastKeyPressed to -1 happen under this object's lock,
        // so that code holding the same lock sees them together.
        synchronized (this) {
            holdTimerThread.stop();
            if (startHoldTimer != null) {
                startHoldTimer.stop();
                startHoldTimer = null;
            }
            lastKeyPressed = -1;
        }
    }

    public void scenesTimeline_onUnload(Object sender, Object event) {
        onClose(sender, event);
    }

    public void scenesTimeline_onDeactivate(Object sender, Object event) {
        onClose(sender, event);
    }


    /**
     * Detects whether yellow key has been pressed and returns the chapter to start from.
     * @param event
     * @return current chapter
     */
    private int getCurrentChapter(Object event) {
        Attribute attr = null;
        // Only an Attribute whose payload is the string "yellow" (any case) selects a chapter.
        // Every other event gives 0.
        if (event instanceof Attribute) {
            attr = (Attribute) event;
        }

        String payloadText = null;
        if (attr != null && attr.payload instanceof String) {
            payloadText = (String) attr.payload;
        }

        if (payloadText != null && payloadText.equalsIgnoreCase("yellow")) {
            // In the main feature, the chapter comes from the playback media time on PC, or from
            // the player registers otherwise. In any other state, it comes from the long stored by
            // RegisterAccess2.setLong518.
            if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())) {
                if (AppConfig.isOnPC) {
                    return getChapterFromMediaTime(playbackController.getMediaTime());
                }
                return PlayerRegisters.getInstance().getChapter(true);
            } else {
                int currentChapter = getChapterFromMediaTime(RegisterAccess2.getLong518());
                return currentChapter;
            }
        }
        return 0;
    }


    /*
     * Looks up the UI controls
     */
    protected void initControls() {

        thumbList = (TransitionPager) presentation.getControl("scene_thumbnail");

        bar = (ProgressBarControl) presentation.getControl("progressbar");
        progressMark = presentation.getControl("scenes_marker");
        currentTimeText = presentation.getControl("markTime");
        bookmarks_queue = (Container2) presentation.getControl("bookmark_queue");
        currentTimeControl = (Measurable) presentation.getControl("markTime");
        // The time text starts at zero until the first updateUI.
        currentTimeControl.setText(Utils.formatTime(new Long(0), false));

        // The selector is looked up only if the base class has not already set it. It is then
        // handed to the thumbnail pager's transition, which slides it.
        if (selector == null)
            selector = presentation.getControl("selector");
        ((SelectorSlideTransition) thumbList.getTransition()).setSelector(selector);
    }


    public void scene_thumbnail_onSelectionChange(Object sender, Object event) {
        // Moves the bar to the newly selected chapter's start, then moves the selector to follow
        // it.
        updateUI(CutsConfig.defaultPlayback.timestamps[thumbList.getSelectedIndex()]);
        updateSelectorLocation();
    }

    public void bookmark_queue_onSelectionChange(Object sender, Object event) {
        // The bookmark's time is read at the queue's selected index, so the marker order must
        // match bookmarksList.
        Long nct = (Long) bookmarksList.get(bookmarks_queue.getSelectedIndex());
		Widget currSel = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
		currSel.setZOrder(5);
		Logger.log("currsel "+currSel.getId());
		// Markers are compared by ID, so reselecting the same marker leaves its Z order raised.
		if (LastSelected != null && 
		     !LastSelected.getId().equals(currSel.getId()) ) {
		    LastSelected.setZOrder(0);	
			Logger.log("last sel "+LastSelected.getId());
		}

		LastSelected = currSel;

        // The thumbnail row follows the bookmark: it selects the chapter containing that
        // bookmark's time.
        currentChapter = getChapterFromBookmark(nct.longValue());
        thumbList.selectChild(thumbList.getChild(currentChapter));
    }



    private void addBk(long mark) {
        ImageSprite normal = SpriteFinder.getSprite("ss_bookmark_arrow_n");
        Sprite selected = SpriteFinder.getSprite("ss_bookmark_arrow_s");

        // The ID embeds the formatted mark time, and the size comes from the selected-state
        // sprite.
        Button item = new Button("bookmark_marker_" + Utils.formatTime(new Long(mark), false), selected.getWidth(), selected.getHeight(),normal,selected);


        // The arrow is centered horizontally on the mark's share of the bar and sits just above
        // it. Example: bar X 100, width 400, mark/startTime 0.25, item width 20 gives X = 100 +
        // (int)(100 - 10) = 190.
        item.setScreenLocation(bar.getX() + (int) ((double) mark / (double) CutsConfig.defaultPlayback.startTime * bar.getWidth() - item.getWidth() / 2),
                bar.getY() - item.getHeight());

        bookmarks_queue.addChild(item);
        // The marker is attached to the renderer explicitly because it is added after the
        // presentation has loaded.
        item.onAttach(SpriteRenderer.getInstance());

    }

    /*
     * Callback for enter Ok button
     */
    public void scene_thumbnail_onOK(Object sender, Object event) {
        jumpToChapter();
    }
    public void bookmark_queue_onOK(Object sender, Object event) {
    	Long nct = (Long) bookmarksList.get(bookmarks_queue.getSelectedIndex());
        // Playback jumps to the selected bookmark's exact time, not to a chapter start.
        jumpToCursor(nct.longValue());
    }

    public void scene_thumbnail_onKeyPressed(Object sender, Object event) {
        if (event != null && event instanceof KeyEvent) {
        	final int keyCode = ((KeyEvent) event).getKeyCode();
			// Down moves focus to the bookmark nearest the selected chapter and re-selects the
			// thumbnail of the chapter holding that bookmark. With no bookmarks, down closes the
			// menu instead.
			if (keyCode == 40) {
					ActionEvents.fireSelect();
					if ((bookmarksList != null) && (bookmarksList.size() > 0)) {
						currentChapter = thumbList.getSelectedIndex();
						presentation.setFocus(bookmarks_queue);
						bookmarks_queue.setPickable(true);
						int indexbookmark = selectNearestBK(currentChapter);
						bookmarks_queue.selectChild(bookmarks_queue.getChild(
								indexbookmark));
						bookmarks_queue.getChild(indexbookmark).setPickable(true);
						long ll = ((Long) bookmarksList.get(indexbookmark))
								.longValue();
						currentChapter = getChapterFromBookmark(ll);
						thumbList.selectChild(thumbList.getChild(currentChapter));
						updateUI(ll);
					} else {
						// if there are no bookmarks, close the menu
						close();

					}
			} else if (keyCode == KeyCodes.YELLOW_KEY) {
					// Yellow with bookmarks moves focus to the nearest bookmark, hides the
					// selector and leaves the thumbnail selection as it was.
					if ((bookmarksList != null) && (bookmarksList.size() > 0)) {
						currentChapter = thumbList.getSelectedIndex();
						presentation.setFocus(bookmarks_queue);
						bookmarks_queue.setPickable(true);
						int indexbookmark = selectNearestBK(currentChapter);
						bookmarks_queue.selectChild(bookmarks_queue
								.getChild(indexbookmark));
						bookmarks_queue.getChild(indexbookmark)
								.setPickable(true);
						updateUI(((Long) bookmarksList.get(indexbookmark))
								.longValue());
						hideSelector();
						SpriteRenderer.getInstance().redraw();
					} else {
						// Yellow without bookmarks re-selects the chapter now playing, using the
						// same sources as getCurrentChapter.
						if ("MAIN_FEATURE".equals(PlaybackStateMachine
								.getInstance().getCurrentState()
								.getStateName())) {
							if (AppConfig.isOnPC) {
								currentChapter = getChapterFromMediaTime(playbackController.getMediaTime());
							} else {
								currentChapter = PlayerRegisters.getInstance()
										.getChapter(true);
							}
						} else {
							currentChapter = getChapterFromMediaTime(RegisterAccess2
									.getLong518());
						}
						updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
						initSelectorLocation(currentChapter);
						presentation.setFocus(thumbList);
						thumbList.setPickable(true);
						thumbList.selectChild(thumbList
								.getChild(currentChapter));
						thumbList.getChild(currentChapter).setPickable(true);
						updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
						SpriteRenderer.getInstance().redraw();
					}
			}
		}
	}
    /*
     * Finds bookmark that is nearest to current location
     */
    private int selectNearestBK(int ncurrentchapter) {
        // Picks from bookmark times the one nearest the chapter's start time. The choice is
        // between the first later bookmark and the one just before it, and an equal distance goes
        // to the earlier one. Example: start 500 and bookmarks [100, 600, 900] give 600 - 500 =
        // 100 against 500 - 100 = 400, so index 1 is chosen. With no later bookmark, the last
        // index is returned.
        int sel = ncurrentchapter;
        long ncurrent = CutsConfig.defaultPlayback.timestamps[ncurrentchapter];
        // A single bookmark is always the answer, so the loop is skipped.
        if ( bookmarksList.size() == 1)
           return 0;

        for (int i = 0; i < bookmarksList.size(); i++) {
            Long ntemp2 = (Long) bookmarksList.get(i);

            if (ntemp2.longValue() > ncurrent) {
                //if i (bookmark index) is zero, it is the first bookmark, which is the nearest bookmark
                if ( i == 0 )
                  return 0;
                //compare the diff with the previous bookmark to find out the nearest bookmark
                 Long ntemp1 = (Long) bookmarksList.get(i-1);
                 if ( ( ntemp2.longValue() - ncurrent ) < ( ncurrent - ntemp1.longValue() ) ) {
                     sel = i;
                     return sel;
                   } else {
                     sel = i-1;
                     return sel;
                 }
            }
        }
        //no bookmark after the current location: return last bookmark index.
        sel = bookmarksList.size()-1;


        return sel;
    }

    /**
     * Skips to the selected chapter.
     */
    private void jumpToChapter() {
        // In the main feature, a SlotPriority user event is dispatched and playback skips to the
        // selected thumbnail's mark.
        if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) { // just jump to the mark
            SlotPriority priority = new SlotPriority();
            PresentationManager.getInstance().dispatchUserEvent(presentation, priority);

            playbackController.skipToMark(thumbList.getSelectedIndex());

        } else { // if current state not MF, launch the movie from the selected mark
			// Outside the main feature, the mark index is stored as a string setting for the main
			// feature to start from. Chapter 0 also zeroes register 518.
			PlaybackStateMachine.getInstance().putSetting(
				"startMark",
				new Integer(thumbList.getSelectedIndex()).toString());
            if (thumbList.getSelectedIndex() == 0) {
                RegisterAccess2.setLong518(0);
            }
            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
        }
    }

    private void jumpToCursor(long start) {
        // From the main menu, the time is stored in register 518 and the main feature is launched.
        // In any other state, media time is set directly.
        if ("MAIN_MENU".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())) {
            RegisterAccess2.setLong518(start);
            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
        } else {
            playbackController.setMediaTime(start);

            SlotPriority priority = new SlotPriority();
            PresentationManager.getInstance().dispatchUserEvent(presentation, priority);
        }
     }

    public void bookmark_queue_onKeyPressed(Object sender, Object event) {
        if (event != null && event instanceof KeyEvent) {
			final int keyCode = ((KeyEvent) event).getKeyCode();
			// Down closes the menu. Up returns focus to the thumbnail of the chapter holding the
			// selected bookmark, with the selector placed there.
			if (keyCode == 40) {
					ActionEvents.fireSelect();
					close();
			} else if (keyCode == 38) {
					ActionEvents.fireSelect();
					currentChapter = getChapterFromBookmark(((Long) bookmarksList.get(
							bookmarks_queue.getSelectedIndex())).longValue());
					thumbList.selectChild(thumbList.getChild(currentChapter));
					initSelectorLocation(currentChapter);
					presentation.setFocus(thumbList);
					thumbList.setPickable(true);
					updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
			} else if (keyCode == KeyCodes.RED_KEY) {
					ActionEvents.fireActivate();
					int index = bookmarks_queue.getSelectedIndex();
					// The time is removed from the list first. The queue still holds the marker,
					// so the same selected index still finds it.
					Long keyMark = (Long) bookmarksList.remove(index);
					TimestampInfo bkDel = new TimestampInfo();
					bkDel.setTimestamp(keyMark.longValue());
					Widget currSel = bookmarks_queue
							.getChild(bookmarks_queue.getSelectedIndex());
					currSel.setVisible(false);
					// Rendering is suspended while the marker is removed and a new selection is
					// made, then resumed with a redraw.
					SpriteRenderer.getInstance().suspend();
					bookmarks_queue.removeChild(currSel);
					if ((bookmarksList != null) && (bookmarksList.size() > 0)) {
						// After removal, the marker now at the same index is selected. If the
						// removed marker was last, the one before it is selected. For example,
						// removing index 2 of 3 selects index 1.
						if (index == bookmarksList.size()) {
							bookmarks_queue.selectChild(
									bookmarks_queue.getChild(index - 1));
						} else {
							bookmarks_queue.selectChild(
									bookmarks_queue.getChild(index));
						}
						bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex())
								.setSelected(true);
					} else {
						// When the last bookmark is deleted, focus and the selector return to the
						// thumbnail row.
						showSelector();
						presentation.setFocus(thumbList);
						thumbList.setPickable(true);
						updateUI(CutsConfig.defaultPlayback.timestamps[currentChapter]);
					}
					currSel.setVisible(false);
					currSel.onDetach(SpriteRenderer.getInstance());
					SpriteRenderer.getInstance().resumeAndRedraw();
					SpriteRenderer.getInstance().redraw();
					// The removed time goes out as a TimestampInfo user event to whatever handles
					// deletion.
					PresentationManager.getInstance().dispatchUserEvent(presentation,
							bkDel);
			}


        }
    }

    private int getChapterFromBookmark(long t) {
        return getChapterFromMediaTime(t);
    }

    private void close() {
        // The exit animation runs before the current presentation is closed.
        animateExit();
        PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().getCurrent(), null, false);
    }

    private void animateExit() {
        SpriteRenderer.getInstance().suspend();
    	// This menu's children fade out with rendering suspended, then are redrawn in one step.
    	MenuTransitions.fadeList(presentation.children, false);
        SpriteRenderer.getInstance().resumeAndRedraw();

        final Presentation parentPresentation = getTopMenuPresentation();

        if (parentPresentation != null) {
            final TopMenuController parentMenu = (TopMenuController) parentPresentation.getController();
            Container2 mainContainer = parentMenu.getMainContainer();
            LinkedList parentControls = new LinkedList(mainContainer.getChildren());
            List exception = new LinkedList();
            int size = parentControls.size();
            for (int i = 0; i < size; i++) {
                Widget component = (Widget) parentControls.get(i);
                // Only the first control whose ID contains "sourceSelector" is left out of the
                // move, so it stays where it is.
                if (component.getId().indexOf("sourceSelector") != -1) {
                    parentControls.remove(i);
                    exception.add(component);
                    break;
                }
            }
            Widget bg = parentPresentation.getControl("bg");
            if (bg != null) {
                parentControls.add(bg);
            }

            Widget control = null;
            // The button to reselect depends on the parent's container: "tm_scenes" for the main
            // menu, "fpu_Scenes" for the popup.
            if ( mainContainer.getId().equals("MainMenuContainer")) {
                control = parentPresentation.getControl("tm_scenes");
            }
            else if ( mainContainer.getId().equals("PopupContainer") ) {
                control = parentPresentation.getControl("fpu_Scenes");
            }

            mainContainer.setVisible(true);
            parentPresentation.setFocus(mainContainer);
            if ( control != null ) {
                mainContainer.selectChild(control);
            }

            // Every other parent control moves back over 400 while the selected button stays put.
            MenuTransitions.moveExcept(parentControls, control, 400);

        }
    }

    private int getChapterFromMediaTime(long t) {
        // Scans chapters from the last down to 1 and returns the first whose start time is no more
        // than 1001000064 after t. Otherwise it returns 0. Example: starts {0, 5e9, 9e9} and t =
        // 4.5e9: chapter 2 gives -4.5e9 (too early), and chapter 1 gives -0.5e9, so 1 is returned.
        for (int i = CutsConfig.defaultPlayback.timestamps.length - 1; i > 0; i--) {
            long diff = t - CutsConfig.defaultPlayback.timestamps[i];
            if (diff >= 1001000064l || diff >= -1001000064l) { // time passed
                return i;
            }
        }
        return 0;
    }

    private void updateUI(long time) {
        // The fraction is time divided by CutsConfig.defaultPlayback.startTime. Example: time 30
        // with divisor 120 gives 0.25.
        bar.setProgress((float) ((double) time / (double) CutsConfig.defaultPlayback.startTime));
        currentTimeControl.setText(Utils.formatTime(new Long(time), false));

        float posPercentYellowBar = (float) ((double) time / (double) CutsConfig.defaultPlayback.startTime);
        // With that 0.25 fraction and a bar 400 wide, the marker sits 100 to the right of its
        // initial relative X.
        progressMark.setX(progressMarkInitialRelativeX + (int) (posPercentYellowBar * bar.getWidth()));

        // align text in center.
        currentTimeText.setX(progressMark.getRelativeX() + ((progressMark.getWidth() - currentTimeText.getWidth()) / 2));
    }

    protected Container2 getMainContainer() {
        // Returns whichever row container has focus, or null when focus is on anything else.
        Widget curr = presentation.getFocused();
        if (curr instanceof Container2) {
            return (Container2) curr;
        }
        return null;
    }

}
