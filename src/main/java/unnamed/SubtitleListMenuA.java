/*
 * Positions a subtitle selection list: a background image at (1367, 323) with z-order -1, then
 * buttons inside the "subtitle_List" container, which is wrapped and placed at (1386, 353); the
 * buttons are skipped when the container is missing.
 */
package unnamed;

public class SubtitleListMenuA extends Screen2 {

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
			                   // offset to x 25 at y 270.
			                   Button noneControl = (Button)presentation.getControl("none");
			                Button eng_PGStream1control = (Button)presentation.getControl("eng_PGStream1");
	    			               if (eng_PGStream1control != null)
				                    eng_PGStream1control.setLocation(0, 60);
			                Button fra_PGStream2control = (Button)presentation.getControl("fra_PGStream2");
	    			               if (fra_PGStream2control != null)
				                    fra_PGStream2control.setLocation(0, 150);
			                Button spa_PGStream3control = (Button)presentation.getControl("spa_PGStream3");
	    			               if (spa_PGStream3control != null)
				                    spa_PGStream3control.setLocation(0, 206);
			                Button button3control = (Button)presentation.getControl("back");
	    			               if (button3control != null)
				                    button3control.setLocation(25, 270);
			subtitleListCtrl.setWrapping(true);
			subtitleListCtrl.setLocation(1386, 353);
	             }
	}
}
