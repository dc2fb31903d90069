package unnamed;

public class SubtitleListMenuA extends Screen2 {

	public void arrange() {
	        LabelElement subMenuBgLabel = (LabelElement)presentation.getControl("subMenu_bg");
		if (subMenuBgLabel != null) {
			subMenuBgLabel.setZOrder(-1);
			subMenuBgLabel.setLocation(1367, 323);
		}
		WidgetGroup subtitleListCtrl = (WidgetGroup)presentation.getControl("subtitle_List");
		if (subtitleListCtrl != null) {
			                   SkinnedWidget noneControl = (SkinnedWidget)presentation.getControl("none");
			                SkinnedWidget eng_PGStream1control = (SkinnedWidget)presentation.getControl("eng_PGStream1");
	    			               if (eng_PGStream1control != null)
				                    eng_PGStream1control.setLocation(0, 60);
			                SkinnedWidget fra_PGStream2control = (SkinnedWidget)presentation.getControl("fra_PGStream2");
	    			               if (fra_PGStream2control != null)
				                    fra_PGStream2control.setLocation(0, 150);
			                SkinnedWidget spa_PGStream3control = (SkinnedWidget)presentation.getControl("spa_PGStream3");
	    			               if (spa_PGStream3control != null)
				                    spa_PGStream3control.setLocation(0, 206);
			                SkinnedWidget button3control = (SkinnedWidget)presentation.getControl("back");
	    			               if (button3control != null)
				                    button3control.setLocation(25, 270);
			subtitleListCtrl.setWrapping(true);
			subtitleListCtrl.setLocation(1386, 353);
	             }
	}
}
