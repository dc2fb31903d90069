package unnamed;

public class FillProgressLoader extends ProgressLoader
{
  protected Widget getMainContainer()
  {
    return presentation.getControl("fillControl");
  }

  public void setProgress(float progress)
  {
    Widget fillProgressBar = getMainContainer();
    fillProgressBar.setFillProgress(progress);
  }
}
