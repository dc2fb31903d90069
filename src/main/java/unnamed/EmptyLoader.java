package unnamed;

/** Loader that does nothing.
 */
public class EmptyLoader implements Loadable {

    final PlaybackMenuController owner;

    /**
     * Instantiates a new empty loader.
     */
    public EmptyLoader(PlaybackMenuController controller) {
        owner = controller;
    }

    /**
     * Loads nothing; calling it any number of times has no effect.
     */
    @Override
    public void load() {
    }
}
