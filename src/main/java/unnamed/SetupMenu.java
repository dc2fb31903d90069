/*
 * Setup menu controller that removes the commentary subtitle button before the inherited init
 * runs, when the state is MAIN_FEATURE and the main feature clip ends in "_R".
 */
package unnamed;

public class SetupMenu extends SetupMenuScreen
{
    
    
    protected Container2 getMainContainer()
    {
        return super.getMainContainer();
    }

    public void setupMenu_onInit(Object sender, Object arg)
    {
        String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        Container2 mainMenuContainer = (Container2) presentation.getControl("container");

        if ("MAIN_FEATURE".equals(currentState))
        {
            if (ClipTitles.MAIN_FEATURE_CLIP.endsWith("_R"))
            {
                Widget commentaryButton = presentation.getControl("commentary_Subtitle_Button");
                if (commentaryButton != null)
                {
                    mainMenuContainer.removeChild(commentaryButton);
                    // The container moves 250 to the right only when the button was found and
                    // removed.
                    mainMenuContainer.setX(mainMenuContainer.getX() + 250);
                }
            }

        }
        
        // Runs after the removal, so the inherited init sees the container without the button.
        onInit(sender, arg);
    }

    protected void GenerateControlsInfo()
    {
    }
}
