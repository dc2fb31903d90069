/*
 * Lays out the small media bar in the same way as the full layout, with smaller offsets for 33 px
 * buttons and a screen position of (115, 650). Nothing happens unless 'mediaBarContainer' exists.
 * Each child is found by name, is skipped when absent, and is placed relative to a 44 px high
 * background.
 */
package unnamed;

public class MediaBarSmallLayout extends Screen2 {

    @Override
    public void arrange() {
        Widget control;

        Container2 mediaBar;

        mediaBar = (Container2)presentation.getControl("mediaBarContainer");

        if (mediaBar != null) {

            // arrange
            control = (ImageControl)presentation.getControl("mediaBarBackground");
            // Unlike the full layout, this one never moves the background; it only makes it
            // non-pickable.
            if (control != null) {
                ((ImageControl)control).setPickable(false);
            }

            control = (Button)presentation.getControl("closeButton");
            if (control != null) {
                // The buttons sit at x 5, 50 and 90, about 40 to 45 px apart for buttons 33 px
                // wide.
                control.setLocation(5, 4);
            }

            control = (Button)presentation.getControl("restartButton");
            if (control != null) {
                control.setLocation(50, 4);
            }

            control = (Button)presentation.getControl("operationButton");
            if (control != null) {
                control.setLocation(90, 4);
            }

            // The buffer bar starts at x 130, 5 px right of the cursor's x 125. At y 17 it sits
            // inside the 44 px background.
            control = (ProgressBarControl)presentation.getControl("buffer_Progressbar");
            if (control != null) {
                ((ProgressBarControl)control).setOrientation(0);
                ((ProgressBarControl)control).setPickable(false);
                ((ProgressBarControl)control).setZOrder(1);
                ((ProgressBarControl)control).setLocation(130, 17);
            }

            // The playback bar goes to y 62, below the 44 px background, and is scaled to 0.
            control = (ProgressBarControl)presentation.getControl("playbackProgressbar");
            if (control != null) {
                ((ProgressBarControl)control).setZOrder(1);
                ((ProgressBarControl)control).setPickable(false);
                ((ProgressBarControl)control).setOrientation(0);
                ((ProgressBarControl)control).setScale(0.0f);
                ((ProgressBarControl)control).setLocation(161, 62);
            }

            control = (ImageControl)presentation.getControl("timeCursor");
            if (control != null) {
                ((ImageControl)control).setPickable(false);
                ((ImageControl)control).setLocation(125, 11);
            }

            // The container's own properties are set last, and it is placed at (115, 650).
            mediaBar.setOrientation(0);
            mediaBar.setWrapping(true);
            mediaBar.setZOrder(1);
            mediaBar.setLocation(115, 650);
        }



    }

}
