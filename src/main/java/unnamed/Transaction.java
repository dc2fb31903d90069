package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/******************************************************************
* Groups several animations and runs them together.
*
******************************************************************/
public class Transaction implements Playable, Identifiable
{
	protected boolean reverse;

	protected float minValue;

	protected float maxValue;
	/**
	 * Each animation appears at most once, because add() skips one already present.
	 */
	private ArrayList animations = new ArrayList();
	private long lastTime = -1;
	private boolean running = false;

	/**
	 * Lock used to ensure start(true) doesn't return until the transaction
	 * has completed.
	 */
	protected Object endLock = new Object();

	/**
	 * Lock used to ensure start() is never called before finish().
	 */
	protected Object stateLock = new Object();

	private boolean finished = false;

	/**
	 * The EventDispatcher that should be notified when this Transaction
	 * starts and ends. If null, no events are fired.
	 */
	protected EventDispatcher listener;

	private String id = "transaction";

	/**
	 * True if this transaction should be driven by the TickManager, false
	 * (the default) if it should be driven by the AnimationManager.
	 */
	private boolean realTime = false;

	/**
	 * The source of updates for this transaction. Depending on the value of
	 * its realTime flag, it will register itself with either AnimationManager
	 * (the default) or TickManager.
	 */
	private ElementListener ticker;


	/**
	 * Launch the transaction
	 */
	public void start(boolean wait)
	{
		// A running transaction stops its animations and releases its waiters before it is
		// prepared again.
		synchronized (stateLock)
		{
			if (running)
			{
				stop();
				running = false;
				finish();
			}
		}

		HashMap args = new HashMap();
		// This becomes "TRUE" or "FALSE", and prepare() blocks only on "TRUE".
		args.put(AnimationKeys.KEY_SYNC, String.valueOf(wait).toUpperCase());

		if (reverse)
			args.put(AnimationKeys.KEY_REVERSE, "TRUE");

		prepare(args);
	}

	/**
	 * Stop every animation
	 */
	public void stop()
	{
		int len = animations.size();
		for (int i = 0; i < len; i++)
			((Animation)animations.get(i)).stop();
	}

	/**
	 * Wait until the transaction has completed.
	 */
	public void waitUntilFinished()
	{
		int len = animations.size();

		for (int i = 0; i < len; i++)
			((Animation)animations.get(i)).waitUntilFinished();
	}

	/**
	 * Add an animation to transaction
	 */
	public void add(Animation animation)
	{
		if (!animations.contains(animation))
			animations.add(animation);
	}
	
	/**
	 * Add an animation by cloning with a collection of target widgets instead
	 * of the original object target.
	 */
	public void addCloned(Animation animation, Collection targets)
	{
		// Creates one new animation per target, with the same duration and delay: 12 delay frames
		// at 24 per second go back as 0.5 s. The keyframes of each of the five timelines are then
		// copied to the matching timeline of every clone.
		LinkedList clones = new LinkedList();
		
		Iterator i = targets.iterator();
		
		// The constructor takes the delay in seconds.
		while (i.hasNext())
			clones.add(new Animation(animation.duration, animation.delayFrames / AnimationKeys.FRAMES_PER_SECOND, (Widget)i.next()));
		
		int len = clones.size();
		
		// Add the keyframes
		AbstractTimeline timeline = animation.sizeTween.xPosition;
		
		for (int idx = 0; idx < len; idx++)
			((Animation)clones.get(idx)).sizeTween.xPosition.addKeyframes(timeline.getKeyframes());
				
		timeline = animation.sizeTween.yPosition;
		
		for (int idx = 0; idx < len; idx++)
			((Animation)clones.get(idx)).sizeTween.yPosition.addKeyframes(timeline.getKeyframes());
		
		timeline = animation.alphaTween;
		
		for (int idx = 0; idx < len; idx++)
			((Animation)clones.get(idx)).alphaTween.addKeyframes(timeline.getKeyframes());
		
		timeline = animation.positionTween.widthTimeline;
		
		for (int idx = 0; idx < len; idx++)
			((Animation)clones.get(idx)).positionTween.widthTimeline.addKeyframes(timeline.getKeyframes());
		
		timeline = animation.positionTween.heightTimeline;
		
		for (int idx = 0; idx < len; idx++)
			((Animation)clones.get(idx)).positionTween.heightTimeline.addKeyframes(timeline.getKeyframes());
				
		animations.addAll(clones);
	}

	/**
	 * Remove animation from list.
	 */
	public void remove(Animation animation)
	{
		animations.remove(animation);
	}

	/**
	 * Remove all animations
	 */
	public void clear()
	{
		animations.clear();
	}

	/**
	 * If true, this transaction should run in reverse.
	 */
	public boolean isReverse()
	{
		return reverse;
	}

	/**
	 * Set whether the transaction should run in reverse.
	 */
	public void setReverse(boolean reverse)
	{
		this.reverse = reverse;
	}

	/**
	 * Called when a tick occurs, allowing the animations to update.
	 */
	public void update(long time, SpriteRenderer r)
	{
		synchronized (stateLock)
		{
			if (running)
			{
				// On the first update, onTransactionStart fires once. prepare() sets lastTime to
				// -1 to trigger this.
				if (lastTime == -1)
				{
					if (listener != null)
						listener.sendEvent(this, null, "onTransactionStart");
					lastTime = time - 1;
				}

				int len = animations.size();
				boolean active = false;

				for (int i = 0; i < len; i++)
				{
					Animation a = (Animation)animations.get(i);
					// Only running animations get updates. active reflects their state before this
					// tick, so the transaction ends on the update after its last animation
					// finishes.
					if (a.isRunning())
					{
						active = true;
						a.update(time, r);
					}
				}

				lastTime = time;

				// No animation is running any more, so the
				// transaction is done.
				if (!active)
				{
					running = false;
					finish();
				}
			}
		}
	}

	private void finish()
	{
		// We must remove ourselves from the list _before_ calling
		// the user's event.
		if (ticker != null)
			ticker.onRemoved(this);

		// This wakes the thread blocked in prepare() when SYNC is "TRUE".
		synchronized (endLock)
		{
			finished = true;
			endLock.notifyAll();
		}

		if (listener != null)
			listener.sendEvent(this, null, "onTransactionEnd");
	}

	/**
	 * Prepares every animation and registers with the ticker. If SYNC
	 * is "TRUE", waits until the transaction has finished.
	 */
	public void prepare(HashMap args)
	{
		// Animations are prepared here but never registered with a ticker. Only the transaction is
		// registered, and it forwards its updates to them.
		int len = animations.size();
		boolean sync = "TRUE".equals(args.get(AnimationKeys.KEY_SYNC));

		for (int i = 0; i < len; i++)
		{
			Animation a = (Animation)animations.get(i);
			a.prepare(args);
			// a.prepare() reads the direction from args, so these are copied afterwards. realTime
			// then governs how that animation's delay counts down, and reverse governs its later
			// starts.
			a.setRealTime(realTime);
			a.setReverse(reverse);
		}

		if (realTime)
			ticker = TickManager.getInstance();
		else
			ticker = AnimationManager.getInstance();

		// Set under stateLock so that update() never sees running together with a stale lastTime
		// or finished flag.
		synchronized (stateLock)
		{
			running = true;
			lastTime = -1;
			finished = false;
		}

		ticker.onAdded(this);

		// The wait ends when finish() sets finished. It ends at once if the screen isn't
		// initialized, and also on interrupt.
		synchronized (endLock)
		{
			if (sync)
			{
				try
				{
					while (Screen.initialized && !finished)
						endLock.wait();
				}
				catch (InterruptedException ie)
				{
					//Ignored
				}
			}
		}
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

	/**
	 * <B>Internal:<B> Gets the Animations controlled by this Transaction.
	 */
	public ArrayList getAnimations()
	{
		// Returns the live list, so changes made through it affect this transaction.
		return animations;
	}
}
