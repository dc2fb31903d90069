/*
 * Builds the default-language selection screen as a single container of four buttons: English,
 * English with descriptive audio, French and Spanish. Each button is made from three same-sized
 * groups, one per state, each holding one sprite under its own layer name; the second and third
 * groups show the same selected sprite. The container is added to this presentation, and any
 * exception during the build is printed and stops it.
 */
package unnamed;

public class LanguageSelectMenu extends Presentation {
    public void init() {
        try {
            // The first size, 441, equals the widest child, the descriptive audio button, whose
            // 441 by 82 area is far larger than the other buttons at 191 to 231 by 37 to 44.
            Container2 languageSelectorButtons = new Container2("buttons",441,292);
            {
                {
                    // ENG button
                    Group engGroup = new Group(191,37);
                    engGroup.add2("layer_58", SpriteFinder.getSprite("langDefault_eng_n_BT2020_HDR"));

                    Group engGroup1 = new Group(191,37);
                    engGroup1.add2("layer_62", SpriteFinder.getSprite("langDefault_eng_s_BT2020_HDR"));

                    Group engGroup2 = new Group(191,37);
                    engGroup2.add2("layer_63", SpriteFinder.getSprite("langDefault_eng_s_BT2020_HDR"));

                    // Each Button's size repeats that of its three groups; the string is the
                    // button's id, such as eng here and eng_ADES, fra_CF and spa_LS below.
                    Button engButton = new Button("eng",191,37,engGroup,engGroup1,engGroup2);

                    languageSelectorButtons.addChild(engButton);
                }

                {
                    // ENG Descriptive Audio button
                    Group engDesGroup = new Group(441,82);
                    engDesGroup.add2("layer_72", SpriteFinder.getSprite("langDefault_engDA_n_BT2020_HDR"));

                    Group engDesGroup1 = new Group(441, 82);
                    engDesGroup1.add2("layer_73", SpriteFinder.getSprite("langDefault_engDA_s_BT2020_HDR"));

                    Group engDesGroup2 = new Group(441, 82);
                    engDesGroup2.add2("layer_74", SpriteFinder.getSprite("langDefault_engDA_s_BT2020_HDR"));

                    Button engDesButton = new Button("eng_ADES", 441,82,engDesGroup,engDesGroup1,engDesGroup2);

                    languageSelectorButtons.addChild(engDesButton);

                }
                {
                    // FRE button
                    Group freGroup = new Group(231,44);
                    freGroup.add2("layer_75", SpriteFinder.getSprite("langDefault_fre_n_BT2020_HDR"));

                    Group freGroup1 = new Group(231,44);
                    freGroup1.add2("layer_76", SpriteFinder.getSprite("langDefault_fre_s_BT2020_HDR"));

                    Group freGroup2 = new Group(231,44);
                    freGroup2.add2("layer_77", SpriteFinder.getSprite("langDefault_fre_s_BT2020_HDR"));

                    Button freButton = new Button("fra_CF",231,44,freGroup,freGroup1,freGroup2);
                    languageSelectorButtons.addChild(freButton);
                }
                {
                    // SPA button
                    Group spaGroup = new Group(215,43);
                    spaGroup.add2("layer_82", SpriteFinder.getSprite("langDefault_spa_n_BT2020_HDR"));

                    Group spaGroup1 = new Group(215,43);
                    spaGroup1.add2("layer_89", SpriteFinder.getSprite("langDefault_spa_s_BT2020_HDR"));

                    Group spaGroup2 = new Group(215,43);
                    spaGroup2.add2("layer_90", SpriteFinder.getSprite("langDefault_spa_s_BT2020_HDR"));

                    Button spaButton = new Button("spa_LS",215,43,spaGroup,spaGroup1,spaGroup2);
                    languageSelectorButtons.addChild(spaButton);
                }
            }
            this.addControl(languageSelectorButtons);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        // Returns the selector menu id, unlike the audio and subtitle setup screens, which return
        // the setup menu id.
        return MenuBuilder.selectorMenuId;
    }
}
