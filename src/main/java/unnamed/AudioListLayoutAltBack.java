/*
 * Positions the controls of an audio list screen that is already built: arrange() looks up the
 * background, the audiolist container and its buttons by name from presentation, and moves each
 * one it finds. The background gets order -1 and its spot at 1367, 141. The buttons are moved only
 * when audiolist is found, so without it they stay where they are. Buttons stack at x 0 from y 90
 * in steps of 90 up to 450, then 536, and back sits at 25, 625.
 */
package unnamed;

public class AudioListLayoutAltBack extends Screen2 {
    
    public void arrange()
    {
        // move the background and the audio list to their positions
        ImageControl subMenu_bg = (ImageControl)presentation.getControl("subMenu_bg");
        // Each cast throws ClassCastException if the named control has another type; the null
        // check covers only a lookup that gives null.
        if(subMenu_bg != null)
        {
            subMenu_bg.setZOrder(-1);
            subMenu_bg.setLocation(1367, 141);
        }
        Container2 audiolist = (Container2)presentation.getControl("audiolist");
        if(audiolist!= null)
        {
            Button eng_DTS = (Button)presentation.getControl("eng_DTS");
               
            Button eng_MLP = (Button)presentation.getControl("eng_MLP");
            if(eng_MLP!= null)
                eng_MLP.setLocation(0, 90);
                
            Button eng_DDL = (Button)presentation.getControl("eng_DDL");
            if(eng_DDL!= null)
                eng_DDL.setLocation(0, 180);              
            
            Button eng_AudioStream3 = (Button)presentation.getControl("eng_AudioStream3");
            if(eng_AudioStream3!= null)
                eng_AudioStream3.setLocation(0, 270);
                
            Button eng_ADES = (Button)presentation.getControl("eng_ADES");
            if(eng_ADES!= null)
                eng_ADES.setLocation(0, 360);
                
            Button fra_AudioStream6 = (Button)presentation.getControl("fra_AudioStream6");
            if(fra_AudioStream6!= null)
                fra_AudioStream6.setLocation(0, 450);
                
            Button spa_AudioStream7 = (Button)presentation.getControl("spa_AudioStream7");
            if(spa_AudioStream7!= null)
                spa_AudioStream7.setLocation(0, 536);
                
            Button back = (Button)presentation.getControl("back");
            if(back!= null)
                back.setLocation(25, 625);
            
            // Wrapping and the list's own spot are set only after every button found has been
            // placed.
            audiolist.setWrapping(true);
            audiolist.setLocation(1386, 173);
        }
    }

}
