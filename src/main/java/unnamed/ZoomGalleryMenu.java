package unnamed;

import java.awt.event.KeyEvent;

/**
 * Marks below LAST_SLIDE_ZOOM_GALLERY are the first round. Enter jumps between a slide and the
 * first mark of its zoom group.
 */
public class ZoomGalleryMenu extends PresentationControl {
    private Container2 mainContainer;

    //Stuff for Marks
    public int currentMark = 0;    // The current chapter mark

    /**
     * Reset the current mark.
     */
    public void ResetGalleryChapterMark() {
        currentMark = 0;
    }

    /**
     * Set the current mark; moves the state machine on when a last slide is reached.
     */
    public void setCurrentMark(int mark) {
        // With L = LAST_SLIDE_ZOOM_GALLERY, the state machine moves on at mark L or L + 3L + 1 =
        // 4L + 1. E.g. L = 10 gives 10 or 41.
        synchronized(this){
            currentMark = mark;
            if ((currentMark == ProjectConfig.LAST_SLIDE_ZOOM_GALLERY)
                    || currentMark == ProjectConfig.LAST_SLIDE_ZOOM_GALLERY + ProjectConfig.LAST_SLIDE_ZOOM_GALLERY * 3 + 1){
                PlaybackStateMachine machine = PlaybackStateMachine.getInstance();
                machine.moveToNextState();
            }
        }
    }

    public void onKeyPressed(Object source, Object data) {
        if(!(data instanceof KeyEvent)) return;
        int keyCode = ((KeyEvent)data).getKeyCode();
        // Start Zoom when ENTER is pushed
        if (KeyEvent.VK_ENTER == keyCode && presentation.isActive()){
            int newMark = 0;
            int widgetMark;
            // Read under the same lock that setCurrentMark holds.
            synchronized(this){
                widgetMark = currentMark;
            }
            // E.g. L = 10, ZOOM_GROUP_COUNT = 3: mark 2 goes to 11 + 2 * 3 = 17. From 17 or 19,
            // (17 - 11) / 3 = 2 and (19 - 11 - 2) / 3 = 2 both lead back to 2.
            if (widgetMark < ProjectConfig.LAST_SLIDE_ZOOM_GALLERY){
                //  Takes numbers on the first round of presenting the gallery
                int stepNum = widgetMark;
                int zoomFactor = ProjectConfig.ZOOM_GROUP_COUNT;
                newMark = (ProjectConfig.LAST_SLIDE_ZOOM_GALLERY + 1) + stepNum * zoomFactor;
            } else {
                //  Takes numbers on the second round of presenting the gallery
                int stepNum = widgetMark - (ProjectConfig.LAST_SLIDE_ZOOM_GALLERY + 1);
                stepNum = (stepNum - stepNum % ProjectConfig.ZOOM_GROUP_COUNT) / ProjectConfig.ZOOM_GROUP_COUNT;
                newMark = stepNum;
            }

            // setCurrentMark runs before skipToMark, so the state machine may move on before the
            // skip is issued.
            setCurrentMark(newMark);
            MoviePlayer.getInstance().skipToMark(newMark);
        }
    }

    public void onLoad(Object source, Object data) {
        initControls();
        ResetGalleryChapterMark();
    }

    public void onUnload(Object source, Object eventData) {

    }

    private void initControls() {
        mainContainer = (Container2)presentation.getControl("mainContainer");
    }

    protected void GenerateControlsInfo() {

    }

    protected Container2 getMainContainer(){
        return mainContainer;
    }
}
