/*
 * Holds a single static flag, sameFeature, that starts false.
 */
package unnamed;

public class FeaturePlaybackStateHelper
{
    public static boolean sameFeature = false;
}
