/*
 * A lazily created single reader that fetches player status registers through the Blu-ray
 * RegisterAccess API.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class PlayerSettingsReader {

    private static PlayerSettingsReader instance = null;

    public static PlayerSettingsReader getInstance() {
        if (instance == null)
            instance = new PlayerSettingsReader();
        return instance;
    }

    /**
     * Returns 0 on PC without touching the registers. Also returns 0, after logging, when the
     * player rejects the register number.
     */
    public int getPSR(int num) {
        int results = 0;
        if (AppConfig.isOnPC == true)
            return 0;
        try {
            results = RegisterAccess.getInstance().getPSR(num);
        } catch (IllegalArgumentException iae) {
            Logger.logConsole("PSR" + num + " is not supported by this player.");
        }

        return results;
    }
}
