package unnamed;

public class DiscLanguagesMenuAltBack extends Screen2 {

	public DiscLanguagesMenuAltBack() {
		super();
	}
	
	public void arrange() {
		presentation.setNavDirection(0);
		// move the background and the language list to their positions
		LabelElement subMenu_bg = (LabelElement) presentation
				.getControl("subMenu_bg");
		if (subMenu_bg != null) {
			subMenu_bg.setZOrder(-1);
			subMenu_bg.setLocation(1377,300);
		}
		WidgetGroup discLanguagesContainer = (WidgetGroup) presentation
				.getControl("discLanguagesContainer");
		if (discLanguagesContainer != null) {
			SkinnedWidget eng_DTS = (SkinnedWidget) presentation
					.getControl("eng");
			SkinnedWidget eng_MLP = (SkinnedWidget) presentation
					.getControl("eng_ADES");
			if (eng_MLP != null) {
				eng_MLP.setLocation(0, 60);
			}

			SkinnedWidget eng_DDL = (SkinnedWidget) presentation
					.getControl("fra_CF");
			if (eng_DDL != null) {
				eng_DDL.setLocation(0, 150);
			}

			SkinnedWidget fra_AudioStream6 = (SkinnedWidget) presentation
					.getControl("spa_LS");
			if (fra_AudioStream6 != null) {
				fra_AudioStream6.setLocation(0, 206);
			}

			SkinnedWidget spa_AudioStream7 = (SkinnedWidget) presentation
					.getControl("back");
			if (spa_AudioStream7 != null) {
				spa_AudioStream7.setLocation(27, 264);
			}

			discLanguagesContainer.setWrapping(true);
			discLanguagesContainer.setLocation(1402, 342);
		}
	}

}
