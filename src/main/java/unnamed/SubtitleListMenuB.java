package unnamed;

public class SubtitleListMenuB extends Screen2 {

	public void arrange() {
	        LabelElement subMenuBgLabel = (LabelElement)presentation.getControl("subMenu_bg");
		if (subMenuBgLabel != null) {
			subMenuBgLabel.setZOrder(-1);
			subMenuBgLabel.setLocation(1367, 323);
		}
		WidgetGroup subtitleListCtrl = (WidgetGroup)presentation.getControl("subtitle_List");
		if (subtitleListCtrl != null) {
			                   SkinnedWidget noneControl = (SkinnedWidget)presentation.getControl("none");
			                SkinnedWidget engPgstream1 = (SkinnedWidget)presentation.getControl("eng_PGStream1");
	    			               if (engPgstream1 != null)
				                    engPgstream1.setLocation(0, 60);
			                SkinnedWidget fraPgstream2 = (SkinnedWidget)presentation.getControl("fra_PGStream2");
	    			               if (fraPgstream2 != null)
				                    fraPgstream2.setLocation(0, 150);
			                SkinnedWidget spaPgstream3 = (SkinnedWidget)presentation.getControl("spa_PGStream3");
	    			               if (spaPgstream3 != null)
				                    spaPgstream3.setLocation(0, 206);
		                         SkinnedWidget backControl = (SkinnedWidget)presentation.getControl("back");
	    			           if (backControl != null)
				                backControl.setLocation(25, 265);
			subtitleListCtrl.setWrapping(true);
			subtitleListCtrl.setLocation(1386, 353);
	             }
	}
}
