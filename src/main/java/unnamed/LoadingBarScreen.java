/*
 * Builds a static loading bar. A 450x200 background group holds the load sprite, and a fill image
 * is sized to the load_fill sprite. Both are registered under the loader menu identifier, and the
 * fill control is added after the background.
 */
package unnamed;

public class LoadingBarScreen extends Presentation{
	
	public LoadingBarScreen(){
		
	}
	
	public void init() {
		Group Load = new Group(450, 200);
		Load.add2("layer_82", SpriteFinder.getSprite("load"));
		ImageControl loadLabel = new ImageControl("bg", 450,200, Load);
		
		Sprite loadbar = SpriteFinder.getSprite("load_fill");
		ImageControl fillControl = new ImageControl("fillControl", loadbar.getWidth(), loadbar.getHeight(),loadbar);

		
		addControl(loadLabel);
		addControl(fillControl);
	}
	
	public String getId()
	{
		return MenuNames.LOADER_MENU;
	}
}
