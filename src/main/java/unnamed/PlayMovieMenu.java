/*
 * Gives the menu controller its main container by looking up the control named playMovieContainer
 * and casting it to Container2.
 */
package unnamed;

public class PlayMovieMenu extends UltraPlayMenuController
{
	protected Container2 getMainContainer()
	{
		return (Container2) this.presentation.getControl("playMovieContainer");
	}

	public void ultraPlayMenu_onInit(Object sender, Object args)
	{
	}

	protected void GenerateControlsInfo()
	{
	}
}
