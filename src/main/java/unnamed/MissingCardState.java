/*
 * Plays a missing-card notice. Its playlist is found by a menu-language asset code and the static
 * Language, Region and audio tags, and the state is valid only when such a playlist exists.
 */
package unnamed;

import java.util.ArrayList;

public class MissingCardState extends AbstractPlaybackState
{
	/**
	 * Shared by all instances; resetTags empties all four.
	 */
	public static String Language = "";
	public static String Region = "";
	public static String audioCodec = "";
	public static String audioSuffix = "";
	
	static int sequenceIndex = -1;
	public static int getSequenceIndex() {
		return sequenceIndex;
	}

	public static void setSequenceIndex(int sequenceIndex) {
		MissingCardState.sequenceIndex = sequenceIndex;
	}
	private static ArrayList playlistSequence;

	public MissingCardState (String stateName)
	{
		super (stateName);
		
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
	}
	
	public boolean isValid() 
	{
		if (getPlaylist () != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	
	protected PlaylistInfo getPlaylist() 
	{
	
		// Three lookups run, most specific first: Language plus audioCodec, then Language plus
		// audioSuffix, then Language alone. For example, "Missing_M_eng" becomes
		// "Missing_M_eng_EXT" when the card is feature-specific and the version is FEATURE_2.
		String assetCode = "Missing_M";
		assetCode = assetCode+ProjectConfig.currentMenuLanguage;

		if(ProjectConfig.MissingCardIsFeatureSpecific && MenuUtility.getCurrentVersion().equals(ProjectConfig.FEATURE_2))
		{
			assetCode = assetCode + "_EXT";
		}
		
		PlaylistInfo playlist = MenuUtility.findUgForLang (assetCode,String.valueOf(Language)+audioCodec,Region);
		
		if (playlist != null)
		{
			return playlist;
		}
		
        playlist = MenuUtility.findUgForLang (assetCode,String.valueOf(Language) + audioSuffix ,Region);
		
		if (playlist != null)
		{
			return playlist;
		}
		
	
		playlist = MenuUtility.findUgForLang(assetCode, Language,Region);	
		return playlist;
	}
	
	public static void resetTags()
	{
		MissingCardState.Language = "";
		MissingCardState.Region = "";
		MissingCardState.audioSuffix = "";
		MissingCardState.audioCodec = "";
	}

	
	public void resetState () 
	{
		
	}

	
	/**
	 * Resets the platform only on 3D-capable projects, swallowing any failure, and returns true
	 * without calling the superclass entry.
	 */
	protected boolean onEntry () 
	{
		if(ProjectConfig.CAN_PLAY_3D)
		{
			try
			{
				DefaultPlatform.getInstance().reset();
				
			}
			catch (Throwable e)
			{
			}
		}
		
		return true;
	}
	
	public static ArrayList getPlaylistSequence() {
		return playlistSequence;
	}

}
