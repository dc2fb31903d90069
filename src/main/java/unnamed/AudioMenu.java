/*
 * Controller for the audio menu. Each audioMenu_-prefixed handler passes its sender and argument
 * unchanged to the matching inherited lifecycle or key method. The list OK handler and the main
 * container lookup defer to the superclass.
 */
package unnamed;

public class AudioMenu extends AudioMenu2
{

    public void audiolist_onOK(Object sender, Object arg)
    {
        super.audiolist_onOK(sender, arg);
    }

    protected Container2 getMainContainer()
    {
        return super.getMainContainer();
    }

    public void audioMenu_onLoad(Object sender, Object arg)
    {
        onLoad(sender, arg);
    }

    public void audioMenu_onUnload(Object sender, Object arg)
    {
        onUnload(sender, arg);
    }

    public void audioMenu_onKeyPressed(Object sender, Object arg)
    {
        onKeyPressed(sender, arg);
    }

    public void audioMenu_onKeyReleased(Object sender, Object arg)
    {
        onKeyReleased(sender, arg);
    }

    public void audioMenu_onFocus(Object sender, Object arg)
    {
        onFocus(sender, arg);
    }

    public void audioMenu_onInit(Object sender, Object arg)
    {
        onInit(sender, arg);
    }

    /**
     * Left empty, so this menu adds no entries to the control info tables.
     */
    protected void GenerateControlsInfo()
    {
    }
}
