/*
 * Builds the Fc subtitle menu with the same layout as the English one: a vertical line image, then
 * a container of rows for none, English SDH, French, Spanish and back. Each selectable row is a
 * button of three state groups, and each group combines a label sprite with its own indicator
 * sprite shrunk to scale 0. Only the none and back rows use fc-prefixed sprites and their own
 * sizes; the three language rows share sprite names, sizes and offsets with the English menu. An
 * exception during the build is printed and leaves the menu partly built.
 */
package unnamed;

public class SubtitleMenuFc extends Presentation {


    public void init() {
        try {
            /**************************************************************
             *                    VERTICAL LINE                           *
             **************************************************************/
            ImageSprite verticalLine = SpriteFinder.getSprite("su_subs_vertical_line_BT2020_HDR");
            // This vertical line control is named subMenu_bg, the same name the setup screens use
            // for their background panel.
            ImageControl verticalLineMenu = new ImageControl("subMenu_bg",13,355,verticalLine);

            addControl(verticalLineMenu);



            // 279 wide, matching the English SDH row, the widest child here as well.
            Container2 subtitleList = new Container2("subtitle_List",279,296);
            {
                //None
                Group none = new Group(129,26);
                
                // The none row is 129 wide here, 22 more than the 107 of the English menu.
                ImageSprite none01 = SpriteFinder.getSprite("fc_su_subs_none_n_bt2020_hdr");
                // The label starts at x 24, one less than the 25 used for every other labelled row
                // in this menu.
                none01.setLocation(24,0);
                none.add2("layer_115",none01);

                ImageSprite indicator01 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator01.setLocation(0,2);
                // Each indicator starts at scale 0, so it has no visible size until its scale is
                // raised.
                indicator01.setScale(0);
                // All three state groups hold a distinct indicator under the one key indicator, so
                // each state's sprite is found by the same name.
                none.add2("indicator", indicator01);

                Group none02 = new Group(129,26);

                ImageSprite none04 = SpriteFinder.getSprite("fc_su_subs_none_s_bt2020_hdr");
                none04.setLocation(24,0);
                none02.add2("layer_116",none04);

                ImageSprite indicator02 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator02.setLocation(0,2);
                indicator02.setScale(0);
                none02.add2("indicator", indicator02);

                Group none03 = new Group(129,26);

                ImageSprite none05 = SpriteFinder.getSprite("fc_su_subs_none_s_bt2020_hdr");
                none05.setLocation(24,0);
                none03.add2("layer_150",none05);

                ImageSprite indicator05 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator05.setLocation(0,2);
                indicator05.setScale(0);
                none03.add2("indicator", indicator05);


                // Width and height passed to the button match its three groups; the ids none,
                // eng_PGStream1, fra_PGStream2, spa_PGStream3 and back are the same as in the
                // English menu.
                Button none01Button = new Button("none",129, 26, none, none02, none03);
                subtitleList.addChild(none01Button);

                //engSDH

                Group engSDH = new Group(279,56);

                // English SDH and the language rows below use unprefixed sprite names, so they
                // show the same images as the English menu.
                ImageSprite engSDH1 = SpriteFinder.getSprite("su_subs_engSDH_n_BT2020_HDR");
                engSDH1.setLocation(25,0);
                engSDH.add2("layer_151",engSDH1);

                ImageSprite indicator11 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator11.setLocation(0,2);
                indicator11.setScale(0);
                engSDH.add2("indicator", indicator11);

                Group engSDH2 = new Group(279,56);

                ImageSprite engSDH2p = SpriteFinder.getSprite("su_subs_engSDH_s_BT2020_HDR");
                engSDH2p.setLocation(25,0);
                engSDH2.add2("layer_152",engSDH2p);

                ImageSprite indicator12 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator12.setLocation(0,2);
                indicator12.setScale(0);
                engSDH2.add2("indicator", indicator12);

                Group engSDH3 = new Group(279,56);

                ImageSprite engSDH3p = SpriteFinder.getSprite("su_subs_engSDH_s_BT2020_HDR");
                engSDH3p.setLocation(25,0);
                engSDH3.add2("layer_153",engSDH3p);

                ImageSprite indicator13 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator13.setLocation(0,2);
                indicator13.setScale(0);
                engSDH3.add2("indicator", indicator13);

                // The loose group reuses the selected sprite name, as in every row of this menu.
                Button engSDHButton = new Button("eng_PGStream1",279, 56, engSDH, engSDH2, engSDH3);
                subtitleList.addChild(engSDHButton);

                //fre

                Group fre = new Group(169,31);

                ImageSprite fre1 = SpriteFinder.getSprite("su_subs_fre_n_BT2020_HDR");
                // The location and scale steps repeat for each row; a new row needs them to line
                // up its label and hidden indicator with the rest.
                fre1.setLocation(25,0);
                fre.add2("layer_154",fre1);

                ImageSprite indicator21 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator21.setLocation(0,2);
                indicator21.setScale(0);
                fre.add2("indicator", indicator21);

                Group fre2 = new Group(169,31);

                ImageSprite fre2p = SpriteFinder.getSprite("su_subs_fre_s_BT2020_HDR");
                fre2p.setLocation(25,0);
                fre2.add2("layer_155",fre2p);

                ImageSprite indicator22 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator22.setLocation(0,2);
                indicator22.setScale(0);
                fre2.add2("indicator", indicator22);

                Group fre3 = new Group(169,31);

                ImageSprite fre3p = SpriteFinder.getSprite("su_subs_fre_s_BT2020_HDR");
                fre3p.setLocation(25,0);
                fre3.add2("layer_156",fre3p);

                ImageSprite indicator23 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator23.setLocation(0,2);
                indicator23.setScale(0);
                fre3.add2("indicator", indicator23);

                Button freButton = new Button("fra_PGStream2",169, 31, fre, fre2, fre3);
                subtitleList.addChild(freButton);

                //spa

                Group spa = new Group(160,30);

                ImageSprite spa1 = SpriteFinder.getSprite("su_subs_spa_n_BT2020_HDR");
                spa1.setLocation(25,0);
                spa.add2("layer_157",spa1);

                ImageSprite indicator31 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                // Spanish puts its indicator at y 6 rather than 2, in all three groups.
                indicator31.setLocation(0,6);
                indicator31.setScale(0);
                spa.add2("indicator", indicator31);

                Group spa2 = new Group(160,30);

                ImageSprite spa2p = SpriteFinder.getSprite("su_subs_spa_s_BT2020_HDR");
                spa2p.setLocation(25,0);
                spa2.add2("layer_158",spa2p);

                ImageSprite indicator32= SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator32.setLocation(0,6);
                indicator32.setScale(0);
                spa2.add2("indicator", indicator32);

                Group spa3 = new Group(160,30);

                ImageSprite spa3p = SpriteFinder.getSprite("su_subs_spa_s_BT2020_HDR");
                spa3p.setLocation(25,0);
                spa3.add2("layer_159",spa3p);

                ImageSprite indicator33 = SpriteFinder.getSprite("_indicators_BT2020_HDR");
                indicator33.setLocation(0,6);
                indicator33.setScale(0);
                spa3.add2("indicator", indicator33);

                Button spaButton = new Button("spa_PGStream3",160, 30, spa, spa2, spa3);
                subtitleList.addChild(spaButton);

                //back

                Group back = new Group(196,31);
                // Back is 196 by 31 here against 110 by 26 in the English menu, and its groups
                // hold only the label sprite, with no indicator and no location set.
                back.add2("layer_160", SpriteFinder.getSprite("fc_back_n_bt2020_hdr"));
                Group backS = new Group(196,31);
                backS.add2("layer_161", SpriteFinder.getSprite("fc_back_s_bt2020_hdr"));
                Group backSLoose = new Group(196,31);
                backSLoose.add2("layer_162", SpriteFinder.getSprite("fc_back_s_bt2020_hdr"));
                Button backButton = new Button("back",196, 31, back, backS, backSLoose);
                subtitleList.addChild(backButton);

            }
            // Added after the vertical line, making it the second control of the presentation.
            addControl(subtitleList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        // Returns the same subtitle menu id as the English subtitle menu.
        return MenuBuilder.subtitleMenuId;
    }

}
