/*
 * Animated loading screen like AnimatedLoader, but it also empties both resource progress
 * callbacks. Updates and completion therefore skip setProgress, the redraw and the 300 ms pause in
 * ProgressLoader.
 */
package unnamed;

public class AnimatedLoaderScreen extends ProgressLoader
{
  protected int animationRate = 4;

  public void loader_onLoad(Object sender, Object e)
  {
    AnimatedSprite loaderAnimation = (AnimatedSprite) getMainContainer();
    // The sprite control is cast straight to AnimatedSprite, so the control must be of that type.
    loaderAnimation.setAnimationRate(animationRate);
  }

  public void loader_onResourceProgressCompleted(Object sender, Object e)
  {
  }

  public void loader_onResourceProgressUpdated(Object sender, Object e)
  {
  }

  protected Widget getMainContainer()
  {
    return presentation.getControl("animatedDrawableControl");
  }

  public void setProgress(float progress)
  {
    return;
  }

  public void setAnimationRate(int animationRate)
  {
    this.animationRate = animationRate;
  }
}
