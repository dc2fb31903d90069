/*
 * Plays the sneak-peek trailers in ProjectConfig.SneakPeaksMap one at a time, keeping its place in
 * currTrailerIndex and mirroring it to reg 810. A new instance starts at -1, and the first
 * getPlaylist or onEntry reads the index from reg 810. onExit advances the index unless blocked,
 * then writes it back. After the last trailer, isValid turns false and getPreferredNextState
 * returns to the state named in the previousState setting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrailerState extends SubtitleSelectionState
{
	/**
	 * -1 means the index has not been read yet; setTrailerIndexFromGPR then loads it from reg 810.
	 */
	int currTrailerIndex = 0;
	boolean lastTrailerPlayed = false;
	/**
	 * When true, onExit keeps the index, so the next entry uses the same trailer.
	 */
	private boolean blockExitIncrement = false;

	protected long start_time;
	

	public TrailerState(String stateName)
	{
		super(stateName);
		
		// No-menu discs need title 2 and all others title 1, each plus the offset.
		if (ProjectConfig.IS_VAM_NO_MENU_DISC)
		{
			requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
		}
		else 
		{
			if(ProjectConfig.CAN_PLAY_3D == true && ProjectConfig.ALL_VAM_3D)
			{
				requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
			}
			else
			{
				requiredTitle =  1 + ProjectConfig.TITLES_OFFSET;	
			}	
		}

		persistPlayerChanges = false;
		
        updatePlaylistMap();
    }
	
	
	
	/**
	 * Acts only after media has started and only for playlists with subtitle streams. It returns
	 * early if the player's subtitle and flag already match the saved ones. Otherwise it records
	 * the new stream, persists it when persistPlayerChanges is on, and then calls
	 * onSubtitleChanged and dispatches onSubtitleChange.
	 */
	public void saveCurrentSubtitlesSettings (HashMap p)
	{
		if(stateMediaStarted)
		{
		    PlaylistInfo playlist = getPlaylist();
		    if (playlist != null)
		    {
		    	if(playlist.getSubtitleStreams ().length > 0)
		    	{
			        int subtitle = MoviePlayer.getInstance ().getSubtitle ();
			
			        if (subtitle == this.subtitleSet &&
			            subtitleFlagSet == MoviePlayer.getInstance ().getSubtitleFlag ())
			        {
			            return;
			        }
			
			        Logger.logLevel ("current subtite:" + subtitle + " subtitleSet:" + this.subtitleSet,
			                50);
			        int old = this.subtitleSet;
			        this.subtitleSet = subtitle;
			
			        if (playlist.getSubtitleStreams ().length > 0)
			        {
			            if (persistPlayerChanges)
			            {
			                p.put ("lastStream", "subtitle");
			                p.put ("subsSet", "YES");
			                // Streams are numbered from 1, so stream n sits in slot n-1; stream 2
			                // of 3 uses index 1.
			                if(playlist.getSubtitleStreams ().length >= this.subtitleSet)
			                persistSubtitleSettingsToStatemap (p, playlist.getSubtitleStreams ()[this.subtitleSet - 1]);
			            }
			        }
					this.onSubtitleChanged (old);
			        PresentationManager.getInstance ().dispatchEvent (this.stateName,"onSubtitleChange");
		    	}
		    }
		}
    }
	
	public boolean isValid()
	{
		if (lastTrailerPlayed)
		{
			return false;
		}
		if(ProjectConfig.SneakPeaksMap.size() > 0)
		{
			if(currTrailerIndex < ProjectConfig.SneakPeaksMap.size())
			{
				return true;
			}
		}
		return false;
	}

	protected PlaylistInfo getPlaylist() 
	{
		// An unread -1 index is resolved from reg 810 before it is used as the map key.
		setTrailerIndexFromGPR(false);
		String groupArtwork = "" + ProjectConfig.SneakPeaksMap.get(new Integer(currTrailerIndex));
		PlaylistInfo playlistToPlay = PlaylistFinder.getInstance().findPlaylist(groupArtwork);
		return playlistToPlay;
	}
	
	public PlaylistInfo getCurrentPlaylist()
	{
		return getPlaylist();
	}

	
    /**
     * Loads reg 810 when the index is unread or reset is true; otherwise the current index is
     * kept.
     */
    public void setTrailerIndexFromGPR(boolean reset)
    {
    	if(currTrailerIndex == -1 || reset)
    	{
            currTrailerIndex = RegisterAccess2.getReg810();
    	}
    }
    
    public void resetTrailerIndex()
    {
    	currTrailerIndex = 0;
    }
    
	/**
	 * Marks the index as unread, so the next read comes from reg 810.
	 */
	public void updatePlaylistMap()
	{
		currTrailerIndex = -1;
	}
	
	public void playlist_onMediaStart (Object a, Object b)
	{
		start_time = System.currentTimeMillis ();
        super.playlist_onMediaStart (a,b);
	}
	
	public void playlist_onMediaEnd (Object a, Object b)
	{
		// Reaching the last map index marks the series done and runs vamExitPatching before the
		// superclass end handling.
		if(currTrailerIndex == ProjectConfig.SneakPeaksMap.size() - 1)
		{	
			lastTrailerPlayed = true;
			vamExitPatching();
		}
		super.playlist_onMediaEnd (a,b);
		
	}
	
	/**
	 * Returns null while trailers remain; once none do, it goes back to the state stored as
	 * previousState.
	 */
	public String getPreferredNextState()
	{
		if(isValid())
		{
			return null;
		}
		
		return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
	}
	
	protected void onExit()
	{
		vamExitPatching();
		// An interrupted trailer saves its position in long 537.
		if(!isCompleted)
		{
			RegisterAccess2.setLong537(mediaTime);
		}
		
		if(!blockExitIncrement)
		{
			currTrailerIndex++;
		}
		
		
		// Written on every exit, so a later instance starting at -1 resumes from here.
		RegisterAccess2.setReg810(currTrailerIndex);
	}
	
	public void resetState() 
	{
		currTrailerIndex = 0;
		lastTrailerPlayed = false;
		RegisterAccess2.setReg810(currTrailerIndex);
	}

	public void setPlayAllGroup(String group) 
	{
	}

	public String getPlayAllGroup() 
	{
		return "";
	}

	public void setBlockExitIncrement(boolean value)
	{
		blockExitIncrement = value;
	}
	
	protected boolean onEntry() 
	{		
		setTrailerIndexFromGPR(false);
		// An index equal to the map size means every trailer has played, so entry is refused.
		if (currTrailerIndex == ProjectConfig.SneakPeaksMap.size())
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
		
	    // Each trailer starts from zero, with subtitles chosen for its index.
	    PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
	    setVAMSubtitles(currTrailerIndex);
		return super.onEntry();
	}
	
	protected void onPresented() 
	{
		MenuUtility.restoreTrackSettings();
	}
	
	/**
	 * Keeps the streams whose language equals the request, and for a "cat" request also keeps
	 * "spa" streams; for example, "cat" over spa, eng and cat returns spa and cat. checkLanguage
	 * below does the same for audio.
	 */
	protected List checkSubsLanguage (String language, List streams)
	{
	    List newStreams = new ArrayList ();
	    for (int i = 0; i < streams.size (); ++i)
	    {
	        MediaStream ms = ((SubtitleStream) streams.get (i));
	        if (ms.language.equals (language))
	        {
	            newStreams.add ((SubtitleStream) streams.get (i));
	        }
	        else if(ms.language.equals ("spa") && language.equals ("cat") )
	        {
	            newStreams.add ((SubtitleStream) streams.get (i));
	        }
	
	    }
	    return newStreams;
	}
	
	protected List checkLanguage(String language, List streams)
	{
		List newStreams = new ArrayList();
		for(int i = 0; i < streams.size(); i++)
		{
			MediaStream ms = ((AudioStream)streams.get(i));
			if(ms.language.equals(language))
			{
				newStreams.add((AudioStream)streams.get(i));
			}
			else if(ms.language.equals ("spa") && language.equals ("cat") )
			{
	            newStreams.add ((AudioStream) streams.get (i));
	        }
		}
		return newStreams;
	}

}
