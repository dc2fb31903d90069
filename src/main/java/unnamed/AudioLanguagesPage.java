/*
 * Builds a menu page of eight buttons when init runs. It first registers a background
 * ImageControl, then one Container2 that receives the buttons in a fixed sequence, with a back
 * button last. Each button gets its id, width, height and three Group objects of that same size.
 * Each Group holds a label sprite, and every Group except the back button's also holds an
 * indicator sprite at the left edge, set to scale zero. Every sprite is looked up by name through
 * SpriteFinder, and getId reports the page through a MenuBuilder constant.
 */
package unnamed;

/**
 * Declares no fields; everything the page shows is handed to addControl inside init.
 */
public class AudioLanguagesPage extends Presentation {

    /**
     * The background is registered before the container, and the container only after all of its
     * children. If any lookup or constructor throws, the catch prints the trace and returns. The
     * background can then be on the page while the container and its buttons are not.
     */
    public void init()
    {
        try
        {
            // The same getSprite call is assigned here to an ImageSprite and below to Sprite
            // variables, so its result must be assignable to both declared types.
            ImageSprite l = SpriteFinder.getSprite("su_lang_vertical_line_BT2020_HDR");
            addControl(new ImageControl("subMenu_bg", 13, 720, l));

            // Width 304 equals the widest buttons added below (eng_MLP, fra_AudioStream6,
            // spa_AudioStream7), so no child is wider than the container; keep the two in step
            // when widths change.
            Container2 container = new Container2("audiolist", 304, 656);

            // First of the three groups for eng_DTS. The label sprite starts at x 25, leaving a
            // 25-unit strip on the left where the indicator sits at x 0.
            Group com_125 = new Group(224, 56);
            Sprite layer_132 = SpriteFinder.getSprite("su_lang_eng_n_BT2020_HDR");
            layer_132.setLocation(25, 0);
            com_125.add2("layer_132", layer_132);

            // In the 56-high group the indicator sits at (0, 2). It starts at scale zero, and
            // nothing in this file changes that scale.
            Sprite indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_125.add2("indicator", indicator);

            // The second and third groups both use the "_s_" label sprite and only the first uses
            // "_n_", so two of the three states show the same label image.
            Group com_126 = new Group(224, 56);
            Sprite layer_133 = SpriteFinder.getSprite("su_lang_eng_s_BT2020_HDR");
            layer_133.setLocation(25, 0);
            com_126.add2("layer_133", layer_133);

            // Each group gets its indicator from its own getSprite call rather than reusing the
            // earlier reference.
            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_126.add2("indicator", indicator);

            // Here the names are swapped: com_127 is the sprite and com_127_ the group. The key
            // stored with the sprite is still "layer_134".
            Group com_127_ = new Group(224, 56);
            Sprite com_127 = SpriteFinder.getSprite("su_lang_eng_s_BT2020_HDR");
            com_127.setLocation(25, 0);
            com_127_.add2("layer_134", com_127);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_127_.add2("indicator", indicator);

            // Arguments run id, width, height, then the three groups in order. The 224x56 size
            // repeats the size of those groups.
            Button com_124 = new Button("eng_DTS", 224, 56, com_125, com_126, com_127_);
            // Children go into the container in code order: eng_DTS, eng_MLP, eng_DDL,
            // eng_AudioStream3, eng_ADES, fra_AudioStream6, spa_AudioStream7, then back.
            container.addChild(com_124);

            // Same three-group pattern at width 304. The width is repeated in all three Group
            // constructors and in the Button call, so a change must touch all four.
            Group com_141 = new Group(304, 56);
            Sprite layer_135 = SpriteFinder.getSprite("su_lang_eng71_n_BT2020_HDR");
            layer_135.setLocation(25, 0);
            com_141.add2("layer_135", layer_135);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_141.add2("indicator", indicator);

            Group com_142 = new Group(304, 56);
            Sprite layer_136 = SpriteFinder.getSprite("su_lang_eng71_s_BT2020_HDR");
            layer_136.setLocation(25, 0);
            com_142.add2("layer_136", layer_136);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_142.add2("indicator", indicator);

            Group com_143_ = new Group(304, 56);
            Sprite layer_137 = SpriteFinder.getSprite("su_lang_eng71_s_BT2020_HDR");
            layer_137.setLocation(25, 0);
            com_143_.add2("layer_137", layer_137);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_143_.add2("indicator", indicator);

            // eng_MLP is the first 304-wide button, matching the container width.
            Button com_140 = new Button("eng_MLP", 304, 56, com_141, com_142, com_143_);
            container.addChild(com_140);

            // The eng_DDL groups use width 228, the same width as the eng_AudioStream3 groups that
            // follow.
            Group com_157 = new Group(228, 56);
            Sprite layer_138 = SpriteFinder.getSprite("su_lang_eng51_n_BT2020_HDR");
            layer_138.setLocation(25, 0);
            com_157.add2("layer_138", layer_138);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_157.add2("indicator", indicator);

            Group com_158 = new Group(228, 56);
            Sprite layer_139 = SpriteFinder.getSprite("su_lang_eng51_s_BT2020_HDR");
            layer_139.setLocation(25, 0);
            com_158.add2("layer_139", layer_139);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_158.add2("indicator", indicator);

            Group com_159_ = new Group(228, 56);
            Sprite layer_140 = SpriteFinder.getSprite("su_lang_eng51_s_BT2020_HDR");
            layer_140.setLocation(25, 0);
            com_159_.add2("layer_140", layer_140);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_159_.add2("indicator", indicator);

            Button com_156 = new Button("eng_DDL", 228, 56, com_157, com_158, com_159_);
            container.addChild(com_156);

            Group com_173 = new Group(228, 56);
            Sprite layer_141 = SpriteFinder.getSprite("su_lang_eng20_n_BT2020_HDR");
            layer_141.setLocation(25, 0);
            com_173.add2("layer_141", layer_141);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_173.add2("indicator", indicator);

            Group com_174 = new Group(228, 56);
            Sprite layer_142 = SpriteFinder.getSprite("su_lang_eng20_s_BT2020_HDR");
            layer_142.setLocation(25, 0);
            com_174.add2("layer_142", layer_142);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_174.add2("indicator", indicator);

            Group com_175 = new Group(228, 56);
            Sprite layer_143 = SpriteFinder.getSprite("su_lang_eng20_s_BT2020_HDR");
            layer_143.setLocation(25, 0);
            com_175.add2("layer_143", layer_143);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_175.add2("indicator", indicator);

            // The id "eng_AudioStream3" does not repeat the "eng20" part of its sprite names, so
            // ids and sprite names cannot be derived from each other.
            Button com_172 = new Button("eng_AudioStream3", 228, 56, com_173, com_174, com_175);
            container.addChild(com_172);

            Group com_189 = new Group(294, 56);
            Sprite layer_144 = SpriteFinder.getSprite("su_lang_eng20DA_n_BT2020_HDR");
            layer_144.setLocation(25, 0);
            com_189.add2("layer_144", layer_144);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_189.add2("indicator", indicator);

            Group com_190 = new Group(294, 56);
            Sprite layer_145 = SpriteFinder.getSprite("su_lang_eng20DA_s_BT2020_HDR");
            layer_145.setLocation(25, 0);
            com_190.add2("layer_145", layer_145);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_190.add2("indicator", indicator);

            Group com_191 = new Group(294, 56);
            Sprite layer_146 = SpriteFinder.getSprite("su_lang_eng20DA_s_BT2020_HDR");
            layer_146.setLocation(25, 0);
            com_191.add2("layer_146", layer_146);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_191.add2("indicator", indicator);

            // eng_ADES uses width 294, 10 less than the container's 304.
            Button com_188 = new Button("eng_ADES", 294, 56, com_189, com_190, com_191);
            container.addChild(com_188);

            Group com_205 = new Group(304, 56);
            Sprite layer_147 = SpriteFinder.getSprite("su_lang_fre71_n_BT2020_HDR");
            layer_147.setLocation(25, 0);
            com_205.add2("layer_147", layer_147);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_205.add2("indicator", indicator);

            Group com_206 = new Group(304, 56);
            Sprite layer_148 = SpriteFinder.getSprite("su_lang_fre71_s_BT2020_HDR");
            layer_148.setLocation(25, 0);
            com_206.add2("layer_148", layer_148);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_206.add2("indicator", indicator);

            Group com_207 = new Group(304, 56);
            Sprite layer_149 = SpriteFinder.getSprite("su_lang_fre71_s_BT2020_HDR");
            layer_149.setLocation(25, 0);
            com_207.add2("layer_149", layer_149);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_207.add2("indicator", indicator);

            Button com_204 = new Button("fra_AudioStream6", 304, 56, com_205, com_206, com_207);
            container.addChild(com_204);

            // The spa button is 60 high instead of 56, and its indicator y moves from 2 to 6. The
            // 4 extra units of height shift the indicator by the same 4, since 2 + 4 = 6.
            Group com_221 = new Group(304, 60);
            Sprite layer_150 = SpriteFinder.getSprite("su_lang_spa71_n_BT2020_HDR");
            layer_150.setLocation(25, 0);
            // The key given to add2 is the string stored with the sprite, not the variable name.
            // This button uses "layer_192", "layer_336" and "layer_357", which do not follow the
            // sprite variables.
            com_221.add2("layer_192", layer_150);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 6);
            indicator.setScale(0);
            com_221.add2("indicator", indicator);

            Group com_222 = new Group(304, 60);
            Sprite layer_151 = SpriteFinder.getSprite("su_lang_spa71_s_BT2020_HDR");
            layer_151.setLocation(25, 0);
            com_222.add2("layer_336", layer_151);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 6);
            indicator.setScale(0);
            com_222.add2("indicator", indicator);

            Group com_223 = new Group(304, 60);
            Sprite layer_152 = SpriteFinder.getSprite("su_lang_spa71_s_BT2020_HDR");
            layer_152.setLocation(25, 0);
            com_223.add2("layer_357", layer_152);

            indicator = SpriteFinder.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 6);
            indicator.setScale(0);
            com_223.add2("indicator", indicator);

            Button com_220 = new Button("spa_AudioStream7", 304, 60, com_221, com_222, com_223);
            container.addChild(com_220);

            // The back groups hold only a label sprite with no indicator. No setLocation call is
            // made, so the sprite keeps whatever location it had when getSprite returned it.
            Group com_237 = new Group(181, 26);
            Sprite layer_358 = SpriteFinder.getSprite("ls_back_n_bt2020_hdr");
            com_237.add2("layer_358", layer_358);

            Group com_238 = new Group(181, 26);
            Sprite layer_359 = SpriteFinder.getSprite("ls_back_s_bt2020_hdr");
            com_238.add2("layer_359", layer_359);

            Group com_239 = new Group(181, 26);
            Sprite layer_360 = SpriteFinder.getSprite("ls_back_s_bt2020_hdr");
            com_239.add2("layer_360", layer_360);

            // Back is 181x26 and is added last, so it ends the container's child sequence.
            Button com_236 = new Button("back", 181, 26, com_237, com_238, com_239);
            container.addChild(com_236);

            // The container joins the page only once all eight buttons exist, so a failed lookup
            // anywhere above keeps the whole list off the page.
            addControl(container);
        }catch(Exception ex)
        {
            // The exception is only printed; init returns normally and its caller gets no sign of
            // failure.
            ex.printStackTrace();
        }
    }
    
    public String getId()
    {
        // Returns the shared MenuBuilder.audioMenuId constant rather than a literal defined in
        // this class.
        return MenuBuilder.audioMenuId;
    }
}
