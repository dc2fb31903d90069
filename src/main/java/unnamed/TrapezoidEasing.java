package unnamed;

/**
 * An easing with a trapezoid speed profile: the speed rises over the
 * first easeInPoint part, stays constant, and falls over the last
 * easeOutPoint part. The output is clamped to 0..1. If both points
 * are zero the easing is linear.
 *
 */
public class TrapezoidEasing implements Interpolator
{
    protected float easeIn = 0.35f;
    protected float easeOut = 0.35f;
    float scale;
    float outStart;
    float offset;
    float inSlope;
    float outBase;
    boolean linear;

    public TrapezoidEasing(float easeInPoint, float easeOutPoint)
    {
        easeIn = easeInPoint;
        easeOut = easeOutPoint;
        computeCoefficients();
    }

    public float ease(float input)
    {
        if(linear)
        {
            return input;
        }
        float output;
        /*
         * It's pseudo-pre-computed to make it faster.
         */
        if(input < easeIn)
        {
            output = input * (inSlope * input);
        }
        else if(input > outStart)
        {
            float inOut = input - outStart;
            output = ( scale * (outBase + (inOut * (2f - (inOut / easeOut)) / 2f)));
        }
        else
        {
            output = scale * (input - offset);
        }
        if(output < 0)
        {
            output = 0;
        }
        //outOfRange
        else if(output > 1)
        {
            output = 1;
        }
        return output;
    }

    /**
     * With both points at 0.35: scale = 1/0.65 ≈ 1.538, outStart 0.65, offset 0.175, inSlope ≈
     * 2.198, outBase 0.475. The three pieces meet: input 0.35 gives about 0.269 from both sides,
     * and input 1 gives exactly 1.
     */
    private void computeCoefficients()
    {
        scale = 1f / (1 - (easeIn/2) - (easeOut/2));
        float bufferScale = scale / 2;
        outStart = 1 - easeOut;
        offset = easeIn/2;
        inSlope = bufferScale/easeIn;
        outBase = (1 - offset) - easeOut;
        linear = easeIn == 0 && easeOut == 0;
    }

}
