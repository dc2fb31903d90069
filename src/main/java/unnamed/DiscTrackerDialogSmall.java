package unnamed;

public class DiscTrackerDialogSmall extends Screen2 {

	public DiscTrackerDialogSmall() {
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
				yesButton.setLocation(206,177);
			}
			SkinnedWidget noButton = (SkinnedWidget) presentation
					.getControl("noButton");

			if (noButton != null) {
				noButton.setLocation(369,177);
			}

			discTrackerContainer.setOrientation(0);
			discTrackerContainer.setWrapping(true);
			discTrackerContainer.setLocation(624, 429);
		}
	}

}
