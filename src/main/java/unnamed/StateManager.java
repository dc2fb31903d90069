package unnamed;

/**
 * State of the main menu's MMP panel: 0 before it is used,
 * 1 ready (maximized), 2 busy (minimized), 5 stopped (closed).
 */
public class StateManager {
	public static final int INITIAL = 0;
	public static final int READY = 1;
	public static final int BUSY = 2;
	/**
	 * Values 3 and 4 are not used, and nothing sets the state back to INITIAL.
	 */
	public static final int STOPPED = 5;

	private static StateManager instance;
	private int currentState = INITIAL;

	public static StateManager getInstance() {
		if (instance == null) instance = new StateManager();
		return instance;
	}

	public int getCurrentState() {
		return currentState;
	}

	public void markReady() {
		currentState = READY;
	}

	public void markBusy() {
		currentState = BUSY;
	}

	public void markStopped() {
		currentState = STOPPED;
	}
}
