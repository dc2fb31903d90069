/*
 * Shows the loading card before the menu or feature, but only for the instance named ASSET_LOADER:
 * under any other name, such as TOP_MENU_CHECKPOINT, it never enters and has no playlist. The
 * playlist comes from a cascade of name lookups through MenuUtility. Validity defers to an
 * optional follow-up state. The next state is redirected to the checkpoint when the machine
 * arrives from a narration state.
 */
package unnamed;

public class AssetLoaderState extends SubtitleSelectionState {
    /**
     * Optional state whose isValid decides this one's validity; it is null with the one-argument
     * constructor, which makes the state always valid.
     */
    private PlaybackState2 postState;

    public AssetLoaderState(String theName, PlaybackState2 postState) {
        super(theName);
        this.postState = postState;
    }

    public AssetLoaderState(String theName) {
        super(theName);
    }

    protected boolean onEntry() {
        if ("ASSET_LOADER".equals(this.stateName)) {
            return true;
        }

        return false;
    }

    public boolean isValid() {
        // Sets the inherited startMark only for the ASSET_LOADER instance on non-UHD discs, as a
        // side effect of every validity check.
        if (((!ProjectConfig.IS_UHD)) && ("ASSET_LOADER".equals(this.stateName))) {
            startMark = 1;
        }

        if (this.postState != null) {
            return this.postState.isValid();
        }

        return true;
    }

    protected PlaylistInfo getPlaylist() {
        if (!"ASSET_LOADER".equals(this.stateName)) {
            return null;
        }

        if ((ProjectConfig.IS_UHD)) {
            return MenuUtility.findUgForCurrentLang("LoadingPlaylist");
        } else {
            if (ResumeController.getInstance().isGameExitRequested()) {
                return MenuUtility.findUgForCurrentLang("BLACK_STAY_TUNED_CARD");
            }

            String region = ProjectConfig.currentMenuRegion;

            String keyword = ProjectConfig.IS_VAM_DISC ? "LEGAL_WARNING" : "STAY_TUNED_CARD";
            // Studio types 2, 5, 6 and 7 use ND_ prefixed names, e.g. STAY_TUNED_CARD becomes
            // ND_STAY_TUNED_CARD.
            if (ProjectConfig.StudioType == 2 || ProjectConfig.StudioType == 5 || ProjectConfig.StudioType == 7 || ProjectConfig.StudioType == 6) {
                keyword = new StringBuffer("ND_").append(keyword).toString();
            }

            if (region.equals("CAN")) {
                region = "TM";
            }

            // Tries keyword plus menu language, then that plus _ and region, then keyword_eng,
            // then BLACK_keyword; the result is null only if all four are missing.
            PlaylistInfo pi = MenuUtility.findUgForCurrentLang(new StringBuffer(String.valueOf(keyword)).append(ProjectConfig.currentMenuLanguage).toString());
            if (pi == null) {
                pi = MenuUtility.findUgForCurrentLang(new StringBuffer(String.valueOf(keyword)).append(ProjectConfig.currentMenuLanguage).append("_").append(region).toString());
                if (pi == null) {
                    pi = MenuUtility.findUgForCurrentLang(new StringBuffer(String.valueOf(keyword)).append("_eng").toString());

                    if (pi == null) {
                        pi = MenuUtility.findUgForCurrentLang(new StringBuffer("BLACK_").append(keyword).toString());
                    }
                }
            }

            return pi;
        }
    }

    public String getPreferredNextState() {
        String previousState = (String) PlaybackStateMachine.getInstance().getSetting("previousState");
        // previousState is read from the machine's settings; null or any other value falls through
        // to the inherited choice.
        if (previousState != null && (previousState.equals(UiStateNames.NARRATION_WARNINGS_STATE) || previousState.equals(UiStateNames.NARRATION_FEATURE_STATE))) {
            return "TOP_MENU_CHECKPOINT";
        }

        return super.getPreferredNextState();
    }

}
