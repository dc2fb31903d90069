/*
 * Decides whether the player counts as profile 2, 5 or 6, from player registers and, when
 * AppConfig.isOnPC is set, from bluray.profile.* system properties. isOnlineProfile combines the
 * three checks and logs its outcome once per run.
 */
package unnamed;

public class PlayerProfiles {
    /**
     * Set by the first isOnlineProfile call, so only that call logs.
     */
    private static boolean profileLogged = false;
    public static boolean isProfile2() {
                
        // A register profile value of 3 counts as profile 2 here. Otherwise only the PC property
        // can make this true.
        if (PlayerRegisters.getInstance().getPlayerProfile() == 3) {
            return true;
        }
        
        if (AppConfig.isOnPC) {
            try {
                // The property must be present and equal yes in any letter case.
                if (System.getProperty("bluray.profile.2") != null
                        && System.getProperty("bluray.profile.2").toLowerCase().equals("yes")) {
                    return true;
                } else {
                    return false;
                }

            } catch (Throwable t) {
                Logger.logLevel("Error checking player profile - " + t.getMessage(), 100);
            }
        }

        return false;
    }
    
    // Profile 5 needs player version 0x240 or later and bit 20 of PSR31
    public static boolean isProfile5() {
    	
    	// 576 is 0x240. On PC getPSR returns 0, so the flag check fails and only the property can
    	// give true.
    	if(PlayerRegisters.getInstance().getPlayerVersion() >= 576 && hasProfile5Flag()){
    		return true;
    	} else if (AppConfig.isOnPC) {
            try {
                if (System.getProperty("bluray.profile.5") != null
                        && System.getProperty("bluray.profile.5").toLowerCase().equals("yes")) {
                    return true;
                } else {
                    return false;
                }

            } catch (Throwable t) {
                Logger.logLevel("Error checking player profile - " + t.getMessage(), 100);
            }
        }

        return false;
    	
    }
    public static boolean isProfile6() {
    	
    	// A player version of 768 or higher is enough on its own, with no PSR flag check.
    	if(PlayerRegisters.getInstance().getPlayerVersion() >= 768){
    		return true;
    	} else if (AppConfig.isOnPC) {
            try {
                if (System.getProperty("bluray.profile.6") != null
                        && System.getProperty("bluray.profile.6").toLowerCase().equals("yes")) {
                    return true;
                } else {
                    return false;
                }

            } catch (Throwable t) {
                Logger.logLevel("Error checking player profile - " + t.getMessage(), 100);
            }
        }

        return false;
    	
    }
    
    /**
     * Checks run in the order 5, 2, 6 and stop at the first match. Later calls still run the
     * checks each time but never log.
     */
    public static boolean isOnlineProfile(){ 
        if(isProfile5()){
        	if(!profileLogged) {
        		profileLogged = true;
        		Logger.logLevel("isOnlineProfile(): Player is profile 5", 0);
        	}
            return true;
        }
        if(isProfile2()){
        	if(!profileLogged) {
        		profileLogged = true;
        		Logger.logLevel("isOnlineProfile(): Player is profile 2", 0);
        	}
            return true;
        }
        if(isProfile6()){
        	if(!profileLogged) {
        		profileLogged = true;
        		Logger.logLevel("isOnlineProfile(): Player is profile 6", 0);
        	}
            return true;
        }
        
    	if(!profileLogged) {
    		profileLogged = true;
    		Logger.logLevel("isOnlineProfile(): Returning false", 0);
    	}

        return false;
    }
    
    /**
     * Shifts PSR31 right by 20 and masks the low bit, so 0x00100000 gives 1.
     */
    private static boolean hasProfile5Flag() {
        if (((PlayerSettingsReader.getInstance().getPSR(31) >> 20) & 1) == 1)
            return true;
        return false;
    }
}
