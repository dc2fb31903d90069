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

    public byte getByteFour() {
        return byteFour;
    }

    public void setByteFour(byte byteFour) {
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

    public short getPrimaryShort() {
        return primaryShort;
    }

    public void setPrimaryShort(short primaryShort) {
        this.primaryShort = primaryShort;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public short getSecondaryShort() {
        return secondaryShort;
    }

    public void setSecondaryShort(short secondaryShort) {
        this.secondaryShort = secondaryShort;
    }

    public long getPlaylistMediaTime() {
        return playlistMediaTime;
    }

    public void setPlaylistMediaTime(long playlistMediaTime) {
        this.playlistMediaTime = playlistMediaTime;
    }

    public boolean isFlag3() {
        return flag3;
    }

    public void setFlag3(boolean flag3) {
        this.flag3 = flag3;
    }

    public boolean isFlag4() {
        return flag4;
    }

    public void setFlag4(boolean flag4) {
        this.flag4 = flag4;
    }

    public boolean isFlag5() {
        return flag5;
    }

    public void setFlag5(boolean flag5) {
        this.flag5 = flag5;
    }

    public byte getPrimaryByte() {
        return primaryByte;
    }

    public void setPrimaryByte(byte primaryByte) {
        this.primaryByte = primaryByte;
    }

    public byte getSecondaryByte() {
        return secondaryByte;
    }

    public void setSecondaryByte(byte secondaryByte) {
        this.secondaryByte = secondaryByte;

    }

    public boolean isFlag6() {
        return flag6;
    }

    public void setFlag6(boolean flag6) {
        this.flag6 = flag6;
    }

    public byte getByteThree() {
        return byteThree;
    }

    public void setByteThree(byte byteThree) {
        this.byteThree = byteThree;
    }

    public boolean isSubtitleFlag() {
        return subtitleFlag;
    }

    public void setSubtitleFlag(boolean subtitleFlag) {
        this.subtitleFlag = subtitleFlag;
    }

    public boolean isFlag8() {
        return flag8;
    }

    public void setFlag8(boolean flag8) {
        this.flag8 = flag8;
    }

    public int getInt1() {
        return int1;
    }

    public void setInt1(int int1) {
        this.int1 = int1;
    }

    public boolean isFlag9() {
        return flag9;
    }

    public void setFlag9(boolean flag9) {
        this.flag9 = flag9;
    }

    public int getInt2() {
        return int2;
    }

    public void setInt2(int int2) {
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
