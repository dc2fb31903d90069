/*
 * Plays the pre-feature warning cards and then the title card matching the main feature's current
 * audio language. The name list and sequenceIndex are both static, so every instance and the
 * static accessors share one position. onExit advances that position, and resetState rewinds it to
 * 0 without clearing the list. isValid or getPlaylist must build the list before onEntry reads its
 * size. UHD and BD discs use separate builders that keep the warning flags differently.
 */
package unnamed;

import java.util.ArrayList;

public class TitleCardState extends SubtitleSelectionState
{
	static int sequenceIndex = -1;

	public static int getSequenceIndex() {
		return sequenceIndex;
	}

	public static void setSequenceIndex(int sequenceIndex) {
		TitleCardState.sequenceIndex = sequenceIndex;
	}

	public TitleCardState(String stateName)
	{
		super(stateName);
		// On a VAM disc requiredTitle keeps the parent's value; both 3D branches set the same
		// title.
		if (!ProjectConfig.IS_VAM_DISC) {
			if (ProjectConfig.CAN_PLAY_3D
                    && ClipTitles.MAIN_FEATURE_CLIP
                    .equals(ProjectConfig.FEATURE_NAME_3D)) {
                requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
            } else {
                requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
            }
		}
	}

	public boolean isValid()
	{
		// On BD discs the state is invalid once WARNING_PRE_FEAT_PLAYED is set. A first non-VAM
		// build sets that flag, so on such discs only the call that builds the list can return
		// true.
		if (!ProjectConfig.IS_UHD){
			ProjectConfig.currentMenuLanguage.substring(1);
			if(ProjectConfig.WARNING_PRE_FEAT_PLAYED)
				return false;
		}
		if (playlistSequence == null)
		{
			buildSequence();
		}
		return playlistSequence.size() > 0  && sequenceIndex < playlistSequence.size();
	}

	protected PlaylistInfo getPlaylist()
	{
		if (playlistSequence == null)
		{
			buildSequence();
		}

        if (sequenceIndex >= playlistSequence.size()) {
            return null;
        }

        return MenuUtility.findUgForCurrentLang((String)playlistSequence.get(sequenceIndex));
		
	}

	static private ArrayList playlistSequence;

	/**
	 * Tries Title_ plus the language, then with an underscore and the region appended, e.g.
	 * Title_eng then Title_eng_DM.
	 */
	protected PlaylistInfo getTitleCardForLanguage(String language, String region)
	{
		PlaylistInfo pl = MenuUtility.findUgForCurrentLang("Title_" + language);
        if (pl == null && region != null)
        {
            pl = MenuUtility.findUgForCurrentLang("Title_" + language + "_" + region);
        }

        return pl;
	}

    private void buildBDSequence()
    {
    	String myUg = ProjectConfig.currentMenuLanguage;
        String region = "DM";
        String subLang = "eng";
        if (myUg.equals("_nai")) {
            myUg = "_eng";

        }
    	

        // VAM discs get only warning cards and no title card: FBI_IPR_eng for project type 1 with
        // an English menu before the warning has played, and German_FSK for a menu containing deu.
        if (ProjectConfig.IS_VAM_DISC){
        	playlistSequence = new ArrayList();
        	
            if ((MenuUtility.projectType == 1) && (myUg.indexOf("eng") > -1) && (!ProjectConfig.WARNING_PRE_FEAT_PLAYED))
            {
                    addPLtoSequence(MenuUtility.findUgForCurrentLang("FBI_IPR_eng"));
            }
            if(myUg.indexOf("deu") > -1)
            {
                    addPLtoSequence(MenuUtility.findUgForCurrentLang("German_FSK"));
            }
        } else	{
        
        	// Language and region come from the main feature's current audio stream, defaulting to
        	// eng and DM when there is none.
        	MediaStream mediaStream = PlaybackState2.getCurrentAudioStream((FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE"));
	        if(mediaStream != null)
		{
	                region = mediaStream.streamLanguageRegion;
			subLang = mediaStream.language;
        	}

		playlistSequence = new ArrayList();

        	// Once this flag is set, later builds skip the warning cards; it is set even if
        	// neither card was found.
        	if(!ProjectConfig.WARNING_PRE_FEAT_PLAYED)
        	{
                if ((MenuUtility.projectType == 1) && (myUg.indexOf("eng") > -1) && (!ProjectConfig.WARNING_PRE_FEAT_PLAYED))
                {
                        addPLtoSequence(MenuUtility.findUgForCurrentLang("FBI_eng"));
                }
                if (myUg.indexOf("deu") > -1) {
                    addPLtoSequence(MenuUtility
                            .findUgForCurrentLang("German_FSK"));
                }
                ProjectConfig.WARNING_PRE_FEAT_PLAYED = true;
		}
	
		// The two getLangCode variants are tried only when the direct lookup fails in region DM,
		// and one is added only if exactly one exists.
		if (!addPLtoSequence(getTitleCardForLanguage(subLang, region)) && region.equals("DM"))
		{
                	PlaylistInfo pl = getTitleCardForLanguage(subLang, MenuUtility.getLangCode(subLang, true));
	                PlaylistInfo pl2 = getTitleCardForLanguage(subLang, MenuUtility.getLangCode(subLang, false));
        	        if (pl == null && pl2 != null)
                	{
	                        addPLtoSequence(pl2);
        	        }
                	else if (pl2 == null && pl != null)
	                {
        	                addPLtoSequence(pl);
                	}
		}
        }
		
		// Only a negative index is raised to 0, so a rebuild keeps the current position.
		if (sequenceIndex < 0)
		{
			sequenceIndex = 0;
		}
	}

    /**
     * Same steps as the non-VAM BD build, except that the FBI card has its own FBI_PLAYED flag and
     * the German card is gated by WARNING_PRE_FEAT_PLAYED. Each flag is set only when its card's
     * condition holds.
     */
    private void buildUHDSequence()
    {
    	String region = "DM";
        String subLang = "eng";

    	String myUg = ProjectConfig.currentMenuLanguage;
        if (myUg.equals("_nai")) {
            myUg = "_eng";
        }

        MediaStream mediaStream = PlaybackState2.getCurrentAudioStream((FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE"));
        if(mediaStream != null)
        {
                region = mediaStream.streamLanguageRegion;
	        subLang = mediaStream.language;
        }

	playlistSequence = new ArrayList();
        if((myUg.indexOf("eng") > -1) && (MenuUtility.getProjectType() == 1) && (!ProjectConfig.FBI_PLAYED))
        {
               	addPLtoSequence(MenuUtility.findUgForCurrentLang("FBI_eng"));
                ProjectConfig.FBI_PLAYED = true;
        }
        if((myUg.indexOf("deu") > -1) && (!ProjectConfig.WARNING_PRE_FEAT_PLAYED))
        {
                addPLtoSequence(MenuUtility.findUgForCurrentLang("German_FSK"));
                ProjectConfig.WARNING_PRE_FEAT_PLAYED = true;
        }

	if (!addPLtoSequence(getTitleCardForLanguage(subLang, region)) && region.equals("DM"))
	{
                PlaylistInfo pl = getTitleCardForLanguage(subLang, MenuUtility.getLangCode(subLang, true));
                PlaylistInfo pl2 = getTitleCardForLanguage(subLang, MenuUtility.getLangCode(subLang, false));
                if (pl == null && pl2 != null)
                {
                        addPLtoSequence(pl2);
                }
                else if (pl2 == null && pl != null)
                {
                        addPLtoSequence(pl);
                }
	}

	

        if (sequenceIndex < 0)
	{
		sequenceIndex = 0;
	}
    }
	protected void buildSequence() {
		if (ProjectConfig.IS_UHD) {
			buildUHDSequence();
		} else {
			buildBDSequence();
		}
	}

	private boolean addPLtoSequence(PlaylistInfo pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}

	protected void onExit()
	{
		
		sequenceIndex++;
	}

	public void resetState()
	{
		sequenceIndex = 0;
	}
	
	/**
	 * Refuses entry once the index is past the end; otherwise 3D-capable players reset the
	 * platform first, ignoring any error.
	 */
	protected boolean onEntry()
	{
		if (sequenceIndex >= playlistSequence.size())
		{
			return false;
		}
		
		if (ProjectConfig.CAN_PLAY_3D)
        {
            try {
                DefaultPlatform.getInstance().reset();
            } catch (Throwable t) {}
        }
		

		return true;
	}

	public static ArrayList getPlaylistSequence() 
	{
		return playlistSequence;
	}
 
 
}
