package unnamed;

/******************************************************************
* <B>Internal:<B> Class for moving a single widget from A to B
*
******************************************************************/
public class PositionTween extends Tween
{
	/**
	 * End coordinates resolved from the keyframe. They are swapped with originalX/originalY when
	 * the tween is reversed.
	 */
	protected int x;
	protected int y;

	/**
	 * The widgets starting x coordinate.
	 */
	protected int originalX;

	/**
	 * The widgets starting y coordinate.
	 */
	protected int originalY;

	/**
	 * True while the tween still moves along the x axis.
	 */
	protected boolean animateX = false;

	/**
	 * True while the tween still moves along the y axis.
	 */
	protected boolean animateY = false;


	private boolean running;

	/**
	 * An axis value to represent we are tweening along the
	 * X axis.
	 */
	public static final int AXIS_HORIZONTAL = 0;

	/**
	 * An axis value to represent we are tweening along the
	 * Y axis.
	 */
	public static final int AXIS_VERTICAL = 1;

	/**
	 * The axis the tween is moving along. Any value other than
	 * AXIS_HORIZONTAL moves along the Y axis.
	 */
	private int axis = 2;

	public PositionTween(Widget target, long startFrame, Keyframe spec, int axis, long durationFrames)
	{
		super(target, startFrame, durationFrames, spec);
		this.axis = axis;
	}

	public void swapEndpoints()
	{
		int x = this.x;
		int y = this.y;

		this.x = originalX;
		this.y = originalY;

		originalX = x;
		originalY = y;

		enableAxis();
	}

	/**
	 * Only the tween's own axis is re-enabled. A tween moves along one axis only.
	 */
	private void enableAxis()
	{
		if (axis == AXIS_HORIZONTAL)
			animateX = true;
		else
			animateY = true;
	}

	/**
	 * Performs a single movement step on this tween.
	 *
	 * @return True if the tween moved an additional step, false if it's at the end.
	 */
	protected boolean step(boolean finalFrame)
	{
		running = false;
		// extra carries the whole pixels drained from the accumulator. With remainder 0.4 the
		// accumulator reaches 1.2 after three steps, so the next step moves one more pixel and
		// keeps 0.2. A negative remainder takes pixels away in the same way.
		int extra = 0;

		// Y movement
		if (animateY)
		{
			// Accumulator has filled past one pixel, flush it
			// and advance y once...
			if (accumulator > 1 || accumulator < -1)
			{
				// Chop off everything past the decimal point.
				extra = (int)accumulator;
				accumulator = accumulator % 1;
			}

			// We may have remainder movement to do...if
			// remainder is larger than 1, then the accumulator
			// will yield us this extra pixel before the end
			// of our loop.
			int calc = wholeSteps + extra;
			// cur is read before moving. The axis is therefore switched off on the step after it
			// reaches y, and that step returns false and ends the tween.
			int cur = target.getRelativeY();

			if (cur < y)
			{
				running = true;

				// A step that would reach or pass y lands exactly on y, so the widget never
				// overshoots.
				if (cur + calc < y)
				{
					// Proceed (multiple pixels).
					target.translate(0, calc);
					// Careful not to overwrite anything in accum. cycle!
					accumulator += remainder;
				}
				// We can't go above what our target Y is...
				else
					target.setY(y);
			}
			else if (cur > y)
			{
				running = true;

				if (cur - calc > y)
				{
					// Proceed (multiple pixels).
					target.translate(0, -calc);
					accumulator += remainder;
				}
				else
					target.setY(y);
			}

			// any pixel movement...
			if (y == cur)
				animateY = false;
			// have we reached our limit? then we effectively can't move
			else if (finalFrame) // last frame
			{
				target.setY(y); // probably unnecessary, but to be safe.
				animateY = false;
			}
		}

		// X movement
		if (animateX)
		{
			// The same accumulator serves both axes, which works because only one axis is ever
			// enabled.
			if (accumulator > 1 || accumulator < -1)
			{
				extra = (int)accumulator;
				accumulator = accumulator % 1;
			}

			// See explanation above...
			int calc = wholeSteps + extra;
			int cur = target.getRelativeX();

			if (cur < x)
			{
				running = true;

				if (cur + calc < x)
				{
					target.translate(calc, 0);
					accumulator += remainder;
				}
				else
					target.setX(x);
			}
			else if (cur > x)
			{
				running = true;

				if (cur - calc > x)
				{
					target.translate(-calc, 0);
					accumulator += remainder;
				}
				else
					target.setX(x);
			}

			if (x == cur) // no X movement
				animateX = false;
			// have we reached our limit? then we effectively can't move
			else if (finalFrame) // last frame
			{
				target.setX(x); // probably unnecessary, but to be safe...
				animateX = false;
			}
		}

		return running;
	}

	/**
	 * Gets the scaled delta movement over the time span of the animation step.
	 * Subclasses may or may not implement.
	 */
	protected float scaledDelta(float scaleFactor)
	{
		// Calculate our current delta
		int curDelta = 0;
		int maxPixels = 0;

		// Work out how many pixels we want to move...
		// up to number of vertical pixels
		if (animateY)
		{
			maxPixels = Math.abs(originalY - y);
			curDelta = Math.abs(originalY - target.getRelativeY());
		}
		// up to number of horizontal pixels
		else if (animateX)
		{
			maxPixels = Math.abs(originalX - x);
			curDelta = Math.abs(originalX - target.getRelativeX());
		}

		// Pixels still needed to reach the eased fraction of the distance: 100 pixels at eased 0.5
		// with 40 already moved leaves 10. Less than one pixel yields 0, so no step is forced.
		float result = (maxPixels * scaleFactor) - curDelta;

		if (result < 1)
			result = 0;

		return result;
	}

	/**
	 * Reads the start position, resolves the end position from the
	 * keyframe and computes the step size.
	 */
	protected void initialize()
	{
		// enableAxis() decides which of the two blocks below runs, so only one axis reads its
		// start and end.
		enableAxis();

		if (animateX)
		{
			// current X
			originalX = target.getRelativeX();
			// resolve end value from the keyframe
			resolveX();
			// whole number and decimal remainder
			computeStepSize(Math.abs(originalX - x));
		}

		if (animateY)
		{
			originalY = target.getRelativeY();
			resolveY();
			computeStepSize(Math.abs(originalY - y));
		}
	}

	// Resolve end X from the keyframe type
	private void resolveX()
	{
		// TYPE_SET and TYPE_ADD take an Integer value and TYPE_MULTIPLY takes a Float. Scaling
		// rounds to the nearest pixel.
		if (spec.type == Keyframe.TYPE_SET)
			x = ((Integer)spec.value).intValue();
		else if (spec.type == Keyframe.TYPE_ADD)
			x = originalX + ((Integer)spec.value).intValue();
		else if (spec.type == Keyframe.TYPE_MULTIPLY)
			x = Math.round(originalX * ((Float)spec.value).floatValue());
	}

	// Resolve end Y from the keyframe type
	private void resolveY()
	{
		if (spec.type == Keyframe.TYPE_SET)
			y = ((Integer)spec.value).intValue();
		else if (spec.type == Keyframe.TYPE_ADD)
			y = originalY + ((Integer)spec.value).intValue();
		else if (spec.type == Keyframe.TYPE_MULTIPLY)
			y = Math.round(originalY * ((Float)spec.value).floatValue());
	}

	/**
	 * Splits the distance over span + 1 frames. 100 pixels over 10 frames gives 10 per step. 25
	 * pixels gives 2.5, rounded to 3 with remainder -0.5, which the accumulator pays back.
	 */
	private void computeStepSize(int dist)
	{
		float perFrame;

		// Compute fractional pixel per frame (if less than one)
		// or a whole number value (otherwise)
		float step;
		float frac;
		step = frac = 1;

		if (span + 1 == 0)
			perFrame = dist;
		else
		{
			perFrame = (float)dist / (span + 1);

			// Nothing to move: keep a step of one pixel.
			if (perFrame == 0)
			{
				perFrame = 1;
			}
			// Move less than one pixel per frame? If so move one
			// pixel per step and take a step every 'frac' frames.
			else if (perFrame < 1)
			{
				// With the flag set, the tween moves one pixel every few frames. The division is
				// whole-number, so 3 pixels over 10 frames gives one step every 3 frames. Without
				// the flag, 0.5 rounds to 1 with remainder -0.5.
				if (AppConfig.USE_ANTIMATION_STEP_FIX)
				{
					perFrame = 1;
					frac = (span + 1) / dist;
				}
			}
		}

		// Split fraction from whole number of pixels here once
		wholeSteps = Math.round(perFrame);
		remainder = perFrame - wholeSteps;
		frameStep = Math.round(frac);
		fraction = frac - frameStep;
	}

	/**
	 * Position tweens keep no extra state here. Tween.reset() clears the counters.
	 */
	protected void resetState()
	{
	}
}
