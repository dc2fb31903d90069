package unnamed;

public class ContainerMenu extends BaseMenuControl
{

    protected WidgetGroup getMainContainer()
    {
        return null;
    }
}
