/*
 * Controls the top-level menu. Initialization links the fpu episodes button to the tm one, and
 * loading re-lays out a pager container, sets background visibility, tagged text and shadow
 * drawing. Pressing DOWN closes the menu during feature, main-feature or VAM playback, and
 * navigation dispatches a stop event in main or commentary state. Button handlers open the
 * play-all, episode-selection, setup or subtitle menus on OK or on UP. The tm_ UP handlers act
 * only while isMMPVisible is false, and the sound button toggles ActionEvents and swaps its skin.
 */
package unnamed;

import java.awt.event.KeyEvent;

// This class is responsible for handling the events occuring on first tier menu
public class MainMenu extends FirstTierMenuController {
  /**
   * Stays null until initSelector runs; setSelectorVisibility does nothing while it is null.
   */
  protected AnimatedSprite MainMenuContainer_selector;

  public void firstTierMenu_onInit(Object sender, Object userEvent) {
    super.firstTierMenu_onInit(sender, userEvent);
    // Add custom navigation from the fpu episodes selection button to the tm one
    Widget tmEpisodesSelectionButton = presentation.getControl("tm_EpisodesSelectionButton");
    Widget fpuEpisodesSelectionButton = presentation.getControl("fpu_EpisodesSelectionButton");
    // The fpu button is the key and the tm button the value, so the link runs from fpu to tm only.
    adjacentControls.put(fpuEpisodesSelectionButton, tmEpisodesSelectionButton);
  }

  public void firstTierMenu_onLoad(Object sender, Object userEvent) {
    MenuUtility.setAlpha(1.0f);
    this.isOnLoadReceived = true;
    // Only a TransitionPager main container is laid out again, starting from its current draw
    // bounds.
    if (getMainContainer() instanceof TransitionPager) {
      ((TransitionPager) getMainContainer()).getLayout().layoutFrom(getMainContainer().getDrawBounds(), null);
    }

    // Calls the override below rather than the superclass, so the background, tagged-text and
    // shadow steps run before super.onLoad.
    onLoad(sender, userEvent);
  }

  protected void onLoad(Object sender, Object userEvent) {
    // A null event returns before super.onLoad, so tagged text, the shadow flag and the base load
    // steps are all skipped.
    if (null == userEvent) {
      return;
    }
    if (userEvent instanceof Attribute) {
      Attribute p = (Attribute) userEvent;
      Sprite node = presentation.getControl("bg");
      if (null != node) {
        // The background is hidden for priorities 4 and 7
        node.setVisible(4 != p.priority && 7 != p.priority);
      }
    }
    
    // Make the main container use tagged text
    getMainContainer().setTagged(true);
    // The flag is set through the class, so it stays on for any code that reads it after this
    // load.
    AppConfig.drawWithShadows = true;
    
    super.onLoad(sender, userEvent);
  }

  public void firstTierMenu_onKeyPressed(Object sender, Object userEvent) {
    super.firstTierMenu_onKeyPressed(sender, userEvent);

    // The superclass handler has already run; an inactive presentation stops here and never closes
    // on DOWN.
    if (!presentation.isActive()) {
      return;
    }

    int keyCode = ((KeyEvent) userEvent).getKeyCode();
    PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();
    // If the DOWN key is pressed during playback, exit this presentation
    if (((state instanceof FeaturePlaybackState) || (state instanceof MainFeatureState) || (state
        instanceof VamState)) && keyCode == KeyEvent.VK_DOWN) {
      // exit the current menu
      PresentationManager.getInstance().closeCurrent(presentation, "no", true);
    }
  }
  
  /**
   * Inactive presentations only delegate. Otherwise DOWN in main or commentary state dispatches a
   * stop event first, and navigation still proceeds through the superclass.
   */
  public Widget navigateToControl(Widget targetControl, int keyCode) {
    if (!presentation.isActive()) {
      return super.navigateToControl(targetControl, keyCode);
    }
    PlaybackStateMachine.getInstance().getCurrentState();
    if (MenuUtility.isInMainOrCommentaryState() && (keyCode == KeyEvent.VK_DOWN)) {
      SlotPriority stopEvent = new SlotPriority();
      PresentationManager.getInstance().dispatchUserEvent(presentation, stopEvent);
    }
    return super.navigateToControl(targetControl, keyCode);
  }

  protected void handleYellowKey(Object sender) {
    // do nothing here
  }

  /**
   * Binds the selector that setSelectorVisibility shows or hides.
   */
  protected void initSelector() {
    MainMenuContainer_selector = (AnimatedSprite) presentation.getControl("tm_targetSelector");
  }


  public void firstTierMenu_onFocus(Object sender, Object userEvent) {
    super.firstTierMenu_onFocus(sender, userEvent);
  }


  protected void setSelectorVisibility(boolean b) {
    if (null != MainMenuContainer_selector) {
      MainMenuContainer_selector.setVisible(b);
    }
  }

  public void tm_PlayAllButton_onOK(Object sender, Object userEvent) {
    // Reset the registers before playing all
    if (!RegisterAccess2.isReg806() || (RegisterAccess2.getReg807() == 3)) {
      // Registers are reset when reg806 is false or reg807 is 3; with reg806 true and reg807 at 2
      // they are kept.
      RegisterAccess2.resetRegisters();
    }
    MenuUtility.playEpisode(false, presentation, sender, userEvent);
  }

  public void tm_PlayAllButton_onKeyPressed(Object sender, Object userEvent) {
    if (presentation.isActive() && (userEvent != null) && (userEvent instanceof KeyEvent)) {
      int keyCode = ((KeyEvent) userEvent).getKeyCode();

      // UP both fires the activate action and opens the play-all menu, but only while the MMP is
      // not visible; other keys are ignored.
      if (((keyCode == KeyEvent.VK_UP)) && !isMMPVisible()) {
        ActionEvents.fireActivate();
        MenuUtility.openMenu(EpisodeMenuNames.PLAY_ALL_MENU, presentation, sender, userEvent);
      }
    }
  }

  public void tm_EpisodesSelectionButton_onOK(Object sender, Object userEvent) {
    // OK and UP both open the same episode-selection menu.
    MenuUtility.openMenu(EpisodeMenuNames.EPISODES_SELECTION_MENU, presentation, sender, userEvent);
  }

  public void tm_EpisodesSelectionButton_onKeyPressed(Object sender, Object userEvent) {
    if (presentation.isActive() && (userEvent != null) && (userEvent instanceof KeyEvent)) {
      int keyCode = ((KeyEvent) userEvent).getKeyCode();

      if (((keyCode == KeyEvent.VK_UP)) && !isMMPVisible()) {
        ActionEvents.fireActivate();
        MenuUtility.openMenu(EpisodeMenuNames.EPISODES_SELECTION_MENU, presentation, sender, userEvent);
      }
    }
  }

  public void tm_SetupButton_onOK(Object sender, Object userEvent) {
    MenuUtility.openMenu(MenuNames.SETUP_MENU, presentation, sender, userEvent);
  }
  
  /**
   * After the base onOpened, focus returns to the current container and its current child is
   * highlighted; playAllMenu_onOpened does the same, while episodesSelectionMenu_onOpened only
   * calls onOpened.
   */
  public void setupMenu_onOpened(Object sender, Object userEvent) {
    onOpened(sender, userEvent);
    presentation.setFocus(getCurrentContainer());
    MenuUtility.highlightButton(getCurrentContainer().getCurrentChild());
  }

  public void tm_SetupButton_onKeyPressed(Object sender, Object userEvent) {
    if (presentation.isActive() && (userEvent != null) && (userEvent instanceof KeyEvent)) {
      int keyCode = ((KeyEvent) userEvent).getKeyCode();

      // As with the other tm_ buttons, UP opens the setup menu only while the MMP is hidden.
      if (((keyCode == KeyEvent.VK_UP)) && !isMMPVisible()) {
        ActionEvents.fireActivate();
        MenuUtility.openMenu(MenuNames.SETUP_MENU, presentation, sender, userEvent);
      }
    }
  }

  public void tm_Sound_onOK(Object sender, Object userEvent) {
    // The skin of the Button is changed when enabling and
    // disabling the sound.
    ActionEvents.setEnabled(!ActionEvents.isEnabled());
    
    String skin;
    // The skin follows the state after the toggle: if sound was enabled, it is now disabled and
    // "offSkin" is applied.
    if (ActionEvents.isEnabled()) {
      skin = "default";
    } else {
      skin = "offSkin";
    }
    // The sender must be the Button whose skin is being changed.
    MenuUtility.applySkin((Button) sender, skin);
  }
  
  public void tm_Sound_onKeyPressed(Object sender, Object userEvent) {
    // Event is not handled here.
  }

  public void fpu_EpisodesSelectionButton_onOK(Object sender, Object userEvent) {
    MenuUtility.openMenu(EpisodeMenuNames.EPISODES_SELECTION_MENU, presentation, sender, userEvent);
  }

  public void fpu_EpisodesSelectionButton_onKeyPressed(Object sender, Object userEvent) {
    if (presentation.isActive() && (userEvent != null) && (userEvent instanceof KeyEvent)) {
      int keyCode = ((KeyEvent) userEvent).getKeyCode();

      // Unlike the tm_ handlers, the fpu_ UP handlers do not check isMMPVisible.
      if ((keyCode == KeyEvent.VK_UP)) {
        ActionEvents.fireActivate();
        MenuUtility.openMenu(EpisodeMenuNames.EPISODES_SELECTION_MENU, presentation, sender,
            userEvent);
      }
    }
  }


  /**
   * Handler for menu event ShowBDLiveMessageMMP.
   *
   * @param dataIndex
   * @param stringIndex
   */
  public void ShowBDLiveMessageMMP(int dataIndex, int stringIndex) {
  		// The generic BD-Live menu name is used both as the Attribute's first argument and as the
  		// presentation to open.
  		String menu = MenuNames.GENERIC_BDLIVE_TM_MENU;
  		// Both indices travel in one payload combined by MenuUtility.joinInts, with 1 and a null
  		// string as the other arguments.
  		Attribute attributes = new Attribute(menu, 
  				1,
  				(String) null,
  				(Object) MenuUtility.joinInts(dataIndex, stringIndex));		
  		PresentationManager.getInstance().openPresentation(menu, presentation, attributes);
  }

  public void fpu_SetupButton_onOK(Object sender, Object userEvent) {
    // The fpu setup button opens the subtitle menu, not the setup menu.
    MenuUtility.openMenu(MenuNames.SUBTITLE_MENU, presentation, sender, userEvent);
  }

  public void fpu_SetupButton_onKeyPressed(Object sender, Object userEvent) {
    if (presentation.isActive() && (userEvent != null) && (userEvent instanceof KeyEvent)) {
      int keyCode = ((KeyEvent) userEvent).getKeyCode();

      if ((keyCode == KeyEvent.VK_UP)) {
        ActionEvents.fireActivate();
        MenuUtility.openMenu(MenuNames.SUBTITLE_MENU, presentation, sender, userEvent);
      }
    }
  }
 
  public void playAllMenu_onOpened(Object sender, Object userEvent) {
    onOpened(sender, userEvent);
    presentation.setFocus(getCurrentContainer());
    MenuUtility.highlightButton(getCurrentContainer().getCurrentChild());
  }
  
  public void episodesSelectionMenu_onOpened(Object sender, Object userEvent) {
    onOpened(sender, userEvent);
  }

}
