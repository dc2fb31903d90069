/*
 * Plays a numbered series of narration playlists, one per entry. The constructor works out which
 * suffix the disc uses, then fills NarrationMap with consecutive indexes until a lookup fails.
 * onExit advances currNarrationIndex, and isValid stops offering the state once the last entry has
 * ended or the index passes the map. resetState rewinds both.
 */
package unnamed;

import java.util.HashMap;

public class NarrationState extends SubtitleSelectionState
{
	int currNarrationIndex = 0;
	boolean lastNarrationPlayed = false;
	HashMap NarrationMap = new HashMap();
	private String suffix = "";


	protected long start_time;
	

	public NarrationState(String stateName)
	{
		super(stateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;

		persistPlayerChanges = false;
		
        getAllPlaylists();
    }
	
	public boolean isValid()
	{
		if (lastNarrationPlayed)
		{
			return false;
		}
		if((NarrationMap.size()) > 0)
		{
			if(currNarrationIndex < NarrationMap.size())
			{
				return true;
			}
		}
		return false;
	}

	protected PlaylistInfo getPlaylist() 
	{
		return MenuUtility.findUgForCurrentLang("" + NarrationMap.get(new Integer(currNarrationIndex)));
	}
	
	public PlaylistInfo getCurrentPlaylist()
	{
		return getPlaylist();
	}

	
	/**
	 * Suffixes are tried in order: "_3D" (3D-capable projects only), none, "_2D", then the menu
	 * language suffix. The one found for index 0 is reused for every later index; for example,
	 * after "SF_Narration_0_2D", the scan looks for "SF_Narration_1_2D".
	 */
	protected void getAllPlaylists()
	{
        PlaylistInfo info = null;
        
		if(ProjectConfig.CAN_PLAY_3D)
		{
            suffix = "_3D";
			info = MenuUtility.findUgForCurrentLang("SF_Narration_"+currNarrationIndex+suffix);
			
		}
		
		if(info == null)
		{
			suffix = "";
	        info = MenuUtility.findUgForCurrentLang("SF_Narration_" + currNarrationIndex + suffix);
		}
		
		
		
		if(info == null)
		{
			suffix = "_2D";
			info = MenuUtility.findUgForCurrentLang("SF_Narration_"+currNarrationIndex+suffix);
		}
		
		if(info == null)
		{
			info = MenuUtility.findUgForCurrentLang("SF_Narration_"+currNarrationIndex);
		}
		
		if (info == null)
		{
		    suffix = MenuUtility.getMenuLanguageSuffix();
		    
            info =
                MenuUtility.findUgForCurrentLang ("SF_Narration_" +
                    currNarrationIndex + suffix);
		}
				
		// Indexes must be consecutive, because a gap ends the scan; indexes 0, 1 and 3 give a map
		// of two.
		while(info != null)
		{
			NarrationMap.put(new Integer(currNarrationIndex), "SF_Narration_"+currNarrationIndex + suffix);
			{
				Logger.logLevel("playlist---------"+NarrationMap.get(new Integer(currNarrationIndex)), 50);
			}
			currNarrationIndex++;
			info = MenuUtility.findUgForCurrentLang("SF_Narration_"+ currNarrationIndex + suffix);
	
		}
		
		// Rewinds so the first entry plays narration 0.
		currNarrationIndex = 0;
	}

	public void playlist_onMediaStart (Object a, Object b)
	{
		start_time = System.currentTimeMillis ();
        super.playlist_onMediaStart (a,b);
	}
	
	public void playlist_onMediaEnd (Object a, Object b)
	{
		// Ending the final map entry marks the series done, so isValid turns false.
		if(currNarrationIndex == NarrationMap.size() - 1)
		{	
			lastNarrationPlayed = true;
		}
		super.playlist_onMediaEnd (a,b);	
	}

	protected void onExit()
	{
		// The index advances on every exit, and once it passes the map the state rewinds to
		// narration 0.
		currNarrationIndex++;
			if(currNarrationIndex >= NarrationMap.size())
			{
				resetState();
			}
	}
	
	public void resetState() 
	{
		currNarrationIndex = 0;
		lastNarrationPlayed = false;
	}
	

	protected boolean onEntry() 
	{	
		// Entry is refused when the index equals the map size.
		if (currNarrationIndex == NarrationMap.size())
		{
				return false;
		}
		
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
		
		return super.onEntry();
	}
	

	public boolean isFirstNarration()
	{
		if(currNarrationIndex == 0)
		{
			return true;
		}
		return false;
	}
	
	
}
