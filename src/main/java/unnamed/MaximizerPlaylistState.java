/*
 * Chooses the maximizer playlist by ProjectConfig.maximizerPLName. While
 * NamedPlaylistState.lookFor71 is set, that name plus "_71" is tried first.
 */
package unnamed;

public class MaximizerPlaylistState extends NamedPlaylistState2 {
	public MaximizerPlaylistState(String playbackStateName)
	{
		super(playbackStateName);
	}
	
	protected PlaylistInfo getPlaylist()
	{
		if(NamedPlaylistState.lookFor71)
		{
			PlaylistInfo playlist71 = PlaylistFinder.getInstance().findPlaylist(ProjectConfig.maximizerPLName + "_71");
			// A null lookup falls through to the plain name.
			if(playlist71 != null)
				return playlist71;
		}
		return PlaylistFinder.getInstance().findPlaylist(ProjectConfig.maximizerPLName);
	}
	
}
