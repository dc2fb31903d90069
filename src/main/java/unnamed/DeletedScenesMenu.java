/*
 * Deleted scenes controller in which each deletedScenesMenu_ handler forwards to the matching
 * inherited extrasMenu_ handler. It therefore behaves as the extras menu, with its content in the
 * "sflist" control.
 */
package unnamed;

public class DeletedScenesMenu extends ExtrasMenu
{

    public void deletedScenesMenu_onInit(Object sender, Object arg)
    {
        super.extrasMenu_onInit(sender, arg);
    }

    public void deletedScenesMenu_onLoad(Object sender, Object arg)
    {
        super.extrasMenu_onLoad(sender, arg);
    }

    public void deletedScenesMenu_onActivate(Object sender, Object arg)
    {
        super.extrasMenu_onActivate(sender, arg);
    }

    public void deletedScenesMenu_onUnload(Object sender, Object arg)
    {
        super.extrasMenu_onUnload(sender, arg);
    }

    public void deletedScenesMenu_onUserEvent(Object sender, Object arg)
    {
        super.extrasMenu_onUserEvent(sender, arg);
    }

    public void deletedScenesMenu_onKeyPressed(Object sender, Object arg)
    {
        super.extrasMenu_onKeyPressed(sender, arg);
    }

    public void deletedScenesMenu_onKeyReleased(Object sender, Object arg)
    {
        super.extrasMenu_onKeyReleased(sender, arg);
    }

    /**
     * Unlike the other handlers, deactivation calls the plain inherited onDeactivate rather than
     * an extrasMenu_ variant.
     */
    public void deletedScenesMenu_onDeactivate(Object sender, Object arg)
    {
        super.onDeactivate(sender, arg);
    }

    public void deletedScenesMenu_onFocus(Object sender, Object arg)
    {
        super.extrasMenu_onFocus(sender, arg);
    }

    protected Container2 getMainContainer()
    {
        return (Container2) (presentation.getControl("sflist"));
    }

    /**
     * No control mappings are added here, unlike the deleted scenes entry menu.
     */
    protected void GenerateControlsInfo()
    {
    }
}
