/*
 * Base controller for language selection menus. buttons_onOK takes the selected child of the main
 * container and passes its ID to selectLang. selectLang clears saved back settings, derives the
 * menu language and region, and stores audio and language settings. Outside UHD it also rebuilds
 * menus, closes the presentation and advances the playback state. navigateToControl wraps arrow
 * navigation around the main container's children.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SelectorMenu extends BaseMenuControl
{

    public void selectorMenu_onLoad(Object sender, Object arg)
    {
        if (!ProjectConfig.IS_UHD)
        {
            MenuUtility.addPresentationKeyListener();
        }
        onLoad(sender, arg);
    }

    public void selectorMenu_onUnload(Object sender, Object arg)
    {
        onUnload(sender, arg);
    }

    /**
     * When the ADES button exists, key 53 bypasses onKeyPressed entirely; every other key, and
     * every key when that button is absent, takes the normal path.
     */
    public void selectorMenu_onKeyPressed(Object sender, Object arg)
    {
        // Key code 53 ('5') switches to the audio-description narration mode
        if (ProjectConfig.isADESButtonExists_in_ILSM && ((KeyEvent)arg).getKeyCode() == 53)
        {
            
                ProjectConfig.NarrationMode = true;
                ProjectConfig.EpisodeNarrationMode = true;
                ProjectConfig.ADES_Selected = true;
                PlaylistRegistry.getInstance().init();
                RegisterAccess2.setReg808((byte)1);
                RegisterAccess2.setReg806(true);
                RegisterAccess2.setReg807((byte)0);
                // Outside UHD, binge or template 3 skips to mark 1 and other non-PC setups
                // autostart the feature. After a 4000 ms sleep the audio state is reset and the
                // handler returns.
                if (!ProjectConfig.IS_UHD)
                {
                    if (ProjectConfig.isBingeTemplate || ProjectConfig.TEMPLATE_TYPE == 3)
                    {
                        MoviePlayer.getInstance().skipToMark(0x01);
                    }
                    else if (!AppConfig.isOnPC)
                    {
                        MenuUtility.autoStartFeature(0x02);
                    }
                    Utils.sleep(4000L);
                    unnamed.MenuUtility.resetAudioState();
                    return;
                }
                // The UHD path skips to mark 3 when isNotFourKCard() is true and to mark 1
                // otherwise, with no sleep or audio reset.
                if (unnamed.MenuUtility.isNotFourKCard())
                {
                    MoviePlayer.getInstance().skipToMark(0x03);
                }
                else
                {
                    MoviePlayer.getInstance().skipToMark(0x01);
                }
            
        }
        else
        {
            onKeyPressed(sender, arg);
        }
    }

    /**
     * Shrinks the pressed control to half scale, redraws, waits 100 ms, then restores full scale
     * and redraws; the sender must be a Widget.
     */
    protected void doActivationEffect(Object sender, Object arg)
    {
        ((Widget)sender).setScale(0.5F);
        SpriteRenderer.getInstance().redraw();
        MenuUtility.sleep(100L);
        ((Widget)sender).setScale(1.0F);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Empty by default; ButtonsMenu overrides it, and selectLang calls it only outside UHD.
     */
    protected void updateProjectLoadedMenus()
    {
    }

    /**
     * Uses DOMESTIC_LU whole when it has no comma or starts with one, otherwise splits it on
     * commas. It matches an entry equal to the bare language or to language_region; for example
     * "fr,en_US" matches language "en" with region "US".
     */
    private static boolean IsDomesticLU(String language, String region)
    {
        ArrayList data = null;
        if (ProjectConfig.DOMESTIC_LU.indexOf(",") <= 0)
        {
            data = new ArrayList();
            data.add(ProjectConfig.DOMESTIC_LU);
        }
        else
        {
            data = unnamed.MenuUtility.splitString(ProjectConfig.DOMESTIC_LU, ",");
        }
        for (int i = 0; i < data.size(); i++)
        {
            if (((String)data.get(i)).equals(language) || ((String)data.get(i)).equals((new StringBuffer(String.valueOf(language))).append("_").append(region).toString()))
            {
                return true;
            }
        }
        return false;
    }

    public static void selectLang(String language, Presentation pres, SelectorMenu menu)
    {
        if (ProjectConfig.IS_UHD)
        {
            ProjectConfig.currentMenuLanguage = "_eng";
            ProjectConfig.currentMenuRegion = "DM";
        }
        PlaybackStateMachine.getInstance().removeSetting("subType_back");
        PlaybackStateMachine.getInstance().removeSetting("subSetting_back");
        PlaybackStateMachine.getInstance().removeSetting("subFlag_back");
        PlaybackStateMachine.getInstance().removeSetting("audioSetting_back");
        PlaybackStateMachine.getInstance().removeSetting("lang_back");
        PlaybackStateMachine.getInstance().removeSetting("lang_reg_back");
        RegisterAccess2.setReg805(false);
        // A plain ID such as "fra" becomes "_fra"; an ID with underscores goes to tokonize, which
        // also sets the region and language code.
        String lang = (new StringBuffer("_")).append(language).toString();
        ProjectConfig.CURRENT_MENU_LANGUAGE = LanguageCodes.getLanguageCode(language);
        if (language.indexOf("_") != -1)
        {
            lang = tokonize(language);
        }
        ProjectConfig.currentMenuLanguage = lang;
        MenuUtility.englishOnly = false;
        ProjectConfig.ADES_Selected = false;
        // Any ID containing "ADES" selects audio description and every other ID gets ADLG;
        // ADES_Selected is cleared first so it stays true only in the ADES case.
        if (language.indexOf("ADES") > -1)
        {
            PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADES");
            ProjectConfig.ADES_Selected = true;
        }
        else
        {
            PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADLG");
        }
        PlaybackStateMachine.getInstance().putSetting("SELECT_LANG", lang.substring(1));
        SelectorMenu.IsDomesticLU(lang.substring(1), ProjectConfig.currentMenuRegion);
        if ("DM".equals(ProjectConfig.currentMenuRegion))
        {
            MenuUtility.commentaryReady = false;
        }
        else
        {
            MenuUtility.commentaryReady = true;
        }
        MenuUtility.ignoreKeys = true;
        // The menu rebuild runs only outside UHD and only when a controller instance is passed; a
        // call with a null menu skips it.
        if (!ProjectConfig.IS_UHD && menu != null)
        {
            menu.updateProjectLoadedMenus();
        }
        PlaybackStateMachine.getInstance().putSetting("subsSet", null);
        PlaybackStateMachine.getInstance().putSetting("audioSet", null);
        // Outside UHD the presentation closes and playback moves to the next state; the player is
        // stopped first except for binge, template 3 or PC runs.
        if (!ProjectConfig.IS_UHD)
        {
            PresentationManager.getInstance().closeCurrent(pres, null, false);
            if (!ProjectConfig.isBingeTemplate && ProjectConfig.TEMPLATE_TYPE != 3 && !AppConfig.isOnPC)
            {
                unnamed.MenuUtility.stopPlayer();
            }
            PlaybackStateMachine.getInstance().moveToNextState();
        }
    }

    public void selectLang(Object sender, Presentation pres)
    {
        Widget view = (Widget)sender;
        MenuUtility.activateButton(view, null, false);
        SelectorMenu.selectLang(view.getId(), pres, this);
    }

    /**
     * The first underscore-separated token, lower-cased, becomes the language. The last later
     * token that StreamCodes reports as a region replaces DM. For example "FRA_CA" gives "_fra",
     * with region CA if CA is a region. An ID with no tokens, such as "_", makes nextToken throw
     * NoSuchElementException.
     */
    public static String tokonize(String language)
    {
        StringTokenizer tokens = new StringTokenizer(language, "_", false);
        String lang = "";
        ProjectConfig.currentMenuRegion = "DM";
        String lg = tokens.nextToken().toLowerCase();
        ProjectConfig.CURRENT_MENU_LANGUAGE = LanguageCodes.getLanguageCode(lg);
        ProjectConfig.currentMenuLanguage = (new StringBuffer("_")).append(lg).toString();
        while (tokens.hasMoreTokens())
        {
            lang = tokens.nextToken();
            if (StreamCodes.getInstance().isRegion(lang))
            {
                ProjectConfig.currentMenuRegion = lang;
            }
        }
        return (new StringBuffer("_")).append(lg).toString();
    }

    public void buttons_onOK(Object sender, Object arg)
    {
        Container2 optionsContainer = getMainContainer();
        if (optionsContainer != null)
        {
            // The selected child is passed as the sender, so its ID is the language that
            // selectLang uses.
            selectLang(optionsContainer.getChild(optionsContainer.getSelectedIndex()), presentation);
            if (ProjectConfig.IS_UHD)
            {
                PresentationManager.getInstance().dispatchUserEvent(presentation, new ZoomEvent());
            }
        }
    }

    protected Container2 getMainContainer()
    {
        return null;
    }

    protected void GenerateControlsInfo()
    {
    }

    protected void onUnload(Object sender, Object arg)
    {
        super.onUnload(sender, "no");
    }

    // Arrow keys (37-40) wrap around inside the main container
    public Widget navigateToControl(Widget myView, int keyCode)
    {
        if (getMainContainer().getOrientation() == 1)
        {
            if (keyCode == 37)
            {
                int index = getMainContainer().getSelectedIndex();
                // Moving left from index 0 gives -1, since Java's remainder keeps the sign, and
                // this wraps to the last child; with 4 children, 0 goes to 3.
                index = (index - 1) % getMainContainer().getChildren().size();
                if (index < 0)
                {
                    index = getMainContainer().getChildren().size() - 1;
                }
                return getMainContainer().getChild(index);
            }
            if (keyCode == 39)
            {
                int index = getMainContainer().getSelectedIndex();
                // Moving right from the last index wraps to 0; with 4 children, 3 goes to 0.
                index = (index + 1) % getMainContainer().getChildren().size();
                return getMainContainer().getChild(index);
            }
        }
        else if (getMainContainer().getOrientation() == 0)
        {
            if (keyCode == 38)
            {
                int index = getMainContainer().getSelectedIndex();
                index = (index - 1) % getMainContainer().getChildren().size();
                if (index < 0)
                {
                    index = getMainContainer().getChildren().size() - 1;
                }
                return getMainContainer().getChild(index);
            }
            if (keyCode == 40)
            {
                int index = getMainContainer().getSelectedIndex();
                index = (index + 1) % getMainContainer().getChildren().size();
                return getMainContainer().getChild(index);
            }
        }
        else if (getMainContainer().getOrientation() == 2)
        {
            return onFreeNavigation(myView, getMainContainer(), keyCode);
        }
        // If navigation was originally free but the container is now horizontal, an up or down
        // press switches it back to orientation 2 and retries, which then takes the
        // free-navigation branch.
        if (originalNavigation == 2 && getMainContainer().getOrientation() != 2)
        {
            if (keyCode == 40 || keyCode == 38)
            {
                getMainContainer().setOrientation(2);
                return navigateToControl(myView, keyCode);
            }
        }
        return super.navigateToControl(myView, keyCode);
    }
}
