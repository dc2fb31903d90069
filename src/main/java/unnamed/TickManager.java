/*
 * Keeps a list of Playables and one daemon thread that updates them. onAdded adds an item once,
 * starts the thread on first use and wakes it; onRemoved drops the item. The thread waits while
 * the list is empty and copies the list under the lock. It then updates each enabled item outside
 * the lock with the current time and the SpriteRenderer, and sleeps 1000 / FRAMES_PER_SECOND ms.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Drives the real-time Playables: a thread calls update() on each of them
 * AnimationKeys.FRAMES_PER_SECOND times a second, passing the current time
 * in milliseconds.
 */
public class TickManager implements ElementListener, Runnable {

	private static TickManager instance;

	private ArrayList updatables = new ArrayList();
	private Object lock = new Object();
	private Thread thread;

	private TickManager() {
		super();
	}

	public static synchronized TickManager getInstance() {
		if (instance == null) {
			instance = new TickManager();
		}
		return instance;
	}

	public void onAdded(Playable item) {
		synchronized (lock) {
			if (!updatables.contains(item))
				updatables.add(item);
			if (thread == null) {
				thread = new Thread(this, "TickManager");
				thread.setDaemon(true);
				thread.start();
			}
			lock.notifyAll();
		}
	}

	public void onRemoved(Playable item) {
		synchronized (lock) {
			updatables.remove(item);
		}
	}

	public void run() {
		Object[] items;
		while (true) {
			synchronized (lock) {
				try {
					while (updatables.size() == 0)
						lock.wait();
				} catch (InterruptedException e) {
					return;
				}
				// Working on a copy lets onAdded and onRemoved run during a pass; an item removed
				// mid-pass still gets that pass's update.
				items = updatables.toArray();
			}

			for (int i = 0; i < items.length; i++) {
				Playable item = (Playable) items[i];
				if (item.isEnabled())
					item.update(System.currentTimeMillis(), SpriteRenderer.getInstance());
			}

			try {
				// Integer division truncates, and the update time adds to each cycle, so the rate
				// is only approximate.
				Thread.sleep(1000 / AnimationKeys.FRAMES_PER_SECOND);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
