package unnamed;

public class GenericMenu extends FeatureStartMenu
{
    protected WidgetGroup getMainContainer()
    {
        return super.getMainContainer();
    }

    protected void GenerateControlsInfo()
    {
    }
}
