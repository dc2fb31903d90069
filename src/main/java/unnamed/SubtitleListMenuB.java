/*
 * Positions a subtitle selection list: a background image at (1367, 323) with z-order -1, then
 * buttons inside the "subtitle_List" container, which is wrapped and placed at (1386, 353); the
 * buttons are skipped when the container is missing.
 */
package unnamed;

public class SubtitleListMenuB extends Screen2 {

	public void arrange() {
	        ImageControl subMenuBgLabel = (ImageControl)presentation.getControl("subMenu_bg");
		if (subMenuBgLabel != null) {
			subMenuBgLabel.setZOrder(-1);
			subMenuBgLabel.setLocation(1367, 323);
		}
		Container2 subtitleListCtrl = (Container2)presentation.getControl("subtitle_List");
		if (subtitleListCtrl != null) {
			                   // The "none" button is fetched but keeps its location; the three
			                   // stream buttons stack at y 60, 150 and 206, and the back button is
			                   // offset to x 25 at y 265.
			                   Button noneControl = (Button)presentation.getControl("none");
			                Button engPgstream1 = (Button)presentation.getControl("eng_PGStream1");
	    			               if (engPgstream1 != null)
				                    engPgstream1.setLocation(0, 60);
			                Button fraPgstream2 = (Button)presentation.getControl("fra_PGStream2");
	    			               if (fraPgstream2 != null)
				                    fraPgstream2.setLocation(0, 150);
			                Button spaPgstream3 = (Button)presentation.getControl("spa_PGStream3");
	    			               if (spaPgstream3 != null)
				                    spaPgstream3.setLocation(0, 206);
		                         Button backControl = (Button)presentation.getControl("back");
	    			           if (backControl != null)
				                backControl.setLocation(25, 265);
			subtitleListCtrl.setWrapping(true);
			subtitleListCtrl.setLocation(1386, 353);
	             }
	}
}
