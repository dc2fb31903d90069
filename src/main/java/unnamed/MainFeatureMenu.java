/*
 * Starts FEATURE_1 or FEATURE_2 through MenuUtility from its two OK handlers, each ignored while
 * the presentation is inactive; navigating in the closeButton direction closes the menu.
 */
package unnamed;

/** Main feature menu */
public class MainFeatureMenu extends SecondTierMenu
{
    protected int closeButton = 0;

    public void FPL_MainFeature_onOK(Object src, Object event)
    {
        if (!presentation.isActive()) return;

        MenuUtility.activateFeatureFromId(src, event, ProjectConfig.FEATURE_1);
    }

    public void FPL_MainFeature_EXT_onOK(Object src, Object event)
    {
        if (!presentation.isActive()) return;

        MenuUtility.activateFeatureFromId(src, event, ProjectConfig.FEATURE_2);
    }

    public Widget navigateToControl(Widget focus, int direction)
    {
        // closeButton starts at 0, so by default only direction 0 closes; null is returned for
        // every direction, so focus never moves to another widget.
        if (closeButton == direction)
        {
            PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
        }

        return (null);
    }

    /** @return the feature container */
    protected Container2 getMainContainer()
    {
        return (Container2)MenuUtility.findButtonWithIcon(presentation, "container_1");
    }
}
