package unnamed;

/**
 * Flags of an application relaunch (a menu language change restarts the application).
 */
public class SessionFlags
{
    /**
     * Static: these flags hold for as long as the class stays loaded, not per state.
     */
    public static boolean relaunched = false;

    public static boolean relaunchPending = false;
}
