/*
 * Extends the base controller's control setup: after super.initControls runs, it tags the ffwd,
 * rwd, pause and play controls, but only when ProjectConfig.IS_UHD is true and isBingeTemplate is
 * false.
 */
package unnamed;

public class UhdControlsScreen extends TimelineController
{
	protected Container2 getMainContainer()
	{
		return super.getMainContainer();
	}

	protected void initControls()
	{
		super.initControls();
		if ((ProjectConfig.IS_UHD) && (!ProjectConfig.isBingeTemplate)) {
			this.presentation.getControl("ffwd").setTagged(true);
			this.presentation.getControl("rwd").setTagged(true);
			this.presentation.getControl("pause").setTagged(true);
			this.presentation.getControl("play").setTagged(true);
		}
	}

	protected void GenerateControlsInfo()
	{
	}
}
