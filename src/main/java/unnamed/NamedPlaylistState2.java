/*
 * Plays the playlist whose name was given to setPlaylistName, resolving it through PlaylistFinder
 * on every call. The state is valid only while that name resolves. Player changes are not
 * persisted, and afterwards it prefers to return to the state stored in the previousState setting.
 */
package unnamed;

public class NamedPlaylistState2 extends AbstractPlaybackState {
	String plName = "";
	public NamedPlaylistState2(String playbackStateName)
	{
		super(playbackStateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
		persistPlayerChanges = false;
		
	}
	
	protected PlaylistInfo getPlaylist()
	{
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
	
	public void setPlaylistName(String plName) {
		this.plName = plName;
	}
	
}
