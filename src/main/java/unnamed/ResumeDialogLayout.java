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

        ViewElement v;

// set background
        v = (LabelElement) presentation.getControl("backgroundfill");

        if (v != null) {
            ((LabelElement) v).setZOrder(1000);
            ((LabelElement) v).setScale(0.70f);
        }

// set button container

        v = (WidgetGroup) presentation.getControl("resumecontainer");

        if (v != null) {
            ViewElement v2 = (SkinnedWidget) presentation.getControl("yesButton");
            if (v2 != null) {
                ((SkinnedWidget) v2).setZOrder(1002);
            }

            v2 = (SkinnedWidget) presentation.getControl("noButton");
            if (v2 != null) {
                ((SkinnedWidget) v2).setZOrder(1002);
            }

            ((WidgetGroup) v).setOrientation(0);
            ((WidgetGroup) v).setWrapping(true);
            ((WidgetGroup) v).setZOrder(1002);
        }

// set Resume title

        v = (LabelElement) presentation.getControl("resumeBg");

        if (v != null) {
            ((LabelElement) v).setZOrder(1002);
            v.setLocation(960 - v.getWidth() / 2, 455);
        }
    }
}
