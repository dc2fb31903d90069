/*
 * Region-code error state: getPlaylist looks up the "Error Region Code" playlist and logs when it
 * is missing, and isValid always returns false.
 */
package unnamed;

public class RegionErrorState extends SubtitleSelectionState {

	public RegionErrorState(String _stateName) {
		super(_stateName);
	}

	protected PlaylistInfo getPlaylist() {

		PlaylistInfo pi = MenuUtility.findUgForCurrentLang("Error Region Code");
		if(pi==null) {
			Logger.logLevel("check Region playlist is NOT null " , 50);
		}
		return pi;
	}

	public boolean isValid() {
		return false;
	}
}
