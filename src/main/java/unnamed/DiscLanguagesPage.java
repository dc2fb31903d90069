/*
 * Builds a menu page of five buttons, using the same construction as the other pages: a background
 * ImageControl, then a 295x295 Container2 filled in code order with eng, eng_ADES, fra_CF, spa_LS
 * and back. Each button is made from three same-sized Groups holding a label sprite offset to x 26
 * and, except on back, a zero-scale indicator at the left edge. getId returns
 * MenuBuilder.discLanguagesMenuId.
 */
package unnamed;

public class DiscLanguagesPage extends Presentation {

    /**
     * If any lookup throws, the catch prints the trace and returns. The background may already be
     * registered while the container never is.
     */
    public void init()
    {
        try
        {
            // Compared with the audio page, the background uses the "su_dl" line sprite, and its
            // third argument is 355 instead of 720.
            ImageSprite l = SpriteFinder.getSprite("su_dl_vertical_line_BT2020_HDR");
            addControl(new ImageControl("subMenu_bg", 13, 355, l));

            // Width 295 equals the widest button here (eng_ADES), so every child fits the
            // container's width.
            Container2 container = new Container2("discLanguagesContainer", 295, 295);

            // Label sprites on this page start at x 26, one unit further right than on the audio
            // page.
            Group com_125 = new Group(145, 26);
            Sprite layer_169 = SpriteFinder.getSprite("su_dl_eng_n_BT2020_HDR");
            layer_169.setLocation(26, 0);
            com_125.add2("layer_169", layer_169);

            // In groups 26, 56 or 31 high, the indicator sits at y 4.
            Sprite indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_125.add2("indicator", indicator);

            // Only the first group uses the "_n_" label; the second and third both use "_s_".
            Group com_126 = new Group(145, 26);
            Sprite layer_170 = SpriteFinder.getSprite("su_dl_eng_s_BT2020_HDR");
            layer_170.setLocation(26, 0);
            com_126.add2("layer_170", layer_170);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_126.add2("indicator", indicator);

            // The sprite variable is com_127 and its group com_127_, yet the key stored is
            // "layer_171".
            Group com_127_ = new Group(145, 26);
            Sprite com_127 = SpriteFinder.getSprite("su_dl_eng_s_BT2020_HDR");
            com_127.setLocation(26, 0);
            com_127_.add2("layer_171", com_127);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_127_.add2("indicator", indicator);

            // Arguments are id, width, height and the three groups; 145x26 repeats the size of
            // those groups.
            Button com_124 = new Button("eng", 145, 26, com_125, com_126, com_127_);
            container.addChild(com_124);

            // eng_ADES is the tallest button on this page at 56 high, yet its indicator stays at y
            // 4.
            Group com_141 = new Group(295, 56);
            Sprite layer_172 = SpriteFinder.getSprite("su_dl_engDA_n_BT2020_HDR");
            layer_172.setLocation(26, 0);
            com_141.add2("layer_172", layer_172);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_141.add2("indicator", indicator);

            Group com_142 = new Group(295, 56);
            Sprite layer_174 = SpriteFinder.getSprite("su_dl_engDA_s_BT2020_HDR");
            layer_174.setLocation(26, 0);
            com_142.add2("layer_174", layer_174);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_142.add2("indicator", indicator);

            Group com_143_ = new Group(295, 56);
            Sprite layer_175 = SpriteFinder.getSprite("su_dl_engDA_s_BT2020_HDR");
            layer_175.setLocation(26, 0);
            com_143_.add2("layer_175", layer_175);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_143_.add2("indicator", indicator);

            Button com_140 = new Button("eng_ADES", 295, 56, com_141, com_142, com_143_);
            container.addChild(com_140);

            // fra_CF is 170x31; the size is repeated in three Group constructors and the Button
            // call.
            Group com_157 = new Group(170, 31);
            Sprite layer_176 = SpriteFinder.getSprite("su_dl_fre_n_BT2020_HDR");
            layer_176.setLocation(26, 0);
            com_157.add2("layer_176", layer_176);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_157.add2("indicator", indicator);

            Group com_158 = new Group(170, 31);
            Sprite layer_177 = SpriteFinder.getSprite("su_dl_fre_s_BT2020_HDR");
            layer_177.setLocation(26, 0);
            com_158.add2("layer_177", layer_177);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_158.add2("indicator", indicator);

            Group com_159_ = new Group(170, 31);
            Sprite layer_178 = SpriteFinder.getSprite("su_dl_fre_s_BT2020_HDR");
            layer_178.setLocation(26, 0);
            com_159_.add2("layer_178", layer_178);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 4);
            indicator.setScale(0);
            com_159_.add2("indicator", indicator);

            Button com_156 = new Button("fra_CF", 170, 31, com_157, com_158, com_159_);
            container.addChild(com_156);

            // spa_LS is 30 high, and its indicator moves to y 8, 4 units lower than on the other
            // buttons.
            Group com_173 = new Group(161, 30);
            Sprite layer_180 = SpriteFinder.getSprite("su_dl_spa_n_BT2020_HDR");
            layer_180.setLocation(26, 0);
            com_173.add2("layer_180", layer_180);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 8);
            indicator.setScale(0);
            com_173.add2("indicator", indicator);

            Group com_174 = new Group(161, 30);
            Sprite layer_181 = SpriteFinder.getSprite("su_dl_spa_s_BT2020_HDR");
            layer_181.setLocation(26, 0);
            com_174.add2("layer_181", layer_181);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 8);
            indicator.setScale(0);
            com_174.add2("indicator", indicator);

            Group com_175 = new Group(161, 30);
            Sprite layer_183 = SpriteFinder.getSprite("su_dl_spa_s_BT2020_HDR");
            layer_183.setLocation(26, 0);
            com_175.add2("layer_183", layer_183);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 8);
            indicator.setScale(0);
            com_175.add2("indicator", indicator);

            Button com_172 = new Button("spa_LS", 161, 30, com_173, com_174, com_175);
            container.addChild(com_172);

            // The back groups use the "en_back" sprites at 110x26, with no indicator and no
            // setLocation call.
            Group com_189 = new Group(110, 26);
            Sprite layer_184 = SpriteFinder.getSprite("en_back_n_bt2020_hdr");
            com_189.add2("layer_184", layer_184);

            Group com_190 = new Group(110, 26);
            Sprite layer_185 = SpriteFinder.getSprite("en_back_s_bt2020_hdr");
            com_190.add2("layer_185", layer_185);

            Group com_191 = new Group(110, 26);
            Sprite layer_186 = SpriteFinder.getSprite("en_back_s_bt2020_hdr");
            com_191.add2("layer_186", layer_186);

            // Added last, so back ends the container's children.
            Button com_188 = new Button("back", 110, 26, com_189, com_190, com_191);
            container.addChild(com_188);

            // The container is registered only after every button is built, so a partial list
            // never reaches the page.
            addControl(container);
        }catch(Exception ex)
        {
            // Failures are only printed; the caller of init is not told.
            ex.printStackTrace();
        }
    }
    
    public String getId()
    {
        // FcDiscLanguagesPage returns this same constant, so both pages report the same id.
        return MenuBuilder.discLanguagesMenuId;
    }
}
