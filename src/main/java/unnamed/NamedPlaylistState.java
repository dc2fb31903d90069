package unnamed;

public class NamedPlaylistState extends AbstractPlaybackState {
	public static String plName = "";
	public static boolean lookFor71 = false;
	public NamedPlaylistState(String playbackStateName)
	{
		super(playbackStateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
		persistPlayerChanges = false;
		
	}
	
	protected PlaylistInfo getPlaylist()
	{
		if(lookFor71)
		{
			PlaylistInfo playlist71 = PlaylistFinder.getInstance().findPlaylist(plName + "_71");
			if(playlist71 != null)
				return playlist71;
		}
		return PlaylistFinder.getInstance().findPlaylist(plName);
	}
	public boolean isValid()
	{
		if(getPlaylist() == null)
			return false;
		else
			return true;
	}
	
	public PlaylistInfo getCurrentPlaylist()
	{
		return getPlaylist();
	}	
	
	public String getPreferredNextState()
	{
		return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
	}	
	
}
