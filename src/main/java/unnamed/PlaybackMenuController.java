/*
 * Drives the menu layer of a disc playback application from the events of a playback state
 * machine. State start, end and presented callbacks, media events, marks, key presses and user
 * events decide which menu presentation is opened, deactivated or closed, and when. Timers whose
 * names match a handler prefix here (pop_Timer, splashTimer, menuDelayTimer, loadTimer and others)
 * carry delayed work such as closing pop-up menus, leaving the splash or loading phases and saving
 * feature time. Much state is shared through statics of this class, MenuUtility and ProjectConfig,
 * notably the menu history, resourceLoaded and the VAM jump stack. playbackMenu_onLoad must run
 * first, since it creates the media listener, the splash and menu-delay timers and the lock their
 * handlers use.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.bluray.media.PlaybackMarkEvent;
import org.dvb.event.UserEvent;
import org.xml.sax.InputSource;

/**
 * Extends BaseMenuControl. Public handler names join an event source prefix (playbackMenu,
 * playbackListener or a timer name) with the event, and each handler takes the source and an event
 * payload.
 */
public class PlaybackMenuController extends BaseMenuControl
{
    /**
     * Pop-up timeout in milliseconds that handlePopUpPressed uses instead of DEFAULT_TIMEOUT when
     * it opens the forced-trailers menu.
     */
    public static final long forcedTrailerPUTimeOut = 5000L;
    /**
     * Base pop-up timeout in milliseconds for setPopupTimerToStreamSelectionTimer, which subtracts
     * its delta: a delta of 1500 leaves 3500 ms, and a delta of 0 leaves the full 5000 ms.
     */
    public static final long StreamsSelectionPUTimeOut = 5000L;

    /**
     * Static and mutable: playbackMenu_onLoad lowers it to 15000 for binge templates or template
     * type 3, and the new value then holds for every instance, since nothing in this class sets it
     * back. handlePopUpPressed and resetPUTimer read it as the pop-up timeout in milliseconds.
     */
    private static long DEFAULT_TIMEOUT = 30000L; // Popup timeout
    /**
     * Milliseconds for the loading timer started when media is presented in ASSET_LOADER_DYN on a
     * VAM disc; setVAMDiscLoadingTime replaces it for all instances.
     */
    private static int VAM_DISC_LOADING_TIMEOUT = 5000;
    /**
     * Media event source for the playbackListener_ handlers; attached to the presentation in
     * playbackMenu_onLoad and detached in playbackMenu_onUnload.
     */
    MediaEventHandler listener;

    /**
     * One-shot timer that closes the pop-up menus. Each init call stops the previous instance
     * before replacing it, and closePUTimer stops it and clears the field.
     */
    private SlowTimerTask pop_Timer;
    /**
     * UHD timer started with the ultra play menu. Arrow keys restart it with 10 seconds, and while
     * it is scheduled a finished resource load does not start the feature.
     */
    private SlowTimerTask ultraPlayTimer;
    /**
     * Repeating timer that saves the main feature's media time while MAIN_FEATURE is current.
     */
    private SlowTimerTask featureTimeTimer;

    /**
     * Last media time saved during the feature. The feature timer writes it to the register,
     * MAIN_FEATURE end saves it again, and when it is non-zero it becomes entryFeatureTime at the
     * next feature start.
     */
    protected long currentFeatureTime = 0L;
    /**
     * Media time read at MAIN_FEATURE state start; the feature timer refuses to save a reading
     * equal to it.
     */
    protected long prefetchTime = 0L;
    /**
     * Starting time of the current feature session; the feature timer also refuses to save a
     * reading equal to it.
     */
    protected long entryFeatureTime = 0L;
    /**
     * Single loading timer. startLoadingTimer stops any previous one first, and while this timer
     * is scheduled a finished resource load leaves the next step to its tick.
     */
    private SlowTimerTask loadTimer;
    /**
     * UHD follow-up loading timer of 2 seconds; stopped on every resource loading completion.
     */
    private SlowTimerTask loadTimer_2seconds;
    /**
     * Static flag set by playbackMenu_onResourceLoadingComplete. The loading timers, the PRE_DUMMY
     * end and the ultra play paths move the state machine on only once it is true.
     */
    public static boolean resourceLoaded = false;
    /**
     * Set when the flow reaches a point that waits for resources, such as the end of PRE_DUMMY
     * without loaded resources or the start of ultra play. On UHD, a later load completion then
     * starts the feature or the main menu as featureIndex directs.
     */
    protected boolean startWhenLoad = false;

    /**
     * When true, closePUMenus closes the current presentation instead of deactivating it, and then
     * resets this flag to false.
     */
    private boolean warningPopupMessageEnabled = false; // For any warning message.

    /**
     * Holds boolean value <b>true</b> when the menu is in <b>Resume mode</b>. Menu behaves differently in resume mode for handling events. 
     * It is checked extensively to prefer different code behavior according to the mode.
     */
    protected boolean isResumeMode = false;

    /**
     * Name of the playback state that ended before the return to the main menu. The MAIN_MENU
     * media-presented handling reads it to choose how to rebuild the menus, then sets it back to
     * null.
     */
    protected String lastState; // Holds the previous playback state
    /**
     * Debug cursors into errorCodesArray for keys 4 and 5, each wrapping to 0 after the last
     * entry.
     */
    private int bdliveMsgIndex = 0;
    private int mmpMsgIndex = 0;

    /**
     * State name to resume into. It is taken from the saved-state entry of res_dta.txt and may be
     * replaced with DUB_CARD or VAM_DISCLAIMER by handleReturnFromMovieIQ.
     */
    protected String BDliveResumeState = null;
    /**
     * True once loadBDLiveLoaderImages has started loading resources_bdlive.xml; reset by
     * unloadBDLiveLoaderImages.
     */
    protected boolean loadingBDLiveImages;

    /**
     * One-shot timer scheduled on the first main menu while a splash is pending. Either its tick
     * or a player key opens the first tier menu, and splashEnd stops the other path from doing it
     * again.
     */
    protected SlowTimerTask splashTimer;
    private boolean splashEnd;
    /**
     * One-shot timer for delayed menu display with a minimum of 1250 ms; menuDelayEnd makes a tick
     * take effect once per scheduling.
     */
    protected SlowTimerTask menuDelayTimer;
    private boolean menuDelayEnd;

    /**
     * Lock shared by the splash timer, the player key path and the menu-delay timer so that their
     * check-and-open steps do not interleave. It is created in playbackMenu_onLoad, so those paths
     * need onLoad to have run.
     */
    Object syncObject;

    private int mmpMsg = 0;
    // To display bookmark/resume error messages.
    private SlowTimerTask bkMsgTimer;
    /**
     * Bookmark message shown last, or -1 when none. A pop-up press stops the bookmark timer and
     * closes that menu only while this value is 2.
     */
    private int lastBKMsg = -1;
    /**
     * Debug list of codes that keys 4 and 5 step through when showing the message menus.
     */
    private int[] errorCodesArray;
    /**
     * Shared PiP video frame; showPopupFrame and hidePopupFrame do nothing while it is null.
     */
    public static Widget videoFrame = null; // Used for scaling video frame for PiP
    /**
     * Set when the 8 second loading timer tick lets a non-VAM disc move on; reset in
     * playbackMenu_onLoad.
     */
    public static boolean canPlayForcedTrailers = false;
    /**
     * Set when a ZoomEvent starts the ultra play segment; while it is set, isUltraPlayState also
     * accepts MENU_SELECTOR_STATE.
     */
    protected boolean inUltraPlaySegment = false;
    /**
     * Single full-screen black overlay. createBlackScreenControl builds one only while this field
     * is null, so callers set it to null to force a fresh one on a presentation.
     */
    private static ImageControl blackScreenControl = null;
    /**
     * Return stack of LabeledCount pairs for VAM jumps. A jump pushes the piece being left with
     * its chapter mark, then the target with mark 0. The stack is cleared whenever a state other
     * than VAM, GALLERY or VAM_PREPLAY starts.
     */
    public static ArrayList VAMStack = new ArrayList();
    /**
     * Maps a VAM piece name to the jump targets reachable from it with Enter; a key ending in
     * _Down lists the targets for the Down key.
     */
    public static HashMap VAMJumpList = new HashMap();
    /**
     * Piece names that turn on VAMSpecialRuleEnabled when an Enter jump leaves them.
     */
    public static ArrayList VAMSpecialRuleList = new ArrayList();
    /**
     * Piece names that turn on skipExtraMarkEnabled when an Enter jump leaves them.
     */
    public static ArrayList skipExtraMarkList = new ArrayList();
    /**
     * Cleared on each matching Enter or Down jump, then set again on an Enter jump when the piece
     * being left is in VAMSpecialRuleList.
     */
    public static boolean VAMSpecialRuleEnabled = false;
    /**
     * Cleared on each matching Enter jump and set again when the piece being left is in
     * skipExtraMarkList; Down jumps leave it unchanged.
     */
    public static boolean skipExtraMarkEnabled = false;
    public static boolean LeftArrowVAMSpecialRuleEnabled = false;

    public static boolean AutoPlayVam = false;

    /**
     * Appends a jump entry. A negative mark matches any chapter; otherwise the entry fires when
     * mark - 1 equals currentChapterMark. For example, AddJumpItem("A", 3, "B") lets Enter jump
     * from piece A to B at chapter mark 2. Adding the same entry twice keeps both copies, and both
     * then fire.
     */
    public static void AddJumpItem(String VamPieceName, int mark, String label)
    {
        // The list for a piece is created on first use, so names not seen before are accepted.
        if (!VAMJumpList.containsKey(VamPieceName))
        {
            VAMJumpList.put(VamPieceName, new ArrayList());
        }
        ((ArrayList) VAMJumpList.get(VamPieceName)).add(new LabeledCount(label, mark));
    }

    /**
     * True only while menuDelayTimer_onTimerTick runs, so that showMenus copies playlistQueue and
     * unusedSelectionMap back into the menu history and the selection map.
     */
    private boolean comingFromMenuDelayTimer = false;
    /**
     * Selects the menu-delay tick branch that restores the saved menu stack after a return from a
     * VAM.
     */
    protected boolean comingBackFromVamForTimer = false;
    /**
     * Selects the menu-delay tick branch that opens the first tier menu with tempMenuData.
     */
    protected boolean tmBackFromVamForTimer = false;
    /**
     * Attribute saved for the first tier menu when its opening is left to the menu-delay timer.
     */
    protected Attribute tempMenuData;

    /**
     * With JumpingToSameApp, the first media-presented event in MAIN_MENU clears this flag, so
     * later events return early until playbackListener_onMediaStart sets it again. It is read and
     * written under this object's lock.
     */
    public volatile boolean listenToPresentedEvent = true;
    /**
     * Cleared when a game exit request is handled in MAIN_MENU, and set again when any state other
     * than MAIN_MENU ends. MAIN_MENU start draws the black overlay only while it is true.
     */
    public volatile boolean shouldDrawBlackOnStart = true;

    /**
     * Last mark reached in GALLERY, or -1 before any. Enter and Down jumps compare it with mark -
     * 1 of each jump entry and push it onto VAMStack as the return point.
     */
    public volatile int currentChapterMark = -1;

    /**
     * Sets up per-instance state: attaches the media listener, creates the splash and menu-delay
     * timers unscheduled, creates the lock and the debug code list, and clears
     * canPlayForcedTrailers.
     */
    public void playbackMenu_onLoad(Object source, Object data)
    {
        listener = new MediaEventHandler("playbackListener");
        listener.attach(presentation);
        splashTimer = new SlowTimerTask("splashTimer", ProjectConfig.SPLASH_DELAY, 1, false);
        splashEnd = false;

        // The menu delay is never below 1250 ms: a configured 800 gives 1250, while a configured
        // 2000 stays 2000.
        menuDelayTimer = new SlowTimerTask("menuDelayTimer", ProjectConfig.MENU_DELAY < 1250L ? 1250L : ProjectConfig.MENU_DELAY, 1, false);
        menuDelayEnd = false;

        syncObject = new Object();

        errorCodesArray = new int[]{-1, -2, -4, -10, -14, 303, -100, 0};

        canPlayForcedTrailers = false;

        // These templates get a shorter pop-up timeout. Because DEFAULT_TIMEOUT is static, every
        // instance uses the new value afterwards.
        if (ProjectConfig.isBingeTemplate
                || ProjectConfig.TEMPLATE_TYPE == 3)
        {
            DEFAULT_TIMEOUT = 15000L;
        }
    }

    /**
     * Builds the 1920x1080 black overlay, adds it to the given presentation, attaches it to the
     * sprite renderer and redraws. It does nothing while the field already holds a control, even
     * one on another presentation.
     */
    public static void createBlackScreenControl(Presentation pres)
    {
        if (blackScreenControl == null)
        {
            ColorFill cf = new ColorFill(1920, 1080, Color.black);
            blackScreenControl = new ImageControl("blackScreenControl", 1920, 1080, cf);

            pres.addControl(blackScreenControl);
            blackScreenControl.onAttach(SpriteRenderer.getInstance());

            SpriteRenderer.getInstance().redraw();
        }
    }

    /**
     * Variant for callers without a presentation at hand: it detaches the overlay from the
     * renderer and redraws, but removes nothing from any presentation.
     */
    public static void removeBlackScreenControl()
    {
        removeBlackScreenControl(null);
    }

    /**
     * Removes the overlay from the presentation when one is given, detaches it when it exists, and
     * redraws in every case. The field keeps its reference, so a later createBlackScreenControl
     * does nothing unless the field is first set to null, as several callers here do.
     */
    public static void removeBlackScreenControl(Presentation pres)
    {
        if (pres != null)
        {
            pres.removeControl(blackScreenControl);
        }

        if (blackScreenControl != null)
        {
            blackScreenControl.onDetach(SpriteRenderer.getInstance());
        }

        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Handles keys from the remote key listener. Data that is not a UserEvent and events other
     * than key presses are ignored. Code 425, which MAIN_MENU start registers with that listener,
     * goes to onPlayerChapterNextPressed.
     */
    public void playbackMenu_onPlayerKeyEvent(Object source, Object data)
    {
        if (data instanceof UserEvent)
        {
            UserEvent ue = (UserEvent) data;

            if (ue.getType() != KeyEvent.KEY_PRESSED)
            {
                return;
            }

            switch (ue.getCode())
            {
                case 425:
                    onPlayerChapterNextPressed();
                    break;

                default:
            }
        }
    }

    /**
     * Lets a key press end the splash early in MAIN_MENU. The unlocked splashEnd check is a fast
     * exit, and the same check inside syncObject keeps a splash timer tick that already opened the
     * first tier menu from being repeated. The state is read again under the lock because it may
     * have changed while this path waited.
     */
    protected void onPlayerChapterNextPressed()
    {
        String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if ("MAIN_MENU".equals(stateName))
        {
            if (splashEnd)
            {
                return;
            }
            synchronized (syncObject)
            {
                if (splashEnd == true)
                {
                    return;
                }

                stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
                if ("MAIN_MENU".equals(stateName) && ProjectConfig.HAS_SPLASH)
                {
                    Presentation current = PresentationManager.getInstance().getCurrent();
                    if (splashEnd == false
                            && !current.getId().equals(MenuNames.FIRST_TIER_MENU))
                    {
                        // Moves playback to the next entry mark before the first tier menu opens,
                        // then marks the splash as ended so that a later timer tick returns at
                        // once.
                        MoviePlayer.getInstance().nextEntryMark();
                        splashTimer.stop();
                        splashEnd = true;
                        Attribute param = new Attribute(1);
                        PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, param);
                    }
                }
            }
        }
    }

    /**
     * Splash timeout path. Under the same lock as the key path, it stops the timer and opens the
     * first tier menu, unless the key path or an earlier tick already did so or that menu is
     * already current.
     */
    public void splashTimer_onTimerTick(Object source, Object data)
    {
        if (splashEnd)
        {
            return;
        }

        synchronized (syncObject)
        {
            if (splashEnd)
            {
                return;
            }

            splashTimer.stop();
            Presentation current = PresentationManager.getInstance().getCurrent();
            if (splashEnd == false
                    && !current.getId().equals(MenuNames.FIRST_TIER_MENU))
            {
                splashEnd = true;
                Attribute param = new Attribute(1);
                PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, param);
            }

        }
    }

    /**
     * Runs the delayed menu display scheduled by playbackListener_onMediaPresented. Under
     * syncObject it takes effect once per scheduling and picks one of three display paths from the
     * flags set there. Afterwards it clears every flag so the next scheduling starts clean.
     */
    public void menuDelayTimer_onTimerTick(Object source, Object data)
    {
        if (menuDelayEnd)
        {
            return;
        }

        synchronized (syncObject)
        {
            if (menuDelayEnd)
            {
                return;
            }

            menuDelayTimer.stop();
            menuDelayEnd = true;
            comingFromMenuDelayTimer = true;

            // playbackListener_onMediaPresented sets menuReady to false before this tick fires, so
            // menuReady is restored here from bonusShown, which held its value at scheduling time.
            MenuUtility.menuReady = MenuUtility.bonusShown;
            MenuUtility.bonusShown = false;
            if (comingBackFromVamForTimer)
            {
                // Because comingFromMenuDelayTimer is true, showMenus first appends the saved
                // playlistQueue and unusedSelectionMap, then shows the stack, waiting 1250 ms when
                // menuReady is set.
                showMenus(false, MenuUtility.menuReady);
                if (ProjectConfig.SHOULD_DRAW_BLACK_BEHIND)
                {
                    removeBlackScreenControl(presentation);
                }
                MenuUtility.hideBlackBackground();
            }
            else if (tmBackFromVamForTimer)
            {
                // Rendering is suspended while the first tier menu opens and the black background
                // is shown, so both appear in one redraw. The 1250 ms sleep holds the black before
                // it is removed.
                SpriteRenderer.getInstance().suspend();
                PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, tempMenuData);
                MenuUtility.showBlackBackgroundNow();
                SpriteRenderer.getInstance().resumeAndRedraw();
                Utils.sleep(1250);
                if (ProjectConfig.SHOULD_DRAW_BLACK_BEHIND)
                {
                    removeBlackScreenControl(presentation);
                }
                MenuUtility.hideBlackBackground();
            }
            else
            {
                // Default path: shows the menus from history, with the black background when
                // SHOULD_DRAW_BLACK_BEHIND is set, and without waiting.
                showMenus(ProjectConfig.SHOULD_DRAW_BLACK_BEHIND, false);
                if (ProjectConfig.SHOULD_DRAW_BLACK_BEHIND)
                {
                    removeBlackScreenControl(presentation);
                }
                MenuUtility.hideBlackBackground();
            }
            // Every flag that chose the path is cleared, along with menuReady, so a later tick
            // scheduled without those flags takes the default path.
            comingFromMenuDelayTimer = false;
            MenuUtility.menuReady = false;
            comingBackFromVamForTimer = false;
            tmBackFromVamForTimer = false;
        }
    }

    /**
     * Detaches the media listener when onLoad created it.
     */
    public void playbackMenu_onUnload(Object source, Object data)
    {
        if (listener != null)
        {
            listener.detach();
        }
    }

    /**
     * Reacts to a playback state starting; data is the state name. 3D offsets and the VAM stack
     * are handled for every state. Resume mode then stops all but the episode states, and each
     * named state gets its own menu, sound or key setup.
     */
    public void playbackMenu_onStateStart(Object source, Object data)
    {
        // Applies the 3D offset sequence for menus, for 3D features and, when ALL_VAM_3D is set,
        // for VAM-type states. Any failure is logged and ignored.
        if (ProjectConfig.CAN_PLAY_3D)
        {
            try
            {
                if ("MAIN_MENU".equals(data))
                {
                    DefaultPlatform.getInstance().isAvailable(ProjectConfig.OFFSET_SEQUENCEID_3D_TOPMENU);
                }
                else if ("MAIN_FEATURE".equals(data) && ProjectConfig.FEATURE_NAME_3D.equals(MenuUtility.getCurrentVersion()))
                {
                    DefaultPlatform.getInstance().isAvailable(ProjectConfig.OFFSET_SEQUENCEID_3D_FEATURE);
                }
                else if ("VAM".equals(data) || "MENU_TRAILER".equals(data) || "VAM_PLAY_ALL".equals(data))
                {
                    if (ProjectConfig.ALL_VAM_3D)
                    {
                        DefaultPlatform.getInstance().isAvailable(ProjectConfig.OFFSET_SEQUENCEID_3D_FEATURE);
                    }
                }
            }
            catch (Throwable e)
            {
                Logger.logLevel("Error in apply 3d offset !", 100);
            }
        }

        // The VAM return stack survives only while moving among VAM, GALLERY and VAM_PREPLAY; any
        // other state start empties it.
        if (!"VAM".equals(data) && !"GALLERY".equals(data) && !"VAM_PREPLAY".equals(data))
        {
            VAMStack.clear();
        }

        // In resume mode only episode states continue past this point; the 3D offset and VAM stack
        // steps above have already run.
        if (isResumeMode && !UiStateNames.EPISODE_PLAY_ALL.equals(data) && !UiStateNames.EPISODE.equals(data))
        {
            return;
        }
        MenuUtility.setBingeFlag(false);
        Logger.log("STATED Started " + data);

        // UHD dynamic loading: resources start loading now, and an 8 second timer later decides
        // whether to move on or show the loader.
        if (ProjectConfig.IS_UHD && "ASSET_LOADER_DYN".equals(data))
        {
            loadResources();
            startLoadingTimer(8000);
        }
        else if ("MAIN_FEATURE".equals(data))
        {
            MenuUtility.setMenuColumn(0);
            
            try
            {
            // Captures the media time at feature start so that the feature timer will not save
            // this same value. If the read fails, the previous prefetchTime is kept.
            prefetchTime = playbackController.getMediaTime();
            }
            catch(Exception e)
            {}
            
            // When MenuUtility.wasPlaying is false, the GIP or timeline menu opens, unless the dub
            // track flag is set.
            if (!MenuUtility.wasPlaying)
            {
                if (!MenuUtility.hasDubTrackFlag())
                {
                    if (ProjectConfig.TEMPLATE_TYPE == 7)
                    {
                        PresentationManager.getInstance().openPresentation(MenuNames.GIP_MENU, null, data);
                    }
                    else if (ProjectConfig.BLU_METER_EXIST)
                    {
                        PresentationManager.getInstance().openPresentation(MenuNames.TIMELINE_MENU, null, data);
                    }
                }

                // There was no menu in history, reinitialize the menus
                if ("".equals(MenuUtility.getCurrentMenuId()))
                {
                    MenuUtility.resetMenuHistoryFlag();
                }
            }
            // Saves whether menu sounds were on and mutes them during playback; the matching state
            // end restores the saved value.
            ProjectConfig.tempMenuSound = ActionEvents.isEnabled();
            ActionEvents.setEnabled(false);

        }
        else if ("VAM".equals(data) || "MENU_TRAILER".equals(data) || "VAM_PLAY_ALL".equals(data))
        {
            ProjectConfig.tempMenuSound = ActionEvents.isEnabled();
            ActionEvents.setEnabled(false);
        }

        else if ("RESUME".equals(data))
        {
            // Outside UHD, resume mode is entered and the resume menu opens when ResumeManager
            // reports a resume.
            if (!ProjectConfig.IS_UHD && ResumeManager.isResuming())
            {
                isResumeMode = true;
                PresentationManager.getInstance().openPresentation(MenuNames.RESUME_MENU, null, null);
            }
        }
        else if ("MAIN_MENU".equals(data))
        {
            // For template type 3, the saved feature time register is cleared on main menu start
            // unless isReg513() is true.
            if (ProjectConfig.TEMPLATE_TYPE == 3
                    && RegisterAccess2.isReg513() == false)
            {
                RegisterAccess2.setLong518(0L);
            }

            ActionEvents.setEnabled(true);
            MenuUtility.setMenuColumn(0);

            // Records whether a black overlay was created under the lock, so that the redraw can
            // happen after the lock is released.
            boolean menuInit = false;

            // Decides whether to draw the full-screen black overlay before the menu appears. This
            // runs under this object's lock, which playbackListener_onMediaPresented also takes
            // when it clears shouldDrawBlackOnStart.
            synchronized (this)
            {
                if (ProjectConfig.SHOULD_DRAW_BLACK_BEHIND
                        && shouldDrawBlackOnStart
                        && "MAIN_MENU".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
                {
                    // When there is a menu to restore, black is drawn only after a VAM or
                    // VAM_PLAY_ALL with menuReady set, and never for the binge design with
                    // top-menu sub videos.
                    if (!"".equals(MenuUtility.getCurrentMenuId()))
                    {
                        if (ProjectConfig.isBingeTemplate
                                && !ProjectConfig.IS_UHD
                                && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS
                                && ProjectConfig.isBingeDesign)
                        {
                            // Do nothing!
                        }
                        else
                        {
                            if (lastState != null && MenuUtility.menuReady
                                    && (lastState.equals("VAM") || lastState.equals("VAM_PLAY_ALL")))
                            {
                                // Dropping the old reference makes createBlackScreenControl build
                                // and attach a new overlay on this presentation.
                                blackScreenControl = null;
                                createBlackScreenControl(presentation);

                                menuInit = true;
                            }
                        }
                    }
                    else
                    {
                        // Without a menu to restore, black is skipped after a menu trailer and
                        // while a splash is still to play. Otherwise a game exit request or
                        // menuReady causes it to be drawn.
                        if (lastState != null && lastState.equals("MENU_TRAILER"))
                        {
                            // Do nothing!
                        }
                        else
                        {
                            if (ProjectConfig.HAS_SPLASH && !RegisterAccess2.isReg805())
                            {
                                // Do nothing!
                            }
                            else
                            {
                                if (ResumeController.getInstance().isGameExitRequested())
                                {
                                    createBlackScreenControl(presentation);
                                    menuInit = true;
                                }
                                else
                                {
                                    if (MenuUtility.menuReady)
                                    {
                                        System.err.println("!!TM out from SD VAM!!");
                                    
                                        blackScreenControl = null;
                                        createBlackScreenControl(presentation);

                                        menuInit = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (menuInit)
            {
                // The redraw happens outside the lock so that the new overlay shows.
                SpriteRenderer.getInstance().redraw();
            }

            // Clears the remote key set. While isReg805() is false, it registers key 425 so that
            // onPlayerChapterNextPressed can end the splash.
            RemoteKeyListener.clearKeys();

            if (!RegisterAccess2.isReg805())
            {
                RemoteKeyListener.getInstance().addKey(425); // Add to remote listener
                RemoteKeyListener.getInstance().start();
            }
        }
        else if (UiStateNames.EPISODE_PLAY_ALL.equals(data)
                || UiStateNames.EPISODE.equals(data))
        {
            // On UHD an episode state ends resume mode. If another presentation is current, it is
            // closed back to this one.
            if (ProjectConfig.IS_UHD)
            {
                isResumeMode = false;
            }

            if (!PresentationManager.getInstance().getCurrent().getId().equals(presentation.getId()))
            {
                PresentationManager.getInstance().closeCurrent(presentation, "no", false);
            }
        }

        else if ("PIP".equals(data))
        {
            ProjectConfig.tempMenuSound = ActionEvents.isEnabled();
            ActionEvents.setEnabled(false);
        }
        else if ("GALLERY".equals(data))
        {
            // The gallery listens only for keys 19 and 462 from the remote key listener.
            RemoteKeyListener.clearKeys();

            RemoteKeyListener.getInstance().addKey(19);

            RemoteKeyListener.getInstance().addKey(462); // Add to remote listener

            RemoteKeyListener.getInstance().start();
        }

        // With MET playlists, the feature to play is reselected from the audio setting each time
        // the main menu starts; VAM end does the same.
        if (ProjectConfig.HAS_MET_PLAYLISTS
                && "MAIN_MENU".equals(data))
        {
            ProjectConfig.selectCorrectFeatureAccordingToAudio();
        }
    }

    /**
     * Starts the one-shot loadTimer with the given milliseconds after stopping any running one, so
     * at most one loadTimer is pending. Its tick runs loadTimer_onTimerTick.
     */
    private void startLoadingTimer(int timer)
    {
        System.err.println("Start Loading Timer " + timer + " MillSeconds");
        stopLoaderTimer();

        loadTimer = new SlowTimerTask("loadTimer", timer, 1, false);
        loadTimer.schedule(presentation);
    }

    public void stopLoaderTimer()
    {
        if (loadTimer != null)
        {
            System.err.println("Stop Loading Timer");
            loadTimer.stop();
            loadTimer = null;
        }
    }

    /**
     * Second loading step. Outside UHD no timer is started: the state machine moves on when
     * resources are loaded, and otherwise the loader menu opens unless it is already current. On
     * UHD a 2 second timer is scheduled; its tick only logs, and
     * playbackMenu_onResourceLoadingComplete stops it.
     */
    private void startLoadingTimer_2_seconds()
    {
        System.err.println("Start Loading Timer 2 seconds");

        if (!ProjectConfig.IS_UHD)
        {
            if (resourceLoaded == true)
            {
                PlaybackStateMachine.getInstance().moveToNextState();
            }
            else if (!PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.LOADER_MENU))
            {
                PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
            }
        }
        else
        {
            stopLoadingTimer_2_seconds();

            loadTimer_2seconds = new SlowTimerTask("LoadingTimer_2_seconds", 2000L, 1, false);
            loadTimer_2seconds.schedule(presentation);
        }
    }

    public void stopLoadingTimer_2_seconds()
    {
        if (loadTimer_2seconds != null)
        {
            System.err.println("Stop Loading Timer 2 seconds");
            loadTimer_2seconds.stop();
            loadTimer_2seconds = null;
        }
    }

    public void LoadingTimer_2_seconds_onTimerTick(Object source, Object data)
    {
        System.err.println("Loading Timer 2 seconds Completed");
    }

    /**
     * Handles the loading timer's expiry. Loaded resources move the state machine on. Otherwise,
     * on UHD the loader opens at once in a gallery, or the code waits 2 more seconds. Non-UHD VAM
     * discs show the loader, and other discs allow forced trailers and take the second loading
     * step.
     */
    public void loadTimer_onTimerTick(Object source, Object data)
    {
        if (ProjectConfig.IS_UHD)
        {
            System.err.println("Loading Timer 8 seconds Completed");

            if (resourceLoaded == true)
            {
                PlaybackStateMachine.getInstance().moveToNextState();
            }
            else
            {
                // In Gallery..so immediately add the busy cursor
                if (MenuUtility.galleryActive)
                {
                    PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
                }
                else
                {
                    startLoadingTimer_2_seconds(); // Otherwise wait for no more than 2 more seconds.
                }
            }
        }
        else
        {
            synchronized (this)
            {
                if (ProjectConfig.IS_VAM_DISC)
                {
                    System.err.println("Loading Timer 5 seconds Completed");

                    if (resourceLoaded == true)
                    {
                        PlaybackStateMachine.getInstance().moveToNextState();
                    }
                    else if (!PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.LOADER_MENU))
                    {
                        PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
                    }
                }
                else
                {
                    System.err.println("Loading Timer 8 seconds Completed");

                    // Non-VAM discs move on here only when resources are loaded and no gallery is
                    // active. The inner test then holds in two cases: loaded with a gallery
                    // active, which moves on through startLoadingTimer_2_seconds, and not loaded
                    // without a gallery, which shows the loader there. Not loaded with a gallery
                    // active does nothing.
                    if (resourceLoaded && MenuUtility.galleryActive == false)
                    {
                        canPlayForcedTrailers = true;

                        PlaybackStateMachine.getInstance().moveToNextState();
                    }
                    else
                    {
                        if (resourceLoaded || !MenuUtility.galleryActive)
                        {
                            canPlayForcedTrailers = true;

                            startLoadingTimer_2_seconds();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts loading the images listed in resources_bdlive.xml into AppConfig.resourceRepo, but
     * only while no repository exists. A missing file is ignored in normal builds. On PC or debug
     * builds the thrown exception is caught and printed, as are all other failures here.
     */
    protected void loadBDLiveLoaderImages()
    {
        String path = null;

        // Load BDLIVE pictures

        if (AppConfig.resourceRepo == null)
        {
            try
            {
                path = AppConfig.RESOURCES_PATH + "resources_bdlive.xml";

                File bd_generic_bdlive_tm_menu_background_file = new File(path);

                if (bd_generic_bdlive_tm_menu_background_file.exists() == true)
                {
                    loadingBDLiveImages = true;

                    ResourceInfo resource = new ResourceInfo();

                    FileInputStream fs = new FileInputStream(path);

                    ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");

                    AppConfig.resourceRepo = new ResourceLoader2(resource);
                    AppConfig.resourceRepo.startLoading(false);
                }
                else
                {
                    if (AppConfig.isOnPC || AppConfig.DEBUG_BUILD)
                    {
                        throw new Exception("ERROR resources_bdlive.xml IS MISSING FROM PROJECT !!!!!!!!!!");
                    }
                }
            }
            catch (FileNotFoundException fne)
            {
                fne.printStackTrace();
            }
            catch (XmlParseException se)
            {
                se.printStackTrace();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flushes and drops the shared repository. With no repository the flush throws, the catch
     * prints the exception, and loadingBDLiveImages keeps its value.
     */
    protected void unloadBDLiveLoaderImages()
    {
        // Unload BDLIVE pictures
        try
        {
            AppConfig.resourceRepo.flush();
            AppConfig.resourceRepo = null;

            loadingBDLiveImages = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds AppConfig.resourceRepo from a resources XML file and starts loading it. Without a
     * repository it picks a path by UHD, resume and language; with one it reloads the
     * language-specific file and replaces the old repository. Each path falls back to
     * resources_eng.xml and then resources.xml. Parse or I/O errors are logged, and loading
     * continues with whatever the ResourceInfo holds.
     */
    protected void loadResources()
    {
        if (AppConfig.resourceRepo == null)
        {
            ResourceInfo resource = new ResourceInfo();
            String path = null;
            try
            {
                // UHD starts from the common composites file; non-UHD starts from the language
                // path given by MenuUtility.
                if (ProjectConfig.IS_UHD)
                {
                    path = AppConfig.RESOURCES_PATH + "resources_common_composites.xml";
                }
                else
                {
                    path = MenuUtility.getResourcesXmlPath();
                }

                // A UHD resume checks compatibility and switches to the resources file for the
                // resolved suffix.
                if (ProjectConfig.IS_UHD && ResumeManager.isResuming())
                {
                    MenuUtility.checkUhdCompat();
                    path = AppConfig.RESOURCES_PATH + "resources" + MenuUtility.getResourceSuffix() + ".xml";
                }

                File bd_resources = new File(path);

                // If the chosen file does not exist, the English file is tried, then
                // resources.xml. resources.xml is opened without an existence check, so if it is
                // absent the FileNotFoundException handler runs.
                if (bd_resources.exists() == true)
                {
                    FileInputStream fs = new FileInputStream(path);

                    ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");
                }
                else
                {
                    String tempPath = AppConfig.RESOURCES_PATH + "resources_eng.xml";
                    File en_resources = new File(tempPath);

                    if (en_resources.exists() == true)
                    {
                        FileInputStream fs = new FileInputStream(AppConfig.RESOURCES_PATH + "resources_eng.xml");
                        ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");
                    }
                    else
                    {
                        FileInputStream fs = new FileInputStream(AppConfig.RESOURCES_PATH + "resources.xml");
                        ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");
                    }
                }
            }
            catch (FileNotFoundException fne)
            {
                Logger.logLevel("Exception while loading FileNotFoundException", 9000);
                fne.printStackTrace();
            }
            catch (XmlParseException se)
            {
                se.printStackTrace();
                Logger.logLevel("Exception while loading SAXException" + se.getMessage(), 9000);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                Logger.logLevel("Exception while loading IOException" + ioe.getMessage(), 9000);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.logLevel("Exception while loading Exception" + e.getMessage(), 9000);
            }

            // Composites are sorted with NameComparator before the loader is built from them.
            Arrays.sort(resource.composite, new NameComparator(this));

            // Load resources normally
            AppConfig.resourceRepo = new ResourceLoader2(resource, "loader");

            // On non-UHD with the screen reserved, loading starts with true and no loader menu;
            // otherwise the loader menu opens first and loading starts with false.
            if (Screen.reserved == true && !ProjectConfig.IS_UHD)
            {
                AppConfig.resourceRepo.startLoading(true);
            }
            else
            {
                PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
                AppConfig.resourceRepo.startLoading(false);
            }

            // UHD also loads the project language list after this first resource load.
            if (ProjectConfig.IS_UHD)
            {
                MenuUtility.loadProjectLanguages();
            }

        }
        else
        {
            // Load resources normally
            ResourceInfo resource = new ResourceInfo();

            try
            {
                // Reload path, taken when a repository already exists. The file name uses the
                // current resource suffix, so a suffix of _fra would give resources_fra.xml.
                String xmlName = MenuUtility.getResourceSuffix();
                String path = AppConfig.RESOURCES_PATH + "resources" + xmlName + ".xml";
                File bd_resources = new File(path);
                if (bd_resources.exists())
                {
                    FileInputStream fs = new FileInputStream(path);
                    ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");
                }
                else
                {
                    String tempPath = AppConfig.RESOURCES_PATH + "resources_eng.xml";
                    File en_resources = new File(tempPath);

                    if (en_resources.exists() == true)
                    {
                        FileInputStream fs = new FileInputStream(AppConfig.RESOURCES_PATH + "resources_eng.xml");
                        ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");
                    }
                    else
                    {
                        FileInputStream fs = new FileInputStream(AppConfig.RESOURCES_PATH + "resources.xml");
                        ReflectiveXmlHandler.load(new InputSource(new InputStreamReader(fs, "UTF-8")), resource, "");
                    }
                }
            }
            catch (FileNotFoundException fne)
            {
                Logger.logLevel("Exception while loading FileNotFoundException", 9000);
                fne.printStackTrace();
            }

            catch (XmlParseException se)
            {
                se.printStackTrace();
                Logger.logLevel("Exception while loading SAXException" + se.getMessage(), 9000);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                Logger.logLevel("Exception while loading IOException" + ioe.getMessage(), 9000);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.logLevel("Exception while loading Exception" + e.getMessage(), 9000);
            }

            // The old repository is flushed before the new one replaces it. Unlike the first load,
            // the screen-reserved choice here does not depend on UHD.
            AppConfig.resourceRepo.flush();
            AppConfig.resourceRepo = null;
            AppConfig.resourceRepo = new ResourceLoader2(resource, "loader");

            if (Screen.reserved == true)
            {
                AppConfig.resourceRepo.startLoading(true);
            }
            else
            {
                PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
                AppConfig.resourceRepo.startLoading(false);
            }
        }

        // When a GIP menu presentation exists, its trivia events are refilled from the localized
        // trivia file, or from trivia_eng.txt when that file does not exist.
        EventDispatcher dispatcher = PresentationManager.getInstance().getPresentation(MenuNames.GIP_MENU);

        if (dispatcher != null)
        {
            String fileName = MenuUtility.getTriviaTextPath();

            File trivia_file = new File(fileName);
            if (!trivia_file.exists())
            {
                fileName = AppConfig.RESOURCES_PATH + "trivia_eng.txt";
            }

            if (fileName != null)
            {
                ((TriviaMenu) dispatcher.getController()).fillTriviaEvents(fileName, ProjectConfig.NUMBER_OF_COLUMNS);
            }
        }
    }

    /**
     * Finds the chapter-name sprites by falling back from region and language, to language alone,
     * to English, to the bare name. With language _kaz and region DM the lookups are
     * chapterNames_n_rus_, chapterNames_n_rus, chapterNames_n_eng and then chapterNames_n, and the
     * first non-null result is kept.
     */
    protected void initChaptersText()
    {
        String menuRegion = ProjectConfig.currentMenuRegion;

        // Region DM contributes no region part to the first lookup name.
        if (menuRegion.equals("DM"))
        {
            menuRegion = "";
        }

        // Two languages borrow another language's sprites: _kaz uses _rus and _cat uses _spa.
        String menuLang = ProjectConfig.currentMenuLanguage;
        if (ProjectConfig.currentMenuLanguage.equals("_kaz"))
        {
            menuLang = "_rus";
        }
        else if (ProjectConfig.currentMenuLanguage.equals("_cat"))
        {
            menuLang = "_spa";
        }

        ProjectConfig.CHAPTER_TEXT_layers = SpriteFinder.getSprites("chapterNames_n" + menuLang + "_" + menuRegion);
        if (ProjectConfig.CHAPTER_TEXT_layers == null)
        {
            ProjectConfig.CHAPTER_TEXT_layers = SpriteFinder.getSprites("chapterNames_n" + menuLang);

            if (ProjectConfig.CHAPTER_TEXT_layers == null)
            {
                ProjectConfig.CHAPTER_TEXT_layers = SpriteFinder.getSprites("chapterNames_n_eng");
                if (ProjectConfig.CHAPTER_TEXT_layers == null)
                {
                    ProjectConfig.CHAPTER_TEXT_layers = SpriteFinder.getSprites("chapterNames_n");
                }
            }
        }

    }

    /**
     * Resets held-key tracking on the current presentation's controller when it is a
     * BaseMenuControl, and does nothing when there is no current presentation. Called on each
     * state end that resume mode does not skip.
     */
    protected void StopKeyHold()
    {
        EventDispatcher dispatcher = PresentationManager.getInstance().getCurrent();
        if (dispatcher == null)
        {
            return;
        }

        PresentationControl control = (PresentationControl) dispatcher.getController();

        if (control instanceof BaseMenuControl)
        {
            BaseMenuControl bmc = (BaseMenuControl) control;

            bmc.resetHoldKeys();
        }
    }

    /**
     * Reacts to a playback state ending; data is the state name. After shared bookkeeping it
     * closes or deactivates the menus of the ending state, records lastState for the later return
     * to the main menu, saves feature time and restores menu sounds.
     */
    public void playbackMenu_onStateEnd(Object source, Object data)
    {
        // Any state end other than MAIN_MENU re-arms the black overlay for the next main menu
        // start.
        if (!"MAIN_MENU".equals(data) )
        {
            shouldDrawBlackOnStart = true;
        }
        
        if (ProjectConfig.HAS_MET_PLAYLISTS
                && "VAM".equals(data))
        {
            ProjectConfig.selectCorrectFeatureAccordingToAudio();
        }

        // Resume mode skips everything below, except on UHD in narration mode.
        if (isResumeMode && !(ProjectConfig.NarrationMode && ProjectConfig.IS_UHD))
        { // On UHD, NarrationMode playback is handled here in resume mode as well
            return;
        }

        if ("MAIN_FEATURE".equals(data)
                || "VAM".equals(data)
                || "MENU_TRAILER".equals(data)
                || "INTRO_MAIN_FEATURE".equals(data))
        {
            // pendingLang holds the name of the ending playback state and is cleared when the main
            // menu ends.
            MenuUtility.pendingLang = (String) data;
        }
        else if ("MAIN_MENU".equals(data))
        {
            MenuUtility.pendingLang = null;
        }
        else if (UiStateNames.EPISODE.equals(data))
        {
            // The ending episode's playlist name is kept as the prevEpName setting.
            String prevEpName = getCurrentPLName();
            PlaybackStateMachine.getInstance().putSetting("prevEpName", prevEpName);
        }

        MenuUtility.removePresentationKeyListener();

        // Until playbackMenu_onStatePresented runs for the next state, pop-up mode is off and
        // playback is marked as in transition.
        ProjectConfig.isPopupMode = false;
        ProjectConfig.PLAYBACK_IN_TRANSITION = true;

        Logger.log("STATED ENDED " + data);

        StopKeyHold();

        // On UHD, when the dynamic asset loader state has completed, the state machine moves on if
        // resources are loaded; otherwise the loader menu is shown if it is not already current.
        if ("ASSET_LOADER_DYN".equals(data))
        {
            if (ProjectConfig.IS_UHD)
            {
                System.err.println("Tuned Card ended");
                if (PlaybackStateMachine.getInstance().getState("ASSET_LOADER_DYN").isCompleted())
                {
                    System.err.println("Tuned Card completed after 10 seconds");
                    if (resourceLoaded == true)
                    {
                        PlaybackStateMachine.getInstance().moveToNextState();
                    }
                    else
                    {
                        if (!PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.LOADER_MENU))
                        {
                            PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
                        }
                    }
                }
            }
        }
        else if ("ASSET_LOADER".equals(data))
        {
            // The loader menu closes once the plain asset loader state ends.
            PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);
            SpriteRenderer.getInstance().redraw();
        }
        else if ("PRE_DUMMY".equals(data))
        {
            // Runs under this object's lock, which the resource-completion handler also takes.
            // With resources loaded, it closes the loader when the screen is reserved and either
            // starts the feature or moves on. Without them, it sets startWhenLoad and shows the
            // loader.
            synchronized (this)
            {
                if (resourceLoaded)
                {
                    if (Screen.reserved == true)
                    {
                        PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);
                    }

                    if (ProjectConfig.FEATURE_PLAY_AUTOMATICALLY)
                    {
                        // With automatic play, English goes straight to MAIN_FEATURE. Other
                        // languages try PRE_FEATURE_WARNINGS and fall back to MAIN_FEATURE when
                        // that link fails.
                        if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.ENGLISH)
                        {
                            PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
                        }
                        else
                        {
                            if (!PlaybackStateMachine.getInstance().switchToLinkedState("PRE_FEATURE_WARNINGS"))
                            {
                                PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_FEATURE");
                            }
                        }
                    }
                    else
                    {
                        PlaybackStateMachine.getInstance().moveToNextState();
                    }
                }
                else
                {
                    startWhenLoad = true;
                    PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
                }
            }
        }
        else if ("MAIN_FEATURE".equals(data))
        {
            // Stops the feature timer and saves the last feature time. A failing save is logged,
            // and the sound setting is still restored.
            closeFeatureTimeTimer();

            try
            {
                RegisterAccess2.setLong518(currentFeatureTime);
            }
            catch (Exception e)
            {
                Logger.logLevel("Save Failed ", 50);
            }
            
            ActionEvents.setEnabled(ProjectConfig.tempMenuSound);

            // When MenuUtility.wasPlaying is false, lastState is recorded and the feature's menus
            // are cleared. The timeline closes, the current menu is deactivated when a menu id is
            // kept or closed otherwise, and the footage marker menu closes.
            if (!MenuUtility.wasPlaying)
            {
                lastState = (String) data;

                if (ProjectConfig.BLU_METER_EXIST)
                {
                    PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.TIMELINE_MENU), null, null, false);
                }

                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    if (!"".equals(MenuUtility.getCurrentMenuId()))
                    {
                        // Rendering is suspended around the change so that the menu removal and
                        // the hiding of the popup frame appear in one redraw.
                        SpriteRenderer.getInstance().suspend();

                        PresentationManager.getInstance().deactivatePresentation(current, current, "no", true);
                        hidePopupFrame();
                        SpriteRenderer.getInstance().resumeAndRedraw();
                    }
                    else
                    {
                        SpriteRenderer.getInstance().suspend();

                        PresentationManager.getInstance().closePresentation(current, current, "no", true);
                        hidePopupFrame();
                        SpriteRenderer.getInstance().resumeAndRedraw();
                    }
                }

                Presentation footageMarkerPres = PresentationManager.getInstance().getPresentation(MenuNames.FOOTAGE_MARKER_MENU);

                PresentationManager.getInstance().closePresentation(footageMarkerPres, footageMarkerPres, "no", true);
            }

        }

        else if ("VAM".equals(data)
                || "VAM_W_MENU_SUBPLAY".equals(data)
                || "VAM_W_MENU".equals(data)
                || "SUBS_LANG_BASED_WARNINGS".equals(data)
                || "INTRO_MAIN_FEATURE".equals(data))
        {
            // Video states restore menu sounds, and they record lastState only when there is menu
            // history to return to.
            ActionEvents.setEnabled(ProjectConfig.tempMenuSound);

            if (MenuUtility.menuHistory.size() > 0)
            {
                lastState = (String) data;
            }

            PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
            int stateType = currentState.getType();

            Presentation current = PresentationManager.getInstance().getCurrent();
            if (!current.getId().equals(presentation.getId()))
            {
                SpriteRenderer.getInstance().suspend();
                PresentationManager.getInstance().deactivatePresentation(current, current, "no", true);
                hidePopupFrame();
                SpriteRenderer.getInstance().resumeAndRedraw();
            }
        }
        else if ("MENU_TRAILER".equals(data))
        {
            // A menu trailer records lastState when menu history exists and either dontResetSubs
            // is set or the trailer state is no longer valid.
            PlaybackState2 playbackS = PlaybackStateMachine.getInstance().getState((String) data);

            if (playbackS instanceof TrailerState)
            {
                TrailerState trailerState = (TrailerState) playbackS;
                if (MenuUtility.menuHistory.size() > 0 && (MenuUtility.dontResetSubs == true || trailerState.isValid() == false))
                {
                    ActionEvents.setEnabled(ProjectConfig.tempMenuSound);

                    lastState = (String) data;
                }
                PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
                int stateType = currentState.getType();

                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    SpriteRenderer.getInstance().suspend();
                    PresentationManager.getInstance().deactivatePresentation(current, current, "no", true);
                    hidePopupFrame();
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }
        }
        else if ("VAM_PLAY_ALL".equals(data))
        {
            // Play-all records lastState when dontResetSubs is false or the state is no longer
            // valid, without checking the menu history.
            PlaybackState2 playbackS = PlaybackStateMachine.getInstance().getState((String) data);

            if (playbackS instanceof VamPlayAllState)
            {
                VamPlayAllState trailerState = (VamPlayAllState) playbackS;
                if (MenuUtility.dontResetSubs == false || trailerState.isValid() == false)
                {
                    ActionEvents.setEnabled(ProjectConfig.tempMenuSound);

                    lastState = (String) data;
                }
                PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
                int stateType = currentState.getType();

                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    SpriteRenderer.getInstance().suspend();
                    PresentationManager.getInstance().deactivatePresentation(current, current, "no", true);
                    hidePopupFrame();
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }
        }
        else if (UiStateNames.MAXIMIZER.equals(data)
                || UiStateNames.MAXIMIZER_SUBPLAY.equals(data))
        {
            // Maximizer states restore sounds, record lastState and deactivate any other current
            // menu.
            ActionEvents.setEnabled(ProjectConfig.tempMenuSound);

            lastState = (String) data;

            Presentation current = PresentationManager.getInstance().getCurrent();
            if (!current.getId().equals(presentation.getId()))
            {
                SpriteRenderer.getInstance().suspend();
                PresentationManager.getInstance().deactivatePresentation(current, current, "no", true);
                hidePopupFrame();
                SpriteRenderer.getInstance().resumeAndRedraw();
            }
        }
        else if ("RESUME".equals(data))
        {
            // UHD narration resets the audio state when RESUME ends. Outside UHD, resume mode is
            // entered again if a resume is still pending.
            if (ProjectConfig.IS_UHD && ProjectConfig.NarrationMode)
            {
                MenuUtility.resetAudioState();
            }
            
            if (!ProjectConfig.IS_UHD && ResumeManager.isResuming())
            {
                isResumeMode = true;
                PresentationManager.getInstance().openPresentation(MenuNames.RESUME_MENU, null, null);
            }
        }
        else if ("MAIN_MENU".equals(data))
        {
            // The current menu is deactivated when a menu id is kept for the return, or closed
            // otherwise; the remote keys are cleared either way.
            if (!"".equals(MenuUtility.getCurrentMenuId()))
            {
                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    SpriteRenderer.getInstance().suspend();
                    PresentationManager.getInstance().deactivatePresentation(PresentationManager.getInstance().getCurrent(), PresentationManager.getInstance().getCurrent(), "no", true);
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }
            else
            {
                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    SpriteRenderer.getInstance().suspend();
                    PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getCurrent(), PresentationManager.getInstance().getCurrent(), "no", true);
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }

            RemoteKeyListener.clearKeys();
        }
        else if ("GALLERY".equals(data))
        {
            Presentation current = PresentationManager.getInstance().getCurrent();
            if (!current.getId().equals(presentation.getId()))
            {
                SpriteRenderer.getInstance().suspend();
                PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getCurrent(), PresentationManager.getInstance().getCurrent(), "no", true);
                SpriteRenderer.getInstance().resumeAndRedraw();
            }

            RemoteKeyListener.clearKeys();
        }
        else if ("DUB_CARD".equals(data))
        {
            // Treats the return from the dub card as a return from the feature, so the main menu
            // runs mainMenuMediaPresentedAfterFeature.
            lastState = "MAIN_FEATURE";
        }
        else if ("PIP".equals(data))
        {
            lastState = (String) data;

            ActionEvents.setEnabled(ProjectConfig.tempMenuSound);
            Presentation current = PresentationManager.getInstance().getCurrent();
            if (!current.getId().equals(presentation.getId()))
            {
                SpriteRenderer.getInstance().suspend();
                PresentationManager.getInstance().deactivatePresentation(PresentationManager.getInstance().getCurrent(), PresentationManager.getInstance().getCurrent(), "no", true);
                SpriteRenderer.getInstance().resumeAndRedraw();
            }
        }

        else if ("FORCED_TRAILER".equals(data))
        {
            // Ending a forced trailer stops the pop-up timer and closes any menu over this
            // presentation.
            closePUTimer();

            Presentation current = PresentationManager.getInstance().getCurrent();
            if (!current.getId().equals(presentation.getId()))
            {
                SpriteRenderer.getInstance().suspend();
                PresentationManager.getInstance().closePresentation(current, current, "no", true);
                SpriteRenderer.getInstance().resumeAndRedraw();
            }
        }
        else if (!ProjectConfig.IS_UHD
                && UiStateNames.MENU_SELECTOR_STATE.equals(data)
                && !ProjectConfig.isBingeTemplate
                && ProjectConfig.TEMPLATE_TYPE != 3)
        {
            // On a device rather than a PC, the audio stream and feature start are set before the
            // selector menu opens. Audio stream 2 is selected only when the ADES button exists.
            if (!AppConfig.isOnPC)
            {
                if (ProjectConfig.isADESButtonExists_in_ILSM)
                {
                    MenuUtility.selectAudioStreamNumber(2);
                }
                MenuUtility.autoStartFeature(1);
            }

            PresentationManager.getInstance().openPresentation(MenuNames.SELECTOR_MENU, null, null);
            MenuUtility.resetMenuHistoryFlag();
        }
        else if (ProjectConfig.IS_UHD
                && UiStateNames.MENU_SELECTOR_STATE.equals(data))
        {
            // At the end of the UHD selector, narration resets the audio. Otherwise, once
            // resources are loaded and the ultra play segment is active, menus over this
            // presentation close.
            if (ProjectConfig.NarrationMode)
            {
                MenuUtility.resetAudioState();
            }
            else if (isUltraPlayState(UiStateNames.MENU_SELECTOR_STATE) && resourceLoaded == true) // Only when resources are already loaded
            {
                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    SpriteRenderer.getInstance().suspend();
                    PresentationManager.getInstance().closePresentation(current, current, "no", true);
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }
        }
        else if (ProjectConfig.IS_UHD
                && isUltraPlayState((String) data))
        {
            if (resourceLoaded == true)
            {
                Presentation current = PresentationManager.getInstance().getCurrent();
                if (!current.getId().equals(presentation.getId()))
                {
                    SpriteRenderer.getInstance().suspend();
                    PresentationManager.getInstance().closePresentation(current, current, "no", true);
                    SpriteRenderer.getInstance().resumeAndRedraw();
                }
            }
        }
        else if (ProjectConfig.IS_UHD
                && UiStateNames.LANGUAGE_CHANGE_STATE.equals(data))
        {
            PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);

            // The loader closes, then updateProjectLoadedMenus refreshes the menus; that method is
            // empty in this class.
            updateProjectLoadedMenus();
        }
        else if ("INIT_DUMMY".equals(data))
        {
            // Stream choices are cleared at the end of INIT_DUMMY unless a game exit request is
            // pending.
            if (!ResumeController.getInstance().isGameExitRequested())
            {
                PlaybackStateMachine.getInstance().putSetting("subsSet", null);
                PlaybackStateMachine.getInstance().putSetting("audioSet", null);
            }
        }
    }
    
    /**
     * Rebuilds a 64-bit time from two registers, with GPR 16 as the high word and GPR 18 as the
     * low word. Masking each with 0xFFFFFFFF prevents sign extension, so a high word of 1 and a
     * low word read as -1 give 0x1FFFFFFFF, which is 8589934591.
     */
    public long restoreFeatureTimeAfterMovieIQ()
    {
        long regH = (long) PlayerRegisters.getInstance().getGPR(16);
        long regL = (long) PlayerRegisters.getInstance().getGPR(18);
        return ( ((regH & 0xFFFFFFFFL) << 32) | (regL & 0xFFFFFFFFL) );
    }

    /**
     * Restores state saved in res_dta.txt: the state to resume into, the feature time, the splash
     * flag and the SRP settings. A blank saved-state entry means nothing is restored and nothing
     * changes.
     */
    protected void checkBDLiveResumeCase()
    {
        Registry registry = Registry.getOrLoad("res_dta.txt");
        String bdliveStateFromMIQ = registry.get("saved-state");

        if (Utils.isBlank(bdliveStateFromMIQ))
        {
            return;
        }

        BDliveResumeState = PlaybackStateMachine.getInstance().getState(bdliveStateFromMIQ).getStateName();
// Retrieve state
        if (PlayerRegisters.getInstance().getGPR(920) == 4) // if (region_num == 4) : saved by MovieIQ
        {
            // Only this register case restores streams and menu history; the feature time and
            // splash steps below run whenever a saved state exists.
            handleReturnFromMovieIQ();
        }
// Retrieve feature time
        RegisterAccess2.setLong518(Long.parseLong(registry.get("feature-time")));
// Retrieve launch state
        if (ProjectConfig.HAS_SPLASH == true)
        {
            // The splash is marked as played only when the project has a splash and the saved
            // entry is exactly "1".
            if ("1".equals(registry.get("splash_played"))) // check condition from res_dta.txt
            {
                RegisterAccess2.setReg805(true);
            }
        }
// Retrieve SRP values into PlaybackState
        Properties previousValues = new Properties();
        // SRP values from the file named by BdLiveController are copied into the state machine
        // settings, and the file is deleted after reading. Any failure is printed, and the
        // registry file is deleted in every case.
        try
        {
            FileInputStream in = new FileInputStream(BdLiveController.loadSrpFile());
            previousValues.load(in);
            in.close();
            // delete the file
            File srpFile = new File(BdLiveController.loadSrpFile());
            if (srpFile.exists())
            {
                srpFile.delete();
            }

            for (Iterator iter = previousValues.keySet().iterator(); iter.hasNext();)
            {
                String key = (String) iter.next();
                PlaybackStateMachine.getInstance().putSetting(key, previousValues.get(key));
            }
            // Screen.reserved is cleared only when the SRP file was read and applied without
            // error.
            Screen.reserved = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            registry.deleteFile();
        }
    }

    /**
     * Restores streams from GPR 20, 22 and 24. When the rebuilt feature time is zero or less, it
     * also rebuilds the menu history so the main menu reopens on the extras path, and it picks
     * DUB_CARD or VAM_DISCLAIMER as the resume state when valid.
     */
    private void handleReturnFromMovieIQ()
    {
// Set AudioLanguage 
        restoreStreamsFromMIQ((int)PlayerRegisters.getInstance().getGPR(20),
                              (int)PlayerRegisters.getInstance().getGPR(22),
                              (PlayerRegisters.getInstance().getGPR(24) == 1)? true:false);
// Set FeatureTime
        if (restoreFeatureTimeAfterMovieIQ() <= 0)
        {
            MenuUtility.resetMenuHistoryFlag();

            // Without a previews button, the history holds only the first tier menu with its
            // extras button selected.
            if (ProjectConfig.previewsButtonID == null)
            {
                // Reinitialize the menu history to have first tier menu at least
                MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);
            }
            else
            {
                /* Structure for Extras Menu
                 * Extras Button
                 * |____Open Menu Button
                 *      |____Play Button
                 */
                String buttonId = null;
                boolean isOpenMenuButton = false;
                // In the extras menu controller, the previews button id maps to a button id and a
                // control group. OPEN_MENU_GROUP means that button opens its own menu, which is
                // then pushed as a third history level.
                BaseMenuControl extras
                        = (BaseMenuControl) PresentationManager.getInstance().getPresentation(MenuNames.EXTRAS_MENU).getController();
                Object value = extras.getControlInfoFromMap(ProjectConfig.previewsButtonID);
                // Cast it to string to access the button id
                if (value != null)
                {
                    buttonId = (String) value;

                    value = extras.getControlGroupFromMap(ProjectConfig.previewsButtonID);

                    if (value != null)
                    {
                        if (value.equals("OPEN_MENU_GROUP"))
                        {
                            isOpenMenuButton = true;
                        }
                    }
                }
                if (isOpenMenuButton)
                {
                    MenuUtility.setCurrentMenuId(buttonId);

                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuHistory.add(MenuNames.EXTRAS_MENU);
                    MenuUtility.menuHistory.add(buttonId);

                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);
                    MenuUtility.menuSelectionMap.put(MenuNames.EXTRAS_MENU, ProjectConfig.previewsButtonID);
                }
                else
                {
                    MenuUtility.setCurrentMenuId(MenuNames.EXTRAS_MENU);

                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuHistory.add(MenuNames.EXTRAS_MENU);

                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);

                    if (ProjectConfig.previewsButtonID != null)
                    {
                        MenuUtility.menuSelectionMap.put(MenuNames.EXTRAS_MENU, ProjectConfig.previewsButtonID);
                    }

                    MenuUtility.setLastButtonId(ProjectConfig.previewsButtonID);
                }
            }
            
            MenuUtility.setTriviaPending(false);
            
            // DUB_CARD wins over VAM_DISCLAIMER when both are valid; when neither is valid, the
            // state from res_dta.txt stays.
            if (PlaybackStateMachine.getInstance().getState("DUB_CARD").isValid())
            {
                BDliveResumeState = "DUB_CARD";
            } 
            else if (PlaybackStateMachine.getInstance().getState("VAM_DISCLAIMER").isValid())
            {
                BDliveResumeState = "VAM_DISCLAIMER";
            }
        }
    }

    /**
     * Stores the audio and subtitle languages of the main feature playlist for the current
     * language as the ADLG and SDLG settings. The audio register value is one less than the stream
     * number it matches, so 0 selects stream 1, while the subtitle value is matched as it is. Any
     * failure is printed and can leave the settings partly set.
     */
    private void restoreStreamsFromMIQ(int ADLG, int SDLG, boolean subFlag)
    {
        try
        {
            PlaylistInfo playlist = null;
            // Only the key equal to MAIN_FEATURE_CLIP is used, to find its playlist for the
            // current language; without that key nothing is stored.
            Iterator it = DiscData.objFromBin.plMap.keySet().iterator();

            while (it.hasNext())
            {
                String s = (String) it.next();

                if (s.equals(ClipTitles.MAIN_FEATURE_CLIP))
                {
                    playlist = MenuUtility.findUgForCurrentLang(s);
                    break;
                }
            }

            ADLG = ADLG + 1;

            if (playlist != null)
            {
                // Streams are taken from the first play item and its first angle.
                AudioStream[] audioStreams = playlist.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
                SubtitleStream[] subStreams = playlist.getPlaylist().PlayItem[0].Angle[0].PGtextSTStream;

                for (int i = 0; i<audioStreams.length; i++)
                {
                    if (audioStreams[i].number == ADLG)
                    {
                        PlaybackStateMachine.getInstance().putSetting("ADLG", audioStreams[i].language);
                        break;
                    }
                }
                for (int i = 0; i<subStreams.length; i++)
                {
                    if (subStreams[i].number == SDLG)
                    {
                        PlaybackStateMachine.getInstance().putSetting("SDLG", subStreams[i].language);
                        break;
                    }
                }
                // A cleared subtitle flag is stored as subFlag false with subType SDLG; a set flag
                // stores nothing.
                if (subFlag == false)
                {
                    PlaybackStateMachine.getInstance().putSetting("subFlag", "false");
                    PlaybackStateMachine.getInstance().putSetting("subType", "SDLG");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the main menu appears after the feature. Binge templates with top-menu sub videos
     * skip to the loop mark. Template type 3 keeps the menu history unless trivia is pending, and
     * all other cases reset it.
     */
    protected void mainMenuMediaPresentedAfterFeature()
    {
        if (ProjectConfig.isBingeTemplate
                && !ProjectConfig.IS_UHD
                && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS)
        {
            MoviePlayer.getInstance().skipToMark(MainMenuState.TopMenu_LoopMark);
        }

        if (ProjectConfig.TEMPLATE_TYPE == 3
                && MenuUtility.isTriviaPending() == false)
        {
            return;
        }

        MenuUtility.resetMenuHistoryFlag();
    }

    /**
     * Resource load driven by a timer scheduled 10 ms after media is presented in
     * ASSET_LOADER_DYN, so the load runs from a timer tick instead of inside the media event
     * handler.
     */
    public void loaderResourcesInAnotherThread_onTimerTick(Object source, Object data)
    {
        loadResources();
    }

    /**
     * Replaces the static VAM disc loading time for every instance.
     */
    public static void setVAMDiscLoadingTime(int duration)
    {
        VAM_DISC_LOADING_TIMEOUT = duration;
    }

    /**
     * Reacts to media of the current state being presented, which is where each state's menus are
     * shown. Resume mode only refreshes the key listener. Otherwise the current state name selects
     * one branch: loaders start timers or load resources, the main menu rebuilds and shows menus,
     * the feature starts its timers, and other states open their own menus.
     */
    public void playbackListener_onMediaPresented(Object source, Object data)
    {
        if (ProjectConfig.IS_UHD)
        {
            // On UHD, HDR conversion mode is refreshed on each presentation and stays off for SDR
            // titles.
            ProjectConfig.IS_HDR_CONVERSION_MODE = HdrCapabilities.getInstance().isHDRConversionMode() && !ProjectConfig.SDR_TITLE;
        }

        if (isResumeMode)
        {
            MenuUtility.updateKeyListener();
            return;
        }

        String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        if ("MAIN_MENU".equals(stateName))
        {
            if (ProjectConfig.JumpingToSameApp)
            {
                // Under this object's lock, the first event after a media start passes and clears
                // the flag; repeats return here until playbackListener_onMediaStart sets it again.
                synchronized (this)
                {
                    if (!listenToPresentedEvent)
                    {
                        return;
                    }

                    listenToPresentedEvent = false;
                }
            }
        }

        // Non-UHD dynamic loading. VAM discs with dynamic loading wait VAM_DISC_LOADING_TIMEOUT
        // unless JPN_DISC_ONLY is set, and other discs wait 8 seconds only when a forced trailer
        // is valid. In both cases resources load from a 10 ms timer.
        if (!ProjectConfig.IS_UHD && "ASSET_LOADER_DYN".equals(stateName))
        {
            if (ProjectConfig.IS_VAM_DISC)
            {
                if (!ProjectConfig.JPN_DISC_ONLY && ProjectConfig.DynammicLoading)
                {
                    startLoadingTimer(VAM_DISC_LOADING_TIMEOUT);
                }
            }
            else
            {
                if (PlaybackStateMachine.getInstance().getState("FORCED_TRAILER").isValid())
                {
                    startLoadingTimer(8000);
                }
            }

            new SlowTimerTask("loaderResourcesInAnotherThread", 10L, 1, false).schedule(presentation);

        }
        else if (ProjectConfig.IS_UHD && "RESUME".equals(stateName))
        {
            if (ResumeManager.isResuming())
            {
                isResumeMode = true;
                PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
            }
        }
        else if ("ASSET_LOADER".equals(stateName))
        {
            // Plain asset loading happens here, directly. The loader closes unless the screen is
            // reserved, a 1.0 progress event is dispatched, and UHD moves on at once.
            loadResources();
            if (Screen.reserved == false)
            {
                PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);
            }

            // To enable loader anim
            PresentationManager.getInstance().dispatchEvent(new Float(1.0f), "onResourceProgressCompleted");

            if (ProjectConfig.IS_UHD)
            {
                PlaybackStateMachine.getInstance().moveToNextState();
            }
        }
        else if ("MAIN_MENU".equals(stateName))
        {
            // After the feature, or after a play-all that was not started from its button when
            // VAM_PLAY_ALL_POST_FEATURE is set, the main menu gets the after-feature handling.
            if (lastState != null)
            {
                if (lastState.equals("MAIN_FEATURE"))
                {
                    mainMenuMediaPresentedAfterFeature();
                }
                else if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE && lastState.equals("VAM_PLAY_ALL"))
                {
                    PlaybackState2 playbackS = PlaybackStateMachine.getInstance().getState("VAM_PLAY_ALL");

                    boolean resetMenu = false;
                    if (playbackS instanceof VamPlayAllState)
                    {
                        VamPlayAllState trailerState = (VamPlayAllState) playbackS;
                        resetMenu = !trailerState.getPlayAllFromButton();
                    }

                    if (resetMenu)
                    {
                        mainMenuMediaPresentedAfterFeature();
                    }
                }
            }

            // A non-empty current menu id means a menu stack is to be restored.
            if (!"".equals(MenuUtility.getCurrentMenuId()))
            {

                // Covers template type 3 returning from an unfinished VAM reached from episode
                // selection or the scenes timeline. A pending suppressKeys is consumed once
                // instead; otherwise the history resets and the episode is set from the chapter.
                if ("VAM".equals(lastState)
                        && !PlaybackStateMachine.getInstance().getState("VAM").isCompleted()
                        && ProjectConfig.TEMPLATE_TYPE == 3
                        && (MenuUtility.menuHistory.contains(EpisodeMenuNames.EPISODES_SELECTION_MENU) || MenuUtility.menuHistory.contains(MenuNames.SCENES_TIMELINE_MENU)))
                {

                    if (MenuUtility.suppressKeys == true)
                    {
                        MenuUtility.suppressKeys = false;
                    }
                    else
                    {
                        MenuUtility.resetMenuHistoryFlag();
                        MenuUtility.setEpisodeFromChapter();
                    }
                }
                else if ("VAM".equals(lastState)
                        && !PlaybackStateMachine.getInstance().getState("VAM").isCompleted()
                        && MenuUtility.dontResetSubs == true)
                {
                    // An unfinished VAM with dontResetSubs set returns to the first tier menu with
                    // tm_PlayButton selected.
                    MenuUtility.resetMenuHistoryFlag();

                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, "tm_PlayButton");

                    MenuUtility.setLastButtonId(null);
                    MenuUtility.setCurrentMenuId(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.dontResetSubs = false;
                }

                if (ProjectConfig.isBingeTemplate
                        && !ProjectConfig.IS_UHD
                        && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS
                        && ProjectConfig.isBingeDesign)
                {
                    showMenus(true, MenuUtility.menuReady);
                }
                else
                {
                    // The history and selections are copied aside because resetMenuHistoryFlag
                    // runs at the end of this branch. When the menu-delay timer fires, showMenus
                    // appends these copies back before showing them.
                    MenuUtility.playlistQueue.clear();
                    MenuUtility.unusedSelectionMap.clear();

                    for (int i = 0; i < MenuUtility.menuHistory.size(); i++)
                    { // Clone
                        MenuUtility.playlistQueue.add(MenuUtility.menuHistory.get(i));
                    }
                    MenuUtility.unusedSelectionMap.putAll(MenuUtility.menuSelectionMap);

                    // bonusShown carries menuReady to the delay tick, because menuReady is set to
                    // false at the end of this branch.
                    MenuUtility.bonusShown = MenuUtility.menuReady;
                    if (MenuUtility.menuReady && ProjectConfig.USE_MENU_DELAY)
                    {
                        comingBackFromVamForTimer = true;
                        menuDelayEnd = false;
                        menuDelayTimer.schedule(presentation);
                    }
                    else
                    {
                        showMenus(false, MenuUtility.menuReady);
                    }
                }
                MenuUtility.hideBlackBackground();
            }

            else if (lastState != null
                    && (lastState.equals("VAM")
                    || lastState.equals("MENU_TRAILER")
                    || lastState.equals("VAM_PLAY_ALL")))
            {
                // With no menu to restore after a VAM, trailer or play-all, a one-level history is
                // built on the first tier menu. The selection comes from the first matching case:
                // tm_Previews after a trailer, tm_PlayButton after an unfinished VAM with
                // dontResetSubs, then the episode selection button, the extras button and the
                // previews button.
                if (lastState.equals("MENU_TRAILER"))
                {
                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, "tm_Previews");
                }
                else if ("VAM".equals(lastState)
                        && !PlaybackStateMachine.getInstance().getState("VAM").isCompleted()
                        && MenuUtility.dontResetSubs == true)
                {
                    MenuUtility.resetMenuHistoryFlag();

                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, "tm_PlayButton");

                    MenuUtility.setLastButtonId(null);
                    MenuUtility.setCurrentMenuId(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.dontResetSubs = false;
                }
                else if (MenuUtility.menuSelectionMap.containsKey(EpisodeMenuNames.EPISODES_SELECTION_MENU))
                {
                    MenuUtility.menuSelectionMap.remove(EpisodeMenuNames.EPISODES_SELECTION_MENU);
                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_EpisodeSelectionBtnID);
                }
                else if (ProjectConfig.tm_ExtrasButtonID != null)
                {
                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);
                    MenuUtility.setTriviaPending(false);
                }
                else if (ProjectConfig.previewsButtonID != null)
                {
                    MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                    MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.previewsButtonID);
                }

                showMenus(false, MenuUtility.menuReady);

                if (ProjectConfig.isBingeTemplate
                        && !ProjectConfig.IS_UHD
                        && ProjectConfig.TOPMENU_HAS_SUB_VIDEOS)
                {
                    MoviePlayer.getInstance().skipToMark(MainMenuState.TopMenu_LoopMark);
                }
            }
            else if (MenuUtility.isTriviaPending() && ProjectConfig.tm_ExtrasButtonID != null)
            {
                // When trivia is pending and an extras button exists, the menus are rebuilt for
                // the end of the feature, except for template type 7.
                if (ProjectConfig.TEMPLATE_TYPE != 7)
                {
                    handleShowingMenusAfterFeatureEnds();
                }
            }
            else
            {
                // First main menu: while a splash is still to play, the splash timer opens the
                // first tier menu later.
                if (ProjectConfig.HAS_SPLASH && !RegisterAccess2.isReg805())
                {
                    splashTimer.schedule(presentation);
                }
                else
                {
                    // A game exit request disables the start-of-state black overlay and is
                    // cleared. Then either the menu-delay timer is scheduled with a copy of the
                    // history, or the menus are shown now with black.
                    if (ResumeController.getInstance().isGameExitRequested())
                    {
                        synchronized (this)
                        {
                            shouldDrawBlackOnStart = false;
                        }

                        ResumeController.getInstance().clearExitRequest();

                        if (ProjectConfig.USE_MENU_DELAY)
                        {
                            MenuUtility.playlistQueue.clear();
                            MenuUtility.unusedSelectionMap.clear();

                            for (int i = 0; i < MenuUtility.menuHistory.size(); i++)
                            { // Clone
                                MenuUtility.playlistQueue.add(MenuUtility.menuHistory.get(i));
                            }
                            MenuUtility.unusedSelectionMap.putAll(MenuUtility.menuSelectionMap);

                            menuDelayEnd = false;
                            menuDelayTimer.schedule(presentation);
                        }
                        else
                        {
                            showMenus(ProjectConfig.SHOULD_DRAW_BLACK_BEHIND, false);
                            if (ProjectConfig.SHOULD_DRAW_BLACK_BEHIND)
                            {
                                removeBlackScreenControl(presentation);
                            }
                            MenuUtility.hideBlackBackground();
                        }
                    }
                    else
                    {
                        // This is the first menu to show
                        Attribute param = new Attribute(1);

                        // With menu delay and menuReady set, the delay tick opens the first tier
                        // menu using tempMenuData. Otherwise the menu opens now and any black
                        // overlay is removed.
                        if (ProjectConfig.USE_MENU_DELAY && MenuUtility.menuReady)
                        {
                            tempMenuData = param;
                            MenuUtility.bonusShown = MenuUtility.menuReady;
                            tmBackFromVamForTimer = true;
                            menuDelayEnd = false;
                            menuDelayTimer.schedule(presentation);
                        }
                        else
                        {
                            PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, param);
                            if (ProjectConfig.SHOULD_DRAW_BLACK_BEHIND && blackScreenControl != null)
                            {
                                removeBlackScreenControl(presentation);
                            }
                        }
                    }
                }
            }

            // The MAIN_MENU branch ends by clearing lastState and the one-shot menu flags, so the
            // next return starts from scratch.
            lastState = null;
            MenuUtility.resetMenuHistoryFlag();
            MenuUtility.dontResetSubs = false;
            MenuUtility.menuReady = false;
        }
        else if ("MAIN_FEATURE".equals(stateName))
        {
            // Starts saving feature time: the entry time is fixed first, then the timer starts
            // from the current media time.
            initFeatureTime_Timer();
            startFeatureTimeTimer();

            if (MenuUtility.hasDubTrackFlag())
            {
                Attribute param = new Attribute(1);

                PresentationManager.getInstance().openPresentation(MenuNames.FOOTAGE_MARKER_MENU, null, param);
            }

            // MOD discs open the pop-up at feature start and give it 4 seconds, replacing any
            // timer the pop-up press started.
            if (ProjectConfig.IS_MOD_DISC)
            {
                playbackMenu_onPopUpPressed(source, data);
                initpop_Timer_Timer(4000L);
                startPUTimer();
            }

            MenuUtility.dontResetSubs = false;

            // Returning to a feature that was playing re-adds the key listener and gives the
            // pop-up 3500 ms, which is the stream-selection timeout minus 1500.
            if (MenuUtility.wasPlaying)
            {
                Screen.getContainer().addKeyListener(PresentationManager.getInstance());

                setPopupTimerToStreamSelectionTimer(1500L); // 1.5 secs
            }

            MenuUtility.wasPlaying = false;
        }
        else if (UiStateNames.MAXIMIZER.equals(stateName)
                || UiStateNames.MAXIMIZER_SUBPLAY.equals(stateName))
        {
            PresentationManager.getInstance().openPresentation(MenuNames.MAXIMIZER_MENU, null, null);
        }
        else if ("GALLERY_INFO".equals(stateName))
        {
            // The info menu name is a one-shot setting: it is opened and then cleared, and a null
            // or empty name opens nothing.
            String infoMenu = (String) PlaybackStateMachine.getInstance().getSetting("vamGalleryMenu");

            if (infoMenu != null && infoMenu.length() > 0)
            {
                MenuUtility.dontResetSubs = false;

                PresentationManager.getInstance().openPresentation(infoMenu, null, null);
                PlaybackStateMachine.getInstance().putSetting("vamGalleryMenu", null);
            }
        }
        else if ("VAM_INFO".equals(stateName))
        {
            String infoMenu = (String) PlaybackStateMachine.getInstance().getSetting("vamInfoMenu");

            if (infoMenu != null && infoMenu.length() > 0)
            {
                MenuUtility.dontResetSubs = false;

                PresentationManager.getInstance().openPresentation(infoMenu, null, null);
                PlaybackStateMachine.getInstance().putSetting("vamInfoMenu", null);
            }
        }
        else if ("GALLERY".equals(stateName))
        {
            Attribute param = new Attribute(1);

            // Galleries listed in ZOOM_GALLERIES open the zoom gallery menu; all others open the
            // regular gallery menu.
            String galleryName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");

            if (galleryName != null
                    && ProjectConfig.ZOOM_GALLERIES.indexOf(galleryName) >= 0)
            {
                PresentationManager.getInstance().openPresentation(MenuNames.GALLERY_ZOOM_MENU, null, param);
            }
            else
            {
                PresentationManager.getInstance().openPresentation(MenuNames.GALLERY_MENU, null, param);
            }

            MenuUtility.dontResetSubs = false;
        }
        else if ("VAM".equals(stateName))
        {
            // A VAM of state type 2 opens slideshowMenu; other types open nothing here.
            if (PlaybackStateMachine.getInstance().getCurrentState().getType() == 2)
            {
                PresentationManager.getInstance().openPresentation("slideshowMenu", null, null);
            }
        }
        else if (!ProjectConfig.IS_UHD
                && UiStateNames.MENU_SELECTOR_STATE.equals(stateName)
                && (ProjectConfig.isBingeTemplate
                || ProjectConfig.TEMPLATE_TYPE == 3))
        {
            PresentationManager.getInstance().openPresentation(MenuNames.SELECTOR_MENU, null, null);
            MenuUtility.resetMenuHistoryFlag();
        }
        else if (ProjectConfig.IS_UHD && UiStateNames.MENU_SELECTOR_STATE.equals(stateName))
        {
            PresentationManager.getInstance().openPresentation(MenuNames.SELECTOR_MENU, null, null);
            MenuUtility.resetMenuHistoryFlag();
        }
        else if (ProjectConfig.IS_UHD && UiStateNames.ULTRA_PLAY_STATE.equals(stateName)) // UltraPlayState
        {
            // UHD ultra play opens its menu with a 5 second timer and waits for resources before
            // the feature starts.
            PresentationManager.getInstance().openPresentation(MenuNames.ULTRA_PLAY_MENU, null, null);
            initUltraPlayTimer_Timer(5000L);
            startUltraPlayTimer();
            MenuUtility.resetMenuHistoryFlag();

            startWhenLoad = true;
        }
        else if ("FORCED_TRAILER".equals(stateName))
        {
            // Only the first forced trailer opens the pop-up automatically.
            ForcedTrailerState state = (ForcedTrailerState) PlaybackStateMachine.getInstance().getCurrentState();
            if (state.isFirstTrailer() == true)
            {
                playbackMenu_onPopUpPressed(source, data);
            }
        }
        else if (ProjectConfig.IS_UHD && UiStateNames.LANGUAGE_CHANGE_STATE.equals(stateName))
        {
            changeLanguage();
        }

        // The key listener is refreshed on every path that did not return early.
        MenuUtility.updateKeyListener();
    }

    /**
     * Rebuilds the menu history for the end of the feature along the extras path, then shows it
     * and clears the trivia flag. Without a previews button, the first tier menu is reinitialized
     * with the extras button selected. With one, the history reaches the extras menu or the
     * previews button's own menu.
     */
    protected void handleShowingMenusAfterFeatureEnds()
    {
        if (ProjectConfig.previewsButtonID == null)
        {
            if (ProjectConfig.TEMPLATE_TYPE == 3)
            {
                MenuUtility.resetMenuHistoryFlag();
            }

            // Reinitialize the menu history to have first tier menu at least
            MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);

            Presentation current = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
            if (current != null)
            {
                try
                {
                    // A failure to initialize the first tier menu is logged, and the history is
                    // still built.
                    current.init();
                }
                catch (Exception e)
                {
                    Logger.logLevel("Error in handleShowingMenusAfterFeatureEnds(): " + e.getMessage(), 100);
                }
            }

            MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);
        }
        else
        {
            /* Structure for Extras Menu
             * Extras Button
             * |____Open Menu Button
             *      |____Play Button
             */
            String buttonId = null;
            boolean isOpenMenuButton = false;
            BaseMenuControl extras
                    = (BaseMenuControl) PresentationManager.getInstance().getPresentation(MenuNames.EXTRAS_MENU).getController();
            Object value = extras.getControlInfoFromMap(ProjectConfig.previewsButtonID);
            // Cast it to string to access the button id
            if (value != null)
            {
                buttonId = (String) value;

                value = extras.getControlGroupFromMap(ProjectConfig.previewsButtonID);

                if (value != null)
                {
                    if (value.equals("OPEN_MENU_GROUP"))
                    {
                        isOpenMenuButton = true;
                    }
                }
            }

            if (isOpenMenuButton)
            {
                MenuUtility.setCurrentMenuId(buttonId);

                MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                MenuUtility.menuHistory.add(MenuNames.EXTRAS_MENU);
                MenuUtility.menuHistory.add(buttonId);

                MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);
                MenuUtility.menuSelectionMap.put(MenuNames.EXTRAS_MENU, ProjectConfig.previewsButtonID);
            }
            else
            {
                MenuUtility.resetMenuHistoryFlag();

                MenuUtility.setCurrentMenuId(MenuNames.EXTRAS_MENU);

                MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
                MenuUtility.menuHistory.add(MenuNames.EXTRAS_MENU);

                MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.tm_ExtrasButtonID);

                if (ProjectConfig.previewsButtonID != null)
                {
                    MenuUtility.menuSelectionMap.put(MenuNames.EXTRAS_MENU, ProjectConfig.previewsButtonID);
                }

                MenuUtility.setLastButtonId(ProjectConfig.previewsButtonID);

            }
        }

        showMenus();
        MenuUtility.setTriviaPending(false);
    }

    /**
     * Closes the pop-up menus over playing video. The playback rate is read first: with 3D and
     * showVideo, a rate of 1.0 resets the 3D platform, and a rate of 0.0 later sends a
     * BufferEvent. Nothing else happens unless the player is in the main or commentary state with
     * a current presentation.
     */
    public void closePUMenus(boolean showVideo)
    {
        SpriteRenderer renderer = SpriteRenderer.getInstance();

        float rate = playbackController.getRate();

        if (ProjectConfig.CAN_PLAY_3D && showVideo)
        {
            try
            {
                if (rate == 1.0f)
                {
                    DefaultPlatform.getInstance().reset();
                }
            }
            catch (Throwable e)
            {
            }
        }

        Presentation current = PresentationManager.getInstance().getCurrent();

        if (MenuUtility.isInMainOrCommentaryState()
                && current != null)
        {
            renderer.suspend();
            // In menu states the menu is kept by deactivating it, unless a warning message is on;
            // otherwise the current presentation is closed and warning mode ends.
            if (MenuUtility.isInMenuState()
                    && warningPopupMessageEnabled == false)
            {
                PresentationManager.getInstance().deactivatePresentation(current, current, "no", true);
            }
            else
            {
                warningPopupMessageEnabled = false; // Resume original behavior after warning popup message is over (if it was set)
                PresentationManager.getInstance().closeCurrent(PresentationManager.getInstance().getCurrent(), "no", true);
            }

            PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();

            // During non-UHD feature playback, the timeline menu reopens once the playback menu is
            // current again.
            if (!ProjectConfig.IS_UHD
                    && state != null
                    && ProjectConfig.BLU_METER_EXIST
                    && state.getStateName().equals("MAIN_FEATURE")
                    && !PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.TIMELINE_MENU)
                    && PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.PLAYBACK_MENU))
            {
                PresentationManager.getInstance().openPresentation(MenuNames.TIMELINE_MENU, null, null);
            }

            // Trivia resumes when its track is in use: an initialized trivia menu is re-enabled,
            // and otherwise the GIP menu opens unless isTriviaLanguage() is true.
            Presentation dispatcher = PresentationManager.getInstance().getPresentation("gipMenu");
            if (dispatcher != null && ProjectConfig.HAS_TRIVIA_TRACK && RegisterAccess2.getReg814() > 0)
            {
                if (((TriviaMenu) dispatcher.getController()).getTriviaInitalized())
                {
                    ((TriviaMenu) dispatcher.getController()).enableTrivia();
                }
                else
                {
                    if (!MenuUtility.isTriviaLanguage())
                    {
                        PresentationManager.getInstance().openPresentation(MenuNames.GIP_MENU, dispatcher, null);
                    }
                }
            }

            // A SlotPriority event is dispatched to this presentation before rendering resumes.
            SlotPriority sppe = new SlotPriority();
            PresentationManager.getInstance().dispatchUserEvent(presentation, sppe);

            renderer.resumeAndRedraw();

            if (rate == 0.0f)
            {
                PresentationManager.getInstance().dispatchUserEvent(presentation, new BufferEvent());
            }
        }
    }

    /**
     * Hides the PiP frame and applies the scaler's pending reset only when the scaler is enabled;
     * the redraw happens whenever a frame exists.
     */
    protected void hidePopupFrame()
    {
        if (videoFrame == null)
        {
            return;
        }
        VideoPlaneScaler scaler = VideoPlaneScaler.getInstance();
        boolean enabled = scaler.isEnabled();

        if (enabled)
        {
            videoFrame.setVisible(false);
        }

        SpriteRenderer.getInstance().resumeAndRedraw();

        if (enabled)
        {
            scaler.applyPendingReset();
        }
    }

    /**
     * Runs when resource loading completes, under this object's lock. resourceLoaded becomes true,
     * except on UHD when there is no resume, no shared resources and JPN_DISC_ONLY is not set. The
     * code then advances: UHD may start a waiting feature, and non-UHD without dynamic loading
     * goes to MAIN_MENU. While loadTimer is scheduled, its tick takes the next step instead.
     */
    public void playbackMenu_onResourceLoadingComplete(Object source, Object data)
    {
        synchronized (this)
        {
            // Chapter text sprites are looked up and the 2 second follow-up timer is stopped on
            // every completion.
            initChaptersText();
            stopLoadingTimer_2_seconds();

            if (ProjectConfig.IS_UHD)
            {
                if (ResumeManager.isResuming())
                {
                    resourceLoaded = true;
                }
                else
                {
                    if (MenuUtility.sharedResources != null)
                    {
                        resourceLoaded = true;

                        if (startWhenLoad)
                        {
                            // While the ultra play timer is scheduled, the feature is not started.
                            // A tick of that timer before resources load sets featureIndex to 0,
                            // so the completion that follows starts the main feature.
                            if (ultraPlayTimer == null || !ultraPlayTimer.isScheduled()) // do not start feature while the ultra play timer is running
                            {
                                removeBlackScreenControl();

                                // featureIndex 0 or 1 sets the two registers and starts the main
                                // feature, 2 goes to the main menu, and any other value starts
                                // nothing. In every case it is then reset to -1.
                                switch (MenuUtility.featureIndex)
                                {
                                    case 0:
                                    case 1:
                                        RegisterAccess2.setReg805(true);
                                        RegisterAccess2.setReg511(true);

                                        MenuUtility.startMainFeature();
                                        break;

                                    case 2:
                                        PlaybackStateMachine.getInstance().switchToLinkedState("MAIN_MENU");
                                        break;
                                }
                                MenuUtility.featureIndex = -1;
                            }
                        }
                    }
                    else if (ProjectConfig.JPN_DISC_ONLY)
                    {
                        resourceLoaded = true;
                    }
                }
            }
            else
            {
                resourceLoaded = true;
                if (!ProjectConfig.DynammicLoading)
                {
                    PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);
                    PlaybackStateMachine.getInstance().switchToState("MAIN_MENU");
                }
            }

            // While loadTimer is still scheduled, its tick decides what comes next, and
            // previousState is not cleared.
            if (loadTimer != null && loadTimer.isScheduled())
            {
                return;
            }

            if (ProjectConfig.IS_UHD)
            {
                // UHD narration mode ends with the load, and the loader closes.
                if (ProjectConfig.NarrationMode)
                {
                    ProjectConfig.NarrationMode = false;
                    PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);
                }
            }
            else
            {
                if (Screen.reserved == true)
                {
                    PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.LOADER_MENU), null, null, false);
                }
                // gallery menu could be active when clip loading complete
                if (MenuUtility.galleryActive == true || MenuUtility.triviaActive)
                {
                    // A gallery or trivia active at completion returns to MAIN_MENU with fresh
                    // history, stopping the loading timer first when in a gallery. previousState
                    // is then left as it is.
                    if (MenuUtility.galleryActive == true)
                    {
                        stopLoaderTimer();
                    }

                    MenuUtility.resetMenuHistoryFlag();

                    PlaybackStateMachine.getInstance().switchToState("MAIN_MENU");
                    return;
                }
                else
                {
                    PlaybackStateMachine.getInstance().moveToNextState();
                }
            }

            PlaybackStateMachine.getInstance().putSetting("previousState", null);
        }

    }

    /**
     * Replaces pop_Timer with a new, unscheduled one-shot timer after stopping the old one;
     * startPUTimer schedules it.
     */
    private void initpop_Timer_Timer(long timeOut)
    {
        if (pop_Timer != null)
        {
            pop_Timer.stop();
        }

        pop_Timer = new SlowTimerTask("pop_Timer", timeOut, 1, false);
    }

    /**
     * Schedules pop_Timer on this presentation when one exists.
     */
    private void startPUTimer()
    {
        if (pop_Timer != null)
        {
            pop_Timer.schedule(presentation);
        }
    }

    public void closePUTimer()
    {
        if (pop_Timer != null)
        {
            pop_Timer.stop();
            pop_Timer = null;
        }
    }

    /**
     * Replaces ultraPlayTimer with a new, unscheduled one-shot timer after closing the old one.
     */
    private void initUltraPlayTimer_Timer(long timeOut)
    {
        closeUltraPlayTimer();

        ultraPlayTimer = new SlowTimerTask("ultraPlayTimer", timeOut, 1, false);
    }

    private void startUltraPlayTimer()
    {
        if (ultraPlayTimer != null)
        {
            ultraPlayTimer.schedule(presentation);
        }
    }

    public void closeUltraPlayTimer()
    {
        if (ultraPlayTimer != null)
        {
            ultraPlayTimer.stop();
            ultraPlayTimer = null;
        }
    }

    /**
     * Restarts the pop-up countdown after user activity, while the presentation is visible and a
     * timer exists. In the feature's main or commentary state, a new timer with DEFAULT_TIMEOUT
     * replaces the old one; otherwise the stopped timer is scheduled again.
     */
    protected void resetPUTimer()
    {
        synchronized(this)
        {
            System.err.println("resetPUTimer");
            if (presentation.isVisible() && pop_Timer != null)
            {
                pop_Timer.stop();

                String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

                if (MenuUtility.isInMainOrCommentaryState()
                        && "MAIN_FEATURE".equals(stateName))
                {
                    initpop_Timer_Timer(DEFAULT_TIMEOUT);
                }
                startPUTimer();
            }
        }
    }

    /**
     * Pop-up timeout, acting in pop-up mode and in the main or commentary state. If the
     * forced-trailers menu is current, a ClickEvent is dispatched through this presentation and
     * pop_Timer is not cleared; any other menu is closed together with its timer.
     */
    public void pop_Timer_onTimerTick(Object source, Object data)
    {
        if (ProjectConfig.isPopupMode)
        {
            if (MenuUtility.isInMainOrCommentaryState())
            {
                Presentation current = PresentationManager.getInstance().getCurrent();

                if (current.getId().equals(MenuNames.FORCED_TRAILERS_MENU))
                {
                    ClickEvent ce = new ClickEvent();
                    PresentationManager.getInstance().dispatchUserEvent(presentation, ce);
                }
                else
                {
                    //Closing the PUMenus
                    closePUMenus(true);
                    closePUTimer();
                }
            }
        }
    }

    /**
     * Prepares a new feature-time timer. entryFeatureTime becomes the saved register value when
     * nothing has been tracked yet, or else the last tracked time. With currentFeatureTime 0 and a
     * register value of 90000 it is 90000; with currentFeatureTime 45000 it is 45000.
     * currentFeatureTime is then set to zero.
     */
    private void initFeatureTime_Timer()
    {
        if (featureTimeTimer != null)
        {
            featureTimeTimer.stop();
            featureTimeTimer = null;
        }
        if (currentFeatureTime == 0)
        {
            entryFeatureTime = RegisterAccess2.getLong518();
        }
        else
        {
            entryFeatureTime = currentFeatureTime;
        }

        currentFeatureTime = 0;
        // Created with a 1000 ms period and a count of -1, unlike the one-shot timers, which are
        // created with a count of 1.
        featureTimeTimer = new SlowTimerTask("featureTimeTimer", 1000L, -1, false);
    }

    private void startFeatureTimeTimer()
    {
        if (featureTimeTimer != null)
        {
            // currentFeatureTime starts at the media time when scheduling begins.
            currentFeatureTime = playbackController.getMediaTime();
            featureTimeTimer.schedule(presentation);
        }
    }

    public void closeFeatureTimeTimer()
    {
        if (featureTimeTimer != null)
        {
            featureTimeTimer.stop();
            featureTimeTimer = null;
        }
    }

    // Called once every 1 seconds by timer set in startFeatureTimeTimer
    public void featureTimeTimer_onTimerTick(Object source, Object data)
    {
        // Each tick may save a new feature time to the register. Any exception, such as a failing
        // media time read, is ignored until the next tick.
        try
        {
            long time = playbackController.getMediaTime();

            // Ticks outside MAIN_FEATURE read the time but save nothing.
            if(!PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE"))
                return;
            
            // Only save a time that differs from the entry time and from the time read when the feature started
            if (time > 0 && entryFeatureTime != time && time != prefetchTime) 
            {
                // With entryFeatureTime and prefetchTime both 5000, a reading of 5000 is skipped
                // and 6000 is saved; readings of 0 or less are never saved.
                currentFeatureTime = time;
                RegisterAccess2.setLong518(currentFeatureTime);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Entry point for key presses on the playback menu. Base handling runs first, then the UHD
     * query keys, the debug-build keys 3 to 8, and the arrow keys during a forced trailer.
     */
    public void playbackMenu_onKeyPressed(Object source, Object data)
    {
        onKeyPressed(source, data);

        if (ProjectConfig.IS_UHD)
        {
            // With ENABLE_QUERY on UHD, the blue key queries the HDR registers and the red key
            // toggles the HDR conversion flag.
            int keyCode = ((KeyEvent) data).getKeyCode();
            if (ProjectConfig.ENABLE_QUERY)
            {
                if (keyCode == KeyCodes.BLUE_KEY)
                {
                    HdrCapabilities.getInstance().queryRegisters();
                }
            }

            if (ProjectConfig.ENABLE_QUERY)
            {
                if (keyCode == KeyCodes.RED_KEY)
                {
                    ProjectConfig.IS_HDR_CONVERSION_MODE = !ProjectConfig.IS_HDR_CONVERSION_MODE;
                }
            }
        }

        // Keys 3 to 8 below act only in debug builds.
        boolean enabled = AppConfig.DEBUG_BUILD;

        // Key 3 logs the current playlist, the subtitle stream with its display flag, and the
        // audio stream.
        if (enabled && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_3)
        {
            boolean subtitlesOn = PlayerRegisters.getInstance().isSubtitleDisplayed();
            MediaStream currentSubsStream = getCurrentSubsStream();
            MediaStream currentAudioStream = getCurrentAudioStream();
            String currentPL = getCurrentPLName();

            if (currentPL != null)
            {
                Logger.logLevel("Playlist: " + currentPL, AppConfig.minLogLevel + 1);
            }
            if (currentSubsStream != null)
            {
                Logger.logLevel("Subs: " + currentSubsStream.name + " , ID: " + currentSubsStream.number + " , Lang: " + currentSubsStream.language, AppConfig.minLogLevel + 1);
                Logger.logLevel("Subs Flag: " + subtitlesOn, AppConfig.minLogLevel + 1);
            }
            if (currentAudioStream != null)
            {
                Logger.logLevel("Audio: " + currentAudioStream.name + " , ID: " + currentAudioStream.number + " , Lang: " + currentAudioStream.language, AppConfig.minLogLevel + 1);
            }
        }
        else if (enabled && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_4)
        {
            PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.BDLIVE_MESSAGES_MENU), null, null, false);
            // Key 4 shows the next debug code in the BDLIVE messages menu and wraps from the last
            // index to 0, so with eight codes the index runs 0 to 7 and then back to 0.
            int errorCode = errorCodesArray[bdliveMsgIndex];
            Attribute param = new Attribute(0, null, MenuUtility.joinInts(errorCode, 1));
            PresentationManager.getInstance().showPresentation(MenuNames.BDLIVE_MESSAGES_MENU, param);

            if (bdliveMsgIndex == errorCodesArray.length - 1)
            {
                bdliveMsgIndex = 0;
            }
            else
            {
                bdliveMsgIndex++;
            }
        }
        else if (enabled && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_5)
        {
            // Key 5 does the same for the generic tm menu, using its own index.
            PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.GENERIC_BDLIVE_TM_MENU), null, null, false);
            int errorCode = errorCodesArray[mmpMsgIndex];
            Attribute param = new Attribute(0, null, MenuUtility.joinInts(errorCode, 0));
            PresentationManager.getInstance().showPresentation(MenuNames.GENERIC_BDLIVE_TM_MENU, param);

            if (mmpMsgIndex == errorCodesArray.length - 1)
            {
                mmpMsgIndex = 0;
            }
            else
            {
                mmpMsgIndex++;
            }
        }
        else if (enabled && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_6)
        {
            // Key 6 toggles the stream menu: it closes the menu when it is current, and otherwise
            // shows it with code -10.
            Presentation menuPres = PresentationManager.getInstance().getCurrent();
            Presentation streamPres = PresentationManager.getInstance().getPresentation(MenuNames.GENERIC_BDLIVE_STREAM_MENU);
            if (menuPres == streamPres)
            {
                PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.GENERIC_BDLIVE_STREAM_MENU), null, null, false);
            }
            else
            {
                Attribute param = new Attribute(0, null, MenuUtility.joinInts(-10, 0));
                PresentationManager.getInstance().showPresentation(MenuNames.GENERIC_BDLIVE_STREAM_MENU, param);
            }
        }

        if (enabled && ProjectConfig.CAN_PLAY_3D)
        {
            // Keys 7 and 8 step the 3D sequence index up or down by one; failures are ignored.
            if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_7)
            {
                try
                {
                    int defaultId = DefaultPlatform.getInstance().getDefaultIndex();
                    Logger.logLevel("Current Sequence ID " + defaultId, AppConfig.minLogLevel + 1);
                    Logger.logLevel("Setting Sequence ID to " + (defaultId + 1), AppConfig.minLogLevel + 1);

                    DefaultPlatform.getInstance().isAvailable(defaultId + 1);
                }
                catch (Throwable e)
                {
                }
            }
        }

        if (enabled && ProjectConfig.CAN_PLAY_3D)
        {
            if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_8)
            {
                try
                {
                    int defaultId = DefaultPlatform.getInstance().getDefaultIndex();
                    Logger.logLevel("Current Sequence ID " + defaultId, AppConfig.minLogLevel + 1);
                    Logger.logLevel("Setting Sequence ID to " + (defaultId - 1), AppConfig.minLogLevel + 1);

                    DefaultPlatform.getInstance().isAvailable(defaultId - 1);
                }
                catch (Throwable e)
                {
                }
            }
        }

        PlaybackState2 curr = PlaybackStateMachine.getInstance().getCurrentState();

        // During a forced trailer, arrow keys run the pop-up toggle while
        // isInMainOrCommentaryState() is false, which is the case where handlePopUpPressed opens
        // menus.
        if (("FORCED_TRAILER").equals(curr.getStateName()))
        {
            int keyCode = ((KeyEvent) data).getKeyCode();
            if (!MenuUtility.isInMainOrCommentaryState()
                    && (keyCode == KeyEvent.VK_LEFT
                    || keyCode == KeyEvent.VK_RIGHT
                    || keyCode == KeyEvent.VK_UP
                    || keyCode == KeyEvent.VK_DOWN))
            {
                playbackMenu_onPopUpPressed(source, data);
            }
        }
        else if (ProjectConfig.IS_UHD)
        {
            if (MenuUtility.isInMenuState())
            {
                int keyCode = ((KeyEvent) data).getKeyCode();
                if (!MenuUtility.isInMainOrCommentaryState())
                {
                    String stateName = curr.getStateName();

                    if (!"MAIN_FEATURE".equals(stateName)
                            && !"INTRO_MAIN_FEATURE".equals(stateName)
                            && !"VAM".equals(stateName)
                            && !"SUBS_LANG_BASED_WARNINGS".equals(stateName)
                            && !"VAM_PLAY_ALL".equals(stateName)
                            && !"MENU_TRAILER".equals(stateName))
                    {
                        if ("FORCED_TRAILER".equals(stateName))
                        {
                            if (keyCode == KeyEvent.VK_UP
                                    || keyCode == KeyEvent.VK_DOWN
                                    || keyCode == KeyEvent.VK_LEFT
                                    || keyCode == KeyEvent.VK_RIGHT)
                            {
                                playbackMenu_onPopUpPressed(source, data);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Finds the primary audio stream whose number equals PSR one, in the first play item and first
     * angle of the current playlist on disc 0. Returns null when no playlist or stream matches, or
     * on any exception.
     */
    public AudioStream getCurrentAudioStream()
    {
        try
        {
            int audioStreamNumber = PlayerRegisters.getInstance().getPsrOne();
            int currentPL = MoviePlayer.getInstance().getPlaylist();
            PlayList[] playList = DiscData.objFromBin.Disc[0].PlayList;

            for (int i = 0; i<playList.length; i++)
            {
                if (playList[i].id == currentPL)
                {
                    AudioStream[] audioStreams = playList[i].PlayItem[0].Angle[0].PrimaryAudioStream;

                    for (int j = 0; j<audioStreams.length; j++)
                    {
                        if (audioStreams[j].number == audioStreamNumber)
                        {
                            return audioStreams[j];
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Same lookup as getCurrentAudioStream, using the subtitle stream register and the PG text
     * streams.
     */
    public SubtitleStream getCurrentSubsStream()
    {
        try
        {
            int subsStreamNumber = PlayerRegisters.getInstance().getSubtitleStream();
            int currentPL = MoviePlayer.getInstance().getPlaylist();
            PlayList[] playList = DiscData.objFromBin.Disc[0].PlayList;

            for (int i = 0; i<playList.length; i++)
            {
                if (playList[i].id == currentPL)
                {
                    SubtitleStream[] subStreams = playList[i].PlayItem[0].Angle[0].PGtextSTStream;

                    for (int j = 0; j<subStreams.length; j++)
                    {
                        if (subStreams[j].number == subsStreamNumber)
                        {
                            return subStreams[j];
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns the name of the current playlist on the disc for AppConfig.DISC_ID when there are
     * several discs, or on disc 0 otherwise. Returns null when no id matches or on an exception.
     */
    public String getCurrentPLName()
    {
        int discIndex = 0;

        if (ProjectConfig.HAS_MULTIPLE_DISCS)
        {
            discIndex = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
        }

        try
        {
            int currentPL = MoviePlayer.getInstance().getPlaylist();
            PlayList[] playList = DiscData.objFromBin.Disc[discIndex].PlayList;

            for (int i = 0; i<playList.length; i++)
            {
                if (playList[i].id == currentPL)
                {
                    return playList[i].name;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Ultra play timeout, under this object's lock. With resources loaded, a PauseEvent goes to
     * this presentation. Otherwise featureIndex is set to 0 and a fresh black overlay is drawn, so
     * the load completion starts the main feature.
     */
    public void ultraPlayTimer_onTimerTick(Object source, Object data)
    {
        synchronized(this)
        {
            if (resourceLoaded == true)
            {

                PauseEvent pauseEvent = new PauseEvent();
                PresentationManager.getInstance().dispatchUserEvent(presentation, pauseEvent);
            }
            else
            {
                MenuUtility.featureIndex = 0;

                blackScreenControl = null; // drop the previous object

                createBlackScreenControl(presentation);

                SpriteRenderer.getInstance().redraw();
            }
        }
    }

    /**
     * Shared key handling, skipped entirely for template type 7. It restarts the pop-up timer on
     * navigation keys and handles Enter and Down jumps between VAM pieces, Enter during non-UHD
     * forced trailers, and arrow keys during ultra play.
     */
    protected void onKeyPressed(Object source, Object data)
    {
        if (ProjectConfig.TEMPLATE_TYPE == 7)
        {
            return;
        }

        String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        if (ProjectConfig.isPopupMode
                && (MenuUtility.isMenuNavKey(presentation, data)))
        {
            resetPUTimer();
        }

        if ((stateName.equals("VAM") || stateName.equals("GALLERY"))
                && !MenuUtility.isInMainOrCommentaryState())
        {
            // Jumps work only in the VAM or GALLERY states while isInMainOrCommentaryState() is
            // false.
            if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_ENTER)
            {
                String pieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
                String name = pieceName;

                // For a play-all piece, jump entries are looked up under the gallery state's
                // playlist name, but the pushed return entry keeps the play-all piece name.
                if (pieceName.endsWith("_PlayAll"))
                {
                    GalleryState config = (GalleryState) PlaybackStateMachine.getInstance().getState("GALLERY");
                    name = config.getPlaylist().getName();
                }

                if (VAMJumpList.containsKey(name))
                {
                    ArrayList list = (ArrayList) VAMJumpList.get(name);
                    String targetLabel;
                    // Every matching entry acts, not only the first. For piece A at mark 2 with
                    // the entry (B, 3), the pairs (A, 2) and then (B, 0) are pushed, and
                    // JumpToVAMType reads B from the top, which gives VAM.
                    for (int i = 0; i < list.size(); i++)
                    {
                        LabeledCount pair = (LabeledCount) list.get(i);

                        if (pair.count < 0 || (pair.count - 1) == currentChapterMark)
                        {
                            VAMSpecialRuleEnabled = false; // RESET THE FLAG
                            skipExtraMarkEnabled = false;

                            VAMStack.add(new LabeledCount(pieceName, currentChapterMark)); // Putback ME 

                            targetLabel = pair.label;
                            VAMStack.add(new LabeledCount(targetLabel, 0));

                            // The special-rule and skip-extra-mark flags are set from the piece
                            // being left, after being cleared above.
                            for (int j = 0; j < VAMSpecialRuleList.size(); j++)
                            {
                                if (name.equals(VAMSpecialRuleList.get(j)))
                                {
                                    VAMSpecialRuleEnabled = true;
                                }
                            }

                            for (int j = 0; j < skipExtraMarkList.size(); j++)
                            {
                                if (name.equals(skipExtraMarkList.get(j)))
                                {
                                    skipExtraMarkEnabled = true;
                                }
                            }

                            String targetState = JumpToVAMType();
                            PlaybackStateMachine.getInstance().switchToState(targetState);
                        }
                    }
                }
            }
            else if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_DOWN)
            {
                // Down uses the entries stored under the piece name plus _Down and matches marks
                // the same way Enter does, but it clears only VAMSpecialRuleEnabled.
                String pieceName = (String) PlaybackStateMachine.getInstance().getSetting("vamPieceName");
                String name = pieceName;
                if (pieceName.endsWith("_PlayAll"))
                {
                    GalleryState config = (GalleryState) PlaybackStateMachine.getInstance().getState("GALLERY");
                    name = config.getPlaylist().getName();
                }

                String name_Down = name + "_Down";
                if (VAMJumpList.containsKey(name_Down))
                {
                    VAMSpecialRuleEnabled = false; // RESET THE FLAG

                    ArrayList list = (ArrayList) VAMJumpList.get(name_Down);
                    String targetLabel;
                    for (int i = 0; i < list.size(); i++)
                    {
                        LabeledCount pair = (LabeledCount) list.get(i);

                        if (pair.count < 0 || (pair.count - 1) == currentChapterMark)
                        {
                            VAMStack.add(new LabeledCount(pieceName, currentChapterMark));

                            targetLabel = pair.label;

                            VAMStack.add(new LabeledCount(targetLabel, 0));

                            String targetState = JumpToVAMType();
                            PlaybackStateMachine.getInstance().switchToState(targetState);
                        }
                    }
                }
            }
        }

        if (!ProjectConfig.IS_UHD
                && !MenuUtility.isInMainOrCommentaryState()
                && stateName.equals("FORCED_TRAILER"))
        {
            // Enter during a non-UHD forced trailer toggles the pop-up. When the forced-trailers
            // menu is moving to the next trailer, it only clears that flag instead.
            if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_ENTER)
            {
                ForcedTrailersMenu forcedTrailerMenu = (ForcedTrailersMenu) PresentationManager.getInstance().getPresentation(MenuNames.FORCED_TRAILERS_MENU).getController();

                if (forcedTrailerMenu != null
                        && forcedTrailerMenu.isTransitioningNextTrailer)
                {
                    forcedTrailerMenu.isTransitioningNextTrailer = false;
                }
                else
                {
                    playbackMenu_onPopUpPressed(source, data);

                }
            }
        }

        // On UHD, arrow keys in ultra play restart its timer with 10 seconds.
        if (ProjectConfig.IS_UHD && isUltraPlayState(stateName))
        {
            if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_LEFT
                    || ((KeyEvent) data).getKeyCode() == KeyEvent.VK_RIGHT
                    || ((KeyEvent) data).getKeyCode() == KeyEvent.VK_UP
                    || ((KeyEvent) data).getKeyCode() == KeyEvent.VK_DOWN)
            {
                closeUltraPlayTimer();
                initUltraPlayTimer_Timer(10000L);
                startUltraPlayTimer();
            }
        }
    }

    /**
     * At media start, the video scaler's pending reset is applied and the scaler is disabled, and
     * the main-menu presented guard is re-armed.
     */
    public void playbackListener_onMediaStart(Object source, Object data)
    {
        VideoPlaneScaler scaler = VideoPlaneScaler.getInstance();

        boolean enabled = scaler.isEnabled();

        if (enabled)
        {
            scaler.applyPendingReset();
            scaler.setEnabled(false);
        }

        synchronized(this)
        {
            listenToPresentedEvent = true;
        }
    }

    // To close the BK Screen

    public void bkMsgTimer_onTimerTick(Object source, Object data)
    {
        // The 3D platform is reset, ignoring failures, before the bookmark messages menu closes
        // and lastBKMsg returns to -1.
        if (ProjectConfig.CAN_PLAY_3D)
        {
            try
            {
                DefaultPlatform.getInstance().reset();
            }
            catch (Throwable e)
            {
            }
        }

        Presentation bkDispatcher = PresentationManager.getInstance().getPresentation(MenuNames.BOOKMARKS_MESSAGES_MENU);

        PresentationManager.getInstance().closePresentation(bkDispatcher, null, data, false);

        lastBKMsg = -1;
    }

    /**
     * Closing the pop-up stops and drops its timer.
     */
    public void playbackMenu_onPopUpClosed(Object source, Object data)
    {
        closePUTimer();
    }

    /**
     * Toggles the pop-up menus. VAM discs toggle only in pop-up mode and skip the rest, and
     * episode states ignore the press. Otherwise, under the timeline controller's lock, a visible
     * timeline is hidden first. Resume mode, INTRO_MAIN_FEATURE, or a VAM with a menu column above
     * 0 then stops the handling before the pop-up mode toggle.
     */
    public void playbackMenu_onPopUpPressed(Object source, Object data)
    {
        String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        if (ProjectConfig.IS_VAM_DISC)
        {
            if (ProjectConfig.isPopupMode)
            {
                handlePopUpPressed(stateName);
            }

            return;
        }

        if (stateName.equals(UiStateNames.EPISODE_PLAY_ALL)
                || stateName.equals(UiStateNames.EPISODE))
        {
            return;
        }

        Presentation tlDispatcher = PresentationManager.getInstance().getPresentation(MenuNames.TIMELINE_MENU);

        synchronized (tlDispatcher.getController())
        {
            if (PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.TIMELINE_MENU) && tlDispatcher.isVisible())
            {
                tlDispatcher.setVisible(false);
                SpriteRenderer.getInstance().redraw();

                ((TimelineController) tlDispatcher.getController()).stopTimers();
            }

            if (isResumeMode) // close or open what ever needed(handle above),then return in resume mode.
            {
                return;
            }

            // In a VAM with a menu column above 0, the pop-up key returns to the gallery instead.
            if ("VAM".equals(stateName) && MenuUtility.getMenuColumn() > 0)
            {
                PlaybackStateMachine.getInstance().switchToLinkedState("GALLERY");
                return;
            }
            
            if("INTRO_MAIN_FEATURE".equals(stateName))
                return;

            if (ProjectConfig.isPopupMode)
            {
                // A bookmark message with lastBKMsg 2 is closed before the pop-up toggles.
                if (bkMsgTimer != null && bkMsgTimer.isScheduled())
                {
                    if (lastBKMsg == 2)
                    {
                        bkMsgTimer.stop();

                        Presentation bkDispatcher = PresentationManager.getInstance().getPresentation(MenuNames.BOOKMARKS_MESSAGES_MENU);

                        PresentationManager.getInstance().closePresentation(bkDispatcher, null, data, false);
                    }
                }
                handlePopUpPressed(stateName);
            }
        }
    }

    /**
     * Opens the pop-up menus while isInMainOrCommentaryState() is false and closes them otherwise.
     * Trivia is disabled on opening, and re-enabled or reopened on closing. Opening starts the
     * pop-up timer, with 5000 ms for forced trailers and DEFAULT_TIMEOUT otherwise.
     */
    protected void handlePopUpPressed(String stateName)
    {
        Presentation dispatcher = PresentationManager.getInstance().getPresentation("gipMenu");

        if (!MenuUtility.isInMainOrCommentaryState())
        {
            if (dispatcher != null && ProjectConfig.HAS_TRIVIA_TRACK && RegisterAccess2.getReg814() > 0)
            {
                ((TriviaMenu) dispatcher.getController()).disableTrivia();
            }

            // Ignore popmenu in certain states
            if ("VAM".equals(stateName)
                    || "MENU_TRAILER".equals(stateName)
                    || "VAM_PLAY_ALL".equals(stateName)
                    || "VAM_W_MENU_SUBPLAY".equals(stateName)
                    || "INTRO_MAIN_FEATURE".equals(stateName)
                    || "SUBS_LANG_BASED_WARNINGS".equals(stateName))
            {
                // VAM-type states open no pop-up unless VAM_POP_MENU_EXISTS is set.
                if (!ProjectConfig.VAM_POP_MENU_EXISTS)
                {
                    return;
                }
            }

            warningPopupMessageEnabled = false; // Revert to original settings/behavior

            Attribute param;
            long longPUTimeOut = DEFAULT_TIMEOUT;

            if (ProjectConfig.CAN_PLAY_3D)
            {
                try
                {
                    DefaultPlatform.getInstance().setVisible(false);
                }
                catch (Throwable e)
                {
                }
            }

            param = new Attribute(1);
            if ("FORCED_TRAILER".equals(stateName))
            {
                longPUTimeOut = forcedTrailerPUTimeOut;
                PresentationManager.getInstance().openPresentation(MenuNames.FORCED_TRAILERS_MENU, null, param);
            }
            else
            {
                showPopupFrame();
                stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
                
                // Feature commentary opens the commentary path in extras, except for template type
                // 3 with isReg513() true, which opens the first tier menu.
                if("MAIN_FEATURE".equals(stateName) && MenuUtility.isCommentaryOn())
                {
                    if (ProjectConfig.TEMPLATE_TYPE == 3)
                    {
                        if(RegisterAccess2.isReg513())
                        {
                            PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, param);
                        }
                        else
                        {
                            openCommentaryMenu();
                            showMenus();
                        }
                    }
                    else
                    {
                        openCommentaryMenu();
                        showMenus();
                    }
                }
                else if("MAIN_FEATURE".equals(stateName) && ProjectConfig.isBingeTemplate && !ProjectConfig.IS_UHD)
                {
                    // Binge feature playback opens the first tier menu on its extras button when
                    // that menu has a feature bonus container, and opens it plainly otherwise.
                    EventDispatcher pres = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
                    Container2 featureBonusContainer = null;

                    if (pres.getController() instanceof FeatureBonusMenu)
                    {
                        featureBonusContainer = ((FeatureBonusMenu) pres.getController()).getFeatureBonusContainer();
                    }
                    if (featureBonusContainer != null)
                    {
                        openPUMenuAndExtras();
                        showMenus();
                    }
                    else
                    {
                        PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, param);
                    }
                }
                else
                {
                    PresentationManager.getInstance().openPresentation(MenuNames.FIRST_TIER_MENU, null, param);
                }
            }

            initpop_Timer_Timer(longPUTimeOut); // in millisec
            startPUTimer();
        }
        else
        {
            // Closing removes the menus and the timer, then brings trivia back.
            closePUMenus(true);
            closePUTimer();

            if (dispatcher != null && ProjectConfig.HAS_TRIVIA_TRACK && RegisterAccess2.getReg814() > 0)
            {
                if (((TriviaMenu) dispatcher.getController()).getTriviaInitalized())
                {
                    ((TriviaMenu) dispatcher.getController()).enableTrivia();
                }
                else
                {
                    if (!MenuUtility.isTriviaLanguage())
                    {
                        PresentationManager.getInstance().openPresentation(MenuNames.GIP_MENU, dispatcher, null);
                    }
                }
            }
        }
    }

    /**
     * Shows the PiP frame and restores the scaler layout before enabling it; nothing happens while
     * videoFrame is null.
     */
    protected void showPopupFrame()
    {
        if (videoFrame == null)
        {
            return;
        }
        DefaultPlatform.getInstance().configureBackGround();
        videoFrame.setVisible(true);

        VideoPlaneScaler scaler = VideoPlaneScaler.getInstance();

        scaler.restoreLayout();
        scaler.setEnabled(true);

        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Resets the history to the first tier menu, selecting the pop-up extras button for non-UHD
     * binge templates.
     */
    protected void openPUMenuAndExtras()
    {
        MenuUtility.resetMenuHistoryFlag();

        MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);

        if (ProjectConfig.isBingeTemplate && !ProjectConfig.IS_UHD)
        {
            MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.fpu_ExtrasButtonID);
        }
    }

    /**
     * Shows the history stack with no black and no waiting.
     */
    protected void showMenus()
    {
        showMenus(false, false);
    }

    /**
     * Shows each menu in MenuUtility.menuHistory in order with rendering suspended, then
     * optionally draws black and waits. With more than one level, the attribute carries type 6 and
     * the level count; otherwise it carries type 3.
     */
    protected void showMenus(boolean showBlack, boolean wait)
    {
        Attribute param = new Attribute(MenuUtility.getCurrentMenuId(), 3, MenuUtility.getLastButtonId(), (Object) null);

        SpriteRenderer.getInstance().suspend();

        // Only the menu-delay tick path appends the saved queue and selections, restoring the
        // history that was reset before the timer fired.
        if (comingFromMenuDelayTimer)
        {
            for (int i = 0; i < MenuUtility.playlistQueue.size(); i++)
            { // Copy items to MenuHistory
                MenuUtility.menuHistory.add(MenuUtility.playlistQueue.get(i));
            }
            MenuUtility.menuSelectionMap.putAll(MenuUtility.unusedSelectionMap);
        }

        // Show menus according to history stack
        int len = MenuUtility.menuHistory.size();

        if (len > 1)
        {
            param = new Attribute(MenuUtility.getCurrentMenuId(), 6, MenuUtility.getLastButtonId(), Integer.valueOf(len));
        }
        for (int i = 0; i < len; i++)
        {
            String menuId = (String) MenuUtility.menuHistory.get(i);

            if (i == (MenuUtility.menuHistory.size() - 1) && lastState != null
                    && (lastState.equals("VAM") || lastState.equals("MENU_TRAILER")
                    || lastState.equals("VAM_PLAY_ALL"))
                    && (!lastState.equals("VAM") || !PlaybackStateMachine.getInstance().getState("VAM").isCompleted()))
            {
                if (lastState.equals("MENU_TRAILER"))
                {
                    TrailerState trailerState = (TrailerState) PlaybackStateMachine.getInstance().getState("MENU_TRAILER");
                    if (!trailerState.isValid())
                    {
                        trailerState.isCompleted();
                    }
                }
                else if (lastState.equals("VAM_PLAY_ALL"))
                {
                    VamPlayAllState trailerState = (VamPlayAllState) PlaybackStateMachine.getInstance().getState("VAM_PLAY_ALL");
                    if (!trailerState.isValid())
                    {
                        trailerState.isCompleted();
                    }
                }
            }

            PresentationManager.getInstance().showPresentation(menuId, param);

            // In the binge design, a single-level history hides tm_ExtrasButton on the first tier
            // menu after each show.
            if (ProjectConfig.isBingeDesign && len == 1)
            {
                Presentation pres = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
                Widget tmExtrasBtn = pres.getControl("tm_ExtrasButton");
                MenuUtility.hideButton(tmExtrasBtn);
            }
            MenuUtility.restoreAudio = false;
        }

        // Black is drawn for a multi-level history. For one level, it is drawn when the first tier
        // selection is beyond index 2 of the feature bonus container (index 3 qualifies, index 2
        // does not), or when there is no selection and a game exit request skips the menu resume
        // logic.
        boolean bkSDrawn = false;
        if (showBlack)
        {
            if (MenuUtility.menuHistory.size() > 1)
            {
                // Draw black on screen
                MenuUtility.showBlackBackgroundNow();
                bkSDrawn = true;
            }
            else
            {
                String id = (String) MenuUtility.menuSelectionMap.get(MenuNames.FIRST_TIER_MENU);

                if (id != null)
                {
                    Presentation presentation = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
                    FeatureBonusMenu controller = (FeatureBonusMenu) presentation.getController();
                    Widget control = presentation.getControl(id);
                    Container2 featureBonusContainer = controller.getFeatureBonusContainer();
                    if (featureBonusContainer != null && control != null && MenuUtility.indexOfButton(featureBonusContainer, control) > 2)
                    {
                        // Draw black on screen
                        MenuUtility.showBlackBackgroundNow();
                        bkSDrawn = true;
                    }
                }
                else if (ResumeController.getInstance().isGameExitRequested()
                        && ProjectConfig.SkipMenuResumeLogicOnJumpApp)
                {
                    // Draw black on screen
                    MenuUtility.showBlackBackgroundNow();
                    bkSDrawn = true;
                }
            }
        }

        // When wait is set, the code sleeps 1250 ms only if no black was drawn.
        if (bkSDrawn == false && wait)
        {
            Utils.sleep(1250L);
        }

        SpriteRenderer.getInstance().resumeAndRedraw();

        // After black, playback skips to the top menu loop mark while isReg805() is false, and
        // without menu delay the black is held for 1250 ms.
        if (bkSDrawn)
        {
            if (!RegisterAccess2.isReg805())
            {
                MoviePlayer.getInstance().skipToMark(MainMenuState.TopMenu_LoopMark);
            }

            if (ProjectConfig.USE_MENU_DELAY == false)
            {
                Utils.sleep(1250L);
            }
        }
    }

    /**
     * Playback has arrived in the new state: pop-up mode is on for the video states listed here
     * and off for all others.
     */
    public void playbackMenu_onStatePresented(Object source, Object data)
    {
        ProjectConfig.PLAYBACK_IN_TRANSITION = false;

        if ("MAIN_FEATURE".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("VAM".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("MENU_TRAILER".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("VAM_PLAY_ALL".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("VAM_W_MENU_SUBPLAY".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("PIP".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("FORCED_TRAILER".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("INTRO_MAIN_FEATURE".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else if ("SUBS_LANG_BASED_WARNINGS".equals(data))
        {
            ProjectConfig.isPopupMode = true;
        }
        else
        {
            ProjectConfig.isPopupMode = false;
        }
    }

    /**
     * On UHD, a rate change reopens the timeline during the feature when the playback menu is
     * current, then forwards the new rate as a FloatValueEvent.
     */
    public void playbackListener_onRateChangeEvent(Object source, Object data)
    {
        if (ProjectConfig.IS_UHD)
        {
            PlaybackState2 curr = PlaybackStateMachine.getInstance().getCurrentState();

            if (curr != null
                    && ProjectConfig.BLU_METER_EXIST
                    && curr.getStateName().equals("MAIN_FEATURE")
                    && !PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.TIMELINE_MENU)
                    && PresentationManager.getInstance().getCurrent().getId().equals(MenuNames.PLAYBACK_MENU))
            {
                PresentationManager.getInstance().openPresentation(MenuNames.TIMELINE_MENU, null, null);
            }

            Float fValue = (Float) data;
            float f = fValue.floatValue();
            FloatValueEvent rateEvent = new FloatValueEvent(f);
            PresentationManager.getInstance().dispatchUserEvent(null, rateEvent);

        }
    }

    public int getCurrentChapterMark()
    {
        return currentChapterMark;
    }

    /**
     * Binge top menus waiting for a mark stop waiting at the exit mark. In GALLERY, the mark is
     * passed to a zoom gallery controller and becomes currentChapterMark for VAM jumps.
     */
    public void playbackListener_onMarkReached(Object source, Object data)
    {
        PlaybackState2 curr = PlaybackStateMachine.getInstance().getCurrentState();

        if (curr != null)
        {
            int chapters = ((PlaybackMarkEvent) data).getMark();

            if (ProjectConfig.isBingeTemplate
                    && !ProjectConfig.IS_UHD
                    && curr.getStateName().equals("MAIN_MENU")
                    && ProjectConfig.WAIT_FOR_MARK)
            {

                if (chapters == MainMenuState.TopMenu_ExitMark)
                {
                    Logger.logLevel("####### MARK REACHED", 99);
                    ProjectConfig.WAIT_FOR_MARK = false;

                    return;
                }
            }
            else if (curr.getStateName().equals("GALLERY"))
            {
                EventDispatcher current = PresentationManager.getInstance().getCurrent();
                if (current != null)
                {
                    if (current.getController() instanceof ZoomGalleryMenu)
                    {
                        ZoomGalleryMenu zoomController = (ZoomGalleryMenu) current.getController();
                        zoomController.setCurrentMark(chapters);
                    }
                }
            }

            if (curr.getStateName().equals("GALLERY"))
            {
                currentChapterMark = chapters;
            }
        }
    }

    /**
     * Outside resume mode, a primary audio change in pop-up mode updates the stream state and
     * restarts the pop-up timeout.
     */
    public void playbackMenu_onPrimaryAudioChange(Object source, Object data)
    {
        if (isResumeMode)
        {
            return;
        }

        if (ProjectConfig.isPopupMode)
        {
            MenuUtility.handleStateEvent(false, null);
            resetPUTimer();
        }
    }

    /**
     * Outside resume mode, a subtitle stream change in pop-up mode restarts the pop-up timeout.
     */
    public void playbackMenu_onSubtitleChange(Object source, Object data)
    {
        if (isResumeMode)
        {
            return;
        }

        if (ProjectConfig.isPopupMode)
        {
            resetPUTimer();
        }
    }

    /**
     * A subtitle flag change follows the same rule as a subtitle stream change.
     */
    public void playbackMenu_onSubtitleFlagChange(Object source, Object data)
    {
        if (isResumeMode)
        {
            return;
        }

        if (ProjectConfig.isPopupMode)
        {
            resetPUTimer();
        }
    }

    protected Container2 getMainContainer()
    {
        return null;
    }

    /**
     * Handles user events sent to the playback menu, choosing the action by event type.
     */
    public void playbackMenu_onUserEvent(final Object source, final Object data)
    {
        String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        // A focus event ends resume mode.
        if (data instanceof FocusEvent)
        {
            isResumeMode = false;
        }
        else if (data instanceof FlagEvent)
        {
            // A primary flag ends resume mode and, outside MAIN_MENU, reruns the media-presented
            // handling. In the feature, without template type 7, a dub track or the secondary
            // flag, the timeline also opens. Without the primary flag, both pop-up mode and resume
            // mode end.
            if (((FlagEvent) data).primaryFlag)
            {
                isResumeMode = false;

                if (!"MAIN_MENU".equals(stateName))
                {
                    playbackListener_onMediaPresented(null, data);

                    if ("MAIN_FEATURE".equals(stateName)
                            && ProjectConfig.TEMPLATE_TYPE != 7
                            && MenuUtility.hasDubTrackFlag() == false
                            && ((FlagEvent) data).secondaryFlag == false)
                    {
                        if (ProjectConfig.BLU_METER_EXIST)
                        {
                            PresentationManager.getInstance().openPresentation(MenuNames.TIMELINE_MENU, null, data);
                        }
                    }
                }
            }
            else
            {
                ProjectConfig.isPopupMode = false;
                isResumeMode = false;
            }
        }

        else if (data instanceof IntValueEvent)
        {
            // The event value becomes a new pop-up timeout in milliseconds.
            long timeout = (long) ((IntValueEvent) data).getValue();

            initpop_Timer_Timer(timeout); // in millisec
            startPUTimer();
        }
        else if (data instanceof SlotPriority)
        {
            //Closing the PUMenus
            if (ProjectConfig.isPopupMode)
            {
                // In pop-up mode and in the main or commentary state, the pop-up menus and their
                // timer close.
                if (MenuUtility.isInMainOrCommentaryState())
                {
                    closePUMenus(true);
                    closePUTimer();
                }
            }
        }
        else if (data instanceof HoverEvent)
        {
            // A hover event closes the footage marker menu.
            Presentation pd = PresentationManager.getInstance().getPresentation(MenuNames.FOOTAGE_MARKER_MENU);

            PresentationManager.getInstance().closePresentation(pd, pd, null, false);
        }
        else if (data instanceof StreamTypeEvent)
        {
            // A stream selection updates the stream state and, unless wasPlaying is set, gives the
            // pop-up the full 5000 ms stream-selection timeout.
            MenuUtility.handleStateEvent(true, ((StreamTypeEvent) data));

            if (!MenuUtility.wasPlaying)
            {
                setPopupTimerToStreamSelectionTimer(0L);
            }
        }
        else if (ProjectConfig.IS_UHD && data instanceof StopEvent2)
        {
            // UHD stop. With rendering suspended, the feature's timer and timeline close and any
            // menu over this presentation closes. startWhenLoad and the ultra play timer are then
            // cleared before the switch to the language change state.
            SpriteRenderer.getInstance().suspend();

            if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName()))
            {
                closePUTimer();
                PresentationManager.getInstance().closePresentation(PresentationManager.getInstance().getPresentation(MenuNames.TIMELINE_MENU), null, null, false);
            }

            Presentation current = PresentationManager.getInstance().getCurrent();
            if (!current.getId().equals(presentation.getId()))
            {
                PresentationManager.getInstance().closeCurrent(presentation, "no", true);
            }

            SpriteRenderer.getInstance().resumeAndRedraw();

            startWhenLoad = false;

            closeUltraPlayTimer();

            PlaybackStateMachine.getInstance().switchToLinkedState(UiStateNames.LANGUAGE_CHANGE_STATE);
        }
        else if (ProjectConfig.IS_UHD && data instanceof ZoomEvent)
        {
            // UHD zoom outside narration closes the current menu, reloads the bonus resources, and
            // then either starts the ultra play segment at mark 2 or moves on. The segment is used
            // when isNotFourKCard() is true and the shared LU card state is not valid.
            if (!ProjectConfig.NarrationMode)
            {
                PresentationManager.getInstance().closeCurrent(presentation, data, false);

                updateProjectLoadedMenus();

                MenuUtility.releaseBonusResource(MenuUtility.sharedResources);

                MenuUtility.loadLuOnlyResources();
                MenuUtility.sharedResources = MenuUtility.loadBonusResources(true);

                JapaneseStudioState hsState = (JapaneseStudioState) PlaybackStateMachine.getInstance().getState(UiStateNames.JPN_SHARED_LU_CARDS);
                if (MenuUtility.isNotFourKCard() && !hsState.isValid())
                {
                    MoviePlayer.getInstance().skipToMark(2);
                    inUltraPlaySegment = true;

                    Utils.sleep(1000L);

                    PresentationManager.getInstance().openPresentation(MenuNames.ULTRA_PLAY_MENU, null, null);
                    initUltraPlayTimer_Timer(5000L);
                    startUltraPlayTimer();
                    MenuUtility.resetMenuHistoryFlag();

                    startWhenLoad = true;
                }
                else
                {
                    PlaybackStateMachine.getInstance().moveToNextState();
                }
            }
        }
    }

    /**
     * Shows the loader, reloads the shared resources, clears the stream choices, and switches to
     * POST_ILSMDummy with bufferingFlag set for the duration of the switch.
     */
    protected void changeLanguage()
    {
        PresentationManager.getInstance().openPresentation(MenuNames.LOADER_MENU, null, null);
        MenuUtility.releaseBonusResource(MenuUtility.sharedResources);

        MenuUtility.loadLuOnlyResources();

        MenuUtility.sharedResources = MenuUtility.loadBonusResources(false);

        MenuUtility.bufferingFlag = true;

        PlaybackStateMachine.getInstance().putSetting("subsSet", null);
        PlaybackStateMachine.getInstance().putSetting("audioSet", null);

        PlaybackStateMachine.getInstance().switchToLinkedState("POST_ILSMDummy");

        MenuUtility.bufferingFlag = false;
    }

    protected void updateProjectLoadedMenus()
    {
    }

    /**
     * Restarts the pop-up timer with StreamsSelectionPUTimeOut minus delta and sets
     * suppressNextKey, but only in the feature's main or commentary state; a delta of 1500 gives
     * 3500 ms.
     */
    private void setPopupTimerToStreamSelectionTimer(long delta)
    {
        String stateName = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
        if (MenuUtility.isInMainOrCommentaryState()
                && "MAIN_FEATURE".equals(stateName))
        {
            if (pop_Timer != null)
            {
                pop_Timer.stop();
            }
            MenuUtility.suppressNextKey = true;

            initpop_Timer_Timer(StreamsSelectionPUTimeOut - delta);
            startPUTimer();
        }
    }

    /**
     * Builds the history as the first tier menu and then extras. The binge design selects its
     * commentary button in extras; other designs add the commentary menu as a third level with no
     * selection.
     */
    protected void openCommentaryMenu()
    {
        MenuUtility.resetMenuHistoryFlag();

        MenuUtility.trailerPlayed = true;

        MenuUtility.menuHistory.add(MenuNames.FIRST_TIER_MENU);
        MenuUtility.menuSelectionMap.put(MenuNames.FIRST_TIER_MENU, ProjectConfig.fpu_ExtrasButtonID);

        MenuUtility.menuHistory.add(MenuNames.EXTRAS_MENU);

        if (ProjectConfig.isBingeDesign)
        {
            MenuUtility.menuSelectionMap.put(MenuNames.EXTRAS_MENU, ProjectConfig.BINGE_commentaryButtonID);
        }
        else
        {
            MenuUtility.menuSelectionMap.put(MenuNames.EXTRAS_MENU, ProjectConfig.commentaryButtonID);
            MenuUtility.menuHistory.add(MenuNames.COMMENTARY_MENU);
            MenuUtility.menuSelectionMap.put(MenuNames.COMMENTARY_MENU, null);
        }

    }

    /**
     * ULTRA_PLAY_STATE always counts as ultra play; MENU_SELECTOR_STATE counts only while
     * inUltraPlaySegment is set.
     */
    protected boolean isUltraPlayState(String stateName)
    {
        if (UiStateNames.ULTRA_PLAY_STATE.equals(stateName))
        {
            return true;
        }
        if (UiStateNames.MENU_SELECTOR_STATE.equals(stateName) && inUltraPlaySegment)
        {
            return true;
        }

        return false;
    }

    /**
     * Pops the top VAMStack pair and stores its label as vamPieceName without a trailing _Down, so
     * Bonus_Down is stored as Bonus. An empty stack gives null and changes nothing.
     */
    public static LabeledCount PopVAMStack()
    {
        int i;
        try
        {
            if (VAMStack.size() <= 0)
            {
                return null;
            }

            i = VAMStack.size() - 1;

            LabeledCount pair = (LabeledCount) VAMStack.get(i);
            VAMStack.remove(i);

            if (pair.label.endsWith("_Down"))
            {
                String label = pair.label.substring(0, pair.label.length() - "_Down".length());
                PlaybackStateMachine.getInstance().putSetting("vamPieceName", label);
            }
            else
            {
                PlaybackStateMachine.getInstance().putSetting("vamPieceName", pair.label);
            }

            return pair;
        }
        catch (Exception x)
        {
            return null;
        }
    }

    /**
     * Returns the top pair without removing it, or null when the stack is empty.
     */
    public static LabeledCount getJumpItemFromVAMStack()
    {
        int i;
        try
        {
            if (VAMStack.size() <= 0)
            {
                return null;
            }

            i = VAMStack.size() - 1;

            LabeledCount pair = (LabeledCount) VAMStack.get(i);
            return pair;
        }
        catch (Exception x)
        {
            return null;
        }
    }

    /**
     * Returns the top label without removing it, or null when the stack is empty.
     */
    public static String PeekVAMStack()
    {
        int i;
        try
        {
            if (VAMStack.size() <= 0)
            {
                return null;
            }

            i = VAMStack.size() - 1;

            LabeledCount pair = (LabeledCount) VAMStack.get(i);

            return pair.label;
        }
        catch (Exception x)
        {
            return null;
        }
    }

    /**
     * Maps the top label to a state by case-insensitive substring, with gallery taking precedence
     * over vampre. MyGallery_VamPre gives GALLERY, Intro_VamPre gives VAM_PREPLAY, anything else
     * gives VAM, and an empty stack gives null.
     */
    public static String JumpToVAMType()
    {
        String label = PeekVAMStack();

        if (label != null)
        {
            if (label.toLowerCase().indexOf("gallery") >= 0)
            {
                return "GALLERY";
            }

            if (label.toLowerCase().indexOf("vampre") >= 0)
            {
                return "VAM_PREPLAY";
            }

            return "VAM";
        }

        return null;
    }

    /**
     * Each call appends, so a name added twice is stored twice; a jump needs only one match to set
     * the flag.
     */
    public static void addVAMSpecialRule(String name)
    {
        VAMSpecialRuleList.add(name);
    }

    public static void addSkipExtraMarkRule(String name)
    {
        skipExtraMarkList.add(name);
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller affect later jumps.
     */
    public static ArrayList jumpVamSpecialRule()
    {
        return VAMSpecialRuleList;
    }
}
