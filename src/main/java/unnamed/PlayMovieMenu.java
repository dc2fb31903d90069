package unnamed;

public class PlayMovieMenu extends UltraPlayMenuController
{
	protected WidgetGroup getMainContainer()
	{
		return (WidgetGroup) this.presentation.getControl("playMovieContainer");
	}

	public void ultraPlayMenu_onInit(Object sender, Object args)
	{
	}

	protected void GenerateControlsInfo()
	{
	}
}
