/*
 * Loading screen that plays an animated sprite instead of drawing a bar. It ignores progress
 * values and only pushes the stored frame rate to the sprite on load.
 */
package unnamed;

public class AnimatedLoader extends ProgressLoader
{
  protected int animationRate = 4;

  public void loader_onLoad(Object sender, Object e)
  {
    AnimatedSprite loaderAnimation = (AnimatedSprite) getMainContainer();
    loaderAnimation.setAnimationRate(animationRate);
  }

  public void setAnimationRate(int animationRate)
  {
    // This only stores the rate. It reaches the sprite only when loader_onLoad runs afterwards.
    this.animationRate = animationRate;
  }

  protected Widget getMainContainer()
  {
    return presentation.getControl("animatedDrawableControl");
  }

  public void setProgress(float progress)
  {
    return;
  }
}
