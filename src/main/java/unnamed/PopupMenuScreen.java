/*
 * Builds one presentation from six containers added in sequence. First comes a 1920 by 185 panel
 * with a two-sprite background and five buttons, then an empty 960 by 85 container. Next is a
 * second 1920 by 185 panel with its own background and three buttons, followed by a 535 by 82
 * resume block. Two empty 1920 by 169 containers come last. The resume block combines a timecode
 * text control initialised to 00:00:00, a bar background, and a row of 28 buttons of 7 by 7 whose
 * first drawable is scaled to zero. Each container is filled before it is added, and getId returns
 * MenuBuilder.firstTierMenuId.
 */
package unnamed;

public class PopupMenuScreen extends Presentation {
   
   /**
    * An exception anywhere stops the sequence of addControl calls. Containers attached before it
    * remain on the presentation and later ones are never created.
    */
   public void init() {
      try {
         
         // The popup panel is 1920 by 185, the same size as its background Group and the
         // ImageControl that wraps it.
         Container2 PopupContainer = new Container2("PopupContainer", 1920, 185);

         // The gradient sprite keeps its default location, and the panel sprite is placed 85
         // pixels down, starting in the lower 100 of the 185 pixels.
         Group group_125 = new Group(1920, 185);

         Sprite layer = SpriteFinder.getSprite("mm_grad_BT2020_HDR");
         group_125.add2("layer_125", layer);
         
         // Reassigning layer does not remove the gradient from the group, which keeps the
         // reference it was given in add2.
         layer = SpriteFinder.getSprite("mm_im_panel_BT2020_HDR");
         layer.setLocation(0, 85);
         group_125.add2("layer_166", layer);

         // The whole background group goes into one full-size ImageControl, which is added to the
         // container before any button.
         ImageControl popupBg = new ImageControl("bg_pu", 1920, 185, group_125);
         PopupContainer.addChild(popupBg);

         // Every button in this and the second panel receives an _n sprite and then the _s sprite
         // twice, each from its own getSprite call.
         ImageSprite spriteN = SpriteFinder.getSprite("en_mm_pause_n_bt2020_hdr");
         ImageSprite spriteS = SpriteFinder.getSprite("en_mm_pause_s_bt2020_hdr");
         ImageSprite spriteA = SpriteFinder.getSprite("en_mm_pause_s_bt2020_hdr");
         Button pause = new Button("fpu_Pause", 198, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(pause);

         spriteN = SpriteFinder.getSprite("en_mm_resume_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_resume_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_resume_s_bt2020_hdr");
         Button resume = new Button("fpu_Resume", 198, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(resume);
         
         spriteN = SpriteFinder.getSprite("en_mm_ss_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         // At 336 pixels, the scenes button is the widest button. The same sprite names and size
         // reappear for tm_scenes in the second panel.
         Button scenes = new Button("fpu_Scenes", 336, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(scenes);
         
         spriteN = SpriteFinder.getSprite("en_mm_settings_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         // At 172 pixels high, this button is one pixel taller than its neighbours. Its size and
         // sprites match tm_SetupButton below.
         Button settings = new Button("fpu_SetupButton", 196, 172, spriteN, spriteS, spriteA);
         PopupContainer.addChild(settings);

         spriteN = SpriteFinder.getSprite("en_mm_main_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_main_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_main_s_bt2020_hdr");
         // The fifth and last button in this panel is 282 wide. The five widths add up to 1210 of
         // the panel's 1920 pixels.
         Button topMenuButton = new Button("fpu_TopMenuButton", 282, 171, spriteN, spriteS, spriteA);
         PopupContainer.addChild(topMenuButton);
         
         // The popup panel is attached before every other container, so it is the first control
         // this presentation receives.
         addControl(PopupContainer);
         
         Container2 SDContainer = new Container2("SDContainer", 960, 85);
         addControl(SDContainer);
         
         // The second full-width panel reuses the gradient sprite name for its background. It
         // places a different panel sprite at x 162, y 115 instead of at y 85.
         Container2 MainMenuContainer = new Container2("MainMenuContainer", 1920, 185);
         
         Group group_237 = new Group(1920, 185);
         layer = SpriteFinder.getSprite("mm_grad_BT2020_HDR");
         group_237.add2("layer_237", layer);
         
         layer = SpriteFinder.getSprite("mm_om_panel_bt2020_hdr");
         layer.setLocation(162, 115);
         group_237.add2("layer_238", layer);
         
         ImageControl LabelElement_MainMenuContainer = new ImageControl("bg_pu_1", 1920, 185, group_237);
         MainMenuContainer.addChild(LabelElement_MainMenuContainer);
         
         // These three buttons follow the same _n, _s, _s pattern. The scenes and setup buttons
         // load the same sprite names as fpu_Scenes and fpu_SetupButton, but through fresh
         // getSprite calls.
         spriteN = SpriteFinder.getSprite("en_mm_play_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_play_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_play_s_bt2020_hdr");
         Button tm_PlayButton = new Button("tm_PlayButton", 197, 171, spriteN, spriteS, spriteA);
         MainMenuContainer.addChild(tm_PlayButton);
         
         spriteN = SpriteFinder.getSprite("en_mm_ss_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_ss_s_bt2020_hdr");
         Button tm_scenes = new Button("tm_scenes", 336, 171, spriteN, spriteS, spriteA);
         MainMenuContainer.addChild(tm_scenes);
         
         spriteN = SpriteFinder.getSprite("en_mm_settings_n_bt2020_hdr");
         spriteS = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         spriteA = SpriteFinder.getSprite("en_mm_settings_s_bt2020_hdr");
         Button tm_SetupButton = new Button("tm_SetupButton", 196, 172, spriteN, spriteS, spriteA);
         MainMenuContainer.addChild(tm_SetupButton);

         addControl(MainMenuContainer);
         
         // The resume block holds, in order, the timecode control, the bar background and the
         // nested row of 28 buttons.
         Container2 featureResumeInformation = new Container2("featureResumeInformation", 535, 82);
         
         // The font strip comes from ResourceLoader3 rather than SpriteFinder and is used only by
         // the RichText created next.
         Font2 fontSource = ResourceLoader3.getResource("timecode_fontstrip_BT2020_HDR_1");
         // The text starts as 00:00:00 in a 99 by 48 area, and the ImageControl wrapping it is
         // given the same size.
         RichText timecode_00 = new RichText("00:00:00", fontSource, 99, 48);
         
         ImageControl featureTimecode = new ImageControl("featureTimecode", 99, 48, timecode_00);
         featureResumeInformation.addChild(featureTimecode);
         
         ImageSprite sprite = SpriteFinder.getSprite("ss_ind_bg_BT2020_HDR");
         // The bar background is 368 by 17. The row container added later is 358 by 7, ten pixels
         // narrower and ten shorter.
         ImageControl drawablecontrol_6 = new ImageControl("drawablecontrol_6", 368, 17, sprite);
         featureResumeInformation.addChild(drawablecontrol_6);
         
         // The row receives buttons named chap_1 through chap_28 in ascending order, all 7 by 7.
         Container2 indicatorsContainer = new Container2("indicatorsContainer", 358, 7);

         // Unlike the menu buttons, these buttons take the zero-scaled sprite as their first
         // drawable. Their second and third drawables are the same sprite name loaded again
         // without a scale change.
         Sprite indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_1 = new Button("chap_1", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_1);
         
         // Every block from here to chap_28 repeats the same four calls, with only the button name
         // changing. The count of 28 comes from the number of blocks, not from a loop bound.
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_2 = new Button("chap_2", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_2);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_3 = new Button("chap_3", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_3);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_4 = new Button("chap_4", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_4);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_5 = new Button("chap_5", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_5);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_6 = new Button("chap_6", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_6);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_7 = new Button("chap_7", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_7);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_8 = new Button("chap_8", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_8);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_9 = new Button("chap_9", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_9);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_10 = new Button("chap_10", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_10);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_11 = new Button("chap_11", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_11);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_12 = new Button("chap_12", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_12);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_13 = new Button("chap_13", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_13);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_14 = new Button("chap_14", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_14);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_15 = new Button("chap_15", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_15);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_16 = new Button("chap_16", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_16);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_17 = new Button("chap_17", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_17);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_18 = new Button("chap_18", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_18);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_19 = new Button("chap_19", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_19);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_20 = new Button("chap_20", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_20);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_21 = new Button("chap_21", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_21);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_22 = new Button("chap_22", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_22);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_23 = new Button("chap_23", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_23);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_24 = new Button("chap_24", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_24);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_25 = new Button("chap_25", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_25);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_26 = new Button("chap_26", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_26);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_27 = new Button("chap_27", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_27);
         
         indicator = SpriteFinder.getSprite("_ind_BT2020_HDR");
         indicator.setScale(0.0F);
         spriteN = SpriteFinder.getSprite("_ind_BT2020_HDR");
         spriteS = SpriteFinder.getSprite("_ind_BT2020_HDR");
         Button chap_28 = new Button("chap_28", 7, 7, indicator, spriteN, spriteS);
         indicatorsContainer.addChild(chap_28);
         
         // The row is nested inside the resume block, and the block reaches the presentation only
         // after all 28 buttons were created.
         featureResumeInformation.addChild(indicatorsContainer);

         addControl(featureResumeInformation);
         
         Container2 AddedValueContainerWithResume = new Container2("AddedValueContainerWithResume", 1920, 169);
         addControl(AddedValueContainerWithResume);
         
         Container2 AddedValueContainer = new Container2("AddedValueContainer", 1920, 169);
         addControl(AddedValueContainer);

      } catch (Exception e) {
        e.printStackTrace();
      }
   }

   /**
    * None of the other presentations shown returns this id; they return discLanguagesMenuId or
    * discTrackerMenuId instead.
    */
   public String getId() {
      return MenuBuilder.firstTierMenuId;
   }

}
