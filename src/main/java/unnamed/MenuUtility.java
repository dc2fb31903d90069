package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

import javax.media.Clock;
import javax.media.Controller;
import javax.media.Player;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.media.AudioControl;
import org.bluray.media.PlaybackControl;
import org.xml.sax.InputSource;

/**
 * Holds no instance state: every field is static, so a value written by one menu handler stays
 * visible to all others until a method below resets it, and the flash helpers block their caller
 * while they sleep.
 */
public class MenuUtility
{
    /**
     * Stays -1 until readProjectType copies ProjectConfig.PROJECT_TYPE into it; getProjectType
     * refreshes it on every call.
     */
    public static int       projectType                                         = -1;
    public static boolean   englishOnly                                         = false;
    public static boolean   dubbedMode                                          = false;
    public static boolean   hideOverlay                                         = false;
    public static boolean   pendingExit                                         = false;
    public static boolean   autoPlayOn                                          = false;
    public static boolean   resumeAllowed                                       = false;
    public static boolean   trailerPlayed                                       = false;
    public static boolean   galleryActive                                       = false;
    public static boolean   triviaActive                                        = false;
    public static boolean   menuReady                                           = false;
    public static boolean   bonusShown                                          = false;
    public static boolean   skipIntro                                           = false;
    public static boolean   ignoreKeys                                          = false;
    public static boolean   commentaryReady                                     = false;
    public static boolean   upscaleDone                                         = false;
    public static final String      suffixA                                             = "_A";
    public static final String      suffixB                                             = "_B";
    public static final String activateSkinAction                               = "activateSkin";
    public static final String defaultSkinAction                                = "default";
    public static final String galleryPrefix                                    = "Gallery";
    public static final String triviaPrefix                                     = "Trivia";
    /**
     * Trivia snapshot: selectSubtitleHook fills these five fields from the current subtitle
     * language, subtitle flag, subSetting, subType and COM_TYPE settings, and restoreTriviaTrack
     * writes them back, so savedAudioLang carries a subtitle language.
     */
    public static String    savedAudioLang                                      = "eng";
    public static boolean   savedSubFlag                                        = false;
    public static String    savedSubType                                        = "SP_SDLG";
    public static String    savedComType                                        = "SP_SCOM_TYPE";
    public static String    savedSubSetting                                     = "NOR";
    /**
     * currentMenuId and lastButtonId name the presentation and the widget whose selection should
     * be restored on return; buildMenuHistory appends this pair when asked, and clearMenuHistory
     * resets both to empty strings.
     */
    public static String    currentMenuId                                       = "";
    public static String    lastButtonId                                        = "";
    private static String   pendingPieceName                                    = "";
    /**
     * Maps a presentation id to the id of the widget focused in it; rebuilt from the presentation
     * stack by buildMenuHistory and patched afterwards by selectNextVamButton, returnFromGallery,
     * returnFromTrivia and setEpisodeFromChapter.
     */
    public static HashMap   menuSelectionMap                                    = new HashMap();
    public static HashMap   unusedSelectionMap                                  = new HashMap();
    /**
     * Presentation ids in stack order; buildMenuHistory records only presentations from the
     * first-tier menu onward.
     */
    public static LinkedList menuHistory                                        = new LinkedList();
    public static LinkedList playlistQueue                                      = new LinkedList();
    /**
     * Snapshot of history, selections and the selected pair, taken by playPiece when a template-3
     * project starts a piece from MAIN_FEATURE and dropped by clearMenuHistory. Null means no
     * snapshot; savedHistory and savedSelections are set and nulled together.
     */
    public static LinkedList savedHistory                                       = null;
    public static HashMap   savedSelections                                     = null;
    public static String    savedMenuId                                         = "";
    public static String    savedButtonId                                       = "";
    private static boolean  triviaPending                                       = false;
    private static boolean  playAllPending                                      = false;
    private static boolean  bingeFlag                                           = false;
    private static int      menuTimeout                                         = 82;
    private static int      menuTimeoutAlt                                      = 83;
    private static long     lastTimestamp                                       = 0L;
    private static boolean  autoAdvance                                         = true;
    public static boolean   firstLaunch                                         = false;
    public static boolean   needsRefresh                                        = false;
    public static boolean   restoreAudio                                        = false;
    public static boolean   dontResetSubs                                       = false;
    /**
     * Resource sets parsed from XML: loadLuOnlyResources fills bonusResources and
     * loadCastResources fills castResources; the release methods unload them from
     * AppConfig.resourceRepo and null the field.
     */
    public static ResourceInfo bonusResources                                   = null;
    public static ResourceInfo castResources                                    = null;
    public static ResourceInfo sharedResources                                  = null;
    public static ResourceInfo extraResources                                   = null;
    /**
     * Suffix swapped in for a trailing _A or _B by stripPieceSuffix and appended by
     * isDiscPieceAvailable before its first lookup; while empty, names pass through unchanged.
     */
    public static String    langSuffix                                          = "";
    /**
     * -1 means no track pair is saved; saveTrackSettings fills these from MoviePlayer and
     * restoreTrackSettings reapplies them only when savedAudioStream is not -1, then clears all
     * three.
     */
    public static int       savedSubtitleStream                                 = -1;
    public static int       savedAudioStream                                    = -1;
    public static boolean   prevSubFlag                                         = false;
    public static String    pendingLang                                         = null;
    public static boolean   pendingAudio                                        = false;
    /**
     * setAlpha writes both values and getUhdAlpha returns uhdAlphaCopy on UHD builds, uhdAlpha
     * otherwise; until setAlpha is called they differ, so a UHD build reads 1.0 and any other
     * build 0.0.
     */
    private static float    uhdAlpha                                            = 0.0F;
    private static float    uhdAlphaCopy                                        = 1.0F;
    private static boolean  crossfadeOn;
    private static int      cursorIndex;
    private static boolean  hasDubTrack                                         = false;
    private static int      menuColumn                                          = 0;
    public static boolean   hideHeader                                          = true;
    public static boolean   chapterFlag                                         = false;
    /**
     * Sprite names for the four edges and four corners that drawBorderFrame fetches through
     * SpriteFinder to build a nine-piece frame.
     */
    private static String rightHotName = "rightHot";

    private static String leftHotName = "leftHot";

    private static String topHotName = "topHot";

    private static String bottomHotName = "bottomHot";

    private static String topRightHotName = "toprightHot";

    private static String bottomRightHotName = "bottomrightHot";

    private static String topLeftHotName = "topleftHot";

    private static String bottomLeftHotName = "bottomleftHot";

    /**
     * Colour of the ColorFill that fills the frame's interior in drawBorderFrame; borderOpacity is
     * passed to that fill's setScale.
     */
    private static String borderColor = "#1b1919";

    private static float borderOpacity = 0.98F;
    public static boolean subsOverride                                          = false;
    public static boolean fourthStateFlag                                       = false;
    public static boolean galleryInfoSkip                                       = false;
    public static boolean vamInfoFlag                                           = false;
    /**
     * One-shot: isMenuNavKey clears it and reports false for the single call that finds it set.
     */
    public static boolean suppressNextKey                                       = false;
    /**
     * Cleared by selectStreamFull when Japanese audio is picked in the JPN menu and by
     * applyNaiSubsDefaults; while true, choosing non-commentary audio also applies the Japanese
     * dub subtitles through applyDubSubs.
     */
    public static boolean subsDefault                                           = true;
    public static boolean dialectDefault                                        = true;
    public static boolean unusedFlag                                            = false;
    public static boolean audioDefault                                          = true;
    /**
     * Main-feature playlist cached by getCurrentAudioStream and getCurrentSubsStream on first use;
     * no method here clears it.
     */
    private static PlaylistInfo currentTitle;
    /**
     * Player id returned by getDefaultPlayerId; resetDefaultPlayerId and the fallback in
     * parseSecondInt use the same literal.
     */
    private static int      defaultPlayerId                                     = 100021200;
    private static boolean  introDone                                           = false;
    public static int       lastChapter                                         = -1;
    public static LinkedList vamList;
    private static boolean  exitFlag;
    public static boolean   suppressKeys                                        = false;
    public static boolean   loopPlayback                                        = true;
    public static int       featureIndex                                        = 0;
    public static boolean   bufferingFlag                                       = false;
    public static boolean   resumeFlag                                          = false;
    public static boolean   mainFeatureActive                                   = true;
    /**
     * Set to the first service content handler by autoStartFeature and selectAudioStreamNumber;
     * stopPlayer casts it to a javax.media Player.
     */
    public static Object    mediaPlayer;
    public static boolean   wasPlaying                                          = false;
    public static boolean   wasVisible                                          = false;
    /**
     * Class objects loaded by name on first use in autoStartFeature and selectAudioStreamNumber
     * and reused afterwards; a missing class surfaces as NoClassDefFoundError.
     */
    static Class            playbackControlClass;
    static Class            audioControlClass;

    public static int getMenuTimeout()
    {
        return menuTimeout;
    }

    public static void setMenuTimeout(int paramInt)
    {
        menuTimeout = paramInt;
    }

    public static int getMenuTimeoutAlt()
    {
        return menuTimeoutAlt;
    }

    public static void setMenuTimeoutAlt(int paramInt)
    {
        menuTimeoutAlt = paramInt;
    }

    public static boolean isBingeFlag()
    {
        return bingeFlag;
    }

    public static void setBingeFlag(boolean paramBoolean)
    {
        bingeFlag = paramBoolean;
    }

    public static boolean isPlayAllPending()
    {
        return playAllPending;
    }

    public static void setPlayAllPending(boolean paramBoolean)
    {
        playAllPending = paramBoolean;
    }

    public static float getUhdAlpha()
    {
        if (ProjectConfig.IS_UHD)
            return uhdAlphaCopy;
        else
            return uhdAlpha;
    }

    public static void setAlpha(float paramFloat)
    {
        uhdAlpha = paramFloat;
        uhdAlphaCopy = paramFloat;
    }

    public static boolean isTriviaPending()
    {
        return triviaPending;
    }

    public static void setTriviaPending(boolean paramBoolean)
    {
        triviaPending = paramBoolean;
    }

    public static String getCurrentMenuId()
    {
        return currentMenuId;
    }

    public static void setCurrentMenuId(String paramString)
    {
        currentMenuId = paramString;
    }

    public static String getLastButtonId()
    {
        return lastButtonId;
    }

    public static void setLastButtonId(String paramString)
    {
        lastButtonId = paramString;
    }

    public static String getPendingPieceName()
    {
        return pendingPieceName;
    }

    public static void setPendingPieceName(String paramString)
    {
        pendingPieceName = paramString;
    }

    public static long getLastTimestamp()
    {
        return lastTimestamp;
    }

    public static void setLastTimestamp(long paramLong)
    {
        lastTimestamp = paramLong;
    }

    public static boolean isAutoAdvance()
    {
        return autoAdvance;
    }

    public static void setAutoAdvance(boolean paramBoolean)
    {
        autoAdvance = paramBoolean;
    }

    /**
     * Returns true only while the state machine is in VAM and the lower-cased name ends in
     * playall: SF_Gallery_PlayAll passes, SF_Gallery does not. The name must be non-null once the
     * VAM check passes.
     */
    public static boolean isPlayAllPiece(String paramString)
    {
        String s = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if (!"VAM".equals(s))
            return false;
        paramString = paramString.toLowerCase();
        if (paramString.endsWith("playall"))
            return true;
        return false;
    }

    public static int getMenuColumn()
    {
        return menuColumn;
    }

    public static void setMenuColumn(int paramInt)
    {
        menuColumn = paramInt;
    }

    public static boolean hasDubTrackFlag()
    {
        return hasDubTrack;
    }

    public static void setHasDubTrack(boolean paramBoolean)
    {
        hasDubTrack = paramBoolean;
    }

    // ForcedTrailerState keeps the index of the trailer still to play in GPR 801
    public static int getPendingForcedTrailer()
    {
        return RegisterAccess2.getReg801();
    }

    public static int getCursorIndex()
    {
        return cursorIndex;
    }

    public static void setCursorIndex(int paramInt)
    {
        cursorIndex = paramInt;
    }

    public static boolean isCrossfadeOn()
    {
        return crossfadeOn;
    }

    public static void setCrossfadeOn(boolean paramBoolean)
    {
        crossfadeOn = paramBoolean;
    }

    /**
     * Closes the exit menu and the exit overlay when PresentationManager has them; the exit menu
     * is closed with fromDestroyXlet as its argument, the overlay with null.
     */
    public static void destroyPlayers()
    {
        if (PresentationManager.getInstance().hasPresentation(MenuNames.XLET_EXIT_MENU))
        {
            Presentation presentation = PresentationManager.getInstance().getPresentation(MenuNames.XLET_EXIT_MENU);
            if (presentation != null)
                PresentationManager.getInstance().closePresentation(presentation, null, "fromDestroyXlet", false);
        }
        if (PresentationManager.getInstance().hasPresentation(MenuNames.XLET_EXIT_OVERLAY))
        {
            Presentation presentation = PresentationManager.getInstance().getPresentation(MenuNames.XLET_EXIT_OVERLAY);
            if (presentation != null)
                PresentationManager.getInstance().closePresentation(presentation, null, null, false);
        }
    }

    /**
     * Flashes the button fully on for one redraw, then clears its look, closes the current
     * presentation with no as its argument and switches to the state linked as PIP. paramObject
     * must be a Button; the cleared look appears only at the next redraw.
     */
    public static void exitPipMenu(Object paramObject, Object paramObject1, Presentation presentation)
    {
        showButton((Button)paramObject);
        SpriteRenderer.getInstance().redraw();
        hideButton((Button)paramObject);
        PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().getCurrent(), "no", true);
        PlaybackStateMachine.getInstance().switchToLinkedState("PIP");
    }

    /**
     * Records the selection and flashes the button through enterStateSimple before the same steps
     * as exitPipMenu, so returning from PIP can restore focus.
     */
    public static void exitPipMenuAnimated(Object paramObject, Object paramObject1, Presentation presentation, boolean flag, boolean flag1)
    {
        enterStateSimple(paramObject, paramObject1, flag, flag1);
        showButton((Button)paramObject);
        SpriteRenderer.getInstance().redraw();
        hideButton((Button)paramObject);
        PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().getCurrent(), "no", true);
        PlaybackStateMachine.getInstance().switchToLinkedState("PIP");
    }

    /**
     * flag true hides the group's background sprite by scaling it to 0 and making it invisible;
     * false restores scale 1 and visibility. A group without a background is left alone.
     */
    public static void setOverlayVisible(Container2 widgetgroup, boolean flag)
    {
        Sprite sprite = widgetgroup.getBackground();
        if (sprite != null)
        {
            sprite.setScale(flag ? 0.0F : 1.0F);
            sprite.setVisible(!flag);
        }
    }

    /**
     * Opens presentation s over the caller after fading out what the configuration says should
     * disappear from it, and flashes obj as the pressed button. presentation must be non-null: its
     * id is read before any null check.
     */
    public static void openMenu(String s, Presentation presentation, Object obj, Object obj1)
    {
        Widget viewelement = null;
        if (obj != null)
            viewelement = (Button)obj;
        Presentation presentation1 = PresentationManager.getInstance().getPresentation(s);
        // An unknown target id returns here, before any flag change, flash or fade.
        if (presentation1 == null)
            return;
        boolean flag1 = false;
        boolean flag2 = false;
        // On non-UHD builds, walks up the parent chain of the calling presentation looking for the
        // extras menu; when found, hideParentMenu is temporarily replaced by hideExtrasMenu and
        // restored from flag2 after openPresentation.
        if (!ProjectConfig.IS_UHD)
        {
            Presentation presentation2 = presentation;
            do
            {
                if (presentation2 == null || presentation2.getId().equals(MenuNames.EXTRAS_MENU))
                    break;
                presentation2 = presentation2.getParent();
            } while (true);
            flag1 = presentation2 != null && presentation2.getId().equals(MenuNames.EXTRAS_MENU);
            flag2 = ProjectConfig.hideParentMenu;
            if (flag1)
                ProjectConfig.hideParentMenu = ProjectConfig.hideExtrasMenu;
        }
        boolean flag4 = false;
        // Saved so the scenes-timeline overrides applied below can be undone once the presentation
        // is open; flag4 records whether they were applied.
        boolean flag = ProjectConfig.hideFirstTierButtons;
        boolean flag3 = ProjectConfig.hideFirstTierPanel;
        activateButton(viewelement, obj1, subsOverride);
        // Opening the scenes timeline first moves the episode selection on, then, outside template
        // 3, swaps in the scenes-specific hide flags so the fade list below is built from them.
        if (presentation1.getId().equals(MenuNames.SCENES_TIMELINE_MENU))
        {
            advanceEpisode();
            if (ProjectConfig.TEMPLATE_TYPE != 3)
            {
                flag4 = true;
                ProjectConfig.hideFirstTierButtons = ProjectConfig.hideFirstTierButtonsOnScenesOpen;
                ProjectConfig.hideFirstTierPanel = ProjectConfig.hideFirstTierPanelOnScenesOpen;
            }
        }
        if (presentation1.getId().equals(EpisodeMenuNames.EPISODES_SELECTION_MENU))
            advanceEpisode();
        // From the first-tier menu the fade list starts as every child of the current main
        // container and is then trimmed of widgets that must stay visible.
        if (presentation.getId().equals(MenuNames.FIRST_TIER_MENU))
        {
            Container2 widgetgroup = ((FirstTierMenuController)presentation.getController()).getMainContainer();
            Widget background = null;
            // The background control depends on which container is current: bg_main for
            // MainMenuContainer, bg_pu for PopupContainer, none otherwise.
            if (widgetgroup.getId().equals("MainMenuContainer"))
                background = presentation.getControl("bg_main");
            else
            if (widgetgroup.getId().equals("PopupContainer"))
                background = presentation.getControl("bg_pu");
            LinkedList linkedlist = new LinkedList(widgetgroup.getChildren());
            Widget viewelement1 = presentation.getControl("drawablecontrol_1");
            // drawablecontrol_1 stays visible when the easter-egg title treatment exists and the
            // feature has been completed.
            if (presentation.getControl("eastereggtitletreatment") != null && FeaturePlaybackState.isFeatureCompletedForEE && viewelement1 != null)
                linkedlist.remove(viewelement1);
            // The panel background fades only when hideFirstTierPanel is set.
            if (!ProjectConfig.hideFirstTierPanel && background != null)
                linkedlist.remove(background);
            // When buttons must stay, every child except the background leaves the list; without a
            // background nothing from the container fades. Example: panel hidden, buttons kept
            // leaves only the background in the list.
            if (!ProjectConfig.hideFirstTierButtons)
            {
                if (background != null)
                {
                    for (int i = 0; i < widgetgroup.getChildren().size(); i++)
                    {
                        Widget viewelement2 = (Widget)widgetgroup.getChildren().get(i);
                        if (background != null && viewelement2.getId().equals(background.getId()))
                            continue;
                        linkedlist.remove(viewelement2);
                    }

                } else
                {
                    linkedlist.clear();
                }
            }
            // The feature timeline container fades too when opening the scenes timeline with
            // repositioning enabled, but only if it is visible; its background may be hidden
            // first.
            if (ProjectConfig.repositionFeatureResumeTimeline && presentation1.getId().equals(MenuNames.SCENES_TIMELINE_MENU))
            {
                Container2 widgetgroup1 = ((FirstTierMenuController)presentation.getController()).getFeatureInformationContainer();
                if (ProjectConfig.HideTimelineBackgroundInScenesMenu)
                    setOverlayVisible(widgetgroup1, true);
                if (widgetgroup1.isVisible())
                    linkedlist.add(widgetgroup1);
            }
            // The title graphic and both arrows fade whenever the presentation has them.
            if (presentation.getControl("tm_Graphic") != null)
                linkedlist.add(presentation.getControl("tm_Graphic"));
            if (presentation.getControl("right_Arrow") != null)
                linkedlist.add(presentation.getControl("right_Arrow"));
            if (presentation.getControl("left_Arrow") != null)
                linkedlist.add(presentation.getControl("left_Arrow"));
            // An empty list skips the fade call entirely.
            if (linkedlist.size() != 0)
                ScreenTransitions.fadeAll(linkedlist, false);
        } else
        if (ProjectConfig.hideParentMenu && presentation != null)
            if (presentation.getParent() == null)
            {
                // Reached from other menus only when hideParentMenu is set and the caller exists;
                // a root presentation fades its BaseMenuControl main-container controls.
                if (presentation.getController() instanceof BaseMenuControl)
                    ScreenTransitions.fadeAll(((BaseMenuControl)presentation.getController()).getMainContainerControls(), false);
            } else
            {
                // A child presentation fades all its controls except header_bg and subMenu_bg when
                // those are configured to stay.
                LinkedList linkedlist1 = new LinkedList(presentation.getControls());
                if (!ProjectConfig.hideHeaderBG)
                {
                    Widget viewelement3 = presentation.getControl("header_bg");
                    if (viewelement3 != null)
                        linkedlist1.remove(viewelement3);
                }
                if (!ProjectConfig.hideSubMenuBG)
                {
                    Widget viewelement4 = presentation.getControl("subMenu_bg");
                    if (viewelement4 != null)
                        linkedlist1.remove(viewelement4);
                }
                ScreenTransitions.fadeAll(linkedlist1, false);
            }
        // The attribute carries the target id, the literal 1, the pressed button id (null without
        // a button) and obj1 to the opened presentation.
        Attribute attribute = new Attribute(s, 1, viewelement != null ? viewelement.getId() : null, obj1);
        PresentationManager.getInstance().openPresentation(s, presentation, attribute);
        // The flags changed above are restored only after openPresentation, so the temporary
        // values are in force while it runs.
        if (!ProjectConfig.IS_UHD && flag1)
            ProjectConfig.hideParentMenu = flag2;
        if (flag4)
        {
            ProjectConfig.hideFirstTierButtons = flag;
            ProjectConfig.hideFirstTierPanel = flag3;
        }
        // Fourth-state builds flash the button again after the menu opens, ending highlighted,
        // with the same 350 ms hold.
        if (ProjectConfig.hasFourthStateButtons)
            activateButtonTimed(viewelement, obj1, true, false, 350L);
    }

    /**
     * Opens s with the pressed Button's id in the attribute, without the flash, fades or flag
     * changes that openMenu performs; obj must be a Button.
     */
    public static void openMenuItem(String s, Presentation presentation, Object obj, Object obj1)
    {
        Button skinnedwidget = (Button)obj;
        Attribute attribute = new Attribute(s, 1, skinnedwidget.getId(), obj1);
        PresentationManager.getInstance().openPresentation(s, presentation, attribute);
    }

    public static void rememberButtonSelection(Widget viewelement)
    {
        rememberSelection(viewelement, true);
    }

    /**
     * Records the current presentation and, when given, the widget id (otherwise the previous
     * lastButtonId is kept), then rebuilds the history; flag true appends this pair as the last
     * entry.
     */
    public static void rememberSelection(Widget viewelement, boolean flag)
    {
        currentMenuId = PresentationManager.getInstance().getCurrent().getId();
        if (viewelement != null)
            lastButtonId = viewelement.getId();
        buildMenuHistory(flag);
    }

    /**
     * flag true shows the widget fully on (selected and activated), false leaves it activated but
     * not selected; the redraw makes the change visible at once.
     */
    public static void setButtonPressed(Widget viewelement, Object obj, Object obj1, boolean flag)
    {
        if (flag)
            showButton(viewelement);
        else
            dimButton(viewelement);
        SpriteRenderer.getInstance().redraw();
    }

    public static void openState(String s, Object obj, Object obj1)
    {
        openStateAnimated(s, obj, obj1, true);
    }

    /**
     * In binge designs every state change first runs resetToMainMenu; other designs ignore the
     * call.
     */
    public static void resetBingeStateIfNeeded(Object paramObject)
    {
        if (ProjectConfig.isBingeDesign)
            resetToMainMenu();
    }

    public static void showBlackBackgroundNow()
    {
        showBlackBackground(true);
    }

    /**
     * Does nothing during playback states. Otherwise adds a full-screen 1920x1080 black control to
     * the first-tier menu with z-order one below Integer.MAX_VALUE, attaches it to the renderer,
     * and redraws only when asked.
     */
    public static void showBlackBackground(boolean paramBoolean)
    {
        if (!isInPlaybackState())
        {
            Presentation paramPresentation = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
            if (paramPresentation != null)
            {
                ImageControl imagecontrol = new ImageControl("fullblack", 1920, 1080, new ColorFill(1920, 1080, Color.black));
                imagecontrol.setScale(1.0F);
                imagecontrol.setZOrder(0x7ffffffe);
                paramPresentation.addControl(imagecontrol);
                imagecontrol.onAttach(SpriteRenderer.getInstance());
                if (paramBoolean)
                    SpriteRenderer.getInstance().redraw();
            }
        }
    }

    /**
     * Looks the black control up by id through findButtonWithIcon and removes it with a redraw;
     * only outside playback, and silently when it is absent.
     */
    public static void hideBlackBackground()
    {
        if (!isInPlaybackState())
        {
            Presentation paramPresentation = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
            if (paramPresentation != null)
            {
                Widget viewelement = findButtonWithIcon(paramPresentation, "fullblack");
                if (viewelement != null)
                {
                    paramPresentation.removeControl(viewelement);
                    SpriteRenderer.getInstance().redraw();
                }
            }
        }
    }

    /**
     * Standard path into a playback state: record the selection and flash the button (history
     * appended when flag is true), run the binge reset, and in binge designs outside playback
     * flash the button dimmed once more before switching.
     */
    public static void openStateAnimated(String s, Object obj, Object obj1, boolean flag)
    {
        enterStateDefault(obj, obj1, flag);
        resetBingeStateIfNeeded(obj);
        if (ProjectConfig.isBingeDesign && !isInPlaybackState())
            activateButton((Widget)obj, obj1, false);
        gotoState(s);
    }

    /**
     * Like openStateAnimated, but flag1 chooses whether the pressed widget (true) or the top
     * presentation's focused widget (false) is recorded.
     */
    public static void openStateWithFlags(String s, Object obj, Object obj1, boolean flag, boolean flag1)
    {
        enterStateSimple(obj, obj1, flag, flag1);
        resetBingeStateIfNeeded(obj);
        if (ProjectConfig.isBingeDesign && !isInPlaybackState())
            activateButton((Widget)obj, obj1, false);
        gotoState(s);
    }

    /**
     * flag2 gates both the flash inside updateSelectionState and the extra binge-design flash;
     * playFeature passes false for play buttons so they are not flashed here.
     */
    public static void openStateWithOptions(String s, Object obj, Object obj1, boolean flag, boolean flag1, boolean flag2)
    {
        updateSelectionState(obj, obj1, flag, flag1, flag2);
        resetBingeStateIfNeeded(obj);
        if (ProjectConfig.isBingeDesign && !isInPlaybackState() && flag2)
            activateButton((Widget)obj, obj1, false);
        gotoState(s);
    }

    /**
     * Performs the bookkeeping of openStateWithOptions without switching state.
     */
    public static void enterState(Object obj, Object obj1, boolean flag, boolean flag1, boolean flag2)
    {
        updateSelectionState(obj, obj1, flag, flag1, flag2);
        resetBingeStateIfNeeded(obj);
        if (ProjectConfig.isBingeDesign && !isInPlaybackState() && flag2)
            activateButton((Widget)obj, obj1, false);
    }

    public static void enterStateSimple(Object obj, Object obj1, boolean flag, boolean flag1)
    {
        updateSelectionState(obj, obj1, flag, flag1, true);
    }

    /**
     * flag turns on recording and flag1 picks the source: with flag1 the pressed widget and
     * current presentation are used, else the last presentation on the stack and its focused
     * widget, drilling into a container's selected child. The history is then rebuilt with flag1
     * as its append flag.
     */
    public static void updateSelectionState(Object obj, Object obj1, boolean flag, boolean flag1, boolean flag2)
    {
        Widget viewelement = (Widget)obj;
        if (flag)
        {
            if (flag1)
            {
                currentMenuId = PresentationManager.getInstance().getCurrent().getId();
                lastButtonId = viewelement.getId();
            } else
            {
                // Without flag1 the recorded pair comes from the last element of the stack; that
                // presentation must have a focused widget.
                Presentation presentation = (Presentation)PresentationManager.getInstance().getStack().get(PresentationManager.getInstance().getStack().size() - 1);
                Widget focused = presentation.getFocused();
                if (focused instanceof Container2)
                {
                    Container2 widgetgroup = (Container2)focused;
                    focused = widgetgroup.getChild(widgetgroup.getSelectedIndex());
                }
                currentMenuId = presentation.getId();
                lastButtonId = focused.getId();
            }
            buildMenuHistory(flag1);
        }
        // flag2 flashes obj dimmed; obj must then be a Widget.
        if (flag2)
            activateButton(viewelement, obj1, false);
        // Leaving MAIN_FEATURE or MAIN_MENU stores that name as previousState; other states leave
        // the setting untouched.
        String s = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if ("MAIN_FEATURE".equals(s) || "MAIN_MENU".equals(s))
            PlaybackStateMachine.getInstance().putSetting("previousState", s);
    }

    public static void enterStateDefault(Object obj, Object obj1, boolean flag)
    {
        enterStateSimple(obj, obj1, flag, true);
    }

    public static void gotoState(String s)
    {
        PlaybackStateMachine.getInstance().switchToLinkedState(s);
    }

    /**
     * Rebuilds menuSelectionMap and menuHistory from a copy of the presentation stack, so changes
     * to the stack during the walk do not affect it. Both are cleared first, so earlier patches
     * are lost.
     */
    public static void buildMenuHistory(boolean flag)
    {
        LinkedList linkedlist = new LinkedList(PresentationManager.getInstance().getStack());
        boolean mainMenuReached = false;
        menuSelectionMap.clear();
        menuHistory.clear();
        // In binge templates the first-tier controller's feature-bonus container decides how
        // extras-menu focus is recorded below.
        Presentation mainMenu = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
        Container2 bonusContainer = null;
        if (mainMenu != null && mainMenu.getController() instanceof FeatureBonusMenu)
        {
            FeatureBonusMenu controller = (FeatureBonusMenu)mainMenu.getController();
            if (controller != null)
                bonusContainer = controller.getFeatureBonusContainer();
        }
        // only presentations from the main menu upwards in the stack are remembered
        while (linkedlist.size() > 0)
        {
            // Stack entries before the first-tier menu are skipped; from it onward each
            // presentation must have a focused widget.
            Presentation presentation = (Presentation)linkedlist.removeFirst();
            if (presentation.getId().equals(MenuNames.FIRST_TIER_MENU))
                mainMenuReached = true;
            if (!mainMenuReached)
                continue;
            Widget focused = presentation.getFocused();
            // For a focused container the selected child is recorded. Binge templates with a bonus
            // container store the extras-menu child under the first-tier key and leave extras out
            // of the history; other projects read a first-tier controller's main container instead
            // of the focused group.
            if (focused instanceof Container2)
            {
                Container2 widgetgroup = (Container2)focused;
                if (ProjectConfig.isBingeTemplate && bonusContainer != null)
                {
                    focused = widgetgroup.getChild(widgetgroup.getSelectedIndex());
                    if (presentation.getId().equals(MenuNames.EXTRAS_MENU))
                    {
                        menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, focused.getId());
                        continue;
                    }
                } else
                {
                    Object controller = presentation.getController();
                    if (controller instanceof FirstTierMenuController)
                        widgetgroup = ((FirstTierMenuController)controller).getMainContainer();
                    focused = widgetgroup.getChild(widgetgroup.getSelectedIndex());
                }
            }
            menuSelectionMap.put(presentation.getId(), focused.getId());
            menuHistory.add(presentation.getId());
        }
        // flag appends the current pair last. Example: stack [boot, first-tier, extras] with
        // currentMenuId popup gives history [first-tier, extras, popup]. In binge templates from
        // the extras menu the pair is instead stored under the first-tier key, currentMenuId
        // becomes first-tier and nothing is appended.
        if (flag)
        {
            if (ProjectConfig.isBingeTemplate && bonusContainer != null && currentMenuId.equals(MenuNames.EXTRAS_MENU))
            {
                menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, lastButtonId);
                currentMenuId = MenuNames.FIRST_TIER_MENU;
                return;
            }
            menuSelectionMap.put(currentMenuId, lastButtonId);
            menuHistory.add(currentMenuId);
        }
    }

    /**
     * Opens s with j wrapped as the attribute's Integer payload and no button id.
     */
    public static void openIntegerState(int i, int j, Presentation presentation, String s)
    {
        Attribute attribute = new Attribute(s, 1, null, new Integer(j));
        PresentationManager.getInstance().openPresentation(s, presentation, attribute);
    }

    public static void resetMenuHistoryFlag()
    {
        clearMenuHistory(false);
    }

    /**
     * Wipes the recorded selections. For template 3 with flag set, one selection survives: the
     * episodes-menu entry if present, else the scenes-timeline entry, re-inserted after clearing.
     */
    public static void clearMenuHistory(boolean flag)
    {
        Object obj = null;
        String s = "";
        if (ProjectConfig.TEMPLATE_TYPE == 3 && flag)
        {
            if (menuSelectionMap.containsKey(EpisodeMenuNames.EPISODES_SELECTION_MENU))
            {
                obj = menuSelectionMap.get(EpisodeMenuNames.EPISODES_SELECTION_MENU);
                s = EpisodeMenuNames.EPISODES_SELECTION_MENU;
            }
            if (obj == null && menuSelectionMap.containsKey(MenuNames.SCENES_TIMELINE_MENU))
            {
                obj = menuSelectionMap.get(MenuNames.SCENES_TIMELINE_MENU);
                s = MenuNames.SCENES_TIMELINE_MENU;
            }
        }
        currentMenuId = "";
        lastButtonId = "";
        menuSelectionMap.clear();
        menuHistory.clear();
        // Template 3 also drops the snapshot taken in playPiece; savedSelections is non-null here
        // because it is set together with savedHistory.
        if (ProjectConfig.TEMPLATE_TYPE == 3 && savedHistory != null)
        {
            savedHistory.clear();
            savedSelections.clear();
            savedHistory = null;
            savedSelections = null;
            savedMenuId = "";
            savedButtonId = "";
        }
        if (obj != null)
            menuSelectionMap.put(s, obj);
    }

    /**
     * After a piece is chosen, moves the remembered selection in currentMenuId to the sibling
     * after lastButtonId, so a return lands on the next button.
     */
    public static void selectNextVamButton()
    {
        PlaylistInfo playlistinfo = findUgForCurrentLang(lastButtonId);
        // Buttons whose id contains preview, outside the first-tier menu, continue only in the
        // extras menu; other buttons need a playlist for the current language.
        if (getLastButtonId() != null && !MenuNames.FIRST_TIER_MENU.equals(currentMenuId) && getLastButtonId().toLowerCase().indexOf("preview") > -1)
        {
            Logger.logConsole((new StringBuffer("selectNextVAMButton(): lastVAMButtonID = ")).append(getLastButtonId()).toString());
            if (!currentMenuId.equalsIgnoreCase(MenuNames.EXTRAS_MENU))
                return;
        } else
        if (playlistinfo == null)
            return;
        // Play-all playlists keep their selection.
        if (playlistinfo != null && (playlistinfo.getName().toLowerCase().indexOf("playall") != -1 || playlistinfo.getName().toLowerCase().indexOf("play_all") != -1))
            return;
        // currentMenuId must name a registered presentation; a missing control or parent ends the
        // call.
        Sprite sprite = PresentationManager.getInstance().getPresentation(currentMenuId).getControl(lastButtonId);
        if (sprite == null)
            return;
        Sprite sprite1 = sprite.getParent();
        if (sprite1 == null)
            return;
        if (sprite1 instanceof Container2)
        {
            LinkedList linkedlist = ((Container2)sprite1).getChildren();
            int i = linkedlist.indexOf(sprite);
            if (i == -1)
                return;
            // The index wraps: children [a, b, c] with c remembered give (2 + 1) % 3 = 0, so a is
            // selected.
            Widget viewelement1 = (Widget)linkedlist.get((i + 1) % linkedlist.size());
            menuSelectionMap.put(currentMenuId, viewelement1.getId());
        }
    }

    public static void playVamButton(Object obj, Object obj1, Presentation presentation)
    {
        playPiece(((Widget)obj).getId(), obj, obj1, presentation);
    }

    /**
     * Plays s as a sub-play over the menu: previousState becomes VAM_W_MENU and the subplay state
     * receives the playlist name, then the button flashes and presentation closes before the
     * switch.
     */
    public static void playPieceIfAvailable(String s, Object obj, Object obj1, Presentation presentation)
    {
        PlaybackStateMachine.getInstance().putSetting("previousState", "VAM_W_MENU");
        ((NamedPlaylistCompleteState)PlaybackStateMachine.getInstance().getState("VAM_W_MENU_SUBPLAY")).setPlaylistName(s);
        activateButton((Widget)obj, obj1, false);
        PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
        gotoState("VAM_W_MENU_SUBPLAY");
    }

    public static void refreshAudio()
    {
        refreshAudioAndState(false, true);
    }

    public static void refreshCommentary(boolean flag)
    {
        refreshAudioAndState(flag, true);
    }

    /**
     * Sets DISABLE_COM_SUB_ONLY to YES only when commentary is off and neither the japaneseTitle
     * setting nor the JPN menu language applies, then restores audio. With flag1, MAIN_FEATURE
     * reapplies all settings unless flag is set; otherwise the subtitle is reselected for
     * MAIN_FEATURE and audioSet set to null. Finally the VAM-type state snapshots its subtitles
     * and two one-shot settings are removed.
     */
    public static void refreshAudioAndState(boolean flag, boolean flag1)
    {
        boolean flag2;
        if (isCommentaryOn())
            flag2 = false;
        else
        if (!"YES".equals(PlaybackStateMachine.getInstance().getSetting("japaneseTitle")) && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JPN)
            flag2 = true;
        else
            flag2 = false;
        PlaybackStateMachine.getInstance().putSetting("DISABLE_COM_SUB_ONLY", flag2 ? "YES" : "NO");
        PlaybackStateMachine.getInstance().restoreAudio();
        if (flag1)
        {
            if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && !flag)
                PlaybackStateMachine.getInstance().applyCurrentSettings();
            else
            {
                PlaybackStateMachine.getInstance().selectSubtitle("MAIN_FEATURE");
                PlaybackStateMachine.getInstance().putSetting("audioSet", null);
            }
        }
        captureSubsState();
        PlaybackStateMachine.getInstance().removeSetting("COMMENTARY_RESTORE");
        PlaybackStateMachine.getInstance().removeSetting("keepSubsWithAudioChange");
    }

    public static void selectAudioStream(String s, boolean flag, String s1, Widget viewelement, Widget viewelement1)
    {
        selectAudioFull(s, flag, s1, viewelement, viewelement1, false);
    }

    public static void selectAudioOnly(String s, boolean flag)
    {
        selectAudioStream(s, flag, null, null, null);
    }

    public static void selectAudioNoFocus(String s, boolean flag, boolean flag1)
    {
        selectAudioFull(s, flag, null, null, null, flag1);
    }

    /**
     * flag false applies audio stream s1 (eng_ACOM when null) through selectStreamFull without a
     * full reapply; flag true only swaps the two button skins and marks audio as the last stream
     * changed.
     */
    public static void selectAudioFull(String s, boolean flag, String s1, Widget viewelement, Widget viewelement1, boolean flag1)
    {
        if (!flag)
        {
            if (s1 == null)
                s1 = "eng_ACOM";
            selectStreamFull(s1, viewelement, viewelement1, false, false);
        } else
        {
            if (viewelement1 != null && viewelement != null)
                swapSkin((Button)viewelement, (Button)viewelement1);
            PlaybackStateMachine.getInstance().putSetting("lastStream", "audio");
        }
        // Subtitles follow the audio: the JPN menu switches Japanese subtitles on when configured
        // to or when the commentary type is listed in MUSIC_SCORE_COMTYPE_FOR_JPN; other menus
        // pick commentary subtitles for playlist s.
        if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN)
        {
            if (ProjectConfig.TURN_ON_JPNFULL_ONCOMM_ON || isScomStreamLang(PlaybackStateMachine.getInstance().getComType()))
                setJapaneseSubs();
        } else
        {
            updateCommentarySubs(s);
        }
        // flag1 suppresses the full reapply in MAIN_FEATURE, leaving only a subtitle reselection.
        if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && !flag1)
            PlaybackStateMachine.getInstance().applyCurrentSettings();
        else
            PlaybackStateMachine.getInstance().selectSubtitle("MAIN_FEATURE");
        captureSubsState();
    }

    /**
     * Exact match against the comma-separated list; s must be non-null.
     */
    public static boolean isScomStreamLang(String s)
    {
        String as[] = Utils.tokenize(ProjectConfig.MUSIC_SCORE_COMTYPE_FOR_JPN, ",");
        for (int i = 0; i < as.length; i++)
            if (s.equals(as[i]))
                return true;

        return false;
    }

    /**
     * Only VAM, VAM_PLAY_ALL and MENU_TRAILER keep a copy of their previous subtitles, and only
     * when the registered state has the expected class.
     */
    private static void captureSubsState()
    {
        if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("VAM"))
        {
            PlaybackState2 vamState = PlaybackStateMachine.getInstance().getState("VAM");
            if (vamState instanceof VamState)
                ((VamState)vamState).captureOldSubs();
        } else
        if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("VAM_PLAY_ALL"))
        {
            PlaybackState2 playAllState = PlaybackStateMachine.getInstance().getState("VAM_PLAY_ALL");
            if (playAllState instanceof VamPlayAllState)
                ((VamPlayAllState)playAllState).captureOldSubs();
        } else
        if (PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MENU_TRAILER"))
        {
            PlaybackState2 trailerState = PlaybackStateMachine.getInstance().getState("MENU_TRAILER");
            if (trailerState instanceof TrailerState)
                ((TrailerState)trailerState).captureOldSubs();
        }
    }

    /**
     * Each pre-feature check tries to switch to its own linked state, in the order warnings,
     * missing streams card, intro card; the first switch that succeeds ends the call, otherwise
     * MAIN_FEATURE starts.
     */
    public static void startMainFeature()
    {
        FeaturePlaybackStateHelper.sameFeature = true;
        MissingCardState.resetTags();
        resetToMainMenu();
        if (shouldShowPreFeatureWarnings())
            return;
        if (shouldShowMissingStreams())
            return;
        if (shouldShowIntroCard())
            return;
        PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
    }

    public static void playFeature(String s, Object obj, Object obj1, Presentation presentation, boolean flag, boolean flag1)
    {
        playFeature(s, obj, obj1, presentation, flag, flag1, false);
    }

    /**
     * Stores s as the episode name, records the selection when newStream is set, then enters
     * MAIN_FEATURE unless the warnings take over. flag1 records and appends the pressed widget,
     * except in the disc tracker menu, where the top presentation's focus is recorded without
     * appending.
     */
    public static void playFeature(String s, Object obj, Object obj1, Presentation presentation, boolean newStream, boolean flag1, boolean flag2)
    {
        PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, s);
        if (newStream)
        {
            Widget viewelement = (Widget)obj;
            if (flag1 && !PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.DISC_TRACKER_MENU))
            {
                currentMenuId = PresentationManager.getInstance().getCurrent().getId();
                lastButtonId = viewelement.getId();
                buildMenuHistory(flag1);
            } else
            {
                Presentation presentation1 = (Presentation)PresentationManager.getInstance().getStack().get(PresentationManager.getInstance().getStack().size() - 1);
                Widget focused = presentation1.getFocused();
                if (focused instanceof Container2)
                {
                    Container2 widgetgroup = (Container2)focused;
                    focused = widgetgroup.getChild(widgetgroup.getSelectedIndex());
                }
                currentMenuId = presentation1.getId();
                lastButtonId = focused.getId();
                buildMenuHistory(false);
            }
        }
        // flag3 false skips the flash and the template-3 shortcut: any button id containing
        // PlayButton, and in template 3 also vpu_ReturnToFilmButton. Example: template 3 with
        // tm_PlayButton goes straight to openStateWithOptions with flag2 false.
        boolean flag3 = true;
        if (obj instanceof Button)
            flag3 = ((Button)obj).getId().indexOf("PlayButton") < 0;
        if (flag3 && ProjectConfig.TEMPLATE_TYPE == 3)
        {
            if (obj instanceof Button)
                flag3 = ((Button)obj).getId().indexOf("vpu_ReturnToFilmButton") < 0;
            enterState(obj, obj1, newStream, flag1, flag3);
        }
        // Warnings win before any state switch; the recording above has already happened by then.
        if (shouldShowPreFeatureWarnings())
            return;
        // Template-3 buttons already recorded by enterState switch directly; everything else goes
        // through openStateWithOptions, which records again.
        if (flag3 && ProjectConfig.TEMPLATE_TYPE == 3)
            gotoState("MAIN_FEATURE");
        else
            openStateWithOptions("MAIN_FEATURE", obj, obj1, newStream, flag1, flag3);
    }

    /**
     * The switch is attempted last, only when its preceding conditions hold, so true means the
     * warnings state was entered. Template 3 needs long556 and reg815 both zero, other templates
     * long518 zero; the JPN menu never shows them.
     */
    public static boolean shouldShowPreFeatureWarnings()
    {
        if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            if (RegisterAccess2.getLong556() == 0L && RegisterAccess2.getReg815() == 0 && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JPN && PlaybackStateMachine.getInstance().switchToLinkedState("PRE_FEATURE_WARNINGS"))
                return true;
            return false;
        }
        if (RegisterAccess2.getLong518() == 0L && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JPN && PlaybackStateMachine.getInstance().switchToLinkedState("PRE_FEATURE_WARNINGS"))
            return true;
        return false;
    }

    public static boolean shouldShowIntroCard()
    {
        if (PlaybackStateMachine.getInstance().switchToLinkedState("INTRO_MAIN_FEATURE"))
            return true;
        return false;
    }

    public static boolean shouldShowMissingStreams()
    {
        if (PlaybackStateMachine.getInstance().switchToLinkedState("MISSING_STREAMS_CARD"))
            return true;
        return false;
    }

    public static boolean isVamPieceAvailable(String s)
    {
        return isDiscPieceAvailable(s, true);
    }

    /**
     * Looks for s plus langSuffix first; checkDefault adds a lookup of the bare name. Example:
     * SF_X with langSuffix _fra tries SF_X_fra, then SF_X.
     */
    public static boolean isDiscPieceAvailable(String s, boolean checkDefault)
    {
        PlaylistInfo playlistinfo = findUgForCurrentLang((new StringBuffer(String.valueOf(s))).append(langSuffix).toString());
        if (playlistinfo == null && checkDefault)
            playlistinfo = findUgForCurrentLang(s);
        if (playlistinfo != null)
            return true;
        return false;
    }

    /**
     * First disc index whose playlists contain the name under the fallbacks of findDiscUg, or -1
     * when no disc has it.
     */
    public static int findDiscIndex(String s)
    {
        int length = DiscData.objFromBin.Disc.length;
        for (int i = 0; i < length; i++)
        {
            if (findDiscUg(s, i) != null)
                return i;
        }

        return -1;
    }

    /**
     * Replaces a trailing _A or _B with langSuffix when one is set: SF_MT_Clip_A with _fra becomes
     * SF_MT_Clip_fra; with an empty suffix the name is returned unchanged.
     */
    private static String stripPieceSuffix(String name)
    {
        if ((name.endsWith("_A") || name.endsWith("_B")) && !langSuffix.equals(""))
        {
            String s2 = name.substring(0, name.length() - 2);
            name = (new StringBuffer(String.valueOf(s2))).append(langSuffix).toString();
        }
        return name;
    }

    /**
     * Removes only the first occurrence: fpu_SF_x becomes SF_x, and a string without s1 is
     * returned as is.
     */
    private static String removeSubstring(String s, String s1)
    {
        int idx = s.indexOf(s1);
        if (idx >= 0)
        {
            StringBuffer buffer = new StringBuffer(s.length());
            buffer.append(s.substring(0, idx));
            buffer.append(s.substring(idx + s1.length()));
            return buffer.toString();
        }
        return s;
    }

    /**
     * A piece missing on this disc records the disc that holds it with SceneMenuState, opens the
     * insert-disc menu with that index as payload when one is configured, and returns false.
     */
    public static boolean playPieceCheck(String s, Object obj, Object obj1, Presentation presentation)
    {
        if (!isVamPieceAvailable(s))
        {
            int nextDisc = findDiscIndex((new StringBuffer(String.valueOf(s))).toString());
            SceneMenuState.setSelection(s, nextDisc);
            if (EpisodeMenuNames.INSERT_DISC_MENU != null && !EpisodeMenuNames.INSERT_DISC_MENU.equals(""))
                PresentationManager.getInstance().openPresentation(EpisodeMenuNames.INSERT_DISC_MENU, presentation, new Attribute(4, "", new Integer(nextDisc)));
            return false;
        }
        return true;
    }

    /**
     * playPiece clears dontResetSubs on its way out, so it is set afterwards to leave it true for
     * later readers.
     */
    public static void playPieceSilent(String s, Object obj, Object obj1, Presentation presentation)
    {
        playPiece(s, obj, obj1, presentation);
        dontResetSubs = true;
    }

    /**
     * Starts a gallery piece listed in presentation listPresentationId, whose sflist container is
     * initialised here. An unavailable piece proceeds only on VAM discs for _PlayAll names, and
     * only when at least one list entry is available.
     */
    public static void playGalleryPiece(String s, Object obj, Object obj1, Presentation presentation, String listPresentationId, boolean flag)
    {
        dontResetSubs = false;
        Presentation listPresentation = PresentationManager.getInstance().getPresentation(listPresentationId);
        listPresentation.init();
        Container2 widgetgroup = (Container2)listPresentation.getControl("sflist");
        ArrayList arraylist = new ArrayList();
        if (!playPieceCheck(s, obj, obj1, presentation))
        {
            if (ProjectConfig.IS_VAM_DISC && s.endsWith("_PlayAll"))
            {
                // Each child is checked separately; an exception on one child skips it and the
                // scan continues.
                for (int i = 0; i < widgetgroup.getChildren().size(); i++)
                    try
                    {
                        Object obj2 = widgetgroup.getChildren().get(i);
                        if (obj2 instanceof Button)
                        {
                            String s2 = ((Button)obj2).getId();
                            if (playPieceCheck(s2, obj, obj1, listPresentation))
                                arraylist.add(s2);
                        } else
                        if (obj2 instanceof Widget)
                        {
                            String s3 = ((Widget)listPresentation.children.get(i)).getId();
                            if (playPieceCheck(s3, obj, obj1, listPresentation))
                                arraylist.add(s3);
                        }
                    }
                    catch (Exception exception) { }

            }
            if (arraylist.size() == 0)
                return;
        }
        // galleryInfoSkip is one-shot: its value is taken here and the field reset before anything
        // else can read it.
        boolean galleryInfoSkip2 = galleryInfoSkip;
        galleryInfoSkip = false;
        PlaybackState2 galleryInfoState = PlaybackStateMachine.getInstance().getState("GALLERY_INFO");
        GalleryState galleryplaybackstate = (GalleryState)PlaybackStateMachine.getInstance().getState("GALLERY");
        // The collected names, empty when the piece itself was available, replace the gallery
        // state's list and reset it.
        if (galleryplaybackstate != null)
        {
            galleryplaybackstate.SetPCNames(arraylist);
            galleryplaybackstate.resetState();
        }
        PlaybackStateMachine.getInstance().putSetting("vamPieceName", s);
        // Only names containing gallery in any case start playback here; for other names the call
        // ends after storing vamPieceName.
        if (s.toLowerCase().indexOf("gallery") >= 0 && galleryplaybackstate != null)
        {
            // Unless skipped, an empty info piece name falls back to
            // DEFAULT_GALLERY_INSTRUCTION_VIDEO and a missing menu to
            // DEFAULT_GALLERY_INSTRUCTION_MENU; skipping removes both settings.
            if (!galleryInfoSkip2)
            {
                if (PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName") == null || PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName").toString().length() == 0)
                    PlaybackStateMachine.getInstance().putSetting("vamGalleryInfoPieceName", ProjectConfig.DEFAULT_GALLERY_INSTRUCTION_VIDEO);
                if (PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName") != null && PlaybackStateMachine.getInstance().getSetting("vamGalleryMenu") == null)
                    PlaybackStateMachine.getInstance().putSetting("vamGalleryMenu", ProjectConfig.DEFAULT_GALLERY_INSTRUCTION_MENU);
            } else
            {
                PlaybackStateMachine.getInstance().removeSetting("vamGalleryInfoPieceName");
                PlaybackStateMachine.getInstance().removeSetting("vamGalleryMenu");
            }
            // A valid info state plays first and moves on automatically only when no gallery menu
            // is set; otherwise GALLERY opens directly.
            if (!galleryInfoSkip2 && galleryInfoState != null && galleryInfoState.isValid())
            {
                String s5 = (String)PlaybackStateMachine.getInstance().getSetting("vamGalleryMenu");
                galleryInfoState.setAutoMoveToNextState(s5 == null || s5.length() == 0);
                openStateAnimated("GALLERY_INFO", obj, obj1, flag);
            } else
            if (galleryplaybackstate != null)
                openStateAnimated("GALLERY", obj, obj1, flag);
        }
    }

    /**
     * Plays s as a VAM piece with history appended, then clears dontResetSubs.
     */
    public static void playPiece(String s, Object obj, Object obj1, Presentation presentation)
    {
        playPiece(s, obj, obj1, presentation, true);
        dontResetSubs = false;
    }

    /**
     * Entry point for extras pieces: normalises the name, collects play-all gallery members when
     * the piece itself is missing, snapshots history in template 3, records where playback came
     * from, resets the menu, and opens the first applicable state among GALLERY_INFO, GALLERY,
     * VAM_INFO, VAM_PREPLAY and VAM.
     */
    public static void playPiece(String s, Object obj, Object obj1, Presentation presentation, boolean flag)
    {
        // SF_MT names get the language suffix swap, then any fpu_ prefix is removed; s1 is the
        // name used for every lookup and setting below.
        if (s.startsWith("SF_MT"))
            s = stripPieceSuffix(s);
        String s1 = removeSubstring(s, "fpu_");
        ArrayList arraylist = new ArrayList();
        // The gallery state must be registered: its name list is cleared on every call, so a
        // previous play-all list does not carry over.
        GalleryState galleryplaybackstate = (GalleryState)PlaybackStateMachine.getInstance().getState("GALLERY");
        galleryplaybackstate.getGalleryPCNames().clear();
        // playPieceCheck runs first on every call and may open the insert-disc menu. Collection
        // happens only for missing VAM-disc pieces ending _PlayAll whose Gallery starts after
        // index 1: SF_Gallery_PlayAll (index 3) qualifies, Gallery_PlayAll (index 0) does not.
        if (!playPieceCheck(s1, obj, obj1, presentation) && ProjectConfig.IS_VAM_DISC && s1.indexOf("Gallery") > 1 && s1.endsWith("_PlayAll"))
        {
            if (!s1.equals(ProjectConfig.CustomGalleryButton1))
            {
                // Scans the presentation's children one level into containers, keeping ids whose
                // piece is available; an exception on a child skips it. None available ends the
                // call.
                for (int i = 0; i < presentation.children.size(); i++)
                    try
                    {
                        Object obj2 = presentation.children.get(i);
                        if (obj2 instanceof Container2)
                        {
                            Container2 widgetgroup = (Container2)obj2;
                            for (int j = 0; j < widgetgroup.getChildren().size(); j++)
                                if (widgetgroup.getChild(j) instanceof Widget)
                                {
                                    String s2 = widgetgroup.getChild(j).getId();
                                    if (playPieceCheck(s2, obj, obj1, presentation))
                                        arraylist.add(s2);
                                }

                        } else
                        if (obj2 instanceof Widget)
                        {
                            String s3 = ((Widget)presentation.children.get(i)).getId();
                            if (playPieceCheck(s3, obj, obj1, presentation))
                                arraylist.add(s3);
                        }
                    }
                    catch (Exception exception) { }

                if (arraylist.size() == 0)
                    return;
            } else
            {
                // The custom gallery button builds its playlists from CustomGalleryItems1 instead
                // of scanning.
                galleryplaybackstate.generateCustomPlaylists(ProjectConfig.CustomGalleryItems1);
            }
        }
        // Template-3 projects starting a piece from the main feature keep a copy of the menu
        // history and selection.
        if (ProjectConfig.TEMPLATE_TYPE == 3 && PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && menuHistory != null)
        {
            savedHistory = new LinkedList(menuHistory);
            savedSelections = new HashMap(menuSelectionMap);
            savedMenuId = currentMenuId;
            savedButtonId = lastButtonId;
        }
        PlaybackStateMachine.getInstance().putSetting("vamPieceName", s1);
        // reg550 records whether the piece was started from the main feature.
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
            RegisterAccess2.setReg550(true);
        else
            RegisterAccess2.setReg550(false);
        PlaybackState2 preplayState = PlaybackStateMachine.getInstance().getState("VAM_PREPLAY");
        PlaybackState2 galleryInfoState = PlaybackStateMachine.getInstance().getState("GALLERY_INFO");
        VamState vamplaybackstate = (VamState)PlaybackStateMachine.getInstance().getState("VAM");
        PlaybackState2 vamInfoState = PlaybackStateMachine.getInstance().getState("VAM_INFO");
        // A freshly collected list replaces the gallery names; a non-empty list left by
        // generateCustomPlaylists also triggers a reset.
        if (galleryplaybackstate != null && arraylist.size() > 0)
        {
            galleryplaybackstate.SetPCNames(arraylist);
            galleryplaybackstate.resetState();
        }
        if (galleryplaybackstate != null && galleryplaybackstate.getGalleryPCNames().size() > 0)
            galleryplaybackstate.resetState();
        // Binge templates without the binge design keep the menu state when the piece comes from
        // the extras menu; every other case resets to the main menu.
        if (!ProjectConfig.isBingeDesign && ProjectConfig.isBingeTemplate)
        {
            if (presentation == null || !presentation.getId().equals(MenuNames.EXTRAS_MENU))
                resetToMainMenu();
        } else
        {
            resetToMainMenu();
        }
        // Both info flags are sampled here; galleryInfoSkip is cleared, vamInfoFlag is left as is.
        boolean galleryInfoSkip2 = galleryInfoSkip;
        galleryInfoSkip = false;
        boolean vamInfoFlag2 = vamInfoFlag;
        // State choice: a name containing gallery goes to GALLERY_INFO or GALLERY as in
        // playGalleryPiece; vamInfoFlag goes to VAM_INFO, with defaults filled the same way, or
        // VAM; otherwise VAM_PREPLAY when valid, else VAM.
        if (s1.toLowerCase().indexOf("gallery") >= 0 && galleryplaybackstate != null)
        {
            if (!galleryInfoSkip2)
            {
                if (PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName") == null || PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName").toString().length() == 0)
                    PlaybackStateMachine.getInstance().putSetting("vamGalleryInfoPieceName", ProjectConfig.DEFAULT_GALLERY_INSTRUCTION_VIDEO);
                if (PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName") != null && PlaybackStateMachine.getInstance().getSetting("vamGalleryMenu") == null)
                    PlaybackStateMachine.getInstance().putSetting("vamGalleryMenu", ProjectConfig.DEFAULT_GALLERY_INSTRUCTION_MENU);
            } else
            {
                PlaybackStateMachine.getInstance().removeSetting("vamGalleryInfoPieceName");
                PlaybackStateMachine.getInstance().removeSetting("vamGalleryMenu");
            }
            if (!galleryInfoSkip2 && galleryInfoState != null && galleryInfoState.isValid())
            {
                String s5 = (String)PlaybackStateMachine.getInstance().getSetting("vamGalleryMenu");
                galleryInfoState.setAutoMoveToNextState(s5 == null || s5.length() == 0);
                openStateAnimated("GALLERY_INFO", obj, obj1, flag);
            } else
            if (galleryplaybackstate != null)
                openStateAnimated("GALLERY", obj, obj1, flag);
        } else
        if (vamInfoFlag2)
        {
            if (PlaybackStateMachine.getInstance().getSetting("vamInfoPieceName") == null || PlaybackStateMachine.getInstance().getSetting("vamInfoPieceName").toString().length() == 0)
                PlaybackStateMachine.getInstance().putSetting("vamInfoPieceName", ProjectConfig.DEFAULT_VAMINFO_INSTRUCTION_VIDEO);
            if (PlaybackStateMachine.getInstance().getSetting("vamInfoPieceName") != null && PlaybackStateMachine.getInstance().getSetting("vamInfoMenu") == null)
                PlaybackStateMachine.getInstance().putSetting("vamInfoMenu", ProjectConfig.DEFAULT_VAMINFO_INSTRUCTION_MENU);
            if (vamInfoFlag2 && vamInfoState != null && vamInfoState.isValid())
            {
                String s6 = (String)PlaybackStateMachine.getInstance().getSetting("vamInfoMenu");
                vamInfoState.setAutoMoveToNextState(s6 == null || s6.length() == 0);
                openStateAnimated("VAM_INFO", obj, obj1, flag);
            } else
            {
                openStateAnimated("VAM", obj, obj1, flag);
            }
        } else
        if (preplayState != null && preplayState.isValid())
            openStateAnimated("VAM_PREPLAY", obj, obj1, flag);
        else
            openStateAnimated("VAM", obj, obj1, flag);
        dontResetSubs = false;
    }

    /**
     * Starts the menu trailer and leaves dontResetSubs true afterwards; playTrailer does the same
     * but leaves it false.
     */
    public static void playVamStop(Object obj, Object obj1, Presentation presentation)
    {
        playMenuTrailer(obj, obj1, presentation, true);
        dontResetSubs = true;
    }

    public static void playTrailer(Object obj, Object obj1, Presentation presentation)
    {
        playMenuTrailer(obj, obj1, presentation, true);
        dontResetSubs = false;
    }

    /**
     * Resets the trailer state and enters MENU_TRAILER with exit increments blocked only for the
     * switch: the block is set just before openStateAnimated and lifted just after. The trailer
     * state must be registered.
     */
    public static void playMenuTrailer(Object obj, Object obj1, Presentation presentation, boolean flag)
    {
        PlaybackState2 trailerState = PlaybackStateMachine.getInstance().getState("MENU_TRAILER");
        PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
            RegisterAccess2.setReg550(true);
        else
            RegisterAccess2.setReg550(false);
        trailerState.resetState();
        if (trailerState instanceof TrailerState)
            ((TrailerState)trailerState).setBlockExitIncrement(true);
        openStateAnimated("MENU_TRAILER", obj, obj1, flag);
        if (trailerState instanceof TrailerState)
            ((TrailerState)trailerState).setBlockExitIncrement(false);
        dontResetSubs = false;
    }

    public static void playVamAll(Object obj, Object obj1, Presentation presentation)
    {
        playVamAllInternal(obj, obj1, presentation, false);
        dontResetSubs = true;
    }

    /**
     * Re-pressing a button of the group already playing in VAM_PLAY_ALL does nothing. Otherwise
     * the play-all state is reset, told whether a button started it, given the group derived from
     * obj, and entered with exit increments blocked only around the switch.
     */
    public static void playVamAllInternal(Object obj, Object obj1, Presentation presentation, boolean flag)
    {
        PlaybackState2 playAllState = PlaybackStateMachine.getInstance().getState("VAM_PLAY_ALL");
        if ("VAM_PLAY_ALL".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()) && (playAllState instanceof VamPlayAllState) && playAllGroupOf(obj).equals(((VamPlayAllState)playAllState).getPlayAllGroup()))
            return;
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
            RegisterAccess2.setReg550(true);
        else
            RegisterAccess2.setReg550(false);
        playAllState.resetState();
        if (playAllState instanceof VamPlayAllState)
        {
            ((VamPlayAllState)playAllState).setPlayAllFromButton(flag);
            ((VamPlayAllState)playAllState).setBlockExitIncrement(true);
        }
        updatePlayAllGroup(obj, playAllState);
        openStateAnimated("VAM_PLAY_ALL", obj, obj1, flag);
        if (playAllState instanceof VamPlayAllState)
            ((VamPlayAllState)playAllState).setBlockExitIncrement(false);
        dontResetSubs = false;
    }

    /**
     * Sets the group on a play-all or trailer state and rebuilds its playlist map; other state
     * types are left alone.
     */
    public static void updatePlayAllGroup(Object obj, PlaybackState2 playbackstate)
    {
        String s = playAllGroupOf(obj);
        if (playbackstate instanceof VamPlayAllState)
        {
            ((VamPlayAllState)playbackstate).setPlayAllGroup(s);
            ((VamPlayAllState)playbackstate).updatePlaylistMap();
        } else
        if (playbackstate instanceof TrailerState)
        {
            ((TrailerState)playbackstate).setPlayAllGroup(s);
            ((TrailerState)playbackstate).updatePlaylistMap();
        }
    }

    /**
     * Group prefix from the widget id, tested in the order _A, _B, _C, _D anywhere in it:
     * SF_Clip_B gives B_, while an id containing both _B and _A gives A_. Non-widgets and ids with
     * none of these give an empty string.
     */
    private static String playAllGroupOf(Object obj)
    {
        String s = "";
        if (obj instanceof Widget)
        {
            String s1 = ((Widget)obj).getId();
            if (s1.indexOf("_A") >= 0)
                s = "A_";
            else
            if (s1.indexOf("_B") >= 0)
                s = "B_";
            else
            if (s1.indexOf("_C") >= 0)
                s = "C_";
            else
            if (s1.indexOf("_D") >= 0)
                s = "D_";
        }
        return s;
    }

    /**
     * Highlights the button, then fades the given container's children for a root presentation or
     * all of presentation's children otherwise; a root call without a container fades nothing.
     */
    public static void hideMenuContainer(Button skinnedwidget, Object obj, Object obj1, Presentation presentation, Container2 widgetgroup)
    {
        highlightButton(skinnedwidget);
        if (presentation.getParent() == null)
        {
            if (widgetgroup != null)
                ScreenTransitions.fadeAll(widgetgroup.getChildren(), true);
        } else
        {
            ScreenTransitions.fadeAll(presentation.children, true);
        }
    }

    public static void activateButton(Widget viewelement, Object obj, boolean flag)
    {
        activateButton(viewelement, obj, flag, false);
    }

    public static void activateButton(Widget viewelement, Object obj, boolean flag, boolean flag1)
    {
        activateButtonTimed(viewelement, obj, flag, flag1, 350L);
    }

    /**
     * Acts only when ACTIVATION_STATE is set and a widget is given. flag shows it fully on, else
     * activated only; fourth-state mode clears it before the first redraw. After l ms the look
     * becomes cleared (binge main menu, non-sf_ ids) or highlighted (flag1). Fourth-state mode
     * then highlights and waits l ms more, so the caller blocks l or 2l ms, 350 or 700 with the
     * default.
     */
    public static void activateButtonTimed(Widget viewelement, Object obj, boolean flag, boolean flag1, long l)
    {
        if (ProjectConfig.ACTIVATION_STATE && viewelement != null)
        {
            if (flag)
                showButton(viewelement);
            else
                dimButton(viewelement);
            if (fourthStateFlag)
                hideButton(viewelement);
            SpriteRenderer.getInstance().redraw();
            Utils.sleep(l);
            if (ProjectConfig.isBingeDesign && !viewelement.getId().toLowerCase().startsWith("sf_") && PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.FIRST_TIER_MENU))
                hideButton(viewelement);
            else
            if (flag1)
                highlightButton(viewelement);
            if (fourthStateFlag)
            {
                highlightButton(viewelement);
                SpriteRenderer.getInstance().redraw();
                Utils.sleep(l);
            } else
            {
                SpriteRenderer.getInstance().redraw();
            }
        }
    }

    public static void activateButtonDefault(Widget viewelement, Object obj)
    {
        activateButton(viewelement, obj, true);
    }

    /**
     * Gives skinnedwidget the activateSkin skin and the dimmed look, returns skinnedwidget1 to
     * default unless it is null or has the same id, holds for 350 ms, then highlights the first;
     * the first button must be non-null.
     */
    public static void swapSkin(Button skinnedwidget, Button skinnedwidget1)
    {
        applySkin(skinnedwidget, "activateSkin");
        dimButton(skinnedwidget);
        if (skinnedwidget1 != null && !skinnedwidget.getId().equals(skinnedwidget1.getId()))
            applySkin(skinnedwidget1, "default");
        SpriteRenderer.getInstance().redraw();
        Utils.sleep(350L);
        highlightButton(skinnedwidget);
        SpriteRenderer.getInstance().redraw();
    }

    public static void applySkin(Button skinnedwidget, String s)
    {
        skinnedwidget.selectSkin(s);
    }

    public static void sleep(long l)
    {
        Utils.sleep(l);
    }

    /**
     * Dispatches a StreamTypeEvent carrying s to presentation; selectStreamFull posts audio or
     * subtitle this way.
     */
    public static void postEvent(Presentation presentation, String s)
    {
        StreamTypeEvent streamtypeevent = new StreamTypeEvent(s);
        PresentationManager.getInstance().dispatchUserEvent(presentation, streamtypeevent);
    }

    /**
     * Dispatches a SeekEvent with no payload to presentation.
     */
    public static void postEmptyEvent(Presentation presentation)
    {
        SeekEvent seekevent = new SeekEvent();
        PresentationManager.getInstance().dispatchUserEvent(presentation, seekevent);
    }

    /**
     * Forwards the key only during playback states; obj must be a KeyEvent.
     */
    public static void postKeyEvent(Presentation presentation, Object obj)
    {
        if (isInPlaybackState())
        {
            KeyEventHolder keyeventholder = new KeyEventHolder((KeyEvent)obj);
            PresentationManager.getInstance().dispatchUserEvent(presentation, keyeventholder);
        }
    }

    /**
     * The four look helpers set (selected, activated) as: highlightButton (true, false),
     * hideButton (false, false), dimButton (false, true), showButton (true, true). None redraws,
     * so callers redraw to show the change.
     */
    public static void highlightButton(Widget viewelement)
    {
        viewelement.setSelected(true);
        viewelement.setActivated(false);
    }

    public static void hideButton(Widget viewelement)
    {
        viewelement.setSelected(false);
        viewelement.setActivated(false);
    }

    public static void dimButton(Widget viewelement)
    {
        viewelement.setSelected(false);
        viewelement.setActivated(true);
    }

    public static void showButton(Widget viewelement)
    {
        viewelement.setSelected(true);
        viewelement.setActivated(true);
    }

    /**
     * A missing current state counts as not playing; otherwise exactly these nine state names
     * count as playback.
     */
    public static boolean isInPlaybackState()
    {
        if (PlaybackStateMachine.getInstance().getCurrentState() == null)
            return false;
        String s = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if ("MAIN_FEATURE".equals(s) || "VAM".equals(s) || "MENU_TRAILER".equals(s) || "VAM_PLAY_ALL".equals(s) || "VAM_W_MENU_SUBPLAY".equals(s) || "PIP".equals(s) || "FORCED_TRAILER".equals(s) || "INTRO_MAIN_FEATURE".equals(s) || "SUBS_LANG_BASED_WARNINGS".equals(s))
            return true;
        return false;
    }

    /**
     * True only during playback while the first-tier menu is on the stack or current.
     */
    public static boolean isInMainOrCommentaryState()
    {
        if (isInPlaybackState())
        {
            if (PresentationManager.getInstance().getStack().contains(PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU)) || MenuNames.FIRST_TIER_MENU.equals(PresentationManager.getInstance().getCurrent().getId()))
                return true;
            if (PresentationManager.getInstance().getStack().contains(PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU)) || MenuNames.FIRST_TIER_MENU.equals(PresentationManager.getInstance().getCurrent().getId()))
                return true;
        }
        return false;
    }

    /**
     * True in VAM, MENU_TRAILER and VAM_PLAY_ALL; FORCED_TRAILER is excluded because include_4 is
     * passed as false.
     */
    public static boolean isInMenuState()
    {
        return isVamState(PlaybackStateMachine.getInstance().getCurrentState().getStateName(), false);
    }

    /**
     * include_4 adds FORCED_TRAILER to the three VAM-type names.
     */
    public static boolean isVamState(String s, boolean include_4)
    {
        if (!s.equals("VAM") && !s.equals("MENU_TRAILER") && !s.equals("VAM_PLAY_ALL"))
        {
            if (include_4 && s.equals("FORCED_TRAILER"))
                return true;
            return false;
        }
        return true;
    }

    /**
     * States not implementing SubtitleSelectionState are logged at level 100 and count as false.
     */
    public static boolean isVamStateOf(PlaybackState2 state, boolean include_4)
    {
        if (!(state instanceof SubtitleSelectionState))
        {
            Logger.logLevel((new StringBuffer("MenuUtility.isVAMState(): ERROR - state is not of type SPEPlaybackState: ")).append(state.getStateName()).toString(), 100);
            return false;
        } else
        {
            return isVamState(state.getStateName(), include_4);
        }
    }

    /**
     * Same as isVamState without VAM itself: MENU_TRAILER, VAM_PLAY_ALL, and FORCED_TRAILER with
     * include_4.
     */
    public static boolean isVamPlayAllState(String s, boolean include_4)
    {
        if (!s.equals("MENU_TRAILER") && !s.equals("VAM_PLAY_ALL"))
        {
            if (include_4 && s.equals("FORCED_TRAILER"))
                return true;
            return false;
        }
        return true;
    }

    public static boolean isVamPlayAllStateOf(PlaybackState2 state, boolean include_4)
    {
        if (!(state instanceof SubtitleSelectionState))
        {
            Logger.logLevel((new StringBuffer("MenuUtility.isVAMPlayAllState(): ERROR - state is not of type DisneyPlaybackState: ")).append(state.getStateName()).toString(), 100);
            return false;
        } else
        {
            return isVamPlayAllState(state.getStateName(), include_4);
        }
    }

    public static boolean isAlternateMode()
    {
        return false;
    }

    /**
     * Reads vamPieceName: names ending _TR and the two exact names below count as trailers; a
     * missing setting gives false.
     */
    public static boolean isTrailerPiece()
    {
        if (PlaybackStateMachine.getInstance().getSetting("vamPieceName") != null && ((String)PlaybackStateMachine.getInstance().getSetting("vamPieceName")).endsWith("_TR"))
            return true;
        if (PlaybackStateMachine.getInstance().getSetting("vamPieceName") != null && ((String)PlaybackStateMachine.getInstance().getSetting("vamPieceName")).equals("SF_Theatrical_Trailer"))
            return true;
        if (PlaybackStateMachine.getInstance().getSetting("vamPieceName") != null && ((String)PlaybackStateMachine.getInstance().getSetting("vamPieceName")).equals("SF_Previews"))
            return true;
        return false;
    }

    public static boolean isMainFeatureState()
    {
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
            return true;
        return false;
    }

    public static boolean isUpscalingEnabled()
    {
        if (AppConfig.enableUpscaling && Screen.fullScreenSD)
            return true;
        return false;
    }

    /**
     * A null playlist gives false. True when the first play item's first angle has 1280x720
     * primary video, or when getVideoResolution is non-zero; the first angle must exist whenever a
     * first play item does.
     */
    public static boolean hasHdVideo(PlaylistInfo playlistinfo)
    {
        if (playlistinfo == null)
            return false;
        if (playlistinfo.getPlaylist().PlayItem != null && playlistinfo.getPlaylist().PlayItem.length > 0 && playlistinfo.getPlaylist().PlayItem[0] != null)
        {
            short width = playlistinfo.getPlaylist().PlayItem[0].Angle[0].PrimaryVideoStream.videowidth;
            short height = playlistinfo.getPlaylist().PlayItem[0].Angle[0].PrimaryVideoStream.videoheight;
            if (width == 1280 && height == 720)
                return true;
        }
        if (playlistinfo.getVideoResolution() != 0)
            return true;
        return false;
    }

    /**
     * A pending suppressNextKey swallows exactly this call. Otherwise, for a visible presentation,
     * digits (48-57, KeyEvent VK_0 to VK_9), keypad digits (96-105, VK_NUMPAD0 to VK_NUMPAD9),
     * Enter (10), the arrows (37-40) and the four colour keys count as navigation.
     */
    public static boolean isMenuNavKey(Presentation presentation, Object obj)
    {
        if (suppressNextKey)
        {
            suppressNextKey = false;
            return false;
        }
        if (presentation.isVisible() && obj != null && (obj instanceof KeyEvent))
        {
            if (((KeyEvent)obj).getKeyCode() >= 96 && ((KeyEvent)obj).getKeyCode() <= 105)
                return true;
            if (((KeyEvent)obj).getKeyCode() >= 48 && ((KeyEvent)obj).getKeyCode() <= 57)
                return true;
            if (((KeyEvent)obj).getKeyCode() == 10)
                return true;
            if (((KeyEvent)obj).getKeyCode() == 40)
                return true;
            if (((KeyEvent)obj).getKeyCode() == 38)
                return true;
            if (((KeyEvent)obj).getKeyCode() == 39)
                return true;
            if (((KeyEvent)obj).getKeyCode() == 37)
                return true;
            if (((KeyEvent)obj).getKeyCode() == KeyCodes.RED_KEY)
                return true;
            if (((KeyEvent)obj).getKeyCode() == KeyCodes.BLUE_KEY)
                return true;
            if (((KeyEvent)obj).getKeyCode() == KeyCodes.YELLOW_KEY)
                return true;
            if (((KeyEvent)obj).getKeyCode() == KeyCodes.GREEN_KEY)
                return true;
        }
        return false;
    }

    /**
     * Builds _setting_region_codec; for example ADLG, DM and AC3 give _ADLG_DM_AC3.
     */
    public static String buildAudioKey()
    {
        String s = PlaybackStateMachine.getInstance().getAudioRegion();
        String s1 = (String)PlaybackStateMachine.getInstance().getSetting("audioSetting");
        String s2 = PlaybackStateMachine.getInstance().getAudioCodec();
        return (new StringBuffer("_")).append(s1).append("_").append(s).append("_").append(s2).toString();
    }

    public static void selectStreamButton(Widget viewelement, Widget viewelement1, boolean flag)
    {
        selectStream(viewelement.getId(), viewelement, viewelement1, flag);
    }

    public static void selectStream(String s, Widget viewelement, Widget viewelement1, boolean flag)
    {
        selectStreamFull(s, viewelement, viewelement1, flag, true);
    }

    /**
     * Applies subtitle (flag) or audio stream s, adjusts dependent subtitle settings, reapplies
     * them to playback, swaps the two button skins when both are given, and posts an audio or
     * subtitle event to the current presentation.
     */
    public static void selectStreamFull(String s, Widget viewelement, Widget viewelement1, boolean flag, boolean flag1)
    {
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4;
        if (flag)
        {
            PlaybackStateMachine.getInstance().applySubtitle(s);
            // Switching subtitles to none applies the Japanese dub subtitles when available, with
            // subFlag true only on UHD builds outside the JPN menu.
            if (s.equals("none"))
                applyDubSubs(ProjectConfig.IS_UHD && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JPN);
            s4 = "subtitle";
        } else
        {
            // Audio names containing ACOM are commentary; non-commentary audio may pick the nai
            // subtitle defaults first.
            boolean flag3 = s.indexOf("ACOM") != -1;
            PlaybackStateMachine.getInstance().applyAudio(s);
            if (!flag3)
                applyNaiSubsDefaults();
            // The JPN menu captures the subtitle settings as applyAudio left them.
            if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN)
            {
                s2 = (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
                s1 = (String)PlaybackStateMachine.getInstance().getSetting("SDLG");
                s3 = (String)PlaybackStateMachine.getInstance().getSetting("subFlag");
            }
            // While subsDefault holds, non-commentary audio also applies the Japanese dub
            // subtitles with subtitles on.
            if (!flag3 && subsDefault)
                applyDubSubs(true);
            if (!subsDefault && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JPN)
            {
                PlaybackStateMachine.getInstance().putSetting("subSetting", s2);
                PlaybackStateMachine.getInstance().putSetting("SDLG", s1);
                PlaybackStateMachine.getInstance().putSetting("subFlag", s3);
            }
            // In experiment mode, before subtitles were explicitly set, SREG follows the audio
            // region when MAIN_FEATURE has a subtitle stream with forced events for the audio
            // language and region.
            if (ProjectConfig.EXPERIMENT && !"YES".equals(PlaybackStateMachine.getInstance().getSetting("subsSet")))
            {
                PlaybackState2 mainFeature = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
                if (mainFeature != null)
                {
                    String currentAudioLang = PlaybackStateMachine.getInstance().getAudioLanguage();
                    String currentAudioRegion = PlaybackStateMachine.getInstance().getAudioRegion();
                    if (mainFeature.hasSubtitleStreamWithForcedEvents(currentAudioLang, currentAudioRegion))
                        PlaybackStateMachine.getInstance().putSetting("SREG", currentAudioRegion);
                }
            }
            // Text subtitles follow the audio region once subtitles or audio were explicitly set.
            if (("YES".equals(PlaybackStateMachine.getInstance().getSetting("subsSet")) || "YES".equals(PlaybackStateMachine.getInstance().getSetting("audioSet"))) && "TXT".equals((String)PlaybackStateMachine.getInstance().getSetting("subSetting")))
            {
                PlaybackStateMachine.getInstance().getAudioLanguage();
                String currentAudioRegion = PlaybackStateMachine.getInstance().getAudioRegion();
                PlaybackStateMachine.getInstance().putSetting("SREG", currentAudioRegion);
            }
            s4 = "audio";
        }
        PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
        // flag1 in MAIN_FEATURE reapplies every setting; otherwise only the MAIN_FEATURE subtitle
        // is reselected.
        if (currentState != null && currentState.getStateName().equals("MAIN_FEATURE") && flag1)
            PlaybackStateMachine.getInstance().applyCurrentSettings();
        else
            PlaybackStateMachine.getInstance().selectSubtitle("MAIN_FEATURE");
        // Choosing Japanese audio in the JPN menu ends the subsDefault behaviour for later audio
        // changes.
        if (!flag && ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN && subsDefault && "jpn".equals(PlaybackStateMachine.getInstance().getAudioLanguage()))
            subsDefault = false;
        Presentation presentation = PresentationManager.getInstance().getCurrent();
        if (viewelement1 != null && viewelement != null)
            swapSkin((Button)viewelement, (Button)viewelement1);
        postEvent(presentation, s4);
    }

    /**
     * Subtitle language for stream number i from MAIN_FEATURE, or null when that state is missing
     * or lacks SubtitleSelectionState.
     */
    private static String getSubtitleLangAt(int i)
    {
        String s = null;
        PlaybackState2 mainFeature = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
        if (mainFeature != null && mainFeature instanceof SubtitleSelectionState)
            s = ((SubtitleSelectionState)mainFeature).getSubtitleLangFromStreamNum(i);
        return s;
    }

    /**
     * True when stream i of MAIN_FEATURE has type SCOM; the type lookup must not return null.
     */
    private static boolean isScomStream(int i)
    {
        PlaybackState2 mainFeature = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
        if (mainFeature != null && mainFeature instanceof SubtitleSelectionState && ((SubtitleSelectionState)mainFeature).getSubtitleTypeFromStreamNum(i).equals("SCOM"))
            return true;
        return false;
    }

    /**
     * Turns Japanese normal dialogue subtitles on by writing the four settings the stream
     * selection reads.
     */
    public static void setJapaneseSubs()
    {
        PlaybackStateMachine.getInstance().putSetting("SDLG", "jpn");
        PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
        PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
        PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
    }

    /**
     * Only for nai audio on JPN-only discs: when MAIN_FEATURE has a stream matching NOR, nai, jpn
     * and DM, dialogue and commentary subtitles become nai and on and subsDefault is cleared;
     * dialectDefault is cleared either way.
     */
    private static void applyNaiSubsDefaults()
    {
        String s = PlaybackStateMachine.getInstance().getAudioLanguage();
        FeaturePlaybackState featureplaybackstate = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
        if (featureplaybackstate != null && s.equals("nai") && ProjectConfig.JPN_DISC_ONLY)
        {
            if (featureplaybackstate.hasSubtitleStreamWithName("NOR", "nai", "jpn", "DM"))
            {
                PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
                PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
                PlaybackStateMachine.getInstance().putSetting("SDLG", "nai");
                PlaybackStateMachine.getInstance().putSetting("SCOM", "nai");
                subsDefault = false;
            }
            dialectDefault = false;
        }
    }

    /**
     * Only for Japanese audio with a MAIN_FEATURE DUB jpn DM stream, and only when the JPN menu is
     * active, subtitles are off, or text subtitles are on: subSetting becomes DUB, SDLG jpn, and
     * subFlag follows flag.
     */
    private static void applyDubSubs(boolean flag)
    {
        String s = PlaybackStateMachine.getInstance().getAudioLanguage();
        PlaybackState2 mainFeature = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
        if (s.equals("jpn") && (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN || !PlaybackStateMachine.getInstance().getSubtitleFlag() || PlaybackStateMachine.getInstance().getSubtitleFlag() && "TXT".equals(PlaybackStateMachine.getInstance().getSetting("subSetting"))) && mainFeature != null && mainFeature.hasSubtitleStreamWithSetting("DUB", "jpn", "DM"))
        {
            PlaybackStateMachine.getInstance().putSetting("subSetting", "DUB");
            PlaybackStateMachine.getInstance().putSetting("subFlag", flag ? "true" : "false");
            PlaybackStateMachine.getInstance().putSetting("SDLG", "jpn");
        }
    }

    /**
     * True when jpn appears in the comma list HAS_MORE_NONDIALECT_AUDIO_LANG.
     */
    private static boolean hasJapaneseAudio()
    {
        String as[] = Utils.tokenize(ProjectConfig.HAS_MORE_NONDIALECT_AUDIO_LANG, ",");
        for (int i = 0; i < as.length; i++)
            if (as[i].equals("jpn"))
                return true;

        return false;
    }

    /**
     * Start that centres length k in a span of length j beginning at i, each half rounded down
     * separately: (100, 500, 200) gives 100 + 250 - 100 = 250, and (0, 5, 3) gives 2 - 1 = 1.
     */
    public static int centerOffset(int i, int j, int k)
    {
        return i + j / 2 - k / 2;
    }

    /**
     * Rebuilds the VAM stream overrides from scratch and records DELETED_SCENES_COMMENTARY as YES
     * or NO. On, VAM plays ACOM audio with normal SCOM subtitles; off, ADLG audio with SDLG
     * subtitles and no subSetting override.
     */
    public static void setCommentaryOverrides(boolean commentaryOn)
    {
        PlaybackState2 vam = PlaybackStateMachine.getInstance().getState("VAM");
        if (vam != null)
            vam.removeStateOverrides();
        if (commentaryOn)
        {
            PlaybackStateMachine.getInstance().putSetting("DELETED_SCENES_COMMENTARY", "YES");
            if (vam != null)
            {
                vam.addStateSpecificStreamOverride("audioSetting", "ACOM");
                vam.addStateSpecificStreamOverride("subType", "SCOM");
                vam.addStateSpecificStreamOverride("subSetting", "NOR");
            }
        } else
        {
            PlaybackStateMachine.getInstance().putSetting("DELETED_SCENES_COMMENTARY", "NO");
            if (vam != null)
            {
                vam.addStateSpecificStreamOverride("audioSetting", "ADLG");
                vam.addStateSpecificStreamOverride("subType", "SDLG");
                vam.removeStateSpecificStreamOverride("subSetting");
            }
        }
        // The change reaches playback at once only when VAM is current and its piece is listed in
        // VamsWithComm.
        if (PlaybackStateMachine.getInstance().getCurrentState() == vam)
        {
            String clipName = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
            if (clipName != null && ProjectConfig.VamsWithComm.contains(clipName))
            {
                vam.addStateOverrides();
                PlaybackStateMachine.getInstance().applyCurrentSettings();
            }
        }
    }

    /**
     * A missing setting counts as off.
     */
    public static boolean isCommentaryDeleted()
    {
        Object deletedComm = PlaybackStateMachine.getInstance().getSetting("DELETED_SCENES_COMMENTARY");
        if (deletedComm != null)
            return deletedComm.equals("YES");
        else
            return false;
    }

    /**
     * Writes YES into four subtitle-handling settings, plus dontResetSubsOnCommChange for template
     * 3.
     */
    public static void setDefaultSubsFlags()
    {
        PlaybackStateMachine.getInstance().putSetting("defaultingSubsOff", "YES");
        PlaybackStateMachine.getInstance().putSetting("resetSubsOff", "YES");
        PlaybackStateMachine.getInstance().putSetting("keepPreComOnchange", "YES");
        PlaybackStateMachine.getInstance().putSetting("forceMatchPlayerSubs", "YES");
        if (ProjectConfig.TEMPLATE_TYPE == 3)
            PlaybackStateMachine.getInstance().putSetting("dontResetSubsOnCommChange", "YES");
    }

    /**
     * CRC32 of the string's bytes in the platform default charset, as lower-case hex without
     * leading zeros, so results can be shorter than eight characters.
     */
    public static String crc32Hex(String s)
    {
        CRC32 crc32 = new CRC32();
        crc32.reset();
        crc32.update(s.getBytes());
        return Long.toHexString(crc32.getValue());
    }

    /**
     * Commentary is on when audioSetting is ACOM, taken from the current state's original value
     * when it has one, else from the global settings.
     */
    public static boolean isCommentaryOn()
    {
        PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
        String s = currentState != null ? currentState.getOriginalStateValue("audioSetting") : null;
        if (s == null)
            s = (String)PlaybackStateMachine.getInstance().getSetting("audioSetting");
        if ("ACOM".equals(s))
            return true;
        return false;
    }

    /**
     * Scans audio streams from last to first for one with the same language and type, a compatible
     * region (either side DM, or equal), a commentary type unconstrained when either side is null,
     * and a codec checked only when s4 is given. A null playlist gives false.
     */
    public static boolean hasAudioStream(PlaylistInfo playlistinfo, String s, String s1, String s2, boolean flag, String s3, String s4)
    {
        if (playlistinfo != null)
        {
            for (int i = playlistinfo.getAudioStreams().length - 1; i >= 0; i--)
            {
                AudioStream audiostream = playlistinfo.getAudioStreams()[i];
                if (audiostream.language.equals(s1) && audiostream.streamType.equals(s) && (audiostream.streamLanguageRegion.equals("DM") || "DM".equals(s2) || audiostream.streamLanguageRegion.equals(s2)) && (s3 == null || audiostream.commentaryType == null || s3.equals(audiostream.commentaryType)) && (s4 == null || s4.equals(audiostream.audioCodecType)))
                    return true;
            }

            return false;
        } else
        {
            return false;
        }
    }

    /**
     * Matches as hasAudioStream, except that a given commentary type requires the stream's own
     * type to be present and equal, and no codec is checked.
     */
    public static boolean hasSubtitleStream(PlaylistInfo playlistinfo, String s, String s1, String s2, boolean flag, String s3)
    {
        if (playlistinfo != null)
        {
            for (int i = playlistinfo.getSubtitleStreams().length - 1; i >= 0; i--)
            {
                SubtitleStream subtitlestream = playlistinfo.getSubtitleStreams()[i];
                if (subtitlestream.language.equals(s1) && subtitlestream.streamType.equals(s) && (subtitlestream.streamLanguageRegion.equals("DM") || "DM".equals(s2) || subtitlestream.streamLanguageRegion.equals(s2)) && (s3 == null || subtitlestream.commentaryType != null && s3.equals(subtitlestream.commentaryType)))
                    return true;
            }

            return false;
        } else
        {
            return false;
        }
    }

    /**
     * Switches with flag1 true, so the outgoing version keeps its resume point and settings.
     */
    public static boolean switchVersion(String s)
    {
        return switchVersionFull(s, false, true);
    }

    /**
     * Makes version s the main feature; unknown or empty names return false with nothing changed.
     * On a real switch the outgoing version may store its state, the incoming one restores its
     * own, and when it has none the current audio and subtitles are checked against its playlist
     * and replaced by fallbacks. Returns true when a fallback was applied.
     */
    public static boolean switchVersionFull(String s, boolean flag, boolean flag1)
    {
        if (s == null || s.length() == 0 || !CutsConfig.playbackByName.containsKey(s))
            return false;
        // The resume point is read before being zeroed for the outgoing version.
        long l = RegisterAccess2.getLong518();
        boolean flag2 = getCurrentVersion().equals(s);
        findUgForCurrentLang(getCurrentVersion());
        ChapterState previousPlayback = null;
        // With flag1 the outgoing version keeps its end time and a clone of the settings; without
        // it the stream checks below are skipped.
        if (!flag2)
        {
            RegisterAccess2.setLong518(0L);
            if (flag1)
            {
                CutsConfig.defaultPlayback.endTime = l;
                CutsConfig.defaultPlayback.properties = (HashMap)PlaybackStateMachine.getInstance().getSettings().clone();
                previousPlayback = CutsConfig.defaultPlayback;
            } else
            {
                flag2 = true;
            }
        }
        // The incoming version's stored settings replace the current ones and also skip the
        // checks.
        CutsConfig.defaultPlayback = (ChapterState)CutsConfig.playbackByName.get(s);
        if (CutsConfig.defaultPlayback != null && CutsConfig.defaultPlayback.properties != null)
        {
            PlaybackStateMachine.getInstance().setSettings(CutsConfig.defaultPlayback.properties);
            flag2 = true;
        }
        // The clip name is updated before the playlist lookup so it finds the incoming version;
        // that playlist must exist, since its id goes to reg517.
        ClipTitles.MAIN_FEATURE_CLIP = s;
        PlaylistInfo playlistinfo = findUgForCurrentLang(getCurrentVersion());
        RegisterAccess2.setLong518(CutsConfig.defaultPlayback.endTime);
        RegisterAccess2.setReg517((short)playlistinfo.getId());
        MissingCardState.resetTags();
        boolean flag5 = false;
        if (!flag2)
        {
            String s1 = PlaybackStateMachine.getInstance().getAudioSetting();
            String s2 = PlaybackStateMachine.getInstance().getAudioLanguage();
            String s3 = PlaybackStateMachine.getInstance().getAudioRegion();
            String s4 = PlaybackStateMachine.getInstance().getComType();
            String s5 = PlaybackStateMachine.getInstance().getAudioCodec();
            System.err.println((new StringBuffer("Not Same Version Audio - ")).append(s1).append(" ").append(s2).append(" ").append(s4).toString());
            String s6 = (String)PlaybackStateMachine.getInstance().getSetting("subType");
            String s7 = PlaybackStateMachine.getInstance().getSubtitleLanguage();
            String s8 = (String)PlaybackStateMachine.getInstance().getSetting("SREG");
            String s9 = PlaybackStateMachine.getInstance().getComType();
            String s10 = (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
            System.err.println((new StringBuffer("Not Same Version Subtitles - ")).append(s6).append(" ").append(s7).append(" ").append(s10).append(" ").append(s9).toString());
            // The commentary type constrains the match only for ACOM audio.
            if (s1 != null && !s1.equals("ACOM"))
            {
                s4 = null;
                s9 = null;
            }
            boolean flag6 = hasAudioStream(playlistinfo, s1, s2, s3, false, s4, s5);
            boolean flag7 = hasSubtitleStream(playlistinfo, s6, s7, s8, false, s9);
            System.err.println((new StringBuffer("Has Audio or has Subtitle - ")).append(flag6).append(" ").append(flag7).toString());
            // Missing audio falls back to English DM AC3 dialogue and records the old language,
            // region and codec for the missing streams card. Subtitles are then kept when the old
            // audio was English and a matching SDLG stream exists, else switched on in the old
            // audio language when available.
            if (!flag6)
            {
                PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADLG");
                PlaybackStateMachine.getInstance().setAudioCodec("AC3");
                PlaybackStateMachine.getInstance().setAudioLanguage("eng");
                PlaybackStateMachine.getInstance().setAudioRegion("DM");
                MissingCardState.Language = s2;
                MissingCardState.Region = s3;
                MissingCardState.audioCodec = (new StringBuffer("_")).append(s5).toString();
                if (s4 != null)
                    MissingCardState.audioSuffix = (new StringBuffer("_")).append(s1).append("_").append(s4).toString();
                if (s2 != null && s2.equals("eng") && hasSubtitleStream(playlistinfo, "SDLG", s7, s8, false, null))
                {
                    PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                    PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
                    PlaybackStateMachine.getInstance().putSetting("SDLG", s7);
                    PlaybackStateMachine.getInstance().putSetting("SREG", s8);
                    if (PlaybackStateMachine.getInstance().getSubtitleFlag())
                        PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
                    else
                        PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
                    flag7 = true;
                } else
                if (hasSubtitleStream(playlistinfo, "SDLG", s2, s3, false, s4))
                {
                    PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                    PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
                    PlaybackStateMachine.getInstance().putSetting("SDLG", s2);
                    PlaybackStateMachine.getInstance().putSetting("SREG", s3);
                    PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
                    flag7 = true;
                }
                flag5 = true;
            }
            // Missing subtitles become SDLG: the JPN menu keeps the old language on, others
            // English DM off. The card's language and region are cleared when
            // MissingCardState.audioSuffix is empty.
            if (!flag7)
            {
                if (MissingCardState.audioSuffix.equals(""))
                {
                    MissingCardState.Language = "";
                    MissingCardState.Region = "";
                }
                PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                if (ProjectConfig.currentMenuLanguage.equals("_jpn"))
                {
                    PlaybackStateMachine.getInstance().putSetting("SDLG", s7);
                    PlaybackStateMachine.getInstance().putSetting("SREG", s8);
                    PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
                } else
                {
                    PlaybackStateMachine.getInstance().putSetting("SDLG", "eng");
                    PlaybackStateMachine.getInstance().putSetting("SREG", "DM");
                    PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
                }
                flag5 = true;
            }
        }
        // flag sets the required MAIN_FEATURE title to 1 + TITLES_OFFSET.
        if (flag)
        {
            PlaybackState2 mainFeature = PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
            if (ProjectConfig.FEATURE_NAME_3D.equals(ClipTitles.MAIN_FEATURE_CLIP))
                mainFeature.setRequiredTitle(1 + ProjectConfig.TITLES_OFFSET);
            else
                mainFeature.setRequiredTitle(1 + ProjectConfig.TITLES_OFFSET);
        }
        // When no fallback was needed, the settings just stored for the outgoing version are
        // dropped again.
        if (!flag5 && previousPlayback != null)
            previousPlayback.properties = null;
        return flag5;
    }

    public static boolean switchVersion(String s, boolean flag)
    {
        return switchVersionFull(s, flag, true);
    }

    public static String getCurrentVersion()
    {
        return ClipTitles.MAIN_FEATURE_CLIP;
    }

    /**
     * Finds the main-feature playlist once and caches it, then picks among the first play item's
     * primary audio streams; any exception is printed and gives null.
     */
    public static AudioStream getCurrentAudioStream()
    {
        try
        {
            if (currentTitle == null)
            {
                for (Iterator iterator = DiscData.objFromBin.plMap.keySet().iterator(); iterator.hasNext();)
                {
                    String s = (String)iterator.next();
                    if (s.equals(ClipTitles.MAIN_FEATURE_CLIP))
                    {
                        currentTitle = findUgForCurrentLang(s);
                        if (currentTitle == null)
                            currentTitle = findUgForCurrentLang(s);
                        break;
                    }
                }

            }
            if (currentTitle == null)
                return null;
            return pickAudioStream(currentTitle.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stream number of the chosen audio stream, 1 when none is found.
     */
    public static int getCurrentAudioNumber()
    {
        MediaStream audiostream = getCurrentAudioStream();
        if (audiostream != null)
            return audiostream.number;
        else
            return 1;
    }

    /**
     * Same as getCurrentAudioStream, for the first play item's PGtextSTStream array.
     */
    public static SubtitleStream getCurrentSubsStream()
    {
        try
        {
            if (currentTitle == null)
            {
                for (Iterator iterator = DiscData.objFromBin.plMap.keySet().iterator(); iterator.hasNext();)
                {
                    String s = (String)iterator.next();
                    if (s.equals(ClipTitles.MAIN_FEATURE_CLIP))
                    {
                        currentTitle = findUgForCurrentLang(s);
                        break;
                    }
                }

            }
            if (currentTitle == null)
                return null;
            return pickSubsStream(currentTitle.getPlaylist().PlayItem[0].Angle[0].PGtextSTStream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static int getCurrentSubsNumber()
    {
        MediaStream subtitlestream = getCurrentSubsStream();
        if (subtitlestream != null)
            return subtitlestream.number;
        else
            return 1;
    }

    /**
     * Parses an id such as eng_ACOM_DM: the first token is skipped and each later one fills the
     * stream type, codec or region slot it is recognised as, with defaults ADLG, AC3 and the
     * region for s1. True when current audio language, region, setting and codec all equal s1 and
     * these values.
     */
    public static boolean matchesAudioSetting(String s, String s1)
    {
        String s2 = "ADLG";
        String s3 = "AC3";
        String s4 = PlaybackStateMachine.getInstance().getLanguageRegion(s1);
        String s5 = null;
        if (s.indexOf("_") >= 0)
        {
            StringTokenizer stringtokenizer = new StringTokenizer(s, "_", false);
            stringtokenizer.nextToken();
            do
            {
                if (!stringtokenizer.hasMoreTokens())
                    break;
                String s6 = stringtokenizer.nextToken();
                if (StreamCodes.getInstance().isStreamType(s6))
                    s2 = s6;
                else
                if (StreamCodes.getInstance().isAudioCodec(s6))
                    s3 = s6;
                else
                if (StreamCodes.getInstance().isRegion(s6))
                    s4 = s6;
                else
                if (StreamCodes.getInstance().isCommentaryType(s6))
                    s5 = s6;
            } while (true);
        }
        return PlaybackStateMachine.getInstance().getAudioLanguage().equals(s1) && PlaybackStateMachine.getInstance().getAudioRegion().equals(s4) && PlaybackStateMachine.getInstance().getAudioSetting().equals(s2) && PlaybackStateMachine.getInstance().getAudioCodec().equals(s3);
    }

    /**
     * An empty array gives null; otherwise the state machine's choice, or the first stream when it
     * finds none.
     */
    public static AudioStream pickAudioStream(AudioStream aaudiostream[])
    {
        if (aaudiostream.length == 0)
            return null;
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < aaudiostream.length; i++)
            arraylist.add(aaudiostream[i]);

        AudioStream audiostream = PlaybackStateMachine.getInstance().findAudioStream(arraylist);
        if (audiostream == null)
            audiostream = aaudiostream[0];
        return audiostream;
    }

    /**
     * An empty array gives null; otherwise the match from pickSubsFromList with matching forced
     * on, or the first stream.
     */
    public static SubtitleStream pickSubsStream(SubtitleStream asubtitlestream[])
    {
        if (asubtitlestream.length == 0)
            return null;
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < asubtitlestream.length; i++)
            arraylist.add(asubtitlestream[i]);

        SubtitleStream subtitlestream = pickSubsFromList(arraylist, true);
        if (subtitlestream == null)
            subtitlestream = asubtitlestream[0];
        return subtitlestream;
    }

    /**
     * Filters by current settings: language equals the setting named by subType (subType SDLG
     * reads the SDLG setting), type equals subType, and subSetting is equal, or NOR accepting TXT.
     * Matching runs when subtitles are on or flag is set.
     */
    private static SubtitleStream pickSubsFromList(ArrayList arraylist, boolean flag)
    {
        String s = (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
        String s1 = (String)PlaybackStateMachine.getInstance().getSetting("subType");
        String s2 = (String)PlaybackStateMachine.getInstance().getSetting(s1);
        Iterator iterator = arraylist.iterator();
        if (PlaybackStateMachine.getInstance().getSubtitleFlag() || flag)
        {
            LinkedList linkedlist = new LinkedList();
            while (iterator.hasNext())
            {
                Object obj = iterator.next();
                if (!(obj instanceof SubtitleStream))
                    continue;
                SubtitleStream subtitlestream = (SubtitleStream)obj;
                if (subtitlestream.language.equals(s2) && subtitlestream.streamType.equals(s1) && (subtitlestream.subtitleStreamSetting.equals(s) || "NOR".equals(s) && "TXT".equals(subtitlestream.subtitleStreamSetting)))
                    linkedlist.add(subtitlestream);
            }
            // The region filter keeps streams matching SREG or with DM on either side; SREG must
            // be set.
            LinkedList linkedlist1 = new LinkedList();
            if (linkedlist.size() > 0)
            {
                Iterator iterator1 = linkedlist.iterator();
                String s3 = (String)PlaybackStateMachine.getInstance().getSetting("SREG");
                while (iterator1.hasNext())
                {
                    SubtitleStream subtitlestream1 = (SubtitleStream)iterator1.next();
                    if (s3.equals(subtitlestream1.streamLanguageRegion) || "DM".equals(subtitlestream1.streamLanguageRegion) || "DM".equals(s3))
                        linkedlist1.add(subtitlestream1);
                }
                // Several matches with subtitles off return the first TXT one, and without one the
                // search falls through to the none stream; with subtitles on, or a single match,
                // the first match is returned.
                if (linkedlist1.size() > 1 && !PlaybackStateMachine.getInstance().getSubtitleFlag())
                {
                    // with subtitles off, prefer the text stream among several matches
                    for (Iterator iterator2 = linkedlist1.iterator(); iterator2.hasNext();)
                    {
                        SubtitleStream subtitlestream2 = (SubtitleStream)iterator2.next();
                        if ("TXT".equals(subtitlestream2.subtitleStreamSetting))
                            return subtitlestream2;
                    }
                } else
                if (linkedlist1.size() > 0)
                    return (SubtitleStream)linkedlist1.getFirst();
            }
        }
        // Fallback: the stream named none, else null.
        for (Iterator iterator3 = arraylist.iterator(); iterator3.hasNext();)
        {
            Object obj1 = iterator3.next();
            if (obj1 instanceof SubtitleStream)
            {
                SubtitleStream subtitlestream3 = (SubtitleStream)obj1;
                if (subtitlestream3.name.equals("none"))
                    return subtitlestream3;
            }
        }
        return null;
    }

    /**
     * Parses like matchesAudioSetting with defaults SDLG, the region for s1 and NOR; true only
     * when subtitle language, SREG, subSetting and subType all match. All three settings must be
     * set.
     */
    public static boolean matchesSubsSetting(String s, String s1)
    {
        String s2 = "SDLG";
        String s3 = PlaybackStateMachine.getInstance().getLanguageRegion(s1);
        String s4 = "NOR";
        if (s.indexOf("_") >= 0)
        {
            StringTokenizer stringtokenizer = new StringTokenizer(s, "_", false);
            stringtokenizer.nextToken();
            do
            {
                if (!stringtokenizer.hasMoreTokens())
                    break;
                String s5 = stringtokenizer.nextToken();
                if (StreamCodes.getInstance().isStreamType(s5))
                    s2 = s5;
                else
                if (StreamCodes.getInstance().isSubtitleType(s5))
                    s4 = s5;
                else
                if (StreamCodes.getInstance().isRegion(s5))
                    s3 = s5;
            } while (true);
        }
        return PlaybackStateMachine.getInstance().getSubtitleLanguage().equals(s1) && PlaybackStateMachine.getInstance().getSetting("SREG").equals(s3) && PlaybackStateMachine.getInstance().getSetting("subSetting").equals(s4) && PlaybackStateMachine.getInstance().getSetting("subType").equals(s2);
    }

    /**
     * Chooses subtitle settings to go with commentary for playlist langCode, from the dialogue
     * audio language, the subtitle language and whether either has a commentary subtitle stream.
     */
    public static void updateCommentarySubs(String langCode)
    {
        boolean flag = false;
        HashMap hashmap = PlaybackStateMachine.getInstance().getSettings();
        String s = "DM";
        String s1 = (String)PlaybackStateMachine.getInstance().getSetting("ADLG");
        String s2 = (String)PlaybackStateMachine.getInstance().getSetting("SDLG");
        boolean flag1 = PlaybackStateMachine.getInstance().getSubtitleFlag();
        SubtitleStream subtitlestream = getCurrentSubsStream();
        boolean flag2 = subtitlestream == null ? false : subtitlestream.isForcedOnly;
        String s3 = (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
        // The commentary region comes from lang_aud_reg_back, DM when unset; SREG is written only
        // for non-DM regions.
        if ((String)hashmap.get("lang_aud_reg_back") != null)
            s = (String)hashmap.get("lang_aud_reg_back");
        // The JPN menu checks Japanese and forces subtitles off unless Japanese has an SCOM
        // stream.
        if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN)
        {
            s2 = "jpn";
            if (!isScomLang(s2, langCode))
                flag1 = false;
        }
        // Non-English dialogue audio with an SCOM stream in its language, outside the JPN menu,
        // turns commentary subtitles on in that language.
        if (!"eng".equals(s1) && isScomLang(s1, langCode) && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JPN)
        {
            PlaybackStateMachine.getInstance().putSetting("SCOM", s1);
            PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
            PlaybackStateMachine.getInstance().putSetting("subType", "SCOM");
            if (!s.equals("DM"))
                PlaybackStateMachine.getInstance().putSetting("SREG", s);
        } else
        if (flag && "eng".equals(s1) && "eng".equals(s2) && !flag1 && !"TXT".equals(s3) && !"DUB".equals(s3))
            PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
        else
        if (isScomLang(s2, langCode))
        {
            // A subtitle language with an SCOM stream lands here and switches to commentary
            // subtitles keeping the on or off state; the JPN menu forces them on.
            if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN)
                flag1 = true;
            PlaybackStateMachine.getInstance().putSetting("SCOM", s2);
            PlaybackStateMachine.getInstance().putSetting("subType", "SCOM");
            PlaybackStateMachine.getInstance().putSetting("subFlag", flag1 ? "true" : "false");
            if (!s.equals("DM"))
                PlaybackStateMachine.getInstance().putSetting("SREG", s);
        } else
        if (!flag1 || ("TXT".equals(s3) && flag2) || "DUB".equals(s3))
        {
            // Reached with subtitles off, forced-only text subtitles or dub subtitles; for TXT,
            // DUB or the JPN menu a fallback is taken from the playlist: first SCOM stream, else
            // English SDH or NOR among the first two, else the first NOR or SDH stream, and
            // subtitles end up off.
            PlaylistInfo playlistinfo = findUgForCurrentLang(langCode);
            if (playlistinfo != null && ("TXT".equals(s3) || "DUB".equals(s3) || ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JPN))
            {
                SubtitleStream asubtitlestream[] = playlistinfo.getSubtitleStreams();
                if (asubtitlestream != null && asubtitlestream.length > 0)
                {
                    SubtitleStream subtitlestream1 = findScomStream(asubtitlestream);
                    if (subtitlestream1 != null)
                    {
                        PlaybackStateMachine.getInstance().putSetting("subType", "SCOM");
                        PlaybackStateMachine.getInstance().putSetting("SCOM", subtitlestream1.language);
                    } else
                    if ("eng".equals(asubtitlestream[0].language) && "SDH".equals(asubtitlestream[0].subtitleStreamSetting) || asubtitlestream.length > 1 && "eng".equals(asubtitlestream[1].language) && "SDH".equals(asubtitlestream[1].subtitleStreamSetting))
                    {
                        PlaybackStateMachine.getInstance().putSetting("subSetting", "SDH");
                        PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                        PlaybackStateMachine.getInstance().putSetting("SDLG", "eng");
                    } else
                    if ("eng".equals(asubtitlestream[0].language) && "NOR".equals(asubtitlestream[0].subtitleStreamSetting) || asubtitlestream.length > 1 && "eng".equals(asubtitlestream[1].language) && "NOR".equals(asubtitlestream[1].subtitleStreamSetting))
                    {
                        PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
                        PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                        PlaybackStateMachine.getInstance().putSetting("SDLG", "eng");
                    } else
                    {
                        SubtitleStream subtitlestream2 = findNorStream(asubtitlestream);
                        if (subtitlestream2 != null)
                        {
                            PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
                            PlaybackStateMachine.getInstance().putSetting("subType", subtitlestream2.streamType);
                            PlaybackStateMachine.getInstance().putSetting(subtitlestream2.streamType, subtitlestream2.language);
                        }
                    }
                    PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
                }
            }
        }
    }

    /**
     * First SCOM stream in array order, or null.
     */
    private static SubtitleStream findScomStream(SubtitleStream asubtitlestream[])
    {
        for (int i = 0; i < asubtitlestream.length; i++)
            if ("SCOM".equals(asubtitlestream[i].streamType))
                return asubtitlestream[i];

        return null;
    }

    /**
     * First stream whose subSetting is NOR or SDH, or null.
     */
    private static SubtitleStream findNorStream(SubtitleStream asubtitlestream[])
    {
        for (int i = 0; i < asubtitlestream.length; i++)
            if ("NOR".equals(asubtitlestream[i].subtitleStreamSetting) || "SDH".equals(asubtitlestream[i].subtitleStreamSetting))
                return asubtitlestream[i];

        return null;
    }

    /**
     * True when the first play item of the playlist for s1 has an SCOM stream in language s; that
     * playlist must exist.
     */
    private static boolean isScomLang(String s, String s1)
    {
        SubtitleStream asubtitlestream[] = findUgForCurrentLang(s1).getPlaylist().PlayItem[0].Angle[0].PGtextSTStream;
        for (int i = 0; i < asubtitlestream.length; i++)
            if (s.equals(asubtitlestream[i].language) && "SCOM".equals(asubtitlestream[i].streamType))
                return true;

        return false;
    }

    /**
     * Drops spaces before line breaks, normalises them to newline, and keeps the first four lines
     * when there are more: six lines give four, four lines are returned whole. Null passes
     * through; an exception returns the text as far as it was converted.
     */
    public static String trimLines(String text)
    {
        if (text == null) return text;
        try
        {
        text = Utils.replaceAll(text, " \r", "\r");
        text = Utils.replaceAll(text, " \n", "\n");
        text = Utils.replaceAll(text, "\r\n", "\n");
        text = Utils.replaceAll(text, "\n\r", "\n");
        
        String tokens[] = Utils.tokenize(text, "\n");
        if (tokens == null || tokens.length == 0 || tokens.length <= 4) return text;
        StringBuffer buffer = new StringBuffer("");
        buffer.append(tokens[0]);
        for (int j = 1; j < tokens.length && j < 4; j++)
            buffer.append((new StringBuffer("\n")).append(tokens[j]).toString());

        text = buffer.toString();
        return text;
        }
        catch (Exception e)
        {
        return text;
        }
    }

    /**
     * Path is RESOURCES_PATH plus resources, the resource suffix and .xml.
     */
    public static String getResourcesXmlPath()
    {
        return (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources").append(getResourceSuffix()).append(".xml").toString();
    }

    public static String getTriviaTextPath()
    {
        return (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("trivia_").append(getResourceSuffix()).append(".txt").toString();
    }

    /**
     * Starts from the menu language suffix and may fall back to its first token. Example: _spa_sp
     * with two spa languages keeps _spa_sp only when its resources file exists, else _spa; a
     * single language of that token always uses the token, as does a UHD build with none unless
     * the token is _chinese.
     */
    public static String getResourceSuffix()
    {
        String s = getMenuLanguageSuffix();
        String s1 = getSuffixToken(s);
        int i = countProjectLanguages(s1);
        if (i == 2 && s.indexOf("spa_sp") >= 0)
        {
            String s2 = (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources").append(s).append(".xml").toString();
            try
            {
                if (!new File(s2).exists())
                    s = s1;
            }
            catch (Exception exception) { }
        }
        if (i == 1 || ProjectConfig.IS_UHD && i == 0 && s1.indexOf("chinese") < 0)
            s = s1;
        return s;
    }

    /**
     * Maps language and region to a resource suffix: _por gives _por_bra for BP else _por_por,
     * _spa gives _spa_la for LS else _spa_sp, _fra gives _fra_cf for CF else _fra_pf, _zho with
     * SM, CAN or TM gives a chinese suffix, _nld stays as is, anything else becomes lang_region.
     */
    private static String localeSuffix(String lang, String region)
    {
        if (lang.equals("_por"))
            return region.equals("BP") ? (new StringBuffer(String.valueOf(lang))).append("_bra").toString() : (new StringBuffer(String.valueOf(lang))).append("_por").toString();
        if (lang.equals("_spa"))
            return region.equals("LS") ? (new StringBuffer(String.valueOf(lang))).append("_la").toString() : (new StringBuffer(String.valueOf(lang))).append("_sp").toString();
        if (lang.equals("_fra"))
            return region.equals("CF") ? (new StringBuffer(String.valueOf(lang))).append("_cf").toString() : (new StringBuffer(String.valueOf(lang))).append("_pf").toString();
        if (lang.equals("_zho") && region.equals("SM"))
            return "_chinese_simp";
        if (lang.equals("_zho") && region.equals("CAN"))
            return "_chinese_cant";
        if (lang.equals("_zho") && region.equals("TM"))
            return "_chinese_trad";
        if (lang.equals("_nld"))
            return lang;
        else
            return (new StringBuffer(String.valueOf(lang))).append("_").append(region).toString();
    }

    /**
     * Checks in order: english-only forces _eng, _kaz maps to _rus, _cat to _spa_sp or _spa by how
     * many spa languages exist. Otherwise the locale suffix is used, checked against its resources
     * file unless commentaryReady is already true or the project lists this language_region and
     * more than one variant of the language.
     */
    public static String getMenuLanguageSuffix()
    {
        String s = ProjectConfig.currentMenuLanguage;
        String s1 = ProjectConfig.currentMenuRegion;
        String s2 = "";
        if (englishOnly)
        {
            s2 = "_eng";
            return s2;
        }
        if (s.equals("_kaz"))
        {
            s2 = "_rus";
            return s2;
        }
        if (s.equals("_cat"))
        {
            int i = countProjectLanguages("_spa");
            if (i > 1)
                s2 = "_spa_sp";
            else
                s2 = "_spa";
            return s2;
        }
        if (s == null || s1 == null)
        {
            s2 = ProjectConfig.currentMenuLanguage;
            commentaryReady = false;
            return s2;
        }
        int j = countProjectLanguages(s);
        if (!commentaryReady && (ProjectConfig.projectsLanguages == null || !ProjectConfig.projectsLanguages.contains((new StringBuffer(String.valueOf(s.substring(1)))).append("_").append(s1).toString()) || j <= 1))
        {
            String s3 = localeSuffix(s, s1);
            String s4 = (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources").append(s3).append(".xml").toString();
            // commentaryReady records whether the locale file was found; once true, later calls
            // use the locale suffix without checking again.
            if (new File(s4).exists())
            {
                commentaryReady = true;
                s2 = s3;
            } else
            {
                commentaryReady = false;
                s2 = ProjectConfig.currentMenuLanguage;
            }
        } else
        {
            commentaryReady = true;
            s2 = localeSuffix(s, s1);
        }
        return s2;
    }

    /**
     * Builds _lang from the player's menu language, reading cat as spa, and keeps it when its
     * resources file exists, else appends the region code when there is one.
     */
    private static String getLanguageSuffix()
    {
        String s = PlayerRegisters.getInstance().getPlayerMenuLanguage(false);
        String s1 = s;
        if ("cat".equals(s1))
            s1 = "spa";
        String s2 = (new StringBuffer("_")).append(s1).toString();
        String s3 = (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources").append(s2).append(".xml").toString();
        if (new File(s3).exists())
        {
            return s2;
        } else
        {
            String s4 = getRegionCode(s1, s);
            if (!s4.equals(""))
                s2 = (new StringBuffer(String.valueOf(s2))).append("_").append(s4).toString();
            return s2;
        }
    }

    /**
     * Region code by the player's region register: region A and regions B or C map eng, por, spa
     * and fra differently; spa in region A becomes sp only when the player language was cat. Other
     * combinations give an empty string.
     */
    public static String getRegionCode(String s, String s1)
    {
        if (PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_A)
        {
            if ("eng".equalsIgnoreCase(s))
                return "us";
            if ("por".equalsIgnoreCase(s))
                return "bra";
            if ("spa".equalsIgnoreCase(s))
                if ("cat".equalsIgnoreCase(s1))
                    return "sp";
                else
                    return "la";
            if ("fra".equalsIgnoreCase(s))
                return "cf";
        } else
        if (PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_B || PlayerRegisters.getInstance().getPsrTwenty() == AppConfig.REGION_C)
        {
            if ("eng".equalsIgnoreCase(s))
                return "uk";
            if ("por".equalsIgnoreCase(s))
                return "por";
            if ("spa".equalsIgnoreCase(s))
                return "sp";
            if ("fra".equalsIgnoreCase(s))
                return "pf";
        }
        return "";
    }

    /**
     * joinInts(12, 34) gives 12 34, the format parseFirstInt and parseSecondInt read back.
     */
    public static String joinInts(int i, int j)
    {
        return new StringBuffer(String.valueOf(i)).append(" ").append(j).toString();
    }

    public static int parseFirstInt(String s)
    {
        return Integer.parseInt((new StringTokenizer(s)).nextToken());
    }

    /**
     * A single-token string yields the default player id.
     */
    public static int parseSecondInt(String s)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(s);
        stringtokenizer.nextToken();
        if (stringtokenizer.hasMoreTokens())
            return Integer.parseInt(stringtokenizer.nextToken());
        else
            return 100021200;
    }

    public static int getDefaultPlayerId()
    {
        return defaultPlayerId;
    }

    public static void setDefaultPlayerId(int i)
    {
        defaultPlayerId = i;
    }

    public static void resetDefaultPlayerId()
    {
        defaultPlayerId = 100021200;
    }

    /**
     * Measures the text at width i1 with unbounded height, then lays it out again in exactly that
     * size, centred; the box is the text plus i on each side and j above and below, so 300x40 text
     * with i 20 and j 10 gives 340x60.
     */
    public static void drawLabelBox(Container2 widgetgroup, int i, int j, ImageControl imagecontrol, String s, Color color, int k, int l, int i1)
    {
        TextBox textbox = new TextBox(imagecontrol.getText(), s, color, l, k, i1, Integer.MAX_VALUE);
        TextBox textbox1 = new TextBox(imagecontrol.getText(), s, color, l, k, textbox.getTextWidth(), textbox.getTextHeight());
        textbox1.setAlignment(RichText.ALIGN_CENTER, RichText.VALIGN_MIDDLE);
        int j1 = textbox1.getTextWidth() + i * 2;
        int k1 = textbox1.getTextHeight() + j * 2;
        imagecontrol.setChild(textbox1);
        drawBorderFrame(widgetgroup, i, j, imagecontrol, j1, k1);
    }

    /**
     * Builds a nine-piece frame of size k by l: corners at native size, edges stretched between
     * them, an interior fill inset by the edge sprites. The group is resized to the frame and
     * re-centred in its old size: 1920x1080 with a 340x60 frame moves to (790, 510). Ten controls
     * go in at indices 0 to 9, ahead of existing children, background first and imagecontrol last.
     */
    public static void drawBorderFrame(Container2 widgetgroup, int i, int j, ImageControl imagecontrol, int k, int l)
    {
        Sprite sprite = SpriteFinder.getSprite(topLeftHotName);
        ImageControl imagecontrol1 = new ImageControl("topLeftControl", sprite.getWidth(), sprite.getHeight(), sprite);
        Sprite sprite1 = SpriteFinder.getSprite(topRightHotName);
        ImageControl imagecontrol2 = new ImageControl("topRightControl", sprite1.getWidth(), sprite1.getHeight(), sprite1);
        Sprite sprite2 = SpriteFinder.getSprite(bottomLeftHotName);
        ImageControl imagecontrol3 = new ImageControl("bottomLeftControl", sprite2.getWidth(), sprite2.getHeight(), sprite2);
        Sprite sprite3 = SpriteFinder.getSprite(bottomRightHotName);
        ImageControl imagecontrol4 = new ImageControl("bottomRightControl", sprite3.getWidth(), sprite3.getHeight(), sprite3);
        Sprite sprite4 = SpriteFinder.getSprite(leftHotName);
        ImageControl imagecontrol5 = new ImageControl("leftSideBorderControl", sprite4.getWidth(), sprite4.getHeight(), sprite4);
        imagecontrol5.setHeight((l - imagecontrol1.getHeight()) - imagecontrol3.getHeight());
        Sprite sprite5 = SpriteFinder.getSprite(rightHotName);
        ImageControl imagecontrol6 = new ImageControl("rightSideBorderControl", sprite5.getWidth(), sprite5.getHeight(), sprite5);
        imagecontrol6.setHeight((l - imagecontrol2.getHeight()) - imagecontrol4.getHeight());
        Sprite sprite6 = SpriteFinder.getSprite(topHotName);
        ImageControl imagecontrol7 = new ImageControl("topSideBorderControl", sprite6.getWidth(), sprite6.getHeight(), sprite6);
        imagecontrol7.setWidth((k - imagecontrol1.getWidth()) - imagecontrol2.getWidth());
        Sprite sprite7 = SpriteFinder.getSprite(bottomHotName);
        ImageControl imagecontrol8 = new ImageControl("bottomSideBorderlayer", sprite7.getWidth(), sprite7.getHeight(), sprite7);
        imagecontrol8.setWidth((k - imagecontrol3.getWidth()) - imagecontrol4.getWidth());
        // The interior is the frame minus the left and right edge widths and the top and bottom
        // edge heights.
        Sprite sprite8 = new ColorFill((k - sprite5.getWidth()) - sprite4.getWidth(), (l - sprite6.getHeight()) - sprite7.getHeight(), borderColor);
        sprite8.setScale(borderOpacity);
        int i1 = widgetgroup.getWidth();
        int j1 = widgetgroup.getHeight();
        widgetgroup.setWidth(k);
        widgetgroup.setHeight(l);
        widgetgroup.setLocation((i1 - k) / 2, (j1 - l) / 2);
        Group group = new Group(k, l);
        group.add2("bgLayer", sprite8);
        ImageControl imagecontrol9 = new ImageControl("messageControl", group.getWidth(), group.getHeight(), group);
        imagecontrol9.setLocation(sprite4.getWidth(), sprite6.getHeight());
        imagecontrol.setWidth(k);
        imagecontrol.setHeight(l);
        imagecontrol.setLocation(i, j);
        imagecontrol.setScale(1.0F);
        imagecontrol7.setLocation(imagecontrol1.getWidth(), 0);
        imagecontrol2.setLocation(imagecontrol1.getWidth() + imagecontrol7.getWidth(), 0);
        imagecontrol5.setLocation(0, imagecontrol1.getHeight());
        imagecontrol6.setLocation(imagecontrol1.getWidth() + imagecontrol7.getWidth(), imagecontrol2.getHeight());
        imagecontrol3.setLocation(0, imagecontrol1.getHeight() + imagecontrol5.getHeight());
        imagecontrol4.setLocation(imagecontrol3.getWidth() + imagecontrol8.getWidth(), imagecontrol2.getHeight() + imagecontrol6.getHeight());
        imagecontrol8.setLocation(imagecontrol3.getWidth(), imagecontrol2.getHeight() + imagecontrol6.getHeight());
        int k1 = 0;
        widgetgroup.insertChild(k1++, imagecontrol9);
        widgetgroup.insertChild(k1++, imagecontrol1);
        widgetgroup.insertChild(k1++, imagecontrol7);
        widgetgroup.insertChild(k1++, imagecontrol2);
        widgetgroup.insertChild(k1++, imagecontrol5);
        widgetgroup.insertChild(k1++, imagecontrol3);
        widgetgroup.insertChild(k1++, imagecontrol6);
        widgetgroup.insertChild(k1++, imagecontrol4);
        widgetgroup.insertChild(k1++, imagecontrol8);
        widgetgroup.insertChild(k1++, imagecontrol);
    }

    /**
     * Same as drawLabelBox, but measures and lays out with RichText in font2 at width k.
     */
    public static void drawIconBox(Container2 widgetgroup, int i, int j, ImageControl imagecontrol, Font2 font2, int k)
    {
        RichText richtext = new RichText(imagecontrol.getText(), font2, k, Integer.MAX_VALUE);
        RichText richtext1 = new RichText(imagecontrol.getText(), font2, richtext.getDrawBounds().width, richtext.getDrawBounds().height);
        richtext1.setAlignments(RichText.ALIGN_CENTER, RichText.VALIGN_MIDDLE);
        int l = richtext1.getDrawBounds().width + i * 2;
        int i1 = richtext1.getDrawBounds().height + j * 2;
        imagecontrol.setChild(richtext1);
        drawBorderFrame(widgetgroup, i, j, imagecontrol, l, i1);
    }

    public static void setIntroDone(boolean flag)
    {
        introDone = true;
    }

    public static boolean isIntroDone()
    {
        return introDone;
    }

    public static void setExitFlag(boolean flag)
    {
        exitFlag = true;
    }

    public static boolean isExitFlag()
    {
        return exitFlag;
    }

    /**
     * Builds a path under menu/main, adding play_feature/popup in MAIN_FEATURE or
     * play_special_feature/popup in VAM-type states: getGalleryPath in MAIN_FEATURE gives
     * menu/main/play_feature/popup/special_features/gallery.
     */
    public static String getMenuPath(String s)
    {
        String s2 = "menu/main";
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
            s2 = (new StringBuffer(String.valueOf(s2))).append("/").append("play_feature/popup").toString();
        else
        if (isInMenuState())
            s2 = (new StringBuffer(String.valueOf(s2))).append("/").append("play_special_feature/popup").toString();
        if (!s.equals(""))
            s2 = (new StringBuffer(String.valueOf(s2))).append("/").append(s).toString();
        return s2;
    }

    /**
     * An empty second part gives an empty string, an empty first part gives the second alone,
     * otherwise first/second.
     */
    public static String joinPath(String s, String s1)
    {
        String s2 = "";
        if (s1.equals(""))
            return "";
        if (!s.equals(""))
            s2 = (new StringBuffer(String.valueOf(s))).append("/").append(s1).toString();
        else
            s2 = s1;
        return s2;
    }

    public static String getGalleryPath()
    {
        return getMenuPath("special_features/gallery");
    }

    /**
     * Parses resources_cast.xml as UTF-8 into a new ResourceInfo; parse or I/O errors are printed
     * and whatever was filled is still stored in castResources. Without the file the field keeps
     * its value.
     */
    public static void loadCastResources()
    {
        String s = (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources_cast.xml").toString();
        ResourceInfo resourceinfo = new ResourceInfo();
        if (new File(s).exists())
        {
            try
            {
                ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(new FileInputStream(s), "UTF-8")), resourceinfo, "");
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
            catch (FileNotFoundException filenotfoundexception)
            {
                filenotfoundexception.printStackTrace();
            }
            catch (XmlParseException parseexception)
            {
                parseexception.printStackTrace();
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            ArrayList arraylist = new ArrayList();
            arraylist.add(resourceinfo);
            castResources = resourceinfo;
        }
    }

    /**
     * Loads the _LU_only resources file for the current suffix, falling back to the _eng one, and
     * stores it in bonusResources with the same error handling as loadCastResources.
     */
    public static void loadLuOnlyResources()
    {
        String s = getResourceSuffix();
        String s1 = (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources").append(s).append("_LU_only.xml").toString();
        if (!new File(s1).exists())
            s1 = (new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH))).append("resources").append("_eng").append("_LU_only.xml").toString();
        ResourceInfo resourceinfo = new ResourceInfo();
        if (new File(s1).exists())
        {
            try
            {
                ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(new FileInputStream(s1), "UTF-8")), resourceinfo, "");
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
            catch (FileNotFoundException filenotfoundexception)
            {
                filenotfoundexception.printStackTrace();
            }
            catch (XmlParseException parseexception)
            {
                parseexception.printStackTrace();
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            ArrayList arraylist = new ArrayList();
            arraylist.add(resourceinfo);
            bonusResources = resourceinfo;
        }
    }

    public static void releaseCastResources()
    {
        if (castResources != null)
        {
            AppConfig.resourceRepo.unloadMatching(castResources);
            castResources = null;
        }
    }

    /**
     * Extracts part compositeNumber from the cast resources, merges it into the repository and
     * loads it synchronously; null when cast resources are not loaded.
     */
    public static ResourceInfo loadCompositeResource(int compositeNumber)
    {
        if (castResources != null)
        {
            ResourceInfo specificresourceinfo = extractCompositePart(castResources, compositeNumber);
            if (specificresourceinfo != null)
            {
                AppConfig.resourceRepo.mergeInfo(specificresourceinfo);
                AppConfig.resourceRepo.loadInfoSync(specificresourceinfo);
                return specificresourceinfo;
            }
        }
        return null;
    }

    public static void releaseGalleryResource(ResourceInfo resourceinfo)
    {
        if (castResources != null && resourceinfo != null)
        {
            AppConfig.resourceRepo.unloadMatching(resourceinfo);
            resourceinfo = null;
        }
    }

    public static void releaseBonusResources()
    {
        if (bonusResources != null)
        {
            AppConfig.resourceRepo.unloadMatching(bonusResources);
            bonusResources = null;
        }
    }

    /**
     * Merges bonusResources into the repository and loads them, passing flag through; null when
     * none are loaded.
     */
    public static ResourceInfo loadBonusResources(boolean flag)
    {
        if (bonusResources != null)
        {
            AppConfig.resourceRepo.mergeInfo(bonusResources);
            AppConfig.resourceRepo.loadInfo(bonusResources, flag, null);
            return bonusResources;
        }
        return null;
    }

    public static void releaseBonusResource(ResourceInfo resourceinfo)
    {
        if (bonusResources != null && resourceinfo != null)
        {
            AppConfig.resourceRepo.unloadMatching(resourceinfo);
            resourceinfo = null;
        }
    }

    /**
     * The part label is the 1-based index padded to two digits: i 2 gives 03, i 9 gives 10. The
     * first composite whose first image name contains the label is kept; no match gives an empty
     * ResourceInfo, while missing or empty composites give null.
     */
    public static ResourceInfo extractCompositePart(ResourceInfo result, int i)
    {
        if (result != null && result.composite != null && result.composite.length != 0)
        {
            ResourceInfo resultpart = new ResourceInfo();
            ArrayList arraylist = new ArrayList(1);
            String s = (new StringBuffer()).append(i + 1).toString();
            if (i + 1 < 10)
                s = (new StringBuffer("0")).append(s).toString();
            for (int j = 0; j < result.composite.length; j++)
                if (result.composite[j].image[0].name.indexOf(s) != -1)
                {
                    arraylist.add(result.composite[j]);
                    break;
                }

            if (arraylist.size() > 0)
            {
                resultpart.composite = new FontPack[arraylist.size()];
                resultpart.composite = (FontPack[])arraylist.toArray(resultpart.composite);
            }
            return resultpart;
        } else
        {
            return null;
        }
    }

    /**
     * On a PC build the JVM exits; on a player the configured EXIT_TITLE is jumped to.
     */
    public static void exitToHdmvTitle()
    {
        Logger.logLevel("Jumping to HDMV exit title", 0);
        if (AppConfig.isOnPC)
            System.exit(0);
        else
            TitleJumper.getInstance().jumpTitle(ProjectConfig.EXIT_TITLE);
    }

    /**
     * Keeps the presentation key listener in the listed menu and playback states and removes it
     * elsewhere. BD_LOGO and ASSET_LOADER_DYN keep it only on non-UHD builds; the ultra-play and
     * RESUME states keep it only on UHD builds.
     */
    public static void updateKeyListener()
    {
        String s = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if (!"MAIN_MENU".equals(s) && !"MAIN_FEATURE".equals(s) && !"INTRO_MAIN_FEATURE".equals(s) && !"DUB_CARD".equals(s) && !"VAM".equals(s) && !"VAM_PLAY_ALL".equals(s) && !"FORCED_TRAILER".equals(s) && !"MENU_TRAILER".equals(s) && !"SUBS_LANG_BASED_WARNINGS".equals(s) && !"GALLERY".equals(s) && !"GALLERY_INFO".equals(s) && !"VAM_INFO".equals(s) && !UiStateNames.MAXIMIZER.equals(s) && !UiStateNames.MAXIMIZER_SUBPLAY.equals(s) && !"VAM_W_MENU".equals(s) && !"VAM_W_MENU_SUBPLAY".equals(s) && !UiStateNames.MENU_SELECTOR_STATE.equals(s) && (ProjectConfig.IS_UHD || !"BD_LOGO".equals(s)) && (ProjectConfig.IS_UHD || !"ASSET_LOADER_DYN".equals(s)) && !UiStateNames.NARRATION_WARNINGS_STATE.equals(s) && !UiStateNames.NARRATION_FEATURE_STATE.equals(s) && (!ProjectConfig.IS_UHD || !UiStateNames.ULTRA_PLAY_STATE.equals(s)) && (!ProjectConfig.IS_UHD || !"RESUME".equals(s)))
            removePresentationKeyListener();
        else
            addPresentationKeyListener();
    }

    /**
     * Removing first keeps a single registration across repeated calls, since AWT
     * removeKeyListener ignores a listener that is not registered.
     */
    public static void addPresentationKeyListener()
    {
        Screen.getContainer().removeKeyListener(PresentationManager.getInstance());
        Screen.getContainer().addKeyListener(PresentationManager.getInstance());
    }

    public static void removePresentationKeyListener()
    {
        Screen.getContainer().removeKeyListener(PresentationManager.getInstance());
    }

    /**
     * getDuration times 1e9 in float arithmetic, truncated to long: 2.5 gives 2500000000. A null
     * playlist gives 0.
     */
    private static long getDurationNanos(PlaylistInfo playlistinfo)
    {
        if (playlistinfo != null)
            return (long)(playlistinfo.getDuration() * 1E09F);
        else
            return 0L;
    }

    public static void saveTrackSettings()
    {
        savedAudioStream = MoviePlayer.getInstance().getAudio();
        savedSubtitleStream = MoviePlayer.getInstance().getSubtitle();
        prevSubFlag = MoviePlayer.getInstance().getSubtitleFlag();
    }

    /**
     * The saved pair is applied only when one was captured; the saved values are cleared in every
     * case.
     */
    public static void restoreTrackSettings()
    {
        if (savedAudioStream != -1)
        {
            MoviePlayer.getInstance().setAudio(savedAudioStream);
            MoviePlayer.getInstance().setSubtitle(savedSubtitleStream);
            MoviePlayer.getInstance().setSubtitleFlag(prevSubFlag);
        }
        clearSavedTracks();
    }

    public static void clearSavedTracks()
    {
        savedAudioStream = -1;
        savedSubtitleStream = -1;
        prevSubFlag = false;
    }

    /**
     * Flashes and records the button, hides every open menu, sets reg809, stores gallery index i
     * in reg813 for returnFromGallery, and starts the jump to the gallery title.
     */
    public static void openGallery(Object obj, Object obj1, int i)
    {
        activateButton((Widget)obj, obj1, false);
        rememberButtonSelection((Widget)obj);
        hideAllPresentations();
        RegisterAccess2.setReg809(true);
        RegisterAccess2.setReg813(i);
        TitleJumper.getInstance().startTitleJump(ProjectConfig.GALLERY_BDJO_TITLE, true);
    }

    /**
     * Restores the selection after the gallery title: s becomes lastButtonId, then, unless the
     * current menu's sflist holds exactly one Gallery button, the button for stored index i
     * replaces it: Gallery_{i+1} when present, or plain Gallery for index 0. Example: i 1 gives
     * Gallery_2.
     */
    public static void returnFromGallery(String s)
    {
        int i = RegisterAccess2.getReg813();
        setLastButtonId(s);
        String s1 = getCurrentMenuId();
        Presentation presentation = PresentationManager.getInstance().getPresentation(s1);
        // A missing or failing presentation leaves only lastButtonId set.
        if (presentation == null)
            return;
        try
        {
            presentation.init();
        }
        catch (Exception exception)
        {
            Logger.logLevel((new StringBuffer("Error in returnFromGallery(): ")).append(exception.getMessage()).toString(), 100);
            return;
        }
        ArrayList arraylist = new ArrayList();
        Widget viewelement = presentation.getControl("sflist");
        if (viewelement != null && (viewelement instanceof Container2))
        {
            for (Iterator iterator = ((Container2)viewelement).getChildren().iterator(); iterator.hasNext();)
            {
                Object obj = iterator.next();
                if (obj instanceof Button)
                {
                    String s2 = ((Button)obj).getId();
                    if (s2.startsWith("Gallery"))
                        arraylist.add(s2);
                }
            }
        }
        if (arraylist.size() == 1)
            return;
        String s3 = (new StringBuffer("_")).append(String.valueOf(i + 1)).toString();
        if (arraylist.contains((new StringBuffer("Gallery")).append(s3).toString()))
            s = (new StringBuffer("Gallery")).append(s3).toString();
        else
        if (i == 0 && arraylist.contains("Gallery"))
            s = "Gallery";
        Logger.log((new StringBuffer("returnFromGallery(): lastVAMButtonID: ")).append(s).toString());
        setLastButtonId(s);
        menuSelectionMap.put(s1, s);
    }

    /**
     * Trivia counterpart of openGallery: the index goes to reg814 and the jump targets
     * TRIVIA_BDJO_TITLE.
     */
    public static void openTrivia(Object obj, Object obj1, int i)
    {
        activateButton((Widget)obj, obj1, false);
        rememberButtonSelection((Widget)obj);
        hideAllPresentations();
        RegisterAccess2.setReg809(true);
        RegisterAccess2.setReg814(i);
        TitleJumper.getInstance().startTitleJump(ProjectConfig.TRIVIA_BDJO_TITLE, true);
    }

    public static void startFeatureFromTrivia(Object obj, Object obj1, int i)
    {
        startMainFeature();
    }

    /**
     * Trivia counterpart of returnFromGallery, reading reg814 and matching Trivia button ids.
     */
    public static void returnFromTrivia(String s)
    {
        int i = RegisterAccess2.getReg814();
        setLastButtonId(s);
        String s1 = getCurrentMenuId();
        Presentation presentation = PresentationManager.getInstance().getPresentation(s1);
        if (presentation == null)
            return;
        try
        {
            presentation.init();
        }
        catch (Exception exception)
        {
            Logger.logLevel((new StringBuffer("Error in returnFromTrivia(): ")).append(exception.getMessage()).toString(), 100);
            return;
        }
        ArrayList arraylist = new ArrayList();
        Widget viewelement = presentation.getControl("sflist");
        if (viewelement != null && (viewelement instanceof Container2))
        {
            for (Iterator iterator = ((Container2)viewelement).getChildren().iterator(); iterator.hasNext();)
            {
                Object obj = iterator.next();
                if (obj instanceof Button)
                {
                    String s2 = ((Button)obj).getId();
                    if (s2.startsWith("Trivia"))
                        arraylist.add(s2);
                }
            }
        }
        if (arraylist.size() == 1)
            return;
        String s3 = (new StringBuffer("_")).append(String.valueOf(i + 1)).toString();
        if (arraylist.contains((new StringBuffer("Trivia")).append(s3).toString()))
            s = (new StringBuffer("Trivia")).append(s3).toString();
        else
        if (i == 0 && arraylist.contains("Trivia"))
            s = "Trivia";
        Logger.log((new StringBuffer("returnFromTrivia(): lastVAMButtonID: ")).append(s).toString());
        setLastButtonId(s);
        menuSelectionMap.put(s1, s);
    }

    /**
     * While a trivia track is active, closes the gipMenu presentation if registered and clears
     * reg814.
     */
    public static void resetTriviaTrack()
    {
        if (ProjectConfig.HAS_TRIVIA_TRACK && RegisterAccess2.getReg814() > 0)
        {
            Presentation presentation = PresentationManager.getInstance().getPresentation("gipMenu");
            if (presentation != null)
                PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
            RegisterAccess2.setReg814(0);
        }
    }

    /**
     * Hides every stacked presentation and the current one, except the playback menu, then redraws
     * once.
     */
    public static void hideAllPresentations()
    {
        for (Iterator iterator = PresentationManager.getInstance().getStack().iterator(); iterator.hasNext();)
        {
            Object obj = iterator.next();
            if (obj != null && (obj instanceof Presentation) && !((Presentation)obj).getId().equals(MenuNames.PLAYBACK_MENU))
            {
                Logger.log((new StringBuffer("hideAllOpenPresentations() - Hiding: ")).append(((Presentation)obj).getId()).toString());
                ((Presentation)obj).setVisible(false);
            }
        }

        Presentation presentation = PresentationManager.getInstance().getCurrent();
        if (presentation != null && !presentation.getId().equals(MenuNames.PLAYBACK_MENU))
        {
            Logger.log((new StringBuffer("hideAllOpenPresentations() - Hiding: ")).append(presentation.getId()).toString());
            presentation.setVisible(false);
        }
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Rebuilds projectsLanguages from the button ids in the selector menu. A selector menu without
     * buttons leaves the list as it was; without a selector menu the list holds jpn on JPN-only
     * discs, eng otherwise.
     */
    public static void loadProjectLanguages()
    {
        Presentation presentation = PresentationManager.getInstance().getPresentation(MenuNames.SELECTOR_MENU);
        if (presentation != null)
        {
            presentation.init();
            Container2 widgetgroup = (Container2)presentation.getControl("buttons");
            if (widgetgroup != null && widgetgroup.getChildren().size() > 0)
            {
                if (ProjectConfig.projectsLanguages != null)
                    ProjectConfig.projectsLanguages.clear();
                ProjectConfig.projectsLanguages = new ArrayList();
                for (int i = 0; i < widgetgroup.getChildren().size(); i++)
                    ProjectConfig.projectsLanguages.add(widgetgroup.getChild(i).getId());

                return;
            }
        } else
        {
            if (ProjectConfig.projectsLanguages != null)
                ProjectConfig.projectsLanguages.clear();
            ProjectConfig.projectsLanguages = new ArrayList();
            if (ProjectConfig.JPN_DISC_ONLY)
                ProjectConfig.projectsLanguages.add("jpn");
            else
                ProjectConfig.projectsLanguages.add("eng");
        }
    }

    public static int getProjectType()
    {
        return readProjectType(false);
    }

    /**
     * Copies PROJECT_TYPE into projectType and returns it.
     */
    public static int readProjectType(boolean flag)
    {
        projectType = ProjectConfig.PROJECT_TYPE;
        return projectType;
    }

    /**
     * Appends the delimiter so the last piece is captured; the delimiter is treated as one
     * character wide, so a,b,,c gives [a, b, empty, c].
     */
    public static ArrayList splitString(String s, String s1)
    {
        s = (new StringBuffer(String.valueOf(s))).append(s1).toString();
        ArrayList arraylist = new ArrayList();
        int i = 0;
        for (int j = s.indexOf(s1); j != -1; j = s.indexOf(s1, i))
        {
            arraylist.add(s.substring(i, j));
            i = j + 1;
        }

        return arraylist;
    }

    /**
     * Without a comma after the first character, s is a single entry; each entry matches s1 alone
     * or s1_s2. Example: eng,fra_CF with fra and CF is true.
     */
    public static boolean containsLanguage(String s, String s1, String s2)
    {
        ArrayList arraylist;
        if (s.indexOf(",") <= 0)
        {
            arraylist = new ArrayList();
            arraylist.add(s);
        } else
        {
            arraylist = splitString(s, ",");
        }
        for (int i = 0; i < arraylist.size(); i++)
            if (((String)arraylist.get(i)).equals(s1) || ((String)arraylist.get(i)).equals((new StringBuffer(String.valueOf(s1))).append("_").append(s2).toString()))
                return true;

        return false;
    }

    /**
     * Prefers s_icon when it exists and either the project type is 2 or s is absent; otherwise
     * returns s, possibly null.
     */
    public static Widget findButtonWithIcon(Presentation presentation, String s)
    {
        Widget viewelement = presentation.getControl(s);
        if ((getProjectType() == 2 || viewelement == null) && presentation.getControl((new StringBuffer(String.valueOf(s))).append("_icon").toString()) != null)
            viewelement = presentation.getControl((new StringBuffer(String.valueOf(s))).append("_icon").toString());
        return viewelement;
    }

    /**
     * Counts project languages starting with the argument minus its first character: _spa over
     * [spa_sp, spa_la, eng] gives 2. No list gives 0.
     */
    public static int countProjectLanguages(String language)
    {
        int i = 0;
        if (ProjectConfig.projectsLanguages != null)
        {
            for (int j = 0; j < ProjectConfig.projectsLanguages.size(); j++)
                if (((String)ProjectConfig.projectsLanguages.get(j)).startsWith(language.substring(1)))
                    i++;

            return i;
        } else
        {
            return i;
        }
    }

    /**
     * Searches only the first disc's playlists by id; null when none matches.
     */
    public static String getPlaylistName(int playlistId)
    {
        PlayList[] playlistArray = DiscData.objFromBin.Disc[0].PlayList;
        int length = playlistArray.length;
        for (int i = 0; i < length; i++)
            if (playlistArray[i].id == playlistId)
                return playlistArray[i].name;

        return null;
    }

    /**
     * For project types other than 1, tries name_intl plus menu language and region, then plus
     * language, then name_intl, before the plain name. Example: X with _fra and CF tries
     * X_intl_fra_CF, X_intl_fra, X_intl, X.
     */
    public static PlaylistInfo findDiscUg(String name, int discIndex)
    {
        if (ProjectConfig.PROJECT_TYPE != 1)
        {
            PlaylistInfo ug1 = PlaylistFinder.getInstance().findPlaylistOnDisc((new StringBuffer(String.valueOf(name))).append("_intl").append(ProjectConfig.currentMenuLanguage).append("_").append(ProjectConfig.currentMenuRegion).toString(), discIndex);
            if (ug1 != null)
                return ug1;
            PlaylistInfo ug2 = PlaylistFinder.getInstance().findPlaylistOnDisc((new StringBuffer(String.valueOf(name))).append("_intl").append(ProjectConfig.currentMenuLanguage).toString(), discIndex);
            if (ug2 != null)
                return ug2;
            PlaylistInfo ug3 = PlaylistFinder.getInstance().findPlaylistOnDisc((new StringBuffer(String.valueOf(name))).append("_intl").toString(), discIndex);
            if (ug3 != null)
                return ug3;
        }
        return PlaylistFinder.getInstance().findPlaylistOnDisc(name, discIndex);
    }

    /**
     * With flag and MLP non-commentary main-feature audio in the menu language, _71 variants are
     * tried first; then name plus language and region, name plus language, and the plain name.
     * MAIN_FEATURE must be a FeaturePlaybackState when flag is set.
     */
    public static PlaylistInfo findAudioUg(String s, boolean flag)
    {
        if (flag && ((FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE")).hasAudioStreamWithCodecNoCommentary("MLP", ProjectConfig.currentMenuLanguage.substring(1), ProjectConfig.currentMenuRegion))
        {
            PlaylistInfo ug1 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(s))).append(ProjectConfig.currentMenuLanguage).append("_").append(ProjectConfig.currentMenuRegion).append("_71").toString());
            if (ug1 != null)
                return ug1;
            ug1 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(s))).append(ProjectConfig.currentMenuLanguage).append("_71").toString());
            if (ug1 != null)
                return ug1;
        }
        PlaylistInfo ug2 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(s))).append(ProjectConfig.currentMenuLanguage).append("_").append(ProjectConfig.currentMenuRegion).toString());
        if (ug2 != null)
            return ug2;
        ug2 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(s))).append(ProjectConfig.currentMenuLanguage).toString());
        if (ug2 != null)
            return ug2;
        else
            return PlaylistFinder.getInstance().findPlaylist(s);
    }

    /**
     * With commentary on, except on JPN-only discs, the lookup uses the backed-up dialogue
     * language and region instead of the current audio.
     */
    public static PlaylistInfo findUgForCurrentLang(String name)
    {
        if (name == null)
            return null;
        String s1 = PlaybackStateMachine.getInstance().getAudioLanguage();
        String s2 = PlaybackStateMachine.getInstance().getAudioRegion();
        if (isCommentaryOn() && !ProjectConfig.JPN_DISC_ONLY)
        {
            HashMap hashMap = PlaybackStateMachine.getInstance().getSettings();
            s1 = (String)hashMap.get("lang_aud_back");
            s2 = (String)hashMap.get("lang_aud_reg_back");
        }
        return findUgForLang(name, s1, s2);
    }

    /**
     * Lookup order for SF_X with audio fra/CF and menu _fra/CF: SF_X_fra_CF, SF_X_fra,
     * SF_X_M_fra_CF, SF_X_M_fra, SF_X_eng, SF_X_intl (project types other than 1), SF_X_DV when
     * HdrCapabilities reports player support, and finally SF_X.
     */
    public static PlaylistInfo findUgForLang(String name, String lang, String region)
    {
        if (name == null)
            return null;
        PlaylistInfo ug1 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_").append(lang).append("_").append(region).toString());
        if (ug1 != null)
            return ug1;
        PlaylistInfo ug2 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_").append(lang).toString());
        if (ug2 != null)
            return ug2;
        PlaylistInfo ug3 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_M").append(ProjectConfig.currentMenuLanguage).append("_").append(ProjectConfig.currentMenuRegion).toString());
        if (ug3 != null)
            return ug3;
        PlaylistInfo ug4 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_M").append(ProjectConfig.currentMenuLanguage).toString());
        if (ug4 != null)
            return ug4;
        PlaylistInfo ug5 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_eng").toString());
        if (ug5 != null)
            return ug5;
        if (ProjectConfig.PROJECT_TYPE != 1)
        {
            PlaylistInfo ug6 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_intl").toString());
            if (ug6 != null)
                return ug6;
        }
        PlaylistInfo ug6 = PlaylistFinder.getInstance().findPlaylist((new StringBuffer(String.valueOf(name))).append("_DV").toString());
        if (HdrCapabilities.getInstance().PlayerSupportsDolbyVision() && ug6 != null)
            return ug6;
        else
            return PlaylistFinder.getInstance().findPlaylist(name);
    }

    /**
     * Walks the default playback's chapter timestamps from the last down to index 1 and returns
     * the first index passing the distance test, plus OFFSET_CHAPTER_NUMBERS; with at most one
     * timestamp, or none passing, the offset alone is returned.
     */
    public static int getChapterFromMediaTime(long l)
    {
        for (int i = CutsConfig.defaultPlayback.timestamps.length - 1; i > 0; i--)
        {
            long l1 = l - CutsConfig.defaultPlayback.timestamps[i];
            if (l1 >= 1001000064L || l1 >= -1001000064L)
                return i + ProjectConfig.OFFSET_CHAPTER_NUMBERS;
        }

        return 0 + ProjectConfig.OFFSET_CHAPTER_NUMBERS;
    }

    /**
     * Non-UHD builds with skipIntro open the disc tracker menu instead of starting the feature.
     */
    public static void playIntroOrFeature(Presentation presentation)
    {
        if (!ProjectConfig.IS_UHD && skipIntro)
        {
            Attribute attribute = new Attribute(MenuNames.DISC_TRACKER_MENU, 1, null, null);
            PresentationManager.getInstance().openPresentation(MenuNames.DISC_TRACKER_MENU, presentation, attribute);
        } else
        {
            startMainFeature();
        }
    }

    /**
     * Selects ADES audio, resets the narration warnings state and enters it; when that switch
     * fails, the narration feature state is entered instead.
     */
    public static void resetAudioState()
    {
        PlaybackStateMachine.getInstance().putSetting("audioSetting", "ADES");
        PlaybackStateMachine.getInstance().getState(UiStateNames.NARRATION_WARNINGS_STATE).resetState();
        if (!PlaybackStateMachine.getInstance().switchToLinkedState(UiStateNames.NARRATION_WARNINGS_STATE))
            PlaybackStateMachine.getInstance().switchToLinkedState(UiStateNames.NARRATION_FEATURE_STATE);
    }

    public static void checkUhdCompat()
    {
        System.err.println("check UHD Compatibility");
    }

    /**
     * Maps a language to one of two region codes, flag choosing the first: fra CF/PF, spa LS/CS,
     * zho TM/SM, eng US/UK, nld FLE/DUM, por BP/PP; any other language gives US.
     */
    public static String getLangCode(String langCode, boolean flag)
    {
        if (langCode.equals("fra"))
        {
            if (flag)
                return "CF";
            else
                return "PF";
        }
        if (langCode.equals("spa"))
        {
            if (flag)
                return "LS";
            else
                return "CS";
        }
        if (langCode.equals("zho"))
        {
            if (flag)
                return "TM";
            else
                return "SM";
        }
        if (langCode.equals("eng"))
        {
            if (flag)
                return "US";
            else
                return "UK";
        }
        if (langCode.equals("nld"))
        {
            if (flag)
                return "FLE";
            else
                return "DUM";
        }
        if (langCode.equals("por"))
        {
            if (flag)
                return "BP";
            else
                return "PP";
        } else
        {
            return "US";
        }
    }

    /**
     * Tries name plus suffix1, then name plus suffix1, underscore and suffix2 when suffix2 is
     * given.
     */
    public static PlaylistInfo findUgWithSuffix(String name, String suffix1, String suffix2)
    {
        PlaylistInfo ug1 = findUgForCurrentLang((new StringBuffer(String.valueOf(name))).append(suffix1).toString());
        if (ug1 == null && suffix2 != null)
            ug1 = findUgForCurrentLang((new StringBuffer(String.valueOf(name))).append(suffix1).append("_").append(suffix2).toString());
        return ug1;
    }

    /**
     * First underscore-separated token, lower-cased, with a leading underscore: _spa_sp gives
     * _spa. A string with no token throws NoSuchElementException.
     */
    public static String getSuffixToken(String name)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(name, "_", false);
        String s1 = "";
        s1 = stringtokenizer.nextToken().toLowerCase();
        return (new StringBuffer("_")).append(s1).toString();
    }

    /**
     * Next child after the selected one, wrapping to the start; a non-Button neighbour is skipped
     * once, taking the one after it. viewelement must be a Container2.
     */
    public static Widget getNextButton(Widget viewelement)
    {
        Container2 widgetgroup = (Container2)viewelement;
        Widget viewelement1 = widgetgroup.getChild((widgetgroup.getSelectedIndex() + 1) % widgetgroup.getChildren().size());
        if (!(viewelement1 instanceof Button))
            viewelement1 = widgetgroup.getChild((widgetgroup.getSelectedIndex() + 2) % widgetgroup.getChildren().size());
        return viewelement1;
    }

    /**
     * Returns the counterpart of the current child: a current id containing yes yields the first
     * child containing no, anything else the first child containing yes; null when none fits.
     */
    public static Widget getYesNoButton(Widget viewelement)
    {
        Container2 widgetgroup = (Container2)viewelement;
        boolean flag = false;
        if (widgetgroup.getCurrentChild().getId().toLowerCase().indexOf("yes") > -1)
            flag = true;
        LinkedList linkedlist = widgetgroup.getChildren();
        for (int i = 0; i < linkedlist.size(); i++)
        {
            Widget viewelement1 = (Widget)linkedlist.get(i);
            if (flag && viewelement1.getId().toLowerCase().indexOf("no") > -1)
                return viewelement1;
            if (!flag && viewelement1.getId().toLowerCase().indexOf("yes") > -1)
                return viewelement1;
        }

        return null;
    }

    /**
     * Gets the service context for the xlet, takes its first content handler as mediaPlayer,
     * fetches its org.bluray PlaybackControl by class name and skips to mark i. Failures are
     * logged and printed; the one-second sleep runs in every case.
     */
    public static void autoStartFeature(int i)
    {
        Logger.logLevel("About to start autostart", 50);
        try
        {
            ServiceContext servicecontext = ServiceContextFactory.getInstance().getServiceContext(Screen.xletContext);
            if (servicecontext == null)
                Logger.logLevel("Service Conext NULL: \n", 50);
            else
                Logger.logLevel("Service Conext NOT NULL: \n", 50);
            ServiceContentHandler[] handlers = servicecontext.getServiceContentHandlers();
            Logger.logLevel((new StringBuffer("serMediaHandler ")).append(handlers).toString() != null ? "has object" : "null", 50);
            Class class1 = playbackControlClass;
            if (class1 == null)
            {
                try
                {
                    class1 = Class.forName("org.bluray.media.PlaybackControl");
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                playbackControlClass = class1;
            }
            String s = class1.getName();
            Logger.logLevel((new StringBuffer("PlaybackControl name  ")).append(s).toString(), 50);
            mediaPlayer = handlers[0];
            PlaybackControl playbackcontrol = (PlaybackControl)((Controller)handlers[0]).getControl(s);
            Logger.logLevel((new StringBuffer("pControl ")).append(playbackcontrol).toString() != null ? "has object" : "null", 50);
            playbackcontrol.skipToMark(i);
            Logger.logLevel("skipToMark called", 50);
        }
        catch (SecurityException e)
        {
            Logger.logLevel((new StringBuffer("ServiceContextException: \n")).append(e.getMessage()).toString(), 50);
            e.printStackTrace();
        }
        catch (ServiceContextException serviceexception)
        {
            Logger.logLevel((new StringBuffer("ServiceContextException: \n")).append(serviceexception.getMessage()).toString(), 50);
            serviceexception.printStackTrace();
        }
        catch (Exception exception)
        {
            Logger.logLevel((new StringBuffer("ServiceContextException: \n")).append(exception.getMessage()).toString(), 50);
            exception.printStackTrace();
        }

        Utils.sleep(1000L);
    }

    /**
     * Same lookup as autoStartFeature for AudioControl, selecting audio stream i; a failing
     * selection is logged on its own and does not stop the rest. No sleep follows.
     */
    public static void selectAudioStreamNumber(int i)
    {
        Logger.logLevel("About to start autostart", 50);
        try
        {
            ServiceContext servicecontext = ServiceContextFactory.getInstance().getServiceContext(Screen.xletContext);
            if (servicecontext == null)
                Logger.logLevel("Service Conext NULL: \n", 50);
            else
                Logger.logLevel("Service Conext NOT NULL: \n", 50);
            ServiceContentHandler[] handlers = servicecontext.getServiceContentHandlers();
            Logger.logLevel((new StringBuffer("serMediaHandler ")).append(handlers).toString() != null ? "has object" : "null", 50);
            Class class1 = audioControlClass;
            if (class1 == null)
            {
                try
                {
                    class1 = Class.forName("org.bluray.media.AudioControl");
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                audioControlClass = class1;
            }
            String s = class1.getName();
            Logger.logLevel((new StringBuffer("AudioControl name  ")).append(s).toString(), 50);
            mediaPlayer = handlers[0];
            AudioControl audiocontrol = (AudioControl)((Controller)handlers[0]).getControl(s);
            Logger.logLevel((new StringBuffer("pControl ")).append(audiocontrol).toString() != null ? "has object" : "null", 50);
            try
            {
                audiocontrol.selectStreamNumber(i);
            }
            catch (Exception exception1)
            {
                Logger.log((new StringBuffer("MoviePlayer in setAudio")).append(exception1.getMessage()).toString());
                exception1.printStackTrace();
            }
            Logger.logLevel("selectStreamNumber called", 50);
        }
        catch (SecurityException e)
        {
            Logger.logLevel((new StringBuffer("ServiceContextException: \n")).append(e.getMessage()).toString(), 50);
            e.printStackTrace();
        }
        catch (ServiceContextException serviceexception)
        {
            Logger.logLevel((new StringBuffer("ServiceContextException: \n")).append(serviceexception.getMessage()).toString(), 50);
            serviceexception.printStackTrace();
        }
        catch (Exception exception)
        {
            Logger.logLevel((new StringBuffer("ServiceContextException: \n")).append(exception.getMessage()).toString(), 50);
            exception.printStackTrace();
        }
    }

    /**
     * Stops the handler captured earlier, which must be a javax.media Player; nothing happens
     * before one is captured.
     */
    public static void stopPlayer()
    {
        if (mediaPlayer != null)
        {
            Clock player = (Player)mediaPlayer;
            if (player != null)
                player.stop();
        }
    }

    /**
     * Shows the highlight for one redraw and 100 ms, then clears the look; the cleared look
     * appears at the next redraw.
     */
    public static void pressButton(Widget el)
    {
        highlightButton(el);
        SpriteRenderer.getInstance().redraw();
        Utils.sleep(100L);
        hideButton(el);
    }

    /**
     * True when the FOUR_K_CARD state is not valid; that state must be registered as an
     * HdrDisclaimerState.
     */
    public static boolean isNotFourKCard()
    {
        if (((HdrDisclaimerState)PlaybackStateMachine.getInstance().getState("FOUR_K_CARD")).isValid())
            return false;
        else
            return true;
    }

    /**
     * Restarts MAIN_FEATURE or VAM at normal rate when a stream change left playback on a playlist
     * other than the one it started with. With isAudio only audio events count; without it, the
     * main-feature check is skipped in the setup menu.
     */
    public static void handleStateEvent(boolean isAudio, StreamTypeEvent streamtypeevent)
    {
        String s = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if ("MAIN_FEATURE".equals(s))
        {
            Presentation presentation = PresentationManager.getInstance().getCurrent();
            if (!isAudio && presentation.getId().equals(MenuNames.SETUP_MENU))
                return;
            if (!isAudio || "audio".equals(streamtypeevent.getStreamType()))
            {
                FeaturePlaybackState featureplaybackstate = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
                if (featureplaybackstate != null && !featureplaybackstate.getFeatureAtStart().equals("") && !featureplaybackstate.getFeatureAtStart().equals(featureplaybackstate.getCurrentPlaylist().getName()))
                {
                    // wasPlaying and wasVisible record the situation before the restart; a menu
                    // other than the playback menu counts as visible.
                    wasPlaying = true;
                    wasVisible = presentation != null && (presentation.isVisible() || !presentation.getId().equals(MenuNames.PLAYBACK_MENU));
                    MoviePlayer.getInstance().setRate(1.0F);
                    PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
                }
            }
        } else
        if ("VAM".equals(s) && (!isAudio || "audio".equals(streamtypeevent.getStreamType())))
        {
            VamState vamplaybackstate = (VamState)PlaybackStateMachine.getInstance().getState("VAM");
            if (vamplaybackstate != null && !VamState.VamNameAtStart.equals("") && !VamState.VamNameAtStart.equals(vamplaybackstate.getCurrentPlaylist().getName()))
            {
                // VAM first updates its start name and saves the current audio and subtitle
                // tracks.
                VamState.VamNameAtStart = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
                saveTrackSettings();
                Presentation presentation1 = PresentationManager.getInstance().getCurrent();
                wasVisible = presentation1 != null && (presentation1.isVisible() || !presentation1.getId().equals(MenuNames.PLAYBACK_MENU));
                MoviePlayer.getInstance().setRate(1.0F);
                PlaybackStateMachine.getInstance().switchToLinkedState("VAM");
            }
        }
    }

    /**
     * Places one clone of the marker sprite per inner chapter mark, first and last skipped, at
     * mark time times filled width over duration, then hides the template by scaling it to 0.
     * Example: filled width 1000, duration 100000 and mark 25000 put a marker 250 pixels right of
     * the template.
     */
    public static void updateChapterIndicators(PlaylistTitle playlisttitle, EpisodeInfo episodeinfo, ImageControl imagecontrol, ProgressBarControl progressbar)
    {
        double d = (double)progressbar.getFilledWidth() / (playlisttitle != null ? playlisttitle.getDuration() : episodeinfo.getDuration());
        Group group = (Group)imagecontrol.getChild();
        ImageSprite texture = (ImageSprite)group.getChildren().get(0);
        long al[] = playlisttitle != null ? playlisttitle.getMarkTimes() : episodeinfo.getMarkerTimes();
        for (int i = 1; i < al.length - 1; i++)
            try
            {
                Sprite indicator = (ImageSprite)texture.clone();
                group.add2((new StringBuffer("chapter_indicator")).append(i).toString(), indicator);
                indicator.setLocation(texture.getRelativeX() + (int)((double)al[i] * d), texture.getRelativeY());
            }
            catch (CloneNotSupportedException clonenotsupportedexception)
            {
                clonenotsupportedexception.printStackTrace();
            }

        texture.setScale(0.0F);
    }

    /**
     * Flashes the button, resets menus in binge templates, reselects audio for the main feature,
     * and unless already in playback with the first-tier menu open, starts playback:
     * playIntroOrFeature when a resume point exists, otherwise the feature.
     */
    public static void startBingeFeatureFromButton(Widget viewelement, Object obj, Presentation presentation)
    {
        activateButton(viewelement, obj, false);
        if (ProjectConfig.isBingeTemplate)
            resetToMainMenu();
        selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, isCommentaryOn(), "eng_ACOM_", null, null);
        if (!isInMainOrCommentaryState())
        {
            if (RegisterAccess2.getLong518() != 0L)
                playIntroOrFeature(presentation);
            else
                startMainFeature();
        }
    }

    /**
     * Matches by id, not identity; -1 when absent.
     */
    public static int indexOfButton(Container2 widgetgroup, Widget viewelement)
    {
        for (int i = 0; i < widgetgroup.getChildren().size(); i++)
            if (widgetgroup.getChild(i).getId().equals(viewelement.getId()))
                return i;

        return -1;
    }

    public static void resetToMainMenu()
    {
        resetMenuState(false);
    }

    /**
     * Applies only outside playback when the top menu has sub-videos or the game-exit GPR equals
     * 1; the latter first covers the screen in black. Keys are ignored while the player skips to
     * the top-menu exit mark and a StartupDelay thread runs; join makes the caller wait for it. On
     * first play the skip and wait are left out.
     */
    public static void resetMenuState(boolean is_first_play)
    {
        Presentation mainMenu = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
        if (mainMenu != null && mainMenu.getController() instanceof FeatureBonusMenu)
        {
            FeatureBonusMenu controller = (FeatureBonusMenu)mainMenu.getController();
            if (controller != null)
                controller.getFeatureBonusContainer();
        }
        boolean flag = RegisterAccess2.getGPR(ProjectConfig.GAME_EXIT_GPR) == 1;
        if ((ProjectConfig.TOPMENU_HAS_SUB_VIDEOS || flag) && !isInPlaybackState())
        {
            if (flag)
                showBlackBackgroundNow();
            ProjectConfig.WAIT_FOR_MARK = true;
            removePresentationKeyListener();
            if (!is_first_play)
            {
                MoviePlayer.getInstance().skipToMark(MainMenuState.TopMenu_ExitMark);
                Thread thread = new Thread(new StartupDelay());
                thread.start();
                try
                {
                    thread.join();
                }
                catch (Exception exception)
                {
                    Logger.logLevel("Could not join timer", 99);
                }
            }
            addPresentationKeyListener();
        }
    }

    /**
     * Without reg806, rebuilds history for the episode indexed by reg808: first-tier menu, then
     * the scenes timeline when registered or the episodes menu otherwise, with the episode name as
     * that menu's selection and lastButtonId set to the first-tier button.
     */
    public static void setEpisodeFromChapter()
    {
        if (RegisterAccess2.isReg806())
            return;
        byte episodeIndex = RegisterAccess2.getReg808();
        EpisodeInfo episodeinfo = PlaylistRegistry.getInstance().getMainTitle(episodeIndex);
        if (episodeinfo != null)
        {
            if (!menuHistory.contains(MenuNames.FIRST_TIER_MENU))
                menuHistory.add(MenuNames.FIRST_TIER_MENU);
            currentMenuId = MenuNames.FIRST_TIER_MENU;
            if (PresentationManager.getInstance().getPresentation(MenuNames.SCENES_TIMELINE_MENU) != null)
            {
                if (!menuHistory.contains(MenuNames.SCENES_TIMELINE_MENU))
                    menuHistory.add(MenuNames.SCENES_TIMELINE_MENU);
                menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, "tm_scenes");
                menuSelectionMap.put(MenuNames.SCENES_TIMELINE_MENU, episodeinfo.getName());
            } else
            {
                if (!menuHistory.contains(EpisodeMenuNames.EPISODES_SELECTION_MENU))
                    menuHistory.add(EpisodeMenuNames.EPISODES_SELECTION_MENU);
                menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, "tm_EpisodesSelectionButton");
                menuSelectionMap.put(EpisodeMenuNames.EPISODES_SELECTION_MENU, episodeinfo.getName());
            }
            lastButtonId = (String)menuSelectionMap.get(MenuNames.FIRST_TIER_MENU);
        }
    }

    public static void playEpisode(boolean isTriviaFromMenu, Presentation presentation, Object obj, Object obj1)
    {
        playEpisode(isTriviaFromMenu, presentation, obj, obj1, true);
    }

    /**
     * Template 3 only: clears registers, zeroes long518, reg815 and mediaTime, and stores the
     * current title name as the episode.
     */
    public static void resetEpisodeState()
    {
        if (ProjectConfig.TEMPLATE_TYPE == 3)
        {
            RegisterAccess2.resetRegisters();
            RegisterAccess2.setLong518(0L);
            RegisterAccess2.setReg815((byte)0);
            PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0L));
            PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, PlaylistRegistry.getInstance().getCurrentTitle().getName());
        }
    }

    /**
     * With reg806 set and outside playback, a completed feature moves the selection to episode
     * reg815 + 1, or to the last number when there is no next one, and the completion is cleared.
     * Example: reg815 2 with episode 3 present sets both registers to 3.
     */
    public static void advanceEpisode()
    {
        if (RegisterAccess2.isReg806() && !isInPlaybackState())
        {
            int i = RegisterAccess2.getReg815();
            EpisodeInfo episodeinfo;
            if (RegisterAccess2.getReg815() <= 0)
                episodeinfo = PlaylistRegistry.getInstance().getCurrentTitle();
            else
                episodeinfo = PlaylistRegistry.getInstance().getMainTitle(i);
            if (episodeinfo != null)
            {
                RegisterAccess2.setReg808((byte)i);
                FeaturePlaybackState featureplaybackstate = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
                // a completed episode moves the selection on to the next one
                if (featureplaybackstate.isCompleted())
                {
                    if (PlaylistRegistry.getInstance().getMainTitle(i + 1) == null)
                    {
                        RegisterAccess2.setReg808((byte)PlaylistRegistry.getInstance().getCurrentLastNumber());
                        RegisterAccess2.setReg815((byte)PlaylistRegistry.getInstance().getCurrentLastNumber());
                        EpisodeInfo episodeinfo1 = PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg808());
                        PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, episodeinfo1.getName());
                    } else
                    {
                        RegisterAccess2.setReg808((byte)(i + 1));
                        RegisterAccess2.setReg815((byte)(i + 1));
                        EpisodeInfo episodeinfo2 = PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg808());
                        PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, episodeinfo2.getName());
                    }
                    featureplaybackstate.isCompleted = false;
                }
            }
        }
    }

    /**
     * Plays the episode in reg815 (the current title when 0 or less), advancing past a completed
     * one as advanceEpisode does, sets reg806, sets reg807 to 3 for trivia and 0 otherwise, and
     * starts it through playFeature. flag1 first shows the button pressed for 350 ms.
     */
    public static void playEpisode(boolean isTriviaFromMenu, Presentation presentation, Object obj, Object obj1, boolean flag1)
    {
        if (flag1)
        {
            setButtonPressed((Widget)obj, obj, obj1, false);
            sleep(350L);
        }
        // A non-zero reg815 with skipIntro goes to playIntroOrFeature instead.
        if (RegisterAccess2.getReg815() != 0 && skipIntro)
        {
            playIntroOrFeature(presentation);
            return;
        }
        int i = RegisterAccess2.getReg815();
        EpisodeInfo episodeinfo;
        if (RegisterAccess2.getReg815() <= 0)
            episodeinfo = PlaylistRegistry.getInstance().getCurrentTitle();
        else
            episodeinfo = PlaylistRegistry.getInstance().getMainTitle(i);
        RegisterAccess2.setReg808((byte)i);
        if (RegisterAccess2.isReg806() && ((FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE")).isCompleted())
        {
            if (PlaylistRegistry.getInstance().getMainTitle(i + 1) == null)
            {
                RegisterAccess2.setReg808((byte)PlaylistRegistry.getInstance().getCurrentLastNumber());
                RegisterAccess2.setReg815((byte)PlaylistRegistry.getInstance().getCurrentLastNumber());
                episodeinfo = PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg808());
                PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, episodeinfo.getName());
            } else
            {
                RegisterAccess2.setReg808((byte)(i + 1));
                RegisterAccess2.setReg815((byte)(i + 1));
                episodeinfo = PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg808());
                PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.EPISODE_NAME_KEY, episodeinfo.getName());
            }
        }
        RegisterAccess2.setReg806(true);
        if (isTriviaFromMenu)
            RegisterAccess2.setReg807((byte)3);
        else
            RegisterAccess2.setReg807((byte)0);
        String s = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if ("MAIN_FEATURE".equals(s) || "MAIN_MENU".equals(s))
            PlaybackStateMachine.getInstance().putSetting("previousState", s);
        // From the first-tier, disc tracker or play movie menus nothing is recorded; elsewhere the
        // pressed button is recorded and appended.
        boolean flag2 = true;
        if (presentation.getId().equals(MenuNames.FIRST_TIER_MENU) || presentation.getId().equals(MenuNames.DISC_TRACKER_MENU) || presentation.getId().equals(MenuNames.PLAY_MOVIE_MENU))
            flag2 = false;
        playFeature(episodeinfo.getName(), obj, obj1, presentation, flag2, flag2);
    }

    /**
     * Forces SD scaling, updates the resume time from the last player state, makes the platform
     * visible for 3D main-feature resumes with errors ignored, and sets upscaleDone for
     * main-feature states.
     */
    public static void resumeLastPoint()
    {
        MoviePlayer.getInstance().setForceSDScaling(true);
        PlaybackState2 lastState = PlaybackStateMachine.getInstance().getState(PlayerState.getInstance().getStateName());
        ResumeManager.updateResumeTime();
        if (ProjectConfig.CAN_PLAY_3D && "MAIN_FEATURE".equals(lastState.getStateName()) && ProjectConfig.FEATURE_NAME_3D.equals(ClipTitles.MAIN_FEATURE_CLIP))
            try
            {
                DefaultPlatform.getInstance().setVisible(true);
            }
            catch (Throwable throwable) { }
        if (lastState instanceof MainFeatureState)
            upscaleDone = true;
    }

    /**
     * When both s and s_EXT exist, keeps the one matching the current version (s for FEATURE_1)
     * and hides and removes the other; otherwise returns whichever exists, or null.
     */
    public static Widget getFirstButton(Presentation presentation, String s)
    {
        Widget viewelement = presentation.getControl(s);
        Widget viewelement1 = presentation.getControl((new StringBuffer(String.valueOf(s))).append("_EXT").toString());
        if (viewelement != null && viewelement1 != null)
        {
            if (getCurrentVersion().equals(ProjectConfig.FEATURE_1))
            {
                viewelement1.setVisible(false);
                viewelement1.setScale(0.0F);
                presentation.removeControl(viewelement1);
                return viewelement;
            } else
            {
                viewelement.setVisible(false);
                viewelement.setScale(0.0F);
                presentation.removeControl(viewelement);
                return viewelement1;
            }
        }
        return viewelement != null ? viewelement : viewelement1;
    }

    /**
     * Switches to version s, then runs the same pre-feature checks as startMainFeature;
     * chapterFlag true means streams were replaced and sends playback to the missing streams card
     * before MAIN_FEATURE.
     */
    public static void activateFeatureFromId(Object obj, Object obj1, String s)
    {
        activateButtonDefault((Button)obj, obj1);
        FeaturePlaybackState.LoadRuntimeInfoIgnoreCurrent = true;
        ProjectConfig.featureVersionSet = true;
        chapterFlag = switchVersion(s);
        if (shouldShowPreFeatureWarnings())
            return;
        if (shouldShowMissingStreams())
            return;
        if (shouldShowIntroCard())
            return;
        if (chapterFlag && PlaybackStateMachine.getInstance().switchToLinkedState("MISSING_STREAMS_CARD"))
            return;
        PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
    }

    /**
     * Saves subtitle settings before the trivia track takes over, sets reg814 to 1, refreshes the
     * extras menu's trivia skins and marks the button; the extras menu must be registered.
     */
    public static void selectSubtitleHook(Widget viewelement)
    {
        int i = 1;
        savedAudioLang = PlaybackStateMachine.getInstance().getSubtitleLanguage();
        savedSubFlag = PlaybackStateMachine.getInstance().getSubtitleFlag();
        savedSubSetting = (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
        savedSubType = (String)PlaybackStateMachine.getInstance().getSetting("subType");
        savedComType = (String)PlaybackStateMachine.getInstance().getSetting("COM_TYPE");
        System.err.println((new StringBuffer("Pre Trivia = ")).append(savedAudioLang).append(" ").append(savedSubFlag).append(" ").append(savedSubType).append(" ").append(savedSubSetting).toString());
        RegisterAccess2.setReg814(i);
        ((ExtrasMenu)PresentationManager.getInstance().getPresentation(MenuNames.EXTRAS_MENU).getController()).initTriviaButtonSkins(true, true);
        swapSkin((Button)viewelement, (Button)null);
    }

    /**
     * Undoes selectSubtitleHook while a trivia track is active: restores subtitle flag, type,
     * setting and COM_TYPE, putting the saved language into SCOM while commentary is on, else into
     * SDLG.
     */
    public static void restoreTriviaTrack()
    {
        if (ProjectConfig.HAS_TRIVIA_TRACK && RegisterAccess2.getReg814() != 0)
        {
            RegisterAccess2.setReg814(0);
            PlaybackStateMachine.getInstance().putSetting("subFlag", savedSubFlag ? "true" : "false");
            PlaybackStateMachine.getInstance().putSetting("subType", savedSubType);
            PlaybackStateMachine.getInstance().putSetting("subSetting", savedSubSetting);
            if (isCommentaryOn())
            {
                PlaybackStateMachine.getInstance().putSetting("SCOM", savedAudioLang);
                PlaybackStateMachine.getInstance().putSetting("lastStream", "audio");
            } else
            {
                PlaybackStateMachine.getInstance().putSetting("SDLG", savedAudioLang);
            }
            PlaybackStateMachine.getInstance().putSetting("COM_TYPE", savedComType);
        }
    }

    /**
     * Splits GIP_TRIVIA_SUBBASED_MENU_LANGS at commas and trims each entry.
     */
    public static ArrayList getTriviaLanguages()
    {
        ArrayList arraylist = new ArrayList();
        StringTokenizer stringtokenizer = new StringTokenizer(ProjectConfig.GIP_TRIVIA_SUBBASED_MENU_LANGS, ",");
        while (stringtokenizer.hasMoreTokens())
        {
            String s = stringtokenizer.nextToken();
            if (s.length() > 0)
                arraylist.add(s.trim());
        }
        return arraylist;
    }

    public static boolean isTriviaLanguage()
    {
        if (getTriviaLanguages().contains(getCurrentLangCode()))
            return true;
        else
            return false;
    }

    /**
     * First token of the menu language suffix, lower-cased: _spa_sp gives spa.
     */
    public static String getCurrentLangCode()
    {
        StringTokenizer stringtokenizer = new StringTokenizer(getMenuLanguageSuffix(), "_", false);
        String s = "";
        return stringtokenizer.nextToken().toLowerCase();
    }

}
