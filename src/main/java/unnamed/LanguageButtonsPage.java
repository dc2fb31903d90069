/*
 * Fills the page identified by MenuBuilder.selectorMenuId with one container named "buttons"
 * holding four language buttons: eng, eng_ADES, fra_CF and spa_LS, in that order. Each button is
 * built from three groups of its own size, and each group wraps one sprite fetched from
 * SpriteFinder under a fixed key. The second and third groups of a button take separate fetches of
 * the same key. The container is added to the page last, so an exception anywhere before that
 * leaves the page empty; the catch only prints it.
 */
package unnamed;

public class LanguageButtonsPage extends Presentation {

    @Override
    public void init() {
        try {
            // Sized 441x292. Its widest child is also 441 wide, and the children's heights total
            // 37+82+44+43 = 206.
            Container2 buttonsGroup = new Container2("buttons", 441, 292);

            // englishButton (191x37)
            Group englishButtonNormal = new Group(191, 37);
            // Each layer name given to add2 here, from layer_58 up to layer_90, is used once in
            // this method.
            ImageSprite en_n = SpriteFinder.getSprite("langDefault_eng_n_BT2020_HDR");
            englishButtonNormal.add2("layer_58", en_n);

            Group englishButtonFocus = new Group(191, 37);
            ImageSprite en_s = SpriteFinder.getSprite("langDefault_eng_s_BT2020_HDR");
            englishButtonFocus.add2("layer_62", en_s);

            Group englishButtonPressed = new Group(191, 37);
            // This is a separate getSprite call on the key already used for the focus group; the
            // result is not shared through en_s.
            ImageSprite en_s2 = SpriteFinder.getSprite("langDefault_eng_s_BT2020_HDR");
            englishButtonPressed.add2("layer_63", en_s2);

            // The groups are passed positionally as normal, focus and pressed, matching the local
            // names; swapping two of them changes which sprite Button receives in each slot.
            Button englishButton = new Button("eng", 191, 37,
                    englishButtonNormal, englishButtonFocus, englishButtonPressed);
            buttonsGroup.addChild(englishButton);

            // englishADButton (441x82)
            Group englishADButtonNormal = new Group(441, 82);
            ImageSprite en_ada_n = SpriteFinder.getSprite("langDefault_engDA_n_BT2020_HDR");
            englishADButtonNormal.add2("layer_72", en_ada_n);

            Group englishADButtonFocus = new Group(441, 82);
            ImageSprite en_ada_s = SpriteFinder.getSprite("langDefault_engDA_s_BT2020_HDR");
            englishADButtonFocus.add2("layer_73", en_ada_s);

            Group englishADButtonPressed = new Group(441, 82);
            ImageSprite en_ada_s2 = SpriteFinder.getSprite("langDefault_engDA_s_BT2020_HDR");
            englishADButtonPressed.add2("layer_74", en_ada_s2);

            // The only button as wide as the container, 441 by 82, and the tallest of the four.
            Button englishADButton = new Button("eng_ADES", 441, 82,
                    englishADButtonNormal, englishADButtonFocus, englishADButtonPressed);
            buttonsGroup.addChild(englishADButton);

            // frenchButton (231x44)
            Group frenchButtonNormal = new Group(231, 44);
            ImageSprite fr_n = SpriteFinder.getSprite("langDefault_fre_n_BT2020_HDR");
            frenchButtonNormal.add2("layer_75", fr_n);

            Group frenchButtonFocus = new Group(231, 44);
            ImageSprite fr_s = SpriteFinder.getSprite("langDefault_fre_s_BT2020_HDR");
            frenchButtonFocus.add2("layer_76", fr_s);

            Group frenchButtonPressed = new Group(231, 44);
            ImageSprite fr_s2 = SpriteFinder.getSprite("langDefault_fre_s_BT2020_HDR");
            frenchButtonPressed.add2("layer_77", fr_s2);

            // "fra_CF" is the id this button carries; the id strings here are the only per-button
            // identifiers this page sets.
            Button frenchButton = new Button("fra_CF", 231, 44,
                    frenchButtonNormal, frenchButtonFocus, frenchButtonPressed);
            buttonsGroup.addChild(frenchButton);

            // spanishButton (215x43)
            Group spanishButtonNormal = new Group(215, 43);
            ImageSprite es_n = SpriteFinder.getSprite("langDefault_spa_n_BT2020_HDR");
            spanishButtonNormal.add2("layer_82", es_n);

            Group spanishButtonFocus = new Group(215, 43);
            ImageSprite es_s = SpriteFinder.getSprite("langDefault_spa_s_BT2020_HDR");
            spanishButtonFocus.add2("layer_89", es_s);

            Group spanishButtonPressed = new Group(215, 43);
            ImageSprite es_s2 = SpriteFinder.getSprite("langDefault_spa_s_BT2020_HDR");
            spanishButtonPressed.add2("layer_90", es_s2);

            // Last of the four children, so it is added after fra_CF; the order of the addChild
            // calls is the order of the container's children.
            Button spanishButton = new Button("spa_LS", 215, 43,
                    spanishButtonNormal, spanishButtonFocus, spanishButtonPressed);
            buttonsGroup.addChild(spanishButton);

            // Placed after all four addChild calls, so the page never receives a partly filled
            // container from this method.
            addControl(buttonsGroup);

        } catch (Exception e) {
            // Failures are printed and swallowed, so init always returns normally and the page is
            // left without the button container.
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        // Returns the fixed selector id; the class holds no fields, so every instance reports the
        // same value.
        return MenuBuilder.selectorMenuId;
    }
}
