package unnamed;

public class LanguageButtonsMenuA extends Screen2 {

	public void arrange() {
		WidgetGroup buttonsCtrl = (WidgetGroup)presentation.getControl("buttons");
		if (buttonsCtrl != null) {
			                       SkinnedWidget engControl = (SkinnedWidget)presentation.getControl("eng");
	    			               if (engControl != null)
				                    engControl.setLocation(125, 0);
	                        SkinnedWidget eng_ADESControl = (SkinnedWidget)presentation.getControl("eng_ADES");
			if (eng_ADESControl != null)
			 eng_ADESControl.setLocation(0, 70);
	                        SkinnedWidget fra_CFControl = (SkinnedWidget)presentation.getControl("fra_CF");
			if (fra_CFControl != null)
			 fra_CFControl.setLocation(105, 185);
	                        SkinnedWidget spa_LSControl = (SkinnedWidget)presentation.getControl("spa_LS");
			if (spa_LSControl != null)
			 spa_LSControl.setLocation(114, 249);
			buttonsCtrl.setWrapping(true);
			buttonsCtrl.setZOrder(2);
			buttonsCtrl.setLocation(1176, 242);
	             }
	}
}
