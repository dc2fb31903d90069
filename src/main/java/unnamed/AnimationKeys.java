package unnamed;

/**
 * A class defining various configuration values for
 * defining animations.
 * 
 */
public class AnimationKeys
{
    public final static String KEY_X = "x";
    public final static String KEY_Y = "y";
    public final static String KEY_ALPHA = "alpha";
    public final static String KEY_WIDTH = "width";
    public final static String KEY_HEIGHT = "height";
    /**
     * The value "TRUE" makes Transaction.prepare() block until the transaction ends.
     */
    protected final static String KEY_SYNC = "SYNC";
    /**
     * The value "TRUE" makes prepare() play the tweens reversed.
     */
    public final static String KEY_REVERSE = "REVERSE";

    /**
     * The desired number of frames that animations should
     * complete each second.
     */
    public final static int FRAMES_PER_SECOND    = 24;
}
