/*
 * Chapter selection controller for the scenes timeline that forwards init and the main container
 * lookup to its superclass.
 */
package unnamed;

public class ScenesTimelineMenu extends ChapterSelectionMenu
{

    public void scenesTimeline_onInit(Object sender, Object arg)
    {
        super.scenesTimeline_onInit(sender, arg);
    }

    protected Container2 getMainContainer()
    {
        return super.getMainContainer();
    }
    /**
     * Each FPL_MainFeature OK and key handler below has an empty body, so events on those controls
     * run no code in this class.
     */
    public void FPL_MainFeature_R_onOK(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_R_onKeyPressed(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_UR_onOK(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_UR_onKeyPressed(Object sender, Object arg)
    {
    }

    /**
     * The RegAC and RegB variants follow the same R and UR pairing as the plain handlers above.
     */
    public void FPL_MainFeature_RegAC_R_onOK(Object sender, Object arg)
    {
      
    }

    public void FPL_MainFeature_RegAC_R_onKeyPressed(Object sender, Object arg)
    {
    
    }

    public void FPL_MainFeature_RegAC_UR_onOK(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_RegAC_UR_onKeyPressed(Object sender, Object arg)
    {
      
    }

    public void FPL_MainFeature_RegB_R_onOK(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_RegB_R_onKeyPressed(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_RegB_UR_onOK(Object sender, Object arg)
    {
    }

    public void FPL_MainFeature_RegB_UR_onKeyPressed(Object sender, Object arg)
    {
        
    }
    /**
     * Adds no control mappings.
     */
    protected void GenerateControlsInfo()
    {        
    }
}
