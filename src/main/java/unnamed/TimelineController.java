package unnamed;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.LinkedList;

import org.bluray.media.PlaybackMarkEvent;

/**
 * Drives the playback timeline overlay. It is shown on rate changes, chapter skips, buffer events
 * and resume, refreshed on each timer1 tick while visible, and hidden by the timeout timer, the
 * down key or the end of resume mode.
 */
public class TimelineController extends BaseMenuControl {
    private SlowTimerTask timer;
    private Measurable currentTimeControl;
    protected Container2 indicatorsContainer;
    ImageControl chapterThumbnail;
    Container2 chapterTitlesContainer;
    protected Container2 chapterNumbersContainer;
    ImageControl text_bg;
    /**
     * Index of the chapter last drawn by updateUI, or -1 before the first draw. The arrow keys and
     * OK step from this value.
     */
    protected int currentChapterInPauseState = -1;

    private SlowTimerTask timeOutTimer;

    private Widget currentTimeText;
    /**
     * One second of media time. It is compared against getMediaTime() differences and is also the
     * period given to timer1.
     */
    protected final static long MEDIA_SECOND = 1000000000L;
    private float currentRate;
    private SpriteRenderer drawer = SpriteRenderer.getInstance();
    private Container2 timeline;
    /**
     * Holds -1 until the first rate change. It is only used to log the time between rate changes.
     */
    private long startTime = -1;
    MediaEventHandler listener;
    private Byte versionID = new Byte(RegisterAccess2.getReg616());
    private Widget rwd, ffwd, pause, play;
    /**
     * Holds -1 when not resuming. Otherwise it is the wall-clock start of resume mode, which
     * timer1 uses to decide when to hide the overlay.
     */
    private long resumeStartTime;
    private long previousMediaTime;
    /**
     * Last mark reported by the player. A chapter skip is detected by comparing a new mark against
     * this value.
     */
    protected int lastMarkNumber = -1;
    private int endChapterMarkNumber;
    protected long lastChapterSkipTime = -1;
    protected ImageSprite[] scenesLayers;
    /**
     * Chapter-skip marks show the overlay only after the media-start event has set this.
     */
    private boolean isMediaPresentedReceived = false;

    public void timeline_onLoad(final Object src, final Object context) {

        versionID = new Byte(RegisterAccess2.getReg616());
        scenesLayers = SpriteFinder.getSprites("scenes");
        isMediaPresentedReceived = false;
        initialize();
        presentation.setVisible(false);
        Logger.log("Time Line Not Visible 1");
        initControls();

        listener = new MediaEventHandler("playbackListener");
        listener.attach(presentation);

        presentation.setConsumesKeys(false);
        // Timers survive between loads and are only rebuilt after onUnload has nulled them.
        if (timer == null) {
            timer = new SlowTimerTask("timer1", MEDIA_SECOND, -1, true);
        }

        if (timeOutTimer == null) {
            timeOutTimer = new SlowTimerTask("timeOutTimer", 5000, 1, false);
        }

        // Every child starts hidden; showTimeline reveals the play-state icon it needs.
        for (int i = 0; i < presentation.children.size(); i++) {
            Widget c = (Widget) presentation.children.get(i);
            c.setVisible(false);
        }
        resumeStartTime = -1;
        // Resume context: record wall time and media time so timer1 can drop the overlay after 10
        // s or after a jump in media time.
        if (context instanceof FlagEvent) {
            resumeStartTime = System.currentTimeMillis();
            previousMediaTime = playbackController.getMediaTime();
            showTimeline();
            Logger.log("Showing timeline on resume");
        }

    }

    public void playbackListener_onMediaStart(final Object src, final Object _arg)
    {

        // Locked because the mark handler reads this flag under the same monitor.
        synchronized (this) {

            isMediaPresentedReceived = true;
        }

    }

    private void initialize() {
        currentRate = 1;
        startTime = -1;
        lastChapterSkipTime = -1;
        // Set to one below the start mark, so reaching the start mark is a step of 1 and is not
        // taken as a chapter skip.
        lastMarkNumber = PlaybackStateMachine.getInstance().getCurrentState()
                .getStartMark() - 1;

        if (ProjectConfig.TEMPLATE_TYPE != 3) {

            // Index of the last timestamp. It acts as the end boundary, not a selectable chapter.
            // With 5 timestamps this is 4, and only marks below 8 (0, 2, 4, 6) count as chapter
            // starts.
            endChapterMarkNumber = (CutsConfig.defaultPlayback.timestamps).length - 1;

        }

    }

    protected void initControls() {
        currentTimeText = MenuUtility.findButtonWithIcon(presentation,
                "currentTime");
        currentTimeControl = (Measurable) MenuUtility.findButtonWithIcon(
                presentation, "featureTimecode");
        if (currentTimeControl != null) {
            currentTimeControl.setText(Utils.formatTime(new Long(playbackController
                    .getMediaTime()), false));

        }

        ffwd = MenuUtility.findButtonWithIcon(presentation, "ffwd");
        rwd = MenuUtility.findButtonWithIcon(presentation, "rwd");
        pause = MenuUtility.findButtonWithIcon(presentation, "pause");
        play = MenuUtility.findButtonWithIcon(presentation, "play");

        indicatorsContainer = (Container2) MenuUtility.findButtonWithIcon(
                presentation, "indicatorsContainer");
        chapterThumbnail = (ImageControl) MenuUtility.findButtonWithIcon(
                presentation, "chapterThumbnail");
        chapterNumbersContainer = (Container2) MenuUtility.findButtonWithIcon(
                presentation, "chapterNumbersContainer");
        chapterTitlesContainer = (Container2) MenuUtility.findButtonWithIcon(
                presentation, "chapterTitlesContainer");
        text_bg = (ImageControl) MenuUtility.findButtonWithIcon(presentation,
                "text_bg");

        timeline = (Container2) MenuUtility.findButtonWithIcon(presentation,
                "timelineContainer");

        presentation.clearFocus();
        if (null != timeline) {
            LinkedList list = timeline.getChildren();
            // Starts at 1 on purpose: the first child of the timeline container is left untagged.
            for (int i = 1; i < list.size(); ++i) {
                ((Widget) list.get(i)).setTagged(true);
            }
        }
    }

    public void timeline_onKeyPressed(final Object src, final Object context) {
        if (!presentation.isVisible()) {
            return;
        }
        // Same early exit as OK and the mark handler. For type 3, initialize never sets
        // endChapterMarkNumber.
        if (ProjectConfig.TEMPLATE_TYPE == 3) {

            return;
        }
        // Arrow keys act only while paused. Keys are not consumed, so during play they reach other
        // handlers.
        if (playbackController.getRate() == 0) {
            KeyEvent event = (KeyEvent) context;

            switch (event.getKeyCode()) {
                // key left
                case KeyEvent.VK_LEFT: {
                    onLeftArrowPressed();
                }
                break;
                case KeyEvent.VK_RIGHT:
                    onRightArrowPressed();
                    break;
                case KeyEvent.VK_DOWN:
                    onDownArrowPressed();

            }
        }
    }

    /**
     * Hides the overlay and stops the refresh. The timeout is reset so a pending tick cannot fire
     * later.
     */
    protected void onDownArrowPressed() {
        timer.stop();
        ResetTimeOutTimer();
        if (ProjectConfig.CAN_PLAY_3D) {

            try {
                DefaultPlatform.getInstance().isReady();
            } catch (Throwable t) {

            }

        }
        presentation.setVisible(false);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * handler method for the "activeevent" event for the timelineContainer
     * component.
     *
     * @param src     The source of the event.
     * @param context The context of the event.
     */
    public void timelineContainer_onOK(final Object src, final Object context) {

        if (ProjectConfig.TEMPLATE_TYPE == 3) {

            return;
        }
        // OK only acts while paused, jumping to the chapter picked with the arrow keys.
        if (playbackController.getRate() == 0) {
            startTimer();
            int indexToSkipTo = currentChapterInPauseState;

            // chapters start on even marks, so the chapter index is doubled
            int markNumber = Arrays.binarySearch(CutsConfig.defaultPlayback.timestamps,
                    CutsConfig.defaultPlayback.timestamps[indexToSkipTo])
                    * 2;

            playbackController.skipToMark(markNumber);
            PlaybackStateMachine.getInstance().putSetting("startMark",
                    String.valueOf(markNumber));

            playbackController.setRate(1);
            timeOutTimer.stop();
            // After a jump the timeout is shortened to 1000 instead of 5000. The next
            // ResetTimeOutTimer restores the usual length.
            timeOutTimer = new SlowTimerTask("timeOutTimer", 1000, 1, false);
            startTimeoutTimer();
            return;

        }
    }

    public void timelineContainer_EXT_onOK(final Object src,
                                           final Object context) {
        timelineContainer_onOK(src, context);
    }


    private void onRightArrowPressed() {
        timer.stop();
        ResetTimeOutTimer();
        rightArrow = presentation.getControl("right_Arrow");
        if (null != rightArrow) {
            rightArrow.setVisible(true);
            MenuUtility.pressButton(rightArrow);
        }
        int next = currentChapterInPauseState + 1;
        // Valid chapters are 0 to length-2, because the last timestamp only bounds the final
        // chapter. With 5 timestamps, right from chapter 3 wraps to 0.
        if (next > ((CutsConfig.defaultPlayback.timestamps).length - 2)) {
            next = 0;
        }
        // updateUI recomputes currentChapterInPauseState from this start time.
        updateUI(CutsConfig.defaultPlayback.timestamps[next]);
        drawer.redraw();

    }

    private void onLeftArrowPressed() {
        timer.stop();
        ResetTimeOutTimer();

        leftArrow = presentation.getControl("left_Arrow");
        if (null != leftArrow) {
            leftArrow.setVisible(true);
            MenuUtility.pressButton(leftArrow);
        }
        int previous = currentChapterInPauseState - 1;
        if (previous < 0) {
            // Left from chapter 0, or from the initial -1, wraps to the last chapter.
            previous = (CutsConfig.defaultPlayback.timestamps).length - 2;
        }
        updateUI(CutsConfig.defaultPlayback.timestamps[previous]);
        drawer.redraw();

    }

    public void playbackListener_onRateChangeEvent(final Object src,
                                                   final Object context) {

        // Rate changes are ignored in the main or commentary state.
        if (MenuUtility.isInMainOrCommentaryState()) {
            return;
        }
        float newRate = ((Float) context).floatValue();
        if (startTime != -1) {
            Logger.logLevel(" From Rate " + currentRate + "  to "
                    + newRate + "  In "
                    + (System.currentTimeMillis() - startTime), 5);
        }
        startTime = System.currentTimeMillis();
        Logger.logLevel("Rate change event to :" + newRate + " @" + startTime,
                88);

        synchronized (this) {

            Logger.log("On Rate Change " + newRate + "  "
                    + currentRate);
            // A repeated rate while the overlay is already up changes nothing.
            if (newRate != currentRate || !presentation.isVisible()) {

                currentRate = newRate;
                // At any rate other than 1 the overlay is shown, and the timeout is only reset,
                // not armed. Trick play and pause therefore keep the overlay up until the rate
                // returns to 1.
                if (currentRate != 1) {
                    ResetTimeOutTimer();
                    if (!presentation.isVisible()) {
                        FloatValueEvent e = new FloatValueEvent(newRate);
                        PresentationManager.getInstance().dispatchUserEvent(null, e);

                        showTimeline();
                        if (currentRate > 0) {
                            // fast
                            if (ffwd != null) {
                                ffwd.setVisible(true);
                                rwd.setVisible(false);
                                pause.setVisible(false);
                                play.setVisible(false);
                            }

                        } else if (currentRate < 0) {
                            // reverse
                            if (ffwd != null) {
                                rwd.setVisible(true);
                                ffwd.setVisible(false);
                                pause.setVisible(false);
                                play.setVisible(false);
                            }

                        } else {
                            // paused
                            if (ffwd != null) {
                                rwd.setVisible(false);
                                ffwd.setVisible(false);
                                pause.setVisible(true);
                                play.setVisible(false);
                            }

                        }

                    } else {
                        // already visible so just update
                        if (currentRate > 0) {
                            // fast
                            if (ffwd != null) {
                                ffwd.setVisible(true);
                                rwd.setVisible(false);
                                pause.setVisible(false);
                                play.setVisible(false);
                            }
                        } else if (currentRate < 0) {
                            // reverse
                            if (ffwd != null) {
                                rwd.setVisible(true);
                                ffwd.setVisible(false);
                                pause.setVisible(false);
                                play.setVisible(false);
                            }
                        } else {
                            // paused
                            if (ffwd != null) {
                                rwd.setVisible(false);
                                ffwd.setVisible(false);
                                pause.setVisible(true);
                                play.setVisible(false);
                            }
                        }

                        SpriteRenderer.getInstance().redraw();

                    }
                } else {
                    // Back at rate 1 with the overlay up: show play, and restart both the refresh
                    // and the timeout.
                    if (presentation.isVisible()) {
                        if (ffwd != null) {
                            ffwd.setVisible(false);
                            rwd.setVisible(false);
                            pause.setVisible(false);
                            play.setVisible(true);
                        }
                        startTimer();

                        startTimeoutTimer();
                        SpriteRenderer.getInstance().redraw();
                    } else {
                        // Back at rate 1 while hidden: the overlay appears only once loopPlayback
                        // is set.
                        if (MenuUtility.loopPlayback) {
                            FloatValueEvent e = new FloatValueEvent(newRate);
                            PresentationManager.getInstance().dispatchUserEvent(null, e);
                            showTimeline();

                            if (ffwd != null) {
                                ffwd.setVisible(false);
                                rwd.setVisible(false);
                                pause.setVisible(false);
                                play.setVisible(true);
                            }

                            startTimeoutTimer();
                            SpriteRenderer.getInstance().redraw();
                        } else {
                            return;
                        }

                    }
                }

            }

        }
    }

    /**
     * Stops the timeout and replaces it with a fresh, unscheduled 5000 task; startTimeoutTimer
     * must schedule it. This does nothing after onUnload.
     */
    public void ResetTimeOutTimer() {
        if (timeOutTimer != null) {
            timeOutTimer.stop();
            timeOutTimer = new SlowTimerTask("timeOutTimer", 5000, 1, false);
        }

    }

    public void timeOutTimer_onTimerTick(final Object src, final Object ctx) {
        synchronized (this) {

            Logger.log("Time Out Timer Tick");
            // Only rates within ±1.5 hide the overlay, so at rate 2 it stays up. Pause (0) and
            // normal play do hide it.
            if (presentation.isVisible() && currentRate >= -1.5
                    && currentRate <= 1.5) {

                if (ProjectConfig.CAN_PLAY_3D) {
                    try {
                        DefaultPlatform.getInstance().isReady();
                    } catch (Throwable t) {
                    }
                }
                ResetTimeOutTimer();
                timer.stop();
                presentation.setVisible(false);
                SpriteRenderer.getInstance().redraw();
            }
        }

        Logger.log("End Time Out Tick Handling");
    }

    /**
     * Armed only at rate 1. Stopping first avoids a second schedule of the same task.
     */
    protected void startTimeoutTimer() {
        synchronized (this) {
            if (currentRate == 1) {
                System.err.println("start timeout timer");
                timeOutTimer.stop();
                timeOutTimer.schedule(presentation);
            }

        }

    }

    /**
     * Already visible: only re-arm the timers at rate 1. Otherwise draw the current time, show the
     * overlay, set the state icon, start the refresh, then focus the first control.
     */
    private void showTimeline() {

        Logger.logLevel("Show Time Line 1", 88);
        synchronized (this) {

            if (timeline == null) {

                return;
            }
            Logger.logLevel("Show Time Line 3", 88);
            if (presentation.isVisible()) {
                if (currentRate == 1) {
                    if (ffwd != null) {
                        ffwd.setVisible(false);
                        rwd.setVisible(false);
                        pause.setVisible(false);
                        play.setVisible(true);
                    }

                    startTimer();
                    startTimeoutTimer();
                }
                return;
            }
            Logger.log("Show Time Line 4");
            if (ProjectConfig.CAN_PLAY_3D) {

                try {
                    DefaultPlatform.getInstance().setVisible(false);
                } catch (Throwable t) {

                }
            }
            // Drawn before becoming visible, so the first frame shows current values.
            updateUI(PlaybackStateMachine.getInstance().getCurrentState()
                    .getPlaylistMediaTime());

            presentation.setVisible(true);

            // Clears a timeout left from an earlier showing; at rate 1 it is re-armed below.
            stopTimers();

            if (currentRate == 1) {
                if (ffwd != null) {
                    ffwd.setVisible(false);
                    rwd.setVisible(false);
                    pause.setVisible(false);
                    play.setVisible(true);
                }

                startTimer();
                startTimeoutTimer();

            } else if (currentRate > 0) {
                // fast
                if (ffwd != null) {
                    ffwd.setVisible(true);
                    rwd.setVisible(false);
                    pause.setVisible(false);
                    play.setVisible(false);
                }

            } else if (currentRate < 0) {
                // reverse
                if (ffwd != null) {
                    rwd.setVisible(true);
                    ffwd.setVisible(false);
                    pause.setVisible(false);
                    play.setVisible(false);
                }
            } else {
                // paused
                if (ffwd != null) {
                    rwd.setVisible(false);
                    ffwd.setVisible(false);
                    pause.setVisible(true);
                    play.setVisible(false);
                }
            }

            Logger.log("Time Line Visible 3");
            SpriteRenderer.getInstance().redraw();

            // The refresh runs at every rate. startTimer stops before scheduling, so the second
            // call at rate 1 just restarts it.
            startTimer();
            Logger.log("Show Time Line 5");

        }
        // Reached only when the overlay has just been shown.
        presentation.setFocus((Widget) presentation.getControls().get(0));
        Logger.log("Show Time Line 6");
    }

    private void startTimer() {
        Logger.log("Starting Timer 1");
        timer.stop();
        timer.schedule(presentation);

    }

    public void timer1_onTimerTick(final Object src, final Object ctx) {

        synchronized (this) {
            // In resume mode the overlay hides after 10000 ms of wall time, or when media time
            // moves more than 4 media seconds between two ticks (a seek).
            if (resumeStartTime != -1) {
                long mediaTime = playbackController.getMediaTime();

                if (System.currentTimeMillis() - resumeStartTime > 10000
                        || Math.abs(mediaTime
                        - previousMediaTime) > 4 * MEDIA_SECOND
                        ) {
                    if (ProjectConfig.CAN_PLAY_3D) {
                        try {
                            DefaultPlatform.getInstance().isReady();
                        }
                        catch (Throwable t) {

                        }
                    }
                    presentation.setVisible(false);
                    SpriteRenderer.getInstance().redraw();
                    resumeStartTime = -1;

                }
                // Updated every tick, so the 4-second test compares consecutive ticks rather than
                // the resume start.
                previousMediaTime = mediaTime;
            }
            if (presentation.isVisible()) {
                // The tick context carries the current media time as a Long.
                updateUI(((Long) ctx).longValue());
                SpriteRenderer.getInstance().redraw();
            }
        }

    }

    /**
     * Does nothing without the timeline container. When that container exists, featureTimecode
     * must exist too, since it is used unchecked.
     */
    private void updateUI(long mediaTime) {
        if (timeline == null) {
            return;
        }
        currentTimeControl.setText(Utils.formatTime(new Long(mediaTime),
                false));
        int chapterToDisplay = getCurrentChapter(mediaTime);
        updateChapterIndicator(chapterToDisplay);
        updateThumbnail(chapterToDisplay);
        updateChapterText(chapterToDisplay);
        currentChapterInPauseState = chapterToDisplay;
    }

    protected void updateChapterText(int chapterToDisplay) {
        if (null != chapterTitlesContainer) {
            ScreenTransitions.setAllShown(chapterTitlesContainer.getChildren(), false);
            // Children are indexed by chapter, so each container needs one child per chapter, in
            // order.
            chapterTitlesContainer.getChild(chapterToDisplay).setScale(1);
        }
        if (null != chapterNumbersContainer) {
            ScreenTransitions.setAllShown(chapterNumbersContainer.getChildren(), false);
            chapterNumbersContainer.getChild(chapterToDisplay).setScale(1);
        }
    }

    protected void updateThumbnail(int chapterToDisplay) {
        // Needs at least one "scenes" sprite per chapter and a chapterThumbnail control.
        chapterThumbnail.setChild(scenesLayers[chapterToDisplay]);
    }

    protected void updateChapterIndicator(int chapterToDisplay) {
        if (null == indicatorsContainer) {
            return;
        }
        // hide all indicators
        for (int i = 0; i < indicatorsContainer.getChildren().size(); i++) {
            MenuUtility.hideButton((Button) indicatorsContainer.getChild(i));
        }
        // Chapters past the last indicator show the last indicator. With 6 indicators, chapter 8
        // shows index 5.
        if (chapterToDisplay >= indicatorsContainer.getChildren().size()) {
            chapterToDisplay = indicatorsContainer.getChildren().size() - 1;
        }

        // dim all indicators before the current chapter
        for (int i = 0; i < chapterToDisplay; i++) {
            MenuUtility.dimButton((Button) indicatorsContainer.getChild(i));
        }
        MenuUtility.showButton((Button) indicatorsContainer.getChild(chapterToDisplay));
    }

    protected int getCurrentChapter(long mediaTime) {
        int chapter = 0;
        return MenuUtility.getChapterFromMediaTime(mediaTime);
    }

    /**
     * Nulling the timers makes the next onLoad recreate them. Detaching stops further media events
     * reaching this controller.
     */
    public void timeline_onUnload(final Object src, final Object ctx) {
        if (listener != null) {
            listener.detach();
            listener = null;
        }
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        if (timeOutTimer != null) {
            timeOutTimer.stop();
            timeOutTimer = null;
        }
    }

    public void stopTimers() {
        synchronized (this) {
            if (timeOutTimer != null) {
                ResetTimeOutTimer();
            }
        }

    }

    protected Container2 getMainContainer() {
        return null;
    }

    public void timeline_onUserEvent(final Object src, final Object ctx) {
        if (ctx instanceof BufferEvent) {
            // No rate-change event may follow a buffer event, so the rate is read from the player.
            currentRate = playbackController.getRate();
            showTimeline();
        }

    }

    private void removeMark(long pbl) {

        String name = Utils.formatTime(pbl, false);
        Widget o = presentation.getControl("timeline_marker_" + name);
        if (null != o) {
            presentation.removeControl(o);
        }

    }

    public void playbackListener_onMarkReached(final Object src,
                                               final Object ctx) {
        if (ProjectConfig.TEMPLATE_TYPE == 3) {
            return;
        }
        if (AppConfig.isOnPC) {
            Screen.eventExtension = true;
        }
        if (Screen.eventExtension) {
            synchronized (this) {

                int mark = ((PlaybackMarkEvent) ctx).getMark();
                Logger.logLevel(
                        "Chapter skip event to chapter:" + mark + " lastMark is:"
                                + lastMarkNumber, 88);
                // A chapter skip is an even (chapter-start) mark that is not one above the last
                // mark, lies before the end mark, and arrives at rate 0 or 1. Mark 1 then 2 is
                // normal playback; mark 1 then 6 is a skip.
                if (mark % 2 == 0 && mark - lastMarkNumber != 1
                        && mark < (endChapterMarkNumber * 2)
                        && (currentRate == 0 || currentRate == 1)) {
                    lastChapterSkipTime = System.currentTimeMillis();
                    Logger.logLevel(
                            "BEFORE SHOW TIMELINE: Last chapter skip time is :" + lastChapterSkipTime, 88);

                    if (isMediaPresentedReceived) {
                        if (!MenuUtility.isInMainOrCommentaryState()) {
                            // The first qualifying skip only sets loopPlayback; the overlay
                            // appears from the next one.
                            if (MenuUtility.loopPlayback) {
                                showTimeline();
                            }
                            MenuUtility.loopPlayback = true;
                        }

                    }
                }
                // Recorded for every mark, including ignored ones, so the step-of-1 test always
                // uses the previous mark.
                lastMarkNumber = mark;
            }
        }

    }

}
