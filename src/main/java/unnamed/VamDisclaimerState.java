/*
 * Plays the VAM Disclaimer playlist from title 2 plus TITLES_OFFSET, and counts as valid only when
 * the display cannot show HDR video.
 */
package unnamed;

public class VamDisclaimerState extends PlaybackState2 {
    public VamDisclaimerState(String theName) {
        super(theName);
        requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
    }

    protected PlaylistInfo getPlaylist() {
        return MenuUtility.findUgForCurrentLang("VAM Disclaimer");
    }

    public boolean isValid() {
        if (HdrCapabilities.getInstance().DisplaySupportsHDRVideo()) {
            return false;
        }
        return true;
    }
}
