/*
 * Shows an insert-disc prompt whose displayed number is one more than the Integer payload of the
 * load event. If the load event carries no Attribute, the menu is closed at once. On load it may
 * also set the binge flag and back up playlists. It does this only when the parent presentation is
 * not the episode menu that matches the last menu's title. Unloading clears the saved scene
 * selection and restores the playlists, and any key press clears the binge flag and closes the
 * menu with "no".
 */
package unnamed;

public class InsertDiscMenu extends BaseMenuControl {
  protected ImageControl discNumber;
  protected String discNumberID = "discNumber";

  public void insertDiscMenu_onInit(Object sender, Object userEvent) {
    discNumber = (ImageControl) presentation.getControl(discNumberID);

    super.onInit(sender, userEvent);
  }

  public void insertDiscMenu_onLoad(Object sender, Object userEvent) {
    if (null != userEvent && userEvent instanceof Attribute) {
      Attribute p = (Attribute) userEvent;
      if (null != p.payload && p.payload instanceof Integer) {
        // The payload is zero-based: a payload of 0 shows "1" and a payload of 2 shows "3"; an
        // Attribute whose payload is not an Integer leaves the text unchanged.
        int discNum = 1 + ((Integer) p.payload).intValue();
        discNumber.setText("" + discNum);
      }
    } else {
      // Closing does not stop the method, so super.onLoad and the binge check below still run.
      PresentationManager.getInstance().closeCurrent(presentation, userEvent, false);
    }

    super.onLoad(sender, userEvent);
	int index = getEpisodeIndex();
	String userSelectedEpisode = "episodeMenu_" + index;
	// With a type code of 3, the expected parent ID is "episodeMenu_3"; a parent with any other ID
	// turns binge mode on, and a missing parent skips the check.
	if (presentation.getParent() != null && !presentation.getParent().getId().equals(userSelectedEpisode)) {
		MenuUtility.setBingeFlag(true);
		PlaylistHelper.backupPlaylists();
	}
    MenuUtility.rememberSelection(discNumber, false);
  }

  public void insertDiscMenu_onUnload(Object sender, Object userEvent) {
    SceneMenuState.clearSelection();
    PlaylistHelper.restorePlaylists();
    onUnload(sender, userEvent);
  }

  public void insertDiscMenu_onKeyPressed(Object sender, Object userEvent) {
	MenuUtility.setBingeFlag(false);
    PresentationManager.getInstance().closeCurrent(presentation, "no", false);
  }

  protected Container2 getMainContainer() {
    return null;
  }
  
  private int getEpisodeIndex() {
	  int episode = 0;
	  PlaylistRegistry reg = PlaylistRegistry.getInstance();
	  // Falls back to index 0 when no title matches the last menu name.
	  EpisodeInfo info = reg.findTitle(SceneMenuState.lastMenuName);
	  if (info != null) {
		  episode = info.getTypeCode();
	  }
	  return episode;
  }
}
