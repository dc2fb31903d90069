/*
 * Plays the disclaimer for the current VAM piece, built from vamDisclaimer_ plus the vamPieceName
 * setting. It tries a variant with the current menu language appended first, then the plain name,
 * and is valid only if one of them resolves. Afterwards it goes to GALLERY when the static
 * ReturnToGallery flag is true, otherwise to the previousState setting.
 */
package unnamed;

public class VamDisclaimerState2 extends SubtitleSelectionState {
	public static boolean ReturnToGallery = false;
	public VamDisclaimerState2(String playbackStateName)
	{
		super(playbackStateName);
	}
	
	protected PlaylistInfo getPlaylist()
	{
		
		String vamPieceName = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
		
		
		PlaylistInfo pl;
		// For example, piece Foo with language suffix L tries vamDisclaimer_FooL first and falls
		// back to vamDisclaimer_Foo.
		if((pl = MenuUtility.findUgForCurrentLang("vamDisclaimer_"+ vamPieceName + ProjectConfig.currentMenuLanguage)) != null)
			return pl;
		else
			return MenuUtility.findUgForCurrentLang("vamDisclaimer_"+ vamPieceName);
	}
	
	public boolean isValid()
	{
		if(getPlaylist() != null)
			return true;
		else
			return false;
	}
	
	public String getPreferredNextState()
	{
		if(ReturnToGallery == true)
			return "GALLERY";
		else
			return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
	}
	
	
}
