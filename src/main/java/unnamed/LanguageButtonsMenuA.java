/*
 * Places four language buttons at fixed offsets inside the "buttons" container, then sets
 * wrapping, z-order 2 and position on the container itself; nothing is arranged when the container
 * is missing.
 */
package unnamed;

public class LanguageButtonsMenuA extends Screen2 {

	public void arrange() {
		Container2 buttonsCtrl = (Container2)presentation.getControl("buttons");
		if (buttonsCtrl != null) {
			                       // Offsets rise from y 0 to y 249 across the four buttons, while
			                       // x differs for each one.
			                       Button engControl = (Button)presentation.getControl("eng");
	    			               if (engControl != null)
				                    engControl.setLocation(125, 0);
	                        Button eng_ADESControl = (Button)presentation.getControl("eng_ADES");
			if (eng_ADESControl != null)
			 eng_ADESControl.setLocation(0, 70);
	                        Button fra_CFControl = (Button)presentation.getControl("fra_CF");
			if (fra_CFControl != null)
			 fra_CFControl.setLocation(105, 185);
	                        Button spa_LSControl = (Button)presentation.getControl("spa_LS");
			if (spa_LSControl != null)
			 spa_LSControl.setLocation(114, 249);
			buttonsCtrl.setWrapping(true);
			buttonsCtrl.setZOrder(2);
			buttonsCtrl.setLocation(1176, 242);
	             }
	}
}
