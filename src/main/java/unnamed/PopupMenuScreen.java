package unnamed;

public class PopupMenuScreen extends Presentation {
   
   public void init() {
      try {
         
         WidgetGroup PopupContainer = new WidgetGroup("PopupContainer", 1920, 185);

         Group group_125 = new Group(1920, 185);

         BaseNode layer = SpriteFinder.getSprite("mm_grad_BT2020_HDR");
         group_125.add2("layer_125", layer);
         
         layer = SpriteFinder.getSprite("mm_im_panel_BT2020_HDR");
         layer.setLocation(0, 85);
         group_125.add2("layer_166", layer);

         LabelElement popupBg = new LabelElement("bg_pu", 1920, 185, group_125);
         PopupContainer.addChild(popupBg);

         ImageSprite spriteN = SpriteFinder.getSprite("en_mm_pause_n_bt2020_hdr");
         ImageSprite spriteS = SpriteFinder.getSprite("en_mm_pause_s_bt2020_hdr");
         ImageSprite spriteA = SpriteFinder.getSprite("en_mm_pause_s_bt2020_hdr");
         SkinnedWidget pause = new SkinnedWidget("fpu_Pause", 198, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(pause);

         spriteN = SpriteFinder.getSprite("en_mm_resume_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_resume_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_resume_s_bt2020_hdr");
         SkinnedWidget resume = new SkinnedWidget("fpu_Resume", 198, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(resume);
         
         spriteN = SpriteFinder.getSprite("en_mm_ss_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         SkinnedWidget scenes = new SkinnedWidget("fpu_Scenes", 336, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(scenes);
         
         spriteN = SpriteFinder.getSprite("en_mm_settings_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         SkinnedWidget settings = new SkinnedWidget("fpu_SetupButton", 196, 172, spriteN, spriteS, spriteA);
         PopupContainer.addChild(settings);

         spriteN = SpriteFinder.getSprite("en_mm_main_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_main_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_main_s_bt2020_hdr");
         SkinnedWidget topMenuButton = new SkinnedWidget("fpu_TopMenuButton", 282, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(topMenuButton);
         
         addControl(PopupContainer);
         
         WidgetGroup SDContainer = new WidgetGroup("SDContainer", 960, 85);
         addControl(SDContainer);
         
         WidgetGroup MainMenuContainer = new WidgetGroup("MainMenuContainer", 1920, 185);
         
         Group group_237 = new Group(1920, 185);
         layer = SpriteFinder.getSprite("mm_grad_BT2020_HDR");
         group_237.add2("layer_237", layer);
         
         layer = SpriteFinder.getSprite("mm_om_panel_bt2020_hdr");
         layer.setLocation(162, 115);
         group_237.add2("layer_238", layer);
         
         LabelElement LabelElement_MainMenuContainer = new LabelElement("bg_pu_1", 1920, 185, group_237);
         MainMenuContainer.addChild(LabelElement_MainMenuContainer);
         
         spriteN = SpriteFinder.getSprite("en_mm_play_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_play_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_play_s_bt2020_hdr");
         SkinnedWidget tm_PlayButton = new SkinnedWidget("tm_PlayButton", 197, 171, spriteN, spriteS, spriteA);
         MainMenuContainer.addChild(tm_PlayButton);
         
         spriteN = SpriteFinder.getSprite("en_mm_ss_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         SkinnedWidget tm_scenes = new SkinnedWidget("tm_scenes", 336, 171, spriteN, spriteS, spriteA);
         MainMenuContainer.addChild(tm_scenes);
         
         spriteN = SpriteFinder.getSprite("en_mm_settings_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         SkinnedWidget tm_SetupButton = new SkinnedWidget("tm_SetupButton", 196, 172, spriteN, spriteS, spriteA);
         MainMenuContainer.addChild(tm_SetupButton);

         addControl(MainMenuContainer);
         
         WidgetGroup featureResumeInformation = new WidgetGroup("featureResumeInformation", 535, 82);
         
         Font2 fontSource = ResourceLoader3.getResource("timecode_fontstrip_BT2020_HDR_1");
         RichText timecode_00 = new RichText("00:00:00", fontSource, 99, 48);
         
         LabelElement featureTimecode = new LabelElement("featureTimecode", 99, 48, timecode_00);
         featureResumeInformation.addChild(featureTimecode);
         
         ImageSprite sprite = SpriteFinder.getSprite("ss_ind_bg_BT2020_HDR");
         LabelElement drawablecontrol_6 = new LabelElement("drawablecontrol_6", 368, 17, sprite);
         featureResumeInformation.addChild(drawablecontrol_6);
         
         WidgetGroup indicatorsContainer = new WidgetGroup("indicatorsContainer", 358, 7);

         BaseNode indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_1 = new SkinnedWidget("chap_1", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_1);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_2 = new SkinnedWidget("chap_2", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_2);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_3 = new SkinnedWidget("chap_3", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_3);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_4 = new SkinnedWidget("chap_4", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_4);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_5 = new SkinnedWidget("chap_5", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_5);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_6 = new SkinnedWidget("chap_6", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_6);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_7 = new SkinnedWidget("chap_7", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_7);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_8 = new SkinnedWidget("chap_8", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_8);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_9 = new SkinnedWidget("chap_9", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_9);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_10 = new SkinnedWidget("chap_10", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_10);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_11 = new SkinnedWidget("chap_11", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_11);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_12 = new SkinnedWidget("chap_12", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_12);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_13 = new SkinnedWidget("chap_13", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_13);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_14 = new SkinnedWidget("chap_14", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_14);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_15 = new SkinnedWidget("chap_15", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_15);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_16 = new SkinnedWidget("chap_16", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_16);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_17 = new SkinnedWidget("chap_17", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_17);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_18 = new SkinnedWidget("chap_18", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_18);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_19 = new SkinnedWidget("chap_19", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_19);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_20 = new SkinnedWidget("chap_20", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_20);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_21 = new SkinnedWidget("chap_21", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_21);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_22 = new SkinnedWidget("chap_22", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_22);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_23 = new SkinnedWidget("chap_23", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_23);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_24 = new SkinnedWidget("chap_24", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_24);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_25 = new SkinnedWidget("chap_25", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_25);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_26 = new SkinnedWidget("chap_26", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_26);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_27 = new SkinnedWidget("chap_27", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_27);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         SkinnedWidget chap_28 = new SkinnedWidget("chap_28", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_28);
         
         featureResumeInformation.addChild(indicatorsContainer);

         addControl(featureResumeInformation);
         
         WidgetGroup AddedValueContainerWithResume = new WidgetGroup("AddedValueContainerWithResume", 1920, 169);
         addControl(AddedValueContainerWithResume);
         
         WidgetGroup AddedValueContainer = new WidgetGroup("AddedValueContainer", 1920, 169);
         addControl(AddedValueContainer);

      } catch (Exception e) {
        e.printStackTrace();
      }
   }

   public String getId() {
      return MenuBuilder.firstTierMenuId;
   }

}
