/*
 * Drives an audio-selection menu in which each child button of the audio list, and of an optional
 * "_EXT" list, stands for one stream. The menu marks the button of the stream now playing and
 * switches streams when a button is confirmed. On init, initControls builds the AudioStream list
 * and a map from each stream back to its button id. It then asks PlaybackStateMachine which stream
 * is active and looks that stream up in the map. audiolist_onOK moves the indicator, applies
 * one-time subtitle changes tracked in two per-id maps when the menu language is Japanese, and
 * sends ids containing ACOM and ordinary ids to different MenuUtility selection calls.
 * onAudioChangeFromRemote repeats the map lookup when audio changes from outside the menu.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class AudioMenu2 extends TieredMenu {

  protected String audioListID = "audiolist";

  protected String rightArrowID = "right_Arrow_Audio";

  protected String leftArrowID = "left_Arrow_Audio";

  protected Container2 audioList;

  /**
   * Id of the button whose stream is active. initControls and onAudioChangeFromRemote resolve it
   * through streamPropertiesMap, and audiolist_onOK overwrites it with the confirmed button's id.
   */
  protected String activatedButtonID;

  /**
   * Set when initControls falls back to the first button because no button matched the active
   * stream. The next OK then sets the indicator directly instead of moving it from an old button,
   * and clears this flag.
   */
  protected boolean nothingIndicated = false;

  /**
   * Holds "true" or "false" text per English button id. On the first OK, a "false" entry calls
   * MenuUtility.setJapaneseSubs and flips to "true". The map is created once and kept, so an empty
   * map is what marks English as not yet handled.
   */
  protected HashMap firstTimeEnglishAudioSelected = null;

  /**
   * Same scheme for Japanese button ids; on the first OK, a "false" entry triggers goToSubsOFF.
   */
  protected HashMap firstTimeJPNAudioSelected = null;

  /**
   * Gates the one-time subtitle logic in audiolist_onOK. It is set only when the menu language
   * matches jpn and at least one entry was recorded in either first-time map.
   */
  protected boolean enableFirstTime_JPN_Logic = false;

  /**
   * One AudioStream for each non-"none" button id, main list first. It is passed to
   * PlaybackStateMachine.findAudioStream to learn which stream is active.
   */
  private ArrayList streamProperties;  

  /**
   * Maps each AudioStream in streamProperties back to the id of the button it was built from.
   */
  private HashMap streamPropertiesMap;
 
  public void audioMenu_onInit(Object source, Object parameters) {
    onInit(source, parameters);
  }

  /**
   * initControls runs before super.onInit, so the list, arrows and activated button are set before
   * the superclass initialisation.
   */
  public void onInit(Object source, Object parameters) {
    initControls();
    super.onInit(source, parameters);      
  }
  
  public void audioMenu_onFocus(Object source, Object parameters) {
    onFocus(source, parameters);
  }	
  
  public void audioMenu_onUnfocus(Object source, Object parameters) {
    onUnfocus(source, parameters);
  }
  
  //First time jpn specs
  private void PopulateStreamInfo(Container2 audioList, boolean englishNotYetSelected, boolean jpnNotYetSelected, int startEnglishIndex, int startIndex){
	  // A null list adds nothing. Each id other than "none" yields a stream whose language is the
	  // id's text before the first underscore, lowercased. An English (eng_) or Japanese (jpn_)
	  // non-ACOM id gets "true" only when FeatureType matches (1 for English, 2 for Japanese) and
	  // the map's size at that moment equals the start index; otherwise it gets "false". Example:
	  // with start index 1 and FeatureType 2, jpn_A_1 then jpn_B_1 give "false" (size 0) then
	  // "true" (size 1).
	  if (audioList!=null){
		  String audioID;
	      AudioStream s2 = null;
	      Iterator children = audioList.getChildren().iterator();      
	      while (children.hasNext()) {
	          Widget audioStream = (Widget) children.next();
	          audioID = audioStream.getId();
	          if(!audioID.equals("none")){
		          StringTokenizer stk = new StringTokenizer(audioID, "_", false);
				  // nextToken needs some text before the first underscore, so every id reaching
				  // here must be non-empty and not all underscores.
				  String lang = stk.nextToken().toLowerCase();
				  s2 = new AudioStream(audioID, lang);				  
				  streamProperties.add(s2);
				  streamPropertiesMap.put(s2, audioID); 
	          }
	          if (englishNotYetSelected && audioID.indexOf("eng_")>-1 && audioID.indexOf("ACOM")<0) {
	        	  // The size is read before the put, so each entry is compared with the number of
	        	  // English entries recorded before it.
	        	  boolean acted = (this.firstTimeEnglishAudioSelected.size() == startEnglishIndex);
		          this.firstTimeEnglishAudioSelected.put(audioID, (ProjectConfig.FeatureType == 1 && acted) ? "true" : "false");
	          }
	          if (jpnNotYetSelected && audioID.indexOf("jpn_")>-1 && audioID.indexOf("ACOM")<0) {
	        	  boolean acted = (this.firstTimeJPNAudioSelected.size() == startIndex);
	        	  this.firstTimeJPNAudioSelected.put(audioID, (ProjectConfig.FeatureType == 2 && acted) ? "true" : "false");
	          }
		  }		  
	  }
  }
  
  /**
   * Counts the main feature's Japanese streams, for the current language's playlist, that come
   * before the first Japanese stream with a DTS codec. The count is that DTS stream's position
   * among the Japanese streams. Example: jpn (other codec), eng dts, jpn dts gives 1. With no
   * Japanese DTS stream, the total number of Japanese streams is returned.
   */
  protected int getfirstTimeStartJPNAudioStreamIndex() {
	  int firstTimeStartJPNAudioStreamIndex = 0;
	  AudioStream[] audioRefs = MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP).getAudioStreams();  
	  AudioStream ref = null;
	  for (int i=0; i<audioRefs.length; i++) {
		  ref = audioRefs[i];
		  if (ref.language.equals("jpn")){
			  if (ref.audioCodecType.toLowerCase().equals("dts")) return firstTimeStartJPNAudioStreamIndex;// index of the first DTS jpn stream
			  firstTimeStartJPNAudioStreamIndex ++;			  
		  } 
	  }
	  return firstTimeStartJPNAudioStreamIndex;
  }
  
  /**
   * The body runs only while streamProperties is null, so the stream list, its map and the
   * first-time entries are built once per menu instance and reused on later loads.
   */
  private void initStreamProperties(Container2 audioList, Container2 audioListExt) {     
	  if (streamProperties == null) {
	      streamProperties = new ArrayList();
	      streamPropertiesMap = new HashMap();
	      //First time jpn specs
	      if (firstTimeEnglishAudioSelected==null) firstTimeEnglishAudioSelected = new HashMap();
	      if (firstTimeJPNAudioSelected==null) firstTimeJPNAudioSelected = new HashMap();
	      boolean jpnNotYetSelected = false;
	      boolean englishNotYetSelected = false;
	      enableFirstTime_JPN_Logic = false;
	      int startIndex = 0;
	      // substring(1) drops the first character of the menu language before the comparison.
	      // When StudioType is 4, the Japanese start index is the position of the first DTS
	      // Japanese stream; otherwise it stays 0.
	      if (ProjectConfig.currentMenuLanguage.substring(1).equals("jpn")) {
	    	  enableFirstTime_JPN_Logic = true;
	    	  if (ProjectConfig.StudioType == 4) startIndex = getfirstTimeStartJPNAudioStreamIndex();
	      }
	      if (this.enableFirstTime_JPN_Logic) {
	    	  englishNotYetSelected = (firstTimeEnglishAudioSelected.size()==0) ? true : false ;
	    	  jpnNotYetSelected = (firstTimeJPNAudioSelected.size()==0) ? true : false ;
	      }
	      
	      // The main list is scanned with an English start of 0. The extension list is scanned
	      // second, with the sizes the maps have after the first scan, so its first qualifying
	      // English and Japanese ids meet the size test again.
	      PopulateStreamInfo(audioList, englishNotYetSelected, jpnNotYetSelected, 0, startIndex);
	      PopulateStreamInfo(audioListExt, englishNotYetSelected, jpnNotYetSelected, firstTimeEnglishAudioSelected.size(), firstTimeJPNAudioSelected.size());
	      
	      // If neither map received an entry, OK has nothing to apply, so the logic is switched
	      // off.
	      if (firstTimeEnglishAudioSelected.size()<1 && firstTimeJPNAudioSelected.size()<1) enableFirstTime_JPN_Logic = false;// nothing added
	  	}      
  }

  protected void onLoad(Object source, Object parameters) {
    super.onLoad(source, parameters);  	
  }
   
  /**
   * Looks activatedButtonID up through MenuUtility.findButtonWithIcon. A null result is treated by
   * initControls and audiolist_onOK as having no active button.
   */
  protected Widget getCurrentActivatedButton() {
	  return MenuUtility.findButtonWithIcon(presentation, activatedButtonID); 
  }
  
  /**
   * Shows or hides the sprite named indicator inside the pressed image by scaling it to 1 or 0. It
   * does nothing when the pressed image is not a Group or has no such sprite.
   */
  protected void adjustActivatedState(Button nextActivated, boolean  activate) {
	Sprite display = nextActivated.getPressedImage();
		if (display != null && display instanceof Group) {
			Sprite graphic = ((Group) nextActivated.getPressedImage()).get2("indicator");
			if (graphic == null)
				return;
			if (activate == true)
				graphic.setScale(1.0f);
				else
					graphic.setScale(0.0f);
		}
  }
    
  public void audioMenu_onUnload(Object source, Object parameters) {
    onUnload(source, parameters);
  }

  /**
   * The local lists come from getControl and feed only the stream scan. The field audioList is
   * found through MenuUtility.findButtonWithIcon and is used for selection and layout.
   * initStreamProperties must run before the lookup below, because that lookup reads
   * streamPropertiesMap.
   */
  protected void initControls() {
	nothingIndicated = false;
	Container2 audioList = (Container2) presentation.getControl(audioListID);
	Container2 audioListExt = (Container2) presentation.getControl(audioListID+  "_EXT");
	this.audioList = (Container2) MenuUtility.findButtonWithIcon( presentation, audioListID);
    rightArrow = (Widget) presentation.getControl(rightArrowID);
    leftArrow = (Widget) presentation.getControl(leftArrowID);
    downArrow = (Widget) presentation.getControl("down_Arrow") ;
    initStreamProperties(audioList, audioListExt);       
    // Audio settings are saved before the active stream is looked up. The stream findAudioStream
    // picks is turned into a button id by the map, and a stream with no map entry leaves
    // activatedButtonID null.
    PlaybackStateMachine.getInstance().saveAudioSettings();
    activatedButtonID = (String) streamPropertiesMap.get(PlaybackStateMachine.getInstance().findAudioStream(streamProperties));
    Widget button = getCurrentActivatedButton();
    if (button != null) {
      MenuUtility.applySkin((Button) button, "activateSkin");
      setIndicator((Button)button, true);
      this.audioList.selectChild(button);
    } else {
      // no audio streams exist for the currently activated button
      // default to the first button in the list
      activatedButtonID = this.audioList.getChild(0).getId();
      Widget firstButton = getCurrentActivatedButton();
      this.audioList.selectChild(firstButton);
      // apply the activate skin unless the current audio setting is ACOM
      if (PlaybackStateMachine.getInstance().getAudioSetting() != null && !PlaybackStateMachine.getInstance().getAudioSetting().equals("ACOM")) {
        // Reached only when an audio setting exists and is not ACOM, so a null setting also leaves
        // the first button without the activate skin.
        MenuUtility.applySkin((Button)firstButton, "activateSkin");
      }
      // No indicator is set here; the first OK sets it on the confirmed button.
      nothingIndicated = true;
    }
    
    // For a TransitionPager list, the layout is recomputed from the draw bounds around the child
    // just selected.
    if(getMainContainer() != null && this.audioList instanceof TransitionPager ) {
      ItemLayout layout = ((TransitionPager)this.audioList).getLayout();
      layout.layoutFrom(this.audioList.getDrawBounds(), this.audioList.getCurrentChild());
    }
  }
 
  /**
   * Handles OK on either list. Back buttons and the commentary play button return before the
   * indicator or activatedButtonID change. The one-time subtitle change runs before the stream is
   * selected.
   */
  public void audiolist_onOK(Object source, Object parameters) {
	// reset the properties of every playback entry
	Set keys = CutsConfig.playbackByName.keySet();
    String key;
	for ( Iterator it = keys.iterator(); it.hasNext();) {
        key = ( String ) it.next ();
        ((ChapterState) CutsConfig.playbackByName.get(key)).properties = null;
    }
	// audiolist_EXT_onOK delegates here, so the confirmed button is always taken from the
	// selection of the field audioList.
	Widget nextActivated = audioList.getChild(audioList.getSelectedIndex());	
	// Any id starting with back closes the menu at once, with stream state untouched.
	if (nextActivated.getId().startsWith("back")){
		closeMenu();
		return;
	} else if (nextActivated.getId().equals("playMovieButtonWithCommentary")) {
      MenuUtility.exitPipMenu(nextActivated, parameters, presentation);
      // The playback menu's popup menus and timer are closed only in the MAIN_FEATURE state, after
      // MenuUtility.exitPipMenu.
      if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())) {
        PlaybackMenuController mainController =
          (PlaybackMenuController) PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU).getController();
    	mainController.closePUMenus(true); //close all chapter menus
    	mainController.closePUTimer();
      }
      return;
	} else if (enableFirstTime_JPN_Logic) {
		// In each map, a "false" entry runs its subtitle change once and is flipped to "true". A
		// "true" entry only clears the matching MenuUtility flag, and an id found in neither map
		// changes nothing. Example: OK on a Japanese id stored as "false" calls goToSubsOFF,
		// stores "true" and sets subsDefault; a second OK on it sets subsDefault false.
		String triggeredAudioStream =  nextActivated.getId();
		String  changeBSDoneJPNAudio = (String) this.firstTimeEnglishAudioSelected.get(triggeredAudioStream);
		if (changeBSDoneJPNAudio != null) {//change Enabled
			if (changeBSDoneJPNAudio.equals("false")){
				MenuUtility.setJapaneseSubs();
				this.firstTimeEnglishAudioSelected.put(triggeredAudioStream, "true");
				MenuUtility.unusedFlag = true;
			} else {
				MenuUtility.unusedFlag = false;
			}
		}
		
		changeBSDoneJPNAudio =  (String) this.firstTimeJPNAudioSelected.get(triggeredAudioStream);
		if (changeBSDoneJPNAudio != null) {//change Enabled
			if (changeBSDoneJPNAudio.equals("false")){
				goToSubsOFF();
				this.firstTimeJPNAudioSelected.put(triggeredAudioStream, "true");
				MenuUtility.subsDefault = true;
			} else {
				MenuUtility.subsDefault = false;
			}
		}		
	}
    Widget activetedButtom = getCurrentActivatedButton();
    String backButtonID = "backButton";
    if (backButtonID.equals(nextActivated.getId()))
    {
	  PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
	  return;
    }
    // Confirming the already active button only re-shows the indicator sprite in its pressed
    // image.
    if (activetedButtom != null && nextActivated.getId().equals(activetedButtom.getId())) {
      adjustActivatedState((Button) nextActivated, true);
    }

    // Switching buttons moves the indicator from the old button to the new one. With no active
    // button found, the indicator is set only when nothingIndicated shows that none is displayed.
    if (activetedButtom != null && !nextActivated.getId().equals(activetedButtom.getId())) {
	  setIndicator((Button)nextActivated, true, true);
	  setIndicator((Button)activetedButtom, false, true);
	} else if (nothingIndicated) {
	  setIndicator((Button)nextActivated, true);
	  nothingIndicated = false;
	}

    // Stored before the trivia check, which reads the new id.
    activatedButtonID = nextActivated.getId();
    
    //determine if we need to update FirstFrame Menu with Trivia or not
    if(ProjectConfig.HAS_TRIVIA_TRACK)
    {
      boolean isCommentaryOrForeignAudio = isCommOrForeignAudio(activatedButtonID);//check audio type
       
      if (isCommentaryOrForeignAudio == true)
      {
        // When commentary or non-English audio is picked and this register value is positive, the
        // register is reset to 0 and the gipMenu presentation is closed if it is open.
        int situationID = RegisterAccess2.getReg814();
        if (situationID > 0) 
        {
          //reset the register
          RegisterAccess2.setReg814(0);
  
          Presentation gipMenu = PresentationManager.getInstance().getPresentation("gipMenu");
          if(gipMenu != null)
          {
            PresentationManager.getInstance().closePresentation(gipMenu, gipMenu, parameters, false);
          }
        }
      }
    }
    
    // For ids containing ACOM, the commentary decision uses the COM_TYPE setting and
    // PlaybackState2.CommentaryTypes; other ids go through MenuUtility.selectStreamButton.
    if (nextActivated.getId().indexOf("ACOM") !=-1) {
      String settingCommentaryType = (String) PlaybackStateMachine.getInstance().getSetting("COM_TYPE");
      int delta = 0;
      boolean enableCommentary = false;
      boolean clearSelectionOnColor = false;
	  if (settingCommentaryType == null)
		enableCommentary = MenuUtility.isCommentaryOn();
		// The null check above guards only the next statement, so this loop always runs and stops
		// at the first non-empty type contained in the id. A match keeps commentary on only if it
		// is on and the type equals COM_TYPE, so a null COM_TYPE turns it off. If commentary was
		// on for another type, the state is refreshed before selection. With no match,
		// enableCommentary keeps its earlier value.
		for (; delta<PlaybackState2.CommentaryTypes.length; delta++){
			if(PlaybackState2.CommentaryTypes[delta].length()>0 && nextActivated.getId().indexOf(PlaybackState2.CommentaryTypes[delta]) >=0){
				enableCommentary = ((MenuUtility.isCommentaryOn()) && PlaybackState2.CommentaryTypes[delta].equals(settingCommentaryType));
				if (!enableCommentary) clearSelectionOnColor = MenuUtility.isCommentaryOn(); //means it was on and for a different type
				break;//found
			}
		}
      if (clearSelectionOnColor) MenuUtility.refreshAudioAndState(false, false);
      MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, enableCommentary, nextActivated.getId(), nextActivated, activetedButtom);
    } else {
      MenuUtility.selectStreamButton(nextActivated, activetedButtom, false);
    }
    // When HAS_MET_PLAYLISTS is set, the feature is chosen again to match the newly selected
    // audio.
    if (ProjectConfig.HAS_MET_PLAYLISTS) {
		ProjectConfig.selectCorrectFeatureAccordingToAudio();
	}
  }

  public void audiolist_EXT_onOK(Object source, Object parameters) {
    audiolist_onOK(source, parameters);
  }
  
  /**
   * First sets subtitles off, with subType SDLG and subSetting NOR. If a MAIN_FEATURE state exists
   * and hasSubtitleStream("DUB", "jpn", "DM") is true, it turns subtitles on with subSetting DUB
   * instead; otherwise the off settings remain.
   */
  protected void goToSubsOFF(){
  	  PlaybackStateMachine.getInstance().putSetting("subFlag", "false");    
	  PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
	  PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");   
	  PlaybackState2 mainFeature = null;
	  boolean setDubbedTitles = true;
	  if ((mainFeature = (FeaturePlaybackState) PlaybackStateMachine.getInstance().getState("MAIN_FEATURE")) != null) {
		 setDubbedTitles = mainFeature.hasSubtitleStream("DUB", "jpn", "DM");//has DUB track otherwise the previous settings remain
		 if (setDubbedTitles){
			 PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
			 PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
			 PlaybackStateMachine.getInstance().putSetting("subSetting", "DUB");
		 }
	  }
  }
  
  public void audioMenu_onKeyPressed(Object source, Object parameters) {
    super.onKeyPressed(source, parameters);
  }
  
  public void audioMenu_onKeyReleased(Object source, Object parameters) {
    super.onKeyReleased(source, parameters);
  } 
  
  protected Container2 getMainContainer() {
    return audioList;
  }   
  
  public void audioMenu_onPrimaryAudioChange(Object source, Object parameters) {
    onAudioChangeFromRemote();
  }
  
  /**
   * Rendering is suspended while the indicator moves from the old button to the button of the
   * stream PlaybackStateMachine now reports, so both changes show in one redraw. Afterwards a
   * StreamTypeEvent for audio is passed to MenuUtility.handleStateEvent.
   */
  protected void onAudioChangeFromRemote() {
    SpriteRenderer.getInstance().suspend();	
    Sprite activeButton = getCurrentActivatedButton();
    if (activeButton != null) {
      setIndicator((Button)activeButton, false);	
      activeButton.setLayoutDirty(true);
      activeButton.setNeedsPaint(true);
	}    
    activatedButtonID = (String) streamPropertiesMap.get(PlaybackStateMachine.getInstance().findAudioStream(streamProperties));
    activeButton = getCurrentActivatedButton();
    if (activeButton != null) {
      setIndicator((Button)activeButton, true);
      activeButton.setLayoutDirty(true);
      activeButton.setNeedsPaint(true);
	}
    SpriteRenderer.getInstance().resumeAndRedraw();
    StreamTypeEvent ste = new StreamTypeEvent("audio");
    MenuUtility.handleStateEvent(true, ste);
  }
  
   /**
    * Outside UHD the superclass handles every key. In UHD, these rules apply when
    * originalNavigation or the container's orientation is 2. Left (37) from the left column closes
    * the menu and returns null. Orientation 1 wraps left and right, orientation 0 wraps up and
    * down, and orientation 2 closes on down from the last child and otherwise uses
    * onFreeNavigation. With originalNavigation 2, up or down that no branch handles switches to
    * orientation 2 and retries.
    */
   public Widget navigateToControl(Widget currentControl, int direction) {
     if (ProjectConfig.IS_UHD == false)
        return  super.navigateToControl(currentControl, direction);

      else if (originalNavigation == 2 ||  ( getMainContainer().getOrientation() == 2) ) {
        if(direction==37 && isLeftColumn(getMainContainer(), getMainContainer().getCurrentChild()))
        {
          PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
          return null;
        }
        else if (getMainContainer().getOrientation() == 1)
        {
          int index;
          if (direction == 37) {//Left
            // Java's % keeps the dividend's sign, so left from index 0 gives -1, which the check
            // below turns into the last index. With 4 children, 0 goes to 3, and right from 3
            // gives (3+1)%4 = 0.
            index = (getMainContainer().getSelectedIndex()-1)%getMainContainer().getChildren().size();
            if(index<0)
              index = getMainContainer().getChildren().size() -1;
            return getMainContainer().getChild(index);              
          } else if (direction == 39) {//Right
            index = (getMainContainer().getSelectedIndex()+1)%getMainContainer().getChildren().size();
            return getMainContainer().getChild(index);              
          }

        } else if (getMainContainer().getOrientation() == 0)
        {//Vertical menu
            int index;
          if (direction == 38) {//Up
            index = (getMainContainer().getSelectedIndex()-1)%getMainContainer().getChildren().size();
            if(index<0)
              index = getMainContainer().getChildren().size() -1;
            return getMainContainer().getChild(index);              
          } else if (direction == 40) {//Down
            index = (getMainContainer().getSelectedIndex()+1)%getMainContainer().getChildren().size();
            return getMainContainer().getChild(index);              
          }
        } else if (getMainContainer().getOrientation() == 2)
        {//Multirow menu
          if (getMainContainer().getSelectedIndex()==getMainContainer().getChildren().size()-1 && direction == 40)
          {
            PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
            return null;            
          }   
          return onFreeNavigation (currentControl, getMainContainer(), direction);
        }
        if (originalNavigation == 2 && (getMainContainer().getOrientation() !=2)) {
          if(direction==40 || direction==38)//switch to multirow orientation and retry
          {
            // The orientation change stays on the container, and the retried call takes the
            // multirow branch.
            getMainContainer().setOrientation(2);
            return  navigateToControl(currentControl, direction);//rerun
          }          
        }
      }
      return  super.navigateToControl(currentControl, direction);      
  }
   
   //true: commentary or non-English audio is selected
	protected boolean isCommOrForeignAudio(String id) {
		// eng_ACOM ids count as commentary, other eng_ ids count as neither, and every other id,
		// including none, gives true. For example, jpn_ADLG_1 gives true.
		boolean result = false;
		if(id.startsWith("eng_ACOM")) {
			result = true;
		} else if(id.startsWith("eng_")) {
			//it is neither COM nor Foreign audio
			result = false;
		} else {
			result = true;
		}
		return result;
	}
}
