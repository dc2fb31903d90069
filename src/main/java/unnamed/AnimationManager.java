/*
 * Singleton that calls update on every registered Playable each frame. onAdded and onRemoved edit
 * updatables under lock and mark the snapshot stale. update copies updatables into
 * activeUpdatables and iterates that copy. When the previous pass found every item disabled,
 * update blocks on lock until onAdded or wakeUp notifies it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class AnimationManager implements Playable, ElementListener {

	ArrayList updatables = new ArrayList();
	ArrayList activeUpdatables = new ArrayList();
	private static AnimationManager instance;
	private Object lock = new Object();
	private boolean dirty = false;
	private int activeCount = 0;
	/**
	 * Count of items found disabled in the last pass; when it equals the registered count, update
	 * waits.
	 */
	private int skippedCount = 0;
	/**
	 * Set by wakeUp during a pass so that pass's skip count is not recorded and the next call does
	 * not block.
	 */
	private boolean wokenUp = false;
	private boolean anyEnabled;
	
	private AnimationManager() {
		super();
	}
	
	public static AnimationManager getInstance() {
		
		if (instance == null) {
			instance = new AnimationManager();
		}
		return instance;
		
	}
	
	public void update(long frameCount, SpriteRenderer r) {
		
		Playable item;
		// The snapshot is taken before waiting, so items added during the wait are picked up on
		// the following call.
		if (dirty) {
			synchronized (lock) {
				activeUpdatables.clear();
				activeUpdatables.addAll(updatables);
				dirty = false;
				activeCount = activeUpdatables.size();
				skippedCount = 0;
			}
		}
		
		// If no items are enabled then wait for update(s)
		synchronized (lock) {
			try {
				// Example: three registered items, all skipped last pass, give 3 - 3 = 0 and the
				// thread sleeps. Each wake first processes pending notifier events.
				while (Screen.initialized && updatables.size()-skippedCount == 0) {
					lock.wait();
					ElementNotifier.getInstance().processPending();
				}
			}
			catch (InterruptedException ex) {}
		}

		synchronized (lock) {
			skippedCount = 0;
			wokenUp = false;
		}
		anyEnabled = false;
		int skipped = 0;

		SpriteRenderer.getInstance().suspend();
		// Walks the snapshot from the end; disabled items are only counted.
		for (int i = activeCount-1; i>=0; i--) {
			item = (Playable) activeUpdatables.get(i);
			if (item.isEnabled()) {
				anyEnabled = true;
				item.update(frameCount, r);
			}
			else {
				skipped++;
			}
		}

		synchronized (lock) {
			if (!wokenUp)
				skippedCount = skipped;
		}

		// Redraws only when some item actually updated.
		if (anyEnabled)
			r.resumeAndRedraw();
		else
			r.resume();
	}


	public boolean isEnabled() {
		return true;
	}


	public void onAdded(Playable item)
	{
		synchronized (lock) {
			if (!updatables.contains(item)) {
				updatables.add(item);
				dirty = true;
				skippedCount = 0;
				lock.notifyAll();
			}
			else {
				// A duplicate is not added again; a stack trace is printed instead.
				Thread.dumpStack();
			}
		}
		
	}

	public void wakeUp() {
		synchronized (lock) {
			skippedCount = 0;
			wokenUp = true;
			lock.notifyAll();
		}
	}
	
	public void onRemoved(Playable item)
	{
		synchronized (lock) {
			updatables.remove(item);
			// Removal marks the snapshot stale but does not notify a waiting thread.
			dirty = true;
		}
		
	}

	public void prepare(HashMap g) {
		ElementNotifier.getInstance().addListener(this);
		
	}

	
	
}
