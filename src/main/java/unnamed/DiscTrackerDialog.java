/*
 * Places a two-button dialog. When discTrackerContainer is found, arrange() makes drawablecontrol
 * non-pickable, puts yes at 284, 170 and no at 472, 170, then sets orientation 0, wrapping and the
 * container at 548, 436. Without the container nothing is changed.
 */
package unnamed;

public class DiscTrackerDialog extends Screen2 {

	public DiscTrackerDialog() {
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
				yesButton.setLocation(284,170);
			}
			Button noButton = (Button) presentation
					.getControl("noButton");

			if (noButton != null) {
				noButton.setLocation(472,170);
			}

			discTrackerContainer.setOrientation(0);
			discTrackerContainer.setWrapping(true);
			discTrackerContainer.setLocation(548, 436);
		}
	}

}
