/*
 * Drives an extras menu with a commentary on/off button pair inside the list container "sflist",
 * plus info, sub-menu and playback entries in the same list. Lifecycle handlers forward to the
 * inherited menu hooks, and initControls looks up the list, arrows and both buttons and sets the
 * indicators to the current commentary state. OK on either commentary button shows the new state,
 * changes the audio, posts an event and starts the feature if playback is not already in the main
 * or commentary state. Key presses in the list steer focus toward whichever of the two buttons is
 * active, and the list index of each button comes from getCommOnIndex and getCommOffIndex.
 */
package unnamed;

import java.awt.event.KeyEvent;

public abstract class CommentaryExtrasMenu extends ExtrasMenu {
  protected Container2 sfList;
  protected String rightArrowID = "right_Arrow";
  protected String leftArrowID = "left_Arrow";
  protected String sfListID = "sflist";

  /**
   * Control ids of the on and off buttons; the OK handlers eng_ACOM__onOK and eng_ADLG__onOK carry
   * these ids followed by "_onOK".
   */
  protected String eng_ACOM_on = "eng_ACOM_";
  protected String eng_ACOM_off = "eng_ADLG_";
  protected Button onBtn;
  protected Button offBtn;

  protected static float normalOpacity = 1.0f;

  public void extrasMenu_onInit(Object target, Object eventPacket) {
    onInit(target, eventPacket);
  }

  public void extrasMenu_onLoad(Object target, Object eventPacket) {
    onLoad(target, eventPacket);
  }

  /**
   * When another menu is current, the arrows are hidden and the list's selected button is
   * highlighted so the selection still shows.
   */
  public void extrasMenu_onActivate(Object target, Object eventPacket) {
    onActivate(target, eventPacket);

    if(!MenuUtility.getCurrentMenuId().equals(presentation.getId())) {
      hideNavigationArrows();
      MenuUtility.highlightButton((Button) getMainContainer().getChild(getMainContainer().getSelectedIndex()));
    }
  }

  public void extrasMenu_onUserEvent(Object target, Object eventPacket) {
    boolean mediaEvent = (eventPacket instanceof StreamTypeEvent);
  }

  /**
   * Calls super explicitly because onKeyPressed is overridden below with an empty body.
   */
  public void extrasMenu_onKeyPressed(Object target, Object eventPacket) {
    super.onKeyPressed(target, eventPacket);
  }

  public void extrasMenu_onKeyReleased(Object target, Object eventPacket) {
    super.onKeyReleased(target, eventPacket);
  }

  public void extrasMenu_onDeactivate(Object target, Object eventPacket) {
    onDeactivate(target, eventPacket);
  }

  /**
   * rightArrow and leftArrow are inherited fields; the indicators are set without a fade so they
   * show the current state at once.
   */
  protected void initControls() {
    rightArrow = (Widget) presentation.getControl(rightArrowID);
    leftArrow = (Widget) presentation.getControl(leftArrowID);
    sfList = (Container2) presentation.getControl(sfListID);
    onBtn = (Button) presentation.getControl(eng_ACOM_on);
    offBtn = (Button) presentation.getControl(eng_ACOM_off);
    initButtonSkins(isCommentaryOn(), false);
  }

  protected void initMenuParameters() {
    super.initMenuParameters();
  }

  public void extrasMenu_onUnload(Object target, Object eventPacket) {
    onUnload(target, eventPacket);
  }

  /**
   * An arrow whose effective scale is 0 stays hidden, so only arrows that are scaled in reappear
   * on focus.
   */
  public void extrasMenu_onFocus(Object target, Object eventPacket) {
    if (rightArrow != null) {
      if (rightArrow.getEffectiveScale() != 0.0f)
        rightArrow.setVisible(true);
    }

    if (leftArrow != null) {
      if (leftArrow.getEffectiveScale() != 0.0f)
        leftArrow.setVisible(true);
    }

    onFocus(target, eventPacket);
  }


  /**
   * Null until initControls has run.
   */
  protected Container2 getMainContainer() {
    return sfList;
  }

  /**
   * The two commentary buttons are skipped here because their own OK handlers deal with them.
   */
  public void sflist_onOK(Object target, Object eventPacket) {
    if (sfList == null)
      return;
    Widget sfComp = (Widget) sfList.getChild(sfList.getSelectedIndex());
    String selectedButtonId = sfComp.getId();

    if (!selectedButtonId.equals(eng_ACOM_on) && !selectedButtonId.equals(eng_ACOM_off)) {


      if (selectedButtonId.equals("infoButton"))
        playInfoButton(sfComp, eventPacket);
      else { //NORMAL CMP

      	// If MenuUtility.findUgForCurrentLang finds nothing for the id, the id is opened as a
      	// menu; otherwise the button is played through playVamButton.
      	if (MenuUtility.findUgForCurrentLang(selectedButtonId)==null)
          MenuUtility.openMenu(selectedButtonId, presentation, sfComp, eventPacket);
        else
          MenuUtility.playVamButton(sfComp, eventPacket, presentation);
      }
    }
  }

  /**
   * Animates the button, pauses, records the button and the current state name under
   * "previousState", then switches to the warnings state.
   */
  protected void playInfoButton(Widget sfComp, Object eventPacket) {

    MenuUtility.activateButton(sfComp, eventPacket, false);

    MenuUtility.sleep(350);

    MenuUtility.resetMenuHistoryFlag();
    MenuUtility.rememberButtonSelection(sfComp);
    String oldState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
    PlaybackStateMachine.getInstance().putSetting("previousState", oldState);
    PlaybackState2 state = PlaybackStateMachine.getInstance().getState("SUBS_LANG_BASED_WARNINGS");
    // The target state is reset before the switch; if it is not found the reset is skipped but the
    // switch is still requested.
    if (state != null)
      state.resetState();
    PlaybackStateMachine.getInstance().switchToLinkedState("SUBS_LANG_BASED_WARNINGS");
  }

  public void eng_ACOM__onOK(Object target, Object eventPacket) {
    // The indicators move to "on" only when commentary is off, so pressing OK while it is already
    // on keeps them as they are.
    Button onOffBtn = (Button) target;
    if (!isCommentaryOn())
      initButtonSkins(true, true);

    MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, isCommentaryOn(),
      onOffBtn.getId(), onOffBtn, offBtn);

    if (ProjectConfig.HAS_MET_PLAYLISTS) {
      ProjectConfig.selectCorrectFeatureAccordingToAudio();
    }

    onCommOnOffSelection("commentary_extras_on");
  }

  /**
   * Only when commentary is on are the indicators moved to "off" with a fade and the on button
   * given the default activation.
   */
  public void eng_ADLG__onOK(Object target, Object eventPacket) {
    if (isCommentaryOn()) {
      initButtonSkins(false, true);
      MenuUtility.activateButtonDefault((Button) target, onBtn);
    }

    MenuUtility.refreshAudio();
    if (ProjectConfig.HAS_MET_PLAYLISTS) {
      ProjectConfig.selectCorrectFeatureAccordingToAudio();
    }

    onCommOnOffSelection("commentary_extras_off");
  }

  protected boolean isCommentaryOn() {
    return MenuUtility.isCommentaryOn();
  }

  /**
   * Does nothing when commentary is already on, so repeated calls have no effect;
   * disableVAMCommentary mirrors this for "off".
   */
  protected void enableVAMCommentary() {
    if (!isCommentaryOn()) {
      initButtonSkins(true, true);
      MenuUtility.activateButtonDefault(onBtn, offBtn);
      MenuUtility.setCommentaryOverrides(true);
    }
  }

  protected void disableVAMCommentary() {
    if (isCommentaryOn()) {
      initButtonSkins(false, true);
      MenuUtility.activateButtonDefault(offBtn, onBtn);
      MenuUtility.setCommentaryOverrides(false);
    }
  }

  protected void initButtonSkins(boolean selected) {
    initButtonSkins(selected, false);
  }

  /**
   * Exactly one button ends up with its indicator on: for selected true, onBtn is on and offBtn
   * off; for false, the roles are swapped.
   */
  protected void initButtonSkins(boolean selected, boolean fadeIndicators) {
    Button onBtnTmp = null, offBtnTmp = null;
    if (selected) {
      onBtnTmp = onBtn;
      offBtnTmp = offBtn;
    } else {
      onBtnTmp = offBtn;
      offBtnTmp = onBtn;
    }
    setIndicator(onBtnTmp, true, fadeIndicators);
    setIndicator(offBtnTmp, false, fadeIndicators);
  }

  /**
   * Posts the event first, then starts playback only outside the main or commentary state:
   * playIntroOrFeature when register 518 is non-zero, otherwise startMainFeature.
   */
  protected void onCommOnOffSelection(String eventName) {
    MenuUtility.postEvent(presentation, eventName);
    if (!MenuUtility.isInMainOrCommentaryState()) {
      // post a main feature event
      if (RegisterAccess2.getLong518() != 0) {
        MenuUtility.playIntroOrFeature(presentation);
      } else {
        MenuUtility.startMainFeature();
      }
    }
  }

  /**
   * Needs sfList to be set; while the off button is selected the menu may not be closed by a key.
   */
  protected boolean canCloseMenuonKeyCode(int keyCode) {
    Widget sfListChild = (Widget) sfList.getChild(sfList.getSelectedIndex());
    String selectedButtonId = sfListChild.getId();
    if (selectedButtonId.equals(eng_ACOM_off)) {
      return false;
    }

    return super.canCloseMenuonKeyCode(keyCode);
  }

  /**
   * Inactive presentations ignore the key. Each branch only reselects when the move reaches the
   * button pair, and startHoldTimer runs after every key while the container exists.
   */
  protected void sflistonKeyPressed(Object target, Object eventPacket) {
    if (!presentation.isActive()) {
      return;
    }

    KeyEvent kEvent = (KeyEvent) eventPacket;
    int keyCode = kEvent.getKeyCode();

    if (getMainContainer() != null) {
      switch (keyCode) {
        case KeyEvent.VK_LEFT:
          if (sfList.getSelectedIndex() == getCommOffIndex()) {
            if (isCommentaryOn())
              sfList.selectChild(onBtn);
            else
              sfList.selectChild(onBtn);
          }
          break;
        case KeyEvent.VK_UP:
          // UP from the item just below the off button lands on onBtn when commentary is on and on
          // offBtn otherwise.
          if (getCommOffIndex() == sfList.getSelectedIndex() - 1) {
            if (isCommentaryOn())
              sfList.selectChild(onBtn);
            else
              sfList.selectChild(offBtn);
          }
          break;
        case KeyEvent.VK_RIGHT:
          // RIGHT switches between the two buttons: from the on index to offBtn, and from the off
          // index to onBtn.
          if (sfList.getSelectedIndex() == getCommOnIndex()) {
            sfList.selectChild(offBtn);
          } else if (sfList.getSelectedIndex() == getCommOffIndex()) {
            sfList.selectChild(onBtn);
          }
          break;
        case KeyEvent.VK_DOWN:
          // DOWN from the item just above the on button lands on the active button, as with UP.
          if (getCommOnIndex() == sfList.getSelectedIndex() + 1) {
            if (isCommentaryOn())
              sfList.selectChild(onBtn);
            else
              sfList.selectChild(offBtn);
          }
          break;
        default:
          break;
      }

      startHoldTimer(target, eventPacket);
    }
  }

  /**
   * Empty, so key presses routed through this hook have no effect in this class.
   */
  protected void onKeyPressed(Object target, Object eventPacket) {

  }

  /**
   * Both index methods return 0 here; they are protected and can be overridden to give the real
   * list positions.
   */
  protected int getCommOnIndex() {
    return 0;
  }

  protected int getCommOffIndex() {
    return 0;
  }
}
