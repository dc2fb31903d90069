/*
 * Plays the main feature playlist for the current language and keeps its resume point. On entry
 * the start time is the value from getLong518, or on discs with many parts the time saved for the
 * current version in featureTimes. On exit the reached media time, or 0 when completed, goes back
 * to the register and to featureTimes. Audio and subtitle queries use the same playlist that
 * getPlaylist returns.
 */
package unnamed;

import java.util.HashMap;

public class FeaturePlaybackState extends SubtitleSelectionState
{
    /**
     * Maps MenuUtility.getCurrentVersion() to a Long media time and is shared by every instance.
     */
    public static HashMap featureTimes;

    /**
     * Set when the feature reaches its media end; this class does not clear it.
     */
    public static boolean isFeatureCompletedForEE = false;

    /**
     * One-shot flag: the next onEntry uses the register value even when a saved time exists, and
     * clears the flag.
     */
    public static boolean LoadRuntimeInfoIgnoreCurrent = false;

    protected String featureAtStart = "";

    public FeaturePlaybackState(String stateName)
    {
        super(stateName);

        requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;

        if (featureTimes == null)
        {
            featureTimes = new HashMap();
        }
    }

    @Override
    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP);
    }

    public boolean isValid()
    {
        return true;
    }

    protected boolean onEntry()
    {
        // Any Throwable from the platform reset is swallowed so that entry goes on.
        if(ProjectConfig.CAN_PLAY_3D)
        {
            try
            {
                DefaultPlatform.getInstance().reset();
            }
            catch (Throwable e)
            {
            }
        }

        long continueFrom = RegisterAccess2.getLong518();
        // Example: the register holds 5000 and featureTimes holds 1200 for this version on a disc
        // with many parts, so playback starts at 1200; with the flag set it starts at 5000.
        if (LoadRuntimeInfoIgnoreCurrent)
        {
            LoadRuntimeInfoIgnoreCurrent = false;
        }
        else if (ProjectConfig.DISC_HAS_MANY_PARTS && featureTimes.get(MenuUtility.getCurrentVersion()) != null)
        {
            continueFrom = ((Long) featureTimes.get(MenuUtility.getCurrentVersion())).longValue();
        }
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(continueFrom));

        // Removed so that the mark applies to this entry only; it is parsed from its string form,
        // and 0 is used when none is set.
        Object mark = PlaybackStateMachine.getInstance().removeSetting("startMark");
        if (mark != null)
        {
            startMark = Integer.parseInt(mark.toString());
        }
        else
        {
            startMark = 0;
        }

        PlaylistInfo playlist = getPlaylist();
        featureAtStart = playlist != null ? playlist.getName() : "";
        return super.onEntry();
    }

    protected void onPresented()
    {
        RegisterAccess2.setReg513(true);
        RegisterAccess2.setReg517((short) getPlaylist().getId());
    }

    public PlaylistInfo getCurrentPlaylist()
    {
        return getPlaylist();
    }

    public String getFeatureAtStart()
    {
        return featureAtStart;
    }

    public AudioStream[] getPlaylistAudioStreams()
    {
        PlaylistInfo playlist = getPlaylist();
        if (playlist != null)
        {
            return playlist.getAudioStreams();
        }
        return new AudioStream[0];
    }

    public SubtitleStream[] getPlaylistSubtitleStreams()
    {
        PlaylistInfo playlist = getPlaylist();
        if (playlist != null)
        {
            return playlist.getSubtitleStreams();
        }
        return new SubtitleStream[0];
    }

    public boolean hasSubtitleStreamWithName(String setting, String name, String language, String region)
    {
        boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null && current.subtitleStreams != null)
        {
            SubtitleStream[] s = current.subtitleStreams;
            // Scans from the last stream and stops at the first match. The region passes when the
            // stream is DM, the asked region is DM, or the two are equal.
            for (int i = (s.length - 1); i >= 0 && !b; i--)
            {
                SubtitleStream v = s[i];
                b = v.name.startsWith(name + "_") && v.language.equals(language) && v.subtitleStreamSetting.equals(setting) &&
                        (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region));
            }
        }
        return b;
    }

    protected void onExit()
    {
        featureAtStart = "";
        // Completion clears the resume point and flags scene selection as pending; otherwise the
        // time is kept unless dubbedMode is on.
        if (isCompleted)
        {
            RegisterAccess2.setLong518(0);
            SceneMenuState.selectionPending = true;
        }
        else if (!MenuUtility.dubbedMode)
        {
            RegisterAccess2.setLong518(mediaTime);
        }
        if (ProjectConfig.DISC_HAS_MANY_PARTS)
        {
            featureTimes.put(MenuUtility.getCurrentVersion(), new Long(isCompleted ? 0 : mediaTime));
        }
    }

    /**
     * The completion flag is set before the superclass handles the media end.
     */
    public void playlist_onMediaEnd(Object source, Object data)
    {
        isFeatureCompletedForEE = true;
        super.playlist_onMediaEnd(source, data);
    }
}
