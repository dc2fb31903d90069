/*
 * Places a two-button dialog. When discTrackerContainer is found, arrange() makes drawablecontrol
 * non-pickable, puts yes at 311, 170 and no at 472, 177, then sets orientation 0, wrapping and the
 * container at 535, 429. Without the container nothing is changed.
 */
package unnamed;

public class DiscTrackerDialogWide extends Screen2 {

	public DiscTrackerDialogWide() {
		super();
	}

	public void arrange() {
		Container2 discTrackerContainer = (Container2) presentation
				.getControl("discTrackerContainer");
		if (discTrackerContainer != null) {
			ImageControl drawablecontrol = (ImageControl) presentation
					.getControl("drawablecontrol");
			if (drawablecontrol != null) {
				drawablecontrol.setPickable(false);
			}
			Button yesButton = (Button) presentation
					.getControl("yesButton");
			if (yesButton != null) {
				yesButton.setLocation(311,170);
			}
			Button noButton = (Button) presentation
					.getControl("noButton");

			if (noButton != null) {
				noButton.setLocation(472,177);
			}

			discTrackerContainer.setOrientation(0);
			discTrackerContainer.setWrapping(true);
			discTrackerContainer.setLocation(535, 429);
		}
	}

}
