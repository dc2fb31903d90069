/*
 * Feature start menu that keeps the inherited main container and adds no control mappings.
 */
package unnamed;

public class GenericMenu extends FeatureStartMenu
{
    protected Container2 getMainContainer()
    {
        return super.getMainContainer();
    }

    protected void GenerateControlsInfo()
    {
    }
}
