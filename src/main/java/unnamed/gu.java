/*
 * Wires the disc's playback state machine. init first initializes the PlaylistRegistry, then
 * checks ProjectConfig.IS_UHD: if set it runs configureUhdProfile and buildPostLoadMenuGraph,
 * otherwise configure3dProfile and buildMainMenuGraph. Each graph builder constructs named state
 * objects and registers directed edges between them on the PlaybackStateMachine singleton with
 * addTransition. It finishes by passing INIT_DUMMY to addState. Which edges exist is decided once,
 * at build time, from ProjectConfig flags, the resume status reported by ResumeController or
 * ResumeManager, and MenuUtility.needsRefresh. The two configure methods share the lazily filled
 * cachedClass, whose class loader they use to look up a profile controller class by name and call
 * its static getInstance.
 */
package unnamed;

import java.io.File;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds the playback state graph for the disc profile.
 *
 * <ul>
 *   <li>{@code buildMainMenuGraph} -- HD profile.</li>
 *   <li>{@code buildPostLoadMenuGraph} -- UHD profile.</li>
 * </ul>
 */
public class gu {

    /**
     * Holds this class's own Class object once either configure method has needed it. Whichever of
     * configureUhdProfile or configure3dProfile runs first fills it, and both then use its class
     * loader to resolve a controller class by name.
     */
    static Class cachedClass;

    /**
     * HD-profile state graph. Built by {@link #init} after {@link #configure3dProfile}.
     */
    private static void buildMainMenuGraph() {
        // The flag returned here is not kept; the binge branch below queries ResumeController
        // again when it picks INIT_DUMMY's edges. The getPsrTwenty result on the next line is
        // likewise dropped; both calls only run before any state object is constructed.
        ResumeController.getInstance().isGameExitRequested();
        PlayerRegisters.getInstance().getPsrTwenty();
        // Every state is created anew on each call, and edges are added by passing these local
        // references. So it is the object, not its name string, that ties an addTransition call to
        // a state.
        MainMenuState stateMainMenu = new MainMenuState("MAIN_MENU");
        // With TEMPLATE_TYPE 3 the main feature is a MainFeatureState, otherwise a
        // FeaturePlaybackState. The local is typed FeaturePlaybackState, so MainFeatureState must
        // be assignable to it. Every MAIN_FEATURE edge below uses this single object. The same
        // TEMPLATE_TYPE test picks FeatureRecapState over FeatureState for the narration feature.
        FeaturePlaybackState stateMainFeatureState = ProjectConfig.TEMPLATE_TYPE == 3
                ? new MainFeatureState("MAIN_FEATURE")
                : new FeaturePlaybackState("MAIN_FEATURE");
        VamState stateVamState = new VamState("VAM");
        VamDubState stateVamDubCard = new VamDubState("VAM_DUB_CARD");
        NarrationState stateNarrationWarnings = new NarrationState(UiStateNames.NARRATION_WARNINGS_STATE);
        FeatureState stateNarrationFeature = ProjectConfig.TEMPLATE_TYPE == 3
                ? new FeatureRecapState(UiStateNames.NARRATION_FEATURE_STATE)
                : new FeatureState(UiStateNames.NARRATION_FEATURE_STATE);
        // POST_RESUME_DUMMY appears in this graph only as the source of edges, toward BD_LOGO,
        // both loaders, FORCED_TRAILER and MAIN_MENU; no addTransition here names it as a target.
        SubtitlesOffState statePostResume = new SubtitlesOffState("POST_RESUME_DUMMY");
        new UhdAudioState("RESUME").setAutoMoveToNextState(false);
        // Each builder in this class takes the same PlaybackStateMachine singleton and installs a
        // new SubtitleStreamSelector as its track helper before it adds any edge.
        PlaybackStateMachine stateMachineMgr = PlaybackStateMachine.getInstance();
        stateMachineMgr.setTrackHelper(new SubtitleStreamSelector());
        // INIT_DUMMY is the entry vertex. It only ever appears as an edge source and is the state
        // passed to addState once all edges are in place.
        AudioSubtitleState stateInitDummy = new AudioSubtitleState("INIT_DUMMY");
        // PRE_DUMMY is typed as PlaybackState2 but built as an AudioSubtitleState. Its only
        // incoming edge comes from TOP_MENU_CHECKPOINT, and it fans out to MAIN_MENU,
        // PRE_FEATURE_WARNINGS and MAIN_FEATURE.
        PlaybackState2 statePreDummy = new AudioSubtitleState("PRE_DUMMY");
        statePreDummy.setAutoMoveToNextState(false);
        AudioSubtitleState statePostIlsmDummy = new AudioSubtitleState("POST_ILSMDummy");
        // Auto-move is switched off for ASSET_LOADER, ASSET_LOADER_DYN (a StayTunedState),
        // PRE_DUMMY, THREE_D_ERROR_CARD, the menu selector and the RESUME state built above. Every
        // other state keeps whatever its constructor sets.
        PlaybackState2 stateAssetLoader = new AssetLoaderState("ASSET_LOADER");
        stateAssetLoader.setAutoMoveToNextState(false);
        PlaybackState2 stateAssetLoaderDyn = new StayTunedState("ASSET_LOADER_DYN");
        stateAssetLoaderDyn.setAutoMoveToNextState(false);
        // REGION_CARD and PARENTAL_CARD are targets of INIT_DUMMY only and have no outgoing edges
        // in this graph.
        RegionErrorState stateRegionErrorCard = new RegionErrorState("REGION_CARD");
        ParentalWarningState stateParentalCard = new ParentalWarningState("PARENTAL_CARD");
        PlaybackState2 stateError3D = new Error3DState("THREE_D_ERROR_CARD");
        stateError3D.setAutoMoveToNextState(false);
        StudioLogoState stateStudioLogo = new StudioLogoState("BD_LOGO");
        PlaybackState2 stateLanguageSelect = new LanguageSelectState(UiStateNames.MENU_SELECTOR_STATE);
        stateLanguageSelect.setAutoMoveToNextState(false);
        ForcedTrailerState stateForcedTrailer = new ForcedTrailerState("FORCED_TRAILER");
        TrailerState stateMenuTrailer = new TrailerState("MENU_TRAILER");
        VamPlayAllState stateVamPlayAll = new VamPlayAllState("VAM_PLAY_ALL");
        JapaneseStudioState stateJapaneseStudio = new JapaneseStudioState(UiStateNames.JPN_SHARED_LU_CARDS);
        PlaybackState2 stateTopMenuCheckpoint = new AssetLoaderState("TOP_MENU_CHECKPOINT");
        // The required title is the raw offset. With TITLES_OFFSET 0 this checkpoint asks for
        // title 0 and VAM_PREPLAY, built two lines down, for title 1. With an offset of 2 they
        // become 2 and 3.
        stateTopMenuCheckpoint.setRequiredTitle(0 + ProjectConfig.TITLES_OFFSET);
        PlaylistSequenceState stateDubCard = new PlaylistSequenceState("DUB_CARD");
        VamPrePlayState stateVamPrePlay = new VamPrePlayState("VAM_PREPLAY", 1 + ProjectConfig.TITLES_OFFSET);
        VamDisclaimerState2 stateVamDisclaimer = new VamDisclaimerState2("VAM_DISCLAIMER");
        TitleCardState statePreFeatureWarnings = new TitleCardState("PRE_FEATURE_WARNINGS");
        PlaylistSequenceState2 stateInterpol = new PlaylistSequenceState2("INTERPOL");
        AudioCommentaryState stateMenuLangWarnings = new AudioCommentaryState("MENU_LANG_BASED_WARNINGS");
        IntroMainFeatureState stateIntroMainFeature = new IntroMainFeatureState("INTRO_MAIN_FEATURE");
        AudioCommentarySequenceState stateSubsLangWarnings = new AudioCommentarySequenceState("SUBS_LANG_BASED_WARNINGS");
        MissingCardState stateMissingStreams = new MissingCardState("MISSING_STREAMS_CARD");

        // Region and parental cards are offered from INIT_DUMMY in every configuration. The rest
        // of INIT_DUMMY's edges depend on isBingeTemplate, IS_3D_DISC, the exit flag and the
        // template or studio type.
        stateMachineMgr.addTransition(stateInitDummy, stateRegionErrorCard);
        stateMachineMgr.addTransition(stateInitDummy, stateParentalCard);
        // Binge template: BD_LOGO is always a direct target of INIT_DUMMY. Example: binge,
        // IS_3D_DISC true and an exit requested gives INIT_DUMMY edges to the region card,
        // parental card, BD_LOGO, THREE_D_ERROR_CARD, ASSET_LOADER_DYN and ASSET_LOADER. In that
        // case this block adds no BD_LOGO edges at all.
        if (ProjectConfig.isBingeTemplate) {
            stateMachineMgr.addTransition(stateInitDummy, stateStudioLogo);
            if (ProjectConfig.IS_3D_DISC) {
                stateMachineMgr.addTransition(stateInitDummy, stateError3D);
            }
            // When an exit is requested, INIT_DUMMY goes straight to both loaders and this block
            // gives BD_LOGO no edges. Otherwise BD_LOGO leads to the selector, the 3D error card
            // on 3D discs, and the Japanese cards.
            if (ResumeController.getInstance().isGameExitRequested()) {
                stateMachineMgr.addTransition(stateInitDummy, stateAssetLoaderDyn);
                stateMachineMgr.addTransition(stateInitDummy, stateAssetLoader);
            } else {
                // Either TEMPLATE_TYPE 3 or StudioType 3 lets INIT_DUMMY jump past BD_LOGO to the
                // selector or the Japanese cards. BD_LOGO keeps its own edges to both targets
                // whichever way this test goes.
                if (ProjectConfig.TEMPLATE_TYPE == 3 || ProjectConfig.StudioType == 3) {
                    stateMachineMgr.addTransition(stateInitDummy, stateLanguageSelect);
                    stateMachineMgr.addTransition(stateInitDummy, stateJapaneseStudio);
                }
                stateMachineMgr.addTransition(stateStudioLogo, stateLanguageSelect);
                if (ProjectConfig.IS_3D_DISC) {
                    stateMachineMgr.addTransition(stateStudioLogo, stateError3D);
                }
                stateMachineMgr.addTransition(stateStudioLogo, stateJapaneseStudio);
            }
        } else {
            // Non-binge template: INIT_DUMMY offers the selector, the Japanese cards, BD_LOGO,
            // both loaders and, on 3D discs, the error card. The later !isBingeTemplate blocks
            // then add edges from the selector, Japanese cards and POST_ILSMDummy back to BD_LOGO.
            stateMachineMgr.addTransition(stateInitDummy, stateLanguageSelect);
            if (ProjectConfig.IS_3D_DISC) {
                stateMachineMgr.addTransition(stateInitDummy, stateError3D);
            }
            stateMachineMgr.addTransition(stateInitDummy, stateJapaneseStudio);
            stateMachineMgr.addTransition(stateInitDummy, stateStudioLogo);
            stateMachineMgr.addTransition(stateInitDummy, stateAssetLoaderDyn);
            stateMachineMgr.addTransition(stateInitDummy, stateAssetLoader);
        }
        // Every edge into THREE_D_ERROR_CARD is gated on IS_3D_DISC, and the card has no outgoing
        // edge in this graph. On a non-3D disc it is constructed but unreachable.
        if (ProjectConfig.IS_3D_DISC) {
            stateMachineMgr.addTransition(stateLanguageSelect, stateError3D);
        }
        // The menu selector's exits: POST_ILSMDummy, the Japanese cards, the two narration states,
        // and, depending on flags, BD_LOGO and the 3D error card.
        stateMachineMgr.addTransition(stateLanguageSelect, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateLanguageSelect, stateJapaneseStudio);
        // In the binge template BD_LOGO precedes the selector, so the selector, Japanese cards and
        // POST_ILSMDummy get no edge back to it. There, POST_ILSMDummy gets the FORCED_TRAILER and
        // TOP_MENU_CHECKPOINT edges that BD_LOGO gets in the non-binge case.
        if (!ProjectConfig.isBingeTemplate) {
            stateMachineMgr.addTransition(stateLanguageSelect, stateStudioLogo);
        }
        stateMachineMgr.addTransition(stateLanguageSelect, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateLanguageSelect, stateNarrationFeature);
        if (!ProjectConfig.isBingeTemplate) {
            stateMachineMgr.addTransition(stateJapaneseStudio, stateStudioLogo);
        }
        if (ProjectConfig.IS_3D_DISC) {
            stateMachineMgr.addTransition(stateJapaneseStudio, stateError3D);
        }
        // The Japanese cards can lead to either loader, to FORCED_TRAILER, or directly to
        // TOP_MENU_CHECKPOINT, skipping the loaders.
        stateMachineMgr.addTransition(stateJapaneseStudio, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateAssetLoader);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateForcedTrailer);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateTopMenuCheckpoint);
        // POST_ILSMDummy's exits are the Japanese cards and both loaders in every template, plus
        // the template-specific edges chosen just below.
        stateMachineMgr.addTransition(statePostIlsmDummy, stateJapaneseStudio);
        if (!ProjectConfig.isBingeTemplate) {
            stateMachineMgr.addTransition(statePostIlsmDummy, stateStudioLogo);
        }
        stateMachineMgr.addTransition(statePostIlsmDummy, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateAssetLoader);
        if (ProjectConfig.isBingeTemplate) {
            stateMachineMgr.addTransition(statePostIlsmDummy, stateForcedTrailer);
            stateMachineMgr.addTransition(statePostIlsmDummy, stateTopMenuCheckpoint);
        }
        // BD_LOGO reaches both loaders regardless of template. Its FORCED_TRAILER and
        // TOP_MENU_CHECKPOINT edges come later and only for the non-binge template.
        stateMachineMgr.addTransition(stateStudioLogo, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateStudioLogo, stateAssetLoader);
        stateMachineMgr.addTransition(statePostResume, stateStudioLogo);
        stateMachineMgr.addTransition(statePostResume, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(statePostResume, stateAssetLoader);
        // Both loaders reach FORCED_TRAILER, MAIN_MENU and MAIN_FEATURE. Only ASSET_LOADER_DYN
        // also has an edge to TOP_MENU_CHECKPOINT.
        stateMachineMgr.addTransition(stateAssetLoader, stateForcedTrailer);
        stateMachineMgr.addTransition(stateAssetLoader, stateMainMenu);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateForcedTrailer);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateTopMenuCheckpoint);
        stateMachineMgr.addTransition(statePostResume, stateForcedTrailer);
        stateMachineMgr.addTransition(statePostResume, stateMainMenu);
        stateMachineMgr.addTransition(stateAssetLoader, stateMainFeatureState);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateMainFeatureState);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateMainMenu);
        if (!ProjectConfig.isBingeTemplate) {
            stateMachineMgr.addTransition(stateStudioLogo, stateForcedTrailer);
            stateMachineMgr.addTransition(stateStudioLogo, stateTopMenuCheckpoint);
        }
        // FORCED_TRAILER gets an edge to itself. Narration, MAIN_MENU, MAIN_FEATURE, the warning
        // and dub cards, trailers, VAM, gallery and maximizer states get the same kind of
        // self-edge below.
        stateMachineMgr.addTransition(stateForcedTrailer, stateForcedTrailer);
        stateMachineMgr.addTransition(stateForcedTrailer, stateTopMenuCheckpoint);
        stateMachineMgr.addTransition(stateForcedTrailer, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateForcedTrailer, stateMainFeatureState);
        stateMachineMgr.addTransition(stateForcedTrailer, stateMainMenu);
        // The two narration states point to each other and to themselves, and either can leave for
        // one of the two loaders.
        stateMachineMgr.addTransition(stateNarrationWarnings, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateNarrationFeature);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateAssetLoader);
        stateMachineMgr.addTransition(stateNarrationFeature, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateNarrationFeature, stateNarrationFeature);
        stateMachineMgr.addTransition(stateNarrationFeature, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateNarrationFeature, stateAssetLoader);
        // TOP_MENU_CHECKPOINT has a single exit, PRE_DUMMY.
        stateMachineMgr.addTransition(stateTopMenuCheckpoint, statePreDummy);
        stateMachineMgr.addTransition(statePreDummy, stateMainMenu);
        stateMachineMgr.addTransition(statePreDummy, statePreFeatureWarnings);
        stateMachineMgr.addTransition(statePreDummy, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateMainMenu);
        // The MAIN_MENU to PRE_FEATURE_WARNINGS edge is added only when the configured menu
        // language differs from LanguageCodes.NO_WARNINGS_LANGUAGE. The other routes into the
        // warnings, from FORCED_TRAILER, PRE_DUMMY and VAM, stay in either case.
        if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
            stateMachineMgr.addTransition(stateMainMenu, statePreFeatureWarnings);
        }
        // MAIN_MENU's main exits: feature, VAM, menu trailer, VAM play-all, intro feature,
        // subtitle-language warnings and the missing-streams card. Gallery, VAM_INFO, VAM_PREPLAY
        // and maximizer edges are added further down.
        stateMachineMgr.addTransition(stateMainMenu, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateVamState);
        stateMachineMgr.addTransition(stateMainMenu, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMainMenu, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMainMenu, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateMainMenu, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateMainMenu, stateMissingStreams);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateMainMenu);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateMainFeatureState);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMissingStreams);
        stateMachineMgr.addTransition(statePreFeatureWarnings, statePreFeatureWarnings);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateIntroMainFeature);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMainFeatureState);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMainMenu);
        // MAIN_FEATURE can move on to the post-feature sequence (dub card, INTERPOL, menu-language
        // warnings, VAM disclaimer) or back to the menu. It can also reach VAM, trailers, itself,
        // missing streams, the intro feature and the subtitle-language warnings.
        stateMachineMgr.addTransition(stateMainFeatureState, stateDubCard);
        stateMachineMgr.addTransition(stateMainFeatureState, stateInterpol);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamDisclaimer);
        // This flag-gated MAIN_FEATURE to VAM_PLAY_ALL edge is also added unconditionally a few
        // lines below, so that pair is present either way. The flag alone decides the DUB_CARD and
        // VAM_DISCLAIMER edges into VAM_PLAY_ALL.
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateMainFeatureState, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateMainFeatureState, stateMainMenu);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamState);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMissingStreams);
        stateMachineMgr.addTransition(stateMainFeatureState, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateMainFeatureState, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateDubCard, stateDubCard);
        stateMachineMgr.addTransition(stateDubCard, stateInterpol);
        stateMachineMgr.addTransition(stateDubCard, stateMenuLangWarnings);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateDubCard, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateDubCard, stateMainMenu);
        // Only under TEMPLATE_TYPE 3 can DUB_CARD lead back into MAIN_FEATURE. Otherwise its exits
        // are itself, INTERPOL, the menu-language warnings, MAIN_MENU and, by flag, VAM_PLAY_ALL.
        if (ProjectConfig.TEMPLATE_TYPE == 3) {
            stateMachineMgr.addTransition(stateDubCard, stateMainFeatureState);
        }
        stateMachineMgr.addTransition(stateInterpol, stateInterpol);
        stateMachineMgr.addTransition(stateInterpol, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateInterpol, stateVamPlayAll);
        stateMachineMgr.addTransition(stateInterpol, stateMainMenu);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateMainMenu);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateVamDisclaimer, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateVamDisclaimer, stateMainMenu);
        stateMachineMgr.addTransition(stateVamDisclaimer, stateMainFeatureState);
        // VAM_PREPLAY is entered from MAIN_MENU or MAIN_FEATURE and leaves for VAM, MAIN_MENU or
        // MAIN_FEATURE. Its required title, one above TITLES_OFFSET, was set at construction.
        stateMachineMgr.addTransition(stateMainMenu, stateVamPrePlay);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPrePlay);
        stateMachineMgr.addTransition(stateVamPrePlay, stateVamState);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainFeatureState);
        // VAM fans out to its dub card, disclaimer, menu, pre-feature warnings, feature, menu
        // trailer, play-all and itself. Its gallery edge is added in the gallery block below.
        stateMachineMgr.addTransition(stateVamState, stateVamDubCard);
        stateMachineMgr.addTransition(stateVamState, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamState, stateMainMenu);
        stateMachineMgr.addTransition(stateVamState, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateVamState, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamState, stateMenuTrailer);
        stateMachineMgr.addTransition(stateVamState, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamState, stateVamState);
        stateMachineMgr.addTransition(stateVamDubCard, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamDubCard, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamDubCard, stateMainMenu);
        stateMachineMgr.addTransition(stateVamDubCard, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMainMenu);
        stateMachineMgr.addTransition(stateMenuTrailer, stateVamState);
        stateMachineMgr.addTransition(stateMenuTrailer, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamDubCard);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMenuTrailer);

        // The gallery states are built after the core graph on the same machine. GALLERY_INFO is
        // entered from MAIN_MENU or MAIN_FEATURE and leads to GALLERY or back.
        GalleryInfoState stateIntroGallery = new GalleryInfoState("GALLERY_INFO");
        GalleryState stateGallery = new GalleryState("GALLERY");
        stateMachineMgr.addTransition(stateMainMenu, stateIntroGallery);
        stateMachineMgr.addTransition(stateMainFeatureState, stateIntroGallery);
        stateMachineMgr.addTransition(stateIntroGallery, stateGallery);
        stateMachineMgr.addTransition(stateIntroGallery, stateMainMenu);
        stateMachineMgr.addTransition(stateIntroGallery, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateGallery);
        stateMachineMgr.addTransition(stateMainFeatureState, stateGallery);
        stateMachineMgr.addTransition(stateGallery, stateGallery);
        stateMachineMgr.addTransition(stateGallery, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateGallery, stateMainMenu);
        stateMachineMgr.addTransition(stateGallery, stateMainFeatureState);
        stateMachineMgr.addTransition(stateGallery, stateVamState);
        // In this graph VAM and GALLERY have edges in both directions.
        stateMachineMgr.addTransition(stateVamState, stateGallery);

        // The maximizer sub-play state and the maximizer point to each other and to themselves.
        // Only the maximizer has exits back to MAIN_MENU and MAIN_FEATURE.
        NamedPlaylistState audioPlayStart = new NamedPlaylistState(UiStateNames.MAXIMIZER_SUBPLAY);
        MaximizerPlaylistState stateMaximizer = new MaximizerPlaylistState(UiStateNames.MAXIMIZER);
        // VAM_INFO has one entry, from MAIN_MENU, and one exit, to VAM.
        VamInfoState vamInfo = new VamInfoState("VAM_INFO");
        stateMachineMgr.addTransition(stateMainMenu, vamInfo);
        stateMachineMgr.addTransition(vamInfo, stateVamState);
        stateMachineMgr.addTransition(stateMainMenu, stateMaximizer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMaximizer);
        stateMachineMgr.addTransition(stateMaximizer, stateMaximizer);
        stateMachineMgr.addTransition(stateMaximizer, audioPlayStart);
        stateMachineMgr.addTransition(stateMaximizer, stateMainMenu);
        stateMachineMgr.addTransition(stateMaximizer, stateMainFeatureState);
        stateMachineMgr.addTransition(audioPlayStart, audioPlayStart);
        stateMachineMgr.addTransition(audioPlayStart, stateMaximizer);
        // The missing-streams card leads only onward to the intro feature or MAIN_FEATURE, and the
        // intro feature to MAIN_FEATURE or MAIN_MENU.
        stateMachineMgr.addTransition(stateMissingStreams, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateMissingStreams, stateMainFeatureState);
        stateMachineMgr.addTransition(stateIntroMainFeature, stateMainFeatureState);
        stateMachineMgr.addTransition(stateIntroMainFeature, stateMainMenu);
        // This runs after every addTransition for the build. INIT_DUMMY is the only state passed
        // to addState in this method.
        stateMachineMgr.addState(stateInitDummy);
    }

    /**
     * UHD-profile (Profile 6) state graph. Built by {@link #init} when
     * {@link ProjectConfig#IS_UHD} is {@code true}.
     */
    private static void buildPostLoadMenuGraph() {
        // The getPsrTwenty result is not kept. This builder never consults ResumeController; its
        // resume decisions come from ResumeManager.isResuming, called afresh at each branch, so
        // the graph assumes it reports the same value for the whole build.
        PlayerRegisters.getInstance().getPsrTwenty();
        MainMenuState stateMainMenu = new MainMenuState("MAIN_MENU");
        FeaturePlaybackState stateMainFeatureState = ProjectConfig.TEMPLATE_TYPE == 3
                ? new MainFeatureState("MAIN_FEATURE")
                : new FeaturePlaybackState("MAIN_FEATURE");
        IntroMainFeatureState stateIntroMainFeature = new IntroMainFeatureState("INTRO_MAIN_FEATURE");
        AudioCommentarySequenceState stateSubsLangWarnings = new AudioCommentarySequenceState("SUBS_LANG_BASED_WARNINGS");
        VamState stateVamState = new VamState("VAM");
        VamDubState stateVamDubCard = new VamDubState("VAM_DUB_CARD");
        // Here the narration-warnings state is an AudioSubtitleState rather than the
        // NarrationState the other builders use.
        AudioSubtitleState stateNarrationWarnings = new AudioSubtitleState(UiStateNames.NARRATION_WARNINGS_STATE);
        FeatureState stateNarrationFeature = ProjectConfig.TEMPLATE_TYPE == 3
                ? new FeatureRecapState(UiStateNames.NARRATION_FEATURE_STATE)
                : new FeatureState(UiStateNames.NARRATION_FEATURE_STATE);
        // LANGUAGE_CHANGE, a BlackScreenState with auto-move off, is entered from MAIN_MENU or
        // MAIN_FEATURE. Its only exit is POST_ILSMDummy.
        PlaybackState2 stateLanguageChange = new BlackScreenState(UiStateNames.LANGUAGE_CHANGE_STATE);
        stateLanguageChange.setAutoMoveToNextState(false);
        SubtitlesOffState statePostResume = new SubtitlesOffState("POST_RESUME_DUMMY");
        // This DisabledState carries the name PRE_DUMMY, the same string as statePreDummy below.
        // They are separate objects, and each addTransition call names one of them by reference.
        PlaybackState2 stateResumeDummy = new DisabledState("PRE_DUMMY");
        stateResumeDummy.setAutoMoveToNextState(false);
        // RESUME is kept in a local in this builder and can only be entered through the
        // DisabledState PRE_DUMMY.
        PlaybackState2 stateResume = new UhdAudioState("RESUME");
        stateResume.setAutoMoveToNextState(false);
        PlaybackStateMachine stateMachineMgr = PlaybackStateMachine.getInstance();
        stateMachineMgr.setTrackHelper(new SubtitleStreamSelector());
        AudioSubtitleState stateInitDummy = new AudioSubtitleState("INIT_DUMMY");
        PlaybackState2 statePreDummy = new AudioSubtitleState("PRE_DUMMY");
        statePreDummy.setAutoMoveToNextState(false);
        AudioSubtitleState statePostIlsmDummy = new AudioSubtitleState("POST_ILSMDummy");
        PlaybackState2 stateAssetLoader = new AssetLoaderState("ASSET_LOADER");
        stateAssetLoader.setAutoMoveToNextState(false);
        PlaybackState2 stateAssetLoaderDyn = new StayTunedState("ASSET_LOADER_DYN");
        stateAssetLoaderDyn.setAutoMoveToNextState(false);
        ParentalWarningState stateParentalCard = new ParentalWarningState("PARENTAL_CARD");
        StudioLogoState stateStudioLogo = new StudioLogoState("BD_LOGO");
        PlaybackState2 stateLanguageSelect = new LanguageSelectState(UiStateNames.MENU_SELECTOR_STATE);
        stateLanguageSelect.setAutoMoveToNextState(false);
        // ULTRA_PLAY, auto-move off, is entered from the selector, POST_ILSMDummy, and, when not
        // resuming, the 4K card and Japanese cards. It leaves for MAIN_MENU, pre-feature warnings,
        // MAIN_FEATURE or the intro feature.
        PlaybackState2 stateUltraPlay = new UltraPlayState(UiStateNames.ULTRA_PLAY_STATE);
        stateUltraPlay.setAutoMoveToNextState(false);
        PlaybackState2 stateJapaneseStudio = new JapaneseStudioState(UiStateNames.JPN_SHARED_LU_CARDS);
        TrailerState stateMenuTrailer = new TrailerState("MENU_TRAILER");
        VamPlayAllState stateVamPlayAll = new VamPlayAllState("VAM_PLAY_ALL");
        new StudioSequenceState("PRE_MENU_JAPAN_WARNINGS");
        PlaybackState2 stateTopMenuCheckpoint = new AssetLoaderState("TOP_MENU_CHECKPOINT");
        stateTopMenuCheckpoint.setRequiredTitle(0 + ProjectConfig.TITLES_OFFSET);
        // PRE_DUB_CARD sits ahead of DUB_CARD. It is entered only from MAIN_FEATURE and leads to
        // itself, DUB_CARD, INTERPOL or the menu-language warnings.
        DubCardState statePreDubCard = new DubCardState("PRE_DUB_CARD");
        PlaylistSequenceState stateDubCard = new PlaylistSequenceState("DUB_CARD");
        VamPrePlayState stateVamPrePlay = new VamPrePlayState("VAM_PREPLAY", 1 + ProjectConfig.TITLES_OFFSET);
        VamDisclaimerState2 stateVamDisclaimer = new VamDisclaimerState2("VAM_DISCLAIMER");
        TitleCardState statePreFeatureWarnings = new TitleCardState("PRE_FEATURE_WARNINGS");
        // FOUR_K_CARD is an HdrDisclaimerState. Every edge into or out of it is skipped while
        // ResumeManager reports a resume.
        HdrDisclaimerState stateFourK = new HdrDisclaimerState("FOUR_K_CARD");
        PlaylistSequenceState2 stateInterpol = new PlaylistSequenceState2("INTERPOL");
        AudioCommentaryState stateMenuLangWarnings = new AudioCommentaryState("MENU_LANG_BASED_WARNINGS");
        MissingCardState stateMissingStreams = new MissingCardState("MISSING_STREAMS_CARD");

        // INIT_DUMMY has no region or 3D cards in this graph. It always offers the parental card
        // and both loaders, and offers the Japanese cards only while resuming.
        stateMachineMgr.addTransition(stateInitDummy, stateParentalCard);
        stateMachineMgr.addTransition(stateInitDummy, stateAssetLoaderDyn);
        if (ResumeManager.isResuming()) {
            stateMachineMgr.addTransition(stateInitDummy, stateJapaneseStudio);
        }
        stateMachineMgr.addTransition(stateInitDummy, stateAssetLoader);
        // Relaunch case: the graph is cut down to INIT_DUMMY, the Japanese cards, ASSET_LOADER,
        // POST_ILSMDummy and MAIN_MENU. ASSET_LOADER gets no edge to the resume dummy, so RESUME
        // cannot be reached in this build.
        if (MenuUtility.needsRefresh) {
            // Relaunch: reset registers and chapter properties, then go straight to the main menu.
            SessionFlags.relaunched = true;
            // Clearing needsRefresh means the next call to this builder takes the else branch,
            // unless something sets the flag again.
            MenuUtility.needsRefresh = false;
            SessionFlags.relaunchPending = false;
            RegisterAccess2.setReg511(true);
            // PlaylistRegistry.init has already run once from init before this builder; the
            // relaunch path calls it a second time after setting the registers above.
            PlaylistRegistry.getInstance().init();
            RegisterAccess2.setReg808((byte) 1);
            RegisterAccess2.setReg806(true);
            RegisterAccess2.setReg807((byte) 0);
            // Every value in playbackByName must be a ChapterState, or the cast throws
            // ClassCastException. A null value would throw NullPointerException when its
            // properties are cleared.
            Set keys = CutsConfig.playbackByName.keySet();
            Iterator iterChapterMap = keys.iterator();
            while (iterChapterMap.hasNext()) {
                String chapterKey = (String) iterChapterMap.next();
                ChapterState chapter = (ChapterState) CutsConfig.playbackByName.get(chapterKey);
                chapter.properties = null;
            }
            // On relaunch the Japanese cards need title two above the offset. With TITLES_OFFSET 0
            // that is title 2, compared with 0 for TOP_MENU_CHECKPOINT and 1 for VAM_PREPLAY.
            stateMachineMgr.addTransition(stateJapaneseStudio, stateAssetLoader);
            stateJapaneseStudio.setRequiredTitle(2 + ProjectConfig.TITLES_OFFSET);
            stateMachineMgr.addTransition(stateAssetLoader, statePostIlsmDummy);
            stateMachineMgr.addTransition(statePostIlsmDummy, stateMainMenu);
        } else {
            if (ResumeManager.isResuming()) {
                stateMachineMgr.addTransition(stateJapaneseStudio, stateAssetLoader);
            }
            // Outside relaunch, ASSET_LOADER leads to the DisabledState PRE_DUMMY and from there
            // to RESUME. The Japanese cards get their edge to ASSET_LOADER only while resuming.
            stateMachineMgr.addTransition(stateAssetLoader, stateResumeDummy);
        }
        // ASSET_LOADER's exits: the selector, BD_LOGO, MAIN_FEATURE and MAIN_MENU, plus the
        // branch-specific edges above and the Japan-only edges next.
        stateMachineMgr.addTransition(stateAssetLoader, stateLanguageSelect);
        // Example: JPN_DISC_ONLY true, DVM_JPN_SHARED false and no resume adds ASSET_LOADER edges
        // to the 4K card and the Japanese cards. Any resume, or a shared Japanese disc, skips
        // both.
        if (!ProjectConfig.DVM_JPN_SHARED && ProjectConfig.JPN_DISC_ONLY && !ResumeManager.isResuming()) {
            stateMachineMgr.addTransition(stateAssetLoader, stateFourK);
            stateMachineMgr.addTransition(stateAssetLoader, stateJapaneseStudio);
        }
        stateMachineMgr.addTransition(stateAssetLoader, stateStudioLogo);
        // Outside a resume, the selector also offers the 4K card, which then reaches
        // POST_ILSMDummy, the Japanese cards, ULTRA_PLAY, MAIN_MENU and the feature-side states
        // added below.
        if (!ResumeManager.isResuming()) {
            stateMachineMgr.addTransition(stateLanguageSelect, stateFourK);
        }
        // The selector can skip straight to MAIN_MENU, pre-feature warnings, the intro feature or
        // MAIN_FEATURE, as well as to the intermediate cards.
        stateMachineMgr.addTransition(stateLanguageSelect, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateLanguageSelect, stateJapaneseStudio);
        stateMachineMgr.addTransition(stateLanguageSelect, stateUltraPlay);
        stateMachineMgr.addTransition(stateLanguageSelect, stateMainMenu);
        stateMachineMgr.addTransition(stateLanguageSelect, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateLanguageSelect, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateLanguageSelect, stateMainFeatureState);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateJapaneseStudio);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateUltraPlay);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateMainMenu);
        // When not resuming, this block adds the Japanese cards' only edges to ULTRA_PLAY and
        // MAIN_MENU, along with the 4K card's exits. The 4K card's edge to MAIN_MENU is added here
        // and again a few lines below.
        if (!ResumeManager.isResuming()) {
            stateMachineMgr.addTransition(stateFourK, statePostIlsmDummy);
            stateMachineMgr.addTransition(stateFourK, stateJapaneseStudio);
            stateMachineMgr.addTransition(stateFourK, stateUltraPlay);
            stateMachineMgr.addTransition(stateFourK, stateMainMenu);
            stateMachineMgr.addTransition(stateJapaneseStudio, stateUltraPlay);
            stateMachineMgr.addTransition(stateJapaneseStudio, stateMainMenu);
        }
        // MAIN_MENU can return to POST_ILSMDummy, and this pair is added once more in the
        // main-menu block further down.
        stateMachineMgr.addTransition(stateMainMenu, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateUltraPlay, stateMainMenu);
        stateMachineMgr.addTransition(stateUltraPlay, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateUltraPlay, stateMainFeatureState);
        stateMachineMgr.addTransition(stateUltraPlay, stateIntroMainFeature);
        // RESUME leads to pre-feature warnings, MAIN_FEATURE, MAIN_MENU or either narration state.
        stateMachineMgr.addTransition(stateResume, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateResume, stateMainFeatureState);
        stateMachineMgr.addTransition(stateResume, stateMainMenu);
        stateMachineMgr.addTransition(stateResume, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateResume, stateNarrationFeature);
        if (!ResumeManager.isResuming()) {
            stateMachineMgr.addTransition(stateFourK, statePreFeatureWarnings);
            stateMachineMgr.addTransition(stateFourK, stateMainFeatureState);
            stateMachineMgr.addTransition(stateFourK, stateMainMenu);
            stateMachineMgr.addTransition(stateFourK, stateNarrationWarnings);
            stateMachineMgr.addTransition(stateFourK, stateNarrationFeature);
        }
        stateMachineMgr.addTransition(stateLanguageSelect, stateStudioLogo);
        stateMachineMgr.addTransition(stateLanguageSelect, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateLanguageSelect, stateNarrationFeature);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateStudioLogo);
        // BD_LOGO reaches both loaders and TOP_MENU_CHECKPOINT, plus the 4K card when not
        // resuming.
        stateMachineMgr.addTransition(stateStudioLogo, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateStudioLogo, stateAssetLoader);
        stateMachineMgr.addTransition(statePostResume, stateStudioLogo);
        stateMachineMgr.addTransition(stateAssetLoader, stateMainFeatureState);
        stateMachineMgr.addTransition(stateAssetLoader, stateMainMenu);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateMainFeatureState);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateMainMenu);
        // This edge only matters outside relaunch, since only that branch adds the ASSET_LOADER
        // edge into the DisabledState PRE_DUMMY.
        stateMachineMgr.addTransition(stateResumeDummy, stateResume);
        if (!ResumeManager.isResuming()) {
            stateMachineMgr.addTransition(stateStudioLogo, stateFourK);
            stateMachineMgr.addTransition(stateFourK, stateTopMenuCheckpoint);
        }
        stateMachineMgr.addTransition(stateStudioLogo, stateTopMenuCheckpoint);
        // Unlike the HD graph, narration warnings here have no self-edge. Narration feature can
        // return to POST_ILSMDummy, and both narration states can reach MAIN_MENU.
        stateMachineMgr.addTransition(stateNarrationWarnings, stateNarrationFeature);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateMainMenu);
        stateMachineMgr.addTransition(stateNarrationFeature, stateNarrationFeature);
        stateMachineMgr.addTransition(stateNarrationFeature, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateNarrationFeature, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateNarrationFeature, stateMainMenu);
        // TOP_MENU_CHECKPOINT again has PRE_DUMMY, the AudioSubtitleState one, as its only exit.
        stateMachineMgr.addTransition(stateTopMenuCheckpoint, statePreDummy);
        stateMachineMgr.addTransition(statePreDummy, stateMainMenu);
        stateMachineMgr.addTransition(statePreDummy, statePreFeatureWarnings);
        stateMachineMgr.addTransition(statePreDummy, stateMainFeatureState);
        // MAIN_MENU to PRE_FEATURE_WARNINGS is unconditional in this graph; there is no
        // menu-language check.
        stateMachineMgr.addTransition(stateMainMenu, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateMainMenu, stateMissingStreams);
        stateMachineMgr.addTransition(stateMainMenu, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateMainMenu, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateVamState);
        stateMachineMgr.addTransition(stateMainMenu, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMainMenu, stateMainMenu);
        stateMachineMgr.addTransition(stateMainMenu, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMainMenu, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateMainMenu, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateMainMenu);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateMainFeatureState);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMissingStreams);
        stateMachineMgr.addTransition(statePreFeatureWarnings, statePreFeatureWarnings);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateIntroMainFeature);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMainFeatureState);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMainMenu);
        // MAIN_FEATURE reaches PRE_DUB_CARD as well as DUB_CARD, plus POST_ILSMDummy and the
        // language-change state added later.
        stateMachineMgr.addTransition(stateMainFeatureState, statePreDubCard);
        stateMachineMgr.addTransition(stateMainFeatureState, stateDubCard);
        stateMachineMgr.addTransition(stateMainFeatureState, stateInterpol);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMissingStreams);
        // As in the HD graph, the unconditional MAIN_FEATURE to VAM_PLAY_ALL edge a few lines down
        // means the flag only decides the DUB_CARD and VAM_DISCLAIMER edges into VAM_PLAY_ALL.
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateMainFeatureState, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateMainFeatureState, stateMainMenu);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamState);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainFeatureState, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateMainFeatureState, stateSubsLangWarnings);
        stateMachineMgr.addTransition(statePreDubCard, statePreDubCard);
        stateMachineMgr.addTransition(statePreDubCard, stateDubCard);
        stateMachineMgr.addTransition(statePreDubCard, stateInterpol);
        stateMachineMgr.addTransition(statePreDubCard, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateDubCard, stateDubCard);
        stateMachineMgr.addTransition(stateDubCard, stateInterpol);
        stateMachineMgr.addTransition(stateDubCard, stateMenuLangWarnings);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateDubCard, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateDubCard, stateMainMenu);
        // DUB_CARD returns to MAIN_FEATURE only under TEMPLATE_TYPE 3. PRE_DUB_CARD has no edge to
        // MAIN_FEATURE in any case.
        if (ProjectConfig.TEMPLATE_TYPE == 3) {
            stateMachineMgr.addTransition(stateDubCard, stateMainFeatureState);
        }
        stateMachineMgr.addTransition(stateInterpol, stateInterpol);
        stateMachineMgr.addTransition(stateInterpol, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateInterpol, stateVamPlayAll);
        stateMachineMgr.addTransition(stateInterpol, stateMainMenu);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateMainMenu);
        stateMachineMgr.addTransition(stateMainMenu, stateVamPrePlay);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPrePlay);
        stateMachineMgr.addTransition(stateVamPrePlay, stateVamState);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainFeatureState);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateVamDisclaimer, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateVamDisclaimer, stateMainMenu);
        stateMachineMgr.addTransition(stateVamDisclaimer, stateMainFeatureState);
        // These six calls repeat the VAM_PREPLAY pairs added just above, so they list no source
        // and target pair that is not already present.
        stateMachineMgr.addTransition(stateMainMenu, stateVamPrePlay);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPrePlay);
        stateMachineMgr.addTransition(stateVamPrePlay, stateVamState);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamState, stateVamDubCard);
        stateMachineMgr.addTransition(stateVamState, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamState, stateMainMenu);
        stateMachineMgr.addTransition(stateVamState, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateVamState, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamState, stateMenuTrailer);
        stateMachineMgr.addTransition(stateVamState, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamState, stateVamState);
        stateMachineMgr.addTransition(stateVamDubCard, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamDubCard, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamDubCard, stateMainMenu);
        stateMachineMgr.addTransition(stateVamDubCard, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMainMenu);
        stateMachineMgr.addTransition(stateMenuTrailer, stateVamState);
        stateMachineMgr.addTransition(stateMenuTrailer, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamDubCard);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMenuTrailer);

        // The gallery has no edges to or from VAM in this graph. It is entered from MAIN_MENU,
        // MAIN_FEATURE or GALLERY_INFO and can reach the VAM disclaimer.
        GalleryInfoState stateIntroGallery = new GalleryInfoState("GALLERY_INFO");
        GalleryState stateGallery = new GalleryState("GALLERY");
        stateMachineMgr.addTransition(stateMainMenu, stateIntroGallery);
        stateMachineMgr.addTransition(stateMainFeatureState, stateIntroGallery);
        stateMachineMgr.addTransition(stateIntroGallery, stateGallery);
        stateMachineMgr.addTransition(stateIntroGallery, stateMainMenu);
        stateMachineMgr.addTransition(stateIntroGallery, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateGallery);
        stateMachineMgr.addTransition(stateMainFeatureState, stateGallery);
        stateMachineMgr.addTransition(stateGallery, stateGallery);
        stateMachineMgr.addTransition(stateGallery, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateGallery, stateMainMenu);
        stateMachineMgr.addTransition(stateGallery, stateMainFeatureState);
        // A language change from MAIN_MENU or MAIN_FEATURE passes through the black-screen state
        // to POST_ILSMDummy. From there the Japanese cards, ULTRA_PLAY, BD_LOGO or MAIN_MENU are
        // offered again.
        stateMachineMgr.addTransition(stateMainMenu, stateLanguageChange);
        stateMachineMgr.addTransition(stateMainFeatureState, stateLanguageChange);
        stateMachineMgr.addTransition(stateLanguageChange, statePostIlsmDummy);

        // The maximizer pair is wired as in the HD graph. This graph has no VAM_INFO state.
        NamedPlaylistState audioPlayStart = new NamedPlaylistState(UiStateNames.MAXIMIZER_SUBPLAY);
        MaximizerPlaylistState stateMaximizer = new MaximizerPlaylistState(UiStateNames.MAXIMIZER);
        stateMachineMgr.addTransition(stateMainMenu, stateMaximizer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMaximizer);
        stateMachineMgr.addTransition(stateMaximizer, stateMaximizer);
        stateMachineMgr.addTransition(stateMaximizer, audioPlayStart);
        stateMachineMgr.addTransition(stateMaximizer, stateMainMenu);
        stateMachineMgr.addTransition(stateMaximizer, stateMainFeatureState);
        stateMachineMgr.addTransition(audioPlayStart, audioPlayStart);
        stateMachineMgr.addTransition(audioPlayStart, stateMaximizer);
        // Here the missing-streams card can also go back to MAIN_MENU, not only forward to the
        // intro feature or MAIN_FEATURE.
        stateMachineMgr.addTransition(stateMissingStreams, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateMissingStreams, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMissingStreams, stateMainMenu);
        stateMachineMgr.addTransition(stateIntroMainFeature, stateMainFeatureState);
        stateMachineMgr.addTransition(stateIntroMainFeature, stateMainMenu);
        // This runs after every edge, including those chosen by the refresh and resume branches,
        // has been added.
        stateMachineMgr.addState(stateInitDummy);
    }

    /**
     * Configures the UHD (Profile 6) capability singletons and loads the
     * Profile 6 controller by reflection.
     */
    public static void configureUhdProfile() {
        // If IS_UHD is false, the method does nothing. init calls it only when IS_UHD is set, so
        // the guard matters only for other callers.
        if (ProjectConfig.IS_UHD) {
            // The capabilities instance is wiped before any later getInstance call, so
            // initUHDProperties at the end works on the instance obtained after the wipe.
            HdrCapabilities.WipeInstance();
            Logger.logLevel("Project set to be uhd", 50);
            // The lookup names this class itself, so the class is already loaded. The result is
            // cached and shared with configure3dProfile.
            if (cachedClass == null) {
                try {
                    cachedClass = Class.forName("unnamed.gu");
                } catch (java.lang.ClassNotFoundException x) {
                    // Class.forName throws a checked exception; it is rethrown as
                    // NoClassDefFoundError, an unchecked error, so callers need no throws clause.
                    throw new java.lang.NoClassDefFoundError(x.getMessage());
                }
            }

            // The controller class is resolved through this class's loader. A null result skips
            // the getInstance call but not the HdrCapabilities setup that follows.
            Class cls = ReflectUtil.loadClass(cachedClass.getClassLoader(), "com.bralaren.platform.uhd.Profile6Controller");
            if (null != cls) {
                // Passing null as the target means getInstance is invoked as a static method on
                // the loaded class.
                ReflectUtil.invokeMethod(null, cls, "getInstance");
            }
            HdrCapabilities.getInstance().initUHDProperties();
        }
    }

    /**
     * Loads the 3D (Profile 5) controller by reflection when
     * {@link ProjectConfig#IS_3D_DISC} is set, then starts the platform.
     */
    public static void configure3dProfile() {
        // Only the controller lookup depends on IS_3D_DISC. The platform start call after the
        // block runs for every disc that reaches this method.
        if (ProjectConfig.IS_3D_DISC) {
            Logger.logLevel("Project set to be 3D", 50);
            if (cachedClass == null) {
                try {
                    cachedClass = Class.forName("unnamed.gu");
                } catch (java.lang.ClassNotFoundException x) {
                    throw new java.lang.NoClassDefFoundError(x.getMessage());
                }
            }

            // As in the UHD path, a null class from the loader just skips getInstance.
            Class cls = ReflectUtil.loadClass(cachedClass.getClassLoader(), "com.bralaren.platform.threed.Profile5Controller");
            if (null != cls) {
                ReflectUtil.invokeMethod(null, cls, "getInstance");
            }
        }
        // From init this runs only on the non-UHD path. The UHD path through init never calls
        // onPlaybackStart here.
        DefaultPlatform.getInstance().onPlaybackStart();
    }

    /**
     * Initializes the playlist registry and builds the state graph for the disc profile.
     */
    public static void init() {
        // The registry is initialized before profile configuration and graph building, and the
        // relaunch branch of the UHD builder initializes it again.
        PlaylistRegistry.getInstance().init();
        // The profile is configured before its graph is built, so the controller's getInstance has
        // already run when states are constructed.
        if (ProjectConfig.IS_UHD) {
            configureUhdProfile();
            buildPostLoadMenuGraph();
        } else {
            configure3dProfile();
            buildMainMenuGraph();
        }
    }

    /**
     * HD state graph variant that always uses {@link MainFeatureState} for the main feature.
     */
    private static void buildFeatureMenuGraph() {
        // This variant has no binge, exit-request or studio-type branching. Only IS_3D_DISC, the
        // menu language, TEMPLATE_TYPE and VAM_PLAY_ALL_POST_FEATURE change its edges.
        PlayerRegisters.getInstance().getPsrTwenty();
        MainMenuState stateMainMenu = new MainMenuState("MAIN_MENU");
        // The main feature is a MainFeatureState whatever TEMPLATE_TYPE is, though TEMPLATE_TYPE
        // still picks the narration feature class.
        MainFeatureState stateMainFeatureState = new MainFeatureState("MAIN_FEATURE");
        VamState stateVamState = new VamState("VAM");
        VamDubState stateVamDubCard = new VamDubState("VAM_DUB_CARD");
        NarrationState stateNarrationWarnings = new NarrationState(UiStateNames.NARRATION_WARNINGS_STATE);
        FeatureState stateNarrationFeature = ProjectConfig.TEMPLATE_TYPE == 3
                ? new FeatureRecapState(UiStateNames.NARRATION_FEATURE_STATE)
                : new FeatureState(UiStateNames.NARRATION_FEATURE_STATE);
        SubtitlesOffState statePostResume = new SubtitlesOffState("POST_RESUME_DUMMY");
        new UhdAudioState("RESUME").setAutoMoveToNextState(false);
        PlaybackStateMachine stateMachineMgr = PlaybackStateMachine.getInstance();
        stateMachineMgr.setTrackHelper(new SubtitleStreamSelector());
        AudioSubtitleState stateInitDummy = new AudioSubtitleState("INIT_DUMMY");
        PlaybackState2 statePreDummy = new AudioSubtitleState("PRE_DUMMY");
        statePreDummy.setAutoMoveToNextState(false);
        AudioSubtitleState statePostIlsmDummy = new AudioSubtitleState("POST_ILSMDummy");
        PlaybackState2 stateAssetLoader = new AssetLoaderState("ASSET_LOADER");
        stateAssetLoader.setAutoMoveToNextState(false);
        PlaybackState2 stateAssetLoaderDyn = new StayTunedState("ASSET_LOADER_DYN");
        stateAssetLoaderDyn.setAutoMoveToNextState(false);
        RegionErrorState stateRegionErrorCard = new RegionErrorState("REGION_CARD");
        ParentalWarningState stateParentalCard = new ParentalWarningState("PARENTAL_CARD");
        PlaybackState2 stateError3D = new Error3DState("THREE_D_ERROR_CARD");
        stateError3D.setAutoMoveToNextState(false);
        StudioLogoState stateStudioLogo = new StudioLogoState("BD_LOGO");
        PlaybackState2 stateLanguageSelect = new LanguageSelectState(UiStateNames.MENU_SELECTOR_STATE);
        stateLanguageSelect.setAutoMoveToNextState(false);
        ForcedTrailerState stateForcedTrailer = new ForcedTrailerState("FORCED_TRAILER");
        TrailerState stateMenuTrailer = new TrailerState("MENU_TRAILER");
        VamPlayAllState stateVamPlayAll = new VamPlayAllState("VAM_PLAY_ALL");
        new StudioSequenceState("PRE_MENU_JAPAN_WARNINGS");
        JapaneseStudioState stateJapaneseStudio = new JapaneseStudioState(UiStateNames.JPN_SHARED_LU_CARDS);
        PlaybackState2 stateTopMenuCheckpoint = new AssetLoaderState("TOP_MENU_CHECKPOINT");
        stateTopMenuCheckpoint.setRequiredTitle(0 + ProjectConfig.TITLES_OFFSET);
        PlaylistSequenceState stateDubCard = new PlaylistSequenceState("DUB_CARD");
        VamPrePlayState stateVamPrePlay = new VamPrePlayState("VAM_PREPLAY", 1 + ProjectConfig.TITLES_OFFSET);
        VamDisclaimerState2 stateVamDisclaimer = new VamDisclaimerState2("VAM_DISCLAIMER");
        TitleCardState statePreFeatureWarnings = new TitleCardState("PRE_FEATURE_WARNINGS");
        PlaylistSequenceState2 stateInterpol = new PlaylistSequenceState2("INTERPOL");
        AudioCommentaryState stateMenuLangWarnings = new AudioCommentaryState("MENU_LANG_BASED_WARNINGS");
        IntroMainFeatureState stateIntroMainFeature = new IntroMainFeatureState("INTRO_MAIN_FEATURE");
        AudioCommentarySequenceState stateSubsLangWarnings = new AudioCommentarySequenceState("SUBS_LANG_BASED_WARNINGS");

        // INIT_DUMMY's edges are fixed: region card, parental card, BD_LOGO, and the 3D error card
        // on 3D discs. The selector is reached only through BD_LOGO.
        stateMachineMgr.addTransition(stateInitDummy, stateRegionErrorCard);
        stateMachineMgr.addTransition(stateInitDummy, stateParentalCard);
        stateMachineMgr.addTransition(stateInitDummy, stateStudioLogo);
        if (ProjectConfig.IS_3D_DISC) {
            stateMachineMgr.addTransition(stateInitDummy, stateError3D);
        }
        stateMachineMgr.addTransition(stateStudioLogo, stateLanguageSelect);
        if (ProjectConfig.IS_3D_DISC) {
            stateMachineMgr.addTransition(stateLanguageSelect, stateError3D);
        }
        // POST_ILSMDummy gets the FORCED_TRAILER and TOP_MENU_CHECKPOINT edges unconditionally
        // here, and nothing routes back to BD_LOGO from the selector or Japanese cards.
        stateMachineMgr.addTransition(stateLanguageSelect, statePostIlsmDummy);
        stateMachineMgr.addTransition(stateLanguageSelect, stateJapaneseStudio);
        stateMachineMgr.addTransition(stateLanguageSelect, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateLanguageSelect, stateNarrationFeature);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateAssetLoader);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateForcedTrailer);
        stateMachineMgr.addTransition(stateJapaneseStudio, stateTopMenuCheckpoint);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateJapaneseStudio);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateAssetLoader);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateForcedTrailer);
        stateMachineMgr.addTransition(statePostIlsmDummy, stateTopMenuCheckpoint);
        stateMachineMgr.addTransition(stateStudioLogo, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateStudioLogo, stateAssetLoader);
        stateMachineMgr.addTransition(statePostResume, stateStudioLogo);
        stateMachineMgr.addTransition(statePostResume, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(statePostResume, stateAssetLoader);
        stateMachineMgr.addTransition(stateAssetLoader, stateForcedTrailer);
        stateMachineMgr.addTransition(stateAssetLoader, stateMainMenu);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateForcedTrailer);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateTopMenuCheckpoint);
        stateMachineMgr.addTransition(statePostResume, stateForcedTrailer);
        stateMachineMgr.addTransition(statePostResume, stateMainMenu);
        stateMachineMgr.addTransition(stateAssetLoader, stateMainFeatureState);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateMainFeatureState);
        stateMachineMgr.addTransition(stateAssetLoaderDyn, stateMainMenu);
        stateMachineMgr.addTransition(stateForcedTrailer, stateForcedTrailer);
        stateMachineMgr.addTransition(stateForcedTrailer, stateTopMenuCheckpoint);
        stateMachineMgr.addTransition(stateForcedTrailer, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateForcedTrailer, stateMainFeatureState);
        stateMachineMgr.addTransition(stateForcedTrailer, stateMainMenu);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateNarrationFeature);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateNarrationWarnings, stateAssetLoader);
        stateMachineMgr.addTransition(stateNarrationFeature, stateNarrationWarnings);
        stateMachineMgr.addTransition(stateNarrationFeature, stateNarrationFeature);
        stateMachineMgr.addTransition(stateNarrationFeature, stateAssetLoaderDyn);
        stateMachineMgr.addTransition(stateNarrationFeature, stateAssetLoader);
        stateMachineMgr.addTransition(stateTopMenuCheckpoint, statePreDummy);
        stateMachineMgr.addTransition(statePreDummy, stateMainMenu);
        stateMachineMgr.addTransition(statePreDummy, statePreFeatureWarnings);
        stateMachineMgr.addTransition(statePreDummy, stateMainFeatureState);
        // MAIN_MENU's edge to pre-feature warnings keeps the same menu-language condition as in
        // the HD builder.
        stateMachineMgr.addTransition(stateMainMenu, stateMainMenu);
        if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
            stateMachineMgr.addTransition(stateMainMenu, statePreFeatureWarnings);
        }
        stateMachineMgr.addTransition(stateMainMenu, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateVamState);
        stateMachineMgr.addTransition(stateMainMenu, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMainMenu, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMainMenu, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateSubsLangWarnings);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateMainMenu);
        stateMachineMgr.addTransition(stateSubsLangWarnings, stateMainFeatureState);
        // In this variant the intro feature can also move to PRE_FEATURE_WARNINGS before
        // MAIN_FEATURE. There is no missing-streams card at all.
        stateMachineMgr.addTransition(stateMainMenu, stateIntroMainFeature);
        stateMachineMgr.addTransition(stateIntroMainFeature, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateIntroMainFeature, stateMainFeatureState);
        stateMachineMgr.addTransition(stateIntroMainFeature, stateMainMenu);
        stateMachineMgr.addTransition(statePreFeatureWarnings, statePreFeatureWarnings);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMainFeatureState);
        stateMachineMgr.addTransition(statePreFeatureWarnings, stateMainMenu);
        stateMachineMgr.addTransition(stateMainFeatureState, stateDubCard);
        stateMachineMgr.addTransition(stateMainFeatureState, stateInterpol);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamDisclaimer);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateMainFeatureState, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateMainFeatureState, stateMainMenu);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamState);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainFeatureState, stateSubsLangWarnings);
        // DUB_CARD always has an edge back to MAIN_FEATURE here, with no TEMPLATE_TYPE test.
        stateMachineMgr.addTransition(stateDubCard, stateDubCard);
        stateMachineMgr.addTransition(stateDubCard, stateInterpol);
        stateMachineMgr.addTransition(stateDubCard, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateDubCard, stateMainMenu);
        stateMachineMgr.addTransition(stateDubCard, stateMainFeatureState);
        // This flag still governs only the DUB_CARD and VAM_DISCLAIMER edges into VAM_PLAY_ALL.
        // MAIN_FEATURE already has its VAM_PLAY_ALL edge unconditionally above.
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateDubCard, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateInterpol, stateInterpol);
        stateMachineMgr.addTransition(stateInterpol, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateInterpol, stateVamPlayAll);
        stateMachineMgr.addTransition(stateInterpol, stateMainMenu);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateMenuLangWarnings);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMenuLangWarnings, stateMainMenu);
        if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE) {
            stateMachineMgr.addTransition(stateVamDisclaimer, stateVamPlayAll);
        }
        stateMachineMgr.addTransition(stateVamDisclaimer, stateMainMenu);
        stateMachineMgr.addTransition(stateVamDisclaimer, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateVamPrePlay);
        stateMachineMgr.addTransition(stateMainFeatureState, stateVamPrePlay);
        stateMachineMgr.addTransition(stateVamPrePlay, stateVamState);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPrePlay, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamState, stateVamDubCard);
        stateMachineMgr.addTransition(stateVamState, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamState, stateMainMenu);
        stateMachineMgr.addTransition(stateVamState, statePreFeatureWarnings);
        stateMachineMgr.addTransition(stateVamState, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamState, stateMenuTrailer);
        stateMachineMgr.addTransition(stateVamState, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamState, stateVamState);
        stateMachineMgr.addTransition(stateVamDubCard, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamDubCard, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamDubCard, stateMainMenu);
        stateMachineMgr.addTransition(stateVamDubCard, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMenuTrailer);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMainMenu);
        stateMachineMgr.addTransition(stateMenuTrailer, stateVamState);
        stateMachineMgr.addTransition(stateMenuTrailer, stateVamPlayAll);
        stateMachineMgr.addTransition(stateMenuTrailer, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamDubCard);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamPlayAll);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMainMenu);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMainFeatureState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateVamState);
        stateMachineMgr.addTransition(stateVamPlayAll, stateMenuTrailer);

        // The gallery has no VAM edges here, matching the UHD graph rather than the HD one.
        GalleryInfoState stateIntroGallery = new GalleryInfoState("GALLERY_INFO");
        GalleryState stateGallery = new GalleryState("GALLERY");
        stateMachineMgr.addTransition(stateMainMenu, stateIntroGallery);
        stateMachineMgr.addTransition(stateMainFeatureState, stateIntroGallery);
        stateMachineMgr.addTransition(stateIntroGallery, stateGallery);
        stateMachineMgr.addTransition(stateIntroGallery, stateMainMenu);
        stateMachineMgr.addTransition(stateIntroGallery, stateMainFeatureState);
        stateMachineMgr.addTransition(stateMainMenu, stateGallery);
        stateMachineMgr.addTransition(stateMainFeatureState, stateGallery);
        stateMachineMgr.addTransition(stateGallery, stateGallery);
        stateMachineMgr.addTransition(stateGallery, stateVamDisclaimer);
        stateMachineMgr.addTransition(stateGallery, stateMainMenu);
        stateMachineMgr.addTransition(stateGallery, stateMainFeatureState);

        // The maximizer pair is wired the same way as in the other builders, with no VAM_INFO
        // state.
        NamedPlaylistState audioPlayStart = new NamedPlaylistState(UiStateNames.MAXIMIZER_SUBPLAY);
        MaximizerPlaylistState stateMaximizer = new MaximizerPlaylistState(UiStateNames.MAXIMIZER);
        stateMachineMgr.addTransition(stateMainMenu, stateMaximizer);
        stateMachineMgr.addTransition(stateMainFeatureState, stateMaximizer);
        stateMachineMgr.addTransition(stateMaximizer, stateMaximizer);
        stateMachineMgr.addTransition(stateMaximizer, audioPlayStart);
        stateMachineMgr.addTransition(stateMaximizer, stateMainMenu);
        stateMachineMgr.addTransition(stateMaximizer, stateMainFeatureState);
        stateMachineMgr.addTransition(audioPlayStart, audioPlayStart);
        stateMachineMgr.addTransition(audioPlayStart, stateMaximizer);
        // This runs after all edges are added. INIT_DUMMY is again the only state passed to
        // addState.
        stateMachineMgr.addState(stateInitDummy);
    }
}
