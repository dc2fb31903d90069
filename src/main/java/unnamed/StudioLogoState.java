/*
 * Plays the studio logo intro, taking the logo playlist name from ProjectConfig.StudioType. The
 * state is valid only when that playlist exists, no game exit was requested and the template type
 * allows a logo.
 */
package unnamed;

public class StudioLogoState extends SubtitleSelectionState {
    /**
     * Returned from onEntry; it stays true unless setEnter changes it.
     */
    private boolean mEnter = true;

    public void setEnter(boolean enter) {
        this.mEnter = enter;
    }

    public StudioLogoState(String theName) {
        super(theName);

        // Because && binds tighter than ||, UHD discs always get title 1 plus TITLES_OFFSET.
        // Non-UHD discs get title 2 plus it when the binge flag is set or TEMPLATE_TYPE is 3.
        if (!ProjectConfig.isBingeTemplate && ProjectConfig.TEMPLATE_TYPE != 3 || ProjectConfig.IS_UHD) {
            requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
        } else {
            requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
        }
    }

    protected boolean onEntry() {
        if (ProjectConfig.CAN_PLAY_3D) {
            try {
                // Any Throwable from the platform reset is ignored, so entry still returns mEnter.
                DefaultPlatform.getInstance().reset();
            } catch (Throwable th) {
            }
        }
        return this.mEnter;
    }

    protected PlaylistInfo getPlaylist() {
        String stringBuffer = "";
        switch (ProjectConfig.StudioType) {
            case 1:
                stringBuffer = "Logo_Disney";
                break;
            case 2:
                stringBuffer = "Logo_Marvel";
                break;
            case 3:
                // Type 3 has a logo only on VAM discs and otherwise returns null without a lookup;
                // type 1 and any unlisted type share the same name.
                if (ProjectConfig.IS_VAM_DISC) {
                    stringBuffer = "Logo_Lucasfilm";
                    break;
                } else {
                    return null;
                }
            case 4:
                stringBuffer = "Logo_Pixar";
                break;
            case 5:
                stringBuffer = "Logo_NonDisney";
                break;
            case 6:
                stringBuffer = "Logo_Searchlight";
                break;
            case 7:
                stringBuffer = "Logo_20thStudios";
                break;
            default:
                stringBuffer = "Logo_Disney";
                break;
        }
        return MenuUtility.findUgForCurrentLang(stringBuffer);
    }

    public boolean isValid() {
        if (getPlaylist() != null && !ResumeController.getInstance().isGameExitRequested()) {
            // StudioType 3 is never valid, even when its VAM-disc playlist exists. Other types
            // need TEMPLATE_TYPE 1, or TEMPLATE_TYPE 3 with showTVTemplateLogo.
            if ((ProjectConfig.TEMPLATE_TYPE == 1 || (ProjectConfig.TEMPLATE_TYPE == 3 && ProjectConfig.showTVTemplateLogo)) && ProjectConfig.StudioType != 3) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
