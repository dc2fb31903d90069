/*
 * Checks on load whether SceneMenuState holds a saved selection. If it does, the resume menu is
 * hidden and the saved disc properties are copied into playback settings. Commentary and subtitle
 * overrides are applied, and playback jumps straight to the selected episode, VAM piece or main
 * menu. That path then sets two registers, restores MMP on the first-tier menu when profile and
 * project allow, and clears the selection. Without a selection, the base resume menu loads as
 * usual.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Set;

/**
 * Resume menu that starts a previously selected item directly when one is set.
 */
public class ResumeMenu2 extends ResumeMenu {

  public void resumeMenu_onLoad(Object sender, Object userEvent) {
    /*
     * If a selection has been saved, start the selected item immediately
     * instead of showing the resume menu.
     */
    if (SceneMenuState.selectedName == null || SceneMenuState.selectedName.equals("") ||
	SceneMenuState.selectedIndex == -1) {
      super.resumeMenu_onLoad(sender, userEvent);
      return;
    }
    
    // Hidden so the resume menu never appears while playback switches state.
    presentation.setVisible(false);

    Hashtable discProperties = ResumeManager.getDiscProperties();
    // Each saved disc property is written into the playback settings, replacing any value already
    // stored under that key.
    for (String key : (Set<String>) discProperties.keySet()) {
      PlaybackStateMachine.getInstance().putSetting(key, discProperties.get(key));
    }
    
    if ("YES".equals(PlaybackStateMachine.getInstance().getSetting("DELETED_SCENES_COMMENTARY"))) {
      MenuUtility.setCommentaryOverrides(true);
    }
    
    PlaybackState2 vamState = PlaybackStateMachine.getInstance().getState("VAM");
    if (null != vamState) {
      // Copies the current subtitle flag into the VAM state's stream override so VAM playback uses
      // it.
      vamState.addStateSpecificStreamOverride("subFlag",
        (String) PlaybackStateMachine.getInstance().getSetting("subFlag"));
    }
    // The episode check comes first; a name matching neither playlist kind falls back to the main
    // menu.
    if (PlaylistHelper.isEpisodePlaylist(SceneMenuState.selectedName)) {
      goToEpisode();
    } else if (PlaylistHelper.isSfPlaylist(SceneMenuState.selectedName)) {
      goToVAM();
    } else {
      goToTopMenu();
    }

    RegisterAccess2.setReg805(true);
    RegisterAccess2.setReg511(true);

    if(PlayerRegisters.getInstance().isProfileAtLeastThree() && ProjectConfig.HAS_BDLIVE
        && ProjectConfig.HAS_MMP){
      Presentation firstTier = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
      // The first-tier menu is made active before its MMP is restored.
      firstTier.setActive(true);
      restoreMMP(firstTier);            
    }
    SceneMenuState.clearSelection();    
  }

  private void goToEpisode() {
    PlaylistRegistry reg = PlaylistRegistry.getInstance();
    EpisodeInfo info = reg.findTitle(SceneMenuState.selectedName);
    // Unknown titles and titles on another disc fall back to the main menu.
    if (info == null || !info.isCurrentDisc()) {
      goToTopMenu();
      return;
    }
    
    RegisterAccess2.setReg806(false);
    PresentationManager.getInstance().dispatchUserEvent(presentation, new FocusEvent());
    // Reset the e parameter back to what it should be
    boolean reselectAudio = !info.getName().equals(PlaybackStateMachine.getInstance().getSetting(EpisodeInfo.EPISODE_NAME_KEY));
    // Must follow the comparison above: with "A" stored and "B" selected, reselectAudio is true,
    // and overwriting first would always give false.
    PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, info.getName());
    
    // When reg807 is 2, audio is reselected only while commentary is off; any other value
    // refreshes the commentary instead.
    if (RegisterAccess2.getReg807() == 2) {
      if (!MenuUtility.isCommentaryOn()) {
        MenuUtility.selectAudioNoFocus(info.getName(), false, reselectAudio);
      }
    } else {
      MenuUtility.refreshCommentary(reselectAudio);
    }
    
    RegisterAccess2.setLong518(0L);
    PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0L));
    // When warnings must show, the method returns after zeroing the media time but without
    // switching to MAIN_FEATURE.
    if (MenuUtility.shouldShowPreFeatureWarnings()) {
      return;
    }
    PlaybackStateMachine.getInstance().switchToState("MAIN_FEATURE");
  }

  private void goToVAM() {
    // An unavailable VAM piece falls back to the main menu instead.
    if (!MenuUtility.isVamPieceAvailable(SceneMenuState.selectedName)) {
      goToTopMenu();
      return;
    }
    PresentationManager.getInstance().dispatchUserEvent(presentation, new FocusEvent());
    PlaybackStateMachine.getInstance().putSetting("vamPieceName", SceneMenuState.selectedName);
    MenuUtility.clearSavedTracks();
    PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0L));
    PlaybackStateMachine.getInstance().switchToState("VAM");
  }

  private void goToTopMenu() {
    PresentationManager.getInstance().dispatchUserEvent(presentation, new FocusEvent());
    PresentationManager.getInstance().dispatchUserEvent(presentation, new FocusEvent());
    PlaybackStateMachine.getInstance().switchToState("MAIN_MENU");
  }

  protected Container2 getMainContainer() {
    return super.getMainContainer();
  }
  
  /**
   * Empty override, so no control info is generated for this menu.
   */
  protected void GenerateControlsInfo() {
  }

}
