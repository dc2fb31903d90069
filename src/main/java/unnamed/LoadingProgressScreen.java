/*
 * Builds the same 450x200 load background as the static loading bar. The fill, however, is a
 * progress bar control named progress, sized to the load_fill sprite, with the load image also set
 * as its own background.
 */
package unnamed;

public class LoadingProgressScreen extends Presentation{
	
	public LoadingProgressScreen(){
		
	}
	
	public void init() {
		Group Load = new Group(450, 200);
		Load.add2("layer_82", SpriteFinder.getSprite("load"));
		ImageControl loadLabel = new ImageControl("bg", 450,200, Load);
		
		Sprite loadbar = SpriteFinder.getSprite("load_fill");
		// Typed as Container2 so that setBackgroundImage can be called on the progress control.
		Container2 fillControl = new ProgressBarControl("progress", loadbar.getWidth(), loadbar.getHeight(),loadbar);
		
		fillControl.setBackgroundImage("load");
		
		addControl(loadLabel);
		addControl(fillControl);
	}
	
	public String getId()
	{
		return MenuNames.LOADER_MENU;
	}
}
