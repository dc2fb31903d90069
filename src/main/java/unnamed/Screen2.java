package unnamed;

/**
 * The layout of one presentation: places its controls
 * each time the presentation's scene is refreshed.
 */
public abstract class Screen2 {
	protected Presentation presentation;

	/**
	 * Sets the presentation this lays out.
	 */
	public void setPresentation(Presentation presentation) {
		// presentation stays null until this is called, and arrange() relies on it.
		this.presentation = presentation;
	}

	/**
	 * Lays out the presentation's controls again.
	 */
	public void refreshScene() {
		// Refreshing only calls arrange(), so layout work belongs there.
		arrange();
	}

	/**
	 * Places the presentation's controls.
	 */
	public abstract void arrange();
}
