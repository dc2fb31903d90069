package unnamed;

public class MediaBarSmallLayout extends Screen2 {

    @Override
    public void arrange() {
        ViewElement control;

        WidgetGroup mediaBar;

        mediaBar = (WidgetGroup)presentation.getControl("mediaBarContainer");

        if (mediaBar != null) {

            // arrange
            control = (LabelElement)presentation.getControl("mediaBarBackground");
            if (control != null) {
                ((LabelElement)control).setPickable(false);
            }

            control = (SkinnedWidget)presentation.getControl("closeButton");
            if (control != null) {
                control.setLocation(5, 4);
            }

            control = (SkinnedWidget)presentation.getControl("restartButton");
            if (control != null) {
                control.setLocation(50, 4);
            }

            control = (SkinnedWidget)presentation.getControl("operationButton");
            if (control != null) {
                control.setLocation(90, 4);
            }

            control = (ProgressBar)presentation.getControl("buffer_Progressbar");
            if (control != null) {
                ((ProgressBar)control).setOrientation(0);
                ((ProgressBar)control).setPickable(false);
                ((ProgressBar)control).setZOrder(1);
                ((ProgressBar)control).setLocation(130, 17);
            }

            control = (ProgressBar)presentation.getControl("playbackProgressbar");
            if (control != null) {
                ((ProgressBar)control).setZOrder(1);
                ((ProgressBar)control).setPickable(false);
                ((ProgressBar)control).setOrientation(0);
                ((ProgressBar)control).setScale(0.0f);
                ((ProgressBar)control).setLocation(161, 62);
            }

            control = (LabelElement)presentation.getControl("timeCursor");
            if (control != null) {
                ((LabelElement)control).setPickable(false);
                ((LabelElement)control).setLocation(125, 11);
            }

            mediaBar.setOrientation(0);
            mediaBar.setWrapping(true);
            mediaBar.setZOrder(1);
            mediaBar.setLocation(115, 650);
        }



    }

}
