/*
 * Builds a screen of two controls: a tall background image and a container holding five buttons.
 * Four of the buttons are option buttons, each drawn from three Groups that pair a label sprite
 * shifted 26 pixels right with an indicator sprite at the left edge scaled to zero. The fifth
 * button's Groups hold a single unshifted sprite and no indicator. init adds the background first
 * and the filled container last, and getId ties the screen to MenuBuilder.discLanguagesMenuId.
 */
package unnamed;

public class DiscLanguagesPage2 extends Presentation {
   
   /**
    * Creates every control in one pass. An exception from any lookup or constructor is caught
    * below and its stack trace printed, ending construction at that point. Controls added before
    * the exception stay on the presentation and later ones are never built.
    */
   public void init() {
      try {
             
            ImageSprite sprite = SpriteFinder.getSprite("su_dl_vertical_line_BT2020_HDR");
            
            // The 13 by 355 background is added straight to the presentation, not to the
            // container, so it is already attached even if a later step throws.
            ImageControl bG = new ImageControl("subMenu_bg", 13, 355, sprite);
            addControl(bG);
            
            // The container receives the five buttons in the order they are added below, and it is
            // attached to the presentation only at the very end of the try block.
            Container2 discLanguagesContainer = new Container2("discLanguagesContainer", 295, 295);
            
            // Each button gets three Groups of the same size. The first holds the _n label sprite
            // and the second and third both hold the _s sprite, each loaded by its own getSprite
            // call, so no sprite reference is shared between two groups.
            Group group_169 = new Group(145, 26);
            Sprite layer_169 = SpriteFinder.getSprite("su_dl_eng_n_BT2020_HDR");
            // The label starts at x 26, leaving the first 26 pixels of the 145-pixel group for the
            // indicator placed at x 0.
            layer_169.setLocation(26, 0);
            group_169.add2("layer_169", layer_169);
            Sprite layer_169_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_169_indicators.setLocation(0, 4);
            // Scale 0 leaves the indicator at zero size when the screen is built, so nothing of it
            // shows until other code changes its scale.
            layer_169_indicators.setScale(0.0F);
            // In every option button's groups the indicator is named "indicator", while the label
            // name differs per group, for example layer_169.
            group_169.add2("indicator", layer_169_indicators);
            
            Group group_170 = new Group(145, 26);
            Sprite layer_170 = SpriteFinder.getSprite("su_dl_eng_s_BT2020_HDR");
            layer_170.setLocation(26, 0);
            group_170.add2("layer_170", layer_170);
            Sprite layer_170_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_170_indicators.setLocation(0, 4);
            layer_170_indicators.setScale(0.0F);
            group_170.add2("indicator", layer_170_indicators);
            
            Group group_171 = new Group(145, 26);
            Sprite layer_171 = SpriteFinder.getSprite("su_dl_eng_s_BT2020_HDR");
            layer_171.setLocation(26, 0);
            group_171.add2("layer_171", layer_171);
            Sprite layer_171_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_171_indicators.setLocation(0, 4);
            layer_171_indicators.setScale(0.0F);
            group_171.add2("indicator", layer_171_indicators);
            
            // The Groups are passed in the order _n, _s, _s, and the Button's 145 by 26 size
            // matches theirs.
            Button eng = new Button("eng", 145, 26, group_169, group_170, group_171);
            
            discLanguagesContainer.addChild(eng);
            
            // This button's Groups are 295 by 56, the largest here, and the Button below is built
            // with that same size.
            Group group_172 = new Group(295, 56);
            Sprite layer_172 = SpriteFinder.getSprite("su_dl_engDA_n_BT2020_HDR");
            layer_172.setLocation(26, 0);
            group_172.add2("layer_172", layer_172);
            Sprite layer_172_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_172_indicators.setLocation(0, 4);
            layer_172_indicators.setScale(0.0F);
            group_172.add2("indicator", layer_172_indicators);
            
            Group group_174 = new Group(295, 56);
            Sprite layer_174 = SpriteFinder.getSprite("su_dl_engDA_s_BT2020_HDR");
            layer_174.setLocation(26, 0);
            group_174.add2("layer_174", layer_174);
            Sprite layer_174_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_174_indicators.setLocation(0, 4);
            layer_174_indicators.setScale(0.0F);
            group_174.add2("indicator", layer_174_indicators);
            
            Group group_175 = new Group(295, 56);
            Sprite layer_175 = SpriteFinder.getSprite("su_dl_engDA_s_BT2020_HDR");
            layer_175.setLocation(26, 0);
            group_175.add2("layer_175", layer_175);
            Sprite layer_175_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_175_indicators.setLocation(0, 4);
            layer_175_indicators.setScale(0.0F);
            group_175.add2("indicator", layer_175_indicators);
            
            Button eng_ADES = new Button("eng_ADES", 295, 56, group_172, group_174, group_175);

            discLanguagesContainer.addChild(eng_ADES);
            
            Group group_176 = new Group(170, 31);
            Sprite layer_176 = SpriteFinder.getSprite("su_dl_fre_n_BT2020_HDR");
            layer_176.setLocation(26, 0);
            group_176.add2("layer_176", layer_176);
            Sprite layer_176_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_176_indicators.setLocation(0, 4);
            layer_176_indicators.setScale(0.0F);
            group_176.add2("indicator", layer_176_indicators);
            
            Group group_177 = new Group(170, 31);
            Sprite layer_177 = SpriteFinder.getSprite("su_dl_fre_s_BT2020_HDR");
            layer_177.setLocation(26, 0);
            group_177.add2("layer_177", layer_177);
            Sprite layer_177_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_177_indicators.setLocation(0, 4);
            layer_177_indicators.setScale(0.0F);
            group_177.add2("indicator", layer_177_indicators);
            
            Group group_178 = new Group(170, 31);
            Sprite layer_178 = SpriteFinder.getSprite("su_dl_fre_s_BT2020_HDR");
            layer_178.setLocation(26, 0);
            group_178.add2("layer_178", layer_178);
            Sprite layer_178_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_178_indicators.setLocation(0, 4);
            layer_178_indicators.setScale(0.0F);
            group_178.add2("indicator", layer_178_indicators);
            
            Button fra_CF = new Button("fra_CF", 170, 31, group_176, group_177, group_178);

            discLanguagesContainer.addChild(fra_CF);
            
            Group group_180 = new Group(161, 30);
            Sprite layer_180 = SpriteFinder.getSprite("su_dl_spa_n_BT2020_HDR");
            layer_180.setLocation(26, 0);
            group_180.add2("layer_180", layer_180);
            Sprite layer_180_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            // Here the indicator sits at y 8 instead of 4, inside Groups that are 30 pixels high.
            layer_180_indicators.setLocation(0, 8);
            layer_180_indicators.setScale(0.0F);
            group_180.add2("indicator", layer_180_indicators);
            
            Group group_181 = new Group(161, 30);
            Sprite layer_181 = SpriteFinder.getSprite("su_dl_spa_s_BT2020_HDR");
            layer_181.setLocation(26, 0);
            group_181.add2("layer_181", layer_181);
            Sprite layer_181_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_181_indicators.setLocation(0, 8);
            layer_181_indicators.setScale(0.0F);
            group_181.add2("indicator", layer_181_indicators);
            
            Group group_183 = new Group(161, 30);
            Sprite layer_183 = SpriteFinder.getSprite("su_dl_spa_s_BT2020_HDR");
            layer_183.setLocation(26, 0);
            group_183.add2("layer_183", layer_183);
            Sprite layer_183_indicators = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            layer_183_indicators.setLocation(0, 8);
            layer_183_indicators.setScale(0.0F);
            group_183.add2("indicator", layer_183_indicators);
            
            
            Button spa_LS = new Button("spa_LS", 161, 30, group_180, group_181, group_183);

            discLanguagesContainer.addChild(spa_LS);
            
            // The last button's Groups each hold one sprite at its default location, with no x
            // offset and no zero-scaled indicator.
            Group group_184 = new Group(181, 26);
            Sprite layer_184 = SpriteFinder.getSprite("ls_back_n_bt2020_hdr");
            group_184.add2("layer_184", layer_184);
            
            Group group_185 = new Group(181, 26);
            Sprite layer_185 = SpriteFinder.getSprite("ls_back_s_bt2020_hdr");
            group_185.add2("layer_185", layer_185);
            
            Group group_186 = new Group(181, 26);
            Sprite layer_186 = SpriteFinder.getSprite("ls_back_s_bt2020_hdr");
            group_186.add2("layer_186", layer_186);
            
            Button back = new Button("back", 181, 26, group_184, group_185, group_186);
            
            discLanguagesContainer.addChild(back);
            
            // Because the container is attached last, it reaches the presentation only when every
            // button above was built without an exception.
            addControl(discLanguagesContainer);

        } catch (Exception e) {
            e.printStackTrace();
        }
   }

   /**
    * Returns the id that MenuBuilder defines for this screen; the value itself is not set in this
    * class.
    */
   public String getId() {
       return MenuBuilder.discLanguagesMenuId;
   }

}
