/*
 * Shows an HDR disclaimer when the player can't present the disc's HDR format. isValid checks the
 * register flag that onEntry sets, then the display and system capabilities. getPlaylist picks the
 * disclaimer playlist by menu language and region, with fallbacks.
 */
package unnamed;

public class HdrDisclaimerState extends SubtitleSelectionState
{
    public HdrDisclaimerState(String name)
    {
        super(name);
    }

    protected PlaylistInfo getPlaylist()
    {
        String stdDisclaimer = "HDR Disclaimer_eng";

        String hdrDisclaimer = "HDR Disclaimer";

        // StudioType 1 uses the plain English name; any other value uses the NonDis variant.
        if (ProjectConfig.StudioType == 1)
        {
            stdDisclaimer = "HDR Disclaimer_eng";
        }
        else
        {
            stdDisclaimer = "HDR Disclaimer_engNonDis";
        }

        // only used when the disclaimer is not looked up by menu language
        String defaultDisclaimer = stdDisclaimer;
        if (ProjectConfig.JPN_DISC_ONLY)
        {
            defaultDisclaimer = "HDR Disclaimer_jpn";
        }
        PlaylistInfo element = null;
        String menuLang = ProjectConfig.currentMenuLanguage;
        String menuReg = ProjectConfig.currentMenuRegion;

        // With ignoreKeys set, names are tried in order: language, language plus region, Spanish
        // for Catalan, then plain English. Example: "_fra" with region "CA" tries "HDR
        // Disclaimer_fra", then "HDR Disclaimer_fra_CA". Otherwise only defaultDisclaimer is
        // looked up.
        if (MenuUtility.ignoreKeys)
        {
            String disclaimerName = "";

            if (menuLang.equals("_eng"))
                disclaimerName = stdDisclaimer;
            else
            {
                disclaimerName = hdrDisclaimer + menuLang;
            }

            element = MenuUtility.findUgForCurrentLang(disclaimerName);

            if (element != null)
                return element;

            disclaimerName = disclaimerName + "_" + menuReg;

            element = MenuUtility.findUgForCurrentLang(disclaimerName);
            if (element != null)
                return element;

            // Catalan falls back to the Spanish disclaimer
            if (menuLang.equals("_cat"))
            {
                disclaimerName = "HDR Disclaimer_spa_CS";

                element = MenuUtility.findUgForCurrentLang(disclaimerName);
                if (element != null)
                    return element;
            }
            // This fallback is "HDR Disclaimer_eng" whatever StudioType chose; element is still
            // null if that is missing too.
            if (MenuUtility.findUgForCurrentLang(disclaimerName) == null)
            {
                disclaimerName = "HDR Disclaimer_eng";
            }

            element = MenuUtility.findUgForCurrentLang(disclaimerName);
        }
        else
        {
            element = MenuUtility.findUgForCurrentLang(defaultDisclaimer);
        }

        return element;
    }

    public boolean isValid()
    {
        // Once onEntry has set this register flag, the state is skipped, so the disclaimer plays
        // only while the flag is clear.
        if (RegisterAccess2.isReg555())
        {
            return false;
        }

        // Dolby Vision discs test Dolby Vision capability and other discs test HDR video support.
        // The state is valid when either that capability or UHD system support is missing.
        if (ProjectConfig.IS_DOVI)
        {
            if (!HdrCapabilities.getInstance().isDolbyVisionCapable() || !HdrCapabilities.getInstance().SystemSupportsUHD())
            {
                return true;
            }
        }
        else if (!HdrCapabilities.getInstance().DisplaySupportsHDRVideo() || !HdrCapabilities.getInstance().SystemSupportsUHD())
        {
            return true;
        }
        return false;
    }

    protected boolean onEntry()
    {
        RegisterAccess2.setReg555(true);
        return true;
    }

    /**
     * The inverse of the capability test in isValid, without the register check.
     */
    public boolean isHDRCompliant()
    {
        if (ProjectConfig.IS_DOVI)
        {
            if (HdrCapabilities.getInstance().isDolbyVisionCapable() && HdrCapabilities.getInstance().SystemSupportsUHD())
                return true;
            else
                return false;
        }
        else
        {
            if (HdrCapabilities.getInstance().DisplaySupportsHDRVideo() && HdrCapabilities.getInstance().SystemSupportsUHD())
                return true;
            else
                return false;
        }
    }
}
