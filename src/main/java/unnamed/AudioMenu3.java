package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Menu for changing audio streams. Other audio menu styles can extend it.
 */
public class AudioMenu3 extends unnamed.ScreenMenu {

  /** List of audio streams. */
  protected unnamed.TransitionPager audioList;

  /** The ID of the currently activated button. */
  protected String activatedButtonID;

  /** Audio stream information. */
  private ArrayList streamProperties;

  /**
   * Maps each AudioStream in streamProperties back to the ID of the button it was built from.
   */
  private HashMap streamPropertiesMap;

  /**
   * Subclasses can replace these control IDs; initControls resolves them on every init.
   */
  protected String audioListID = "audiolist";

  protected String rightArrowID = "right_Arrow_Audio";

  protected String leftArrowID = "left_Arrow_Audio";

  /**
   * Scale given to the normal-image indicator of the active button, against 1 for the hover image.
   */
  protected float normalOpacity = 0.5f;

  protected boolean nothingIndicated = false;

  /** Initialize the menu controls. */
  public void audioMenu_onInit(Object object1, Object object2) {
    onInit(object1, object2);
  }

  /**
   * Controls and stream data are set up before the base class init runs.
   */
  public void onInit(Object object1, Object object2) {
    this.initControls();
    super.onInit(object1, object2);
  }

  /**
   * Respond to the onLoad event.
   */
  public void audioMenu_onLoad(Object object1, Object object2) {
    onLoad(object1, object2);
  }

  private void initStreamProperties() {
    // Built only once; later inits reuse the first list and map even if the list children change.
    if (this.streamProperties == null) {
      this.streamProperties = new ArrayList();

      Iterator it = audioList.getChildren().iterator();
      streamPropertiesMap = new HashMap();

      while (it.hasNext()) {
        String buttonID = ((Widget) it.next()).getId();
        // The "none" button gets no stream entry, so it can never be the result of the stream
        // lookup in initControls.
        if (buttonID.equals("none"))
          continue;
        // The language is the first "_" token of the ID, lowercased: "ENG_DTS" gives "eng". An
        // empty or all-underscore ID has no token, and nextToken throws.
        StringTokenizer tknzr = new StringTokenizer(buttonID, "_", false);
        AudioStream prop = new AudioStream(buttonID, tknzr.nextToken()
            .toLowerCase());
        streamProperties.add(prop);
        streamPropertiesMap.put(prop, buttonID);
      }
    }
  }

  protected void setIndicator(Button btn, boolean visible) {
    setIndicator(btn, visible, false);
  }

  /**
   * Does nothing unless both the normal and hover images are Groups holding an "indicator" sprite.
   * Shown means hover at 1 and normal at normalOpacity; hidden means both at 0.
   */
  protected void setIndicator(Button btn, boolean visible, boolean updateSelected) {
    // get normal indicator
    Sprite indicator;
    if (btn.getNormalImage() instanceof Group) {
      indicator = ((Group) btn.getNormalImage()).get2("indicator");
    }
    else
      return;

    Sprite hoverIndicator;
    if (btn.getHoverImage() instanceof Group) {
      hoverIndicator = ((Group) btn.getHoverImage()).get2("indicator");
    }
    else
      return;

    if (indicator == null || hoverIndicator == null)
      return;

    if (visible) {
      hoverIndicator.setScale(1);
      indicator.setScale(normalOpacity);
    }
    else {
      hoverIndicator.setScale(0);
      indicator.setScale(0);
    }
    if (!updateSelected)
      return;

    // get selected indicator
    adjustActivatedState(btn, visible);
  }

  /**
   * Touches only the pressed image's indicator; a missing or non-Group pressed image leaves the
   * button as it is.
   */
  private void adjustActivatedState(Button btn, boolean visible) {
    Sprite selectedIndicator;

    if (btn.getPressedImage() != null && btn.getPressedImage() instanceof Group) {
      selectedIndicator = ((Group) btn.getPressedImage()).get2("indicator");
    }
    else
      return;

    if (selectedIndicator == null)
      return;

    if (visible)
      selectedIndicator.setScale(1);
    else
      selectedIndicator.setScale(0);
  }
  
  /**
   * Respond to the onUnload event for the Audio menu.
   */
  public void audioMenu_onUnload(Object object1, Object object2) {
    this.onUnload(object1, object2);
  }

  /**
   * Initialize the controls on this menu screen.
   */
  protected void initControls() {
    nothingIndicated = false;
    this.audioList = (TransitionPager) this.presentation.getControl(audioListID);
    this.rightArrow = this.presentation.getControl(rightArrowID);
    this.leftArrow = this.presentation.getControl(leftArrowID);

    // fall back to the generic arrow controls
    if (rightArrow == null) {
      this.rightArrow = (Button) this.presentation.getControl("right_Arrow");
    }
    if (this.leftArrow == null) {
      this.leftArrow = (Button) this.presentation.getControl("left_Arrow");
    }

    initStreamProperties();

    // Audio settings are saved before the current stream is looked up.
    PlaybackStateMachine.getInstance().saveAudioSettings();

    // A stream with no map entry gives a null ID, which leads to the fallback branch.
    activatedButtonID = (String) streamPropertiesMap.get(PlaybackStateMachine.getInstance()
        .findAudioStream(streamProperties));
    Widget currentBtn = getCurrentActivatedButton();

    if (currentBtn != null) {
      MenuUtility.applySkin((Button) currentBtn, "activateSkin");
      setIndicator((Button) currentBtn, true);
      this.audioList.selectChild(currentBtn);
    }
    else {
      // take the first button as default
      activatedButtonID = audioList.getChild(0).getId();
      currentBtn = getCurrentActivatedButton();
      this.audioList.selectChild(currentBtn);
      if (PlaybackStateMachine.getInstance().getAudioSetting() != null
          && !PlaybackStateMachine.getInstance().getAudioSetting().equals("ACOM"))
        MenuUtility.applySkin((Button) currentBtn, "activateSkin");
      nothingIndicated = true;
    }

  }

  /**
   * Get the currently activated button.
   */
  protected Widget getCurrentActivatedButton() {
    return this.presentation.getControl(activatedButtonID);
  }

  public void audiolist_onOK(Object object1, Object object2) {
    Widget currentBtn = audioList.getChild(audioList.getSelectedIndex());
    Widget oldBtn = getCurrentActivatedButton();

    // Pressing the already active button only restores its pressed indicator.
    if (oldBtn != null && currentBtn.getId().equals(oldBtn.getId()))
      adjustActivatedState((Button) currentBtn, true);
    /*
     * We changed buttons or it's first time selecting one. Toggle state, because maybe the button
     * was pressed. Show the new button. Select the new button, to display shade properly. Select
     * the old button, to return to its unpressed state. Activate the new stream.
     */
    if (oldBtn != null && !currentBtn.getId().equals(oldBtn.getId())) {
      this.setIndicator((Button) currentBtn, true, true);
      this.setIndicator((Button) oldBtn, false, true);
      MenuUtility.hideButton(oldBtn);
    }
    else if (nothingIndicated) {
      // activate but leave grey indicator
      this.setIndicator((Button) currentBtn, true);
      nothingIndicated = false;
    }
    // oldBtn was captured before this, so activateButton still receives the previous button.
    activatedButtonID = currentBtn.getId();
    MenuUtility.showButton(currentBtn);

    SpriteRenderer.getInstance().redraw();

    // Pauses after the redraw and before the stream is activated.
    MenuUtility.sleep(300);
    MenuUtility.activateButton(currentBtn, oldBtn, false);

  }

  public void audioMenu_onKeyPressed(Object object1, Object object2) {
    super.onKeyPressed(object1, object2);
  }

  public void audioMenu_onKeyReleased(Object object1, Object object2) {
    super.onKeyReleased(object1, object2);
  }

  public void audioMenu_onFocus(Object object1, Object object2) {
    this.onFocus(object1, object2);
  }

  protected Container2 getMainContainer() {
    return this.audioList;
  }
}
