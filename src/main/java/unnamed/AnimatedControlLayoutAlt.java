package unnamed;

/**
 * This class centers the animated drawable control on the screen
 */
public class AnimatedControlLayoutAlt extends Screen2 {

    /**
     * Lays out the controls
     */
    public void arrange() {

         Widget v;

         // layout the animated control in the middle of our screen

         v = presentation.getControl("animatedDrawableControl");
         // Integer division drops the odd pixel: a 300x81 control lands at (810, 499).
         v.setLocation((1920 - v.getWidth())/2, (1080 - v.getHeight()) / 2);
    }
}
