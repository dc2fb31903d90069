/*
 * Loader screen controller that forwards its load event to the inherited onLoad.
 */
package unnamed;

public class LoaderMenu extends AnimatedLoaderScreen
{

    public void loader_onLoad(Object sender, Object arg)
    {
        onLoad(sender, arg);
    }

    protected void GenerateControlsInfo()
    {
    }
}
