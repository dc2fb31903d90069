/*
 * Drives a thumbnail gallery and slide show on top of a movie player, where each slide is a movie
 * mark found by adding the slide index to the active category's start mark. Key and OK handlers
 * switch among three views: the thumbnail grid in mainContainer, a single-slide view with arrow
 * buttons, and the slide show view with play, return and loop controls. Automatic playback is a
 * chain of one-shot timers: skipToMark restarts markReachedTimer, whose tick wakes any thread in
 * waitForMark and, while playing, starts slideTimer, whose tick calls goToNextSlide and so skips
 * again. Two more timers hide the category label and the slide show controls. initControls must
 * run on load before any handler, and state such as currentSlide, categoryStartIndex and
 * isSlideShowPlaying is shared by all handlers, with timer fields guarded by this and mark waiting
 * done on lock.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Methods named container_event are the slots bound to presentation events; each receives the
 * sending control and the event arguments, which are a KeyEvent for key handlers.
 */
public class SlideShowController extends PresentationControl
{
    // menu container which contains all other containers
    private Container2 mainContainer;
    // arrow container which contains left arrow and right arrow
    private Container2 arrowsContainers;
    // play container which contains play, pause, return, and loop controls
    private Container2 playContainer;
    // slide show container which contains all other controls
    private Container2 slideShowContainer;
    /**
     * Holds the speed gauge, whose child 1 is speedArrow; the selection handlers scale it to 1
     * when selected and 0.5 when not.
     */
    private Container2 gaugeContainer;
    // category label container
    private Container2 categoryContainer;
    /**
     * When true, goToNextSlide wraps from the last slide to the first; when false, automatic play
     * stops on the last slide. Reset to true on unload.
     */
    private boolean loop = true;
    // flag indicating if automatic slide show is active or not
    private boolean isSlideShowPlaying = false;
    /**
     * Index within currentThumbnailList and also within textContainer's children; the movie mark
     * for it is categoryStartIndex plus this value.
     */
    private int currentSlide = 0;
    /**
     * Only the backward wrap in goToPreviousSlide uses this fixed count; forward stepping and the
     * arrow checks use the current thumbnail list's size.
     */
    private final int NUMBER_OF_SLIDES = 31;
    /**
     * Mark id of the first slide of the active category, taken from
     * ProjectConfig.categoryStartMark, or 0 when that list is null.
     */
    private int categoryStartIndex = 0;
    // timer that signals the requested movie mark has been reached
    private SlowTimerTask markReachedTimer;
    /**
     * Set only by showCategoryLabel, and only when a category container exists and there is more
     * than one category; onReturn saves it so the next load reopens this category.
     */
    protected int currentCategoryIndex = 0;
    private Button leftArrow;
    private Button rightArrow;
    private Button downArrow;
    private Button play;
    private Button returnBtn;
    private Button pause;
    private Button loopOff;
    private Button loopOn;
    private ImageControl speedArrow;
    /**
     * Entry count of ProjectConfig.categoryStartMark when categoryContainer exists, otherwise 1;
     * the red key switches categories only when this exceeds 1.
     */
    protected int numberofCategories = 1;
    /**
     * One TransitionPager per category, looked up as thumbslist_1, thumbslist_2 and so on;
     * position i holds category i.
     */
    private LinkedList thumbsListArray;
    /**
     * Thumbnail pager of the shown category; its child count bounds currentSlide in the arrow and
     * stepping logic.
     */
    private TransitionPager currentThumbnailList;

    // vertical distance the slide show controls move while hidden
    int moveSlideShowContainerDeltaY;
    /**
     * Caption pager rebuilt by initText for each category, one child per slide; it is left
     * untouched when mShowText is false.
     */
    private TransitionPager textContainer;
    /**
     * Milliseconds a manual skip sleeps before the arrows are recomputed.
     */
    private static final int SKIP_DELAY = 550;
    /**
     * Set by initText: true only when captions exist for the current category, and every caption
     * access checks it first.
     */
    private boolean mShowText = true;
    /**
     * Excluded from the slide-out movement of the hide timer; it is faded instead and rescaled to
     * 1 afterward.
     */
    Widget downButton;
    // slide rate timer variables
    private int rateIndex;
    private long timerDuration;
    /**
     * Five dwell times chosen per player profile; a higher index gives a shorter dwell.
     */
    private long[] timerDurations;
    // slides dwell time
    private SlowTimerTask timer;
    // category label hidding timer
    private SlowTimerTask categoryHideTimer;
    // slideShowContainer hidding timer
    private SlowTimerTask slideShowContainerHideTimer;
    /**
     * Monitor on which waitForMark blocks; onMarkReached and galleryMenu_onUnLoad call notifyAll
     * on it.
     */
    private Object lock = new Object();

    /**
     * Opens one slide from the grid: skips to its mark, blocks until the mark timer or unload
     * wakes the thread, then swaps the grid for the arrow view.
     */
    private void onOpenSlide(int slideNo)
    {
        this.currentSlide = slideNo;
        skipToMark(slideNo);
        // Blocks the calling thread until onMarkReached or galleryMenu_onUnLoad calls notifyAll on
        // lock.
        waitForMark();
        
        // show selected slide
        
        mainContainer.setVisible(false);
        if (categoryContainer != null)
        {
            categoryContainer.setVisible(false);
        }
        arrowsContainers.setVisible(true);
        // Each arrow is shown only where a neighbour exists, so slide 0 hides the left arrow and
        // the last thumbnail hides the right one.
        if (canShowLeftArrow())
        {
            leftArrow.setVisible(true);
        }
        else
        {
            leftArrow.setVisible(false);
        }
        if (canShowRightArrow())
        {
            rightArrow.setVisible(true);
        }
        else
        {
            rightArrow.setVisible(false);
        }
        if (mShowText)
        {
            // The caption child index equals the slide index, so the caption list needs an entry
            // for each slide of the category.
            textContainer.selectChild(textContainer
                    .getChild(currentSlide));
            textContainer.setVisible(true);
        }
        // Focus moves to the arrows so arrowsContainer_onKeyPressed receives the following keys.
        presentation.setFocus(arrowsContainers);
        // Opening a slide never starts playback, so only the play button stays visible.
        pause.setVisible(false);
        setLoopButtons();
        SpriteRenderer.getInstance().redraw();
    }

    /*
     * Handle arrows and stop buttons for slide show.
     * 
     * @param eventSender
     * Object that triggered the event
     * @param eventArgs
     * Event arguments
     */

    /**
     * Slots:
     * mainContainer.onKeyPressed
     */
    public void mainContainer_onKeyPressed(Object eventSender, Object eventArgs)
    {
        // Green opens the slide show view at the selected thumbnail without starting playback; red
        // moves to the next category.
        if (eventArgs instanceof KeyEvent)
        {
            int keyCode = (((KeyEvent) eventArgs).getKeyCode());
            if (keyCode == KeyCodes.GREEN_KEY)
            {
                onPlaySlideShow();
            }
            else if (keyCode == KeyCodes.RED_KEY)
            {
                if (numberofCategories > 1) // toggle category on Red push
                {
                    // Rendering is suspended so the intermediate state of the switch is never
                    // drawn; resumeAndRedraw paints the result once.
                    SpriteRenderer.getInstance().suspend();
                    // go to next category
                    updateCategoryGoToSlide(getNextCategoryIndex());
                    toggleCategory();
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }
        }
    }

    /**
     * Sets the start mark for the given category, skips to its first slide (mark
     * categoryStartIndex + 0) and sleeps SKIP_DELAY without waiting for the mark timer.
     */
    private void updateCategoryGoToSlide(int index)
    {
        updateCategoryStartIndex(index);
        skipToMark(0);
        Utils.sleep(SKIP_DELAY);
    }

    /**
     * Resets the outgoing list to its first thumbnail, then shows the next category at slide 0;
     * showCategory replaces currentThumbnailList and, through showCategoryLabel, updates
     * currentCategoryIndex.
     */
    private void toggleCategory()
    {
        int categoryIndex = getNextCategoryIndex();
        currentThumbnailList.selectChild(currentThumbnailList.getChild(0));
        showCategory(categoryIndex, 0);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Cycles through categories: with 3 categories, index 2 gives 3, which wraps to 0; with a
     * single category the result is always 0.
     */
    private int getNextCategoryIndex()
    {
        int catIndex = 0;
        catIndex = currentCategoryIndex + 1;
        if (catIndex >= numberofCategories)
        {
            catIndex = 0;
        }
        return catIndex;
    }
    /**
     * Leaves the gallery: hides the presentation, stores the current category for initControls to
     * read back on the next load, turns off auto advance and starts a jump to the title at
     * TITLES_OFFSET.
     */
    private void onReturn()
    {
        presentation.setVisible(false);
        SpriteRenderer.getInstance().redraw();
        RegisterAccess2.setReg813(currentCategoryIndex);
        MenuUtility.setAutoAdvance(false);
        TitleJumper.getInstance().startTitleJump(
                0 + ProjectConfig.TITLES_OFFSET,
                true);
    }

    /**
     * Switches from the grid to the slide show view at the selected thumbnail, skipping to its
     * mark without waiting; playback itself starts only through playButton_onOK.
     */
    private void onPlaySlideShow()
    {
        // currentSlide is read from the thumbnail selection, so callers coming from other views
        // select the wanted thumbnail first.
        currentSlide = currentThumbnailList.getSelectedIndex();
        skipToMark(currentSlide);
        mainContainer.setVisible(false);
        slideShowContainer.setVisible(true);
        playContainer.selectFirstVisible();
        presentation.setFocus(slideShowContainer);
        slideShowContainer.selectChild(playContainer);
        if (mShowText)
        {
            textContainer.selectChild(textContainer
                    .getChild(currentSlide));
            textContainer.setVisible(true);
        }
        pause.setVisible(false);
        setLoopButtons();
        SpriteRenderer.getInstance().redraw();
        // The category label, if shown, is hidden again 4 seconds later.
        startCategoryHideTimer();
    }

    /**
     * Replaces any pending hide countdown with a fresh one-shot 3000 ms timer whose tick runs
     * slideShowContainerHideTimer_onTimerTick.
     */
    private void startHideSlideShowContainerTimer()
    {
        synchronized (this)
        {
            stopHideSlideShowContainerTimer();
            // hide slide show container after 3 seconds
            slideShowContainerHideTimer = new SlowTimerTask(
                    "slideShowContainerHideTimer", 3000, 1, false);
            slideShowContainerHideTimer.schedule(presentation);
        }
    }
    /**
     * Restarts the countdown of an existing hide timer; with none pending it does nothing, so it
     * only extends a countdown begun by playButton_onOK.
     */
    protected void resetHideSlideShowContainerTimer()
    {
        synchronized (this)
        {
            if (slideShowContainerHideTimer != null)
            {
                slideShowContainerHideTimer.stop();
                slideShowContainerHideTimer.schedule(presentation);
            }
        }
    }
    /**
     * Clearing the field makes later resetHideSlideShowContainerTimer calls do nothing until a new
     * countdown is started.
     */
    private void stopHideSlideShowContainerTimer()
    {
        if (slideShowContainerHideTimer != null)
        {
            slideShowContainerHideTimer.stop();
            slideShowContainerHideTimer = null;
        }
    }
    /**
     * Only with more than one category is a label shown, so only then is a one-shot 4000 ms hide
     * timer started, replacing any pending one.
     */
    private void startCategoryHideTimer()
    {
        // start timer for hidding category label
        if (numberofCategories > 1)
        {
            stopCategoryHideTimer();
            categoryHideTimer = new SlowTimerTask("categoryHideTimer", 4000, 1,
                    false);
            categoryHideTimer.schedule(presentation);
        }
    }
    private void stopCategoryHideTimer()
    {
        if (categoryHideTimer != null)
        {
            categoryHideTimer.stop();
            categoryHideTimer = null;
        }
    }
    /*
     * Handle slide show arrows 'keyPressed' event
     * 
     * @param eventSender
     * Object that triggered the event
     * @param eventArgs
     * Event arguments
     */

    /**
     * Slots:
     * arrowsContainer.onKeyPressed
     */
    public void arrowsContainer_onKeyPressed(Object eventSender,
            Object eventArgs)
    {
        // Keys in the single-slide view: left and right step one slide, down returns to the grid
        // with the button animation, info returns without it, green opens the slide show view, red
        // changes category.
        if (eventArgs instanceof KeyEvent)
        {
            int keyCode = (((KeyEvent) eventArgs).getKeyCode());
            if (keyCode == KeyEvent.VK_LEFT)
            {
                onLeftPressed();
            }
            else if (keyCode == KeyEvent.VK_RIGHT)
            {
                onRightPressed();
            }
            else if (keyCode == KeyEvent.VK_DOWN)
            {
                onDownPressed();
            }
            else if (keyCode == KeyCodes.INFO_KEY)
            {
                onDownPressed(false);
            }
            else if (keyCode == KeyCodes.GREEN_KEY) // start slide show
            {
                // The label is shown now and hidden by the category timer that onPlaySlideShow
                // starts.
                showCategoryLabel(currentCategoryIndex);
                arrowsContainers.setVisible(false);
                // Aligns the thumbnail selection with currentSlide, because onPlaySlideShow reads
                // the slide from the selection.
                currentThumbnailList.selectChild(currentThumbnailList
                        .getChild(currentSlide));
                onPlaySlideShow();
            }
            else if (keyCode == KeyCodes.RED_KEY)
            {
                if (numberofCategories > 1) // toggle category on Red push
                {
                    SpriteRenderer.getInstance().suspend();
                    // Returns to the grid, switches to the next category at its first thumbnail,
                    // then reopens that slide, blocking in waitForMark until the mark is reached.
                    onDownPressed();
                    toggleCategory();
                    onOpenSlide(currentThumbnailList.getSelectedIndex());
                    showCategoryLabel(currentCategoryIndex);
                    SpriteRenderer.getInstance().resumeAndRedraw();
                    startCategoryHideTimer();
                }
            }
        }
    }

    /**
     * Slots:
     * gaugeContainer.onUnSelection
     */
    public void gaugeContainer_onUnSelection(Object eventSender,
            Object eventArgs)
    {
        ((Container2) eventSender).setScale(0.5f);
    }

    /**
     * Slots:
     * gaugeContainer.onSelection
     */
    public void gaugeContainer_onSelection(Object eventSender, Object eventArgs)
    {
        ((Container2) eventSender).setScale(1);
    }

    /**
     * Slots:
     * galleryMenu.onKeyPressed
     */
    public void galleryMenu_onKeyPressed(Object eventSender, Object eventArgs)
    {
        // Menu-level keys that matter while playback runs with the controls hidden: down, green or
        // info reveal and pause, red restarts playback in the next category, yellow leaves the
        // gallery.
        if (eventArgs instanceof KeyEvent)
        {
            int keyCode = (((KeyEvent) eventArgs).getKeyCode());
            if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyCodes.GREEN_KEY
                    || keyCode == KeyCodes.INFO_KEY)
            {
                if (!playContainer.isVisible() && isSlideShowPlaying)
                {
                    onDownPressedFromPlayContainer();
                }
            }
            else if (keyCode == KeyCodes.RED_KEY)
            {
                if (isSlideShowPlaying && !playContainer.isVisible()
                        && numberofCategories > 1) // toggle category on Red
                // push
                {
                    // Red while playing with hidden controls: reveal and pause, go to the grid,
                    // switch category, open slide 0 in the show view and resume playback.
                    SpriteRenderer.getInstance().suspend();
                    onDownPressedFromPlayContainer();
                    onDownPressed();
                    toggleCategory();
                    currentSlide = 0;
                    currentThumbnailList.selectChild(currentThumbnailList
                            .getChild(currentSlide));
                    onPlaySlideShow();
                    showCategoryLabel(currentCategoryIndex);
                    playButton_onOK(eventSender, eventArgs);
                    // Cancels the 3 second countdown started by playButton_onOK and hides the
                    // controls at once, so they stay hidden as before the switch.
                    stopHideSlideShowContainerTimer();
                    slideShowContainer.setVisible(false);
                    SpriteRenderer.getInstance().resumeAndRedraw();
                    startCategoryHideTimer();
                }
            }
            else if (keyCode == KeyCodes.YELLOW_KEY) // return
            {
                onReturn();
            }
        }
    }

    // slide rate change timer
    /**
     * Slots:
     * gaugeContainer.onKeyPressed
     */
    public void gaugeContainer_onKeyPressed(Object eventSender,
            Object eventArgs)
    {
        // Right shortens the dwell time up to index 4, left lengthens it down to index 0; outside
        // that range the key does nothing.
        if (eventArgs instanceof KeyEvent)
        {
            int keyCode = (((KeyEvent) eventArgs).getKeyCode());
            if (keyCode == KeyEvent.VK_RIGHT)
            {
                // check if we didn't reach the maximum rating yet
                if (rateIndex < 4)
                {
                    // Example outside profile 6: index 2 (4000 ms) becomes 3 (2000 ms) and the
                    // arrow moves 26 pixels right.
                    rateIndex++;
                    timerDuration = timerDurations[rateIndex];
                    speedArrow.translate(26, 0); // move the arrow to the right
                    if (isSlideShowPlaying)
                    {
                        // Restarting the timer applies the new duration at once, counting from
                        // zero for the current slide.
                        stopTimer();
                        startTimer();
                    }
                }
            }
            else if (keyCode == KeyEvent.VK_LEFT)
            {
                // check if we didn't reach the minimum rating yet
                if (rateIndex > 0)
                {
                    rateIndex--;
                    timerDuration = timerDurations[rateIndex];
                    speedArrow.translate(-26, 0); // move the arrow to the left
                    if (isSlideShowPlaying)
                    {
                        stopTimer();
                        startTimer();
                    }
                }
            }
        }
    }

    /*
     * Handle automatic slide show by play button
     * 
     * @param eventSender
     * Object that triggered the event
     * @param eventArgs
     * Event arguments
     */

    /**
     * Slots:
     * playButton.onOK
     */
    public void playButton_onOK(Object eventSender, Object eventArgs)
    {
        // Starts playback: the dwell timer runs for the current slide now, and later slides are
        // timed by onMarkReached after each skip.
        isSlideShowPlaying = true;
        play.setVisible(false);
        pause.setVisible(true);
        playContainer.selectChild(pause);
        SpriteRenderer.getInstance().redraw();
        startTimer();

        // play timer for slide show container
        startHideSlideShowContainerTimer();
    }

    /**
     * Replaces any pending slide timer with a one-shot timer of timerDuration, so at most one
     * dwell countdown is active.
     */
    private void startTimer()
    {
        synchronized (this)
        {
            stopTimer();
            timer = new SlowTimerTask("slideTimer", timerDuration, 1, false);
            Logger.logConsole("timerDuration = " + timerDuration);
            timer.schedule(presentation);
        }
    }

    /**
     * Profiles 2 and 6 wait PROFILE_2_DELAY and all other profiles PROFILE_1_DELAY; the previous
     * timer is expected to be stopped first, as skipToMark does.
     */
    private void startMarkReachedTimer()
    {
        if (!PlayerProfiles.isProfile2() && !PlayerProfiles.isProfile6())
        {
            markReachedTimer = new SlowTimerTask("markReachedTimer", ProjectConfig.PROFILE_1_DELAY, 1, false);
        }
        else
        {
            markReachedTimer = new SlowTimerTask("markReachedTimer", ProjectConfig.PROFILE_2_DELAY, 1, false);
        }
        markReachedTimer.schedule(presentation);
    }
    
    private void stopMarkReachedTimer()
    {
        synchronized (this)
        {
            if (markReachedTimer != null)
            {
                markReachedTimer.stop();
                markReachedTimer = null;
            }
        }
    }

    /**
     * Clearing timer lets slideTimer_onTimerTick ignore a tick that arrives after the stop.
     */
    private void stopTimer()
    {
        synchronized (this)
        {
            if (timer != null)
            {
                timer.stop();
                timer = null;
            }
        }
    }

    /*
     * Handle automatic slide show by pause button
     * 
     * @param eventSender
     * Object that triggered the event
     * @param eventArgs
     * Event arguments
     */

    /**
     * Slots:
     * pauseButton.onOK
     */
    public void pauseButton_onOK(Object eventSender, Object eventArgs)
    {
        // The mark timer keeps running, but with the flag cleared its tick no longer starts a
        // dwell timer.
        isSlideShowPlaying = false;
        stopTimer();

        // stop slide hide timer
        stopHideSlideShowContainerTimer();

        play.setVisible(true);
        pause.setVisible(false);
        playContainer.selectChild(play);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * This method is used to select the logical (default selectable control
     * within the parent. Returns current control if it is not a group.
     * 
     * @param currentControl
     * Current control to navigate on.
     * @param direction
     * Key code.
     * @return Next logical control based on the direction key and the current
     * control.
     */

    public Widget navigateToControl(Widget currentControl,
            int direction)
    {
        // Overrides only down from slideShowContainer: with the play bar current it stays on
        // slideShowContainer, with the gauge current it moves to the play bar and selects pause
        // while playing, else play.
        if (direction == KeyEvent.VK_DOWN)
        {
            // focus on play container
            if (currentControl.getId().equals(slideShowContainer.getId()))
            {
                if (currentControl instanceof Container2
                        && ((Container2) currentControl).getCurrentChild().getId()
                        .equals(playContainer.getId()))
                {
                    return slideShowContainer;
                }
                else if (((Container2) currentControl).getCurrentChild()
                        .getId().equals(gaugeContainer.getId()))
                {
                    if (isSlideShowPlaying) // select correct button on play
                    // container
                    {
                        playContainer.selectChild(pause);
                    }
                    else
                    {
                        playContainer.selectChild(play);
                    }
                    return playContainer;
                }
            }
        }
        // All other directions and controls use the inherited navigation.
        return super.navigateToControl(currentControl, direction);
    }
    /*
     * Handle automatic slide show by return button
     * 
     * @param eventSender
     * Object that triggered the event
     * @param eventArgs
     * Event arguments
     */

    /**
     * Slots:
     * returnButton.onOK
     */
    public void returnButton_onOK(Object eventSender, Object eventArgs)
    {
        // Restarts the current category from its first slide, keeping the play state: skip to mark
        // 0, update the caption, reselect play or pause and restart the dwell timer while playing.
        synchronized (this)
        {
            stopTimer();
            currentSlide = 0;
            skipToMark(currentSlide);
            if (mShowText)
            {
                textContainer.selectChild(textContainer
                        .getChild(currentSlide));
            }
            Utils.sleep(250);
            if (isSlideShowPlaying)
            {
                playContainer.selectChild(pause);
            }
            else
            {
                playContainer.selectChild(play);
            }
            SpriteRenderer.getInstance().redraw();
            if (isSlideShowPlaying)
            {
                // When the mark timer ticks, onMarkReached calls startTimer again, which replaces
                // this timer, so the dwell effectively counts from the mark.
                startTimer();
            }
        }
    }

    /**
     * Mark id is the category start plus the slide index; for example a start of 40 and slide 3
     * gives mark 43.
     */
    private void skipToMark(int slideNo)
    {
        Logger.logConsole("jump to mark> " + (categoryStartIndex + slideNo));

        int markId = (categoryStartIndex + slideNo);
        // Stopping before the skip and starting after keeps only one mark countdown pending.
        stopMarkReachedTimer();
        MoviePlayer.getInstance().skipToMark(markId);
        startMarkReachedTimer();
    }

    private void waitForMark()
    {
        synchronized (lock)
        {
            try
            {
                // An interrupt is printed and the method returns as if the mark had been reached.
                lock.wait();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Slots:
     * loopOffButton.onOK
     */
    public void loopOffButton_onOK(Object eventSender, Object eventArgs)
    {
        // Pressing the loop-off button turns looping on and selects loopOn, which sits in the same
        // place, so the next press toggles back.
        loop = true;
        loopOn.setVisible(true);
        loopOff.setVisible(false);
        playContainer.selectChild(loopOn);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Slots:
     * loopOnButton.onOK
     */
    public void loopOnButton_onOK(Object eventSender, Object eventArgs)
    {
        // Mirror of loopOffButton_onOK: turns looping off and selects loopOff in place of loopOn.
        loop = false;
        loopOn.setVisible(false);
        loopOff.setVisible(true);
        playContainer.selectChild(loopOff);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Slots:
     * playContainer.onKeyPressed
     */
    public void playContainer_onKeyPressed(Object eventSender, Object eventArgs)
    {
        // Down hides or reveals via onDownPressedFromPlayContainer; red switches category and
        // restarts at slide 0, resuming playback only if it was running.
        if (eventArgs instanceof KeyEvent)
        {
            int keyCode = (((KeyEvent) eventArgs).getKeyCode());
            if (keyCode == KeyEvent.VK_DOWN)
            {
                onDownPressedFromPlayContainer();
            }
            else if (keyCode == KeyCodes.RED_KEY)
            {
                if (numberofCategories > 1) // toggle category on Red push
                {
                    SpriteRenderer.getInstance().suspend();
                    // pause slide show
                    boolean isPlay = isSlideShowPlaying;
                    if (isSlideShowPlaying)
                    {
                        pauseButton_onOK(eventSender, eventArgs);
                    }
                    onDownPressed();
                    toggleCategory();
                    currentSlide = 0;
                    currentThumbnailList.selectChild(currentThumbnailList
                            .getChild(currentSlide));
                    onPlaySlideShow();
                    showCategoryLabel(currentCategoryIndex);
                    SpriteRenderer.getInstance().resumeAndRedraw();

                    // resume slide show
                    if (isPlay)
                    {
                        playButton_onOK(eventSender, eventArgs);
                    }
                    startCategoryHideTimer();
                }
            }
        }
    }

    /**
     * Does nothing on the last thumbnail, so the goToNextSlide call here never reaches its wrap or
     * stop branch.
     */
    private void onRightPressed()
    {
        if (currentSlide >= (currentThumbnailList.getChildren().size()) - 1)
        {
            return;
        }
        // animate button click
        rightArrow.setActivated(true);
        SpriteRenderer.getInstance().redraw();
        goToNextSlide();
        // The skip is not waited on; the sleep only delays the arrow update and the end of the
        // button animation.
        Utils.sleep(SKIP_DELAY);
        if (canShowLeftArrow())
        {
            leftArrow.setVisible(true);
        }
        else
        {
            leftArrow.setVisible(false);
        }
        if (canShowRightArrow())
        {
            rightArrow.setVisible(true);
        }
        else
        {
            rightArrow.setVisible(false);
        }
        rightArrow.setActivated(false);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * With 10 thumbnails, slide 9 returns false and slides 0 to 8 return true.
     */
    private boolean canShowRightArrow()
    {
        if (currentSlide >= (currentThumbnailList.getChildren().size()) - 1)
        {
            return false;
        }
        return true;
    }

    private boolean canShowLeftArrow()
    {
        if (currentSlide <= 0)
        {
            return false;
        }
        return true;
    }
    /**
     * Hides the right arrow on the last slide; otherwise it only clears the arrow's activated
     * state and leaves visibility as it is.
     */
    private void adjustArrowsVisiblity()
    {
        if (currentSlide >= (currentThumbnailList.getChildren().size()) - 1)
        {
            rightArrow.setVisible(false);
        }
        else
        {
            rightArrow.setActivated(false);
        }

        // diable right arrow if the last slide reached
        if (currentSlide >= (currentThumbnailList.getChildren().size()) - 1)
        {
            rightArrow.setVisible(false);
        }
        else
        {
            rightArrow.setActivated(false);
        }
    }

    /**
     * Steps forward within the current list; at the end it wraps to 0 with loop on, or with loop
     * off stops playback on the last slide. Called by the slide timer and the right arrow.
     */
    private void goToNextSlide()
    {
        if (currentSlide < (currentThumbnailList.getChildren().size()) - 1)
        {
            currentSlide++;
        }
        else
        {
            // go back to first slide
            if (!loop)
            {
                // Loop off at the end: reveal the controls, pause, focus the return button and
                // show the label; returning early means no skip happens.
                SpriteRenderer.getInstance().suspend();
                // stop automatic slide show after the last slide
                slideShowContainer.setVisible(true);
                pauseButton_onOK(null, null);
                setLoopButtons();
                slideShowContainer.selectChild(playContainer);
                playContainer.selectChild(returnBtn);
                presentation.setFocus(slideShowContainer);
                showCategoryLabel(currentCategoryIndex);
                SpriteRenderer.getInstance().resumeAndRedraw();
                startCategoryHideTimer();
                return;
            }
            else
            {
                currentSlide = 0;
            }
        }
        // Not waited on; while playing, the mark timer's tick starts the dwell timer for this
        // slide.
        skipToMark(currentSlide);
        if (mShowText)
        {
            textContainer.selectChild(textContainer
                    .getChild(currentSlide));
        }
    }

    /**
     * Mirror of onRightPressed: nothing on slide 0, otherwise step back and recompute both arrows.
     */
    private void onLeftPressed()
    {
        if (currentSlide <= 0)
        {
            return;
        }
        // animate button click
        leftArrow.setActivated(true);
        SpriteRenderer.getInstance().redraw();
        goToPreviousSlide();
        Utils.sleep(SKIP_DELAY);
        if (canShowLeftArrow())
        {
            leftArrow.setVisible(true);
        }
        else
        {
            leftArrow.setVisible(false);
        }
        if (canShowRightArrow())
        {
            rightArrow.setVisible(true);
        }
        else
        {
            rightArrow.setVisible(false);
        }
        leftArrow.setActivated(false);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Steps back one slide; from slide 0 it stays put when the play bar is visible with loop off,
     * otherwise it wraps to NUMBER_OF_SLIDES - 1, which is 30.
     */
    private void goToPreviousSlide()
    {
        if (currentSlide > 0)
        {
            currentSlide--;
        }
        else
        {
            // left pressed from zero
            if (playContainer.isVisible())
            {
                if (!loop)
                {
                    return;
                }
                else
                {
                    currentSlide = NUMBER_OF_SLIDES - 1;
                }
            }
            else
            {
                // go to last slide
                currentSlide = NUMBER_OF_SLIDES - 1;
            }
        }
        skipToMark(currentSlide);
        if (mShowText)
        {
            textContainer.selectChild(textContainer
                    .getChild(currentSlide));
        }
    }

    private void onDownPressed()
    {
        // press from arrow container
        onDownPressed(true);
    }

    /**
     * Returns to the grid from any view: stops playback and the dwell, mark and category timers,
     * hides arrows, controls and captions, and redisplays the current category with currentSlide
     * selected.
     */
    private void onDownPressed(boolean animateButton)
    {
        isSlideShowPlaying = false;
        stopTimer();
        stopMarkReachedTimer();
        stopCategoryHideTimer();
        // animate button click
        if (animateButton)
        {
            // downArrow is whichever down button the last arrowsContainer or slideShowContainer
            // selection recorded, so one of them must have been selected before an animated press.
            downArrow.setActivated(true);
            SpriteRenderer.getInstance().redraw();
            Utils.sleep(300);
            downArrow.setActivated(false);
        }
        arrowsContainers.setVisible(false);
        slideShowContainer.setVisible(false);
        if (mShowText)
        {
            textContainer.setVisible(false);
        }
        mainContainer.setVisible(true);
        presentation.setFocus(mainContainer);
        currentThumbnailList.selectChild(currentThumbnailList
                .getChild(currentSlide));
        // showCategory also rebuilds the captions and reapplies the category start mark.
        showCategory(currentCategoryIndex, currentSlide);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * While playing with hidden controls, reveals them and pauses; while playing with the controls
     * visible, pauses and returns to the grid; when not playing, returns to the grid.
     */
    private void onDownPressedFromPlayContainer()
    {
        if (isSlideShowPlaying)
        {
            if (!playContainer.isVisible())
            {
                // show the hidden controls and pause the slide show
                SpriteRenderer.getInstance().suspend();
                slideShowContainer.setVisible(true);
                pauseButton_onOK(null, null);
                setLoopButtons();
                slideShowContainer.selectChild(playContainer);
                playContainer.selectChild(play);
                presentation.setFocus(slideShowContainer);
                showCategoryLabel(currentCategoryIndex);
                SpriteRenderer.getInstance().resumeAndRedraw();
                startCategoryHideTimer();
            }
            else
            {
                // press from play container
                stopHideSlideShowContainerTimer();
                SpriteRenderer.getInstance().suspend();
                pauseButton_onOK(null, null);
                onDownPressed();
                SpriteRenderer.getInstance().resumeAndRedraw();
            }
        }
        else
        {
            onDownPressed();
        }
    }

    /**
     * Slots:
     * galleryMenu.onLoad
     */
    public void galleryMenu_onLoad(Object eventSender, Object eventArgs)
    {
        // Every other handler relies on the controls and timer settings initControls looks up and
        // sets here.
        initControls();
    }

    /**
     * Slots:
     * galleryMenu.onUnLoad
     */
    public void galleryMenu_onUnLoad(Object eventSender, Object eventArgs)
    {
        // Restores looping and the middle rate from timerDurations set during load, and releases
        // any thread blocked in waitForMark.
        loop = true;
        rateIndex = 2;
        timerDuration = timerDurations[rateIndex];
        synchronized (lock)
        {
            lock.notifyAll();
        }
    }

    /**
     * Looks up controls by id and fixed child position: arrows 0 and 1 are left and right, play
     * bar 0 to 4 are play, pause, return, loop off and loop on.
     */
    private void initControls()
    {
        mainContainer = (Container2) presentation
                .getControl("mainContainer");
        arrowsContainers = (Container2) presentation
                .getControl("arrowsContainer");
        playContainer = (Container2) presentation
                .getControl("playContainer");
        gaugeContainer = (Container2) presentation
                .getControl("gaugeContainer");
        slideShowContainer = (Container2) presentation
                .getControl("slideShowContainer");
        categoryContainer = (Container2) presentation
                .getControl("categoryContainer");
        leftArrow = ((Button) arrowsContainers
                .getChild(0));
        rightArrow = ((Button) arrowsContainers
                .getChild(1));
        downButton = presentation.getControl("downButton");
        // Distance from the container's Y to 1080; for example a Y of 900 gives 180, used by the
        // hide timer and the reset that undoes it.
        moveSlideShowContainerDeltaY = 1080 - slideShowContainer.getY();
        play = (Button) playContainer.getChild(0);
        pause = (Button) playContainer.getChild(1);
        returnBtn = (Button) playContainer.getChild(2);
        loopOff = (Button) playContainer.getChild(3);
        loopOn = (Button) playContainer.getChild(4);
        speedArrow = (ImageControl) gaugeContainer.getChild(1);
        numberofCategories = 1;
        if (categoryContainer != null)
        {
            numberofCategories = ProjectConfig.categoryStartMark.size();
            if (numberofCategories > 1) // hide if there is one category
            {
                categoryContainer.setScale(1);
            }
            else
            {
                categoryContainer.setScale(0);
            }
        }
        // get thumb lists
        thumbsListArray = new LinkedList();
        // Category index i maps to the control named thumbslist_ followed by i + 1.
        for (int index = 0; index < numberofCategories; index++)
        {
            TransitionPager catThumbnails = (TransitionPager) presentation
                    .getControl("thumbslist_" + (index + 1));
            thumbsListArray.add(catThumbnails);
        }
        // Restores the category saved by onReturn; a value outside 0 to numberofCategories - 1
        // falls back to 0.
        int selectedCat = RegisterAccess2.getReg813();
        if (selectedCat < 0 || selectedCat >= numberofCategories)
        {
            selectedCat = 0;
        }
        updateCategoryStartIndex(selectedCat);
        showCategory(selectedCat, 0);
        // timer variables
        rateIndex = 2;
        // Rate index 2 starts at 6000 ms on profile 6 and at 4000 ms otherwise.
        if (PlayerProfiles.isProfile6())
        {
            timerDurations = new long[] { 10000, 8000, 6000, 4000, 3000 };
        }
        else
        {
            timerDurations = new long[] { 8000, 6000, 4000, 2000, 1000 };
        }
        timerDuration = timerDurations[rateIndex];
    }

    /**
     * Only hides the loop button that does not match the mode; the matching one keeps whatever
     * visibility the loop handlers last gave it.
     */
    private void setLoopButtons()
    {
        if (loop)
        {
            loopOff.setVisible(false);
        }
        else
        {
            loopOn.setVisible(false);
        }
    }
    /**
     * Shows the label, hides all thumbnail lists, makes the one for catIndex current with
     * slideIndex selected, then rebuilds the captions and start mark; catIndex must be a valid
     * list index.
     */
    private void showCategory(int catIndex, int slideIndex)
    {
        showCategoryLabel(catIndex);
        // thumbsListArray is null until initControls builds it, in which case only the label,
        // captions and start mark are updated.
        if (thumbsListArray != null)
        {
            ScreenTransitions.setAllShown(thumbsListArray, false);
            currentThumbnailList = (TransitionPager) thumbsListArray
                    .get(catIndex);
            // The transition is applied from the current child to itself so the list paints
            // without animating; resumeUpdate(false) resumes rendering and leaves the redraw to
            // the caller.
            SpriteRenderer.getInstance().suspend();
            // apply current transition to paint thumbs
            currentThumbnailList.getTransition().applyTransition(
                    currentThumbnailList.getDrawBounds(),
                    currentThumbnailList.getCurrentChild(),
                    currentThumbnailList.getCurrentChild(),
                    currentThumbnailList.getLayout());
            currentThumbnailList.setScale(1);
            currentThumbnailList.selectChild(currentThumbnailList
                    .getChild(slideIndex));
            mainContainer.selectChild(currentThumbnailList);
            SpriteRenderer.getInstance().resumeUpdate(false);
        }
        initText(catIndex);
        updateCategoryStartIndex(catIndex);
    }

    /**
     * The index must lie within categoryStartMark when that list is set; with no list every
     * category starts at mark 0.
     */
    private void updateCategoryStartIndex(int index)
    {
        categoryStartIndex = 0;
        if (ProjectConfig.categoryStartMark != null)
        {
            categoryStartIndex = ((Integer) ProjectConfig.categoryStartMark
                    .get(index)).intValue();
        }
    }
    /**
     * Hides every category label, then shows the one at catIndex, so label children are ordered by
     * category index.
     */
    private void showCategoryLabel(int catIndex)
    {
        if (categoryContainer != null && numberofCategories > 1)
        {
            categoryContainer.setVisible(true);
            categoryContainer.setScale(1);
            ScreenTransitions.setAllShown(categoryContainer
                    .getChildren(), false);
            categoryContainer.getChild(catIndex).setScale(1);
            currentCategoryIndex = catIndex;
        }
    }

    /**
     * Captions are keyed by the category index as a string, for example "0"; with no entry
     * captions turn off and the previous textContainer is left as it was.
     */
    private void initText(int catIndex)
    {
        // be sure we have something to display first
        if ((ProjectConfig.slideShowSlidesText == null)
                || (!ProjectConfig.slideShowSlidesText
                        .containsKey(catIndex + "")))
        {
            mShowText = false;
            return;
        }
        mShowText = true;
        // Delete the old text title container
        if (textContainer != null)
        {
            // Removes and detaches the previous caption pager before creating a new one, so only
            // one textContainer is attached.
            presentation.removeControl(textContainer);
            textContainer.onDetach(SpriteRenderer.getInstance());
            textContainer = null;
        }
        // using a Pager for the multiple text
        // We'll populate it next
        textContainer = new TransitionPager("textContainer", 486, 270,
                new ListLayout2(false), new FlipTransition3(0.0f));
        textContainer.setScreenLocation(1200, 745);
        textContainer.setPickable(false);
        textContainer.setPickable(false);
        presentation.addControl(textContainer);
        textContainer.onAttach(SpriteRenderer.getInstance());
        // for each string, set up a pager child
        String[] myStrings = (String[]) ProjectConfig.slideShowSlidesText
                .get(catIndex + "");
        for (int iCur = 0; iCur < myStrings.length; iCur++)
        {
            RichText rt = new RichText(myStrings[iCur], ResourceLoader3
                    .getResource("GalleryFont"), 476, 545);
            // Line count is the text height divided by 45 rounded up: height 100 gives 2, and
            // since 90 is below 100 it becomes 3, making the group 135 high.
            int numLines = rt.getClipBounds().height / 45;
            if (45 * numLines < rt.getClipBounds().height) numLines++;
            Group currentControl = new Group(486, 45 * numLines);
            Sprite spr = SpriteFinder.getSprite("Caption_Box");
            // Adds the Caption_Box sprite under bg0, bg1 and so on, setting its location to 45
            // times the row each time.
            for (int ll = 0; ll < numLines; ll++)
            {
                if (spr != null)
                {
                    currentControl.add2("bg" + ll, spr);
                    spr.setLocation(0, 45 * ll);
                }
            }
            currentControl.add2("text", rt);
            // Centres the text within the caption sprite's width and height.
            rt.setLocation(
                    (spr.getWidth() - rt.getClipBounds().width) / 2,
                    (spr.getHeight() - rt.getClipBounds().height) / 2);
            ImageControl newLabel = new ImageControl("control" + iCur,
                    currentControl.getWidth(),
                    currentControl.getHeight(), currentControl);
            presentation.addControl(newLabel);
            newLabel.setPickable(false);
            newLabel.onAttach(SpriteRenderer.getInstance());
            textContainer.addChild(newLabel);
            // Bottom-aligns each caption in the 270-high pager: a 135-high caption gets a Y of
            // 135.
            newLabel.setY(textContainer.getHeight()
                    - newLabel.getHeight());
        }
        // Hide the child controls.
        textContainer.setVisible(false);
    }

    /**
     * Slots:
     * arrowsContainer.onSelection
     */
    public void arrowsContainer_onSelection(Object eventSender,
            Object eventArgs)
    {
        // In the arrow bar the down button is child 2.
        downArrow = ((Button) ((Container2) eventSender)
                .getChild(2));
    }

    /**
     * Slots:
     * slideShowContainer.onSelection
     */
    public void slideShowContainer_onSelection(Object eventSender,
            Object eventArgs)
    {
        // In the slide show bar the down button is child 3.
        downArrow = ((Button) ((Container2) eventSender)
                .getChild(3));
    }

    /**
     * Slots:
     * slideShowContainer.onKeyPressed
     */
    public void slideShowContainer_onKeyPressed(Object eventSender,
            Object eventArgs)
    {
        // Any key on the controls while playing extends the 3 second hide countdown.
        if (isSlideShowPlaying)
        {
            resetHideSlideShowContainerTimer();
        }
    }

    /**
     * Slots:
     * slideTimer.onTimerTick
     */
    public void slideTimer_onTimerTick(Object eventSender, Object eventArgs)
    {
        synchronized (this)
        {
            // A tick arriving after stopTimer cleared the field is ignored; otherwise the slide
            // advances, and the next dwell timer starts only when the new mark is reached.
            if (timer != null)
            {
                timer.stop();
                goToNextSlide();
            }
        }
    }

    /**
     * Slots:
     * categoryHideTimer.onTimerTick
     * Hide category label with animation
     */
    public void categoryHideTimer_onTimerTick(Object eventSender,
            Object eventArgs)
    {
        synchronized (this)
        {
            // The label is faded only when one can be shown, then hidden whenever a category
            // container exists.
            if (numberofCategories > 1)
            {
                LinkedList controlsToFadeList = new LinkedList();
                controlsToFadeList.add(categoryContainer);
                ScreenTransitions.fadeAll(controlsToFadeList, false);
            }
            if (categoryContainer != null)
            {
                categoryContainer.setVisible(false);
            }
        }
    }

    /**
     * Slots:
     * slideShowContainerHideTimer.onTimerTick
     * Hide slide show container with animation
     */
    public void slideShowContainerHideTimer_onTimerTick(Object eventSender,
            Object eventArgs)
    {
        synchronized (this)
        {
            // slide the controls out of view, then restore their positions
            // once the container is hidden
            int deltaY = moveSlideShowContainerDeltaY;
            // Collects every control of the slide show bar except downButton for the move;
            // downButton is faded separately.
            LinkedList controlsToTranslate = new LinkedList();
            for (int i = 0; i < slideShowContainer.getChildren().size(); i++)
            {
                if (!slideShowContainer.getChild(i).getId().equals(
                        "downButton"))
                {
                    controlsToTranslate.add(slideShowContainer
                            .getChild(i));
                }
            }
            ScreenTransitions.moveListX(controlsToTranslate, deltaY);
            controlsToTranslate.clear();
            controlsToTranslate.add(downButton);
            ScreenTransitions.fadeAll(controlsToTranslate, false);
            slideShowContainer.setVisible(false);
            // Moves the children back so the next reveal shows them in their original places.
            resetSlideShowContainerInitialState();
        }
    }
    /**
     * Scales downButton back to 1 and shifts every other child by minus
     * moveSlideShowContainerDeltaY on Y.
     */
    protected void resetSlideShowContainerInitialState()
    {
        downButton.setScale(1);
        // return the initial state to slide show container
        for (int i = 0; i < slideShowContainer.getChildren().size(); i++)
        {
            if (!slideShowContainer.getChild(i).getId()
                    .equals("downButton"))
            {
                slideShowContainer.getChild(i).translate(0,
                        -(moveSlideShowContainerDeltaY));
            }
        }
    }
    /**
     * Slots:
     * markReachedTimer.onTimerTick
     */
    public void markReachedTimer_onTimerTick(Object eventSender,
            Object eventArgs)
    {
        onMarkReached();
    }

    private void onMarkReached()
    {
        // Holds lock so the notify and the dwell timer start happen together for the threads
        // waiting in waitForMark.
        synchronized (lock)
        {
            stopMarkReachedTimer();
            lock.notifyAll();
            // start image timer
            if (isSlideShowPlaying)
            {
                SpriteRenderer.getInstance().redraw();
                // While playing, the slide's dwell countdown starts only once its mark is reached.
                startTimer();
            }
        }
    }

    /**
     * Slots:
     * mainContainer.onOK
     */
    public void mainContainer_onOK(Object eventSender, Object eventArgs)
    {
        // Forwards OK to thumbslist_onOK only when the focused child's id contains thumbslist_.
        if (mainContainer.getCurrentChild()
                .getId().indexOf("thumbslist_") > -1)
        {
            thumbslist_onOK(
                    mainContainer.getCurrentChild(),
                    eventArgs);
        }
    }

    /**
     * Slots:
     * thumb.onOK
     */
    public void thumbslist_onOK(Object eventSender, Object eventArgs)
    {
        // Opens the selected thumbnail's slide and blocks until its mark is reached.
        onOpenSlide(((TransitionPager) eventSender)
                .getSelectedIndex());
    }
    /**
     * Looks the container up on each call instead of using the field, so it works before
     * initControls has run.
     */
    protected Container2 getMainContainer()
    {
        return (Container2) presentation.getControl("mainContainer");
    }

    protected void GenerateControlsInfo()
    {
    }
}
