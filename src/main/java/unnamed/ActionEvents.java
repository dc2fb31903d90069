/*
 * Plays a sound named by the event string through the shared resource repository, gated by one
 * global switch; fireSelect and fireActivate pass fixed event names.
 */
package unnamed;

public class ActionEvents {

	private static boolean enabled = true;
	
	public static final String SELECT_EVENT = "select";
	public static final String ACTIVATE_EVENT = "activate";
	
	public static void fireSelect() {
		fire(SELECT_EVENT);
	}
	
	public static void fireActivate() {
		fire(ACTIVATE_EVENT);
	}
	
	public static void fire(String event) {
		// When disabled, the event is dropped and no sound plays.
		if (enabled)
			AppConfig.resourceRepo.playSound(event);
		
	}
	
	public static void setEnabled(boolean enabled) {
		ActionEvents.enabled = enabled;
		
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
}
