/*
 * Builds the playback flow on the shared PlaybackStateMachine singleton. It creates named states,
 * registers every allowed transition between them, and finally passes the starting state to
 * addState. The graph depends on ProjectConfig values read at call time: menu language, IS_UHD,
 * VAM_PLAY_ALL_POST_FEATURE and HAS_PIP. Those values must be set before init runs. Japanese menus
 * route through PRE_MENU_JAPAN_WARNINGS and get no edges to or from the VAM disclaimer, except the
 * one from vamDub. Calling init again registers everything a second time on the same machine.
 */
package unnamed;

public class MenuFlowBuilder
{
  public static void init()
  {
    // This overwrites any earlier value: the flag is true for every menu language except Japanese.
    ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM = ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE;

    // The returned value is discarded; only the call itself has effect here.
    PlayerRegisters.getInstance().getPsrTwenty();

    //create statemachine states
    MainMenuState mainMenu = new MainMenuState("MAIN_MENU");
    MainFeatureState mainFeature = new MainFeatureState("MAIN_FEATURE");
    VamState vam = new VamState("VAM");
    VamDubState vamDub = new VamDubState("VAM_DUB_CARD");
    ResumeLoaderState resumeLoader = new ResumeLoaderState("RESUME_LOADER");
    SubtitlesOffState postResumeDummy = new SubtitlesOffState("POST_RESUME_DUMMY");
    PlaybackState2 preDummy = new DisabledState("PRE_DUMMY");
    // Automatic advance is turned off for this state, and for preDummy2, resume and assetLoader
    // below, while the other states keep their default setting.
    preDummy.setAutoMoveToNextState(false);
    PlaybackState2 resume = new UhdAudioState("RESUME");
    resume.setAutoMoveToNextState(false);

    PlaybackStateMachine machine = PlaybackStateMachine.getInstance();

    machine.setTrackHelper(new SubtitleStreamSelector());

    // set up state machine transitions
    AudioSubtitleState initDummy = new AudioSubtitleState("INIT_DUMMY");
    // This second state shares the name PRE_DUMMY with preDummy, but it is a separate object with
    // its own outgoing transitions.
    PlaybackState2 preDummy2 = new AudioSubtitleState("PRE_DUMMY");
    preDummy2.setAutoMoveToNextState(false);
    PlaybackState2 assetLoader = new AssetLoaderState("ASSET_LOADER");
    assetLoader.setAutoMoveToNextState(false);

    RegionErrorState regionCard = new RegionErrorState("REGION_CARD");
    ParentalWarningState parentalCard = new ParentalWarningState("PARENTAL_CARD");

    StudioLogoState bdLogo = new StudioLogoState("BD_LOGO");

    ForcedTrailerState forcedTrailer = new ForcedTrailerState("FORCED_TRAILER");
    TrailerState menuTrailer = new TrailerState("MENU_TRAILER");
    VamPlayAllState vamPlayAll = new VamPlayAllState("VAM_PLAY_ALL");
    StudioSequenceState preMenuJapanWarnings = new StudioSequenceState("PRE_MENU_JAPAN_WARNINGS");
    PlaybackState2 topMenuCheckpoint = new AssetLoaderState("TOP_MENU_CHECKPOINT");
    // The checkpoint requires title 0 shifted by TITLES_OFFSET; for example, an offset of 1 gives
    // title 1.
    topMenuCheckpoint.setRequiredTitle(0 + ProjectConfig.TITLES_OFFSET);
    PlaylistSequenceState dubCard = new PlaylistSequenceState("DUB_CARD");
    VamDisclaimerState2 vamDisclaimer = new VamDisclaimerState2("VAM_DISCLAIMER");
    TitleCardState preFeatureWarnings = new TitleCardState("PRE_FEATURE_WARNINGS");

    // initDummy can lead to the region card, the parental card, the resume loader or the asset
    // loader.
    machine.addTransition(initDummy, regionCard);
    machine.addTransition(initDummy, parentalCard);
    machine.addTransition(initDummy, resumeLoader);
    machine.addTransition(initDummy, assetLoader);
    machine.addTransition(resumeLoader, assetLoader);
    machine.addTransition(assetLoader, preDummy);
    machine.addTransition(assetLoader, bdLogo);
    // After a resume, postResumeDummy leads back into the normal startup path, at the studio logo
    // or the language-specific next steps.
    machine.addTransition(postResumeDummy, bdLogo);

    // Japanese menus go through the pre-menu Japan warnings
    if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE)
    {
      // Japanese menus send startup to the Japan warnings. Other languages go straight to forced
      // trailers, the checkpoint or the main menu.
      machine.addTransition(assetLoader, preMenuJapanWarnings);
      machine.addTransition(postResumeDummy, preMenuJapanWarnings);
    }
    else // ... all other menus go to the forced trailers and the main menu
    {
      machine.addTransition(assetLoader, forcedTrailer);
      machine.addTransition(assetLoader, topMenuCheckpoint);
      machine.addTransition(postResumeDummy, forcedTrailer);
      machine.addTransition(postResumeDummy, mainMenu);
    }

    machine.addTransition(assetLoader, mainFeature);
    machine.addTransition(assetLoader, mainMenu);
    // A resume runs preDummy, then resume, then the pre-feature warnings.
    machine.addTransition(preDummy, resume);
    machine.addTransition(resume, preFeatureWarnings);

    if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE)
    {
      machine.addTransition(bdLogo, preMenuJapanWarnings);
      // Self-transitions like this one, and those on forcedTrailer, mainMenu and others, register
      // a state as a valid target from itself.
      machine.addTransition(preMenuJapanWarnings, preMenuJapanWarnings);
      machine.addTransition(preMenuJapanWarnings, forcedTrailer);
      machine.addTransition(preMenuJapanWarnings, topMenuCheckpoint);
    }
    else
    {
      machine.addTransition(bdLogo, forcedTrailer);
      machine.addTransition(bdLogo, topMenuCheckpoint);
    }

    machine.addTransition(forcedTrailer, forcedTrailer);
    machine.addTransition(forcedTrailer, topMenuCheckpoint);
    //checkpoint will go into AudioSubtitle state
    machine.addTransition(topMenuCheckpoint, preDummy2);
    machine.addTransition(preDummy2, mainMenu);
    machine.addTransition(preDummy2, preFeatureWarnings);
    machine.addTransition(preDummy2, mainFeature);
    machine.addTransition(mainMenu, mainMenu);
    // The main menu reaches the pre-feature warnings only on UHD discs with a non-Japanese menu.
    if (ProjectConfig.IS_UHD && ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      machine.addTransition(mainMenu, preFeatureWarnings);
    }
    machine.addTransition(mainMenu, mainFeature);
    machine.addTransition(mainMenu, vam);
    machine.addTransition(mainMenu, menuTrailer);
    machine.addTransition(mainMenu, vamPlayAll);

    // With a Japanese menu, preFeatureWarnings gets no outgoing transitions here, although resume
    // and preDummy2 still lead into it.
    if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      machine.addTransition(preFeatureWarnings, preFeatureWarnings);
      machine.addTransition(preFeatureWarnings, mainFeature);
      machine.addTransition(preFeatureWarnings, mainMenu);
    }
    machine.addTransition(mainFeature, dubCard);
    // The VAM disclaimer is reachable from the feature only for non-Japanese menus.
    if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      machine.addTransition(mainFeature, vamDisclaimer);
      // This flag only adds play-all edges after the feature, dub card and disclaimer. The
      // mainFeature-to-vamPlayAll edge is also registered below for every configuration.
      if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE)
      {
        machine.addTransition(mainFeature, vamPlayAll);
      }
    }

    machine.addTransition(mainFeature, mainMenu);
    machine.addTransition(mainFeature, vam);
    machine.addTransition(mainFeature, menuTrailer);
    machine.addTransition(mainFeature, vamPlayAll);
    machine.addTransition(mainFeature, mainFeature);

    if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      machine.addTransition(dubCard, vamDisclaimer);
      if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE)
      {
        machine.addTransition(dubCard, vamPlayAll);
      }
    }
    machine.addTransition(dubCard, mainMenu);
    machine.addTransition(dubCard, mainFeature);

    if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      if (ProjectConfig.VAM_PLAY_ALL_POST_FEATURE)
      {
        machine.addTransition(vamDisclaimer, vamPlayAll);
      }
      machine.addTransition(vamDisclaimer, mainMenu);
      machine.addTransition(vamDisclaimer, mainFeature);
    }

    machine.addTransition(vam, vamDub);
    if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      machine.addTransition(vam, vamDisclaimer);
    }
    machine.addTransition(vam, mainMenu);
    machine.addTransition(vam, mainFeature);
    machine.addTransition(vam, menuTrailer);
    machine.addTransition(vam, vamPlayAll);
    machine.addTransition(vam, vam);
    machine.addTransition(vamDub, vamPlayAll);
    // This edge into the disclaimer is added for every menu language, unlike the guarded ones from
    // vam and vamPlayAll.
    machine.addTransition(vamDub, vamDisclaimer);
    machine.addTransition(vamDub, mainMenu);
    machine.addTransition(vamDub, mainFeature);
    machine.addTransition(menuTrailer, menuTrailer);
    machine.addTransition(menuTrailer, mainMenu);
    machine.addTransition(menuTrailer, vam);
    machine.addTransition(menuTrailer, vamPlayAll);
    machine.addTransition(menuTrailer, mainFeature);

    machine.addTransition(vamPlayAll, vamDub);
    machine.addTransition(vamPlayAll, vamPlayAll);
    if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
    {
      machine.addTransition(vamPlayAll, vamDisclaimer);
    }
    machine.addTransition(vamPlayAll, mainMenu);
    machine.addTransition(vamPlayAll, mainFeature);
    machine.addTransition(vamPlayAll, vam);
    machine.addTransition(vamPlayAll, menuTrailer);

    // PIP feature
    if (ProjectConfig.HAS_PIP)
    {
      // PIP states exist only when HAS_PIP is set. They are entered from the main menu or feature,
      // and both return only to the main menu.
      PipFeatureState pip = new PipFeatureState("PIP");
      PipCopyrightState pipCopyright = new PipCopyrightState("PIP_COPYRIGHT");

      machine.addTransition(pip, pipCopyright);
      machine.addTransition(pip, mainMenu);
      machine.addTransition(pipCopyright, mainMenu);

      machine.addTransition(mainFeature, pip);
      machine.addTransition(mainMenu, pip);
    }

    // Gallery states are built for every configuration. The info screen leads into the gallery,
    // and both return to the menu or the feature.
    GalleryInfoState galleryInfo = new GalleryInfoState("GALLERY_INFO");
    GalleryState gallery = new GalleryState("GALLERY");

    machine.addTransition(mainMenu, galleryInfo);
    machine.addTransition(mainFeature, galleryInfo);
    machine.addTransition(galleryInfo, gallery);
    machine.addTransition(galleryInfo, mainMenu);
    machine.addTransition(galleryInfo, mainFeature);
    machine.addTransition(mainMenu, gallery);
    machine.addTransition(mainFeature, gallery);
    machine.addTransition(gallery, gallery);
    machine.addTransition(gallery, mainMenu);
    machine.addTransition(gallery, mainFeature);

    // register the initial state
    machine.addState(initDummy);
  }
}
