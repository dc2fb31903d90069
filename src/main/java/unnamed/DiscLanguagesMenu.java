package unnamed;

public class DiscLanguagesMenu extends DiscLanguagesMenu3
{
    protected WidgetGroup getMainContainer()
    {
        return (WidgetGroup) (this.presentation.getControl("discLanguagesContainer"));
    }
    protected void GenerateControlsInfo(){}

}
