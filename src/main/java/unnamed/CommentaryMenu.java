/*
 * Routes a commentary menu's load, unload, key, init and OK events to the inherited
 * CommentaryMenu2 handlers. Before loading, it sets the two ID prefix fields. It also supplies the
 * commentary container and the commentary-on flag.
 */
package unnamed;

public class CommentaryMenu extends CommentaryMenu2
{

    public void commentaryMenu_onLoad(Object sender, Object arg)
    {
        // Both prefixes are assigned before onLoad runs, so the inherited load step sees them if
        // it reads them.
        eng_ADLG_ID = "eng_ADLG_";
        eng_ACOM_ID = "eng_ACOM_";
        onLoad(sender, arg);
    }

    public void commentaryMenu_onUnload(Object sender, Object arg)
    {
        onUnload(sender, arg);
    }

    public void commentaryMenu_onKeyPressed(Object sender, Object arg)
    {
        onKeyPressed(sender, arg);
    }

    public void commentaryMenu_onKeyReleased(Object sender, Object arg)
    {
        onKeyReleased(sender, arg);
    }

    public void commentaryMenu_onInit(Object sender, Object arg)
    {
        onInit(sender, arg);
    }

    public void eng_ACOM__onOK(Object sender, Object arg)
    {
        super.eng_ACOM__onOK(sender, arg);
    }

    public void eng_ADLG__onOK(Object sender, Object arg)
    {
        super.eng_ADLG__onOK(sender, arg);
    }

    protected Container2 getMainContainer()
    {
        // The cast throws ClassCastException if the control named commentarycontainer is not a
        // Container2.
        return (Container2) (presentation.getControl("commentarycontainer"));
    }

    protected void GenerateControlsInfo()
    {
    }

    protected boolean isCommentaryOn()
    {
        // Uses the static MenuUtility flag, so this class keeps no state of its own for it.
        return unnamed.MenuUtility.isCommentaryOn();
    }
}
