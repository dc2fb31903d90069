package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Plays the forced trailers one after another. An index of -1 means the map and the position have
 * not been loaded yet.
 */
public class ForcedTrailerState extends SubtitleSelectionState
{
    /**
     * in case of multiple forced Trailer
     */
    int currTrailerIndex = -1;

    /**
     * boolean to distinguish if its last trailer
     */
    boolean lastTrailerPlayed = false;

    /**
     * Map to store forcedTrailers info
     */
    HashMap forcedTrailersMap;

    /**
     * Static storage to hold stateSettings before forced Trailers
     */
    public static Properties stateSettingsBeforeForcedTrailers = null;

    /**
     * Subtitle stream
     */
    SubtitleStream currentSubs = null;

    /**
     * Audio stream
     */
    AudioStream currentAudio = null;

    /**
     * Current subtitle flag setting
     */
    boolean currentSubtitleFlag = false;

    public ForcedTrailerState(String name)
    {
        super(name);
        // Stream changes made during trailers are not written into the settings map, because the
        // persist branch in saveCurrentSubtitlesSettings is skipped.
        persistPlayerChanges = false;
    }

    public void saveCurrentSubtitlesSettings(HashMap settings)
    {

        if (stateMediaStarted)
        {
            int menuSubtitle;
            PlaylistInfo info = getPlaylist();
            if (info != null)
            {
                if (info.getSubtitleStreams().length > 0)
                {
                    menuSubtitle = MoviePlayer.getInstance().getSubtitle();
                    // Captured before subtitleSet is overwritten, so onSubtitleChanged receives
                    // the previous stream.
                    int priorSubtitle = subtitleSet;
                    if (menuSubtitle != subtitleSet || subtitleFlagSet != MoviePlayer.getInstance().getSubtitleFlag())
                    {
                        Logger.logLevel("current subtite:" + menuSubtitle + " subtitleSet:" + subtitleSet, 50);
                        subtitleSet = menuSubtitle;

                        if (info.getSubtitleStreams().length > 0)
                        {
                            if (persistPlayerChanges)
                            {
                                settings.put("lastStream", "subtitle");
                                settings.put("subsSet", "YES");
                                // for MT case number will be greater than the subtitle stream length
                                if (info.getSubtitleStreams().length >= subtitleSet)
                                    persistSubtitleSettingsToStatemap(settings, info.getSubtitleStreams()[subtitleSet - 1]);
                            }
                        }
                        onSubtitleChanged(priorSubtitle);
                        PresentationManager.getInstance().dispatchEvent(stateName, "onSubtitleChange");
                    }
                }
            }
        }
    }

    public boolean isValid()
    {
        // Disable VAM for UHD
        if (ProjectConfig.IS_UHD)
        {
            return false;
        }
        // The map is loaded only on the first check. getAllPlaylists leaves the index at -1, so
        // onEntry still reads the saved position.
        if (currTrailerIndex == -1)
            getAllPlaylists();
        // to check if its last Trailer played
        if (lastTrailerPlayed)
            return false;
        // to check if gallery in progress
        if (MenuUtility.galleryActive == true)
            return false;
        // Valid only while at least one trailer follows the current index. With 3 trailers, index
        // 1 gives true (2 is next) and index 2 gives false.
        if (forcedTrailersMap.size() > 0 && (currTrailerIndex < (forcedTrailersMap.size() - 1)))
        {
            return true;
        }
        return false;
    }

    /**
     * Method used to get the playlist of the current trailer
     */
    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang("" + forcedTrailersMap.get(new Integer(currTrailerIndex)));
    }

    /**
     * To get the current playlist
     */
    public PlaylistInfo getCurrentPlaylist()
    {
        return getPlaylist();
    }

    /**
     * Method used to get the map of forced trailers
     */
    protected void getAllPlaylists()
    {
        forcedTrailersMap = ProjectConfig.forcedTrailersMap;
        currTrailerIndex = -1;
    }

    public void playlist_onMediaStart(Object source, Object event)
    {
        start_time = System.currentTimeMillis();
        super.playlist_onMediaStart(source, event);
    }

    public void playlist_onMediaEnd(Object source, Object event)
    {
        // After the last trailer ends, isValid returns false from here on.
        if (currTrailerIndex == forcedTrailersMap.size() - 1)
        {
            lastTrailerPlayed = true;
            vamExitPatching();
        }//endif
        super.playlist_onMediaEnd(source, event);
    }

    /**
     * Only an interrupted trailer stores its time. The index is advanced before it is stored, so
     * the register always holds the next trailer to play.
     */
    protected void onExit()
    {
        // store the current location
        if (!isCompleted)
            RegisterAccess2.setLong537(mediaTime);
        currTrailerIndex++;
        // store the trailer index
        RegisterAccess2.setReg801(currTrailerIndex);
        // restore setting from before ForcedTrailers
        if (stateSettingsBeforeForcedTrailers != null)
        {
            for (Iterator itr = stateSettingsBeforeForcedTrailers.keySet().iterator(); itr.hasNext();)
            {
                String key = (String) itr.next();
                PlaybackStateMachine.getInstance().putSetting(key, stateSettingsBeforeForcedTrailers.get(key));
            }
            // Cleared so the snapshot is taken again only when the first trailer starts next time.
            stateSettingsBeforeForcedTrailers = null;
        }
        // Clears the stream flags so stream choices made during the trailers do not carry over
        // into the restored state.
        PlaybackStateMachine.getInstance().putSetting("subsSet", null);
        PlaybackStateMachine.getInstance().putSetting("audioSet", null);
    }

    public void resetState()
    {
        // Sets 0 rather than -1, so the next entry starts from the first trailer instead of
        // reading the register.
        currTrailerIndex = 0;
        lastTrailerPlayed = false;
    }

    public void vamExitPatching()
    {

    }

    protected boolean onEntry()
    {
        if (!PlaybackMenuController.canPlayForcedTrailers)
        {
            return false;
        }
        // First entry resumes from the trailer index stored in the register by onExit.
        if (currTrailerIndex == -1)
            currTrailerIndex = RegisterAccess2.getReg801();
        // Every trailer has been played.
        if (currTrailerIndex == forcedTrailersMap.size())
            return false;
        if (ProjectConfig.CAN_PLAY_3D)
        {
            try
            {
                // Failures are ignored; the reset is attempted on a best-effort basis before
                // playback.
                DefaultPlatform.getInstance().reset();
            }
            catch (Throwable e)
            {
            }//catch
        }//endif
        // store the properties
        if (currTrailerIndex == 0)
        {
            // The snapshot is taken only before the first trailer, so later trailers cannot
            // overwrite the settings that onExit restores.
            stateSettingsBeforeForcedTrailers = new Properties();
            PlaybackStateMachine.getInstance().copySettingsTo(stateSettingsBeforeForcedTrailers);
        }
        // set streams if playing the Trailer in Forced Mode
        setForcedTrailerStreams(currTrailerIndex);
        return super.onEntry();
    }

    private void setForcedTrailerStreams(int trailerIndex)
    {
        int menuDMAudioFlag = 0, menuDMSubs = 0, subsDM = 0;
        boolean disableSubFlag = false;
        // Drops the first character of the menu language, e.g. "_eng" becomes "eng".
        String menuLang = ProjectConfig.currentMenuLanguage.substring(1);
        String subLang = ProjectConfig.currentMenuLanguage.substring(1);
        String audioLang = getAudLang(0);

        //set Default audio setting if disc has multiple audioSetting
        PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADLG");
        // The languages chosen below are stored under the ADLG and SDLG keys named here.
        PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");

        //Check if 2D playlist has DM audio in  menu language  language
        if (hasAudioStreamWithRegion(menuLang, "DM"))
            menuDMAudioFlag = 1;
        // Check if 2D playlist has DM subtitles in  sub language
        if (hasSubtitleStreamWithRegion(subLang, "DM"))
            subsDM = 1;
        //Check if 2D playlist has DM subs in  menu language
        if (hasSubtitleStreamWithRegion(menuLang, "DM"))
            menuDMSubs = 1;
        // Check if sub lang==eng and audio not in eng
        if ((subLang.equals("eng")) && (!audioLang.equals("eng")))
            disableSubFlag = true;

        //Step 1: Check if 2D playlist has DM audio in  menu language
        if (menuDMAudioFlag == 1)
            PlaybackStateMachine.getInstance().putSetting("ADLG", menuLang);
        else
        {
            // If there is no default audio language, ADLG keeps its earlier value.
            String defAud = getAudLang(0); //get default audio  
            if (defAud != null)
                PlaybackStateMachine.getInstance().putSetting("ADLG", defAud);
        }

        //By default set Subtitles off
        PlaybackStateMachine.getInstance().putSetting("subFlag", "false");

        //Step 2: DM audio in menu language: use forced subs if available
        if (menuDMAudioFlag == 1)
        {
            // Forced subtitles take priority. When they are found, setSubs is skipped.
            if (setForcedSubs(menuLang))
                return;
            else
                setSubs(menuLang, subLang, (subsDM == 1), disableSubFlag);
        }
        //Step 3:Check if 2D playlist has DM sub in selected menu language
        else if (menuDMSubs == 1)
        {
            PlaybackStateMachine.getInstance().putSetting("SDLG", menuLang);

            // Subtitles are shown for any menu language other than English, and for English only
            // when the audio is not English.
            if (!menuLang.equals("eng") || disableSubFlag)
                PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
        }
        //Step 4: Check if menu language and feature audio language are the same
        else if (menuLang.equals(getAudLangFromFeature(0)))
        {

            if (setForcedSubs(menuLang))
                return;
            else
                setSubs(menuLang, subLang, (subsDM == 1), disableSubFlag);
        }
        //Otherwise set subtitles from the subtitle language
        else
            setSubs(menuLang, subLang, (subsDM == 1), disableSubFlag);

    }

    /**
     * With DM subtitles, subLang is selected and shown only when it differs from the menu
     * language. English is shown only when the audio is not English. Without DM subtitles, the
     * default subtitle language is chosen and subFlag is left as is.
     */
    protected void setSubs(String menuLang, String subLang, boolean subsDM, boolean disableSubFlag)
    {
        String defSub = null;
        if (subsDM)
        {
            PlaybackStateMachine.getInstance().putSetting("SDLG", subLang);
            if (!menuLang.equals(subLang))
            {
                if (!subLang.equals("eng") || disableSubFlag)
                    PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
            }
        }            
        else
        {
            defSub = getSubsLang(0); //get default subtitle
            if (defSub != null)
                PlaybackStateMachine.getInstance().putSetting("SDLG", defSub);
        }
    }

    /**
     * TXT is preferred over DUB. TXT leaves subFlag at its current value, while DUB turns it on.
     */
    private boolean setForcedSubs(String menuLang)
    {
        // Step1:Select text forced subs if available
        if (hasSubtitleStreamWithSetting("TXT", menuLang, "DM"))
        {
            PlaybackStateMachine.getInstance().putSetting("subSetting", "TXT");
            PlaybackStateMachine.getInstance().putSetting("SDLG", menuLang);
            return true;
        }
        // Step 2:Select translation  -Forced subs if available
        else if (hasSubtitleStreamWithSetting("DUB", menuLang, "DM"))
        {
            PlaybackStateMachine.getInstance().putSetting("subSetting", "DUB");
            PlaybackStateMachine.getInstance().putSetting("SDLG", menuLang);
            PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
            return true;
        }
        return false;
    }

    /**
     * Keeps matches in list order. A "cat" request also accepts "spa" streams.
     */
    protected List checkSubsLanguage(String subsLang, List subsList)
    {
        List newSubsList = new ArrayList();
        for (int i = 0; i < subsList.size(); i++)
        {
            MediaStream bdSubStream = (SubtitleStream) subsList.get(i);
            if (bdSubStream.language.equals(subsLang) || (bdSubStream.language.equals("spa") && subsLang.equals("cat")))
            {
                newSubsList.add((SubtitleStream) subsList.get(i));
            }
        }
        return newSubsList;
    }

    /**
     * Keeps matches in list order. A "cat" request also accepts "spa" streams.
     */
    protected List checkLanguage(String audLang, List audList)
    {
        List newAudList = new ArrayList();
        for (int i = 0; i < audList.size(); i++)
        {
            MediaStream bdAudStream = (AudioStream) audList.get(i);
            if (bdAudStream.language.equals(audLang) || (bdAudStream.language.equals("spa") && audLang.equals("cat")))
            {
                newAudList.add((AudioStream) audList.get(i));
            }
        }
        return newAudList;
    }

    /**
     * Store the settings just before Entering the Forced trailers
     */
    public void saveForcedTrailersSettings()
    {
        // Snapshot used later by restoreForcedSettings.
        currentSubs = getCurrentSubsStream();
        currentAudio = getCurrentAudioStream();
        currentSubtitleFlag = MoviePlayer.getInstance().getSubtitleFlag();
    }

    /**
     * Restore the settings stored just before Entering the Forced trailers
     */
    public void restoreForcedSettings()
    {
        // A stream that the playlist no longer offers is dropped from the snapshot.
        boolean audFound = false, subFound = false;
        if (currentAudio != null)
        {
            if (hasAudioStreamWithRegion(currentAudio.language, currentAudio.streamLanguageRegion))
                audFound = true;
            else
            {
                audFound = false;
                currentAudio = null;
            }
        }
        if (currentSubs != null)
        {
            if (hasSubtitleStreamWithRegion(currentSubs.language, currentSubs.streamLanguageRegion))
                subFound = true;
            else
            {
                subFound = false;
                currentSubs = null;
            }
        }
        // Nothing is applied unless both streams are found. The subtitle flag is restored only
        // together with them.
        if (audFound && subFound)
        {
            MoviePlayer.getInstance().setAudio(currentAudio.number);
            MoviePlayer.getInstance().setSubtitle(currentSubs.number);
            MoviePlayer.getInstance().setSubtitleFlag(currentSubtitleFlag);
        }
    }

    /**
     * get the Audio stream object based on what is playing
     *
     */
    public AudioStream getCurrentAudioStream()
    {
        // Any exception is printed and null is returned.
        try
        {
            int psrOne = PlayerRegisters.getInstance().getPsrOne();
            int playlist = MoviePlayer.getInstance().getPlaylist();
            PlayList[] bdPlaylist = DiscData.objFromBin.Disc[0].PlayList;

            // Find the playlist info
            for (int i = 0; i < bdPlaylist.length; i++)
            {
                if (bdPlaylist[i].id == playlist)
                {
                    if (bdPlaylist[i].PlayItem.length > 0)
                    {
                        // Only the first play item's first angle is searched, matched by stream
                        // number against the audio register.
                        AudioStream[] audStreamsArray = bdPlaylist[i].PlayItem[0].Angle[0].PrimaryAudioStream;
                        for (int k = 0; k < audStreamsArray.length; k++)
                        {
                            if (audStreamsArray[k].number == psrOne)
                                return audStreamsArray[k];
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get the Subtitle stream object based on what is playing
     *
     */
    public SubtitleStream getCurrentSubsStream()
    {
        try
        {
            int psrTwo = PlayerRegisters.getInstance().getSubtitleStream();
            int playlist = MoviePlayer.getInstance().getPlaylist();
            PlayList[] bdPlaylist = DiscData.objFromBin.Disc[0].PlayList;

            // Find the playlist info
            for (int i = 0; i < bdPlaylist.length; i++)
            {
                if (bdPlaylist[i].id == playlist)
                {
                    if (bdPlaylist[i].PlayItem.length > 0)
                    {
                        // Only the first play item's first angle is searched, matched by stream
                        // number against the subtitle register.
                        SubtitleStream[] subStreamsArray = bdPlaylist[i].PlayItem[0].Angle[0].PGtextSTStream;
                        for (int j = 0; j < subStreamsArray.length; j++)
                        {
                            if (subStreamsArray[j].number == psrTwo)
                                return subStreamsArray[j];
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isFirstTrailer()
    {
        if (currTrailerIndex == 0)
            return true;
        else
            return false;
    }

    protected long start_time;
}
