/*
 * Sets the stacking order of the resume dialog's controls. The background fill is placed at z 1000
 * and scaled to 0.70. The button container, both buttons and the title sit at z 1002, above the
 * fill, and the title is also centred on x 960 at y 455. Each control is found by the name
 * ResumeDialog gave it and is skipped when absent.
 */
package unnamed;

/**
 * class ResumeDialogLayout.
 * Sets z-order for the ResumeDialog controls
 */
public class ResumeDialogLayout extends Screen2 {

    /**
     * Lays out the controls on Resume dialog
     */
    public void arrange() {

        Widget v;

// set background
        v = (ImageControl) presentation.getControl("backgroundfill");

        if (v != null) {
            ((ImageControl) v).setZOrder(1000);
            ((ImageControl) v).setScale(0.70f);
        }

// set button container

        v = (Container2) presentation.getControl("resumecontainer");

        // The buttons are only touched when their container exists.
        if (v != null) {
            Widget v2 = (Button) presentation.getControl("yesButton");
            if (v2 != null) {
                ((Button) v2).setZOrder(1002);
            }

            v2 = (Button) presentation.getControl("noButton");
            if (v2 != null) {
                ((Button) v2).setZOrder(1002);
            }

            ((Container2) v).setOrientation(0);
            ((Container2) v).setWrapping(true);
            ((Container2) v).setZOrder(1002);
        }

// set Resume title

        v = (ImageControl) presentation.getControl("resumeBg");

        if (v != null) {
            ((ImageControl) v).setZOrder(1002);
            // x = 960 - width/2 centres the title on the 1920-wide screen. For example, a width of
            // 500 gives x 710.
            v.setLocation(960 - v.getWidth() / 2, 455);
        }
    }
}
