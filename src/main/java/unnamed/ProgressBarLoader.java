/*
 * Loader that drives the progress bar control named "progress", filling it horizontally or
 * vertically depending on a flag.
 */
package unnamed;

public class ProgressBarLoader extends ProgressLoader
{
  protected boolean isVerticalProgress = false;

  protected Widget getMainContainer()
  {
    return presentation.getControl("progress");
  }

  public void setProgress(float progress)
  {
    ProgressBarControl progBar = (ProgressBarControl) getMainContainer();
    // The flag is read on every update, so changing it between updates changes the fill direction.
    if (isVerticalProgress)
    {
      progBar.setProgressVertically(progress);
    }
    else
    {
      progBar.setProgress(progress);
    }
  }

  public void setVerticalLoader(boolean isVertical)
  {
    this.isVerticalProgress = isVertical;
  }
}
