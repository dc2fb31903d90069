/*
 * Adds the loader animation built from the LoaderGroup sprites at a fixed 374x200 size. It starts
 * deactivated and hidden, so other code must enable and show it before it appears.
 */
package unnamed;

public class HiddenLoaderScreen extends Presentation
{
	public HiddenLoaderScreen()
	{
	}
	
	public void init()
	{
		ImageSprite [] sprites = SpriteFinder.getSprites("LoaderGroup");
		AnimatedSprite animatedDrawableControl = new AnimatedSprite("animatedDrawableControl", 374, 200,sprites);					
		animatedDrawableControl.setActivated(false);
		animatedDrawableControl.setVisible(false);
		addControl(animatedDrawableControl);		
	}

	public String getId()
	{
		return MenuNames.LOADER_MENU;
	}
}
