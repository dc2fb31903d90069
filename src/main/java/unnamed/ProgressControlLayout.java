package unnamed;

/**
 * This layout aligns the controls on the progress screen
 */
public class ProgressControlLayout extends Screen2 {

    /**
     * Places the progress control and its background.
     */
    public void arrange() {

        // Both share the origin (735, 440), so the control and its background coincide.
        presentation.getControl("progress").setLocation(735, 440);
        presentation.getControl("bg").setLocation(735, 440);
    }
}
