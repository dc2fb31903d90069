package unnamed;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.LinkedList;

import org.bluray.media.PlaybackMarkEvent;

public class TimelineController extends ScreenController2_1 {
    private SlowTimerTask timer;
    private Measurable currentTimeControl;
    protected Container2 indicatorsContainer;
    ImageControl chapterThumbnail;
    Container2 chapterTitlesContainer;
    protected Container2 chapterNumbersContainer;
    ImageControl text_bg;
    protected int currentChapterInPauseState = -1;

    private SlowTimerTask timeOutTimer;

    private Widget currentTimeText;
    protected final static long MEDIA_SECOND = 1000000000L;
    private float currentRate;
    private SpriteRenderer drawer = SpriteRenderer.getInstance();
    private Container2 timeline;
    private long startTime = -1;
    PlaybackListener2 listener;
    private Byte versionID = new Byte(DeviceSettings.getReg616());
    private Widget rwd, ffwd, pause, play;
    private long resumeStartTime;
    private long previousMediaTime;
    protected int lastMarkNumber = -1;
    private int endChapterMarkNumber;
    protected long lastChapterSkipTime = -1;
    protected ImageSprite[] scenesLayers;
    private boolean isMediaPresentedReceived = false;

    public void timeline_onLoad(final Object src, final Object context) {

        versionID = new Byte(DeviceSettings.getReg616());
        scenesLayers = SpriteFinder.getSprites("scenes");
        isMediaPresentedReceived = false;
        initialize();
        presentation.setVisible(false);
        AppLog.log("Time Line Not Visible 1");
        initControls();

        listener = new PlaybackListener2("playbackListener");
        listener.attach(presentation);

        presentation.setConsumesKeys(false);
        if (timer == null) {
            timer = new SlowTimerTask("timer1", MEDIA_SECOND, -1, true);
        }

        if (timeOutTimer == null) {
            timeOutTimer = new SlowTimerTask("timeOutTimer", 5000, 1, false);
        }

        for (int i = 0; i < presentation.children.size(); i++) {
            Widget c = (Widget) presentation.children.get(i);
            c.setVisible(false);
        }
        resumeStartTime = -1;
        if (context instanceof ResumeEvent) {
            resumeStartTime = System.currentTimeMillis();
            previousMediaTime = playbackController.getMediaTime();
            showTimeline();
            AppLog.log("Showing timeline on resume");
        }

    }

    public void playbackListener_onMediaStart(final Object src, final Object _arg)
    {

        synchronized (this) {

            isMediaPresentedReceived = true;
        }

    }

    private void initialize() {
        currentRate = 1;
        startTime = -1;
        lastChapterSkipTime = -1;
        lastMarkNumber = SettingsManager.getInstance().getCurrentState()
                .getStartMark() - 1;

        if (Config.TEMPLATE_TYPE != 3) {

            endChapterMarkNumber = (CutsConfig.defaultPlayback.timestamps).length - 1;

        }

    }

    protected void initControls() {
        currentTimeText = ControlUtil.findButtonWithExt(presentation,
                "currentTime");
        currentTimeControl = (Measurable) ControlUtil.findButtonWithExt(
                presentation, "featureTimecode");
        if (currentTimeControl != null) {
            currentTimeControl.setText(Utils.formatTime(new Long(playbackController
                    .getMediaTime()), false));

        }

        ffwd = ControlUtil.findButtonWithExt(presentation, "ffwd");
        rwd = ControlUtil.findButtonWithExt(presentation, "rwd");
        pause = ControlUtil.findButtonWithExt(presentation, "pause");
        play = ControlUtil.findButtonWithExt(presentation, "play");

        indicatorsContainer = (Container2) ControlUtil.findButtonWithExt(
                presentation, "indicatorsContainer");
        chapterThumbnail = (ImageControl) ControlUtil.findButtonWithExt(
                presentation, "chapterThumbnail");
        chapterNumbersContainer = (Container2) ControlUtil.findButtonWithExt(
                presentation, "chapterNumbersContainer");
        chapterTitlesContainer = (Container2) ControlUtil.findButtonWithExt(
                presentation, "chapterTitlesContainer");
        text_bg = (ImageControl) ControlUtil.findButtonWithExt(presentation,
                "text_bg");

        timeline = (Container2) ControlUtil.findButtonWithExt(presentation,
                "timelineContainer");

        presentation.clearFocus();
        if (null != timeline) {
            LinkedList list = timeline.getChildren();
            for (int i = 1; i < list.size(); ++i) {
                ((Widget) list.get(i)).setTagged(true);
            }
        }
    }

    public void timeline_onKeyPressed(final Object src, final Object context) {
        if (!presentation.isVisible()) {
            return;
        }
        if (Config.TEMPLATE_TYPE == 3) {

            return;
        }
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

    protected void onDownArrowPressed() {
        timer.stop();
        ResetTimeOutTimer();
        if (Config.CAN_PLAY_3D) {

            try {
                MediaPlayer.getInstance().isReady();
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

        if (Config.TEMPLATE_TYPE == 3) {

            return;
        }
        if (playbackController.getRate() == 0) {
            startTimer();
            int indexToSkipTo = currentChapterInPauseState;

            // chapters start on even marks, so the chapter index is doubled
            int markNumber = Arrays.binarySearch(CutsConfig.defaultPlayback.timestamps,
                    CutsConfig.defaultPlayback.timestamps[indexToSkipTo])
                    * 2;

            playbackController.skipToMark(markNumber);
            SettingsManager.getInstance().putSetting("startMark",
                    String.valueOf(markNumber));

            playbackController.setRate(1);
            timeOutTimer.stop();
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
            ControlUtil.pressButton(rightArrow);
        }
        int next = currentChapterInPauseState + 1;
        if (next > ((CutsConfig.defaultPlayback.timestamps).length - 2)) {
            next = 0;
        }
        updateUI(CutsConfig.defaultPlayback.timestamps[next]);
        drawer.redraw();

    }

    private void onLeftArrowPressed() {
        timer.stop();
        ResetTimeOutTimer();

        leftArrow = presentation.getControl("left_Arrow");
        if (null != leftArrow) {
            leftArrow.setVisible(true);
            ControlUtil.pressButton(leftArrow);
        }
        int previous = currentChapterInPauseState - 1;
        if (previous < 0) {
            previous = (CutsConfig.defaultPlayback.timestamps).length - 2;
        }
        updateUI(CutsConfig.defaultPlayback.timestamps[previous]);
        drawer.redraw();

    }

    public void playbackListener_onRateChangeEvent(final Object src,
                                                   final Object context) {

        if (ControlUtil.isInMainOrCommentaryState()) {
            return;
        }
        float newRate = ((Float) context).floatValue();
        if (startTime != -1) {
            AppLog.logLevel(" From Rate " + currentRate + "  to "
                    + newRate + "  In "
                    + (System.currentTimeMillis() - startTime), 5);
        }
        startTime = System.currentTimeMillis();
        AppLog.logLevel("Rate change event to :" + newRate + " @" + startTime,
                88);

        synchronized (this) {

            AppLog.log("On Rate Change " + newRate + "  "
                    + currentRate);
            if (newRate != currentRate || !presentation.isVisible()) {

                currentRate = newRate;
                if (currentRate != 1) {
                    ResetTimeOutTimer();
                    if (!presentation.isVisible()) {
                        RateChangeEvent2 e = new RateChangeEvent2(newRate);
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
                        if (ControlUtil.loopPlayback) {
                            RateChangeEvent2 e = new RateChangeEvent2(newRate);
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

    public void ResetTimeOutTimer() {
        if (timeOutTimer != null) {
            timeOutTimer.stop();
            timeOutTimer = new SlowTimerTask("timeOutTimer", 5000, 1, false);
        }

    }

    public void timeOutTimer_onTimerTick(final Object src, final Object ctx) {
        synchronized (this) {

            AppLog.log("Time Out Timer Tick");
            if (presentation.isVisible() && currentRate >= -1.5
                    && currentRate <= 1.5) {

                if (Config.CAN_PLAY_3D) {
                    try {
                        MediaPlayer.getInstance().isReady();
                    } catch (Throwable t) {
                    }
                }
                ResetTimeOutTimer();
                timer.stop();
                presentation.setVisible(false);
                SpriteRenderer.getInstance().redraw();
            }
        }

        AppLog.log("End Time Out Tick Handling");
    }

    protected void startTimeoutTimer() {
        synchronized (this) {
            if (currentRate == 1) {
                System.err.println("start timeout timer");
                timeOutTimer.stop();
                timeOutTimer.schedule(presentation);
            }

        }

    }

    private void showTimeline() {

        AppLog.logLevel("Show Time Line 1", 88);
        synchronized (this) {

            if (timeline == null) {

                return;
            }
            AppLog.logLevel("Show Time Line 3", 88);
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
            AppLog.log("Show Time Line 4");
            if (Config.CAN_PLAY_3D) {

                try {
                    MediaPlayer.getInstance().setVisible(false);
                } catch (Throwable t) {

                }
            }
            updateUI(SettingsManager.getInstance().getCurrentState()
                    .getPlaylistMediaTime());

            presentation.setVisible(true);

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

            AppLog.log("Time Line Visible 3");
            SpriteRenderer.getInstance().redraw();

            startTimer();
            AppLog.log("Show Time Line 5");

        }
        presentation.setFocus((Widget) presentation.getControls().get(0));
        AppLog.log("Show Time Line 6");
    }

    private void startTimer() {
        AppLog.log("Starting Timer 1");
        timer.stop();
        timer.schedule(presentation);

    }

    public void timer1_onTimerTick(final Object src, final Object ctx) {

        synchronized (this) {
            if (resumeStartTime != -1) {
                long mediaTime = playbackController.getMediaTime();

                if (System.currentTimeMillis() - resumeStartTime > 10000
                        || Math.abs(mediaTime
                        - previousMediaTime) > 4000000000L // 4s
                        ) {
                    if (Config.CAN_PLAY_3D) {
                        try {
                            MediaPlayer.getInstance().isReady();
                        }
                        catch (Throwable t) {

                        }
                    }
                    presentation.setVisible(false);
                    SpriteRenderer.getInstance().redraw();
                    resumeStartTime = -1;

                }
                previousMediaTime = mediaTime;
            }
            if (presentation.isVisible()) {
                updateUI(((Long) ctx).longValue());
                SpriteRenderer.getInstance().redraw();
            }
        }

    }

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
            chapterTitlesContainer.getChild(chapterToDisplay).setScale(1);
        }
        if (null != chapterNumbersContainer) {
            ScreenTransitions.setAllShown(chapterNumbersContainer.getChildren(), false);
            chapterNumbersContainer.getChild(chapterToDisplay).setScale(1);
        }
    }

    protected void updateThumbnail(int chapterToDisplay) {
        chapterThumbnail.setChild(scenesLayers[chapterToDisplay]);
    }

    protected void updateChapterIndicator(int chapterToDisplay) {
        if (null == indicatorsContainer) {
            return;
        }
        // hide all indicators
        for (int i = 0; i < indicatorsContainer.getChildren().size(); i++) {
            ControlUtil.hideButton((Button) indicatorsContainer.getChild(i));
        }
        if (chapterToDisplay >= indicatorsContainer.getChildren().size()) {
            chapterToDisplay = indicatorsContainer.getChildren().size() - 1;
        }

        // dim all indicators before the current chapter
        for (int i = 0; i < chapterToDisplay; i++) {
            ControlUtil.dimButton((Button) indicatorsContainer.getChild(i));
        }
        ControlUtil.showButton((Button) indicatorsContainer.getChild(chapterToDisplay));
    }

    protected int getCurrentChapter(long mediaTime) {
        int chapter = 0;
        return ControlUtil.getChapterFromMediaTime(mediaTime);
    }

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
        if (ctx instanceof TimelineUserEvent) {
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
        if (Config.TEMPLATE_TYPE == 3) {
            return;
        }
        if (AppConfig.isOnPC) {
            Display.eventExtension = true;
        }
        if (Display.eventExtension) {
            synchronized (this) {

                int mark = ((PlaybackMarkEvent) ctx).getMark();
                AppLog.logLevel(
                        "Chapter skip event to chapter:" + mark + " lastMark is:"
                                + lastMarkNumber, 88);
                if (mark % 2 == 0 && mark - lastMarkNumber != 1
                        && mark < (endChapterMarkNumber * 2)
                        && (currentRate == 0 || currentRate == 1)) {
                    lastChapterSkipTime = System.currentTimeMillis();
                    AppLog.logLevel(
                            "BEFORE SHOW TIMELINE: Last chapter skip time is :" + lastChapterSkipTime, 88);

                    if (isMediaPresentedReceived) {
                        if (!ControlUtil.isInMainOrCommentaryState()) {
                            if (ControlUtil.loopPlayback) {
                                showTimeline();
                            }
                            ControlUtil.loopPlayback = true;
                        }

                    }
                }
                lastMarkNumber = mark;
            }
        }

    }

}
