package unnamed;

public class DeletedScenesEntryMenu extends ExtrasMenu
{
    protected WidgetGroup getMainContainer()
    {
        return (WidgetGroup)(presentation.getControl("sflist"));
    }

    protected void GenerateControlsInfo()
    {
        mControlInfoMap.put("deletedScenesMenuButton", "deletedScenesMenu");
        mControlGroupsMap.put("deletedScenesMenuButton", "OPEN_MENU_GROUP");
    }
}
