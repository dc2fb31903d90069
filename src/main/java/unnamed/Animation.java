package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/******************************************************************
* Runs a set of timelines that change the properties of a widget
* over time.
*
******************************************************************/
public class Animation implements Playable, Identifiable
{
	/**
	 * Length in frames, never below 1. prepare() mirrors elapsed against this value when a run is
	 * repeated or reversed.
	 */
	protected long durationFrames;
	protected LinkedList activeTweens;
	protected Widget target;

	protected float duration;

	/**
	 * Set via setReverse() to denote whether the animation should run
	 * in reverse.
	 */
	protected boolean reverse;

	public PositionTimeline sizeTween;

	public FloatTimeline alphaTween;

	public ScrollTimeline positionTween;

	private ArrayList tweenGroups;
	/**
	 * Frames played so far. A finished run pins it to durationFrames, so a reversed restart starts
	 * from 0.
	 */
	protected long elapsed = 0;
	private boolean frameByFrame = true;
	private boolean reversed = false;
	private boolean firstRun = true;
	private boolean finished = false;
	private boolean flushOnEnd;

	/**
	 * True while the animation is running.
	 */
	protected boolean running;

	/**
	 * Delay before the animation should begin, in frames.
	 */
	protected float delayFrames;

	/**
	 * The time of the last update, or -1 if the animation hasn't
	 * started yet.
	 */
	protected long lastTime;

	/**
	 * The EventDispatcher which should be notified when this
	 * animation starts and ends. If null, the animation fires
	 * no events.
	 */
	protected EventDispatcher listener;

	/**
	 * Id of this Animation. Defaults to "animation".
	 */
	private String id = "animation";

	/**
	 * Lock used to ensure start() is never called before finish().
	 */
	protected Object stateLock = new Object();

	/**
	 * Lock used to ensure start(true) doesn't return until the animation
	 * has completed.
	 */
	protected Object endLock = new Object();

	/**
	 * True if this animation should be driven by the TickManager, false
	 * (the default) if it should be driven by the AnimationManager.
	 */
	private boolean realTime = false;

	/**
	 * The source of updates for this animation. Depending on the value of
	 * its realTime flag, it will register itself with either AnimationManager
	 * (the default) or TickManager.
	 */
	private ElementListener ticker;

	/**
	 * Timestamp of the previous update during a real-time delay, or -1 before the first one.
	 * prepare() clears it for every run.
	 */
	private long lastRealTime = -1;


	/**
	 * Create an animation with a total duration of 'duration' that operates on
	 * the specified widget.
	 */
	public Animation(float duration, Widget target)
	{
		this(duration, (float)0, target);
	}

	/**
	 * Create an animation with a total duration of 'duration' and a
	 * start delay of 'delay', one that operates on the specified widget.
	 */
	public Animation(float duration, float delay, Widget target)
	{
		this.duration = duration;
		// The delay in seconds becomes frames: 0.5 s at 24 frames per second gives 12.
		this.delayFrames = delay * AnimationKeys.FRAMES_PER_SECOND;
		this.target = target;
		running = false;
		activeTweens = new LinkedList();

		// The division can result in 0 if the length is otherwise too small,
		// so clamp it at a value of 1.
		durationFrames = Math.max(1, (long)(duration * AnimationKeys.FRAMES_PER_SECOND));

		createTweens();
	}


	/**
	 * Create an animation with a total duration of 'duration' that doesn't
	 * operate on a widget. The target may be set later via setTarget().
	 */
	public Animation(float duration)
	{
		this(duration, (float)0);
	}

	/**
	 * Create an animation with a total duration of 'duration' and a
	 * start delay of 'delay', one that doesn't operate on a widget. The target
	 * may be set later via setTarget().
	 */
	public Animation(float duration, float delay)
	{
		this.duration = duration;
		this.delayFrames = delay * AnimationKeys.FRAMES_PER_SECOND;
		running = false;
		activeTweens = new LinkedList();

		// The division can result in 0 if the length is otherwise too small,
		// so clamp it at a value of 1.
		durationFrames = Math.max(1, (long)(duration * AnimationKeys.FRAMES_PER_SECOND));

		createTweens();
	}

	/**
	 * The timelines are added in a fixed order: position, size, then alpha. collectTweens() keeps
	 * that order, so within one update the tweens of the position timeline tick first.
	 */
	private void createTweens()
	{
		tweenGroups = new ArrayList();
		sizeTween = new PositionTimeline(duration, target);
		alphaTween = new FloatTimeline(duration, target);
		positionTween = new ScrollTimeline(duration, target);

		tweenGroups.add(positionTween);
		tweenGroups.add(sizeTween);
		tweenGroups.add(alphaTween);
	}

	/**
	 * The widget is also passed to every timeline, so the animation and its timelines act on the
	 * same widget.
	 */
	public void setTarget(Widget widget)
	{
		target = widget;
		int len = tweenGroups.size();

		for (int i = 0; i < len; i++)
			((AbstractTimeline)tweenGroups.get(i)).setView(widget);
	}

	public Widget getTarget()
	{
		return target;
	}

	public float getDuration()
	{
		return duration;
	}

	/**
	 * Launch the animation. If 'wait' is true, block until it's finished.
	 */
	public void start(boolean wait)
	{
		// The unlocked check is repeated under stateLock. A running animation is stopped, and its
		// waiters released, before it is prepared again.
		if (running)
			synchronized (stateLock)
			{
				if (running)
				{
					running = false;
					finish();
				}
			}

		HashMap args = new HashMap();

		if (reverse)
			args.put(AnimationKeys.KEY_REVERSE, "TRUE");

		// prepare() must run before registering with the ticker. Otherwise the first update could
		// see the old lastTime and running state.
		prepare(args);

		// Register with the ticker that matches the real-time flag.
		if (realTime)
			ticker = TickManager.getInstance();
		else
			ticker = AnimationManager.getInstance();

		ticker.onAdded(this);

		// This blocks until finish() sets finished. It returns at once if the screen isn't
		// initialized, and an interrupt ends the wait early.
		if (wait)
		{
			synchronized (endLock)
			{
				try
				{
					while (Screen.initialized && !finished)
						endLock.wait();
				}
				catch (InterruptedException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * activeTweens is cleared first, so a restart never holds the same tween twice.
	 */
	private void collectTweens()
	{
		// Gather everything into one big list
		activeTweens.clear();
		int len = tweenGroups.size();

		for (int i = 0; i < len; i++)
		{
			AbstractTimeline group = (AbstractTimeline)tweenGroups.get(i);
			activeTweens.addAll(group.getAnimations());
		}
	}

	/**
	 * Asks every timeline of this animation to rebuild its tweens.
	 */
	public void resetTweens()
	{
		int len = tweenGroups.size();

		for (int i = 0; i < len; i++)
		{
			AbstractTimeline group = (AbstractTimeline)tweenGroups.get(i);
			group.rebuild();
		}
	}

	public boolean isReverse()
	{
		return reverse;
	}

	public void setReverse(boolean reverse)
	{
		this.reverse = reverse;
	}

	private void finish()
	{
		// We must remove ourselves from the list _before_ calling
		// the user's event.
		if (ticker != null)
			ticker.onRemoved(this);

		// This wakes every thread blocked in start(true) or waitUntilFinished().
		synchronized (endLock)
		{
			finished = true;
			endLock.notifyAll();
		}

		if (listener != null)
			listener.sendEvent(this, null, "onAnimationEnd");
	}

	public void stop()
	{
		synchronized (stateLock)
		{
			if (running)
			{
				running = false;
				finish();
			}
		}
	}

	private void fireStartEvent()
	{
		if (listener != null)
			listener.sendEvent(this, null, "onAnimationStart");
	}

	/**
	 * The first run plays the tweens as built. Later runs either reverse, by seeking each tween
	 * and flipping the list, or reset every tween to frame zero.
	 */
	public void prepare(HashMap args)
	{
		collectTweens();

		if (firstRun == false)
		{
			Iterator i = activeTweens.iterator();
			// This mirrors the position. A run stopped after 10 of 24 frames leaves 14, and a
			// finished run leaves 0.
			elapsed = durationFrames - elapsed;

			if ("TRUE".equals(args.get(AnimationKeys.KEY_REVERSE)))
			{
				// Each reversed start toggles the direction. The list is rebuilt in forward order
				// by collectTweens(), so it is flipped only while reversed is true.
				reversed = !reversed;

				// Inform tweens what we're about to do.
				while (i.hasNext())
					((Tween)i.next()).seek(durationFrames, elapsed);

				if (reversed)
					Collections.reverse(activeTweens);
			}
			else
			{
				// Reset all tweens to their original state
				while (i.hasNext())
					((Tween)i.next()).reset();
			}
		}
		else
			firstRun = false;

		// -1 marks the run as not started, so the first update handles the delay and fires
		// onAnimationStart.
		lastTime = -1;
		lastRealTime = -1;
		running = true;
		finished = false;
	}

	/**
	 * Called when a tick occurs, allowing the animation to update.
	 */
	public void update(long time, SpriteRenderer r)
	{
		// No reason to be in this method if there are no
		// animations running...
		synchronized (stateLock)
		{
			if (running)
			{
				if (lastTime == -1)
				{
					if (delayFrames > 0)
					{
						// Real-time tickers pass milliseconds, so the delay shrinks by 24/1000 =
						// 0.024 frames per millisecond; 500 ms uses up 12 frames.
						if (realTime)
						{
							if (lastRealTime == -1) // first update call during the delay
							{
								// decrement by one frame
								delayFrames--;
								lastRealTime = time;
							}
							else
							{
								// delayFrames is in ticks, time in millis...
								delayFrames -= (time - lastRealTime) * (AnimationKeys.FRAMES_PER_SECOND / 1000f);

								lastRealTime = time;
							}
						}
						else
							delayFrames--;
						// Nothing ticks while any delay remains.
						return;
					} // special case...we've just finished the delay
					else
					{
						fireStartEvent();

						// don't start at lastruntime but one behind
						// to ensure first tick update is called.
						lastTime = time - 1;
					}
				}

				Iterator it = activeTweens.iterator();
				boolean active = false;

				while (it.hasNext())
				{
					Tween tween = (Tween)it.next();

					// A tween ticks once per time unit since the last update. Only the result of
					// its last tick counts toward active.
					if (frameByFrame)
					{
						boolean result = false;

						for (long l = lastTime; l < time; l++)
							result = tween.tick();

						if (result)
							active = true;
					}
					else if (tween.tick())
						active = true;
				}

				// Finish any pending tweens, then finish() executes
				if (flushOnEnd)
				{
					// flushOnEnd is set by waitUntilFinished(). It drives every tween to its end
					// within this single update.
					it = activeTweens.iterator();

					while (it.hasNext())
					{
						Tween t = (Tween)it.next();

						// Careful...there may be more than one iteration
						// to play through...
						while (t.tick())
							;
					}
				}

				// If we didn't get a single update, even for
				// a frame-by-frame update the animation is done.
				if (!active)
				{
					// The flag is cleared so a later run plays normally again.
					flushOnEnd = false;
					elapsed = durationFrames;
					running = false;
					finish();
				}
				else
				{
					if (frameByFrame)
					{
						// update the total elapsed time
						elapsed += time - lastTime;
					}
					else
						elapsed += 1;
					lastTime = time;
				}
			}
		}
	}

	/**
	 * Try to finish animation as soon as possible
	 */
	public void waitUntilFinished()
	{
		// This takes effect on the next update, which runs every tween to completion. The wait
		// then ends when finish() notifies endLock.
		flushOnEnd = true;

		synchronized (endLock)
		{
			try
			{
				while (Screen.initialized && !finished)
					endLock.wait();
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Set whether each tween ticks once for every time unit that passed
	 * since the last update (true) or once per update (false).
	 */
	public void setFrameByFrame(boolean frameByFrame)
	{
		this.frameByFrame = frameByFrame;
	}

	/**
	 * Get the current frameByFrame property.
	 */
	public boolean isFrameByFrame()
	{
		return frameByFrame;
	}

	public boolean isRunning()
	{
		return running;
	}

	public boolean isEnabled()
	{
		return true;
	}

	public EventDispatcher getListener()
	{
		return listener;
	}

	public void setListener(EventDispatcher listener)
	{
		this.listener = listener;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public boolean isRealTime()
	{
		return realTime;
	}

	public void setRealTime(boolean realTime)
	{
		this.realTime = realTime;
	}
}
