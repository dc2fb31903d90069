package unnamed;

/**
 * This layout aligns the controls on FillControl screen
 */
public class FillControlLayout extends Screen2 {

    /**
     * Places the fill control and its background.
     */
    public void arrange() {

        // Both share the origin (735, 440), so the control and its background coincide.
        presentation.getControl("fillControl").setLocation(735, 440);
        presentation.getControl("bg").setLocation(735, 440);
    }
}
