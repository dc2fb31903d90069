package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bluray.media.PlaybackMarkEvent;
import org.dvb.media.SubtitleNotSelectedEvent;
import org.dvb.media.SubtitleSelectedEvent;

/**
 * This class represents an playback state associated 
 * to an playlist and interacts with the API to handle
 * player events.
 */
public abstract class PlaybackState2 extends EventDispatcher implements Configurable {

    /**
     * Source name for every PresentationManager event this state dispatches.
     */
    protected String stateName;

    protected MediaEventHandler listener;

    /**
     * subtitleSet and audioSet are 1-based stream numbers; array reads use number - 1.
     */
    protected int subtitleSet = 1;

    protected int audioSet = 1;

    protected boolean subtitleFlagSet;
    
    protected boolean resetState;

    /**
     * One second in nanoseconds, the unit of getLength() and of the start time.
     */
    private static final long SECOND = 1000000000L;

    protected boolean autoMoveToNextState;

    protected boolean stateStarted;

    protected boolean stateMediaStarted;

    protected boolean isCompleted;

    protected long startTime = 0L;

    protected int startMark = 0;

    /**
     * Gates writing player selections back into the state map and some player calls. Several
     * subtitle rules take other paths when it is false.
     */
    protected boolean persistPlayerChanges = true;

    protected boolean stateMediaPresented;

    public final static String SP_SUB_FLAG = "subFlag";

    public static final String SP_SUB_SETTING = "subSetting";

    public static final String SP_STRI = "STRI";

    public static final String SP_SCOM = "SCOM";

    public static final String SP_SDLG = "SDLG";

    public static final String SP_ADES = "ADES";

    public static final String SP_ATRI = "ATRI";

    public static final String SP_ACOM = "ACOM";

    public static final String SP_COM_TYPE = "COM_TYPE";
    
    public static final String SP_SCOM_TYPE = "SCOM_TYPE";

    public static final String SP_PIPCOM = "APIPCOM";

    public static final String SP_MEDIA_TIME = "mediaTime";

    public static final String SP_RATE = "rate";

    public static final String SP_ANGLE = "angle";

    public static final String SP_START_MARK = "startMark";

    public static final String SP_ADLG = "ADLG";

    public static final String SP_SUB_TYPE = "subType";

    public static final String SP_SREG = "SREG";

    public static final String _SP_AUDIO_CODEC = "audioCodec";

    public static final String SP_AUDIO_SETTING = "audioSetting";

    public static final String _SP_AREG = "AREG";

    public static final String SP_LAST_SET_STREAM = "lastStream";

    public static final String SP_AUDIO = "audio";

    public static final String SP_SUBTITLE = "subtitle";

    public static final String SP_SUB_TYPE_NOR = "NOR";

    public static final String SP_SUB_TYPE_DUB = "DUB";

    public static final String SP_SUB_TYPE_SDH = "SDH";

    public static final String SP_SUB_TYPE_TXT = "TXT";

    public static final String SP_SUB_TYPE_TXT_FORCED_ONLY = "FOR";

    public static final String SP_AUDIO_CODEC_AC3 = "AC3";

    public static final String SP_AUDIO_CODEC_DTS = "DTS";

    public static final  String SP_AUDIO_CODEC_MLP = "MLP";

    public static final  String SP_AUDIO_CODEC_DDL = "DDL";

    public static final String SP_AUDIO_CODEC_WAV = "WAV";

    public static final String SP_REG_DM = "DM";
    
    public static final String SP_FORCE_HD_SCALING = "FORCE_SCALING";
    
    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_TIMEBASED_SLIDESHOW = 2;

    public static final int TYPE_BROWSABLE_SLIDESHOW = 3;

    public static final String PREVIOUS_STATE = "previousState";
    
    public static final String SP_SUB_SET = "subsSet";

    public static final String SP_AUDIO_SET = "audioSet";
    
    public static final String SP_DEFAULT_SUBS_OFF = "defaultingSubsOff";
    
    public static final String SP_KEEP_OFF_SUBS = "resetSubsOff";
    
    public static final String SP_VAM_SUBS_MATCH_AUDIO = "vamSubsMatchAudio";
    
    public static final String SP_SAVECOMM = "saveComm";

    public static final String SP_KEEP_PRE_COM_ONCHANGE = "keepPreComOnchange";
    
    public static final String SP_FORCE_MATCH_PLAYER_SUBS = "forceMatchPlayerSubs";
    
    public static final String SP_KEEP_SUBS_WITH_AUDIO_CHANGE = "keepSubsWithAudioChange";
    
    public static final String SP_TURN_OFF_SUBS_WITH_ADES = "turnOffSubsWithDESAudio";

    public static final String SP_JAPANESE_DISC = "japaneseTitle";
    
    public static final String SP_CATALAN_MATCHES_SPA_CS_ONLY = "catalanMatchesSPACSOnly";

    public static final String SP_EUSKARA_MATCHES_SPA_CS_ONLY = "euskaraMatchesSPACSOnly";
    
    public static final String SP_DONT_RESET_SUBS_ON_COMM_CHANGE = "dontResetSubsOnCommChange";
    
    public static final String SP_PREVIOUS_STREAM_WAS_COMM = "prevStreamWasCom";
    
    public static final String SP_COM_TYPE_DIR = "DIR";

    public static final String SP_COM_TYPE_PRO = "PRO";

    public static final String SP_COM_TYPE_ACT = "ACT";

    public static final String SP_COM_TYPE_WRI = "WRI";
    
    /**
     * Entries after the first equal the SP_COM_TYPE_* constants in order.
     */
    public static String[] CommentaryTypes = {
        "", "DIR", "PRO", "ACT", "WRI"
    };

    /**
     * Creates a new default playback state
     *
     * @param stateName - the name of this state
     */
    public PlaybackState2(String stateName) {
        this.stateName = stateName;
        // The handler's name matches the playlist_ prefix of the callbacks below.
        this.listener = new MediaEventHandler("playlist");
        controller = this;
        autoMoveToNextState = true;
        stateSpecificOverrides = new HashMap();
        stateSpecificOverridesOriginalValues = new HashMap();
    }

    /**
     * Starts the playback state. 
     */
    public void start() {
        // Reset so a restarted state waits for fresh media start and presented events.
        stateStarted = true;
        stateMediaStarted = false;
        stateMediaPresented = false;

        // Without onEntry() or a playlist the state is skipped: the machine moves on, or, with
        // auto-move off, the state exits at once.
        if (onEntry() && getPlaylist() != null) {
            // Overrides go in before the default subtitle lookup, so they are already in the
            // settings when applyCurrentSettings runs. exitState rolls them back.
            addStateOverrides();
            getDefaultSubtitleNumber();
            PlaylistInfo playlist = getPlaylist();
            // subtitleSet is a 1-based number. If an earlier playlist left it above this
            // playlist's count (for example 5 with 3 streams), the default is used.
            if(playlist != null &&  playlist.subtitleStreams != null && subtitleSet > playlist.subtitleStreams.length) {
                subtitleSet = defaultSubtitles;
                // Pushed to the player only when this state persists player changes.
                if(persistPlayerChanges)
                    MoviePlayer.getInstance().setSubtitle(subtitleSet);
            }
            // Read before playback starts. The subtitle status handler compares the player's flag
            // against this value to detect on/off changes.
            subtitleFlagSet = PlaybackStateMachine.getInstance().getSubtitleFlag();
            PlaybackStateMachine.getInstance().applyCurrentSettings();
            PlaylistInfo current = getPlaylist();
            isCompleted = false;
            // Reset on each start; updateMediaTime only stores positive values.
            mediaTime = 0;

            PresentationManager.getInstance().dispatchEvent(stateName, "onStateStart");

            //listens to playlist events
            listener.attach(this);

            Logger.log("PlaybackState.start: " + current.getPlaylist().name);
            // A start mark takes priority over a start time. Time offsets apply only to normal
            // playlists or those of unknown type (-1); slideshows start from the beginning.
            if (startMark > 0) {
                MoviePlayer.getInstance().startPlaylistAtMark(current, startMark);
            } else if (startTime > 0 && getType() <= TYPE_NORMAL) {
                // Clamp so playback starts at least two seconds before the end. A 90 s playlist
                // gives 88,000,000,000 ns. A playlist under 2 s gives a negative limit, which is
                // clamped to 0.
                long playlistLength = getLength() - (2 * SECOND); // start time must be at least 2 seconds before end
                if (startTime > playlistLength) {
                    startTime = playlistLength;
                    if (startTime < 0)
                        startTime = 0;
                }
                MoviePlayer.getInstance().startPlaylistAtTime(current, startTime);
            } else {
                // start from the beginning of the playlist
                MoviePlayer.getInstance().startPlaylist(current);
            }
        } else {
            if (autoMoveToNextState) {
                PlaybackStateMachine.getInstance().moveToNextState();
            } else {
                exitState();
            }
        }
    }

    /**
     * Fallback subtitle number, recomputed by getDefaultSubtitleNumber on each start; 1 when
     * nothing matches.
     */
    protected int defaultSubtitles = 1;

    protected void getDefaultSubtitleNumber(){
        // Reset before the scan so a playlist with no match falls back to stream 1 rather than a
        // previous playlist's value.
        defaultSubtitles = 1;
        PlaylistInfo current = getPlaylist();
        if (current != null && current.subtitleStreams != null) {
            // Scans from the last stream down and stops at the first hit, so among several English
            // SDLG TXT streams the one latest in the array wins. For example, matches at positions
            // 1 and 3 pick the number of the stream at position 3.
            for (int x = current.subtitleStreams.length - 1; x >= 0; x--) {
                SubtitleStream stream = current.subtitleStreams[x];
                if (stream.language.equals("eng")
                        && stream.streamType.equals(SP_SDLG)
                        && stream.subtitleStreamSetting.equals(SP_SUB_TYPE_TXT)) {
                    defaultSubtitles = stream.number;
                    break;
                }
            }
        }
    }


    public void playlist_onMediaStart(Object source, Object data) {
        stateMediaStarted = true;

        // A new timer is created for each media start. Its name matches mediaTimer_onTimerTick,
        // and exitState stops and clears it.
        mediaTimer = new SlowTimerTask("mediaTimer", SECOND, -1, true);
        mediaTimer.schedule(this);
    }

    protected SlowTimerTask mediaTimer;

    protected long mediaTime;

    public void playlist_onRateChangeEvent(Object src, Object event) {
        // The event must be a Float rate; any other type throws ClassCastException.
        onRateChanged(((Float) event).floatValue());
    }

    protected void onRateChanged(float newRate) {
    }


    /**
     * Receive a Mark event. Used when a client needs to synchronise with some
     * media and this state should probably be moved on to the next state.
     *
     */
    public void playlist_onMarkReached(Object src, Object event) {
        // The event must be a PlaybackMarkEvent.
        PlaybackMarkEvent mEvent = (PlaybackMarkEvent) event;
        onMarkReached(mEvent.getMark());
    }

    protected void onMarkReached(int markId) {
    }

    /**
     * Updates the media time.
     */
    public void mediaTimer_onTimerTick(Object source, Object data) {
        // The tick data must be a Long holding the media time.
        Long j = (Long) data;
        updateMediaTime(j.longValue());
    }

    protected void updateMediaTime(long mt) {
        // Zero or negative times are ignored, so the last known time survives a player that
        // reports 0.
        if (mt > 0) {
            mediaTime = mt;
        }
    }

    public void playlist_onMediaEnd(Object source, Object data) {
        // Set before leaving so exitState does not overwrite mediaTime with the player's time
        // after the end.
        isCompleted = true;
        if (autoMoveToNextState) {
            PlaybackStateMachine.getInstance().moveToNextState();
        } else {
            exitState();
        }
    }

    public void playlist_onMediaPresented(Object source, Object data) {
        stateMediaPresented = true;
        onPresented();
        PresentationManager.getInstance().dispatchEvent(stateName, "onStatePresented");
        AutomationLogger.logPlaylistStart(getPlaylist());
    }

    protected void onPresented() {
    }


    protected void exitState() {
        // Guarded by stateStarted, so only the first call tears down and later calls do nothing.
        // This uses the instance's monitor, not the shared static lock.
        synchronized (this) {
            if (stateStarted) {
                stateStarted = false;
                PresentationManager.getInstance().dispatchEvent(stateName, "onStateEnd");
                listener.detach();
                if (mediaTimer != null) {
                    mediaTimer.stop();
                    mediaTimer = null;
                }
                // Overrides are rolled back before onExit so the next state sees the original
                // settings.
                removeStateOverrides();
                if (stateMediaStarted) {
                    if (!isCompleted) {
                        // Records where an interrupted playlist stopped; a completed one keeps its
                        // last tick.
                        updateMediaTime(MoviePlayer.getInstance().getMediaTime());
                    }
                }
                onExit();
            }
        }
    }

    public void playlist_onSelectionComplete(Object source, Object data) {
        // Ignored until media has started. A Boolean payload selects audio (true) or subtitles
        // (false). Any other payload, including null, saves audio.
        synchronized (lock) {
            if (stateMediaStarted) {
                if (data instanceof Boolean) {
                    boolean audio = ((Boolean) data).booleanValue();
                    if (audio) {
                        PlaybackStateMachine.getInstance().saveAudioSettings();
                    } else {
                        PlaybackStateMachine.getInstance().saveSubtitleSettings();
                    }
                } else {
                    PlaybackStateMachine.getInstance().saveAudioSettings();
                }
            }
        }
    }

    public void playlist_onSubtitleStatusChanged(Object src, Object event) {
        synchronized (lock) {
            if (stateMediaStarted) {
                int subtitle = MoviePlayer.getInstance().getSubtitle();
                boolean flag = MoviePlayer.getInstance().getSubtitleFlag();
                boolean changedToOn = ((!subtitleFlagSet) && flag);
                boolean changedToOff = (subtitleFlagSet && !flag);
                // A null event counts as a selection. It also saves the flag when it went off,
                // which a SubtitleSelectedEvent alone does not.
                if ((event instanceof SubtitleSelectedEvent) || event == null) {
                    if (subtitle != subtitleSet || changedToOn) {
                        PlaybackStateMachine.getInstance().saveSubtitleSettings();
                    }
                    if (changedToOn) {
                        PlaybackStateMachine.getInstance().saveSubtitleFlag();
                    }
                    if (event == null && changedToOff)
                        PlaybackStateMachine.getInstance().saveSubtitleFlag();
                } else if (event instanceof SubtitleNotSelectedEvent) {
                    // On deselection the flag is saved only when it actually went off, and the
                    // stream only when its number changed.
                    if (changedToOff) {
                        PlaybackStateMachine.getInstance().saveSubtitleFlag();
                        if (subtitle != subtitleSet) {
                            PlaybackStateMachine.getInstance().saveSubtitleSettings();
                        }
                    }
                }
            }
        }
    }


    /**
     * Do whatever is neccessary to validate the state.
     *
     * @return true if the state has a valid playlist to be used, otherwise false.
     */
    public abstract boolean isValid();

    /**
     * This method should be implemented by each Playback State to supply
     * the playlist played by this state.
     *
     * @return the Playlist selected for this state.
     */
    protected abstract PlaylistInfo getPlaylist();

    /**
     * Returns the currently selected PLId
     */
    public int getCurrentPLID() {
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            return current.getId();
        } else {
            return -1;
        }

    }

    /**
     * Returns the currently selected Playlist name
     */
    public String getCurrentPLName() {
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            return current.getName();
        } else {
            return "";
        }

    }


    /**
     * Returns the length of the associated playlist.
     */
    public long getLength() {
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            // Duration in seconds scaled by 1e9 to match SECOND. For example, 90 s gives
            // 90,000,000,000.
            return (long) (current.getDuration() * 1000000000f);
        } else {
            return 0;
        }
    }

    /**
     * Returns the type of the associated playlist.
     */
    public int getType(){
        // Reads the application type of the first play item's first-angle primary video. A missing
        // playlist or any exception, such as no play items, yields -1, which start() treats as a
        // normal playlist.
        try {
            PlaylistInfo current = getPlaylist();        
            if(current == null)
                return -1;
        return current.playlist.PlayItem[0].Angle[0].PrimaryVideoStream.application_type;
        } catch (Exception e) {
            return -1;
        }
    }

    protected boolean onEntry() {
        return true;
    }

    protected void onExit() {
    }

    public String getStateName() {
        return stateName;
    }
    
    protected void updateState(HashMap state) { 	
    }
    
    /**
     * Gets the number of subtitles
     *
     * @return the number of subtitles
     */
    public int getNumberOfSubtitles() {
        PlaylistInfo playlistObj = getPlaylist();
        if (playlistObj != null && playlistObj.subtitleStreams != null) {
            return playlistObj.subtitleStreams.length;
        } else {
            return 0;
        }
    }

    /**
     * Gets the number of available audio streams
     *
     * @return the number of available audio streams
     */
    public int getNumberOfAudioStreams() {
        PlaylistInfo playlistObj = getPlaylist();
        if (playlistObj != null && playlistObj.audioStreams != null) {
            return playlistObj.audioStreams.length;
        } else {
            return 0;
        }
    }

    /**
     * Sets the current Playback time of the state.
     *
     * @param stateRules - the state settings
     */
    public void setMediaTime(HashMap stateRules) {
        if (stateRules.containsKey(SP_MEDIA_TIME)) {
            // The key is removed once read, so each value applies only once; without it the start
            // time resets to 0. The value can be any object whose toString parses as a long.
            this.startTime = Long.parseLong(stateRules.remove(SP_MEDIA_TIME).toString());
        } else {
            this.startTime = 0;
        }
        Logger.log("Starting playlist at time:" + this.startTime);
    }

    /**
     * Sets the current play-back rate.
     *
     * @param stateRules - the state settings
     */
    public void setRate(HashMap stateRules) {
        if (stateRules.containsKey(SP_RATE)) {
            // Consumed like mediaTime; without the key the rate is left unchanged.
            float rate = Float.parseFloat(stateRules.remove(SP_RATE).toString());
            MoviePlayer.getInstance().setRate(rate);
        }
    }

    /**
     * Sets the primary audio stream to be presented
     *
     * @param stateRules - the state settings
     */
    public void setAudio(HashMap stateRules) {
        synchronized (lock) {
            int previousaudioSet = audioSet;
            // The player is always updated, and onPrimaryAudioChanged receives the previous
            // number.
            audioSet = getAudioStreamIndex(stateRules);
            Logger.logLevel("setAudioStreamTo " + audioSet, 50);
            MoviePlayer.getInstance().setAudio(audioSet);
            onPrimaryAudioChanged(previousaudioSet);
        }
    }

    public void setAudioOnly(HashMap stateRules, boolean applyToPlayer) {
        synchronized (lock) {
            int previousaudioSet = audioSet;
            audioSet = getAudioStreamIndex(stateRules);
            Logger.logLevel("setAudioStreamTo " + audioSet, 50);
            // With applyToPlayer false only audioSet changes; there is no player call and no
            // callback.
            if (applyToPlayer) {
                MoviePlayer.getInstance().setAudio(audioSet);
                onPrimaryAudioChanged(previousaudioSet);
            }
        }
    }

    public void setSubtitleOnly(HashMap stateRules, String arg, boolean applyToPlayer) {
        synchronized (lock) {
            int subIndex = subtitleSet;
            SubtitleStream subObj = getSubtitleStreamObject(stateRules, arg);
            // If no stream is found, subtitleSet stays unchanged. The lookup uses the given
            // language with the audio region.
            if (subObj != null) {
                subtitleSet = subObj.number;
                Logger.logLevel("setSubtitleStreamTo " + subtitleSet, 50);
                if (applyToPlayer) {
                    MoviePlayer.getInstance().setSubtitle(subtitleSet);
                    onSubtitleChanged(subIndex);
                }
            }
        }
    }

    /**
     * Sets the current angle.
     *
     * @param stateRules - the state settings
     */
    public void setAngle(HashMap stateRules) {
        if (stateRules.containsKey(SP_ANGLE)) {
            // Consumed like mediaTime; without the key the angle is left unchanged.
            int angle = Integer.parseInt(stateRules.remove(SP_ANGLE).toString());
            Logger.logLevel("setAngleTo " + angle, 50);
            MoviePlayer.getInstance().setAngle(angle);
        }
    }

    /**
     * Gets audio streams index
     *
     * @param stateRules - the state settings
     * @return streams index
     */
    protected int getAudioStreamIndex(HashMap stateRules) {

        // Narrows the audio streams step by step: type, language, region, then commentary type for
        // ACOM, then codec. Any step that leaves nothing gives stream 1, and a step that leaves
        // one gives its number. For example, two ADLG streams in the language with region DM,
        // coded AC3 and DTS, with codec setting DTS, give the DTS stream.
        String currAudioStrteamStreamLanguageRegion = PlaybackStateMachine.getInstance().getAudioRegion();

        String currAudioStreamType = (String) stateRules.get(SP_AUDIO_SETTING);

        // The language is stored with the stream type as its key. For example, audioSetting ADLG
        // means the language is the value under "ADLG".
        String currAudioStreamLanguage = (String) stateRules.get(currAudioStreamType);

        String currAudioCodecType = PlaybackStateMachine.getInstance().getAudioCodec();
        
        String currCommType = PlaybackStateMachine.getInstance().getComType();

        Logger.logLevel("currAudioStreamType: " + currAudioStreamType + " currAudioStreamLanguage: " + currAudioStreamLanguage + " currAudioCodecType: " + currAudioCodecType + " currStreamLanguageRegion: " + currAudioStrteamStreamLanguageRegion,50);

        //get default streamNumber
        //if there is only one stream, just return
        int streamNumber = 1;
        PlaylistInfo playlistObj = getPlaylist();
        if (playlistObj != null) {
            // With one stream or none the result is 1; audioStreams must not be null here.
            if(playlistObj.audioStreams.length>1) {		
                List streams = checkStreamType(currAudioStreamType);
                if (streams.size() == 1) {
                    streamNumber = ((AudioStream) streams.get(0)).number;
                } else if (streams.size() == 0) {
                    streamNumber = 1;
                } else {
                    //filter out according to language
                    List streamList_lang = checkLanguage(currAudioStreamLanguage, streams);
                    if (streamList_lang.size() == 0) {
                        streamNumber = 1;
                    } else {
                        List streamList_reg = checkRegionLanguage(currAudioStrteamStreamLanguageRegion, streamList_lang);
                        if (streamList_reg.size() == 1) {
                            streamNumber = ((AudioStream) streamList_reg.get(0)).number;
                        } else if (streamList_reg.size() == 0) {
                            streamNumber = 1;
                        } else { //sort by com_type
                            if("ACOM".equals(currAudioStreamType)) {
                                List streamList_com = checkAudioCommentaryType(currCommType, streamList_reg);
                                if (streamList_com.size() == 1) {
                                    streamNumber = ((AudioStream) streamList_com.get(0)).number;
                                } else if (streamList_com.size() == 0) {
                                    streamNumber = 1;
                                } else { //sort by codec
                                    streamNumber = checkCodec(currAudioCodecType, streamList_com);
                                }
                            } else { //sort by codec when not comm
                                streamNumber = checkCodec(currAudioCodecType, streamList_reg);
                            }
                        }
                    }
                }
            }
        }

        return streamNumber;

    }

    protected List checkAudioCommentaryType(String comType, List audioStreamList) {
        List list = new ArrayList();
        if(audioStreamList != null) {
            for(int x=0;x < audioStreamList.size();x++) {
                AudioStream a = (AudioStream) audioStreamList.get(x);
                // A null commentary type on either side acts as a wildcard.
                if(a.commentaryType == null || comType == null || comType.equals(a.commentaryType))
                    list.add(a);
            }
        }
        return list;
    }
    
    protected List checkAudioCommentaryTypeMustMatch(String comType, List audioStreamList) {
        List list = new ArrayList();
        if(audioStreamList != null) {
            for(int x=0;x < audioStreamList.size();x++) {
                AudioStream a = (AudioStream) audioStreamList.get(x);
                // Strict: both are null, or they are equal.
                if((comType == null && a.commentaryType == null) || (comType != null && comType.equals(a.commentaryType)) )
                    list.add(a);
            }
        }
        return list;
    }
    
    protected List checkSubsStreamSetting(String streamSetting, List subsStreamList) {
        List list = new ArrayList();
        if(subsStreamList != null) {
            for(int x=0;x < subsStreamList.size();x++) {
                SubtitleStream s = (SubtitleStream) subsStreamList.get(x);
                // Every stream in the list must have a non-null subtitleStreamSetting.
                if(s.subtitleStreamSetting.equals(streamSetting))
                    list.add(s);
            }
        }
        return list;
    }

    /**
     * Sorts audio streams by type
     *
     * @param streamType
     *             streamType (ADLG, ACOM, ATRI, ...)
     * @return list of streams according to streamType
     */
    protected List checkStreamType(String streamType) {
        PlaylistInfo playlistObj = getPlaylist();
        List streamToReturn = new ArrayList();
        if (playlistObj != null) {
            for (int i = 0; i < playlistObj.audioStreams.length; i++) {
                if (playlistObj.audioStreams[i].streamType.equals(streamType)) {
                    streamToReturn.add(playlistObj.audioStreams[i]);
                }
            }
        }
        return streamToReturn;
    }

    /**
     * Sorts audio streams by language.
     *
     * @param streamLanguage
     *             streamLanguage (ENG, GER, KOR etc.)
     * @param audioStreams
     */
    protected List checkLanguage(String streamLanguage, List audioStreams) {
        List streamToReturn = new ArrayList();
        for (int i = 0; i < audioStreams.size(); i++) {
            if (((AudioStream) audioStreams.get(i)).language.equals(streamLanguage)) {
                streamToReturn.add((AudioStream) audioStreams.get(i));
            }
        }

        return streamToReturn;
    }

    /**
     * Sorts audio streams by region.
     *
     * @param streamLanguageRegion
     *             regionCode
     * @param audioStreams
     */
    protected List checkRegionLanguage(String streamLanguageRegion, List audioStreams) {
        List streamToReturn = new ArrayList();
        for (int i = 0; i < audioStreams.size(); i++) {
            AudioStream streamObj =  ((AudioStream) audioStreams.get(i));
            // DM on either side matches any region.
            if (streamObj.streamLanguageRegion.equals(streamLanguageRegion) || SP_REG_DM.equals(streamLanguageRegion)||(SP_REG_DM.equals(streamObj.streamLanguageRegion))) {
                streamToReturn.add((AudioStream) audioStreams.get(i));
            }
        }
        return streamToReturn;
    }

    /**
     * Sorts audio streams by codec.
     *
     * @param streamCodecType
     *             streamCodecType
     * @param audioStreams
     */
    protected int checkCodec(String streamCodecType, List audioStreams) {
        for (int i = 0; i < audioStreams.size(); i++) {
            // The first stream with the codec wins, otherwise the first stream. The list must not
            // be empty; callers pass two or more.
            if (((AudioStream) audioStreams.get(i)).audioCodecType.equals(streamCodecType)) {
                return (((AudioStream) audioStreams.get(i)).number);
            }
        }
        return (((AudioStream) audioStreams.get(0)).number);
    }


    /**
     * Sets the current subtitles.
     *
     * @param stateRules - the state settings
     */
    public void setSubtitle(HashMap stateRules) {
        synchronized (lock) {
            // Subtitles are kept across audio changes (YES), the last stream set was not a
            // subtitle and subtitles are on, so the current subtitle is left untouched.
            // updateSubtitlesSelection applies the same guard.
            if("YES".equals(stateRules.get(SP_KEEP_SUBS_WITH_AUDIO_CHANGE)) && (!SP_SUBTITLE.equals(stateRules.get(SP_LAST_SET_STREAM))) && "true".equals(stateRules.get(SP_SUB_FLAG)))
                return;
            
            int previousSubtitleIndex = MoviePlayer.getInstance().getSubtitle();

            PlaylistInfo pObj = getPlaylist();            
            if (pObj != null) {
                // audioSet is 1-based; this check keeps audioSet - 1 below the array length.
                if (pObj.audioStreams != null && pObj.audioStreams.length > audioSet - 1) {
                    String currAudioStreamLanguage = pObj.audioStreams[audioSet - 1].language;
                    // Only for states that do not persist player changes. If subtitles are off or
                    // vamSubsMatchAudio is YES, and the playing audio stream is not in the state
                    // machine's audio language, a subtitle in that language of the requested type
                    // is shown instead. This path returns before the normal selection.
                    if (!persistPlayerChanges && (!getSubtitleFlag(stateRules)|| "YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_VAM_SUBS_MATCH_AUDIO))) && 
                            !PlaybackStateMachine.getInstance().getAudioLanguage().equals(currAudioStreamLanguage)) {
                        SubtitleStream subObj = getSubtitleStreamObject(stateRules, PlaybackStateMachine.getInstance().getAudioLanguage());
                        if (subObj != null && subObj.streamType.equals(stateRules.get(SP_SUB_TYPE)) && checkIfSubsMatchesAudio(subObj))
                        {
                            updateSubtitleFlag(true);
                            subtitleSet = subObj.number;
                            Logger.logLevel("Set subtitle to: " + subtitleSet, 50);
                            MoviePlayer.getInstance().setSubtitle(subtitleSet);
                            MoviePlayer.getInstance().setSubtitleFlag(subtitleFlagSet);
                            return;
                        }
                    }
                }
            }            
            
            // First pass only, while neither subsSet nor audioSet is recorded. Subtitles turn on
            // when the player's default subtitle language has a track and the audio language is
            // kept or has no track, or forceMatchPlayerSubs is YES. The subtitle language must
            // also not be kept, unless forced. With defaultingSubsOff YES the subtitle is marked
            // as last set but the flag is left alone.
            if((!"YES".equals(stateRules.get(SP_SUB_SET))) && !"YES".equals(stateRules.get(SP_AUDIO_SET))){ //first time to go throw here
                String currDefaultSubLanguage = PlayerRegisters.getInstance().getSubtitleLanguage(true); 
                String currAudioLanguage = PlaybackStateMachine.getInstance().getAudioLanguage();
                String currAudioRegion = PlaybackStateMachine.getInstance().getAudioRegion();
                String currSubRegion = (String)PlaybackStateMachine.getInstance().getSetting(SP_SREG);
                boolean forceMatchPlayerSubs = "YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_FORCE_MATCH_PLAYER_SUBS));
                if ((keepSubtitlesSettings(currAudioLanguage) || !PlaybackStateMachine.getInstance().hasAudioTrack(currAudioLanguage, currAudioRegion) || forceMatchPlayerSubs)
                        && (!keepSubtitlesSettings(currDefaultSubLanguage) || forceMatchPlayerSubs) && PlaybackStateMachine.getInstance().hasSubtitleTrack(currDefaultSubLanguage, currSubRegion)) {                
                    if(!"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_DEFAULT_SUBS_OFF)))
                        stateRules.put(SP_SUB_FLAG, "true");
                    stateRules.put(SP_LAST_SET_STREAM, SP_SUBTITLE);
                } //if there are no matching subs to have them turned on we leave them default (off).
            }    
            // The selection is applied only when updateSubtitlesSelection returns true and the
            // playlist has subtitles. Otherwise the flag is forced off, unless the user has set
            // subtitles.
            if (updateSubtitlesSelection(stateRules) && getNumberOfSubtitles() > 0) {

                Logger.logLevel("Set subtitle to: " + subtitleSet, 50);
                // subtitleFlagSet takes the player's flag only for the setSubtitle call and is
                // then restored. The value passed to setSubtitleFlag afterwards is therefore the
                // one chosen by updateSubtitlesSelection.
                boolean wasSet = subtitleFlagSet;
                subtitleFlagSet = MoviePlayer.getInstance().getSubtitleFlag();
                MoviePlayer.getInstance().setSubtitle(subtitleSet);
                subtitleFlagSet = wasSet;
                onSubtitleChanged(previousSubtitleIndex);
            } else {
                //turn off subs
                if(!"YES".equals(stateRules.get(SP_SUB_SET)))
                    subtitleFlagSet = false;
            }
            MoviePlayer.getInstance().setSubtitleFlag(subtitleFlagSet); 
        }
    }

    protected boolean checkIfSubsMatchesAudio(SubtitleStream subObj)
    {
        // Compares against the state machine's audio language, not the playing stream's.
        return subObj.language.equals(PlaybackStateMachine.getInstance().getAudioLanguage());
    }

    protected void updateSubtitleFlag(boolean showSubs) {
        if (showSubs != subtitleFlagSet) {
            subtitleFlagSet = showSubs;
        }
    }

    protected boolean isInitialize(){
        // True until subsSet or audioSet is recorded as YES in the state machine settings.
        if(!"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_SUB_SET)) && !"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_AUDIO_SET)))
            return true;
        else
            return false;
    }
    /** 
     * This method activates subtitles at features start according to the current player system settings (if the user has made a teletext sub selection in the past, those will be used)
     * 
     * @param stateRules
    */
    public void initSubtitleSelection(HashMap stateRules){             
        // Same decision as the first-pass block in setSubtitle. It reads subsSet and audioSet from
        // the state machine settings and does not touch lastStream.
        if (isInitialize()){
            String currDefaultSubLanguage = PlayerRegisters.getInstance().getSubtitleLanguage(true); 
            String currAudioLanguage = PlaybackStateMachine.getInstance().getAudioLanguage();
            String currAudioRegion = PlaybackStateMachine.getInstance().getAudioRegion();
            String currSubRegion = (String)PlaybackStateMachine.getInstance().getSetting(SP_SREG);
            boolean forceMatchPlayerSubs = "YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_FORCE_MATCH_PLAYER_SUBS));
            if ((keepSubtitlesSettings(currAudioLanguage) || !PlaybackStateMachine.getInstance().hasAudioTrack(currAudioLanguage, currAudioRegion) || forceMatchPlayerSubs)
                    && (!keepSubtitlesSettings(currDefaultSubLanguage) || forceMatchPlayerSubs) && PlaybackStateMachine.getInstance().hasSubtitleTrack(currDefaultSubLanguage, currSubRegion)) {                
                if(!"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_DEFAULT_SUBS_OFF)))
                    stateRules.put(SP_SUB_FLAG, "true");
            } 
        }
    }

    /**
     * Updates subtitles selected to be presented according to the stateRules definitions
     *
     * @param stateRules - the state settings
     */
    public boolean updateSubtitlesSelection(HashMap stateRules) {
        if("YES".equals(stateRules.get(SP_KEEP_SUBS_WITH_AUDIO_CHANGE)) && (!SP_SUBTITLE.equals(stateRules.get(SP_LAST_SET_STREAM))) && "true".equals(stateRules.get(SP_SUB_FLAG)))
            return false;
        // The flag follows subFlag from the rules before the lookup, and the lookup may turn it
        // off.
        updateSubtitleFlag(getSubtitleFlag(stateRules));

        SubtitleStream subObj = getSubtitleStreamObject(stateRules, subtitleFlagSet);
        //no teletext subs on the disc, maybe empty or bip subs
        if (subObj != null) {
            // Without a user subtitle choice, a forced-only stream not in the audio language is
            // not shown. subFlag becomes "false" and subtitleSet returns to the default.
            if(!"YES".equals(stateRules.get(SP_SUB_SET)) && subObj.isForcedOnly && !checkIfSubsMatchesAudio(subObj)){
                //if we didnt have user selection, we turn off, this happens only at the beggining
                stateRules.put(SP_SUB_FLAG,"false");
                updateSubtitleFlag(getSubtitleFlag(stateRules));
                subtitleSet = defaultSubtitles;
                return true;
            }
            //remember the teletext sub for persit from method getSubtitleStreamObject, we have returned one
            if(persistPlayerChanges && (SP_SUB_TYPE_TXT.equals(subObj.subtitleStreamSetting) || checkIfSubsMatchesAudio(subObj) && !subtitleFlagSet)){
                // Reached when persisting and the stream is TXT, or when it is in the audio
                // language while subtitles are off (&& binds first). The stream is stored only
                // when its type matches the rules and its setting is compatible; TXT always is.
                if (subObj.streamType.equals(stateRules.get(SP_SUB_TYPE)) && areStreamsCompatible(subObj.subtitleStreamSetting,(String)stateRules.get(SP_SUB_SETTING))) {
                    persistSubtitleSettingsToStatemap(stateRules, subObj);
                }
                //since the user has manually reselected the subtitle, flag should be updated
                if(!subtitleFlagSet) stateRules.put(SP_SUB_FLAG,"false"); // subs are activated only when they are.
            }
            subtitleSet = subObj.number;

            // A stream number of -1 means no subtitles are presented.
            if (subtitleSet == -1) {
                //no subtitles presented
                return true;
            } else {

                // The audio language is looked up through the audio type key. It must be non-null
                // for the checks below.
                String currentAudioLng = (String) stateRules.get((String) stateRules.get(SP_AUDIO_SETTING));

                // English audio with subtitles on, not last set as a subtitle, a non-forced stream
                // and an English SDLG TXT stream present: the flag is left as is. Otherwise a TXT
                // subtitle in the audio language, chosen without a subtitle selection, is turned
                // off unless resetSubsOff is YES.
                if(subtitleFlagSet && !"subtitle".equals(stateRules.get(SP_LAST_SET_STREAM))
                        && currentAudioLng.equals("eng") && !subObj.isForcedOnly && hasSubtitleStreamAndSubType(SP_SDLG, SP_SUB_TYPE_TXT, "eng",SP_REG_DM,false))
                    ;//do not disalbe if last set subtitlle was from disc(user selection or from disc defaulting), allow only disable if beggining of the disc and teletext ENG is available -> disable
                else if (subtitleFlagSet //the playerInfo is SubtitleFlagOn, so there is at least one forced sub in the usel language.
                        && (SP_SUB_TYPE_TXT).equals(subObj.subtitleStreamSetting)
                        && !SP_SUBTITLE.equals(stateRules.get(SP_LAST_SET_STREAM))
                        && subObj.language.equals(currentAudioLng)
                        && !"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_KEEP_OFF_SUBS))) {
                    //at start of disc user has selected the user language and the subtitle exists (teletext) then off
                    stateRules.put(SP_SUB_FLAG,"false");
                    updateSubtitleFlag(false);
                }

                //if japanese and it is a forced subtitle then we need to override showSubtitles
                if ("jpn".equals(subObj.language)){
                    if(subObj.isForcedOnly){                 
                        subtitleFlagSet = true;
                        stateRules.put(SP_SUB_FLAG,"true");
                    }
                }
                // On a disc marked Japanese, staying off on the default stream is recorded as
                // subFlag "false".
                if("YES".equals(stateRules.get(SP_JAPANESE_DISC)) && !subtitleFlagSet && subtitleSet == defaultSubtitles){
                    stateRules.put(SP_SUB_FLAG,"false");
                }

                return true;
            }
        }else{
            // No stream found: fall back to the default. The method still returns true.
            subtitleSet = defaultSubtitles;
        }
        return true;
    }

    protected boolean  areStreamsCompatible(String objStreamSetting,String currentStreamSetting){
        // TXT is compatible with any setting; otherwise the settings must be equal.
        // objStreamSetting must be non-null.
        if(SP_SUB_TYPE_TXT.equals(objStreamSetting) || objStreamSetting.equals(currentStreamSetting))
            return true;
        return false;
    }

    /**
     * Gets appropriate SubtitleStream object
     *
     * @param stateRules - the state settings
     * @param showSubtitles
     */
    public SubtitleStream getSubtitleStreamObject(HashMap stateRules, boolean showSubtitles) {
        String currSubStreamType = (String) stateRules.get(SP_SUB_TYPE);
        String currSubStreamLanguage = (String) stateRules.get(currSubStreamType);
        // With overrides on, the language is read under the pre-override subtitle type, so an
        // overridden type reuses the language the user had.
        if (isAllowingStateOverride) { // if the state is allowing overrides to its sub streams. then pick up the sub stream regardless of the current sub stream type.
          	String tmp = (String) stateSpecificOverridesOriginalValues.get(SP_SUB_TYPE);
          	if (tmp != null) {
        		currSubStreamLanguage = (String) stateRules.get(tmp);
        	}
        }
        String currAudioStreamType = (String) stateRules.get(SP_AUDIO_SETTING);
        String currAudioStreamLanguage = (String) stateRules.get(currAudioStreamType);
        PlaylistInfo playlistObj = getPlaylist();
        if (playlistObj != null) {
            List streamList;
            if (playlistObj.subtitleStreams.length > 0) {
                // Set to true only when the list came from the forced teletext search, so the
                // region filter further down uses the audio region rather than SREG.
                boolean forcedSubtitles = false;
                //filter out according to type
                streamList = checkSubsType(currSubStreamType);
                
                // Search by the subtitle language unless the subtitles are off or the audio stream was changed last;
                // in those cases look for forced teletext subs in the audio language instead.
                if (showSubtitles && (!"audio".equals(stateRules.get(SP_LAST_SET_STREAM))
                        || keepSubtitlesSettings(currAudioStreamLanguage) && !"ACOM".equals(stateRules.get("audioSetting"))
                                && (!keepSubtitlesSettings(currAudioStreamLanguage) || "ACOM".equals(stateRules.get("audioSetting"))
                                        || isInitialize() || !playlistObj.subtitleStreams[subtitleSet - 1].isForcedOnly))) {
                    // Reached when subtitles are on and either the last stream set was not audio,
                    // or the audio language is one keepSubtitlesSettings keeps and the audio is
                    // not ACOM. Because && binds tighter than ||, the trailing group only narrows
                    // that second case, and there it reduces to isInitialize() or the current
                    // subtitle not being forced-only. The subtitleSet - 1 read happens only when
                    // isInitialize() is false, so subtitleSet must then lie in 1..length.
                    streamList = checkSubsLanguage(currSubStreamLanguage, streamList);
                    if (streamList.size() == 0) {
                        // No stream of this type in the subtitle language. If player changes are
                        // not persisted and either subFlag_back is not "false" or the audio and
                        // subtitle languages differ, the search is retried among SDLG streams. An
                        // SCOM request under ACOM audio with overrides on turns subtitles off
                        // instead. With persistence on, subtitles are simply turned off.
                        if(!persistPlayerChanges && (!"false".equals(stateRules.get("subFlag_back")) || !PlaybackStateMachine.getInstance().getAudioLanguage().equals(PlaybackStateMachine.getInstance().getSubtitleLanguage()))){
                            if(isAllowingStateOverride && SP_SCOM.equals(currSubStreamType) && "ACOM".equals(currAudioStreamType)){
                                subtitleFlagSet = false;
                            }else{
                                List listtmp = checkSubsType(SP_SDLG);
                                streamList = checkSubsLanguage(currSubStreamLanguage, listtmp);
                            }
                        }else{
                            subtitleFlagSet = false;
                        }
                    }
                } else {
                    // Keep-off path. It applies only when resetSubsOff is YES, subtitles are off
                    // and the user has already set a subtitle or audio stream. A subtitle language
                    // equal to the audio language returns the current stream unchanged, which
                    // needs subtitleSet in range.
                    boolean keptOffSelection = false;
                    if ("YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_KEEP_OFF_SUBS)) && !showSubtitles
                            && ("YES".equals(stateRules.get(SP_SUB_SET)) || "YES".equals(stateRules.get(SP_AUDIO_SET)))) {
                        if (currSubStreamLanguage.equals(currAudioStreamLanguage)) {
                            return playlistObj.subtitleStreams[subtitleSet - 1];
                        }
                        streamList = checkSubsLanguage(currAudioStreamLanguage, checkSubsType(SP_SDLG));
                        if (streamList.size() == 0) {
                            // No SDLG subtitles in the audio language. Fall back to the default
                            // stream and rewrite the three subtitle language keys and the setting
                            // to match it, so later lookups agree with what is returned.
                            SubtitleStream subObj = playlistObj.subtitleStreams[defaultSubtitles - 1];
                            stateRules.put(SP_SDLG,subObj.language);
                            stateRules.put(SP_SCOM,subObj.language);
                            stateRules.put(SP_STRI,subObj.language);
                            stateRules.put(SP_SUB_SETTING,SP_SUB_TYPE_NOR);
                            return subObj;
                        }
                        keptOffSelection = true;
                    }
                    if (!keptOffSelection) {
                        // Look for teletext subtitles in the audio language, with non-forced-only
                        // streams first (see checkForcedSubsLanguage). With no streams of the
                        // requested type the search covers SDLG. Otherwise it stays within the
                        // type and is narrowed by the audio region.
                        List fullList = null; 
                        if (streamList.size() == 0) { // no subs of this type for this language - default to sdlg                        
                            fullList = checkForcedSubsLanguage(currAudioStreamLanguage, checkSubsType(SP_SDLG));
                        } else { // check for forced subs for current language                      
                            List streamListTmp = checkForcedSubsLanguage(currAudioStreamLanguage, streamList);
                            fullList = checkSubsRegionLanguage(PlaybackStateMachine.getInstance().getAudioRegion(), streamListTmp);
                        }
                        if(fullList != null && fullList.size() != 0){                        
                            streamList = fullList;
                            forcedSubtitles = true;
                        }else{
                            // No teletext match. If subtitles are off, or a forced-only current
                            // stream plays under non-ACOM audio, the flag goes off. Unless
                            // resetSubsOff is YES, a non-persisting state with a TXT setting and
                            // an existing stream of the requested type, language and SREG turns it
                            // back on. Anything else returns the default stream with the keys
                            // rewritten to it.
                            if(!showSubtitles || playlistObj.subtitleStreams[subtitleSet - 1].isForcedOnly && !"ACOM".equals(stateRules.get(SP_AUDIO_SETTING))){
                                subtitleFlagSet = false;
                                if(!"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_KEEP_OFF_SUBS))){
                                    if(!persistPlayerChanges && "TXT".equals(stateRules.get(SP_SUB_SETTING)) && hasSubtitleStream(currSubStreamType,currSubStreamLanguage,(String) stateRules.get(SP_SREG))){
                                        subtitleFlagSet = true;
                                    }else{
                                        SubtitleStream subObj = playlistObj.subtitleStreams[defaultSubtitles - 1];
                                        stateRules.put(SP_SDLG,subObj.language);
                                        stateRules.put(SP_SCOM,subObj.language);
                                        stateRules.put(SP_STRI,subObj.language);
                                        stateRules.put(SP_SUB_SETTING,SP_SUB_TYPE_NOR);
                                        return subObj;
                                    }
                                }
                            }
                            // Then fall back to the subtitle language within the type list, with
                            // the same SDLG retry rules as the language branch.
                            streamList = checkSubsLanguage(currSubStreamLanguage, streamList);
                            if (streamList.size() == 0) {
                                if(!persistPlayerChanges && (!"false".equals(stateRules.get("subFlag_back")) || !PlaybackStateMachine.getInstance().getAudioLanguage().equals(PlaybackStateMachine.getInstance().getSubtitleLanguage()))){
                                    if(isAllowingStateOverride && SP_SCOM.equals(currSubStreamType) && "ACOM".equals(currAudioStreamType)){
                                        subtitleFlagSet = false;
                                    }else{
                                        List listtmp = checkSubsType(SP_SDLG);
                                        streamList = checkSubsLanguage(currSubStreamLanguage, listtmp);
                                    }
                                }else{
                                    subtitleFlagSet = false;
                                }
                            }
                        }
                    }
                }

                
                if((streamList.size() > 0)){
                    // Region choice when audio was set last (non-ACOM, with a language
                    // keepSubtitlesSettings does not keep) or subtitles are off. A single region
                    // match wins, and no match falls back to the first stream. Forced
                    // audio-language lists use the audio region; others use the SREG setting.
                    if(("audio".equals(stateRules.get(SP_LAST_SET_STREAM)) && ((!"ACOM".equals(stateRules.get("audioSetting"))) && (!keepSubtitlesSettings(currAudioStreamLanguage) || ("ACOM".equals(stateRules.get("audioSetting"))))))|| !showSubtitles){
                        List streamListByRegion = null;
                        if(forcedSubtitles){
                            streamListByRegion = checkSubsRegionLanguage(PlaybackStateMachine.getInstance().getAudioRegion(), streamList);
                        }else{
                            streamListByRegion = checkSubsRegionLanguage((String) PlaybackStateMachine.getInstance().getSetting(SP_SREG), streamList);
                        }
                        //choose higher priority for exact substream's region
                        if (streamListByRegion.size() == 0) {
                            return (SubtitleStream) streamList.get(0);
                        } else if (streamListByRegion.size() == 1) {
                            return (SubtitleStream) streamListByRegion.get(0);
                        }else {
                            streamList = streamListByRegion; 
                        }
                    }else{
                        // Otherwise the region comes from SREG in the state rules.
                        List streamListByRegion = null;
                        String pSubsRegion = (String) stateRules.get(SP_SREG);
                        // With several dialects of the language, a region mismatch does not pick
                        // another dialect: subtitles go off, subtitleSet returns to the default
                        // and null is returned. For example, two SDLG streams in the language and
                        // none for the SREG region.
                        if(hasMultipleDialects(currSubStreamLanguage)){
                            // re-run with region filter this case region filtered list has elements
                            streamListByRegion = checkSubsRegionLanguage(pSubsRegion, streamList);
                            if (streamListByRegion.size() == 0) {
                                //no stream for the region, turn subtitles off
                                updateSubtitleFlag(false);
                                subtitleSet = defaultSubtitles;
                                return null;
                            } else if (streamListByRegion.size() == 1) {
                                return (SubtitleStream) streamListByRegion.get(0);
                            }else{
                                streamList = streamListByRegion;
                            }
                        }else{
                            streamListByRegion = checkSubsRegionLanguage(pSubsRegion, streamList);                        
                        }
                        // No region match: subtitles off and the default stream is returned.
                        if (streamListByRegion.size() == 0) {
                            subtitleFlagSet = false;
                            return playlistObj.subtitleStreams[defaultSubtitles - 1];
                        }
                        streamList = streamListByRegion;
                    }

                    
                    List streamListBySetting = null;
                    // With subtitles on, narrow by the subtitle setting. If none match, TXT, FOR
                    // and SDH fall back to NOR, and NOR falls back to TXT. Other settings get no
                    // fallback, so an empty result leads to the default stream below.
                    if(showSubtitles){
                        streamListBySetting = checkSubsStreamSetting((String) stateRules.get(SP_SUB_SETTING),(List) streamList);
                        if(streamListBySetting.size() == 0){
                            if(SP_SUB_TYPE_TXT.equals((String)stateRules.get(SP_SUB_SETTING)) ||
                                    SP_SUB_TYPE_TXT_FORCED_ONLY.equals((String)stateRules.get(SP_SUB_SETTING)) ||
                                    SP_SUB_TYPE_SDH.equals((String)stateRules.get(SP_SUB_SETTING))){
                                streamListBySetting = checkSubsStreamSetting(SP_SUB_TYPE_NOR, streamList);    
                            }else if(SP_SUB_TYPE_NOR.equals((String)stateRules.get(SP_SUB_SETTING))){
                                streamListBySetting = checkSubsStreamSetting(SP_SUB_TYPE_TXT, streamList);
                            }
                        }
                    }else{
                        // With subtitles off, only teletext streams are candidates.
                        streamListBySetting = checkSubsStreamSetting(SP_SUB_TYPE_TXT, streamList);                   
                    }
                    
                    // The commentary filter applies only to SCOM subtitles. After an audio change
                    // under ACOM it matches the audio commentary type (COM_TYPE); after a subtitle
                    // change it matches SCOM_TYPE. A null type skips the filter. A type with no
                    // match turns subtitles off and returns the default stream.
                    if(streamListBySetting.size() > 0){
                        //select according com_type
                        if("audio".equals(stateRules.get(SP_LAST_SET_STREAM)) && "ACOM".equals(stateRules.get("audioSetting")) && SP_SCOM.equals(currSubStreamType)){
                            String comType = (String) stateRules.get(SP_COM_TYPE);
                            if(comType!=null){
                                List streamListByCommentary = checkSubsCommentaryType(comType, streamListBySetting);
                                if(streamListByCommentary.size() > 0){
                                    return (SubtitleStream) streamListByCommentary.get(0);
                                }else{
                                    subtitleFlagSet = false;
                                    return playlistObj.subtitleStreams[defaultSubtitles - 1];
                                }
                            }
                        }else if("subtitle".equals(stateRules.get(SP_LAST_SET_STREAM)) && SP_SCOM.equals(currSubStreamType)){
                            String comType = (String) stateRules.get(SP_SCOM_TYPE);
                            if(comType != null){
                                List streamListByCommentary = checkSubsCommentaryType(comType, streamListBySetting);
                                if(streamListByCommentary.size() > 0){
                                    return (SubtitleStream) streamListByCommentary.get(0);
                                }else{
                                    subtitleFlagSet = false;
                                    return playlistObj.subtitleStreams[defaultSubtitles - 1];
                                }                                
                            }
                        }
                        return (SubtitleStream) streamListBySetting.get(0);
                    }else{
                        subtitleFlagSet = false;
                        return playlistObj.subtitleStreams[defaultSubtitles - 1];
                    }
                } else {
                    // No candidate left: subtitles off, subtitleSet at the default, and null is
                    // returned.
                    updateSubtitleFlag(false);
                    subtitleSet = defaultSubtitles;
                }
            }
        }
        return null;
    }
    
    /**
     * comType must be non-null; callers check it before calling.
     */
    protected List checkSubsCommentaryType(String comType, List streamList) {
        List list = new ArrayList();
        for(int x=0; x < streamList.size(); x++){
            if(comType.equals(((SubtitleStream) streamList.get(x)).commentaryType))
                    list.add((SubtitleStream) streamList.get(x));
        }
        return list;
    }

    /**
     * This method receives a language and it determines if the audio + subtitle streams have dialects
     * i.e ENG 1, ENG 2 for audio streams and ENG 1, ENG 2 for subtitles too
     * 
     * @param language the language to be checked
     * @return true if the language has more than 1 audio stream or more than 1 sub stream
     * 		   false otherwise.
    */

    public boolean hasMultipleDialects(String language){
        // Counts ADLG audio and SDLG subtitle streams in the language, ignoring case. More than
        // one of either means dialects. For example, two ADLG and one SDLG stream give true.
        int audioDialectAmount = 0;
        PlaylistInfo playlistObj = getPlaylist();
        if (playlistObj != null) {
            for (int i = (playlistObj.audioStreams.length - 1); i >= 0; i--) {
                if(playlistObj.audioStreams[i].language.equalsIgnoreCase(language) && playlistObj.audioStreams[i].streamType.equals(SP_ADLG))  audioDialectAmount++;
            }
        }

        int subsDialectAmount = 0;
        if (playlistObj != null) {
            for (int i = (playlistObj.subtitleStreams.length - 1); i >= 0; i--) {
                if (playlistObj.subtitleStreams[i].language.equalsIgnoreCase(language) && playlistObj.subtitleStreams[i].streamType.equals(SP_SDLG)) subsDialectAmount++;
            }
        }
        if(audioDialectAmount<=1 && subsDialectAmount<=1) return false;
        return true;
    }

    /**
     * Filters by type, language, region, then setting. SCOM falls back to SDLG. No language or
     * region match returns the default stream rather than null; null comes only without a playlist
     * or subtitles.
     */
    public SubtitleStream getSubtitleStreamObject(String currSubStreamType, String currSubStreamSetting, String currSubStreamLanguage, String currSubStreamRegion){

        PlaylistInfo playlistObj = getPlaylist();
        List streamList;
        if (playlistObj != null) {
            if (playlistObj.subtitleStreams.length > 0) {
                //filter out according to type
                streamList = checkSubsType(currSubStreamType);
                if(streamList.size()==0 && SP_SCOM.equals(currSubStreamType)){
                    // if there are no comentary type subs, look in SDLG.
                    streamList = checkSubsType(SP_SDLG);
                }
                streamList = checkSubsLanguage(currSubStreamLanguage, streamList);
                if (streamList.size() > 0) {
                    //choose higher priority for exact substream's region
                    List streamListByRegion = checkSubsRegionLanguage(currSubStreamRegion, streamList);
                    if (streamListByRegion.size() == 0) {
                        return playlistObj.subtitleStreams[defaultSubtitles - 1];
                    } else if (streamListByRegion.size() == 1) {
                        return (SubtitleStream) streamListByRegion.get(0);
                    } else {
                        streamList = streamListByRegion;
                        List streamListBySetting = checkSubsStreamSetting(currSubStreamSetting,streamList);
                        // The setting is only a preference: without a match, the first region
                        // match is used.
                        if(streamListBySetting.size() > 0){
                            
                            return (SubtitleStream) streamListBySetting.get(0);
                        }else{
                            return (SubtitleStream) streamList.get(0);
                        }
                        }
                }else{
                    return playlistObj.subtitleStreams[defaultSubtitles - 1];
                }
            }
        }
        return null;
    }

    public SubtitleStream getSubtitleStreamObject(HashMap stateRules, String overrideLanguage){
        // The region comes from the audio region, not from SREG.
        return getSubtitleStreamObject((String) stateRules.get(SP_SUB_TYPE), (String) stateRules.get(SP_SUB_SETTING), overrideLanguage,PlaybackStateMachine.getInstance().getAudioRegion());
    }

    protected boolean getSubtitleFlag(HashMap stateRules) {
        // Only the exact string "true" turns subtitles on; null or "TRUE" count as off.
        return "true".equals((String) stateRules.get(SP_SUB_FLAG));
    }

    protected List checkSubsLanguage(String streamLanguage, List stream) {
        List streamToReturn = new ArrayList();
        for (int i = 0; i < stream.size(); i++) {
            if (((SubtitleStream) stream.get(i)).language.equals(streamLanguage)) {
                streamToReturn.add((SubtitleStream) stream.get(i));
            }
        }
        return streamToReturn;
    }

    // method returns the teletext subs of the language, the ones that are not forced only first
    protected List checkForcedSubsLanguage(String streamLanguage, List stream) {
        // Only TXT streams in the given language are kept.
        List streamToReturn = new ArrayList();
        for (int i = 0; i < stream.size(); i++) {
            SubtitleStream s = ((SubtitleStream) stream.get(i));
            if (SP_SUB_TYPE_TXT.equals(s.subtitleStreamSetting) && s.language.equals(streamLanguage)) {
                streamToReturn.add((SubtitleStream) stream.get(i));
            }
        }
        // check for forced only flag 
        {
            List streamToReturnAux = new ArrayList();
            // Stable split: non-forced-only streams first, then forced-only, each in original
            // order. For example, [A forced, B, C forced, D] gives [B, D, A, C].
            for (Iterator it = streamToReturn.iterator(); it.hasNext(); ) {
                SubtitleStream s = (SubtitleStream) it.next();
                if (!s.isForcedOnly) {
                    streamToReturnAux.add(s);
                    it.remove();
                }
            }
            streamToReturnAux.addAll(streamToReturn);
            return streamToReturnAux;
        }
    }

    /**
     * This method gets all subtitle streams excluding any TXT and DUB streams that are present in the stream list. 
     * Streams without forced events come first.
     * @param streamLanguage
     * @param stream
     * @return
     */
	protected List checkWithNoForcedSubsLanguage(String streamLanguage,
			List stream) {
		// TXT and DUB are excluded. The stable split puts first the streams that are neither
		// forced-only nor carry forced PG events.
		List streamToReturn = new ArrayList();
		for (int i = 0; i < stream.size(); i++) {
			SubtitleStream s = ((SubtitleStream) stream.get(i));
			if (!(SP_SUB_TYPE_TXT.equals(s.subtitleStreamSetting) || SP_SUB_TYPE_DUB.equals(s.subtitleStreamSetting)) 
					&& s.language.equals(streamLanguage)) {
				streamToReturn.add((SubtitleStream) stream.get(i));
			}
		}
		// check for forced only flag 
		{
			List streamToReturnAux = new ArrayList();
			for (Iterator it = streamToReturn.iterator(); it.hasNext();) {
				SubtitleStream s = (SubtitleStream) it.next();
				if (!s.isForcedOnly && !s.has_forced_pgevent) {
					streamToReturnAux.add(s);
					it.remove();
				}
			}
			streamToReturnAux.addAll(streamToReturn);
			return streamToReturnAux;
		}
	}

    protected List checkSubsRegionLanguage(String streamLanguageRegion, List stream) {
        List streamToReturn = new ArrayList();
        for (int i = 0; i < stream.size(); i++) {
            SubtitleStream s =  (SubtitleStream) stream.get(i);
            // DM on either side matches any region.
            if (s.streamLanguageRegion.equals(streamLanguageRegion) ||(SP_REG_DM.equals(s.streamLanguageRegion))|| (SP_REG_DM.equals(streamLanguageRegion))){
                streamToReturn.add((SubtitleStream) stream.get(i));
            }
        }
        return streamToReturn;
    }


    /**
     * Sorts subtitle streams by  type. Use this method
     * to get all streams by type
     *
     * @param streamType
     * @return streams that match streamType
     */
    protected List checkSubsType(String streamType) {
        List streamToReturn = new ArrayList();
        PlaylistInfo playlistObj = getPlaylist();
        if (playlistObj != null) {

            for (int i = 0; i < playlistObj.subtitleStreams.length; i++) {
                if (playlistObj.subtitleStreams[i].streamType.equals(streamType)) {
                    streamToReturn.add(playlistObj.subtitleStreams[i]);
                }
            }
        }
        return streamToReturn;
    }

    /**
     * Saves the current subtitle settings.
     *
     * @param stateMap - Saves the current subtitle settings into this HashMap
     */
    public void saveCurrentSubtitlesSettings(HashMap stateMap) {
        // Only after media has started. Nothing is recorded when neither the stream nor the flag
        // differs from what the state last set.
        if (stateMediaStarted) {
            PlaylistInfo playlist = getPlaylist();
            if (playlist != null && playlist.subtitleStreams.length > 0) {                
                int currentSub = MoviePlayer.getInstance().getSubtitle();
                int oldSubtitleIndex = subtitleSet;
                if(currentSub == subtitleSet && (subtitleFlagSet == MoviePlayer.getInstance().getSubtitleFlag()))
                    return;
                Logger.logLevel("current subtite:" + currentSub + " subtitleSet:"+ subtitleSet, 50);
                subtitleSet = currentSub;
                // Marks the subtitle as user-set, which makes the first-pass defaulting in
                // setSubtitle skip from now on.
                stateMap.put(SP_SUB_SET, "YES");
                stateMap.put(SP_LAST_SET_STREAM,SP_SUBTITLE);
                if (playlist.subtitleStreams.length > 0 && persistPlayerChanges) {
                    stateMap.put(SP_LAST_SET_STREAM,SP_SUBTITLE);
                    // The array read needs subtitleSet in 1..length. A larger number is still
                    // marked as set but is not persisted.
                    if(playlist.subtitleStreams.length >= subtitleSet){
                        persistSubtitleSettingsToStatemap(stateMap,
                            playlist.subtitleStreams[subtitleSet - 1]);
                    }
                }

                onSubtitleChanged(oldSubtitleIndex);
                PresentationManager.getInstance().dispatchEvent(stateName, "onSubtitleChange");
            }
        }
    }

    protected void persistSubtitleSettingsToStatemap(HashMap stateMap, SubtitleStream currentSub) {
        // The language is written under all three subtitle type keys, so a later lookup finds it
        // whatever type is current.
        stateMap.put(SP_SDLG,currentSub.language);
        stateMap.put(SP_SCOM,currentSub.language);
        stateMap.put(SP_STRI,currentSub.language);
        stateMap.put(SP_SREG,currentSub.streamLanguageRegion);
        stateMap.put(SP_SUB_TYPE,currentSub.streamType);
        stateMap.put(SP_SUB_SETTING,currentSub.subtitleStreamSetting);
        stateMap.put(SP_SCOM_TYPE,currentSub.commentaryType);
    }

    /**
     * Saves the current subtitle flag setting.
     *
     * @param stateMap - Saves the current subtitle flag into this HashMap
     */
    public void saveSubtitlesFlag(HashMap stateMap) {
        if (stateMediaStarted) {
            boolean flagValue = MoviePlayer.getInstance().getSubtitleFlag();

            // Only a real flag change is recorded and announced.
            if (flagValue != subtitleFlagSet) {
                subtitleFlagSet = flagValue;
                PlaylistInfo playlist = getPlaylist();
                if (playlist != null && playlist.subtitleStreams.length > 0 && persistPlayerChanges) {
                    // Concatenation yields "true" or "false", the strings getSubtitleFlag reads.
                    stateMap.put(SP_SUB_FLAG, "" + flagValue);
                    stateMap.put(SP_SUB_SET, "YES");
                    stateMap.put(SP_LAST_SET_STREAM,SP_SUBTITLE);
                }
                onSubtitleFlagChanged(subtitleFlagSet);
                PresentationManager.getInstance().dispatchEvent(stateName, "onSubtitleFlagChange");
            }
        }
    }

    /**
     * Saves the current primary audio settings.
     *
     * @param stateMap - Saves the current audio settings into this HashMap
     */
    public boolean saveCurrentAudioSettings(HashMap stateMap) {
        if (stateMediaStarted) {
            PlaylistInfo playlist = getPlaylist();
            if (playlist != null && playlist.audioStreams.length > 0) {
                int audioIndex = MoviePlayer.getInstance().getAudio();
                int previousAudioIndex = audioSet;
                // Returns true only when the player's stream differs from audioSet.
                if (audioIndex != audioSet) {
                    Logger.logLevel("current audio:" + audioIndex + " audioSet:"+ audioSet, 50);
                    audioSet = audioIndex;
                    AudioStream currentAudio = null;

                    if (playlist.audioStreams.length > 0 && persistPlayerChanges) {
                        Logger.logLevel("playlistObj.pAudioStream.length " + playlist.audioStreams.length ,50);
                        // The player's audio number must lie in 1..length.
                        currentAudio = playlist.audioStreams[audioSet - 1];
                        // The language is stored under every audio type key, like the subtitle
                        // keys.
                        stateMap.put(SP_ADLG, currentAudio.language);
                        stateMap.put(SP_ACOM, currentAudio.language);
                        stateMap.put(SP_ATRI, currentAudio.language);
                        stateMap.put(SP_ADES, currentAudio.language);
                        stateMap.put(SP_AUDIO_SETTING,  currentAudio.streamType);
                        stateMap.put(SP_COM_TYPE, currentAudio.commentaryType);
                        // Region and codec go to the state machine, from which getAudioStreamIndex
                        // reads them back.
                        PlaybackStateMachine.getInstance().setAudioRegion(currentAudio.streamLanguageRegion);
                        PlaybackStateMachine.getInstance().setAudioCodec(currentAudio.audioCodecType);
                    }

                    onPrimaryAudioChanged(previousAudioIndex);
                    PresentationManager.getInstance().dispatchEvent(stateName, "onPrimaryAudioChange");
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAutoMoveToNextState() {
        return autoMoveToNextState;
    }

    public void setAutoMoveToNextState(boolean autoMoveToNextState) {
        this.autoMoveToNextState = autoMoveToNextState;
    }

    protected void onSubtitleChanged(int previousIndex) {
    }

    protected void onSubtitleFlagChanged(boolean showSubtiles) {
    }

    protected void onPrimaryAudioChanged(int previousAudioIndex) {
    }

    public int getSubtitleSet() {
        return subtitleSet;
    }

    public int getAudioSet() {
        return audioSet;
    }

    /**
     * Static, so one lock serialises stream selection across all states.
     */
    protected static Object lock = new Object();

    public boolean isSubtitleFlagSet() {
        return subtitleFlagSet;
    }

    public boolean isStateMediaStarted() {
        return stateMediaStarted;
    }

    public boolean isStateMediaPresented() {
        return stateMediaPresented;
    }

    public long getPlaylistMediaTime() {
        try {
            // Any player exception is swallowed, and the last stored time is returned.
            updateMediaTime(MoviePlayer.getInstance().getMediaTime());
        } catch (Exception e) {
        }
        return mediaTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStartMark() {
        return startMark;
    }

    /**
     * -1 until setRequiredTitle is called; jumpToRequiredState passes it on as is.
     */
    protected int requiredTitle = -1;

    public int getRequiredTitle() {
        return requiredTitle;
    }

    public void setRequiredTitle(int requiredTitle) {
        this.requiredTitle = requiredTitle;
    }

    /**
     * Performs a jump to the required state and starts it
     *
     *
     */
    public void jumpToRequiredState() {
        TitleJumper.getInstance().startTitleJump(requiredTitle, false);
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public String getPreferredNextState() {
        return null;
    }

    /**
     * calls the stop method on the playlist
     *
     *
     */
    public void stop() {
        if (stateMediaStarted) {
            // Records the stop position unless the playlist has already ended.
            if (!isCompleted) {
                updateMediaTime(MoviePlayer.getInstance().getMediaTime());
            }
        }
        MoviePlayer.getInstance().stop();
    }

    public void resetState(){
    }

    public int getResolution() {
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            return current.getVideoResolution();
        } else
            return 0;
    }

    public TimedMark[] getMarkInfo() {
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            return current.getMarkInfo();
        } else
            return null;
    }

    /**
     * Keys are settings names. addStateOverrides applies the values only when
     * isAllowingStateOverride is set.
     */
    protected HashMap stateSpecificOverrides; // a map of the BD-Bus variable name + value to override to for this state if required.

    /**
     * Holds the values the overrides replaced; removeStateOverrides restores and clears them.
     */
    protected HashMap stateSpecificOverridesOriginalValues;

    protected boolean isAllowingStateOverride; //false by default.

    /**
     * This method adds the BD-bus variable name and value that must be changed only for this state.
     *
     * @param stateMapVariable
     * @param value
     */
    public void addStateSpecificStreamOverride(String stateMapVariable, String value) {
        stateSpecificOverrides.put(stateMapVariable, value);
    }

    /**
     * This method removes the BD-bus variable name and value that must be changed only for this state.
     *
     * @param stateMapVariable
     */
    public void removeStateSpecificStreamOverride(String stateMapVariable) {
        stateSpecificOverrides.remove(stateMapVariable);
    }

    /**
     * This method reset the BD-bus variable name and value that must be changed only for this state.
     */
    public void resetStateSpecificStreamOverrides() {
        stateSpecificOverrides.clear();
    }

    /**
     * This method works in conjunction with the addStateSpecificStreamOverride() and removeStateSpecificStreamOverride()
     * methods if and when they are enabled to override for any states.
     */
    public void addStateOverrides(){
        // Each override first records the setting's current value, then replaces it. This must be
        // paired with removeStateOverrides; a second call before that would record the overridden
        // values as originals.
        if(!isAllowingStateOverride)
            return;
        Iterator iter = stateSpecificOverrides.entrySet().iterator();
        Map.Entry entry ;
        while(iter.hasNext()) {
            entry = (Map.Entry)iter.next();
            String stateMapName =  (String)entry.getKey();
            stateSpecificOverridesOriginalValues.put(stateMapName,PlaybackStateMachine.getInstance().getSetting(stateMapName));
            PlaybackStateMachine.getInstance().putSetting(stateMapName, entry.getValue());
        }
    }

    public String getOriginalStateValue(String key) {
    	return (String) stateSpecificOverridesOriginalValues.get(key);
    }

    public void setOriginalStateValue(String key, String value) {
    	stateSpecificOverridesOriginalValues.put(key, value);
    }
    
    /**
     * This method works in conjunction with the addStateSpecificStreamOverride() and removeStateSpecificStreamOverride()
     * methods if and when they are enabled to override for any states. This will roll back any overrides to the original
     * saved value to enable the next state to carry on from the state machine cleanly.
     */
    public void removeStateOverrides(){
        // Runs whether or not overrides are enabled. After the clear, a repeated call does
        // nothing.
        Iterator iter = stateSpecificOverridesOriginalValues.entrySet().iterator();
        Map.Entry entry;
        while(iter.hasNext()){
            entry = (Map.Entry)iter.next();
            String stateMapName =  (String) entry.getKey();
            PlaybackStateMachine.getInstance().putSetting(stateMapName, entry.getValue());
        }
        stateSpecificOverridesOriginalValues.clear();
    }
    
    /**
     * This method verifies if a playlist has a subtitle stream.
     *
     * @param type - the type of subtitle stream. See class MediaStream.
     * @param language - language.
     * @param region - region / territory, DM matches any.
     * @return true if the movie has a subtitle stream that meets the criteria, false if not
     */
    public boolean hasSubtitleStream(String type, String language, String region) {
        return hasSubtitleStream(type, language, region, false);
    }
    
    /**
     * This method verifies if a playlist has a subtitle stream.
     *
     * @param type - the type of subtitle stream. See class MediaStream.
     * @param language - language.
     * @param region - region / territory, DM matches any.
     * @return true if the movie has a subtitle stream that meets the criteria, false if not
     */
    public boolean hasSubtitleStream(String type, String language, String region, boolean forcedOnly) {
        return hasSubtitleStream(type, language, region, forcedOnly, null);
    }
    
    /**
     * This method verifies if a playlist has a subtitle stream.
     *
     * @param type - the type of subtitle stream. See class MediaStream.
     * @param language - language.
     * @param region - region / territory, DM matches any.
     * @param comType - the comType as per the sub stream, null means any
     * @return true if the movie has a subtitle stream that meets the criteria, false if not
     */
    public boolean hasSubtitleStream(String type, String language, String region, boolean forcedOnly, String comType) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            SubtitleStream[] s = current.subtitleStreams;
            // Scans from the end and stops at the first match.
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
                MediaStream v = s[i];
                // DM on either side matches any region, and a null comType on either side matches
                // any commentary.
                b = v.language.equals(language) && v.streamType.equals(type) &&
                        (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region)) &&
                        (comType == null || v.commentaryType == null || comType.equals(v.commentaryType));
            }
        }
        return b;
    }

    /**
     * This method verifies if a playlist has a subtitle stream with the given comm type.
     *
     * @param type - the type of subtitle stream. See class MediaStream.
     * @param language - language.
     * @param comType - the comType as per the sub stream
     * @param forcedOnly - not used by the check.
     * @return true if the movie has a subtitle stream that meets the criteria, false if not
     */
    public boolean hasSubtitleStreamWithCommType(String type, String language, String region, String comType, boolean forcedOnly) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            SubtitleStream[] s = current.subtitleStreams;
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
                MediaStream v = s[i];
                // The commentary type must be non-null and equal.
                b = v.language.equals(language) && v.streamType.equals(type) && v.commentaryType != null && v.commentaryType.equals(comType) &&
                        (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region));
            }
        }
        return b;
    }
    /**
     * This method verifies if a playlist has a subtitle stream. This copes with overlapping
     * subtitle streams (DUB and TXT). When respectSubType is set the region must match exactly,
     * otherwise hasSubtitleStreamAndSubType(type, subType, language, region, forcedOnly) is used.
     *
     * @param type - the type of subtitle stream. See class MediaStream.
     * @param language - language.
     * @param region - region / territory.
     * @param subType - NOR / TXT etc. See class MediaStream.
     * @param forcedOnly - not used by the check.
     * @return true if the movie has a subtitle stream that meets the criteria, false if not
     */
    public boolean hasSubtitleStreamAndSubType(String type, String subType, String language, String region, boolean forcedOnly, boolean respectSubType) {
        // Without respectSubType, DM acts as a wildcard region; with it, the region must match
        // exactly.
        if (!respectSubType) {
            return hasSubtitleStreamAndSubType(type, subType, language, region, forcedOnly);
    	}
    	boolean result = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            for (int i = current.subtitleStreams.length-1; i >= 0 && !result; i--) {
                SubtitleStream s = current.subtitleStreams[i];
                // A stream with no setting matches any subType.
                result = s.language.equals(language) &&
                        s.streamType.equals(type) &&
                        (s.subtitleStreamSetting == null || s.subtitleStreamSetting == SP_SUB_TYPE_NOR || s.subtitleStreamSetting.equals(subType)) &&
                        s.streamLanguageRegion.equals(region);
            }
        }
        return result;
    }

    /**
     * This method verifies if a playlist has a subtitle stream.
     *
     * @param type - the type of subtitle stream. See class MediaStream.
     * @param language - language.
     * @param region - region / territory, DM matches any.
     * @param subType - NOR / TXT etc. See class MediaStream.
     * @param forcedOnly - not used by the check.
     * @return true if the movie has a subtitle stream that meets the criteria, false if not
     */
    public boolean hasSubtitleStreamAndSubType(String type, String subType, String language, String region, boolean forcedOnly) {
    	boolean result = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            for (int i = (current.subtitleStreams.length-1); i >= 0 && !result; i--) {
                SubtitleStream s = current.subtitleStreams[i];
                result = s.language.equals(language) &&
                        s.streamType.equals(type) &&
                        (s.subtitleStreamSetting == null || s.subtitleStreamSetting == SP_SUB_TYPE_NOR || s.subtitleStreamSetting.equals(subType)) &&
                        (s.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || s.streamLanguageRegion.equals(region));
            }
        }
        return result;
    }
	public boolean hasSubtitleStreamWithRegion(String streamLanguage,
			String region, boolean partial) {
    	if (partial) {
    		boolean b = false;
            PlaylistInfo current = getPlaylist();
            if (current != null) {
                SubtitleStream[] s = current.subtitleStreams;
                for (int i = (s.length - 1); i >= 0 && !b; i--) {
                    MediaStream v = s[i];
                    // Partial: the region need only occur inside the stream's region. DM is not a
                    // wildcard here.
                    b = v.language.equals(streamLanguage) && v.streamLanguageRegion.indexOf(region) >= 0;
                }
            }
            return b;
    	}
    	return hasSubtitleStreamWithRegion(streamLanguage, region);
	}

    public boolean hasSubtitleStreamWithRegion(String streamLanguage,
			String region) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            SubtitleStream[] s = current.subtitleStreams;
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
                MediaStream v = s[i];
                b = v.language.equals(streamLanguage) && (v.streamLanguageRegion.equals(SP_REG_DM) || 
                		(SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region));
            }
        }
        return b;
	}


    /**
     * This method verifies if a playlist has an audio stream.
     *
     * @param type - the type of audio stream. See class MediaStream.
     * @param language - language.
     * @param region - region / territory, DM matches any.
     * @param assumeChannel - not used by the check.
     * @param  comType - the comentary type to check, null means any
     * @return true if the movie has an audio stream that meets the criteria, false if not
     */
    public boolean hasAudioStream(String type, String language, String region, boolean assumeChannel, String comType) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            AudioStream[] s = current.audioStreams;
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
                MediaStream v = s[i];
                b = v.language.equals(language) && v.streamType.equals(type) &&
                (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region)) &&
                (comType == null || v.commentaryType == null || comType.equals(v.commentaryType));
            }
        }
        return b;
    }

    /**
     * This method verifies if a playlist has an audio stream but no associated commentary.
     *
     * @param codec - the audio codec type
     * @param language - language
     * @param region - region / territory, DM matches any
     * @return true if the movie has an audio stream that meets the criteria, false if not
     */
    public boolean hasAudioStreamWithCodecNoCommentary(String codec, String language, String region) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            AudioStream[] s = current.audioStreams;
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
            	AudioStream v = s[i];
                // Excludes ACOM streams and any stream with a commentary type.
                b = v.commentaryType == null && !SP_ACOM.equals(v.streamType) && v.audioCodecType.equals(codec) &&
                v.language.equals(language) &&
                (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region));
            }
        }
        return b;
    }
    /**
     * This method verifies if a playlist has an audio stream with the correct region / language now.
     *
     * @param language - language.
     * @param region - region / territory, DM matches any.
     * @return true if the movie has an audio stream that meets the criteria, false if not
     */
    public boolean hasAudioStreamWithRegion(String language, String region) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            AudioStream[] s = current.audioStreams;
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
                MediaStream v = s[i];
                b = v.language.equals(language) &&
                (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region));
            }
        }
        return b;
    }

	public boolean hasAudioStreamWithRegion(String language, String region, boolean partial, boolean notCommentaryType) {
    	// Exact region, no DM wildcard, and ACOM excluded; partial is ignored on this path.
    	if (notCommentaryType) {
    		boolean b = false;
            PlaylistInfo current = getPlaylist();
            if (current != null) {
                AudioStream[] s = current.audioStreams;
                for (int i = (s.length - 1); i >= 0 && !b; i--) {
                    MediaStream v = s[i];
                    b = v.language.equals(language) && v.streamLanguageRegion.equals(region) &&
                    !v.streamType.equals(SP_ACOM);
                }
            }
            return b;
    	}
    	return hasAudioStreamWithRegion(language, region, partial);
	}

    public boolean hasAudioStreamWithRegion(String language, String region, boolean partial) {
    	if (partial) {
    		boolean b = false;
            PlaylistInfo current = getPlaylist();
            if (current != null) {
                AudioStream[] s = current.audioStreams;
                for (int i = (s.length - 1); i >= 0 && !b; i--) {
                    MediaStream v = s[i];
                    // Partial matching checks the stream's name, not its region field.
                    b = v.language.equals(language) && v.name.indexOf(region) >= 0;
                }
            }
            return b;
    	}
    	return hasAudioStreamWithRegion(language, region);
	}
    
    /**
     * This method allows any component to obtain the current AudioStream object 
     */
    public AudioStream getCurrentAudioStreamObject () {
        PlaylistInfo p = getPlaylist();
        // audioSet is 1-based; a number above the count returns null.
        if(p != null && p.audioStreams != null && (p.audioStreams.length >= this.audioSet)) {
          return p.audioStreams[this.audioSet - 1];
        }
        return null;
    }
    
    /**
     * This method allows any component to obtain the current AudioStream object 
     */
    public static AudioStream getCurrentAudioStream (PlaybackState2 pb) {
        PlaylistInfo p = pb.getPlaylist();
        if(p != null && p.audioStreams != null && (p.audioStreams.length >= pb.getAudioSet())) {
          return p.audioStreams[pb.getAudioSet() - 1];
        }
        return null;
    }
    
    /**
     * This method allows any component to obtain the current SubtitleStream object 
     */
    public static SubtitleStream getCurrentSubtitleStream (PlaybackState2 pb) {
        PlaylistInfo p = pb.getPlaylist();
        if(p != null && p.subtitleStreams != null && (p.subtitleStreams.length >= pb.getSubtitleSet())) {
          return p.subtitleStreams[pb.getSubtitleSet() - 1];
        }
        return null;
    }

    public SubtitleStream getCurrentSubtitleObject () {
    	PlaylistInfo p = getPlaylist();
        if(p != null && p.subtitleStreams != null && (p.subtitleStreams.length >= subtitleSet)) {
          return p.subtitleStreams[subtitleSet - 1];
        }
        return null;
    }
    
    protected boolean keepSubtitlesSettings(String desDiscLanguage)
    {
    	// True when resetSubsOff is YES or the language is English in any case.
    	if("YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_KEEP_OFF_SUBS)))
    		return true;
        if("eng".equalsIgnoreCase(desDiscLanguage) && !"YES".equals(PlaybackStateMachine.getInstance().getSetting(SP_KEEP_OFF_SUBS)))
        {
            return true;
        }
        return false;
    }

	public boolean hasSubtitleStreamWithSetting(String setting,
			String language, String region) {
    	boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            SubtitleStream[] s = current.subtitleStreams;
            for (int i = (s.length - 1); i >= 0 && !b; i--) {
                SubtitleStream v = s[i];
                b = v.language.equals(language) && v.subtitleStreamSetting.equals(setting) &&
                        (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region));
            }
        }
        return b;
	}
	public boolean hasSubtitleStreamWithForcedEvents(String language,String region){
		boolean b = false;
        PlaylistInfo current = getPlaylist();
        if (current != null) {
            for (int i = (current.subtitleStreams.length - 1); i >= 0 && !b; i--) {
            	SubtitleStream v = current.subtitleStreams[i];
                b = v.language.equals(language) &&
                (v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region))
                && (v.has_forced_pgevent || v.subtitleStreamSetting.equals(SP_SUB_TYPE_TXT));
            }
        }
        return b;
	}
	public boolean hasSubtitleStreamWithEmbeddedEvents(String language,String region){
		boolean b = false;
		PlaylistInfo current = getPlaylist();
		if (current != null) {
			for (int i = (current.subtitleStreams.length - 1); i >= 0 && !b; i--) {
				SubtitleStream v = current.subtitleStreams[i];
				// A stream counts if it has forced PG events or all of its PG events are forced.
				b = v.language.equals(language) &&
				(v.streamLanguageRegion.equals(SP_REG_DM) || (SP_REG_DM.equals(region)) || v.streamLanguageRegion.equals(region))
				&& (v.has_forced_pgevent || v.all_forced_pgevent);
			}
		}
		return b;
	}
}
