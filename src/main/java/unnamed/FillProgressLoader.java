/*
 * Loader that shows progress by setting the fill amount of the image control named fillControl.
 */
package unnamed;

public class FillProgressLoader extends ProgressLoader
{
  protected Widget getMainContainer()
  {
    return presentation.getControl("fillControl");
  }

  public void setProgress(float progress)
  {
    ImageControl fillProgressBar = (ImageControl) getMainContainer();
    fillProgressBar.setFillProgress(progress);
  }
}
