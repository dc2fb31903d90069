package unnamed;

public abstract class ProgressLoader extends PresentationControl
{
  protected SpriteRenderer drawer;

  public void loader_onLoad(Object sender, Object e)
  {
    onLoad(sender, e);
  }

  public void loader_onResourceProgressCompleted(Object sender, Object e)
  {
    onResourceProgressCompleted(sender, e);
    // Holds the calling thread for 300 ms after the full bar is drawn.
    Utils.sleep(300L);
  }

  public void loader_onResourceProgressUpdated(Object sender, Object e)
  {
    onResourceProgressUpdated(sender, e);
  }

  /**
   * Retrieves the element used as the load bar.
   *
   * @return A Widget specifying the control that needs
   *         to be updated.
   */
  protected abstract Widget getMainContainer();

  /**
   * drawer stays null until this runs, so progress events need onLoad first. Subclasses that
   * replace loader_onLoad skip this step.
   */
  protected void onLoad(Object sender, Object e)
  {
    setProgress(0.0f);
    drawer = SpriteRenderer.getInstance();
  }

  /**
   * Updates the progress for the child implementer to handle
   * @param sender The event sender.
   * @param e The event.
   */
  protected void onResourceProgressUpdated(Object sender, Object e)
  {
    // Events that are not Float are ignored.
    if (e instanceof Float)
    {
      Float progress = (Float) e;
      // Unboxed for a numeric compare: 0.5 is drawn as 0.5, and 1.0 as 0.8.
      if (progress == 1.0f)
      {
        // full progress is only shown on completion
        progress = 0.8f;
      }
      setProgress(progress);
      drawer.redraw();
    }
  }

  protected void onResourceProgressCompleted(Object sender, Object e)
  {
    setProgress(1.0f);
    drawer.redraw();
  }

  /**
   * Sets the progress of the loading bar for the animation.
   * @param progress The progress as a float value.
   */
  public abstract void setProgress(float progress);
}
