/*
 * Reports player and display HDR capabilities by decoding bit fields of register values. A single
 * shared object is built lazily and can be discarded with WipeInstance. Of the register getters,
 * only getPSR_PlayerProfile reads a real register, register 31 through RegisterAccess. The other
 * getPSR_ methods return 0, so every flag and level derived from them is false or 0 unless a
 * subclass overrides them. Each accessor reads its source again on every call, so nothing is
 * cached.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

import javax.media.Player;

public class HdrCapabilities
{
    protected static HdrCapabilities _instance = null;
    protected boolean isProfile6 = false;
    protected boolean isinit = false;
    /**
     * Builds the object on first use; later calls return the same one until WipeInstance clears
     * it.
     */
    public static HdrCapabilities getInstance(){
        if(_instance == null)
        {
            _instance = new HdrCapabilities();
        }
        return _instance;
    }

    /**
     * After this, the next getInstance call creates a fresh object with isinit back to false.
     */
    public static void WipeInstance()
    {
        _instance = null;
    }

    public void init(){
        isinit = true;
    }

    public boolean isProfile6(){
        return false;
    }

    public boolean isDolbyVisionCapable(){
        return false;
    }

    public boolean isHDR10PlusCapable(){
        return false;
    }

    /**
     * The profile is bits 16 to 19: a register value of 0x00050300 gives 5, and getPlayerVersion
     * gives 0x0300, so isVersion30 is true.
     */
    public int getPlayerProfile(){
        return (getPSR_PlayerProfile() >> 16) & 0x0F;
    }

    public int getPlayerVersion(){
        return getPSR_PlayerProfile() & 0xFFFF;
    }

    public boolean isVersion30(){
        if(getPlayerVersion() == 0x00000300)
            return true;
        return false;
    }

    /**
     * Player capability flags each test one bit of the player register: bits 0 to 5, then 25, 26,
     * 29 and 31.
     */
    public boolean isPlayerBDJGfxHDRConvCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 0) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerDolbyVisionCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 1) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerSLHDR2Capable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 2) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerSLHDR2ConvCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 3) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerCRIConvCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 4) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerHDR10PlusCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 5) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerSmoothTransitionDolbyVisionCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 25) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerSmoothTransitionSLHDR2Capable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 26) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isPlayerSmoothTransitionHDR10PlusCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 29) & 0x01)==0x01)
            return true;
        return false;
    }

    /**
     * Bit 31 is the sign bit; the arithmetic shift fills with ones, but the mask keeps only bit 0,
     * so a negative register still gives 1 here.
     */
    public boolean isPlayerToneMappingControlCapable(){
        if(((getPSR_PlayerUHD_HDR_Capability() >> 31) & 0x01)==0x01)
            return true;
        return false;
    }

    /**
     * Display flags test bits 0 to 4 of the display register.
     */
    public boolean isDisplayUHDCapable(){
        if(((getPSR_DisplayUHD_HDR_Capability() >> 0) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isDisplayHDRCapable(){
        if(((getPSR_DisplayUHD_HDR_Capability() >> 1) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isDisplayDolbyVisionCapable(){
        if(((getPSR_DisplayUHD_HDR_Capability() >> 2) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isDisplaySLHDR2Capable(){
        if(((getPSR_DisplayUHD_HDR_Capability() >> 3) & 0x01)==0x01)
            return true;
        return false;
    }

    public boolean isDisplayHDR10PlusCapable(){
        if(((getPSR_DisplayUHD_HDR_Capability() >> 4) & 0x01)==0x01)
            return true;
        return false;
    }

    /**
     * Output preferences are three 4-bit fields at bits 0, 4 and 8: a value of 0x321 gives levels
     * 1, 2 and 3.
     */
    public int getDolbyVisionPrefLevel(){
        return getPSR_HDR_OutputPref() & 0x0F;
    }

    public int getSLHDR2PrefLevel(){
        return (getPSR_HDR_OutputPref() >> 4) & 0x0F;
    }

    public int getHDR10PlusPrefLevel(){
        return (getPSR_HDR_OutputPref() >> 8) & 0x0F;
    }

    /**
     * Conversion preferences use the same three 4-bit layout as the output preference register.
     */
    public int getDolbyVisionHDR_to_SDR_ConvPrefLevel(){
        return getPSR_HDR_to_SDR_ConversionPref() & 0x0F;
    }

    public int getSLHDR2_to_SDR_ConvPrefLevel(){
        return (getPSR_HDR_to_SDR_ConversionPref() >> 4) & 0x0F;
    }

    public int getCRI_HDR_to_SDR_ConvPrefLevel(){
        return (getPSR_HDR_to_SDR_ConversionPref() >> 8) & 0x0F;
    }

    /**
     * Bit 31 alone picks the mode, so exactly one of isToneMappingModeConstant (1) and
     * isToneMappingModeDynamic (0) is true.
     */
    public int getToneMappingMode(){
        return (getPSR_ToneMappingControl() >> 31) & 0x01;
    }

    // lower 8 bits count the duration in steps of 20 ms
    public int getToneMappingTransitionDurationMillis(){
        // A low byte of 50 gives 1000 ms; the largest value, 255, gives 5100 ms.
        return (getPSR_ToneMappingControl() & 0xFF) * 20;
    }

    public boolean isToneMappingModeConstant(){
        if(getToneMappingMode() == 1)
            return true;
        return false;
    }

    public boolean isToneMappingModeDynamic(){
        if(getToneMappingMode() == 0)
            return true;
        return false;
    }

    public int getPSR_PlayerUHD_HDR_Capability(){
        return 0;
    }

    public int getPSR_DisplayUHD_HDR_Capability(){
        return 0;
    }

    public int getPSR_HDR_OutputPref(){
        return 0;
    }

    public int getPSR_HDR_to_SDR_ConversionPref(){
        return 0;
    }

    // PSR 31 holds the player profile and version
    public int getPSR_PlayerProfile(){
        return getPSR(31);
    }

    public int getPSR_ToneMappingControl(){
        return 0;
    }

    public Object getHDRMetadataControl(Player player){
        return null;
    }

    /**
     * Delegates every register read to the RegisterAccess singleton.
     */
    protected int getPSR(int register){
        return RegisterAccess.getInstance().getPSR(register);
    }

    public void queryRegisters(){
    }

    public void initUHDProperties() {
        init();
    }

    public boolean isHDRConversionMode() {
        return false;
    }

    protected boolean isProfile6_3_0(){
        return false;
    }

    protected boolean isProfile6_3_1(){
        return false;
    }

    /**
     * Returns null when the system property is not set.
     */
    protected static String getDynamicRangeLevel(){
        String level = System.getProperty("bluray.DynamicRangeConversion.Level");

        return level;
    }

    protected boolean isHDRVideo(){
        return false;
    }

    /**
     * Follows DisplaySupportsHDRVideo, which returns false here, so this is false unless that
     * method is overridden.
     */
    public boolean shouldDisplayModContent(){
        if (DisplaySupportsHDRVideo()) {
            return true;
        }
        return false;
    }

    public boolean PlayerSupportsDolbyVision(){
        return false;
    }

    public boolean DisplaySupportsHDRVideo(){
        return false;
    }

    public boolean DynamicRangeConversion0(){
        return false;
    }

    public boolean DynamicRangeConversion1(){
        return false;
    }

    public boolean SystemSupportsUHD(){
        return false;
    }

    /**
     * The only capability check here that returns true by default.
     */
    public boolean DisplaySupportsSDRVideo(){
        return true;
    }

    public void configureBackGround(){
    }

}
