/*
 * Plays a sequence of audio commentary playlists, built lazily by buildSequence on the first
 * getPlaylist or isValid call, with sequenceIndex pointing at the current name. onEntry refuses an
 * empty or exhausted sequence, onExit advances the index, and an interrupted exit drops the
 * sequence so it is rebuilt later. getPreferredNextState stays in this state while a completed
 * entry still has a later name, and otherwise returns the stored "previousState".
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioCommentarySequenceState extends PlaybackState2
{
	/**
	 * -1 means no sequence is built; buildSequence sets it to 0.
	 */
	int sequenceIndex = -1;

	private ArrayList playlistSequence;

	public AudioCommentarySequenceState(String stateName)
	{
		super(stateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
	}

	protected PlaylistInfo getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}
		// Once onExit has moved past the last name, this gives null.
		if (sequenceIndex < 0 || sequenceIndex >= playlistSequence.size())
		{
			return null;
		}
		return MenuUtility.findUgForCurrentLang((String)playlistSequence.get(sequenceIndex));
	}

	public void setSubtitle(HashMap hm) {
	}

	public boolean isValid()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}
		// An empty sequence fails here (0 < 0) and is reset, so the next check builds it again.
		boolean valid = sequenceIndex < playlistSequence.size();
		if (!valid) {
			resetState();
		}
		return valid;
	}

	// the commentary warnings are picked by the subtitle language (the menu language when subtitles are off)
	protected void buildSequence()
	{
		playlistSequence = new ArrayList();
		// The first character of the menu language is dropped to form the language key.
		String myUg = ProjectConfig.currentMenuLanguage.substring(1);
		String region = ProjectConfig.currentMenuRegion;
		if (PlaybackStateMachine.getInstance().getSubtitleFlag() && PlaybackStateMachine.getInstance().getSubtitleLanguage() != null)
		{
			myUg = PlaybackStateMachine.getInstance().getSubtitleLanguage();
			region = (String)PlaybackStateMachine.getInstance().getSetting("SREG");
		}
		// A null or "CAN" region is looked up as "TM".
		if (region == null || region.equals("CAN")) {
			region = "TM";
		}
		String prefix = ProjectConfig.StudioType == 2 ? "ML_Audio_Comm_" : "Audio_Comm_";
		// The language-and-region playlist is tried first. Only if it is missing and the region is
		// "DM" are the two getLangCode variants tried, and one is added only when exactly one of
		// them exists.
		if (!addPLtoSequence(MenuUtility.findUgWithSuffix(prefix, myUg, region))
				&& region.equals("DM")) {
			PlaylistInfo playlist = MenuUtility.findUgWithSuffix(prefix, myUg, MenuUtility.getLangCode(myUg, true));
			PlaylistInfo playlist1 = MenuUtility.findUgWithSuffix(prefix, myUg, MenuUtility.getLangCode(myUg, false));
			if (playlist == null && playlist1 != null) {
				addPLtoSequence(playlist1);
			} else if (playlist1 == null && playlist != null) {
				addPLtoSequence(playlist);
			}
		}
		sequenceIndex = 0;
	}

	private boolean addPLtoSequence(PlaylistInfo pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}

	/**
	 * Each commentary starts from media time 0.
	 */
	protected boolean onEntry() {
		if (playlistSequence == null || sequenceIndex >= playlistSequence.size())
		{
			return false;
		}
		PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
		return true;
	}

	/**
	 * A completed playlist moves on to the next name, while an interrupted one discards the whole
	 * sequence.
	 */
	protected void onExit() {
		sequenceIndex++;
		if (!isCompleted) {
			resetState();
		}
	}

	public void resetState()
	{
		sequenceIndex = -1;
		playlistSequence = null;
	}

	public String getPreferredNextState()
	{
		if (isCompleted && playlistSequence != null && sequenceIndex + 1 < playlistSequence.size())
		{
			return stateName;
		}
		return (String)PlaybackStateMachine.getInstance().getSetting("previousState");
	}
}
