/*
 * Extras entry menu on the "sflist" control whose deletedScenesMenuButton opens deletedScenesMenu
 * through the open-menu group.
 */
package unnamed;

public class DeletedScenesEntryMenu extends ExtrasMenu
{
    protected Container2 getMainContainer()
    {
        return (Container2)(presentation.getControl("sflist"));
    }

    protected void GenerateControlsInfo()
    {
        mControlInfoMap.put("deletedScenesMenuButton", "deletedScenesMenu");
        mControlGroupsMap.put("deletedScenesMenuButton", "OPEN_MENU_GROUP");
    }
}
