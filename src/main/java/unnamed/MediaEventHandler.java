/*
 * Forwards player notifications from the NotificationCenter to an EventDispatcher as named events.
 * attach stores the target and registers this handler for the ids in EVENTS, which listeningOn
 * returns. receive maps each id to a handler name and calls sendEvent with this handler as the
 * source. detach unregisters the handler and clears the target, so nothing is forwarded before
 * attach or after detach.
 */
package unnamed;

/**
 * Passes the player's notifications on to a presentation or a playback state
 * as events from this handler's id, e.g. "playbackListener_onMediaStart".
 */
public class MediaEventHandler implements EventReceiver, Identifiable {
	public static final int MEDIA_START = 2000;
	public static final int MEDIA_END = 2001;
	public static final int MARK_REACHED = 2007;
	public static final int MEDIA_PRESENTED = 2015;
	public static final int RATE_CHANGE = 2016;
	public static final int SELECTION_COMPLETE = 2018;
	public static final int SUBTITLE_STATUS_CHANGED = 2019;

	private static final int[] EVENTS = { MEDIA_START, MEDIA_END, MARK_REACHED, MEDIA_PRESENTED,
			RATE_CHANGE, SELECTION_COMPLETE, SUBTITLE_STATUS_CHANGED };

	private String id;
	private EventDispatcher target;

	public MediaEventHandler(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Starts passing the notifications to the target.
	 */
	public void attach(EventDispatcher target) {
		this.target = target;
		NotificationCenter.getInstance().register(this);
	}

	/**
	 * Stops passing the notifications.
	 */
	public void detach() {
		NotificationCenter.getInstance().unregister(this);
		target = null;
	}

	public int[] listeningOn() {
		return EVENTS;
	}

	public boolean receive(int eventId, Object data) {
		// The target is read once into a local, so a detach that clears it after the null check
		// cannot make sendEvent run on null.
		EventDispatcher dispatcher = target;
		if (dispatcher == null) return true;
		String name = null;
		switch (eventId) {
		case MEDIA_START: name = "onMediaStart"; break;
		case MEDIA_END: name = "onMediaEnd"; break;
		case MARK_REACHED: name = "onMarkReached"; break;
		case MEDIA_PRESENTED: name = "onMediaPresented"; break;
		case RATE_CHANGE: name = "onRateChangeEvent"; break;
		case SELECTION_COMPLETE: name = "onSelectionComplete"; break;
		case SUBTITLE_STATUS_CHANGED: name = "onSubtitleStatusChanged"; break;
		}
		// An id outside the switch leaves name null and is dropped; receive returns true either
		// way.
		if (name != null) dispatcher.sendEvent(this, data, name);
		return true;
	}
}
