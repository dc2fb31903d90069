/*
 * Plays a dub card for the current VAM piece, chosen to match the language and region of the audio
 * stream now playing. While it plays, subtitles switch to the card's first subtitle stream.
 * isValid resolves the card and caches it in a field that getPlaylist only returns, so isValid
 * must run before the playlist is needed. Entry saves the SDLG, subFlag and subSetting settings in
 * static fields and exit writes them back; the state then returns to previousState.
 */
package unnamed;

public class VamDubState extends SubtitleSelectionState {

	PlaylistInfo playlist;
	public static String oldSubs = null;
	public static boolean oldFlag = false;
	public static String oldSubsSettings = null;
	
	public VamDubState(String playbackStateName)
	{
		super(playbackStateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;

	}
	
	protected boolean onEntry()
	{
		if(ProjectConfig.CAN_PLAY_3D == true)
		{
			// On 3D-capable players the platform is reset first, and any error from the reset is
			// swallowed so that entry continues.
			try{DefaultPlatform.getInstance().reset();} catch(Throwable e) {}
		}
		
		// Saved before being overwritten below so that onExit can restore them; the flag is true
		// only when the setting is exactly the string true.
		oldSubs = (String)PlaybackStateMachine.getInstance().getSetting("SDLG");
		oldFlag = "true".equals(PlaybackStateMachine.getInstance().getSetting("subFlag")) ? true : false;
		oldSubsSettings =  (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
		
		/* use the dub card's first subtitle stream */

		
		PlaylistInfo pl = getPlaylist();

		// Both values come from the card's first subtitle stream. If the card is missing or has no
		// streams they stay null, and the current subtitle settings are left unchanged.
		String langSubSetting = null;
		String langISOCode = null;
		if(pl != null) {
			SubtitleStream[] subs = pl.getSubtitleStreams();
			if ((subs != null) && (subs.length > 0)) {
				langSubSetting =  subs[0].subtitleStreamSetting;
				langISOCode = subs[0].language;
			}
		}
		if (langSubSetting != null && langISOCode != null) {
			
			PlaybackStateMachine.getInstance().putSetting("SDLG", langISOCode);
			PlaybackStateMachine.getInstance().putSetting("subSetting", langSubSetting);
			PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
		}
		return true;
	}
	

	/**
	 * Restores the values saved on entry. SDLG and subSetting are written back only when they were
	 * non-null, while subFlag is always rewritten. The two saved strings are cleared afterwards,
	 * but oldFlag keeps its value.
	 */
	protected void onExit() {		
		if(oldSubs != null) {
			PlaybackStateMachine.getInstance().putSetting("SDLG", oldSubs);
		}
		PlaybackStateMachine.getInstance().putSetting("subFlag", oldFlag ? "true" : "false");
		if(oldSubsSettings != null) {
			PlaybackStateMachine.getInstance().putSetting("subSetting",oldSubsSettings);
		}
		oldSubs = null;
		oldSubsSettings = null;
	}

	protected PlaylistInfo getValidPlaylist()
	{
		// Cleared first so that a failed lookup makes getPlaylist return null rather than an
		// earlier card.
		playlist = null;
		PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();
		PlaylistInfo currentPlaylist = MenuUtility.findUgForCurrentLang((String)PlaybackStateMachine.getInstance().getSetting("vamPieceName"));
		// The current audio stream number is looked up in the main piece playlist to get its
		// language and region. These then select Dub_ plus the piece name; for example, piece Foo
		// with audio language A and region R looks for Dub_Foo in A and R.
		if( state != null && currentPlaylist != null && state.getCurrentAudioStreamObject() != null) {
			
			short currentAudioStream = state.getCurrentAudioStreamObject().number;
			String audioLanguage = getAudLang(currentPlaylist, currentAudioStream);
			String audioRegion = getAudRegion(currentPlaylist, currentAudioStream);

			String vamPieceName = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
			playlist = MenuUtility.findUgForLang("Dub_"+vamPieceName, audioLanguage, audioRegion);
			return playlist;
		}

		return playlist;
	}
	
	protected PlaylistInfo getPlaylist()
	{
		return playlist;
	}
	
	/**
	 * Refreshes the cached card as a side effect, which getPlaylist depends on.
	 */
	public boolean isValid()
	{
		getValidPlaylist();
		if(playlist == null)
			return false;
		else
			return true;
		
	}
	
	public String getPreferredNextState()
	{
		return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
	}
}
