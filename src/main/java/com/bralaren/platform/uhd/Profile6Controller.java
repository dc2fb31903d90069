/*
 * Reads Blu-ray player status registers (PSRs) to report the player's profile and its HDR and UHD
 * capabilities, and copies the results into ProjectConfig flags. init caches the profile check and
 * computes each flag once. The other queries read the registers again on every call. Registers are
 * read through PlayerRegisters or the inherited getPSR. On the PC, several methods return fixed
 * values or false instead of reading registers, and most boolean queries catch exceptions and
 * answer false.
 */
package com.bralaren.platform.uhd;

import unnamed.HdrCapabilities;
import unnamed.ProjectConfig;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.PlayerRegisters;

public class Profile6Controller extends HdrCapabilities {

	/**
	 * Creates the controller into the shared _instance field on the first call and returns that
	 * same object on later calls.
	 */
	public static HdrCapabilities getInstance() {
		if( _instance == null ) {
			Logger.logLevel( "Instantiating class Profile6Controller", 50 );
			_instance = new Profile6Controller();
		}
		return _instance;
	}

    public int getPSR_PlayerUHD_HDR_Capability() {
        if (AppConfig.isOnPC)
        {
            return 0xa2000022; // fixed value on PC
        }
        return getPSR(25);
    }

    public int getPSR_DisplayUHD_HDR_Capability() {
        if (AppConfig.isOnPC)
        {
            return 0x00000017; // fixed value on PC
        }
        return getPSR(26);
    }

    public int getPSR_HDR_OutputPref() {
        return getPSR(27);
    }

    public int getPSR_HDR_to_SDR_ConversionPref() {
        return getPSR(28);
    }

	/**
	 * Profile 6 holds if bit 20 of PSR 31 is set, or if the bluray.profile.6 system property
	 * equals "yes" in any letter case. For example, PSR 31 = 0x00100000 gives (v >> 20) & 1 = 1,
	 * so the result is true. Any Throwable during the check yields false.
	 */
	private static boolean checkProfile6() {
		try {
			if( ((PlayerRegisters.getInstance().getPSR( 0x1f ) >> 20) & 1L) == 1L || ( System.getProperty("bluray.profile.6") != null && System.getProperty("bluray.profile.6").toLowerCase().equals("yes") ) ) {
				return true;
			}
		} catch( Throwable t ) {
			t.printStackTrace();
		}
		return false;
	}

	/**
	 * Sets isinit so that isProfile6 returns the cached value from now on. isHDRConversionMode
	 * reads ProjectConfig.IS_UHD, so the value of that flag at this moment decides
	 * IS_HDR_CONVERSION_MODE.
	 */
	public void init() {
		isinit = true;
		isProfile6 = checkProfile6();
        ProjectConfig.IS_PROFILE_6_3_0 = isProfile6_3_0();
        ProjectConfig.IS_PROFILE_6_3_1 = isProfile6_3_1();
        ProjectConfig.IS_CONNECTED_TO_HDR_DISPLAY = DisplaySupportsHDRVideo();
        ProjectConfig.DYNAMIC_RANGE_CONVERSION_LEVEL = getDynamicRangeLevel();
        ProjectConfig.IS_HDR_CONVERSION_MODE = isHDRConversionMode();
	}

	public boolean isProfile6() {
		// Before init has run, the register and the property are read again on every call.
		if( !isinit ) {
			isProfile6 = checkProfile6();
		}
		return isProfile6;
	}

	/**
	 * Both the inherited player check and the inherited display check must pass. The first side
	 * that fails is logged and returns false, so the display check is skipped when the player
	 * check fails.
	 */
	public boolean isDolbyVisionCapable() {
        if(!isPlayerDolbyVisionCapable()) {
        	Logger.logLevel( "Profile6Util.isDolbyVisionCapable(): Player is not Dolby Vision capable", 50 );
			return false;
        }
        if(!isDisplayDolbyVisionCapable()) {
        	Logger.logLevel( "Profile6Util.isDolbyVisionCapable(): Display is not Dolby Vision capable", 50 );
			return false;
        }
        return true;
    }

	public boolean isHDR10PlusCapable() {
        if(!isPlayerHDR10PlusCapable()) {
        	Logger.logLevel( "Profile6Util.isHDR10PlusCapable(): Player is not HDR10+ capable", 50 );
			return false;
        }
        if(!isDisplayHDR10PlusCapable()) {
        	Logger.logLevel( "Profile6Util.isHDR10PlusCapable(): Display is not HDR10+ capable", 50 );
			return false;
        }
        return true;
    }

    public  int getPSR_PlayerProfile() {
        return getPSR(0x1f); // The Player Profile register for Profile 6 is 31.
    }

    public  void queryRegisters() {
    	// A PSR 19 value of 0xFFFF is treated as no country set, so no country code is logged.
    	if (PlayerRegisters.getInstance().getPsrNineteen() == 0xFFFF)
    		Logger.logLevel("COUNTRY UNDEFINED", 100000);
    	else
            Logger.logLevel("COUNTRY: " + PlayerRegisters.getInstance().getCountryCode(), 100000);

        Logger.logLevel("REG 25: " + PlayerRegisters.getInstance().getPSR(25), 100000);

        Logger.logLevel("REG 26: " + PlayerRegisters.getInstance().getPSR(26), 100000);
        Logger.logLevel("REG 29: " + PlayerRegisters.getInstance().getPSR(29), 100000);

        // PSR 31 is logged in hex form; for example, 0x310 is printed as "310".
        String s = Integer.toHexString((int) PlayerRegisters.getInstance().getPSR(0x1f));
        Logger.logLevel("REG 31: " + s, 100000);

        if (isHDRConversionMode() == true)
            Logger.logLevel("RESULT: HDR_CONVERSION_MODE", 100000);
        else
            Logger.logLevel("RESULT: SDR Mode", 100000);
    }

    public boolean isHDRConversionMode() {
    	// True when the project is UHD and bit 0 of PSR 26 is set. SystemSupportsUHD reads the
    	// same bit.
    	return (ProjectConfig.IS_UHD && DisplaySupportsSDRVideo());
    }

    protected boolean isProfile6_3_0() {
		try {
			// Exact string match on the hex form of PSR 31. For example, 0x300 gives "300" and
			// matches, while 0x100300 gives "100300" and does not, so any other set bit rules this
			// profile out.
			if (Integer.toHexString((int) PlayerRegisters.getInstance().getPSR(0x1f)).equals("300"))
				return true;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
    }

    protected boolean isProfile6_3_1() {
		try {
			// Same check as isProfile6_3_0, but matching "310".
			if (Integer.toHexString((int) PlayerRegisters.getInstance().getPSR(0x1f)).equals("310"))
				return true;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
    }

    /** Always reports HDR video output. */
    protected boolean isHDRVideo() {
        return true;
    }

    /**
     * Delegates to DisplaySupportsHDRVideo, so it is always false on the PC.
     */
    public boolean shouldDisplayModContent() {
        return DisplaySupportsHDRVideo();
    }

    @Override
    public boolean PlayerSupportsDolbyVision() {

        boolean toBeReturned = false;
        try {
            // Example: PSR 25 = 0x6 shifts to 0x3, whose low bit is 1, so the result is true. On
            // the PC no register is read.
            toBeReturned = ((AppConfig.isOnPC) ? false : (((PlayerRegisters.getInstance().getPSR(25) >> 1) & 1L) == 1L)); // bit 1 of PSR 25
        } catch (Exception e) {
            toBeReturned = false;
        }
        return toBeReturned;
    }

    @Override
    public boolean DisplaySupportsHDRVideo() {
        boolean toBeReturned = false;
        try {
            // On the PC the answer is false without reading PSR 26.
            toBeReturned = ((AppConfig.isOnPC) ? false : (((PlayerRegisters.getInstance().getPSR(26) >> 1) & 1L) == 1L)); // bit 1 of PSR 26
        } catch (Exception e) {
            toBeReturned = false;
        }
        return toBeReturned;
    }

    @Override
    public boolean DynamicRangeConversion0() {
        boolean toBeReturned = false;
        try {
            // Needs both level "0" and the exact 6.3.0 profile. A null level throws
            // NullPointerException, which is caught here and gives false.
            toBeReturned = (getDynamicRangeLevel().equals("0") && isProfile6_3_0());
        } catch (Exception e) {
            toBeReturned = false;
        }
        return toBeReturned;
    }

    @Override
    public boolean DynamicRangeConversion1() {
        boolean toBeReturned = false;
        try {
            // Same as DynamicRangeConversion0, but requiring level "1".
            toBeReturned = (getDynamicRangeLevel().equals("1") && isProfile6_3_0());
        } catch (Exception e) {
            toBeReturned = false;
        }
        return toBeReturned;
    }

    @Override
    public boolean SystemSupportsUHD() {
        boolean toBeReturned = false;
        try {
            // Unlike the methods that read bit 1, this read is not skipped on the PC.
            toBeReturned = (PlayerRegisters.getInstance().getPSR(26) & 1L) == 1L; // bit 0 of PSR 26
        } catch (Exception e) {
            toBeReturned = false;
        }
        return toBeReturned;
    }

    @Override
    public boolean DisplaySupportsSDRVideo() {
        boolean toBeReturned = false;
        try {
            toBeReturned = (PlayerRegisters.getInstance().getPSR(26) & 1L) == 1L; // bit 0 of PSR 26
        } catch (Exception e) {
            toBeReturned = false;
        }
        return toBeReturned;
    }
}
