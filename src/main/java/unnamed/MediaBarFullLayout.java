package unnamed;

public class MediaBarFullLayout extends Screen2 {

    @Override
    public void arrange() {
        WidgetGroup mediaBar;
        ViewElement control;
        mediaBar = (WidgetGroup)presentation.getControl("mediaBarContainer");
        if (mediaBar != null) {
            control = (LabelElement)presentation.getControl("mediaBarBackground");
            if (control != null) {
                ((LabelElement)control).setPickable(false);
                control.setLocation(0, 100);
            }
            control = (SkinnedWidget)presentation.getControl("closeButton");
            if (control != null) {
                control.setLocation(10, 109);
            }
            control = (SkinnedWidget)presentation.getControl("restartButton");
            if (control != null) {
                control.setLocation(80, 109);
            }
            control = (SkinnedWidget)presentation.getControl("operationButton");
            if (control != null) {
                control.setLocation(140, 109);
            }
            control = (ProgressBar)presentation.getControl("buffer_Progressbar");
            if (control != null) {
                ((ProgressBar)control).setZOrder(1);
                ((ProgressBar)control).setPickable(false);
                ((ProgressBar)control).setOrientation(0);
                ((ProgressBar)control).setLocation(190, 124);
            }
            control = (ProgressBar)presentation.getControl("playbackProgressbar");
            if (control != null) {
                ((ProgressBar)control).setOrientation(0);
                ((ProgressBar)control).setPickable(false);
                ((ProgressBar)control).setZOrder(1);
                ((ProgressBar)control).setScale(0.0f);
                ((ProgressBar)control).setLocation(161, 162);
            }
            control = (LabelElement)presentation.getControl("timeCursor");
            if (control != null) {
                ((LabelElement)control).setPickable(false);
                ((LabelElement)control).setLocation(190, 116);
            }
            mediaBar.setZOrder(1);
            mediaBar.setOrientation(0);
            mediaBar.setWrapping(true);
            mediaBar.setLocation(200, 546);
        }
    }

}
