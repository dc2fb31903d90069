/*
 * Lays out a scene-selection screen: it disables focus wrapping, sends a decorative image back,
 * positions scene buttons inside a "scene_thumbnail" pager and places two arrow buttons. Scene
 * buttons are handled only when the pager exists, and the pager's own orientation, wrapping,
 * z-order and location are set after its children.
 */
package unnamed;

public class SceneThumbnailMenuA extends Screen2 {

  	public void arrange() {
  	      presentation.setWrapFocus(false);
  		  presentation.setNavDirection(0);  
  		  ImageControl drwnaledControl = (ImageControl) presentation.getControl("drawablecontrol_1");
  		  
  		  if (drwnaledControl != null)
  		  {
  			  // Z-order -2 is below the pager's 1, which is set later in this method.
  			  drwnaledControl.setZOrder(-2);
  		  }
	  	  TransitionPager sceneThumbnailCtrl = (TransitionPager)presentation.getControl("scene_thumbnail");
	  	
	  	  if(sceneThumbnailCtrl != null) {
	  		  
	  	      // Buttons scene_1 to scene_28 follow a repeating group of three at y 0: the first of
	  	      // each group gets no setLocation, the second goes to x 480 and the third to x 960.
	  	      // Example: scene_14 is 3 × 4 + 2, the second in its group, so it lands at (480, 0);
	  	      // scene_28 is the first of a group and is not moved.
	  	      Button childControl = (Button)presentation.getControl("scene_1");
	  	      // One variable is reused for every lookup, so each null check covers only the button
	  	      // fetched just before it.
	  	      childControl = (Button)presentation.getControl("scene_2");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_3");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_4");
	  	      childControl = (Button)presentation.getControl("scene_5");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_6");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_7");
	  	      childControl = (Button)presentation.getControl("scene_8");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_9");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_10");
	  	      childControl = (Button)presentation.getControl("scene_11");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_12");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_13");
	  	      childControl = (Button)presentation.getControl("scene_14");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_15");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_16");
	  	      childControl = (Button)presentation.getControl("scene_17");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_18");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_19");
	  	      childControl = (Button)presentation.getControl("scene_20");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_21");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_22");
	  	      childControl = (Button)presentation.getControl("scene_23");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_24");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_25");
	  	      childControl = (Button)presentation.getControl("scene_26");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(480, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_27");
	  		if (childControl != null)
	  		{
	  		 childControl.setLocation(960, 0);
	  		}
	  	      childControl = (Button)presentation.getControl("scene_28");
	  			sceneThumbnailCtrl.setOrientation(0);
	  	 		sceneThumbnailCtrl.setWrapping(true);
	  	 		sceneThumbnailCtrl.setZOrder(1);
	  	 		sceneThumbnailCtrl.setLocation(262, 377);

	  		}
	  	      
	  		// Arranged whether or not the pager was found: both arrows are made non-pickable and
	  		// sit at y 487, the left one at x 220 and the right one at x 1675.
	  		Button leftArrow = (Button) presentation.getControl("left_Arrow");
	  		if (leftArrow != null)
	  		{
	  			leftArrow.setPickable(false);
	  			leftArrow.setLocation(220, 487);
	  		}
	  		Button rightArrow = (Button) presentation.getControl("right_Arrow");
	  		if (rightArrow != null)
	  		{
	  			rightArrow.setPickable(false);
	  			rightArrow.setLocation(1675, 487);
	  		}	  		
	}
}
