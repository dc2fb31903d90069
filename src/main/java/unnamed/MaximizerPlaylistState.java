package unnamed;

public class MaximizerPlaylistState extends AbstractPlaybackState {
	public MaximizerPlaylistState(String playbackStateName)
	{
		super(playbackStateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
		persistPlayerChanges = false;
		
	}
	
	protected PlaylistInfo getPlaylist()
	{
		if(NamedPlaylistState.lookFor71)
		{
			PlaylistInfo playlist71 = PlaylistFinder.getInstance().findPlaylist(ProjectConfig.maximizerPLName + "_71");
			if(playlist71 != null)
				return playlist71;
		}
		return PlaylistFinder.getInstance().findPlaylist(ProjectConfig.maximizerPLName);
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
