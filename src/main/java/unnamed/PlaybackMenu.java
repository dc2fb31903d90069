/*
 * Playback controller. For VAM no-menu discs it stores the VAM piece name when the asset loader
 * state ends. It rebuilds language menus only on UHD and seeds menu history for the commentary
 * menu.
 */
package unnamed;

public class PlaybackMenu extends PlaybackMenuController {

    public void playbackMenu_onStateStart(Object sender, Object arg) {
        super.playbackMenu_onStateStart(sender, arg);
    }

    public void playbackMenu_onStateEnd(Object sender, Object arg) {

        if (ProjectConfig.IS_VAM_NO_MENU_DISC) {
            if ("ASSET_LOADER".equals(arg)) {
                PlaybackStateMachine.getInstance().putSetting("vamPieceName", ProjectConfig.VAM_NO_MENU_DISC_PL_NAME);
            }
        }

        super.playbackMenu_onStateEnd(sender, arg);
    }

    @Override
    protected void updateProjectLoadedMenus() {
        if (ProjectConfig.IS_UHD) {
            /* Build all the menus for this language. */
            MenuBuilder.buildMenusForLanguage(PresentationManager.getInstance());
        }
    }

    @Override
    protected void openCommentaryMenu() {
        MenuUtility.resetMenuHistoryFlag();
        // After the history flag reset, the first-tier menu is added with the extras button as its
        // selection, then the commentary menu with no selection.
        MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
        MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.fpu_ExtrasButtonID);
        MenuUtility.menuHistory.add(MenuNames.COMMENTARY_MENU);
        MenuUtility.menuSelectionMap.put(MenuNames.COMMENTARY_MENU, null);
    }
}
