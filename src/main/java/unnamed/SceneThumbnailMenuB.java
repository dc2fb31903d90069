/*
 * Lays out a scene-selection screen: it disables focus wrapping, sends a decorative image back,
 * positions scene buttons inside a "scene_thumbnail" pager and places two arrow buttons. Scene
 * buttons are handled only when the pager exists, and the pager's own orientation, wrapping,
 * z-order and location are set after its children.
 */
package unnamed;

public class SceneThumbnailMenuB extends Screen2 {

  	public void arrange() {
  	      presentation.setWrapFocus(false);
  		  presentation.setNavDirection(0);  
  		  ImageControl drawablecontrol1 = (ImageControl) presentation.getControl("drawablecontrol_1");
  		  if (drawablecontrol1 != null)
  		  {
  			  // Z-order -2 is below the pager's 1, which is set later in this method.
  			  drawablecontrol1.setZOrder(-2);
  		  }
	  	  TransitionPager scenethumbnail = (TransitionPager)presentation.getControl("scene_thumbnail");
	  	  
	  	  if(scenethumbnail != null) {
	  		  
	  	      // Buttons scene_1 to scene_28 follow a repeating group of three at y 0: the first of
	  	      // each group gets no setLocation, the second goes to x 480 and the third to x 960.
	  	      // Example: scene_21 is 3 × 6 + 3, the third in its group, so it lands at (960, 0);
	  	      // scene_1 is the first of a group and is not moved.
	  	      Button scene_1_scene1 = (Button)presentation.getControl("scene_1");
	  	      // Each scene button has its own variable, and only the second and third of each
	  	      // group are null-checked before being moved.
	  	      Button scene_2_scene1 = (Button)presentation.getControl("scene_2");
	  		if (scene_2_scene1 != null)
	  		{
	  		 scene_2_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_3_scene1 = (Button)presentation.getControl("scene_3");
	  		if (scene_3_scene1 != null)
	  		{
	  		 scene_3_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_4_scene1 = (Button)presentation.getControl("scene_4");
	  	      Button scene_5_scene1 = (Button)presentation.getControl("scene_5");
	  		if (scene_5_scene1 != null)
	  		{
	  		 scene_5_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_6_scene1 = (Button)presentation.getControl("scene_6");
	  		if (scene_6_scene1 != null)
	  		{
	  		 scene_6_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_7_scene1 = (Button)presentation.getControl("scene_7");
	  	      Button scene_8_scene1 = (Button)presentation.getControl("scene_8");
	  		if (scene_8_scene1 != null)
	  		{
	  		 scene_8_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_9_scene1 = (Button)presentation.getControl("scene_9");
	  		if (scene_9_scene1 != null)
	  		{
	  		 scene_9_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_10_scene1 = (Button)presentation.getControl("scene_10");
	  	      Button scene_11_scene1 = (Button)presentation.getControl("scene_11");
	  		if (scene_11_scene1 != null)
	  		{
	  		 scene_11_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_12_scene1 = (Button)presentation.getControl("scene_12");
	  		if (scene_12_scene1 != null)
	  		{
	  		 scene_12_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_13_scene1 = (Button)presentation.getControl("scene_13");
	  	      Button scene_14_scene1 = (Button)presentation.getControl("scene_14");
	  		if (scene_14_scene1 != null)
	  		{
	  		 scene_14_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_15_scene1 = (Button)presentation.getControl("scene_15");
	  		if (scene_15_scene1 != null)
	  		{
	  		 scene_15_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_16_scene1 = (Button)presentation.getControl("scene_16");
	  	      Button scene_17_scene1 = (Button)presentation.getControl("scene_17");
	  		if (scene_17_scene1 != null)
	  		{
	  		 scene_17_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_18_scene1 = (Button)presentation.getControl("scene_18");
	  		if (scene_18_scene1 != null)
	  		{
	  		 scene_18_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_19_scene1 = (Button)presentation.getControl("scene_19");
	  	      Button scene_20_scene1 = (Button)presentation.getControl("scene_20");
	  		if (scene_20_scene1 != null)
	  		{
	  		 scene_20_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_21_scene1 = (Button)presentation.getControl("scene_21");
	  		if (scene_21_scene1 != null)
	  		{
	  		 scene_21_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_22_scene1 = (Button)presentation.getControl("scene_22");
	  	      Button scene_23_scene1 = (Button)presentation.getControl("scene_23");
	  		if (scene_23_scene1 != null)
	  		{
	  		 scene_23_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_24_scene1 = (Button)presentation.getControl("scene_24");
	  		if (scene_24_scene1 != null)
	  		{
	  		 scene_24_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_25_scene1 = (Button)presentation.getControl("scene_25");
	  	      Button scene_26_scene1 = (Button)presentation.getControl("scene_26");
	  		if (scene_26_scene1 != null)
	  		{
	  		 scene_26_scene1.setLocation(480, 0);
	  		}
	  	      Button scene_27_scene1 = (Button)presentation.getControl("scene_27");
	  		if (scene_27_scene1 != null)
	  		{
	  		 scene_27_scene1.setLocation(960, 0);
	  		}
	  	      Button scene_28_scene1 = (Button)presentation.getControl("scene_28");
	  			// Pager properties are applied only after all 28 scene lookups have run.
	  			scenethumbnail.setOrientation(0);
	  	 		scenethumbnail.setWrapping(true);
	  	 		scenethumbnail.setZOrder(1);
	  	 		scenethumbnail.setLocation(262, 377);

	  		}
	  		// Arranged whether or not the pager was found: both arrows are made non-pickable and
	  		// sit at y 487, the left one at x 220 and the right one at x 1675.
	  		Button left_Arrowtop = (Button) presentation.getControl("left_Arrow");
	  		if (left_Arrowtop != null)
	  		{
	  			left_Arrowtop.setPickable(false);
	  			left_Arrowtop.setLocation(220, 487);
	  		}
	  		Button right_Arrow = (Button) presentation.getControl("right_Arrow");
	  		if (right_Arrow != null)
	  		{
	  			right_Arrow.setPickable(false);
	  			right_Arrow.setLocation(1675, 487);
	  		}	  		
	}



}
