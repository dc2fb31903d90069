/*
 * Subtitle menu controller that forwards init and the main container lookup to its superclass and
 * adds no control mappings.
 */
package unnamed;

public class SubtitleMenu extends SubtitleMenuScreen
{

    public void subtitleMenu_onInit(Object sender, Object arg)
    {
        super.subtitleMenu_onInit(sender, arg);
    }

    protected Container2 getMainContainer()
    {
        return super.getMainContainer();
    }

    protected void GenerateControlsInfo()
    {
    }
}
