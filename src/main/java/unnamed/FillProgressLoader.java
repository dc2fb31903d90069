package unnamed;

public class FillProgressLoader extends ProgressLoader
{
  protected ViewElement getMainContainer()
  {
    return presentation.getControl("fillControl");
  }

  public void setProgress(float progress)
  {
    ViewElement fillProgressBar = getMainContainer();
    fillProgressBar.setFillProgress(progress);
  }
}
