/*
 * Shows a stay-tuned or legal-warning card during loading. It picks its title from disc flags and
 * its card through a three-step name lookup. Its isValid also writes Screen.reserved and
 * ProjectConfig.DynammicLoading, so each validity check changes shared static state.
 */
package unnamed;

public class StayTunedState extends SubtitleSelectionState {
    private PlaybackState2 postState;

    public StayTunedState(String theName, PlaybackState2 postState) {
        super(theName);
        this.postState = postState;
    }

    /**
     * Only this constructor sets requiredTitle. On non-UHD discs it uses title 0 plus
     * TITLES_OFFSET for VAM discs and title 1 plus it otherwise; UHD keeps the inherited value.
     */
    public StayTunedState(String theName) {
        super(theName);

        if (!ProjectConfig.IS_UHD) {
            if (ProjectConfig.IS_VAM_DISC) {
                requiredTitle = 0 + ProjectConfig.TITLES_OFFSET;
            } else {
                requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
            }
        }
    }

    protected boolean onEntry() {
        return true;
    }

    public boolean isValid() {
        // Non-UHD VAM discs are always valid and reserve the screen unless a game exit was
        // requested; the same flag is copied into DynammicLoading.
        if (!ProjectConfig.IS_UHD && ProjectConfig.IS_VAM_DISC) {
            Screen.reserved = !ResumeController.getInstance().isGameExitRequested();
            ProjectConfig.DynammicLoading = Screen.reserved;
            return true;
        }

        PlaybackState2 forcedTrailerState = PlaybackStateMachine.getInstance().getState("FORCED_TRAILER");
        // On non-UHD discs, an invalid FORCED_TRAILER state rules this one out, while a missing
        // one does not.
        if (!ProjectConfig.IS_UHD && (forcedTrailerState != null) && (!forcedTrailerState.isValid())) {
            Screen.reserved = false;
            return false;
        }
        // Otherwise validity follows DynammicLoading, and Screen.reserved mirrors the result.
        if (ProjectConfig.DynammicLoading) {
            Screen.reserved = true;
            return true;
        }

        Screen.reserved = false;
        return false;
    }

    protected PlaylistInfo getPlaylist() {
        if (ResumeController.getInstance().isGameExitRequested()) {
            return MenuUtility.findUgForCurrentLang("BLACK_STAY_TUNED_CARD");
        }

        String region = ProjectConfig.currentMenuRegion;
        String keyword = ProjectConfig.IS_VAM_DISC ? "LEGAL_WARNING" : "STAY_TUNED_CARD";
        if (ProjectConfig.StudioType == 2 || ProjectConfig.StudioType == 5 || ProjectConfig.StudioType == 6 || ProjectConfig.StudioType == 7) {
            keyword = new StringBuffer("ND_").append(keyword).toString();
        }

        if (region.equals("CAN")) {
            region = "TM";
        }

        // Example with studio type 5 on a non-VAM disc in region CAN: the lookup tries
        // ND_STAY_TUNED_CARD plus language, then that plus _TM, then ND_STAY_TUNED_CARD_eng. It
        // returns null if none exists, with no BLACK_ fallback.
        PlaylistInfo card2 = MenuUtility.findUgForCurrentLang(new StringBuffer(String.valueOf(keyword)).append(ProjectConfig.currentMenuLanguage).toString());
        if (card2 == null) {
            card2 = MenuUtility.findUgForCurrentLang(new StringBuffer(String.valueOf(keyword)).append(ProjectConfig.currentMenuLanguage).append("_").append(region).toString());
            if (card2 == null) {
                card2 = MenuUtility.findUgForCurrentLang(new StringBuffer(String.valueOf(keyword)).append("_eng").toString());
            }
        }
        return card2;
    }
}
