package unnamed;

import java.util.ArrayList;

/**
 * Drives the frame based Playables (the AnimationManager): a thread calls
 * update() on each of them AnimationKeys.FRAMES_PER_SECOND times a second,
 * passing the frame count as the time.
 */
public class ElementNotifier implements Runnable {

	private static ElementNotifier instance;

	private ArrayList listeners = new ArrayList();
	/**
	 * New items wait here, so other threads never change listeners while run walks it. Only the
	 * frame thread touches listeners.
	 */
	private ArrayList pending = new ArrayList();
	private Thread thread;
	private long frameCount = 0;

	private ElementNotifier() {
		super();
	}

	public static synchronized ElementNotifier getInstance() {
		if (instance == null) {
			instance = new ElementNotifier();
		}
		return instance;
	}

	/**
	 * Queue a Playable to be ticked from the next frame on, and start the
	 * frame thread if it isn't running yet.
	 */
	public void addListener(Playable item) {
		synchronized (pending) {
			pending.add(item);
		}
		// The thread is started at most once and is a daemon, so it does not keep the VM alive.
		synchronized (this) {
			if (thread == null) {
				thread = new Thread(this, "ElementNotifier");
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	/**
	 * Take the queued Playables into the ticked list.
	 */
	public void processPending() {
		synchronized (pending) {
			for (int i = 0; i < pending.size(); i++) {
				// Duplicates are skipped, and nothing is ever removed from listeners.
				if (!listeners.contains(pending.get(i)))
					listeners.add(pending.get(i));
			}
			pending.clear();
		}
	}

	public void run() {
		long start = System.currentTimeMillis();
		long frames = 0;

		while (true) {
			processPending();

			for (int i = 0; i < listeners.size(); i++) {
				Playable item = (Playable) listeners.get(i);
				if (item.isEnabled())
					item.update(frameCount, SpriteRenderer.getInstance());
			}
			// The time passed to update keeps counting and is never reset.
			frameCount++;

			// keep to the frame rate; after a stall (nothing to animate) start over
			frames++;
			// Frame n is due n * 1000 / FRAMES_PER_SECOND ms after start; for example, at 25 fps
			// frame 10 is due at 400 ms.
			long wait = start + frames * 1000 / AnimationKeys.FRAMES_PER_SECOND - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					// An interrupt ends the thread for good, and since thread stays set,
					// addListener does not start a new one.
					return;
				}
			} else {
				// When running late, the schedule restarts from now instead of rushing the missed
				// frames.
				start = System.currentTimeMillis();
				frames = 0;
			}
		}
	}
}
