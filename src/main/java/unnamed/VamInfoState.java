/*
 * Plays the playlist named by the vamInfoPieceName setting in the current language and is valid
 * only while that name resolves. Exit clears the setting before the inherited exit runs, so each
 * info view needs the name set again.
 */
package unnamed;

public class VamInfoState extends AbstractPlaybackState {
	public VamInfoState(String playbackStateName)
	{
		super(playbackStateName);
		this.persistPlayerChanges = false;
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;

	}

	public boolean isValid()
	{
		if(getPlaylist() != null)
			return true;
		else
			return false;
	}
	
	public void onExit() {
		PlaybackStateMachine.getInstance().putSetting("vamInfoPieceName", null);
		super.onExit();
	}
	protected PlaylistInfo getPlaylist()
	{
		return MenuUtility.findUgForCurrentLang((String)PlaybackStateMachine.getInstance().getSetting("vamInfoPieceName"));
	}
}
