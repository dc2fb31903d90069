/*
 * Registers one full set of menus with the PresentationManager, chosen by the current resource
 * suffix. Each register call pairs a screen object with a layout and a controller. Every language
 * set uses the same eleven controller classes with its own screens and layouts. After registering,
 * each builder links the subtitle menu to the audio-subtitle menu, and the audio-subtitle and
 * play-movie menus to the root.
 */
package unnamed;

/**
 * MenuBuilder builds the Presentations and Controllers of the menus for the current language.
 */

public abstract class MenuBuilder
{
    /**
     * None of these IDs is read in this class; the builders below register screen objects, not
     * IDs.
     */
    public static String firstTierMenuId = "firstTierMenu";
    public static String subtitleMenuId = "subtitleMenu";
    public static String timelineId = "timeline";
    public static String scenesTimelineId = "scenesTimeline";
    public static String audioMenuId = "audioMenu";
    public static String setupMenuId = "setupMenu";
    public static String selectorMenuId = "selectorMenu";

    public static String discTrackerMenuId = "discTrackerMenu";
    public static String loaderId = "loader";
    public static String ultraPlayMenuId = "ultraPlayMenu";
    public static String discLanguagesMenuId = "discLanguagesMenu";

    /* Build all the menus for any given language */
    public static void buildMenusForLanguage(PresentationManager mgr)
    {
        // A null suffix registers nothing. Any suffix other than "_fra" or "_spa" gets the English
        // set, including "_eng" and unknown ones; for example "_deu" falls to the last branch.
        String currentLanguage = unnamed.MenuUtility.getResourceSuffix();
        if(currentLanguage == null)
            return;
        
        if (currentLanguage.equals("_eng"))
            buildEnglishMenus(mgr);
        else if (currentLanguage.equals("_fra"))
            buildFrenchMenus(mgr);
        else if (currentLanguage.equals("_spa"))
            buildSpanishMenus(mgr);
        else
            buildEnglishMenus(mgr);
    }

    /**
     * English set: a pop-up root with pause layout set A, plus the A variants of the subtitle,
     * scene, audio-subtitle, button and play-menu layouts.
     */
    private static void buildEnglishMenus(PresentationManager mgr)
    {
        PopupMenuScreen root = new PopupMenuScreen();
        // The root screen is registered with FirstTierMenu, the controller whose fadeMenu stages
        // the opening reveal.
        mgr.register(root, new PauseLayoutSetA(), new FirstTierMenu());

        SubtitleMenuEn subtitleShowAll = new SubtitleMenuEn();
        mgr.register(subtitleShowAll, new SubtitleListMenuA(), new SubtitleMenu());

        ChapterTimelineScreen timeline = new ChapterTimelineScreen();
        // The timeline screen uses UhdControlsScreen as its controller in every language set.
        mgr.register(timeline, new TimelineScreen2(), new UhdControlsScreen());

        ChapterSceneScreen chapterSelect = new ChapterSceneScreen();
        mgr.register(chapterSelect, new SceneThumbnailMenuA(), new ScenesTimelineMenu());

        // Audio language menus are bound to AudioMenu, which forwards its events to the inherited
        // audio controller.
        AudioLanguageMenuHdr audioLanguageMenu = new AudioLanguageMenuHdr();
        mgr.register(audioLanguageMenu, new AudioListLayout(), new AudioMenu());

        AudioSubtitleMenuEn audioSubtitleMenu = new AudioSubtitleMenuEn();
        mgr.register(audioSubtitleMenu, new AudioSubtitleMenuA(), new SetupMenu());

        LanguageButtonsPage languageButtonsMenu = new LanguageButtonsPage();
        mgr.register(languageButtonsMenu, new LanguageButtonsMenuA(), new ButtonsMenu());

        // The resume prompt uses GenericMenu, so its controller adds nothing over
        // FeatureStartMenu.
        EnglishResumePrompt discTracker = new EnglishResumePrompt();
        mgr.register(discTracker, new DiscTrackerDialog(), new GenericMenu());

        AnimatedLoadingScreen loader = new AnimatedLoadingScreen();
        mgr.register(loader, new AnimatedControlLayoutA(), new LoaderMenu());

        // The play-movie screen is given a parent below, unlike the loader and disc languages
        // screens registered around it.
        PlayMovieMenuEn ultraPlayMenu = new PlayMovieMenuEn();
        mgr.register(ultraPlayMenu, new PlayMenuLayoutA(), new PlayMovieMenu());

        DiscLanguagesPage allLangsMenu = new DiscLanguagesPage();
        mgr.register(allLangsMenu, new DiscLanguagesMenu2(), new DiscLanguagesMenu());

        // Set parents for the menus that call back.
        subtitleShowAll.setParent(audioSubtitleMenu);
        // Parent links are set after all registrations. The subtitle menu points at the
        // audio-subtitle menu, which points at the root, giving a two-level chain up to the
        // first-tier menu.
        audioSubtitleMenu.setParent(root);
        ultraPlayMenu.setParent(root);
    }

    /**
     * French set, structured like the English one but with a main-menu root, the B layouts and the
     * AltBack audio and disc-language layouts.
     */
    private static void buildFrenchMenus(PresentationManager mgr)
    {
        MainMenuScreen root = new MainMenuScreen();
        mgr.register(root, new PauseLayoutSetB(), new FirstTierMenu());

        SubtitleMenuFc subtitleShowAll = new SubtitleMenuFc();
        mgr.register(subtitleShowAll, new SubtitleListMenuB(), new SubtitleMenu());

        TimelineScreen timeline = new TimelineScreen();
        mgr.register(timeline, new ChapterMenuLayout(), new UhdControlsScreen());

        ChapterSelectScreen chapterSelect = new ChapterSelectScreen();
        mgr.register(chapterSelect, new SceneThumbnailMenuB(), new ScenesTimelineMenu());

        AudioLanguageMenuCompact audioLanguageMenu = new AudioLanguageMenuCompact();
        mgr.register(audioLanguageMenu, new AudioListLayoutAltBack(), new AudioMenu());

        AudioSubtitleMenuFc audioSubtitleMenu = new AudioSubtitleMenuFc();
        mgr.register(audioSubtitleMenu, new AudioSubtitleMenuB(), new SetupMenu());

        LanguageButtonsOverlay languageButtonsMenu = new LanguageButtonsOverlay();
        mgr.register(languageButtonsMenu, new LanguageButtonsMenuB(), new ButtonsMenu());

        FrenchResumePrompt discTracker = new FrenchResumePrompt();
        mgr.register(discTracker, new DiscTrackerDialogSmall(), new GenericMenu());

        AnimatedLoadingOverlay loader = new AnimatedLoadingOverlay();
        mgr.register(loader, new AnimatedControlLayoutB(), new LoaderMenu());

        PlayMovieMenuFc ultraPlayMenu = new PlayMovieMenuFc();
        mgr.register(ultraPlayMenu, new PlayMenuLayoutB(), new PlayMovieMenu());

        FcDiscLanguagesPage allLangsMenu = new FcDiscLanguagesPage();
        mgr.register(allLangsMenu, new DiscLanguagesMenuAltBack(), new DiscLanguagesMenu());

        // Set parents for the menus that call back.
        subtitleShowAll.setParent(audioSubtitleMenu);
        // Same parent chain as the English set: subtitle to audio-subtitle to root, with the
        // play-movie menu also under the root.
        audioSubtitleMenu.setParent(root);
        ultraPlayMenu.setParent(root);
    }

    /**
     * Spanish set with a pause-page root, the C layouts and the Copy audio and disc-language
     * layouts.
     */
    private static void buildSpanishMenus(PresentationManager mgr)
    {
        PauseMenuPage root = new PauseMenuPage();
        mgr.register(root, new PauseLayoutSetC(), new FirstTierMenu());

        SubtitleMenu2 subtitleShowAll = new SubtitleMenu2();
        mgr.register(subtitleShowAll, new SubtitleListMenuC(), new SubtitleMenu());

        ChapterTimelineScreen2 timeline = new ChapterTimelineScreen2();
        mgr.register(timeline, new ChapterMenuLayout2(), new UhdControlsScreen());

        SceneSelectScreen2 chapterSelect = new SceneSelectScreen2();
        mgr.register(chapterSelect, new SceneThumbnailMenuC(), new ScenesTimelineMenu());

        AudioLanguagesPage audioLanguageMenu = new AudioLanguagesPage();
        mgr.register(audioLanguageMenu, new AudioListLayoutCopy(), new AudioMenu());

        AudioSubtitleMenuLs audioSubtitleMenu = new AudioSubtitleMenuLs();
        mgr.register(audioSubtitleMenu, new AudioSubtitleMenuC(), new SetupMenu());

        LanguageSelectMenu languageButtonsMenu = new LanguageSelectMenu();
        mgr.register(languageButtonsMenu, new LanguageButtonsMenuC(), new ButtonsMenu());

        LsResumePrompt discTracker = new LsResumePrompt();
        mgr.register(discTracker, new DiscTrackerDialogWide(), new GenericMenu());

        AnimatedLoadingPanel loader = new AnimatedLoadingPanel();
        mgr.register(loader, new AnimatedControlLayoutC(), new LoaderMenu());

        PlayMovieMenuLs ultraPlayMenu = new PlayMovieMenuLs();
        mgr.register(ultraPlayMenu, new PlayMenuLayoutC(), new PlayMovieMenu());

        DiscLanguagesPage2 allLangsMenu = new DiscLanguagesPage2();
        mgr.register(allLangsMenu, new DiscLanguagesMenuCopy(), new DiscLanguagesMenu());

        // Set parents for the menus that call back.
        subtitleShowAll.setParent(audioSubtitleMenu);
        // Parents mirror the other two sets, so the menu tree has the same shape in every
        // language.
        audioSubtitleMenu.setParent(root);
        ultraPlayMenu.setParent(root);
    }
}
