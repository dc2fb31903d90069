package unnamed;

public class PopupMenu extends ForcedTrailersMenu
{
    protected WidgetGroup getMainContainer()
    {
        return (WidgetGroup)presentation.getControl("puContainer");
    }

    protected void GenerateControlsInfo()
    {
    }
}
