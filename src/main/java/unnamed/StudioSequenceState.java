/*
 * Plays a one-item sequence holding "Studio_jpn", if that playlist exists, and only for the "_jpn"
 * menu language. The list is built on the first check and sequenceIndex advances on each exit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class StudioSequenceState extends SubtitleSelectionState
{
    int sequenceIndex = -1;
    ArrayList playlistSequence;
    HashMap langStrMap;

    public StudioSequenceState(String name)
    {
        super(name);
        requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
    }

    public boolean isValid()
    {
        if (playlistSequence == null)
            buildSequence();
        // With a single entry the state is valid once. After onExit moves the index to 1, it stays
        // invalid until resetState sets it back to 0.
        if (ProjectConfig.currentMenuLanguage.equals("_jpn") && playlistSequence.size() > 0 && sequenceIndex < playlistSequence.size())
        {
            return true;
        }
        return false;
    }

    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang((String) playlistSequence.get(sequenceIndex));
    }

    /**
     * buildSequence
     * Build a sequence of playlists relevant to the given language and region
     */
    protected void buildSequence()
    {
        playlistSequence = new ArrayList();

        // A missing playlist leaves the list empty, which isValid rejects.
        addPLtoSequence(MenuUtility.findUgForCurrentLang("Studio_jpn"));

        sequenceIndex = 0;
    }

    private boolean addPLtoSequence(PlaylistInfo pl)
    {
        if (pl != null)
        {
            playlistSequence.add(pl.getName());

            return true;
        }
        return false;
    }

    protected void onExit()
    {
        sequenceIndex++;
    }

    public void resetState()
    {
        sequenceIndex = 0;
    }

    protected boolean onEntry()
    {
        if (sequenceIndex >= playlistSequence.size())
        {
            return false;
        }
        // On 3D-capable builds the platform is reset before playback, and any Throwable from the
        // reset is ignored.
        if (ProjectConfig.CAN_PLAY_3D)
        {
            try
            {
                DefaultPlatform.getInstance().reset();
            }
            catch (Throwable e)
            {
            }//catch
        }//endif
        return true;
    }

}
