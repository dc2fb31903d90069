package unnamed;

public class PlayerState {


    private static PlayerState instance = null;

    private short primaryShort;
    private boolean primaryFlag;
    private short secondaryShort;
    private long playlistMediaTime;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private byte primaryByte;
    private byte secondaryByte;
    private boolean flag6;
    private byte byteThree;
    private boolean subtitleFlag;
    private boolean flag8;
    private int int1;
    private boolean flag9;
    private int int2;
    private byte byteFour;
    private String playAllGroup;
    private boolean playAllFromButton;
    private String stateName;

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return stateName;
    }

    public byte getSubtitleValue() {
        return byteFour;
    }

    public void setSubtitleValue(byte byteFour) {
        this.byteFour = byteFour;
    }

    public static PlayerState getInstance(){
        if( instance ==null ){
            instance = new PlayerState();
        }
        return instance;
    }

    public PlayerState() {

    }

    public short getTitleNumber() {
        return primaryShort;
    }

    public void setTitleNumber(short primaryShort) {
        this.primaryShort = primaryShort;
    }

    public boolean isMediaStarted() {
        return primaryFlag;
    }

    public void setMediaStarted(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public short getPlaylist() {
        return secondaryShort;
    }

    public void setPlaylist(short secondaryShort) {
        this.secondaryShort = secondaryShort;
    }

    public long getPlaylistMediaTime() {
        return playlistMediaTime;
    }

    public void setResumeTime(long playlistMediaTime) {
        this.playlistMediaTime = playlistMediaTime;
    }

    public boolean isStatusBit7() {
        return flag3;
    }

    public void setStatusBit7(boolean flag3) {
        this.flag3 = flag3;
    }

    public boolean isStatusBit6() {
        return flag4;
    }

    public void setStatusBit6(boolean flag4) {
        this.flag4 = flag4;
    }

    public boolean isStatusBit5() {
        return flag5;
    }

    public void setStatusBit5(boolean flag5) {
        this.flag5 = flag5;
    }

    public byte getStatusValue() {
        return primaryByte;
    }

    public void setStatusValue(byte primaryByte) {
        this.primaryByte = primaryByte;
    }

    public byte getAudioSet() {
        return secondaryByte;
    }

    public void setAudioSet(byte secondaryByte) {
        this.secondaryByte = secondaryByte;

    }

    public boolean isAudioFlag() {
        return flag6;
    }

    public void setAudioFlag(boolean flag6) {
        this.flag6 = flag6;
    }

    public byte getAudioValue() {
        return byteThree;
    }

    public void setAudioValue(byte byteThree) {
        this.byteThree = byteThree;
    }

    public boolean isSubtitleFlag() {
        return subtitleFlag;
    }

    public void setSubtitleFlag(boolean subtitleFlag) {
        this.subtitleFlag = subtitleFlag;
    }

    public boolean isSubtitleBit5() {
        return flag8;
    }

    public void setSubtitleBit5(boolean flag8) {
        this.flag8 = flag8;
    }

    public int getSubtitleSet() {
        return int1;
    }

    public void setSubtitleSet(int int1) {
        this.int1 = int1;
    }

    public boolean isSubtitleBit4() {
        return flag9;
    }

    public void setSubtitleBit4(boolean flag9) {
        this.flag9 = flag9;
    }

    public int getSecondaryStream() {
        return int2;
    }

    public void setSecondaryStream(int int2) {
        this.int2 = int2;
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

    public void reset(){
        primaryShort = 0;
        primaryFlag = false;
        secondaryShort = 0;
        playlistMediaTime = 0l;
        flag3 = false;
        flag4 = false;
        flag5 = false;
        primaryByte = 0;
        secondaryByte = 0;
        flag6 = false;
        byteThree = 0;
        subtitleFlag = false;
        flag8 = false;
        int1 = 0;
        flag9 = false;
        int2 = 0;
        byteFour = 0;
        playAllGroup = null;
        playAllFromButton = false;
    }

}
