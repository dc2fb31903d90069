/*
 * Drives the first-tier menu's opening: on non-UHD init it sets alpha, fade and shadow options,
 * and fadeMenu stages the reveal unless RegisterAccess2.isReg511() is true. On UHD every
 * main-container child is hidden. Then either all of them are revealed in one long transition, or,
 * when INTRO_TIMER is positive, only child 0 is revealed and introTimer_onTimerTick reveals the
 * rest later.
 */
package unnamed;

import java.util.LinkedList;

public class FirstTierMenu extends FirstTierMenuController
{
    /**
     * Resume panel visibility saved in fadeMenu before the panel is hidden, and restored on the
     * intro timer tick.
     */
    boolean isfeatureResumeInformationVisible = false;
    public void firstTierMenu_onInit(Object sender, Object arg)
    {
        super.firstTierMenu_onInit(sender, arg);
        // UHD discs keep the inherited init unchanged; the alpha, fade and shadow tweaks below
        // apply only to other discs.
        if(ProjectConfig.IS_UHD)
        {
            return;
        }
         MenuUtility.setAlpha(1.0f);

                if(getMainContainer() instanceof TransitionPager)
                {
                    Navigator  t=((TransitionPager)getMainContainer()).getTransition();
                    if(t instanceof  SelectorFadeTransition)
                    {
                        ((SelectorFadeTransition)t).setFadeOutAlpha(1.0f);
                    }

                }
                if(selector!=null)
                {
                    selector.setTagged(true);
                }
                // Finding either of these controls tags it and also turns on shadow drawing
                // globally through AppConfig.
                Widget  featureRating= presentation.getControl("drawablecontrol_10");
                if(featureRating!=null)
                {
                    featureRating.setTagged(true);
                    AppConfig.drawWithShadows=true;
                }
                 Widget   featureDiscId=presentation.getControl("drawablecontrol_7");
                 if(featureDiscId!=null)
                 {
                     featureDiscId.setTagged(true);
                      AppConfig.drawWithShadows=true;
                }


    }

   @Override protected void fadeMenu()
   {
       if(RegisterAccess2.isReg511())
           super.fadeMenu();
       else
       {
           if(ProjectConfig.IS_UHD)
           {
               Container2 mainContainer=getMainContainer();
                ScreenTransitions.setAllShown(mainContainer.getChildren(), false);

               // In INTRO_TIMER mode only the first item is shown; the rest become pickable on the timer tick

               if(ProjectConfig.INTRO_TIMER>0)
               {
                    // Starts at index 1, so child 0 is left as it is and is the only child
                    // revealed now.
                    for(int i=1;i<mainContainer.getChildren().size();i++)
                    {
                        Widget child=mainContainer.getChild(i);
                        child.setPickable(false);
                    }
                   LinkedList list=new LinkedList();
                    list.add(mainContainer.getChild(0));
                    // The panel's visibility is saved before it is hidden so the timer tick can
                    // restore it.
                    isfeatureResumeInformationVisible=featureResumeInformation.isVisible();
                    featureResumeInformation.setVisible(false);
                    ScreenTransitions.transitionFocus(list,true, selector, MenuUtility.getUhdAlpha());
                    // Created with the INTRO_TIMER value; its name "introTimer" matches the
                    // introTimer_onTimerTick handler below, which reveals the remaining children.
                    SlowTimerTask task= new SlowTimerTask("introTimer",ProjectConfig.INTRO_TIMER,1,false);
                    task.schedule(presentation);
               }
               else
               {
                    LinkedList list=new LinkedList();
                    list.add(mainContainer.getChild(0));
                    for(int i=1;i<mainContainer.getChildren().size();i++)
                    {
                        Widget child=mainContainer.getChild(i);
                        // Image children join the reveal but are not made pickable.
                        if(!(child instanceof ImageControl))
                            child.setPickable(true);
                        list.add(child);
                    }
                    if(featurePUContainer!=null)
                    {
                        isfeatureResumeInformationVisible=featureResumeInformation.isVisible();
                         // Writes back the value just read, so the panel keeps its current
                         // visibility while joining the reveal.
                         featureResumeInformation.setVisible(isfeatureResumeInformationVisible);
                        list.add(featureResumeInformation);
                    }
                    // The longer 2.4 duration applies to this one transition only; it is set back
                    // to 0.3 right after.
                    ScreenTransitions.setDuration(2.4f);
                    ScreenTransitions.transitionFocus(list,true, selector, MenuUtility.getUhdAlpha());
                    ScreenTransitions.setDuration(0.3f);
               }
           }
           else
           {
               // The non-UHD path reveals only the current container, plus the resume panel when
               // it is already visible.
               LinkedList list=new LinkedList();
               currentContainer = getCurrentContainer();
               currentContainer.setVisible(true);
               list.add(getCurrentContainer());
               if(featurePUContainer!=null&&featureResumeInformation.isVisible())
                    list.add(featureResumeInformation);
                ScreenTransitions.setAllShown(list, false);
                ScreenTransitions.transitionFocus(list,true, selector, MenuUtility.getUhdAlpha());
           }
        }
   }

   public void introTimer_onTimerTick(Object sender, Object arg)
   {
       // Mirrors the timer branch of fadeMenu: children from index 1 on become pickable and are
       // revealed, and the resume panel's saved visibility is restored.
       Container2 mainContainer=getMainContainer();
        LinkedList list=new LinkedList();

        for(int i=1;i<mainContainer.getChildren().size();i++)
        {
            Widget child=mainContainer.getChild(i);
            child.setPickable(true);
            list.add(child);
        }

        if(featurePUContainer!=null)
        {
             featureResumeInformation.setVisible(isfeatureResumeInformationVisible);
             list.add(featureResumeInformation);
        }
        ScreenTransitions.transitionFocus(list,true, selector, MenuUtility.getUhdAlpha());
   }

    public Container2 getMainContainer()
    {
        return super.getMainContainer();
    }

    public void playMovieMenu_onOpened(Object sender, Object arg)
    {
        onOpened(sender,arg);
    }

    protected void GenerateControlsInfo()
    {
    }
}
