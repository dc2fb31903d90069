/*
 * Menu of movie buttons held in the "moviesContainer" control. The moviesmenu_ handlers forward to
 * the base menu steps, onLoad preselects the button whose control id equals
 * ClipTitles.MAIN_FEATURE_CLIP before the base load runs, and both movie buttons open
 * MOVIEIQ_MENU.
 */
package unnamed;

/** Menu holding the movie buttons.
 */
public class MoviesMenu extends SecondTierMenu
{
    /** @return the movies container */
    protected Container2 getMainContainer()
    {
        return (Container2)presentation.getControl("moviesContainer");
    }

    public void moviesmenu_onUnload(Object src, Object event)
    {
        onUnload(src, event);
    }

    public void moviesmenu_onKeyPressed(Object src, Object event)
    {
        super.onKeyPressed(src, event);
    }

    public void moviesmenu_onKeyReleased(Object src, Object event)
    {
        super.onKeyReleased(src, event);
    }

    public void moviesmenu_onLoad(Object src, Object event)
    {
        onLoad(src, event);
    }

    /**
     * Overrides the base onLoad, so moviesmenu_onLoad gets the preselection too; a missing control
     * leaves the current selection unchanged.
     */
    public void onLoad(Object src, Object event)
    {
        String clipName = ClipTitles.MAIN_FEATURE_CLIP;

        // without a main feature clip the default selection is kept
        if (clipName != null)
        {
            Widget clipToSelect = presentation.getControl(clipName);
            if (clipToSelect != null)
                getMainContainer().selectChild(clipToSelect);
        }

        // Runs after the selection, so the base load step works with the main feature button
        // already selected.
        super.onLoad(src, event);
    }

    public void moviesmenu_onDeactivate(Object src, Object event)
    {
        onDeactivate(src, event);
    }

    public void moviesmenu_onFocus(Object src, Object event)
    {
        onFocus(src, "no");
    }

    protected void onFocus(Object src, Object event)
    {
        // moviesmenu_onFocus always passes "no", so that path never calls openFromChild; only a
        // caller passing another event does.
        if (!("no".equals(event)))
        {
            openFromChild(src, event);
        }
        // The selected child of the container must be a Button, or the cast throws.
        MenuUtility.hideMenuContainer((Button)getMainContainer().getChild(getMainContainer().getSelectedIndex()), src, event, presentation, getMainContainer());
    }

    public void movie2_onOK(Object src, Object event)
    {
        MenuUtility.openMenu(MenuNames.MOVIEIQ_MENU, presentation, src, event);
    }

    public void movie1_onOK(Object src, Object event)
    {
        MenuUtility.openMenu(MenuNames.MOVIEIQ_MENU, presentation, src, event);
    }
}
