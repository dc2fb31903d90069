/*
 * Drives a subtitle menu whose list buttons each stand for a subtitle stream, including a none
 * button. initControls builds one SubtitleStream per button once, saves the subtitle settings and
 * flag, picks the button to mark from the subType setting, then marks and selects it.
 * subtitle_List_onOK moves the mark to the confirmed button and activates it through MenuUtility.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu3 extends TieredMenu {

  protected TransitionPager subtitleList;

  protected String activatedButtonID;
  
  private ArrayList streamProperties;
  
  private HashMap streamPropertiesMap;
  
  private boolean nothingIndicated = false;
  
  protected Hashtable mControlGroupsMap = new Hashtable();
  
  protected Hashtable mControlInfoMap = new Hashtable();
  
  protected float normalOpacity = 0.5f;
    
  public void commSubtitlesMenu_onInit(Object source, Object parameters) {
    onInit(source, parameters);
  }

  /**
   * initControls runs before super.onInit, and downArrow is fetched after it.
   */
  public void onInit(Object source, Object parameters) {
	   initControls();
	   super.onInit(source, parameters);      
       downArrow = (Widget) presentation.getControl("down_Arrow") ;
  }

  public void commSubtitlesMenu_onLoad(Object source, Object parameters) {
    onLoad(source, parameters);
  }

  public void commSubtitlesMenu_onKeyPressed(Object source, Object parameters) {
    super.onKeyPressed(source, parameters);
  }

  
  public void commSubtitlesMenu_onKeyReleased(Object source, Object parameters) {
    super.onKeyReleased(source, parameters);
  }
  
  /**
   * Built once per instance. Every child, including none, becomes a stream whose language is the
   * id's text before the first underscore, lowercased.
   */
  private void initStreamProperties() {     
    if (streamProperties == null) {
      streamProperties = new ArrayList();
      String subtitleID;
      SubtitleStream s2 = null;
      Iterator children = subtitleList.getChildren().iterator();      
      streamPropertiesMap = new HashMap();
      while (children.hasNext()) {
        Widget subStream = (Widget) children.next();
        subtitleID = subStream.getId();
        StringTokenizer stk = new StringTokenizer(subtitleID, "_", false);
        String lang = stk.nextToken().toLowerCase();
        
        s2 = new SubtitleStream(subtitleID, lang);
        streamProperties.add(s2);
        streamPropertiesMap.put(s2, subStream.getId());       
      }
    }
  }
  
  /**
   * Only subType SCOM leads to a button chosen from a stream. Any other subType returns early with
   * nothingIndicated set when the subtitle flag is on, and marks the none button when it is off.
   */
  protected void initControls() {
	nothingIndicated = false;
    subtitleList = (TransitionPager) presentation.getControl("subtitle_List");
    rightArrow = (Widget) presentation.getControl("right_Arrow_Subtitle");
    leftArrow = (Widget) presentation.getControl("left_Arrow_Subtitle");
    initStreamProperties();
    PlaybackStateMachine playback = PlaybackStateMachine.getInstance();
    playback.saveSubtitleSettings();
    playback.saveSubtitleFlag();
    MediaStream next = null;
       
    String subtitleSetting = (String) PlaybackStateMachine.getInstance().getSetting("subType");
    boolean enableSubtitles = PlaybackStateMachine.getInstance().getSubtitleFlag();
    if (subtitleSetting.equals("SCOM")) {
      next = getAudioStreamSettings();      
      // A subtitle stream matching the language saved under SCOM comes first. If there is none, or
      // its name is none, PlaybackStateMachine.findSubtitleStream chooses from streamProperties.
      if (next == null || next.name.equals("none")) {
        next = (MediaStream) playback.findSubtitleStream(streamProperties);
      }
      MediaStream m = (MediaStream) next;
      if (m != null && m.name.equals("none")) {
         String lang = (String) PlaybackStateMachine.getInstance().getSetting(subtitleSetting);
         String ss = (String) PlaybackStateMachine.getInstance().getSetting("subSetting");
         // When the choice is none but the saved language is eng with SDH, the scan takes each
         // stream in turn and stops at the first eng one. With no eng stream, the last stream
         // stays chosen.
         if ("eng".equals(lang) && "SDH".equals(ss)) {
            Iterator children = streamProperties.iterator();
            while (children.hasNext()) {
              Object object = children.next();
              if (!(object instanceof SubtitleStream)) continue;
              SubtitleStream ss2 = (SubtitleStream) object;
              next = ss2;
              if ("eng".equals(ss2.language)) {
                break;
              }
            }
         }
      }
    } else {//OFF
      if (enableSubtitles) {
    	  nothingIndicated = true;
    	  return;
      }
      activatedButtonID = "none";
    }
    
    // A chosen stream is turned back into its button id through streamPropertiesMap.
    if(next != null) 
    	activatedButtonID = (String) streamPropertiesMap.get(next);
    
    Widget button = getCurrentActivatedButton();  
    if (button != null) {      
      MenuUtility.applySkin((Button) button, "activateSkin");
      setIndicator((Button)button, true, true);
      subtitleList.selectChild(button);
    } 
  }
  
  /**
   * Reads the language saved under the current subType. If any primary audio stream of the main
   * feature's first play item and first angle has that language, it returns the first
   * SubtitleStream in streamProperties with the same language; otherwise it returns null.
   */
  protected MediaStream getAudioStreamSettings() {
    String subtitleSetting = (String) PlaybackStateMachine.getInstance().getSetting("subType");
    String ss = (String) PlaybackStateMachine.getInstance().getSetting(subtitleSetting);
    PlaylistInfo pl = MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP);
    PlayList ug = pl.getPlaylist();
    PlayItem pi = ug.PlayItem[0];
    AudioStream [] audio = pi.Angle[0].PrimaryAudioStream;
    
    for (int i=0; i<audio.length; i++) {
      if (ss.equals(audio[i].language)) {
        Iterator children = streamProperties.iterator();
        while (children.hasNext()) {
          Object object = children.next();
          if (object instanceof SubtitleStream) {
            MediaStream stream = (SubtitleStream) object;
            if (ss.equals(stream.language)) {
              return stream;
            }
          }
        }
      }
    }    
    return null;
  }
  
  public void commSubtitlesMenu_onUnload(Object source, Object parameters) {
    onUnload(source, parameters);
  }
  
  private Widget getCurrentActivatedButton() {
	  return (Widget) presentation.getControl(activatedButtonID); 
  }
  
  /**
   * The mark moves before activatedButtonID is updated. The old button is hidden, the new one
   * shown and redrawn, and after MenuUtility.sleep(300L) the new button is passed to
   * activateButton for both arguments, since the second is looked up by the id just stored.
   */
  public void subtitle_List_onOK(Object source, Object parameters) {
	Widget nextActivated = subtitleList.getChild(subtitleList.getSelectedIndex());
    Widget activetedButtom = getCurrentActivatedButton();

    if (activetedButtom != null && !nextActivated.getId().equals(activetedButtom.getId())) {
	  setIndicator((Button)nextActivated, true, true);
	  setIndicator((Button)activetedButtom, false);
	  MenuUtility.hideButton(activetedButtom);
	} else if (nothingIndicated) {
	  setIndicator((Button)nextActivated, true);
	  nothingIndicated = false;
	}

    activatedButtonID = nextActivated.getId();
    MenuUtility.showButton(nextActivated);
    SpriteRenderer.getInstance().redraw();    
    MenuUtility.sleep(300L);
    MenuUtility.activateButton(nextActivated, getCurrentActivatedButton(), true);
  }
 
  protected Container2 getMainContainer() {
    return subtitleList;
  }
  
  protected void GenerateControlsInfo() {
  }

}
