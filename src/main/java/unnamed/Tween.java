package unnamed;

/******************************************************************
* <B>Internal:<B> An instance of a change to a property of a widget
* at a given point in time.
*
******************************************************************/
public abstract class Tween implements Comparable
{
	protected long startFrame;
	protected long span;
	protected Widget target;

	protected boolean done = false;
	protected int wholeSteps = 1;
	protected int frameStep = 1;
	protected float remainder = 0;
	protected float fraction = 0;
	protected float accumulator = 0;

	/**
	 * The current position in our animation, used
	 * to determine when we need to take a step.
	 */
	protected long frameCounter;


	/**
	 * True if the tween should skip forward in time.
	 */
	protected boolean skipping = false;

	/**
	 * True until initialize() has run for the current run
	 * of the tween.
	 */
	protected boolean firstStep = true;

	/**
	 * True if the Tween should receive tick() calls because
	 * it has an active animation running.
	 */
	protected boolean active;

	protected int order;
	protected Keyframe spec;
	private Interpolator interpolator = null;


	public Tween(Widget target, long startFrame, long durationFrames, Keyframe spec)
	{
		this.target = target;
		this.startFrame = startFrame;

		// span is the offset of the last frame; a one-frame tween has span 0.
		this.span = durationFrames - 1;
		active = true;
		this.spec = spec;
		interpolator = spec.listener;

		// A zero-frame duration would give -1, so it is treated like a one-frame tween.
		if (span == -1)
			span = 0;
	}

	/**
	 * Executes a single update step on this Tween.
	 *
	 * @return True if Tween had an animation step that fired, false otherwise.
	 */
	public boolean tick()
	{
		// frameCounter advances on every call that gets past this check, whether it steps or not,
		// so startFrame and frameStep count calls. With frameStep 2, only even counts take a step.
		if (done)
			return false;

		// When skipping, count the frame and mark the tween done so it
		// gets no further steps until it is sought or reset.
		if (skipping)
		{
			frameCounter++;
			done = true;
			return false;
		}

		// Not yet started, or not on a step frame.
		if (  (frameCounter < startFrame) ||
			  ((frameCounter % frameStep) != 0) )
		{
			active = true;
		}
		else
		{
			if (firstStep)
			{
				initialize();
				firstStep = false;
			}

			if (interpolator != null)
				updateStep();

			// startFrame + span is the last frame, and step(true) there snaps the value to its
			// end.
			if (frameCounter - startFrame >= span) // last frame
				active = step(true);
			else
				active = step(false);

			// Since we've hit the last frame for this tween,
			// we don't need to do anything anymore.
			if (active == false)
				done = true;
		}
		frameCounter++;

		return active;
	}

	/**
	 * With an interpolator, the step size is recomputed each frame from the eased fraction
	 * (frameCounter - startFrame) / span. Subclasses return the amount still owed.
	 */
	protected void updateStep()
	{
		float accum = (float)(frameCounter - startFrame);
		float phase = accum / span; // time fraction...
		float distance;

		distance = scaledDelta(interpolator.ease(phase));
		wholeSteps = Math.round(distance);
		remainder = distance - wholeSteps;
		frameStep = Math.round(1);
		fraction = 1 - frameStep;
	}

	/**
	 * Gets the scaled delta movement over the time span of the animation step.
	 * Subclasses may or may not implement.
	 */
	protected float scaledDelta(float scaleFactor)
	{
		// default if not implemented
		return 1;
	}

	protected abstract void initialize();
	protected abstract boolean step(boolean finalFrame);


	/**
	 * Reverses the tween and moves it to the given frame of the
	 * reversed animation.
	 *
	 * @param totalFrames	The total number of frames the host animation is going to run.
	 * @param desiredFrame	The frame we want to move to.
	 */
	public void seek(long totalFrames, long desiredFrame)
	{
		// swap start and end values, so if we were at 0 and went to 320
		// before we will now go from 320 to 0.
		swapEndpoints();

		// Mirrors the tween's window in the reversed timeline: frames 4 to 13 of 24 become 10 to
		// 19.
		startFrame = totalFrames - (this.startFrame + (span + 1));
		frameCounter = desiredFrame;
		accumulator = 0; // This is important our fractional rounding accumulator!

		// Time offsets...
		if (startFrame == -1)
			startFrame = 0;

		// If the seek point already lies past the end of the mirrored window, the tween only
		// counts that frame and finishes.
		if (desiredFrame < this.startFrame+(span+1))
			skipping = false;
		else
			skipping = true;

		done = false;
	}

	/**
	 * Swaps start and end values, so if we were at 0 and went to 320 before we will
	 * now go from 320 to 0.
	 */
	protected abstract void swapEndpoints();

	/**
	 * Resets the subclass state when the tween is reset.
	 */
	protected abstract void resetState();

	public int getFrameStep()
	{
		return frameStep;
	}

	public void setFrameStep(int frameStep)
	{
		this.frameStep = frameStep;
	}

	public int getWholeSteps()
	{
		return wholeSteps;
	}

	public void setWholeSteps(int wholeSteps)
	{
		this.wholeSteps = wholeSteps;
	}

	public float getRemainder()
	{
		return remainder;
	}

	public void setRemainder(float remainder)
	{
		this.remainder = remainder;
	}

	public float getFraction()
	{
		return fraction;
	}

	public void setFraction(float fraction)
	{
		this.fraction = fraction;
	}

	public int compareTo(Object o)
	{
		return (int)(startFrame-((Tween)o).startFrame);
	}

	public void reset()
	{
		frameCounter = 0;
		accumulator = 0;
		firstStep = true;
		done = false;
		skipping = false;
		resetState(); // Must be last...
	}
}
