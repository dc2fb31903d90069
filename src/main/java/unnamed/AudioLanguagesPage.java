package unnamed;

public class AudioLanguagesPage extends Presentation {

    public void init()
    {
        try
        {
            Texture l = ResourceLoader.getSprite("su_lang_vertical_line_BT2020_HDR");
            addControl(new ImageControl("subMenu_bg", 13, 720, l));

            Container2 container = new Container2("audiolist", 304, 656);

            Composite2 com_125 = new Composite2(224, 56);
            Sprite layer_132 = ResourceLoader.getSprite("su_lang_eng_n_BT2020_HDR");
            layer_132.setLocation(25, 0);
            com_125.add2("layer_132", layer_132);

            Sprite indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_125.add2("indicator", indicator);

            Composite2 com_126 = new Composite2(224, 56);
            Sprite layer_133 = ResourceLoader.getSprite("su_lang_eng_s_BT2020_HDR");
            layer_133.setLocation(25, 0);
            com_126.add2("layer_133", layer_133);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_126.add2("indicator", indicator);

            Composite2 com_127_ = new Composite2(224, 56);
            Sprite com_127 = ResourceLoader.getSprite("su_lang_eng_s_BT2020_HDR");
            com_127.setLocation(25, 0);
            com_127_.add2("layer_134", com_127);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_127_.add2("indicator", indicator);

            Button com_124 = new Button("eng_DTS", 224, 56, com_125, com_126, com_127_);
            container.addChild(com_124);

            Composite2 com_141 = new Composite2(304, 56);
            Sprite layer_135 = ResourceLoader.getSprite("su_lang_eng71_n_BT2020_HDR");
            layer_135.setLocation(25, 0);
            com_141.add2("layer_135", layer_135);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_141.add2("indicator", indicator);

            Composite2 com_142 = new Composite2(304, 56);
            Sprite layer_136 = ResourceLoader.getSprite("su_lang_eng71_s_BT2020_HDR");
            layer_136.setLocation(25, 0);
            com_142.add2("layer_136", layer_136);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_142.add2("indicator", indicator);

            Composite2 com_143_ = new Composite2(304, 56);
            Sprite layer_137 = ResourceLoader.getSprite("su_lang_eng71_s_BT2020_HDR");
            layer_137.setLocation(25, 0);
            com_143_.add2("layer_137", layer_137);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_143_.add2("indicator", indicator);

            Button com_140 = new Button("eng_MLP", 304, 56, com_141, com_142, com_143_);
            container.addChild(com_140);

            Composite2 com_157 = new Composite2(228, 56);
            Sprite layer_138 = ResourceLoader.getSprite("su_lang_eng51_n_BT2020_HDR");
            layer_138.setLocation(25, 0);
            com_157.add2("layer_138", layer_138);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_157.add2("indicator", indicator);

            Composite2 com_158 = new Composite2(228, 56);
            Sprite layer_139 = ResourceLoader.getSprite("su_lang_eng51_s_BT2020_HDR");
            layer_139.setLocation(25, 0);
            com_158.add2("layer_139", layer_139);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_158.add2("indicator", indicator);

            Composite2 com_159_ = new Composite2(228, 56);
            Sprite layer_140 = ResourceLoader.getSprite("su_lang_eng51_s_BT2020_HDR");
            layer_140.setLocation(25, 0);
            com_159_.add2("layer_140", layer_140);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_159_.add2("indicator", indicator);

            Button com_156 = new Button("eng_DDL", 228, 56, com_157, com_158, com_159_);
            container.addChild(com_156);

            Composite2 com_173 = new Composite2(228, 56);
            Sprite layer_141 = ResourceLoader.getSprite("su_lang_eng20_n_BT2020_HDR");
            layer_141.setLocation(25, 0);
            com_173.add2("layer_141", layer_141);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_173.add2("indicator", indicator);

            Composite2 com_174 = new Composite2(228, 56);
            Sprite layer_142 = ResourceLoader.getSprite("su_lang_eng20_s_BT2020_HDR");
            layer_142.setLocation(25, 0);
            com_174.add2("layer_142", layer_142);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_174.add2("indicator", indicator);

            Composite2 com_175 = new Composite2(228, 56);
            Sprite layer_143 = ResourceLoader.getSprite("su_lang_eng20_s_BT2020_HDR");
            layer_143.setLocation(25, 0);
            com_175.add2("layer_143", layer_143);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_175.add2("indicator", indicator);

            Button com_172 = new Button("eng_AudioStream3", 228, 56, com_173, com_174, com_175);
            container.addChild(com_172);

            Composite2 com_189 = new Composite2(294, 56);
            Sprite layer_144 = ResourceLoader.getSprite("su_lang_eng20DA_n_BT2020_HDR");
            layer_144.setLocation(25, 0);
            com_189.add2("layer_144", layer_144);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_189.add2("indicator", indicator);

            Composite2 com_190 = new Composite2(294, 56);
            Sprite layer_145 = ResourceLoader.getSprite("su_lang_eng20DA_s_BT2020_HDR");
            layer_145.setLocation(25, 0);
            com_190.add2("layer_145", layer_145);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_190.add2("indicator", indicator);

            Composite2 com_191 = new Composite2(294, 56);
            Sprite layer_146 = ResourceLoader.getSprite("su_lang_eng20DA_s_BT2020_HDR");
            layer_146.setLocation(25, 0);
            com_191.add2("layer_146", layer_146);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_191.add2("indicator", indicator);

            Button com_188 = new Button("eng_ADES", 294, 56, com_189, com_190, com_191);
            container.addChild(com_188);

            Composite2 com_205 = new Composite2(304, 56);
            Sprite layer_147 = ResourceLoader.getSprite("su_lang_fre71_n_BT2020_HDR");
            layer_147.setLocation(25, 0);
            com_205.add2("layer_147", layer_147);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_205.add2("indicator", indicator);

            Composite2 com_206 = new Composite2(304, 56);
            Sprite layer_148 = ResourceLoader.getSprite("su_lang_fre71_s_BT2020_HDR");
            layer_148.setLocation(25, 0);
            com_206.add2("layer_148", layer_148);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_206.add2("indicator", indicator);

            Composite2 com_207 = new Composite2(304, 56);
            Sprite layer_149 = ResourceLoader.getSprite("su_lang_fre71_s_BT2020_HDR");
            layer_149.setLocation(25, 0);
            com_207.add2("layer_149", layer_149);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 2);
            indicator.setScale(0);
            com_207.add2("indicator", indicator);

            Button com_204 = new Button("fra_AudioStream6", 304, 56, com_205, com_206, com_207);
            container.addChild(com_204);

            Composite2 com_221 = new Composite2(304, 60);
            Sprite layer_150 = ResourceLoader.getSprite("su_lang_spa71_n_BT2020_HDR");
            layer_150.setLocation(25, 0);
            com_221.add2("layer_192", layer_150);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 6);
            indicator.setScale(0);
            com_221.add2("indicator", indicator);

            Composite2 com_222 = new Composite2(304, 60);
            Sprite layer_151 = ResourceLoader.getSprite("su_lang_spa71_s_BT2020_HDR");
            layer_151.setLocation(25, 0);
            com_222.add2("layer_336", layer_151);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 6);
            indicator.setScale(0);
            com_222.add2("indicator", indicator);

            Composite2 com_223 = new Composite2(304, 60);
            Sprite layer_152 = ResourceLoader.getSprite("su_lang_spa71_s_BT2020_HDR");
            layer_152.setLocation(25, 0);
            com_223.add2("layer_357", layer_152);

            indicator = ResourceLoader.getSprite("_indicators_BT2020_HDR");
            indicator.setLocation(0, 6);
            indicator.setScale(0);
            com_223.add2("indicator", indicator);

            Button com_220 = new Button("spa_AudioStream7", 304, 60, com_221, com_222, com_223);
            container.addChild(com_220);

            Composite2 com_237 = new Composite2(181, 26);
            Sprite layer_358 = ResourceLoader.getSprite("ls_back_n_bt2020_hdr");
            com_237.add2("layer_358", layer_358);

            Composite2 com_238 = new Composite2(181, 26);
            Sprite layer_359 = ResourceLoader.getSprite("ls_back_s_bt2020_hdr");
            com_238.add2("layer_359", layer_359);

            Composite2 com_239 = new Composite2(181, 26);
            Sprite layer_360 = ResourceLoader.getSprite("ls_back_s_bt2020_hdr");
            com_239.add2("layer_360", layer_360);

            Button com_236 = new Button("back", 181, 26, com_237, com_238, com_239);
            container.addChild(com_236);

            addControl(container);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    public String getId()
    {
        return MenuBuilder.audioMenuId;
    }
}
