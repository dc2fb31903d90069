/*
 * Plays the playlist whose name was given to setPlaylistName, looking it up again on each call,
 * and is valid only while that lookup succeeds. Entry resets the start mark and clears the static
 * plComplete flag. The end of media sets the flag before the inherited end handling runs, so other
 * code can tell whether the playlist finished.
 */
package unnamed;

public class NamedPlaylistCompleteState extends VamState {
	String plName = "";
	public static boolean plComplete = false;
	public NamedPlaylistCompleteState(String playbackStateName)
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
	
	public void setPlaylistName(String plName) {
		this.plName = plName;
	}
	
	protected boolean onEntry()
	{
		startMark = 0;
		plComplete = false;
				
		return true;
	}
	
	public void playlist_onMediaEnd(Object o, Object o2)
	  {
		plComplete = true;
		super.playlist_onMediaEnd(o,o2);
	  }
}
