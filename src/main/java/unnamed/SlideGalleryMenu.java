/*
 * Steps through gallery slides in the player, either by hand with Left and Right or automatically
 * on a timer. currentSlide is a static counter kept in step with the player's entry marks. Moves
 * happen only while the current playback state is a GalleryState; a move attempted in any other
 * state stops the timer instead. onLoad resets everything and starts auto-advance when the
 * AutoAdvanceGallery setting is "true", pause toggles it, and onUnload stops it. Timer creation,
 * rescheduling and stopping run in blocks synchronized on this instance.
 */
package unnamed;

import java.awt.event.KeyEvent;

import org.dvb.event.UserEvent;

public class SlideGalleryMenu extends PresentationControl {

    private Container2 mainContainer;

    //timer logic
    private long timerDuration = 5000;      // The length of the timer countdown in milliseconds
    /**
     * Null whenever auto-advance is stopped; resetAutoAdvanceTimer does nothing then.
     */
    private SlowTimerTask timer;
    /**
     * ShouldAutoAdvance comes from the AutoAdvanceGallery setting at load. AutoAdvancing tracks
     * whether the timer should be running and is flipped by pause.
     */
    public boolean ShouldAutoAdvance = false;
    public boolean AutoAdvancing = false;

    //Stuff for Marks
    public static int currentSlide = 0;    // The current chapter mark

    /**
     * Reset the current slide count
     */
    public static void ResetGalleryChapterMark() {
        currentSlide = 0;
    }

    /**
     * Go to the next slide
     * @return always true
     */
    public boolean moveToNextSlide() {
        PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
        if (currentState != null) {
            if (currentState instanceof GalleryState) {
                // The counter is static, so every instance shares it, and it keeps counting until
                // ResetGalleryChapterMark.
                currentSlide++;
                Logger.logConsole("Going to jump to slide: " + currentSlide);
                MoviePlayer.getInstance().nextEntryMark();
            } else {
                //Force Stop the timer else it will keep spinning if the presentation is different
                stopAutoAdvanceTimer();
            }
        }
        return true;
    }

    /**
     * Go to the prev slide
     * @return always true
     */
    public boolean moveToPrevSlide() {
        PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
        if (currentState != null) {
            if (currentState instanceof GalleryState) {
                // The counter stops at 0, but prevEntryMark is still called on the first slide.
                if (currentSlide > 0) {
                    currentSlide--;
                }
                MoviePlayer.getInstance().prevEntryMark();
            } else {
                //Force Stop the timer else it will keep spinning if the presentation is different
                stopAutoAdvanceTimer();
            }
        }
        return true;
    }

    private void startTimer(){
        synchronized(this){
            // Each start builds a new task named autoTimer, the prefix of autoTimer_onTimerTick,
            // using timerDuration of 5000 ms.
            timer = new SlowTimerTask("autoTimer", timerDuration, 1, false);
            Logger.logConsole("timerDuration = " + timerDuration);
            timer.schedule(presentation);
        }
    }

    public void autoTimer_onTimerTick(Object source, Object data) {
        synchronized(this){
            // Each tick advances and reschedules. If the state is no longer a gallery,
            // moveToNextSlide nulls the timer, the reschedule does nothing, and auto-advance ends.
            moveToNextSlide();
            resetAutoAdvanceTimer();
        }
    }

    protected void resetAutoAdvanceTimer(){
        synchronized(this){
            if (timer != null){
                // Stopping and then scheduling the same task restarts its full countdown.
                timer.stop();
                timer.schedule(presentation);
            }
        }
    }

    private void stopAutoAdvanceTimer(){
        synchronized(this){
            if (timer != null){
                timer.stop();
                // Nulling the field is what lets later reset calls skip the timer.
                timer = null;
            }
        }
    }

    public void onKeyPressed(Object source, Object data) {
        if(data instanceof KeyEvent){
            int keyCode = ((KeyEvent)data).getKeyCode();
            switch(keyCode){
                // These keys only restart the countdown here; no slide is moved.
                case KeyEvent.VK_N:
                case KeyEvent.VK_B:
                    resetAutoAdvanceTimer();
                    break;

                case KeyEvent.VK_LEFT:
                    // left pressed
                    onLeftPressed();
                    break;

                case KeyEvent.VK_RIGHT:
                    // right pressed
                    onRightPressed();
                    break;

                default:
                    break;
            }
        }
    }

    public void gallerymenu_onPlayerKeyEvent(Object source, Object data){
        Logger.logConsole("Got an onPlayerEvent");
        if (data instanceof UserEvent) {
            UserEvent event = (UserEvent) data;
            synchronized(this){
                // Only key presses count. VK_PAUSE and code 462 toggle auto-advance, and only when
                // ShouldAutoAdvance is set.
                if (event.getType() == KeyEvent.KEY_PRESSED){
                    switch(event.getCode()){
                        case KeyEvent.VK_PAUSE:
                        case 462:
                            // pause/play toggles the auto advance
                            if (ShouldAutoAdvance){
                                synchronized(this){
                                    if (AutoAdvancing){
                                        stopAutoAdvanceTimer();
                                    } else {
                                        startTimer();
                                    }
                                    AutoAdvancing = !AutoAdvancing;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    protected void onRightPressed() {
        String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
        if (vamPieceName != null) {
            // Navigation happens only when GALLERIES_THAT_CAN_NAV.indexOf finds the vamPieceName
            // setting; a null name does nothing.
            if (ProjectConfig.GALLERIES_THAT_CAN_NAV.indexOf(vamPieceName) >= 0) {
                if (ShouldAutoAdvance){
                    // The timer is dropped before the move and a new one started after it, so a
                    // manual step gets a full 5000 ms before the next automatic one. While paused,
                    // no new timer starts.
                    stopAutoAdvanceTimer();
                }
                moveToNextSlide();
                if (ShouldAutoAdvance && AutoAdvancing){
                    startTimer();
                }
            }
        }
    }

    protected void onLeftPressed() {
        String vamPieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
        if (vamPieceName != null) {
            if (ProjectConfig.GALLERIES_THAT_CAN_NAV.indexOf(vamPieceName) >= 0) {
                if (ShouldAutoAdvance){
                    stopAutoAdvanceTimer();
                }
                moveToPrevSlide();
                if (ShouldAutoAdvance && AutoAdvancing){
                    startTimer();
                }
            }
        }
    }

    public void onLoad(Object source, Object data) {
        initControls();
        ShouldAutoAdvance = false;
        AutoAdvancing = false;
        ResetGalleryChapterMark();
        // Any timer left from an earlier load is stopped before the setting is checked, and only
        // the exact string "true" turns auto-advance on.
        stopAutoAdvanceTimer();
        if ("true".equals(PlaybackStateMachine.getInstance().getSetting("AutoAdvanceGallery"))){
            ShouldAutoAdvance = true;
            AutoAdvancing = true;
            startTimer();
        }
    }

    public void onUnload(Object source, Object eventData) {
        stopAutoAdvanceTimer();
    }

    private void initControls() {
        mainContainer = (Container2)presentation.getControl("mainContainer");
    }

    protected Container2 getMainContainer(){
        return mainContainer;
    }

    protected void GenerateControlsInfo() {

    }

}
