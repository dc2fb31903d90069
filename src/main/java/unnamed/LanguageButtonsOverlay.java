/*
 * Builds the page identified by MenuBuilder.selectorMenuId: a 441x292 "buttons" container holding
 * four buttons, each made from three single-layer groups of the same size as the button. For every
 * button, the first group takes a sprite under one key, and the second and third groups take
 * sprites fetched separately under a shared second key. The container is passed to addControl only
 * after all four buttons exist, so any failing lookup or constructor leaves the page without it,
 * and the exception is only printed.
 */
package unnamed;

public class LanguageButtonsOverlay extends Presentation {

    @Override
    public void init() {
        try {
            // buttons (441x292)
            Container2 buttonsGroup = new Container2("buttons", 441, 292);

            // englishButton (191x37)
            Group eb = new Group(191, 37);
            // Each group here is sized to match its button, 191x37, and holds exactly one layer
            // added with add2.
            ImageSprite eb_n = SpriteFinder.getSprite("langDefault_eng_n_BT2020_HDR");
            eb.add2("layer_58", eb_n);

            Group ebf = new Group(191, 37);
            ImageSprite ebf_s = SpriteFinder.getSprite("langDefault_eng_s_BT2020_HDR");
            ebf.add2("layer_62", ebf_s);

            Group ebp = new Group(191, 37);
            // This is a fresh getSprite call on the same key as the previous group rather than a
            // reuse of ebf_s, so each group is given the object returned by its own call.
            ImageSprite ebp_s = SpriteFinder.getSprite("langDefault_eng_s_BT2020_HDR");
            ebp.add2("layer_63", ebp_s);

            // The three groups are passed in the order they were built, and "eng" becomes this
            // button's id; the children are added to the container in the sequence eng, eng_ADES,
            // fra_CF, spa_LS.
            buttonsGroup.addChild(new Button("eng", 191, 37, eb, ebf, ebp));

            // englishADButton (441x82)
            Group eadb = new Group(441, 82);
            ImageSprite ead_n = SpriteFinder.getSprite("langDefault_engDA_n_BT2020_HDR");
            eadb.add2("layer_72", ead_n);

            Group eadbf = new Group(441, 82);
            ImageSprite seadf = SpriteFinder.getSprite("langDefault_engDA_s_BT2020_HDR");
            eadbf.add2("layer_73", seadf);

            Group eadbp = new Group(441, 82);
            ImageSprite seadp = SpriteFinder.getSprite("langDefault_engDA_s_BT2020_HDR");
            eadbp.add2("layer_74", seadp);

            // At 441 wide, this button spans the full width of the container.
            buttonsGroup.addChild(new Button("eng_ADES", 441, 82, eadb, eadbf, eadbp));

            // frenchButton (231x44)
            Group fb = new Group(231, 44);
            ImageSprite fb_n = SpriteFinder.getSprite("langDefault_fre_n_BT2020_HDR");
            fb.add2("layer_75", fb_n);

            Group fbf = new Group(231, 44);
            ImageSprite sfbf = SpriteFinder.getSprite("langDefault_fre_s_BT2020_HDR");
            fbf.add2("layer_76", sfbf);

            Group fbp = new Group(231, 44);
            ImageSprite fbp_s = SpriteFinder.getSprite("langDefault_fre_s_BT2020_HDR");
            fbp.add2("layer_77", fbp_s);

            buttonsGroup.addChild(new Button("fra_CF", 231, 44, fb, fbf, fbp));

            // spanishButton (215x43)
            Group sb = new Group(215, 43);
            ImageSprite sb_n = SpriteFinder.getSprite("langDefault_spa_n_BT2020_HDR");
            sb.add2("layer_82", sb_n);

            Group sbf = new Group(215, 43);
            ImageSprite ssbf = SpriteFinder.getSprite("langDefault_spa_s_BT2020_HDR");
            sbf.add2("layer_89", ssbf);

            Group sbp = new Group(215, 43);
            ImageSprite ssbp = SpriteFinder.getSprite("langDefault_spa_s_BT2020_HDR");
            sbp.add2("layer_90", ssbp);

            buttonsGroup.addChild(new Button("spa_LS", 215, 43, sb, sbf, sbp));

            // The widest child is 441, equal to the container width, and the four heights add up
            // to 37+82+44+43 = 206 of the container's 292.
            addControl(buttonsGroup);

        } catch (Exception e) {
            // Reached when any sprite lookup, group or button construction fails; controls added
            // before the failure would stay, but here addControl is the last call, so none are.
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return MenuBuilder.selectorMenuId;
    }
}
