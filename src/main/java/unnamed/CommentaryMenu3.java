package unnamed;

/**
 * Class for Managing the Commentary Screen in Disc Navigation Menu
 * 
 */
public class CommentaryMenu3 extends unnamed.ScreenMenu {

  protected Container2 commentaryList;

  protected Button onBtn;

  protected Button offBtn;

  protected static float normalOpacity = 0.5f;

  /**
   * Handler names are these IDs plus "_onOK", as in eng_ACOM__onOK; changing an ID means renaming
   * its handler.
   */
  protected String eng_ACOM_ID = "eng_ACOM_";

  protected String eng_ADLG_ID = "eng_ADLG_";
  
  protected Container2 getMainContainer() {
    return this.commentaryList;
  }
  
  /*
   * Handles key pressed events
   */
  public void commentaryMenu_onKeyPressed(Object object1, Object object2) {
    this.onKeyPressed(object1, object2);
  }
  
  /*
   * Handles key released events
   */
  public void commentaryMenu_onKeyReleased(Object object1, Object object2) {
    this.onKeyReleased(object1, object2);
  }
  
  /*
   * Handles init events
   */
  public void commentaryMenu_onInit(Object object1, Object object2) {
    this.onInit(object1, object2);
  }

  protected void initButtonSkins(boolean visible) {
    initButtonSkins(visible, false);
  }
  
  /*
   * Sets the edit indicators for Comments and Dialog buttons
   */
  protected void initButtonSkins(boolean visible, boolean updateSelected) {
    // visible true means commentary on: the on button gains the indicator and the off button loses
    // it. updateSelected decides whether the pressed images follow.
    Button newBtn = null, oldBtn = null;
    if (visible) {
      newBtn = onBtn;
      oldBtn = offBtn;
    }
    else {
      newBtn = offBtn;
      oldBtn = onBtn;
    }
    // need to toggle button state
    this.setIndicator((Button) newBtn, true, updateSelected);
    this.setIndicator((Button) oldBtn, false, updateSelected);
  }
  
  /*
   * Initialize all the controls for Commentary Screen
   */
  protected void initControls() {
    // Only the "_Extras" arrows are looked up; this menu has no generic fallback.
    rightArrow = (Button) this.presentation.getControl("right_Arrow_Extras");
    leftArrow = (Button) this.presentation.getControl("left_Arrow_Extras");

    commentaryList = (Container2) this.presentation.getControl("commentarycontainer");

    onBtn = (Button) this.presentation.getControl(eng_ACOM_ID);
    offBtn = (Button) this.presentation.getControl(eng_ADLG_ID);

    // determine which button is currently activated.
    boolean isActive = isCommentaryOn();

    // Indicators and list selection both follow the current commentary state; pressed images are
    // left alone at init.
    initButtonSkins(isActive, false);
    selectActivatedButton(isActive);
  }
  
  /*
   * Loads the contents on the Commentary Screen
   */
  public void commentaryMenu_onLoad(Object object1, Object object2) {
    this.onLoad(object1, object2);
  }
  
  /*
   * Selects the Active Button out of Comment ON/OFF buttons
   */
  protected void selectActivatedButton(boolean isActive) {
    if (isActive)
      commentaryList.selectChild(onBtn);
    else
      commentaryList.selectChild(offBtn);
  }
  
  /*
   * Handles the OK event for COMM ON button in Commentary screen
   */
  public void eng_ACOM__onOK(Object object1, Object object2) {
    // object1 is the pressed button; its ID is passed on to pick the stream.
    Widget btn = (Widget) object1;

    // change edit indicators on Commentary option buttons
    if (!isCommentaryOn()) {
      // Indicators move only when commentary was off; the stream call runs either way.
      initButtonSkins(true, true);
    }
    // Set the audio to the commentary stream
    MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, isCommentaryOn(), btn.getId(), btn,
        offBtn);
    // Close menu
    closeMenu("commentary_extras_on");
  }
  
  /*
   * Handles the OK event for COMM OFF button in Commentary screen
   */
  public void eng_ADLG__onOK(Object object1, Object object2) {
    if (isCommentaryOn()) {
      initButtonSkins(false, true);
      // Skins change only when commentary was on, but the audio refresh and close happen every
      // time.
      MenuUtility.swapSkin((Button) object1, onBtn);
    }
    MenuUtility.refreshAudio();
    // Close menu
    closeMenu("commentary_extras_off");
  }
  
  /*
   * Function to check whether commentary is on or off
   */
  protected boolean isCommentaryOn() {
    return MenuUtility.isCommentaryOn();
  }
  
  /*
   * Enables the commentary status and skin
   */
  protected void enableVAMCommentary() {
    // change edit indicators on Commentary option buttons
    if (!isCommentaryOn()) {
      // Acts only on a state change, so a repeated enable leaves skins and overrides as they are.
      // disableVAMCommentary mirrors this.
      initButtonSkins(true, true);
      MenuUtility.swapSkin(onBtn, offBtn);
      MenuUtility.setCommentaryOverrides(true);
    }
  }
  
  /*
   * Disables the commentary status and skin
   */
  protected void disableVAMCommentary() {
    // change edit indicators on Commentary option buttons
    if (isCommentaryOn()) {
      initButtonSkins(false, true);
      MenuUtility.swapSkin(offBtn, onBtn);
      MenuUtility.setCommentaryOverrides(false);
    }
  }
  
  /*
   * Function to close the Commentary Screen
   */
  protected void closeMenu(String msg) {
    // The screen is closed before the message is posted; the message tells whether commentary was
    // chosen on or off.
    PresentationManager.getInstance().closeCurrent(presentation, null, false);
    MenuUtility.postEvent(presentation, msg);
  }
  
  /*
   * Handles on screen unload events
   */
  public void commentaryMenu_onUnload(Object object1, Object object2) {
    this.onUnload(object1, object2);
  }
  
  protected void GenerateControlsInfo() {
  }
}
