/*
 * Builds the audio selection menu in init from named sprites: a 13 x 720 background image, then
 * the audiolist Container2, which receives eight buttons in order, seven audio rows and a back
 * button. Every button is handed three Groups. The audio rows put a label sprite and a zero-scaled
 * indicator sprite in each group, while the back button's groups each carry one sprite. The rows
 * match AudioLanguageMenuCompact exactly; only the back button differs, using en_back sprites at
 * 110 x 26 instead of fc_back sprites at 196 x 31. getId returns MenuBuilder.audioMenuId, the id
 * the compact layout also returns.
 */
package unnamed;

public class AudioLanguageMenuHdr extends Presentation
{
  public void init()
  {
    try {
      // Added to the presentation first and on its own, so the background stays even when building
      // the list below fails.
      Sprite sprite = SpriteFinder.getSprite("su_lang_vertical_line_BT2020_HDR");
      addControl(new ImageControl("subMenu_bg", 13, 720, (ImageSprite)sprite));

      // The width of 304 equals the widest rows, and the row heights sum to 6 x 56 + 60 + 26 =
      // 422, well within the 656 height.
      Container2 grouping = new Container2("audiolist", 304, 656);

      // Each audio row is three same-sized Groups. Every group has a label at x = 25 and an
      // indicator at (0, 2). The first group uses the _n label sprite and the other two use the _s
      // one.
      Group widgetLayout = new Group(224, 56);
      ImageSprite sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng_n_BT2020_HDR");
      // Shifting the label 25 px right leaves the area at x = 0 for the indicator.
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_132", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      // The indicator starts at zero scale, so it takes no visible space. Every group stores it
      // under the key "indicator", while each label gets its own key, such as layer_132.
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      // The second and third groups are copies of each other apart from the layer key (layer_133,
      // layer_134).
      Group widgetLayout2 = new Group(224, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_133", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      Group widgetLayout3 = new Group(224, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_134", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      // The groups go to the button in this fixed order, and its size repeats the groups' 224 x
      // 56; keep both in step if a row is resized.
      Button widget = new Button("eng_DTS", 224, 56, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      // The Group variables are reused for each row; once passed to a Button, the old groups are
      // held only by that button.
      widgetLayout = new Group(304, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng71_n_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_135", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      widgetLayout2 = new Group(304, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng71_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_136", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      widgetLayout3 = new Group(304, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng71_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_137", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      widget = new Button("eng_MLP", 304, 56, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      widgetLayout = new Group(228, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng51_n_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_138", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      widgetLayout2 = new Group(228, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng51_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_139", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      widgetLayout3 = new Group(228, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng51_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_140", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      widget = new Button("eng_DDL", 228, 56, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      widgetLayout = new Group(228, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng20_n_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_141", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      widgetLayout2 = new Group(228, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng20_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_142", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      widgetLayout3 = new Group(228, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng20_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_143", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      widget = new Button("eng_AudioStream3", 228, 56, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      widgetLayout = new Group(294, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng20DA_n_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_144", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      widgetLayout2 = new Group(294, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng20DA_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_145", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      widgetLayout3 = new Group(294, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_eng20DA_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_146", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      widget = new Button("eng_ADES", 294, 56, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      widgetLayout = new Group(304, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_fre71_n_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_147", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      widgetLayout2 = new Group(304, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_fre71_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_148", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      widgetLayout3 = new Group(304, 56);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_fre71_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_149", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 2);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      widget = new Button("fra_AudioStream6", 304, 56, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      // This row alone is 60 high rather than 56, and its layer keys are layer_192, layer_336 and
      // layer_357 instead of continuing the earlier run.
      widgetLayout = new Group(304, 60);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_spa71_n_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout.add2("layer_192", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      // The indicator moves to y = 6, four pixels lower than elsewhere, matching the row being
      // four pixels taller.
      sprite1.setLocation(0, 6);
      sprite1.setScale(0.0F);
      widgetLayout.add2("indicator", sprite1);

      widgetLayout2 = new Group(304, 60);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_spa71_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout2.add2("layer_336", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 6);
      sprite1.setScale(0.0F);
      widgetLayout2.add2("indicator", sprite1);

      widgetLayout3 = new Group(304, 60);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("su_lang_spa71_s_BT2020_HDR");
      sprite1.setLocation(25, 0);
      widgetLayout3.add2("layer_357", sprite1);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
      sprite1.setLocation(0, 6);
      sprite1.setScale(0.0F);
      widgetLayout3.add2("indicator", sprite1);

      widget = new Button("spa_AudioStream7", 304, 60, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      // This is where the layout departs from the compact one: the back button uses en_back
      // sprites and a 110 x 26 size, with one sprite per group and no indicator.
      widgetLayout = new Group(110, 26);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("en_back_n_bt2020_hdr");
      widgetLayout.add2("layer_358", sprite1);

      widgetLayout2 = new Group(110, 26);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("en_back_s_bt2020_hdr");
      widgetLayout2.add2("layer_359", sprite1);

      widgetLayout3 = new Group(110, 26);
      sprite1 = (ImageSprite)SpriteFinder.getSprite("en_back_s_bt2020_hdr");
      widgetLayout3.add2("layer_360", sprite1);

      widget = new Button("back", 110, 26, widgetLayout, widgetLayout2, widgetLayout3);
      grouping.addChild(widget);

      // The container is added last, so any exception above leaves only the background on the
      // presentation.
      addControl(grouping);
    }
    catch (Exception e) {
      // The error is printed and init returns normally, leaving a partly built menu with no other
      // report.
      e.printStackTrace();
    }
  }

  /**
   * Gives the same audio menu id as the compact layout.
   */
  public String getId() {
    return MenuBuilder.audioMenuId;
  }
}
