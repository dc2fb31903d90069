package unnamed;

public class AudioListLayout extends Screen2 {
    
    public void arrange()
    {
        // move the background and the audio list to their positions
        LabelElement subMenu_bg = (LabelElement)presentation.getControl("subMenu_bg");
        if(subMenu_bg != null)
        {
            subMenu_bg.setZOrder(-1);
            subMenu_bg.setLocation(1367, 141);
        }
        WidgetGroup audiolist = (WidgetGroup)presentation.getControl("audiolist");
        if(audiolist!= null)
        {
            SkinnedWidget eng_DTS = (SkinnedWidget)presentation.getControl("eng_DTS");
               
            SkinnedWidget eng_MLP = (SkinnedWidget)presentation.getControl("eng_MLP");
            if(eng_MLP!= null)
                eng_MLP.setLocation(0, 90);
                
            SkinnedWidget eng_DDL = (SkinnedWidget)presentation.getControl("eng_DDL");
            if(eng_DDL!= null)
                eng_DDL.setLocation(0, 180);              
            
            SkinnedWidget eng_AudioStream3 = (SkinnedWidget)presentation.getControl("eng_AudioStream3");
            if(eng_AudioStream3!= null)
                eng_AudioStream3.setLocation(0, 270);
                
            SkinnedWidget eng_ADES = (SkinnedWidget)presentation.getControl("eng_ADES");
            if(eng_ADES!= null)
                eng_ADES.setLocation(0, 360);
                
            SkinnedWidget fra_AudioStream6 = (SkinnedWidget)presentation.getControl("fra_AudioStream6");
            if(fra_AudioStream6!= null)
                fra_AudioStream6.setLocation(0, 450);
                
            SkinnedWidget spa_AudioStream7 = (SkinnedWidget)presentation.getControl("spa_AudioStream7");
            if(spa_AudioStream7!= null)
                spa_AudioStream7.setLocation(0, 536);
                
            SkinnedWidget back = (SkinnedWidget)presentation.getControl("back");
            if(back!= null)
                back.setLocation(25, 630);
            
            audiolist.setWrapping(true);
            audiolist.setLocation(1386, 173);
        }
    }
}
