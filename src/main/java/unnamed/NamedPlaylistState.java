/*
 * Looks up the playlist named by plName, trying plName + "_71" first while lookFor71 is set.
 */
package unnamed;

public class NamedPlaylistState extends NamedPlaylistState2 {
	/**
	 * Both fields are static and shared by every instance; MaximizerPlaylistState reads lookFor71
	 * too.
	 */
	public static String plName = "";
	public static boolean lookFor71 = false;
	public NamedPlaylistState(String playbackStateName)
	{
		super(playbackStateName);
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
	
}
