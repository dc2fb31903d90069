/*
 * Static wrappers for JMF players. createPlayer delegates to Manager.createPlayer and lets its
 * exceptions through. releasePlayer closes a player and ignores null.
 */
package unnamed;

import java.io.IOException;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;

/**
 * Creates and releases the JMF players used by MoviePlayer.
 */
public class PlayerManager
{
    public static Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException
    {
        return Manager.createPlayer(locator);
    }

    public static void releasePlayer(Player player)
    {
        if (player != null)
        {
            player.close();
        }
    }
}
