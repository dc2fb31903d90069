package unnamed;

/**
 *  This script will set the layout for the 
 *  animated control with Layout Set A.
 * 
 */

public class AnimatedControlLayoutA extends Screen2
{
    
    /**
     * Rate and position are the same in sets A, B and C.
     */
    public void arrange() 
    {
    	// Skipped when the lookup yields null. A control of another type throws
    	// ClassCastException.
    	AnimatedSprite animation = (AnimatedSprite) presentation.getControl("animatedDrawableControl");
    	if (animation != null) {
    		animation.setAnimationRate(2);	
    		animation.setLocation(639, 585);
    	}
    }

}
