/*
 * Positions the children of the full-size media bar at fixed offsets and then places the bar
 * itself on screen. The container 'mediaBarContainer' gates the whole method: if it is missing,
 * nothing is moved. Each child is looked up by the control name that MediaBarFullScreen gives it,
 * and a missing child is skipped without affecting the rest. The container's z-order, orientation,
 * wrapping and screen position are set last, at (200, 546).
 */
package unnamed;

public class MediaBarFullLayout extends Screen2 {

    @Override
    public void arrange() {
        Container2 mediaBar;
        Widget control;
        mediaBar = (Container2)presentation.getControl("mediaBarContainer");
        if (mediaBar != null) {
            // The cast runs before the null check. A null result passes the cast, but a control of
            // another type stored under this name throws ClassCastException.
            control = (ImageControl)presentation.getControl("mediaBarBackground");
            if (control != null) {
                ((ImageControl)control).setPickable(false);
                // The background sits at y 100, below the buttons' row at y 109. The container is
                // 176 px tall and the background 66 px, so 100 + 66 fills it to the bottom.
                control.setLocation(0, 100);
            }
            control = (Button)presentation.getControl("closeButton");
            if (control != null) {
                control.setLocation(10, 109);
            }
            control = (Button)presentation.getControl("restartButton");
            if (control != null) {
                control.setLocation(80, 109);
            }
            control = (Button)presentation.getControl("operationButton");
            if (control != null) {
                control.setLocation(140, 109);
            }
            // The buffer bar sits at x 190, 29 px right of the playback bar at x 161. Both bars
            // get z-order 1 and are made non-pickable, so they are not focus targets.
            control = (ProgressBarControl)presentation.getControl("buffer_Progressbar");
            if (control != null) {
                ((ProgressBarControl)control).setZOrder(1);
                ((ProgressBarControl)control).setPickable(false);
                ((ProgressBarControl)control).setOrientation(0);
                ((ProgressBarControl)control).setLocation(190, 124);
            }
            // Only the playback bar is set to scale 0; the buffer bar keeps its scale.
            control = (ProgressBarControl)presentation.getControl("playbackProgressbar");
            if (control != null) {
                ((ProgressBarControl)control).setOrientation(0);
                ((ProgressBarControl)control).setPickable(false);
                ((ProgressBarControl)control).setZOrder(1);
                ((ProgressBarControl)control).setScale(0.0f);
                ((ProgressBarControl)control).setLocation(161, 162);
            }
            control = (ImageControl)presentation.getControl("timeCursor");
            if (control != null) {
                ((ImageControl)control).setPickable(false);
                ((ImageControl)control).setLocation(190, 116);
            }
            // The container is placed after its children, at (200, 546) on screen.
            mediaBar.setZOrder(1);
            mediaBar.setOrientation(0);
            mediaBar.setWrapping(true);
            mediaBar.setLocation(200, 546);
        }
    }

}
