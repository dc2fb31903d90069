package unnamed;

public class SubtitleMenuFc extends Presentation {


    public void init() {
        try {
            /**************************************************************
             *                    VERTICAL LINE                           *
             **************************************************************/
            Drawable verticalLine = ImageStore.getImage("su_subs_vertical_line_BT2020_HDR");
            LabelElement verticalLineMenu = new LabelElement("subMenu_bg",13,355,verticalLine);

            addControl(verticalLineMenu);



            WidgetGroup subtitleList = new WidgetGroup("subtitle_List",279,296);
            {
                //None
                Group none = new Group(129,26);
                
                PngImageSprite none01 = ImageStore.getImage("fc_su_subs_none_n_bt2020_hdr");
                none01.setLocation(24,0);
                none.add("layer_115",none01);

                PngImageSprite indicator01 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator01.setLocation(0,2);
                indicator01.setScale(0);
                none.add("indicator", indicator01);

                Group none02 = new Group(129,26);

                PngImageSprite none04 = ImageStore.getImage("fc_su_subs_none_s_bt2020_hdr");
                none04.setLocation(24,0);
                none02.add("layer_116",none04);

                PngImageSprite indicator02 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator02.setLocation(0,2);
                indicator02.setScale(0);
                none02.add("indicator", indicator02);

                Group none03 = new Group(129,26);

                PngImageSprite none05 = ImageStore.getImage("fc_su_subs_none_s_bt2020_hdr");
                none05.setLocation(24,0);
                none03.add("layer_150",none05);

                PngImageSprite indicator05 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator05.setLocation(0,2);
                indicator05.setScale(0);
                none03.add("indicator", indicator05);


                SkinnedWidget none01Button = new SkinnedWidget("none",129, 26, none, none02, none03);
                subtitleList.addChild(none01Button);

                //engSDH

                Group engSDH = new Group(279,56);

                PngImageSprite engSDH1 = ImageStore.getImage("su_subs_engSDH_n_BT2020_HDR");
                engSDH1.setLocation(25,0);
                engSDH.add("layer_151",engSDH1);

                PngImageSprite indicator11 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator11.setLocation(0,2);
                indicator11.setScale(0);
                engSDH.add("indicator", indicator11);

                Group engSDH2 = new Group(279,56);

                PngImageSprite engSDH2p = ImageStore.getImage("su_subs_engSDH_s_BT2020_HDR");
                engSDH2p.setLocation(25,0);
                engSDH2.add("layer_152",engSDH2p);

                PngImageSprite indicator12 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator12.setLocation(0,2);
                indicator12.setScale(0);
                engSDH2.add("indicator", indicator12);

                Group engSDH3 = new Group(279,56);

                PngImageSprite engSDH3p = ImageStore.getImage("su_subs_engSDH_s_BT2020_HDR");
                engSDH3p.setLocation(25,0);
                engSDH3.add("layer_153",engSDH3p);

                PngImageSprite indicator13 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator13.setLocation(0,2);
                indicator13.setScale(0);
                engSDH3.add("indicator", indicator13);

                SkinnedWidget engSDHButton = new SkinnedWidget("eng_PGStream1",279, 56, engSDH, engSDH2, engSDH3);
                subtitleList.addChild(engSDHButton);

                //fre

                Group fre = new Group(169,31);

                PngImageSprite fre1 = ImageStore.getImage("su_subs_fre_n_BT2020_HDR");
                fre1.setLocation(25,0);
                fre.add("layer_154",fre1);

                PngImageSprite indicator21 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator21.setLocation(0,2);
                indicator21.setScale(0);
                fre.add("indicator", indicator21);

                Group fre2 = new Group(169,31);

                PngImageSprite fre2p = ImageStore.getImage("su_subs_fre_s_BT2020_HDR");
                fre2p.setLocation(25,0);
                fre2.add("layer_155",fre2p);

                PngImageSprite indicator22 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator22.setLocation(0,2);
                indicator22.setScale(0);
                fre2.add("indicator", indicator22);

                Group fre3 = new Group(169,31);

                PngImageSprite fre3p = ImageStore.getImage("su_subs_fre_s_BT2020_HDR");
                fre3p.setLocation(25,0);
                fre3.add("layer_156",fre3p);

                PngImageSprite indicator23 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator23.setLocation(0,2);
                indicator23.setScale(0);
                fre3.add("indicator", indicator23);

                SkinnedWidget freButton = new SkinnedWidget("fra_PGStream2",169, 31, fre, fre2, fre3);
                subtitleList.addChild(freButton);

                //spa

                Group spa = new Group(160,30);

                PngImageSprite spa1 = ImageStore.getImage("su_subs_spa_n_BT2020_HDR");
                spa1.setLocation(25,0);
                spa.add("layer_157",spa1);

                PngImageSprite indicator31 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator31.setLocation(0,6);
                indicator31.setScale(0);
                spa.add("indicator", indicator31);

                Group spa2 = new Group(160,30);

                PngImageSprite spa2p = ImageStore.getImage("su_subs_spa_s_BT2020_HDR");
                spa2p.setLocation(25,0);
                spa2.add("layer_158",spa2p);

                PngImageSprite indicator32= ImageStore.getImage("_indicators_BT2020_HDR");
                indicator32.setLocation(0,6);
                indicator32.setScale(0);
                spa2.add("indicator", indicator32);

                Group spa3 = new Group(160,30);

                PngImageSprite spa3p = ImageStore.getImage("su_subs_spa_s_BT2020_HDR");
                spa3p.setLocation(25,0);
                spa3.add("layer_159",spa3p);

                PngImageSprite indicator33 = ImageStore.getImage("_indicators_BT2020_HDR");
                indicator33.setLocation(0,6);
                indicator33.setScale(0);
                spa3.add("indicator", indicator33);

                SkinnedWidget spaButton = new SkinnedWidget("spa_PGStream3",160, 30, spa, spa2, spa3);
                subtitleList.addChild(spaButton);

                //back

                Group back = new Group(196,31);
                back.add("layer_160", ImageStore.getImage("fc_back_n_bt2020_hdr"));
                Group backS = new Group(196,31);
                backS.add("layer_161", ImageStore.getImage("fc_back_s_bt2020_hdr"));
                Group backSLoose = new Group(196,31);
                backSLoose.add("layer_162", ImageStore.getImage("fc_back_s_bt2020_hdr"));
                SkinnedWidget backButton = new SkinnedWidget("back",196, 31, back, backS, backSLoose);
                subtitleList.addChild(backButton);

            }
            addControl(subtitleList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return MenuBuilder.subtitleMenuId;
    }

}
