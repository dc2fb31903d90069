package unnamed;

import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;

/**
 * Hands the playlist's mark and play item events on to the NotificationCenter.
 */
class PlaybackEventListener implements PlaybackListener
{
    /**
     * The argument is ignored, and the listener keeps no state.
     */
    PlaybackEventListener(Object unused)
    {
    }

    public void markReached(PlaybackMarkEvent event)
    {
        NotificationCenter.getInstance().dispatch(MediaEventHandler.MARK_REACHED, event);
    }

    public void playItemReached(PlaybackPlayItemEvent event)
    {
        // 2008 is not among MediaEventHandler's ids, so these events are not forwarded by it.
        NotificationCenter.getInstance().dispatch(2008, event);
    }
}
