package unnamed;

public class DiscTrackerDialogWide extends Screen2 {

	public DiscTrackerDialogWide() {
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
				yesButton.setLocation(311,170);
			}
			SkinnedWidget noButton = (SkinnedWidget) presentation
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
