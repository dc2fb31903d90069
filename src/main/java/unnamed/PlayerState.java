/*
 * Holds a player's playback state as plain fields: title, playlist, media time, status, audio and
 * subtitle values, and play-all settings. getInstance lazily creates one shared object on first
 * use, and callers read and write it through the accessors. reset puts every field back to its
 * default except stateName, which keeps its value.
 */
package unnamed;

public class PlayerState {


    /**
     * Stays null until the first getInstance call and holds the shared object from then on.
     */
    private static PlayerState instance = null;

    private short titleNumber;
    private boolean mediaStarted;
    private short playlist;
    private long playlistMediaTime;
    /**
     * The three status bits and statusValue are separate fields, and nothing in this class packs
     * them into one number.
     */
    private boolean statusBit7;
    private boolean statusBit6;
    private boolean statusBit5;
    private byte statusValue;
    private byte audioSet;
    private boolean audioFlag;
    private byte audioValue;
    private boolean subtitleFlag;
    private boolean subtitleBit5;
    private int subtitleSet;
    private boolean subtitleBit4;
    private int secondaryStream;
    private byte subtitleValue;
    /**
     * Null when unset; reset puts it back to null.
     */
    private String playAllGroup;
    private boolean playAllFromButton;
    /**
     * Not cleared by reset, so a name outlives any reset of the playback fields.
     */
    private String stateName;

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return stateName;
    }

    public byte getSubtitleValue() {
        return subtitleValue;
    }

    public void setSubtitleValue(byte subtitleValue) {
        this.subtitleValue = subtitleValue;
    }

    /**
     * The first call creates the object, and each later call returns that same object.
     */
    public static PlayerState getInstance(){
        if( instance ==null ){
            instance = new PlayerState();
        }
        return instance;
    }

    /**
     * The constructor is public, so an object made with new is separate from the one getInstance
     * returns.
     */
    public PlayerState() {

    }

    public short getTitleNumber() {
        return titleNumber;
    }

    public void setTitleNumber(short titleNumber) {
        this.titleNumber = titleNumber;
    }

    public boolean isMediaStarted() {
        return mediaStarted;
    }

    public void setMediaStarted(boolean mediaStarted) {
        this.mediaStarted = mediaStarted;
    }

    public short getPlaylist() {
        return playlist;
    }

    public void setPlaylist(short playlist) {
        this.playlist = playlist;
    }

    public long getPlaylistMediaTime() {
        return playlistMediaTime;
    }

    /**
     * Writes playlistMediaTime, which getPlaylistMediaTime reads back; the class has no separate
     * resume-time field.
     */
    public void setResumeTime(long playlistMediaTime) {
        this.playlistMediaTime = playlistMediaTime;
    }

    public boolean isStatusBit7() {
        return statusBit7;
    }

    public void setStatusBit7(boolean statusBit7) {
        this.statusBit7 = statusBit7;
    }

    public boolean isStatusBit6() {
        return statusBit6;
    }

    public void setStatusBit6(boolean statusBit6) {
        this.statusBit6 = statusBit6;
    }

    public boolean isStatusBit5() {
        return statusBit5;
    }

    public void setStatusBit5(boolean statusBit5) {
        this.statusBit5 = statusBit5;
    }

    public byte getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(byte statusValue) {
        this.statusValue = statusValue;
    }

    public byte getAudioSet() {
        return audioSet;
    }

    /**
     * Stores the byte as given, with no range check.
     */
    public void setAudioSet(byte audioSet) {
        this.audioSet = audioSet;

    }

    public boolean isAudioFlag() {
        return audioFlag;
    }

    public void setAudioFlag(boolean audioFlag) {
        this.audioFlag = audioFlag;
    }

    public byte getAudioValue() {
        return audioValue;
    }

    public void setAudioValue(byte audioValue) {
        this.audioValue = audioValue;
    }

    public boolean isSubtitleFlag() {
        return subtitleFlag;
    }

    public void setSubtitleFlag(boolean subtitleFlag) {
        this.subtitleFlag = subtitleFlag;
    }

    public boolean isSubtitleBit5() {
        return subtitleBit5;
    }

    public void setSubtitleBit5(boolean subtitleBit5) {
        this.subtitleBit5 = subtitleBit5;
    }

    public int getSubtitleSet() {
        return subtitleSet;
    }

    /**
     * Stored as an int, unlike audioSet, which is a byte.
     */
    public void setSubtitleSet(int subtitleSet) {
        this.subtitleSet = subtitleSet;
    }

    public boolean isSubtitleBit4() {
        return subtitleBit4;
    }

    public void setSubtitleBit4(boolean subtitleBit4) {
        this.subtitleBit4 = subtitleBit4;
    }

    public int getSecondaryStream() {
        return secondaryStream;
    }

    public void setSecondaryStream(int secondaryStream) {
        this.secondaryStream = secondaryStream;
    }

    public String getPlayAllGroup() {
        return playAllGroup;
    }

    public void setPlayAllGroup(String playAllGroup) {
        this.playAllGroup = playAllGroup;
    }

    public boolean isPlayAllFromButton() {
        return playAllFromButton;
    }

    public void setPlayAllFromButton(boolean playAllFromButton) {
        this.playAllFromButton = playAllFromButton;
    }

    /**
     * Example: after reset, getPlaylistMediaTime returns 0, getPlayAllGroup returns null, every
     * flag is false, and getStateName still returns whatever was set before.
     */
    public void reset(){
        titleNumber = 0;
        mediaStarted = false;
        playlist = 0;
        playlistMediaTime = 0l;
        statusBit7 = false;
        statusBit6 = false;
        statusBit5 = false;
        statusValue = 0;
        audioSet = 0;
        audioFlag = false;
        audioValue = 0;
        subtitleFlag = false;
        subtitleBit5 = false;
        subtitleSet = 0;
        subtitleBit4 = false;
        secondaryStream = 0;
        subtitleValue = 0;
        playAllGroup = null;
        playAllFromButton = false;
    }

}
