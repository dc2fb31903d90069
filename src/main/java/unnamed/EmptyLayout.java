package unnamed;

/**
 * Class EmptyLayout does not change layout of any of the controls.
 */
public class EmptyLayout extends Screen2 {

    /**
     * Empty layout does not do anything
     */
    public void arrange() {
    }

}
