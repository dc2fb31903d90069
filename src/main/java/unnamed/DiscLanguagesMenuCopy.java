/*
 * Lays out the disc language screen: arrange() calls setNavDirection(0) first, then puts the
 * background at 1377, 300 with order -1. Only when discLanguagesContainer is found does it move
 * three language buttons to y 60, 150 and 206 at x 0 and back to 27, 269, then set wrapping and
 * the container's spot at 1402, 342.
 */
package unnamed;

public class DiscLanguagesMenuCopy extends Screen2 {

	public DiscLanguagesMenuCopy() {
		super();
	}
	
	public void arrange() {
		presentation.setNavDirection(0);
		// move the background and the language list to their positions
		ImageControl subMenu_bg = (ImageControl) presentation
				.getControl("subMenu_bg");
		if (subMenu_bg != null) {
			subMenu_bg.setZOrder(-1);
			subMenu_bg.setLocation(1377,300);
		}
		Container2 discLanguagesContainer = (Container2) presentation
				.getControl("discLanguagesContainer");
		if (discLanguagesContainer != null) {
			Button eng_DTS = (Button) presentation
					.getControl("eng");
			
			// Each variable holds the control named in its string: eng_MLP holds eng_ADES, eng_DDL
			// holds fra_CF, fra_AudioStream6 holds spa_LS and spa_AudioStream7 holds back, so make
			// edits by the string.
			Button eng_MLP = (Button) presentation
					.getControl("eng_ADES");
			if (eng_MLP != null) {
				eng_MLP.setLocation(0, 60);
			}

			Button eng_DDL = (Button) presentation
					.getControl("fra_CF");
			if (eng_DDL != null) {
				eng_DDL.setLocation(0, 150);
			}

			Button fra_AudioStream6 = (Button) presentation
					.getControl("spa_LS");
			if (fra_AudioStream6 != null) {
				fra_AudioStream6.setLocation(0, 206);
			}

			Button spa_AudioStream7 = (Button) presentation
					.getControl("back");
			if (spa_AudioStream7 != null) {
				spa_AudioStream7.setLocation(27, 269);
			}

			discLanguagesContainer.setWrapping(true);
			discLanguagesContainer.setLocation(1402, 342);
		}
	}

}
