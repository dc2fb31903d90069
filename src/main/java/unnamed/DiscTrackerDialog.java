package unnamed;

public class DiscTrackerDialog extends Screen2 {

	public DiscTrackerDialog() {
		super();
	}

	public void arrange() {
		WidgetGroup discTrackerContainer = (WidgetGroup) presentation
				.getControl("discTrackerContainer");
		if (discTrackerContainer != null) {
			LabelElement drawablecontrol = (LabelElement) presentation
					.getControl("drawablecontrol");
			if (drawablecontrol != null) {
				drawablecontrol.setPickable(false);
			}
			SkinnedWidget yesButton = (SkinnedWidget) presentation
					.getControl("yesButton");
			if (yesButton != null) {
				yesButton.setLocation(284,170);
			}
			SkinnedWidget noButton = (SkinnedWidget) presentation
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
