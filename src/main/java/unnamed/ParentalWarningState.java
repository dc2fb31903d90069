package unnamed;

/**
 *  Plays the parental warning on region A players when the
 *  parental level in PSR 13 is below the configured threshold.
 */


public class ParentalWarningState extends SubtitleSelectionState
{
	public ParentalWarningState (String stateName)
	{
		super (stateName);
		
		// This state requires title 2 + TITLES_OFFSET, not title 1.
		requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
		
		
	}
	
	protected PlaylistInfo getPlaylist() 
	{
	    
		return MenuUtility.findUgForCurrentLang ("Parental_Warning");
	}
	
	public boolean isValid()
	{
		if(PlayerRegisters.getInstance ().getPsrTwenty ()  == AppConfig.REGION_A
    		&& ProjectConfig.PARENTAL_CHECK_REQUIRED)
        {
        	// A PSR 13 value equal to or above PARENTAL_TO_CHECK_FOR skips the warning.
        	if(PlayerRegisters.getInstance().getPSR(13) < ProjectConfig.PARENTAL_TO_CHECK_FOR)
        	{
        		return true;
        	}
        }

		// Not region A, no check required, or parental level high enough.
		return false;
	}
}
