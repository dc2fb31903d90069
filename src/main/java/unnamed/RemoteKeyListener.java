/*
 * Registers a singleton listener with the DVB event manager for the remote-control key codes held
 * in its repository, and forwards each received event to the presentation manager as
 * "onPlayerKeyEvent". On PC, start, stop, addKey and removeKey return at once, so no platform
 * calls are made.
 */
package unnamed;

import org.dvb.event.UserEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;

/**
 * A USI listener for key presses.
 */
public class RemoteKeyListener implements UserEventListener {
	private static RemoteKeyListener instance = null;
    private UserEventRepository repository;

	private RemoteKeyListener() {
        super();
        repository = new UserEventRepository("");
	}
	
	public static RemoteKeyListener getInstance() {
		if (instance == null) instance = new RemoteKeyListener();
		return instance;
	}
		
	/**
	 * @see org.dvb.event.UserEventListener#userEventReceived(UserEvent)
	 */
	public void userEventReceived(UserEvent evt) {
		// Dispatched at once on the caller's thread rather than queued, reaching the current
		// presentation and then the stacked ones.
		PresentationManager.getInstance().dispatchEvent(evt, "onPlayerKeyEvent");	
	}

	public static void clearKeys() {
		if (instance != null) {
			// Detaches the listener before its key codes are removed.
			instance.stop();
			if (instance.repository != null) {
		        UserEvent[] evts = instance.repository.getUserEvent();
		        if (evts != null) {
		            for (int i = 0; i < evts.length; i++) {
		                try {
		                    // A failure on one code is swallowed so the remaining codes are still
		                    // removed.
		                    instance.removeKey(evts[i].getCode());
		                } catch (Exception e) {}
		            }
		        }
			}
		}
	}
	
    public void stop() {
    	if (AppConfig.isOnPC) return;
    	try {
	        if (org.dvb.event.EventManager.getInstance() != null) {
	            org.dvb.event.EventManager.getInstance().removeUserEventListener(this);
	        }
    	} catch (Exception e) {}
    }

    public void start() {
    	if (AppConfig.isOnPC) return;
    	// Removing first keeps repeated start calls from registering the listener twice.
    	stop();
    	try {
	        if (org.dvb.event.EventManager.getInstance() != null) {
	            org.dvb.event.EventManager.getInstance().addUserEventListener(this, repository);
	        }
    	} catch (Exception e) {}
    }

	public void addKey(int key) {
		if (AppConfig.isOnPC) return;
        if (repository != null) repository.addKey(key);
    }

    public void removeKey(int key) {
    	if (AppConfig.isOnPC) return;
    	if (repository != null) repository.removeKey(key);
    }
    
}
