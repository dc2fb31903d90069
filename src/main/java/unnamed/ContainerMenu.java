/*
 * Base menu control with no main container; its lookup returns null.
 */
package unnamed;

public class ContainerMenu extends BaseMenuControl
{

    protected Container2 getMainContainer()
    {
        return null;
    }
}
