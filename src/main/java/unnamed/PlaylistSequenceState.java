package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @todo check for end of sequence during next state and go back to main feature if needed if the episode is over.
 * @todo add per state title when it's needed
 * for now just do onexit or something
 */
public class PlaylistSequenceState extends SubtitleSelectionState{
	/**
	 * This is -1 until a sequence is built, 0 right after building, and moves up by one on each
	 * exit.
	 */
	int sequenceIndex = -1;

	/**
	 * This field is static, so all instances share one sequence and resetState on any of them
	 * clears it for all.
	 */
	private static ArrayList playlistSequence = null;

	public PlaylistSequenceState(String name){
		super(name);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
	}
	
	protected PlaylistInfo getPlaylist(){
		if(playlistSequence == null){
			buildSequence();
		}
		// Returns null once the index has passed the last entry or the sequence is empty.
		if(sequenceIndex < playlistSequence.size() && playlistSequence.size() != 0){
			return MenuUtility.findUgForCurrentLang((String)playlistSequence.get(sequenceIndex));
		}else{
			return null;
		}
	}
	
	public void setSubtitle(HashMap settings){}
	
	public boolean isValid(){
		if (playlistSequence == null)
		{
			buildSequence();
		}
		// Reaching the end resets the state, so the next check rebuilds the sequence.
		boolean inSequence = (sequenceIndex < playlistSequence.size() );
		if(!inSequence){
			resetState();
		}
		return inSequence;
	}
	
	/**
	 * Looks up the dub card playlist for the given language and region
	 * @param language
	 * @param region
	 * @param version
	 * @return the dub card playlist, or null if none exists
	 */
	protected PlaylistInfo getDubCardForLanguage(String language, String region, String version)
	{
		return getDubCardForLanguage(language, region, version, "");
	}
	
	protected PlaylistInfo getDubCardForLanguage(String language, String region, String version, String langext){
		PlaylistInfo result = null;
		// Template 3 looks up names in this order: "Dub_<lang>[_<region>]_<episode>", then
		// "Dub_<lang>", then "Dub_<lang>_<region>". For "fra", "CAN" and episode "E1" the first
		// lookup is "Dub_fra_CAN_E1". A null or "DM" region leaves the region out of the first
		// name.
		if (ProjectConfig.TEMPLATE_TYPE == 3) {
			EpisodeInfo info = PlaylistRegistry.getInstance().getMainTitle(
					RegisterAccess2.getReg808());
			String episode = info.getName();
		
			String postfix = "Dub_" + language;
			String lookup = null;
		
			if (region == null || region.equals("DM")) {
				lookup = "Dub_" + language + "_" + episode;
			} else {
				lookup = "Dub_" + language + "_" + region + "_" + episode;
			}
			result = MenuUtility.findUgForCurrentLang(lookup);
			if(null == result){
				//retry for no region case
				lookup = "Dub_" + language;
				result = MenuUtility.findUgForCurrentLang(lookup);
				
				//retry for foreign as a fallback if present
				if(null == result && region != null ){
					//try foreign all chapter lookup
					lookup = "Dub_" + language + "_" + region;
					result = MenuUtility.findUgForCurrentLang(lookup);						
				}
			}
		} else {
			boolean isNonDialectLanguage = false; 
			// Languages in the comma-separated config list get the extension appended, as
			// "Dub_<lang>_<langext>".
			if(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO){
				String[] nondialectlist = Utils.tokenize(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO_LANG,
				",");
				for(int i=0;i<nondialectlist.length;i++){
					if(nondialectlist[i].equals(language)){
						isNonDialectLanguage=true;
					}
				}
			}
			String postfix = "";
			String lookup = null;
			
			if (isNonDialectLanguage == true) {
				lookup = "Dub_" + language + "_" + langext;
			} else {
				lookup = "Dub_" + language;
			}
			System.out.println(">!>!>!>!>>!>! Dub Type = "+lookup);
			result = MenuUtility.findUgForCurrentLang(lookup);
			if(null == result && region != null ){
				//retry with the region appended
				lookup = "Dub_" + language + "_" + region;
				result = MenuUtility.findUgForCurrentLang(lookup);						
			}
		}
		
		return result;
	}
	
	protected void buildSequence(){

		// A missing current audio stream leaves the sequence empty and sequenceIndex unchanged.
		playlistSequence = new ArrayList();

		FeaturePlaybackState fstate = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
		MediaStream str;

		str = PlaybackState2.getCurrentAudioStream(fstate);
        if(str == null) return;			//guard

		String streamLanguage = str.language;
		
		String mainStreamRegion = (String) str.streamLanguageRegion;
		String currentMenuLanguage = ProjectConfig.currentMenuLanguage;
		String currentMenuRegion = ProjectConfig.currentMenuRegion;

		String version = MenuUtility.getCurrentVersion();
		
		String langext = "";
		int content = 0;
		
		if(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO)
		{
			langext = PlaybackStateMachine.getInstance().getAudioCodec();
		}
		
		// Counts the Chinese dialect streams present; content equal to 1 means only one of "TM"
		// and "SM" exists.
		if(fstate.hasAudioStreamWithRegion("zho", "TM"))
		{
			content++;
		}
		if(fstate.hasAudioStreamWithRegion("zho", "SM"))
		{
			content++;
		}
		
// When the feature has a single Chinese dialect and the menu is Chinese in another region, not
// "CAN", the menu region's card is used. Otherwise the stream's own region is used.
if(streamLanguage.equals("zho") && (mainStreamRegion.equals("SM") || mainStreamRegion.equals("TM")) && content == 1)
	{
			// only one Chinese dialect is present
			if(currentMenuRegion.equals(mainStreamRegion)==false && currentMenuLanguage.equals("_zho") && currentMenuRegion.equals("CAN") == false)
				{			
				// Global Audio dub instead of regional audio dub if available
				addPLtoSequence(getDubCardForLanguage(streamLanguage, currentMenuRegion, version));
				}

				// Looking for Regional Audio. 
				else{

					addPLtoSequence(getDubCardForLanguage(streamLanguage, mainStreamRegion, version));
					}
			}
		else
		{
			if(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO){
				addPLtoSequence(getDubCardForLanguage(streamLanguage, currentMenuRegion, version, langext));	
			} else{
				if (!addPLtoSequence(getDubCardForLanguage(streamLanguage, mainStreamRegion, version)))
					{
						// Not able to find a translation. Try computing the Menu Language and Region
						if(mainStreamRegion.equals("DM"))
						{
		 					// Both language code forms are tried, and a card is added only if
		 					// exactly one of them exists.
		 					PlaylistInfo playlistInfo1=getDubCardForLanguage(streamLanguage, MenuUtility.getLangCode(streamLanguage, true), version);
							//This API can lookup only existing playlist information so now trying to check if this playlist information is valid or not
		 					PlaylistInfo playlistInfo2=getDubCardForLanguage(streamLanguage, MenuUtility.getLangCode(streamLanguage, false), version);

		 					// play whichever one exists; if both or neither exist nothing is added
		 					if (playlistInfo1==null && playlistInfo2!=null){
								addPLtoSequence(playlistInfo2);

		 					} else if (playlistInfo2==null && playlistInfo1!=null) {
							addPLtoSequence(playlistInfo1);
		 					}
						}
					}				
			}

		}
		sequenceIndex = 0;
	}

	private boolean addPLtoSequence(PlaylistInfo inpl){
		if(inpl != null){
			// Only names are stored; getPlaylist looks each one up again.
			playlistSequence.add(inpl.getName());
			return true;
		}
		return false;
	}

	protected void onExit(){
		// Playback that stops before completion discards the rest of the sequence.
		sequenceIndex++;
		if(!isCompleted){
			//discard sequence
			resetState();
		}
	}
	public void resetState(){
		sequenceIndex = -1;
		playlistSequence = null;
	}

	/**
	 * verify valid and go to next playlist or exit state
	 */
	protected boolean onEntry(){
		boolean goodToGo = false;
		// The media time and register 518 are zeroed so each dub card starts from the beginning.
		if(playlistSequence != null && sequenceIndex < playlistSequence.size()){			
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0L));

			RegisterAccess2.setLong518(0);  
			goodToGo = true;
		}
		return goodToGo;
	}
	
	public static ArrayList getPlaylistSequence(){
		return playlistSequence;
	}

	/**
	 * 2*SECOND is 2,000,000,000 in the same units as startTime and getLength().
	 */
	private final static long SECOND = 1000000000l;
	/**
	* Called external to unnamed to start the state machine
	*/
	public void start(){
		stateStarted = true;
		stateMediaStarted = false;
		stateMediaPresented = false;

		if(onEntry() && getPlaylist() != null){
			getPlaylist();
				
				subtitleFlagSet = PlaybackStateMachine.getInstance().getSubtitleFlag();
				PlaybackStateMachine.getInstance().applyCurrentSettings();
				PlaylistInfo info = getPlaylist();
				isCompleted = false;
				mediaTime = 0L;
				
				PresentationManager.getInstance().dispatchEvent(stateName, "onStateStart");

				listener.attach(this);
				Logger.log("PlaybackState.start: "+info.getPlaylist().name);
				if(startMark > 0){
					MoviePlayer.getInstance().startPlaylistAtMark(info, startMark);
				}else{
					if(startTime > 0){
						//if startTime is within two seconds of the end, start two seconds before the end
						long gurd = getLength() - 2*SECOND;
						if(startTime > gurd){
							startTime = gurd;
							if(startTime < 0)
								startTime = 0;
						}
						
						MoviePlayer.getInstance().startPlaylistAtTime(info, startTime);
					}else{
						MoviePlayer.getInstance().startPlaylist(info);
					}
				}
		}
		else{
			// With nothing to play, the machine either moves on or exits this state.
			if(autoMoveToNextState){
				PlaybackStateMachine.getInstance().moveToNextState();
			}else{
				exitState();
			}
		}
	}

	/**
	 * Switches between the next story by checking movie 806 / 808
	 */
	public String getPreferredNextState(){
		String next = null;
		// Template 3 always returns the next-episode result, which can be null.
		if (ProjectConfig.TEMPLATE_TYPE == 3) {
			next = prepareNextEpisode(true);
			return next;
		} else {
			return super.getPreferredNextState();
		}
	}
	
	/**
	 * This method will query the PlaylistRegister / containing class to set the episode to be played
	 * in the next state
	 * @param goToFeature true if you want the getPreferredNextState of the Main Feature
	 */
	public String prepareNextEpisode(boolean goToFeature){
		if(RegisterAccess2.isReg806()){
			int current = RegisterAccess2.getReg808();
			int next = current + 1;
			EpisodeInfo info = PlaylistRegistry.getInstance().getMainTitle(next);
			// Only an episode after the first that exists on the current disc is prepared. Its
			// name is stored before returning.
			if (info != null && next > 1 && info.isCurrentDisc()) {
				PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, info.getName());
				if(goToFeature){
					return "MAIN_FEATURE";
				}else{
					return null;
				}
			}
		}
		return null;
	}
}
