/*
 * Adds one loader animation built from the LoaderGroup sprites and sized from the first sprite,
 * under the loader menu identifier.
 */
package unnamed;

public class LoaderScreen extends Presentation
{

	public LoaderScreen()
	{
	}
	
	public void init()
	{
		ImageSprite [] sprites = SpriteFinder.getSprites("LoaderGroup");
		// The first sprite supplies the size, so the group must hold at least one sprite.
		AnimatedSprite animatedDrawableControl = new AnimatedSprite("animatedDrawableControl", sprites[0].getWidth(), sprites[0].getHeight(),sprites);		
		addControl(animatedDrawableControl);
	}

	public String getId()
	{
		return MenuNames.LOADER_MENU;
	}
}
