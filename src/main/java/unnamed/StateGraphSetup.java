/*
 * Builds the playback state graph at startup. It creates the state objects, attaches a subtitle
 * stream selector to the PlaybackStateMachine singleton, and registers the allowed moves between
 * states as source-to-target pairs. The graph starts at INIT_DUMMY and runs through region,
 * parental, logo, language-selection, warning and loading states. It reaches the main menu and
 * feature, which fan out to extras, galleries, trailers and post-feature cards. Several edges
 * depend on ProjectConfig flags or on whether a game exit was requested, so the graph reflects the
 * values these hold when init runs.
 */
package unnamed;

public class StateGraphSetup {
    /**
     * Only initDummyState is passed to addState, and only as the last step, after every one of its
     * outgoing edges has been registered.
     */
    public static void init() {
        ResumeController.getInstance().isGameExitRequested();
        PlayerRegisters.getInstance().getPsrTwenty();
        MainMenuState mainMenuState = new MainMenuState("MAIN_MENU");
        FeaturePlaybackState mainFeatureState = new FeaturePlaybackState("MAIN_FEATURE");
        VamState vamState = new VamState("VAM");
        NamedPlaylistState2 vamWMenuState = new NamedPlaylistState2("VAM_W_MENU");
        NamedPlaylistCompleteState vamWMenuSubPlayState = new NamedPlaylistCompleteState("VAM_W_MENU_SUBPLAY");
        VamDubState vamDubCardState = new VamDubState("VAM_DUB_CARD");
        SubtitlesOffState postResumeDummyState = new SubtitlesOffState("POST_RESUME_DUMMY");
        // Built without keeping a reference and given no transitions here; only auto-move is
        // switched off on it.
        new UhdAudioState("RESUME").setAutoMoveToNextState(false);
        PlaybackStateMachine psm = PlaybackStateMachine.getInstance();
        psm.setTrackHelper(new SubtitleStreamSelector());
        AudioSubtitleState initDummyState = new AudioSubtitleState("INIT_DUMMY");
        PlaybackState2 postLogosDummyState = new AudioSubtitleState("PRE_DUMMY");
        // PRE_DUMMY, ASSET_LOADER, ASSET_LOADER_DYN, the menu selector and RESUME are the only
        // states built here with auto-move switched off.
        postLogosDummyState.setAutoMoveToNextState(false);
        AudioSubtitleState postIlsmDummyState = new AudioSubtitleState("POST_ILSMDummy");
        // The loader plays only under the exact name ASSET_LOADER, because AssetLoaderState checks
        // its name in onEntry and getPlaylist.
        PlaybackState2 assetLoaderState = new AssetLoaderState("ASSET_LOADER");
        assetLoaderState.setAutoMoveToNextState(false);
        // StayTunedState picks its title and card from disc flags, and its isValid also updates
        // Screen.reserved and DynammicLoading.
        PlaybackState2 assetLoaderDynState = new StayTunedState("ASSET_LOADER_DYN");
        assetLoaderDynState.setAutoMoveToNextState(false);
        RegionErrorState regionCardState = new RegionErrorState("REGION_CARD");
        ParentalWarningState parentalCardState = new ParentalWarningState("PARENTAL_CARD");
        Error3DState threeDErrorCardState = new Error3DState("THREE_D_ERROR_CARD");
        StudioLogoState bdLogoState = new StudioLogoState("BD_LOGO");
        PlaybackState2 menuSelectorState = new LanguageSelectState(UiStateNames.MENU_SELECTOR_STATE);
        menuSelectorState.setAutoMoveToNextState(false);
        TrailerState menuTrailerState = new TrailerState("MENU_TRAILER");
        VamPlayAllState vamPlayAllState = new VamPlayAllState("VAM_PLAY_ALL");
        new StudioSequenceState("PRE_MENU_JAPAN_WARNINGS");
        JapaneseStudioState japaneseStudioState = new JapaneseStudioState(UiStateNames.JPN_SHARED_LU_CARDS);
        // Same class as the loader, but under this name it never enters and has no playlist. It
        // acts as a checkpoint node, and the loader's getPreferredNextState targets it after
        // narration states. Its required title is title 0 shifted by TITLES_OFFSET.
        PlaybackState2 topMenuCheckpointState = new AssetLoaderState("TOP_MENU_CHECKPOINT");
        topMenuCheckpointState.setRequiredTitle(0 + ProjectConfig.TITLES_OFFSET);
        PlaylistSequenceState dubCardState = new PlaylistSequenceState("DUB_CARD");
        VamDisclaimerState2 vamDisclaimerState = new VamDisclaimerState2("VAM_DISCLAIMER");
        TitleCardState preFeatureWarningsState = new TitleCardState("PRE_FEATURE_WARNINGS");
        PlaylistSequenceState2 interpol = new PlaylistSequenceState2("INTERPOL");
        AudioCommentaryState menuLangWarningsState = new AudioCommentaryState("MENU_LANG_BASED_WARNINGS");
        IntroMainFeatureState introMainFeatureState = new IntroMainFeatureState("INTRO_MAIN_FEATURE");
        AudioCommentarySequenceState wamma = new AudioCommentarySequenceState("SUBS_LANG_BASED_WARNINGS");
        // When a game exit was requested, INIT_DUMMY skips the region, parental, 3D error,
        // Japanese studio and pre-feature warning cards. In that case it can move directly only to
        // the logo, the menu selector or one of the two loaders.
        if (ResumeController.getInstance().isGameExitRequested()) {
            psm.addTransition(initDummyState, bdLogoState);
            psm.addTransition(initDummyState, menuSelectorState);
            psm.addTransition(initDummyState, assetLoaderDynState);
            psm.addTransition(initDummyState, assetLoaderState);
        } else {
            psm.addTransition(initDummyState, regionCardState);
            psm.addTransition(initDummyState, parentalCardState);
            psm.addTransition(initDummyState, bdLogoState);
            psm.addTransition(initDummyState, menuSelectorState);
            // The 3D error card is wired in only for 3D discs on a player that cannot play 3D;
            // otherwise it has no incoming edge at all.
            if (ProjectConfig.IS_3D_DISC && !ProjectConfig.CAN_PLAY_3D) {
                psm.addTransition(initDummyState, threeDErrorCardState);
            }
            psm.addTransition(initDummyState, japaneseStudioState);
            psm.addTransition(initDummyState, preFeatureWarningsState);
            psm.addTransition(initDummyState, assetLoaderDynState);
            psm.addTransition(initDummyState, assetLoaderState);
        }
        if (ProjectConfig.IS_3D_DISC && !ProjectConfig.CAN_PLAY_3D) {
            psm.addTransition(menuSelectorState, threeDErrorCardState);
        }
        // Start-up chain: the logo, menu selector, post-ILSM dummy, Japanese studio cards and
        // pre-feature warnings each lead on toward the warnings, a loader or the top-menu
        // checkpoint.
        psm.addTransition(bdLogoState, menuSelectorState);
        psm.addTransition(bdLogoState, japaneseStudioState);
        psm.addTransition(bdLogoState, preFeatureWarningsState);
        psm.addTransition(menuSelectorState, postIlsmDummyState);
        psm.addTransition(menuSelectorState, japaneseStudioState);
        psm.addTransition(menuSelectorState, preFeatureWarningsState);
        psm.addTransition(japaneseStudioState, preFeatureWarningsState);
        psm.addTransition(japaneseStudioState, assetLoaderDynState);
        psm.addTransition(japaneseStudioState, assetLoaderState);
        psm.addTransition(japaneseStudioState, topMenuCheckpointState);
        // Self-edges like this one also exist for the menu, feature, wamma, dub card, warnings,
        // interpol, VAM, trailer, play-all and gallery states, letting each move back into itself.
        psm.addTransition(preFeatureWarningsState, preFeatureWarningsState);
        psm.addTransition(preFeatureWarningsState, assetLoaderDynState);
        psm.addTransition(preFeatureWarningsState, assetLoaderState);
        psm.addTransition(preFeatureWarningsState, topMenuCheckpointState);
        psm.addTransition(postIlsmDummyState, japaneseStudioState);
        psm.addTransition(postIlsmDummyState, preFeatureWarningsState);
        psm.addTransition(postIlsmDummyState, assetLoaderDynState);
        psm.addTransition(postIlsmDummyState, assetLoaderState);
        // Loaders lead into the menu or feature, and ASSET_LOADER_DYN can also stop at the
        // top-menu checkpoint. The checkpoint goes through PRE_DUMMY before the menu, the warnings
        // or the feature.
        psm.addTransition(assetLoaderState, mainMenuState);
        psm.addTransition(assetLoaderDynState, topMenuCheckpointState);
        // POST_RESUME_DUMMY has a single way out, to the main menu.
        psm.addTransition(postResumeDummyState, mainMenuState);
        psm.addTransition(assetLoaderState, mainFeatureState);
        psm.addTransition(assetLoaderDynState, mainFeatureState);
        psm.addTransition(assetLoaderDynState, mainMenuState);
        psm.addTransition(bdLogoState, topMenuCheckpointState);
        psm.addTransition(topMenuCheckpointState, postLogosDummyState);
        psm.addTransition(postLogosDummyState, mainMenuState);
        psm.addTransition(postLogosDummyState, preFeatureWarningsState);
        psm.addTransition(postLogosDummyState, mainFeatureState);
        psm.addTransition(mainMenuState, mainMenuState);
        // Pre-feature warnings are reachable from the main menu only when the menu language
        // differs from NO_WARNINGS_LANGUAGE.
        if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
            psm.addTransition(mainMenuState, preFeatureWarningsState);
        }
        psm.addTransition(mainMenuState, mainFeatureState);
        psm.addTransition(mainMenuState, vamState);
        psm.addTransition(mainMenuState, menuTrailerState);
        psm.addTransition(mainMenuState, vamPlayAllState);
        psm.addTransition(mainMenuState, vamWMenuState);
        // wamma is the SUBS_LANG_BASED_WARNINGS state; it can repeat, return to the menu or start
        // the feature.
        psm.addTransition(mainMenuState, wamma);
        psm.addTransition(wamma, wamma);
        psm.addTransition(wamma, mainMenuState);
        psm.addTransition(wamma, mainFeatureState);
        psm.addTransition(mainMenuState, introMainFeatureState);
        psm.addTransition(introMainFeatureState, preFeatureWarningsState);
        psm.addTransition(introMainFeatureState, mainFeatureState);
        psm.addTransition(introMainFeatureState, mainMenuState);
        // Post-feature cards follow the order dub card, menu-language warnings, interpol. Each
        // card has edges to the later cards, to VAM play-all and to the menu. From the dub card,
        // the play-all edge needs VAM_PLAY_ALL_POST_FEATURE.
        psm.addTransition(mainFeatureState, dubCardState);
        psm.addTransition(mainFeatureState, menuLangWarningsState);
        psm.addTransition(mainFeatureState, interpol);
        psm.addTransition(mainFeatureState, vamDisclaimerState);
        // The same feature-to-play-all pair is also added unconditionally further down, so this
        // flag only gates the play-all edges from the dub card and the VAM disclaimer.
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            psm.addTransition(mainFeatureState, vamPlayAllState);
        }
        psm.addTransition(mainFeatureState, mainMenuState);
        psm.addTransition(mainFeatureState, vamState);
        psm.addTransition(mainFeatureState, menuTrailerState);
        psm.addTransition(mainFeatureState, vamPlayAllState);
        psm.addTransition(mainFeatureState, mainFeatureState);
        psm.addTransition(mainFeatureState, wamma);
        psm.addTransition(dubCardState, dubCardState);
        psm.addTransition(dubCardState, menuLangWarningsState);
        psm.addTransition(dubCardState, interpol);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            psm.addTransition(dubCardState, vamPlayAllState);
        }
        psm.addTransition(dubCardState, mainMenuState);
        psm.addTransition(menuLangWarningsState, menuLangWarningsState);
        psm.addTransition(menuLangWarningsState, interpol);
        psm.addTransition(menuLangWarningsState, vamPlayAllState);
        psm.addTransition(menuLangWarningsState, mainMenuState);
        psm.addTransition(interpol, interpol);
        psm.addTransition(interpol, vamPlayAllState);
        psm.addTransition(interpol, mainMenuState);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            psm.addTransition(vamDisclaimerState, vamPlayAllState);
        }
        psm.addTransition(vamDisclaimerState, mainMenuState);
        psm.addTransition(vamDisclaimerState, mainFeatureState);
        // The VAM state, its dub card, play-all and the trailer are densely linked to each other,
        // to the disclaimer, and to the menu and feature.
        psm.addTransition(vamState, vamDubCardState);
        psm.addTransition(vamState, vamDisclaimerState);
        psm.addTransition(vamState, mainMenuState);
        psm.addTransition(vamState, mainFeatureState);
        psm.addTransition(vamState, menuTrailerState);
        psm.addTransition(vamState, vamPlayAllState);
        psm.addTransition(vamState, vamState);
        psm.addTransition(vamState, vamWMenuState);
        psm.addTransition(vamState, menuLangWarningsState);
        // VAM_W_MENU alternates with its sub-play state, and both can return to the main menu.
        psm.addTransition(vamWMenuState, mainMenuState);
        psm.addTransition(vamWMenuState, vamState);
        psm.addTransition(vamWMenuState, vamWMenuSubPlayState);
        psm.addTransition(vamWMenuSubPlayState, vamWMenuState);
        psm.addTransition(vamWMenuSubPlayState, mainMenuState);
        psm.addTransition(vamDubCardState, vamPlayAllState);
        psm.addTransition(vamDubCardState, vamDisclaimerState);
        psm.addTransition(vamDubCardState, mainMenuState);
        psm.addTransition(vamDubCardState, mainFeatureState);
        psm.addTransition(vamDubCardState, menuLangWarningsState);
        psm.addTransition(menuTrailerState, menuTrailerState);
        psm.addTransition(menuTrailerState, mainMenuState);
        psm.addTransition(menuTrailerState, vamState);
        psm.addTransition(menuTrailerState, vamPlayAllState);
        psm.addTransition(menuTrailerState, mainFeatureState);
        psm.addTransition(vamPlayAllState, vamDubCardState);
        psm.addTransition(vamPlayAllState, vamPlayAllState);
        psm.addTransition(vamPlayAllState, vamDisclaimerState);
        psm.addTransition(vamPlayAllState, mainMenuState);
        psm.addTransition(vamPlayAllState, mainFeatureState);
        psm.addTransition(vamPlayAllState, vamState);
        psm.addTransition(vamPlayAllState, menuTrailerState);
        // Gallery states are created after the main graph. VAM_PREPLAY uses title 1 shifted by
        // TITLES_OFFSET and leads only into the VAM state.
        GalleryInfoState galleryInforState = new GalleryInfoState("GALLERY_INFO");
        GalleryState galleryState = new GalleryState("GALLERY");
        VamPrePlayState vamPrePlayState = new VamPrePlayState("VAM_PREPLAY", 1 + ProjectConfig.TITLES_OFFSET);
        psm.addTransition(mainMenuState, galleryInforState);
        psm.addTransition(mainFeatureState, galleryInforState);
        psm.addTransition(galleryInforState, galleryState);
        psm.addTransition(galleryInforState, mainMenuState);
        psm.addTransition(galleryInforState, mainFeatureState);
        psm.addTransition(mainMenuState, galleryState);
        psm.addTransition(mainFeatureState, galleryState);
        psm.addTransition(galleryState, galleryState);
        psm.addTransition(galleryState, vamState);
        psm.addTransition(galleryState, vamPrePlayState);
        psm.addTransition(vamPrePlayState, vamState);
        psm.addTransition(vamState, galleryState);
        psm.addTransition(galleryState, vamDisclaimerState);
        psm.addTransition(vamDisclaimerState, galleryState);
        psm.addTransition(galleryState, mainMenuState);
        psm.addTransition(galleryState, mainFeatureState);
        // VAM_INFO sits beside the menu and can go back to it or on to the VAM state.
        VamInfoState vamInfoState = new VamInfoState("VAM_INFO");
        psm.addTransition(mainMenuState, vamInfoState);
        psm.addTransition(vamInfoState, mainMenuState);
        psm.addTransition(vamInfoState, vamState);
        psm.addState(initDummyState);
    }
}
