/*
 * Forced trailers menu whose content is the "puContainer" control, with no control mappings.
 */
package unnamed;

public class PopupMenu extends ForcedTrailersMenu
{
    protected Container2 getMainContainer()
    {
        return (Container2)presentation.getControl("puContainer");
    }

    protected void GenerateControlsInfo()
    {
    }
}
