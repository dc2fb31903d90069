package unnamed;

/**
 * The BD-Live network session of the player.
 */
public class PlayerSession2
{
    /**
     * Status 1 is never returned.
     */
    public static final int STATUS_DISCONNECTED = 0;

    public static final int STATUS_CONNECTED = 2;

    private static PlayerSession2 instance = null;

    public static PlayerSession2 getInstance()
    {
        if (instance == null)
        {
            instance = new PlayerSession2();
        }
        return instance;
    }

    private PlayerSession2()
    {
    }

    // PSR 29 bit 1: the player has BD-Live (network) capability
    public boolean isNetworkReady()
    {
        return (PlayerRegisters.getInstance().getPSR(29) & 0x02) != 0;
    }

    public int getStatus()
    {
        // The status follows only the capability bit. CONNECTED means the bit is set, not that a
        // connection was made.
        return isNetworkReady() ? STATUS_CONNECTED : STATUS_DISCONNECTED;
    }

    public boolean isConnected()
    {
        return getStatus() == STATUS_CONNECTED;
    }

    // the session has no login of its own: it is logged in while connected
    public boolean isLoggedIn()
    {
        return isConnected();
    }
}
