/*
 * Runs a single shared state machine over playback states and holds the settings map that those
 * states and TrackSettingsHelper read and write. States are added to an ordered list and a name
 * index, and directed transitions form an adjacency list that decides where moveToNextState and
 * switchToLinkedState may go. start() must run first to set the current state, since most
 * switching and settings calls go through it. Starting a state may be deferred until the player
 * reaches the state's required title, and onTitleChanged completes that start. The audio and
 * subtitle methods hand the shared map to TrackSettingsHelper or to the current state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;

public class PlaybackStateMachine {
	private static PlaybackStateMachine instance;
	
	/**
	 * The running state; stays null until start() finds a valid state, and every method that
	 * switches or saves settings needs it set.
	 */
	private PlaybackState2 currentState;
	
	private HashMap transitions = new HashMap(); // adjacency list for the state machine ( lists in the form: PlaybackState -> LinkedList[PlaybackState] )
	/**
	 * Ordered list used only by start(); states known only through addTransition are in the name
	 * index but never picked by start().
	 */
	private LinkedList states = null;
	/**
	 * Name-to-state index used by every lookup by name, including the preferred next state and
	 * "MAIN_FEATURE".
	 */
	private HashMap statesByName;
	/**
	 * A state whose start waits for the player to reach its required title; onTitleChanged starts
	 * it and sets this back to null.
	 */
	private PlaybackState2 pendingState;
	
	/**
	 * Holds no settings of its own; the current settings map is passed on each call, so
	 * setSettings also takes effect for it.
	 */
	private TrackSettingsHelper trackHelper;
	/**
	 * Application wide settings store shared by all states.
	 */
	private HashMap settings = new HashMap();
	
	private PlaybackStateMachine() {
		states = new LinkedList();
		statesByName = new HashMap();
		trackHelper = new TrackSettingsHelper();
	}
	
	public void setLaunchArgs(String[] args, String[] settings) {
		
	}
	
	public void setTrackHelper(TrackSettingsHelper helper) {
		this.trackHelper = helper;
	}
	
	public void putSetting(String key, Object value) {
		settings.put(key, value);
	}
	
	public Object getSetting(String key) {
		return settings.get(key);
	}
	
	public Object removeSetting(String key) {
		return settings.remove(key);
	}
	
	public void setSettings(HashMap map) {
		this.settings = map;
	}
	
	public HashMap getSettings() {
		return this.settings;
	}
	
	public static PlaybackStateMachine getInstance() {
		if (instance == null)
			instance = new PlaybackStateMachine();
		return instance;
	}
	
	public void addState(PlaybackState2 state) {
		// Duplicate adds are ignored, so the list order is that of the first add; this order
		// decides which valid state start() picks.
		if (!states.contains(state))
			states.add(state);
		
		registerState(state);
	}
	
	private void registerState(PlaybackState2 state) {
		// Maps the state's name to the state so getState, switchToState and the preferred-state
		// lookup can find it.
		if (!statesByName.containsKey(state))
			statesByName.put(state.getStateName(), state);
	}
	
	public PlaybackState2 getState(String name) {
		return (PlaybackState2) statesByName.get(name);
	}
	
	/**
	 * Picks the first state in addState order whose isValid() is true. Example: with A invalid and
	 * B valid, B becomes current and is started. Returns false and leaves currentState null if
	 * none is valid.
	 */
	public boolean start() {
		Iterator i = states.iterator();
		
		while (i.hasNext()) {
			PlaybackState2 state = (PlaybackState2) i.next();
			
			if (state.isValid()) {
				currentState = state;
				
				startState(currentState);
				return true;
			}
		}
		
		return false;
	}
	
	public void addTransition(PlaybackState2 state1, PlaybackState2 state2) {
		LinkedList transitionList = (LinkedList) transitions.get(state1);
		
		if (transitionList == null) {
			transitionList = new LinkedList();
			transitions.put(state1, transitionList);
		}
		
		// The target is appended without a duplicate check, and list order is the fallback
		// priority in moveToNextState.
		transitionList.add(state2);

		registerState(state1);
		registerState(state2);
	}
	
	public void addBidirectionalTransition(PlaybackState2 state1, PlaybackState2 state2) {
		addTransition(state1, state2);
		addTransition(state2, state1);
	}
	
	public boolean moveToNextState() {
		if (currentState == null)
			return false;
		
		// find a valid state to jump to (the first valid transition found is used)
		LinkedList transitionList = (LinkedList) transitions.get(currentState);
		
		if (transitionList == null)
			return false;
		
			// check for a "preferred next state" first
		if (currentState.getPreferredNextState() != null) {
			// The preferred state is found by name and is used only if it is valid and also a
			// direct transition target. Otherwise the list below is scanned.
			PlaybackState2 preferredState = (PlaybackState2) statesByName.get(currentState.getPreferredNextState());
			
			if ((preferredState != null) && (preferredState.isValid()) && (transitionList.contains(preferredState))) {
				switchState(preferredState);
				return true;
			}
		}
		
		// Example: transitions A -> [B, C] with no preferred state, B invalid and C valid, switch
		// to C. If no target is valid, currentState is kept and false is returned.
		Iterator i = transitionList.iterator();
		
		while (i.hasNext()) {
			PlaybackState2 state = (PlaybackState2) i.next();
			
			if (state.isValid()) {
				switchState(state);
				return true;
			}
		}
		
		return false;
	}
	public void stopCurrentState() {
		if (currentState !=null) {
			currentState.stop();;
		}
		
	}
	/**
	 * currentState must already be set, because the old state first writes its values into
	 * settings through updateState and then exits. Only after that is the player marked
	 * uninitialised and the new state started.
	 */
	private void switchState(PlaybackState2 state) {
		currentState.updateState(this.settings);
		currentState.exitState();
		Logger.log("Starting state: "+state.getStateName());
		MoviePlayer.getInstance().setIsInitialized(false);
		currentState = state;
		startState(currentState);
	}
	
	public void startState(PlaybackState2 state) {
		// A required title of -1 means the state can start in any title. If multi-title use is on
		// and the player is in another title, the state is parked as pending and starts later in
		// onTitleChanged. currentState already points to it in the meantime.
		if(AppConfig.USE_MULTI_TITLES && state.getRequiredTitle() != -1
		    && (state.getRequiredTitle() != TitleJumper.getInstance().getTitleNumber())){
		    Logger.log("Jumping to requested state title");
			pendingState = state;
			pendingState.jumpToRequiredState();
		} else{
		    Logger.log("Starting state without jump");
			state.start();
		}
		
	}
	public void onTitleChanged() {
		Logger.log("Notify title change received in state machine");
		Logger.log("pending state:" +pendingState);
		Logger.log("current title number:" +TitleJumper.getInstance().getTitleNumber());
		if (pendingState != null)
		    Logger.log("pending title number:" +pendingState.getRequiredTitle());
		// A change to any other title leaves the pending state waiting. It is cleared before
		// start(), so a later title notice cannot start it a second time.
		if ((pendingState != null) && (TitleJumper.getInstance().getTitleNumber()) == (pendingState.getRequiredTitle())) {
			PlaybackState2 state = pendingState;
			pendingState = null;
			state.start();
		}
	}
	
	public boolean switchToLinkedState(String stateName) {
		if (currentState == null)
			return false;
		
		LinkedList transitionList = (LinkedList) transitions.get(currentState);
		PlaybackState2 newState = (PlaybackState2) statesByName.get(stateName);
		
		// Unlike switchToState, the target must be a direct transition of the current state, as
		// well as known and valid.
		if ((transitionList == null) || (newState == null) || (!newState.isValid()) || (!transitionList.contains(newState)))
			return false;
		
		switchState(newState);
		return true;
	}
	
	public boolean switchToState(String stateName) {
		PlaybackState2 newState = (PlaybackState2) statesByName.get(stateName);
		
		if ((newState == null) || (!newState.isValid()))
			return false;
		
		switchState(newState);
		return true;
	}
	
	public void applySubtitle(String language) {
	    trackHelper.applySubtitleSelection(settings, language);
	}
	
	
	public void applyAudio(String language) {
	    trackHelper.applyAudioSelection(settings, language);
	}
	 
	public void restoreAudio() {
	    trackHelper.restoreAudioBackup(settings);
	}
	
	public void clearSubtitleBackup() {
	    trackHelper.clearSubtitleBackup(settings);
	}
	
	public SubtitleStream findSubtitleStream(ArrayList streams) {
	    return findSubtitleStreamForced(streams, false);
	}
	
	public SubtitleStream findSubtitleStreamForced(ArrayList streams, boolean forceSubsFlag) {
	    return trackHelper.findSubtitleStream(streams, forceSubsFlag, settings);
	}
	
	public String getComType() {
	    return (String)settings.get("COM_TYPE");
	}
	public String getSCommType() {
	    return (String)settings.get("SCOM_TYPE");
	}
	
	public boolean getSubtitleFlag() {
	    // Only the exact string "true" counts; a missing flag reads as false.
	    return "true".equals((String)settings.get("subFlag"));
	}
	
	public PlaybackState2 getCurrentState() {
	    return currentState;
	}
	public String getLanguageRegion(String aLanguage) {
	    return trackHelper.getLanguageRegion(aLanguage);
	    
	}
	/**
	 * Finds the best audio stream from a list of available audio streams
	 */
	public AudioStream findAudioStream(ArrayList streams) {
		return trackHelper.findAudioStream(streams, settings);
	}
	
	public void selectSubtitle(String streamIndex) {
	    // this passes updateState=false so the subtitle selection is not re-initialised
	    updateSubtitle(streamIndex, false);
	}
	

	/**
	 * newState is a state name. If the state persists user changes and its saved subtitle index is
	 * above the playlist's subtitle count, it falls back to the state's default. Example: index 5
	 * with 3 streams is reset, while index 3 is kept.
	 */
	public void updateSubtitle(String newState, boolean updateState) {
	    PlaybackState2 state = (PlaybackState2) statesByName.get(newState);
	        if (state != null) {
	            // if the state has flag set to persist the changes made by the user during the state
	            if (state.persistPlayerChanges) {
	                // get the playlist of the state
	                PlaylistInfo currentPlaylist = state.getPlaylist();
	                // check if it has subtitles in it
	                if ((currentPlaylist != null) && (currentPlaylist.subtitleStreams != null)) {
	                    // check if subtitle index set is bigger than the number of subtitles in the playlist
	                    if (state.subtitleSet > currentPlaylist.subtitleStreams.length) {
	                        // reset to the default subtitle for the given state
	                        state.getDefaultSubtitleNumber();
	                        state.subtitleSet = state.defaultSubtitles;
	                    }
	                }
	            }
	            // if a reset is required, select the right subtitle
	            if (updateState) {
	                // Re-initialisation happens only on request and always comes before
	                // updateSubtitlesSelection, so the selection applied is the one just
	                // initialised.
	                state.initSubtitleSelection(settings);
	            }
	            // set the subtitle to be displayed
	            state.updateSubtitlesSelection(settings);
	        }
	    }
	public void applyAudioSettings(String newState) {
	    PlaybackState2 state = (PlaybackState2) statesByName.get(newState);
	        
	        if (state != null) {
	            state.setAudio(settings);
	        }
	    }
	

	/**
	 * Lets the current state save its audio settings and returns its result.
	 */
	public boolean saveAudioSettings() {
	    
	    // Needs a current state; the map is passed so the state writes into the shared settings.
	    return currentState.saveCurrentAudioSettings(settings);
	}

	/**
	 * Lets the current state save its subtitle settings.
	 */
	public void saveSubtitleSettings() {
	    currentState.saveCurrentSubtitlesSettings(settings);
	}
	
	public void applyCurrentSettings() {
            // Order is audio, subtitle, media time, rate, angle. With no playlist nothing is
            // applied and only a message at level 50 is logged.
            if (currentState.getPlaylist() != null) {
		currentState.setAudio(settings);
                currentState.setSubtitle(settings);
                currentState.setMediaTime(settings);
                currentState.setRate(settings);
                currentState.setAngle(settings);
            }
            else {
                Logger.logLevel("playlist is null", 50);
            }
	}
	
        public void saveSubtitleFlag(){
           currentState.saveSubtitlesFlag(settings);
        }
        /**
         * Applies the stored subtitle settings to the current state.
         */
        public void applySubtitleSettings(){
            currentState.setSubtitle(settings);
        }

	public void clearSettings() {
	    settings.clear();
	}
	
	public void copySettingsTo(Properties props) {
	    Set k = settings.keySet();
	    Iterator i = k.iterator();
	    
	    while (i.hasNext()) {
	        // Every key and value is cast to String. Null values are skipped because Properties, a
	        // Hashtable, rejects null values.
	        String key = (String) i.next();
	        String value = (String) settings.get(key);
	        if (value != null)
	            props.put(key, value);
	    }
	}
	
	public String getAudioLanguage() {
        String audioType = this.getAudioSetting();
		// Two-step lookup: audioSetting names the stream type key, whose value is the language.
		// Example: audioSetting "ADLG" and ADLG "eng" give "eng".
		return (String) settings.get(audioType);
	}
	
	public String getSubtitleLanguage() {
		String subType=(String)settings.get("subType");
		// Same two-step lookup as audio, with subType, such as "SDLG" or "SCOM", naming the key
		// that holds the subtitle language.
		return (String) settings.get(subType);
	}
	
	public String getAudioCodec() {
	    String audioType = this.getAudioSetting();
	    // Codec and region are stored per stream type, for example "ADLG_audioCodec" and
	    // "ADLG_AREG", so each type keeps its own values.
	    return (String) settings.get(audioType + "_" + "audioCodec");
	}
	
	public String getAudioSetting() {
    	return (String) settings.get("audioSetting");
	}
	
	public String getAudioRegion() {
        // get current audio setting key
	    String audioType = getAudioSetting();
 	    return (String) settings.get(audioType + "_" + "AREG");
	}
	
	public void setAudioLanguage(String language) {
		String audioType = getAudioSetting();
	    // The setters write under whichever stream type audioSetting names when they are called,
	    // so audioSetting must be set first.
	    settings.put(audioType, language);
	}
	
	public void setAudioCodec(String audioCodec) {
	    String audioType = getAudioSetting();
	    settings.put(audioType + "_" + "audioCodec", audioCodec);
	}
	
	public void setAudioRegion(String audioRegion) {
	    String audioType = getAudioSetting();
	    settings.put(audioType + "_" + "AREG", audioRegion);
	}

    public void setSetting(String key, String value) {
        settings.put(key, value);
    }
    
	/**
	 * These variants take the stream type directly instead of reading audioSetting.
	 */
	public void setAudioCodecFor(String audioType, String audioCodec) {
	    settings.put(audioType + "_" + "audioCodec", audioCodec);
	}
	
	public void setAudioRegionFor(String audioType, String audioRegion) {
	    settings.put(audioType + "_" + "AREG", audioRegion);
	}
	
	public boolean hasAudioTrack(String languageCode, String languageRegion) {
	    PlaybackState2 mainFeature = getState("MAIN_FEATURE");
	    
	    if (mainFeature != null) {
	        PlaylistInfo mainPlaylist = mainFeature.getPlaylist();
	        
	        if (mainPlaylist != null) {
	            // Only the "MAIN_FEATURE" playlist is searched, from last stream to first.
	            // Example: a stream eng/UK matches a query of eng/DM but not eng/US. Returns false
	            // when that state or its playlist is missing.
	            for (int i = mainPlaylist.audioStreams.length - 1; i >= 0; i--) {
	                MediaStream audio = mainPlaylist.audioStreams[i];
	                
	                // the language code must match; the region must match unless either side is DM
	                if (audio.language.equals(languageCode) && ("DM".equals(audio.streamLanguageRegion) || "DM".equals(languageRegion) || audio.streamLanguageRegion.equals(languageRegion)))
	                    return true;
	            }
	        }
	    }
	    
	    return false;
	}
	
	public boolean hasSubtitleTrack(String languageCode, String languageRegion) {
	    PlaybackState2 mainFeature = getState("MAIN_FEATURE");
        
	    if (mainFeature != null) {
	        PlaylistInfo mainPlaylist = mainFeature.getPlaylist();
	        
	        if (mainPlaylist != null) {
	            // Same matching as hasAudioTrack, applied to the main feature's subtitle streams.
	            for (int i = mainPlaylist.subtitleStreams.length - 1; i >= 0; i--) {
	                MediaStream subtitle = mainPlaylist.subtitleStreams[i];
	                
	                // the language code must match; the region must match unless either side is DM
	                if (subtitle.language.equals(languageCode) && ("DM".equals(subtitle.streamLanguageRegion) || "DM".equals(languageRegion) || subtitle.streamLanguageRegion.equals(languageRegion)))
	                    return true;
	            }
	        }
	    }
	    
	    return false;
	}

	/**
     * Clears the state machine transitions
     */
	public void clearTransitions() {
		// States, the name index and currentState are kept. Until transitions are added again,
		// moveToNextState and switchToLinkedState return false.
		this.transitions.clear();
	}
}
