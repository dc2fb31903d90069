/*
 * Plays in turn the playlists in a static sequence that buildSequence fills lazily from the menu
 * language and project type. sequenceIndex walks the list and onExit advances it. resetState
 * discards both, so the next check rebuilds the sequence. start begins the current playlist at a
 * mark, at a clamped time or from its start, and leaves the state when onEntry refuses or no
 * playlist resolves. The static list is shared by every instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PlaylistSequenceState
 * PlaylistSequenceState plays an arbitrary sequence of playlists
 *  
 */
public class PlaylistSequenceState2 extends PlaybackState2
{
    int sequenceIndex = -1;
    private static ArrayList playlistSequence;
    /**
     * One second in the units that startTime and getLength use, at 10^9 per second.
     */
    private static final long SECOND = 1000000000;

    public PlaylistSequenceState2(String name)
    {
        super(name);
        requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
    }

    protected PlaylistInfo getPlaylist()
    {
        if (playlistSequence == null)
            buildSequence();
        // sequenceIndex must be in range; it stays -1 until buildSequence sets it to 0.
        return MenuUtility.findUgForCurrentLang((String) playlistSequence.get(sequenceIndex));
    }

    public void setSubtitle(HashMap mapping)
    {
    }

    public boolean isValid()
    {
        // For template type 3, a non-zero register value that differs from the registry's current
        // first number skips the sequence.
        if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            byte studioStatus = RegisterAccess2.getReg808();
            if (studioStatus != PlaylistRegistry.getInstance().getCurrentFirstNumber() && studioStatus != 0)
                return false;
        }

        if (playlistSequence == null)
            buildSequence();

        // Once the index passes the end, the state resets, so a later check builds a fresh
        // sequence. An empty sequence is invalid on the first check.
        boolean hasNext = sequenceIndex < playlistSequence.size();
        if (hasNext == false)
            resetState();
        return hasNext;
    }

    /**
     * buildSequence
     * Build a sequence of playlists relevant to the given language and region
     */
    protected void buildSequence()
    {
        playlistSequence = new ArrayList();
        String langStr = ProjectConfig.currentMenuLanguage.substring(1);
        String regionStr = ProjectConfig.currentMenuRegion;
        int projectType = 2;

        if (ProjectConfig.IS_UHD)
        {
            projectType = MenuUtility.getProjectType();
        }
        else
        {
            projectType = MenuUtility.projectType;
        }

        // "nai" is treated as English with region DM.
        if (langStr.equals("nai"))
        {
            langStr = "eng";
            regionStr = "DM";
        }

        // Only project type 1 adds anything: the "IPR_eng" playlist, when the language contains
        // "eng". Other types leave the sequence empty.
        if (projectType == 1)
        {
            // check for eng 
            String disName = "IPR_eng";
            if (langStr.indexOf("eng") > -1)
                addPLtoSequence(MenuUtility.findUgForCurrentLang(disName));
        }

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
        // An interrupted playlist abandons the rest of the sequence.
        if (isCompleted == false)
            resetState();
    }

    public void resetState()
    {
        sequenceIndex = -1;
        playlistSequence = null;
    }

    protected boolean onEntry()
    {
        // Also refuses a start before buildSequence has run, while playlistSequence is null.
        if (playlistSequence == null || sequenceIndex >= playlistSequence.size())
        {
            return false;
        }

        //set mediaTime = 0 by default
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        RegisterAccess2.setLong518(0);

        return true;
    }

    public static ArrayList getPlaylistSequence()
    {
        return playlistSequence;
    }

    //starts the current playlist of the sequence, by time or by mark
    public void start()
    {
        stateStarted = true;
        stateMediaStarted = false;
        stateMediaPresented = false;
        if (onEntry() && getPlaylist() != null)
        {
            PlaylistInfo pl = getPlaylist();
            subtitleFlagSet = PlaybackStateMachine.getInstance().getSubtitleFlag();
            //load the saved player settings and set them, as well 
            //apply any subtitle settings that should be used
            PlaybackStateMachine.getInstance().applyCurrentSettings();

            pl = getPlaylist();

            isCompleted = false;
            mediaTime = 0;
            PresentationManager.getInstance().dispatchEvent(stateName, "onStateStart");
            // We are just letting listeners know this state has started
            listener.attach(this);

            Logger.log("PlaybackState.start: " + pl.getPlaylist().name);
            // A positive startMark wins over startTime; with neither set, playback begins at the
            // start.
            if (startMark <= 0)
            {
                if (startTime <= 0)
                    MoviePlayer.getInstance().startPlaylist(pl);
                else
                {
                    //check that startTime is not >= (playlist length - 2 seconds) 
                    long length = getLength();
                    // Clamps the start to at least 2 seconds before the end: with a length of 10 s
                    // and a startTime of 9 s, it becomes 8 s. A playlist shorter than 2 s starts
                    // at 0.
                    if (startTime > (length - 2 * SECOND))
                    {
                        startTime = length - 2 * SECOND;
                        if (startTime < 0)
                            startTime = 0;
                    }
                    MoviePlayer.getInstance().startPlaylistAtTime(pl, startTime);
                }
            }
            else
                MoviePlayer.getInstance().startPlaylistAtMark(pl, startMark);
        }
        else if (autoMoveToNextState)
        {
            // We need to get out of this state somehow.
            PlaybackStateMachine.getInstance().moveToNextState();
        }
        else
        {
            exitState();
        }
    }

}
