package unnamed;

/******************************************************************
* Tween that moves the scale of a widget toward an end value.
*
******************************************************************/
public class FloatStep extends Tween
{
	protected float endValue;
	protected float startValue;
	private boolean moving;
	private boolean pending = true;

	public FloatStep(Widget target, long startTime, Keyframe spec, long duration)
	{
		super(target, startTime, duration, spec);
	}

	/**
	 * Moves the scale by wholeSteps + remainder toward endValue. It snaps to endValue when within
	 * one step, or on the final frame. Returns false once there was nothing left to move.
	 */
	protected boolean step(boolean finalFrame)
	{
		moving = false;

		if (pending)
		{
			float steps = wholeSteps + remainder;
			float value = target.getScale();

			if (value < endValue)
			{
				moving = true;

				if (value + steps < endValue)
					target.scaleBy(steps);
				else
				{
					target.setScale(endValue);
					pending = false;
				}

				if (finalFrame) // last frame: snap to the end
				{
					target.setScale(endValue);
					pending = false;
				}
			}
			else if (value > endValue)
			{
				moving = true;

				if (value - steps > endValue)
					target.scaleBy(-steps);
				else
				{
					target.setScale(endValue);
					pending = false;
				}

				if (finalFrame) // last frame: snap to the end
				{
					target.setScale(endValue);
					pending = false;
				}
			}
			else if (finalFrame) // last frame
				pending = false;
		}

		return moving;
	}

	public void swapEndpoints()
	{
		// swap
		float y = endValue;
		endValue = startValue;
		startValue = y;
		pending = true;
	}

	protected void resetState()
	{
		pending = true;
	}

	protected void initialize()
	{
		pending = true;
		startValue = target.getScale();
		resolveEnd();
		computeFrames(Math.abs(startValue - endValue));
	}

	/**
	 * Spreads the scale distance over span + 1 frames. A distance of 0.5 over 10 frames gives
	 * wholeSteps 0 and remainder 0.05, so each step adds 0.05.
	 */
	private void computeFrames(float dist)
	{
		float perFrame;
		float rem;
		float step = 1;
		float frac = 0;

		if (span + 1 == 0)
		{
			perFrame = dist;
			rem = perFrame - Math.round(perFrame);
		}
		else
		{
			perFrame = dist / (span + 1);
			rem = perFrame - Math.round(perFrame);
		}

		wholeSteps = Math.round(perFrame);
		remainder = rem;
		frameStep = 1;
		fraction = 0;
	}

	private void resolveEnd()
	{
		if (spec.type == Keyframe.TYPE_SET)
			endValue = ((Float)spec.value).floatValue();
		else if (spec.type == Keyframe.TYPE_ADD)
			endValue = startValue + ((Float)spec.value).floatValue();
		else if (spec.type == Keyframe.TYPE_MULTIPLY)
			endValue = (startValue * ((Float)spec.value).floatValue());
	}

	/**
	 * Returns the distance still owed toward the eased target. Start 1.0, end 2.0, eased 0.5 and
	 * current 1.3 give 0.2.
	 */
	protected float scaledDelta(float scaleFactor)
	{
		float cur = Math.abs(startValue - target.getScale());

		// absolute value discards direction, which we can't have.
		float endDist = Math.abs(startValue - endValue);
		// linear mult. will give us true distance needed, but
		// subtracting 'cur' is critical since tweens may be
		// nonlinear.
		return (endDist * scaleFactor) - cur;
	}
}
