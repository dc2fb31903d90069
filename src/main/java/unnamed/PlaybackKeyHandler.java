/*
 * Turns key codes into playback commands on the shared simulator singleton. listeningOn declares
 * the codes, and receive sends each one either straight to the player or to a helper. The rate
 * helpers cast the player to MoviePlayer to read its paused state. The subtitle and audio helpers
 * read the current PlaybackState2 from PlaybackStateMachine and step through 1-based stream
 * numbers in a cycle.
 */
package unnamed;

/**
 * A companion class for the PlaybackSimulator that listens for key presses and
 * applies them to the simulator.
 */
public class PlaybackKeyHandler implements EventReceiver
{
    /**
     * Integer division gives 41 ms, about one frame at 24 fps; stepFrame plays for this long
     * before pausing again.
     */
    private static final long SEEK_DELAY_MS = 1000 / 24;

    private static PlaybackKeyHandler instance = null;

    /**
     * Resolved once, when the handler is constructed, so every action goes to the simulator
     * instance that existed at that moment.
     */
    private PlaybackSimulator player = (PlaybackSimulator)PlaybackSimulator.getInstance();
    
    /**
     * Chooses what S does: when true, cycleSubtitle includes an "off" step; when false (the
     * default), nextSubtitle wraps straight from the last stream back to the first.
     */
    private boolean subtitleMode;

    /**
     * Lazy singleton: the first call creates the handler, and later calls return the same object.
     */
    public static PlaybackKeyHandler getInstance()
    {
        if (instance == null)
            instance = new PlaybackKeyHandler();
        return instance;
    }

    // Key codes: P, PgDown, PgUp, N, B, A, S, X, T, comma, F, D, C
    public int[] listeningOn()
    {
        return new int[]
        { 
            80, 34, 33, 78, 66, 65, 83, 88, 84, 44, 70, 68, 67
        };
    }

    /**
     * Always returns false. A code that no case handles does nothing. Any exception from an action
     * is printed here and does not reach the caller.
     */
    public boolean receive(int event, Object data)
    {
        try
        {
            switch (event)
            {
            case 80:
                togglePause();
                break;
            case 33:
                increaseRate();
                break;
            case 34:
                decreaseRate();
                break;
            case 68:
                stepFrame(false);
                break;
            case 70:
                stepFrame(true);
                break;
            case 88:
                // X flips the subtitle display flag without changing which stream is selected.
                player.setSubtitleFlag(!player.getSubtitleFlag());
                break;
            case 78:
            	player.skipToNextMark();
            	break;
            case 66:
            	player.skipToPreviousMark();
            	break;
            case 83:
                if (subtitleMode)
                    cycleSubtitle();
                else
                    nextSubtitle();
                break;
            case 44:
            	player.forceEndPL();
            	break;
            case 84:
            	// T always requests title 0 through TitleJumper.
            	TitleJumper.getInstance().jumpTitle(0);
            	break;
            case 65:
            	nextAudio();
            	break;
            case 67:
            	player.captureScreen();
            	break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private void togglePause()
    {
        if (((MoviePlayer)player).isPaused())
            player.resume();
        else
            player.pause();
    }

    /**
     * Examples: at 1.0 the player pauses; while paused the rate becomes -1.0 (rewind); at 4.0 it
     * halves to 2.0; at -2.0 it doubles to -4.0. The 1.0 test comes before the paused test, so a
     * rate of 1.0 always leads to a pause.
     */
    private void decreaseRate()
    {
        float rate = player.getRate();

        if (rate == 1.0f)
        {
            player.pause();
        }
        else
        {
            if (((MoviePlayer)player).isPaused())
            {
                player.setRate(-1.0f);
            }
            else
            {
                // A positive rate is halved, which slows fast-forward towards normal speed; a
                // negative rate is doubled, which speeds up rewind.
                if (rate > 0.0f)
                    player.setRate(rate /= 2.0f);
                else
                    player.setRate(rate *= 2.0f);
            }
        }
    }

    /**
     * Examples: while paused the player resumes; 2.0 becomes 4.0; -1.0 becomes 0.0; -4.0 becomes
     * -2.0. A rate between 0 and 1, or 0 while not paused, is left as it is.
     */
    private void increaseRate()
    {
        float rate = player.getRate();

        if (((MoviePlayer)player).isPaused())
        {
            player.resume();
        }
        else
        {
            if (rate >= 1.0f)
            {
                player.setRate(rate *= 2.0f);
            }
            else if (rate == -1.0f)
            {
                player.setRate(0.0f);
            }
            else if (rate < 0.0f)
            {
                player.setRate(rate /= 2.0f);
            }
        }
    }

    /**
     * Acts only when the rate is 0. It plays at plus or minus 1x for SEEK_DELAY_MS and then
     * pauses, moving about one frame. The calling thread is blocked during the sleep.
     */
    private void stepFrame(boolean forward)
    {
        if (player.getRate() == 0.0f)
        {
            int direction = forward ? 1 : -1;
            player.setRate(direction * 1.0f);
            Utils.sleep(SEEK_DELAY_MS);
            player.pause();
        }
    }

    /**
     * With 3 streams: if the flag is off, stream 1 is selected and shown. After that, 1 goes to 2,
     * 2 goes to 3, and 3 turns display off. The next press selects 1 again.
     */
    private void cycleSubtitle()
    {
        PlaybackState2 ps = PlaybackStateMachine.getInstance().getCurrentState(); 
        int count = ps.getNumberOfSubtitles();

        if (count > 0)
        {
            if (!player.getSubtitleFlag())
            {
                // Turn first subtitle on
                player.setSubtitle(1);
                player.setSubtitleFlag(true);
            }
            else
            {
                int current = ps.getSubtitleSet();

                if (current == count)
                {
                    // Turn subtitle off
                    player.setSubtitleFlag(false);
                }
                else
                {
                    // Here current is below count, so the result is current + 1; a current value
                    // of 0 gives 1.
                    player.setSubtitle(current % count + 1);
                }
            }
        }
    }

    /**
     * Wraps with no off step and leaves the display flag alone. With 3 streams, 2 goes to 3 and 3
     * goes to 1. Nothing happens when there are no streams.
     */
    private void nextSubtitle()
    {
        PlaybackState2 ps = PlaybackStateMachine.getInstance().getCurrentState();
        int count = ps.getNumberOfSubtitles();

        if (count > 0)
        {
            int current = ps.getSubtitleSet();
            player.setSubtitle(current % count + 1);
        }
    }

    /**
     * Same wrapping rule as nextSubtitle, applied to audio: with 2 streams, 2 goes to 1.
     */
    private void nextAudio()
    {
        PlaybackState2 ps = PlaybackStateMachine.getInstance().getCurrentState();
        int count = ps.getNumberOfAudioStreams();

        if (count > 0)
        {
            int current = ps.getAudioSet();
            player.setAudio(current % count + 1);
        }
    }
}
