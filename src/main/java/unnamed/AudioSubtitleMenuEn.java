/*
 * Builds the English audio and subtitle setup screen: a container holding three buttons, for
 * audio, subtitles and disc language, followed by a background panel image, all added to this
 * presentation in init. Each button gets a normal sprite and two sprites looked up under the same
 * selected-state name. Any exception during the build is printed and swallowed, so the screen
 * keeps only the controls added before the failure.
 */
package unnamed;

public class AudioSubtitleMenuEn extends Presentation {
    public void init() {
        try {
            // The first size, 243, matches the widest button below, the disc language button at
            // 243, while the audio and subtitle buttons are narrower at 175 and 151.
            Container2 audioSubtitleSetup = new Container2("container",243,146);
            {
                ImageSprite audioNormal = SpriteFinder.getSprite("en_su_lang_n_bt2020_hdr");
                ImageSprite audioSelected = SpriteFinder.getSprite("en_su_lang_s_bt2020_hdr");
                ImageSprite audioSelectedLoose = SpriteFinder.getSprite("en_su_lang_s_bt2020_hdr");
                Button audioButton = new Button("audio_Button",175, 26, audioNormal, audioSelected, audioSelectedLoose);
                audioSubtitleSetup.addChild(audioButton);
            }
            {
               ImageSprite subtitleNormal = SpriteFinder.getSprite("en_su_subs_n_bt2020_hdr");
               ImageSprite subtitleSelected = SpriteFinder.getSprite("en_su_subs_s_bt2020_hdr");
               ImageSprite subtitleSelectedLoose = SpriteFinder.getSprite("en_su_subs_s_bt2020_hdr");
               Button subtitleButton = new Button("subtitle_Button",151, 26, subtitleNormal, subtitleSelected, subtitleSelectedLoose);
               audioSubtitleSetup.addChild(subtitleButton);
            }
            {
                ImageSprite discLangNormal = SpriteFinder.getSprite("en_su_dl_n_bt2020_hdr");
                ImageSprite discLangSelected = SpriteFinder.getSprite("en_su_dl_s_bt2020_hdr");
                ImageSprite discLangSelectedLoose = SpriteFinder.getSprite("en_su_dl_s_bt2020_hdr");
                Button discLangButton = new Button("discLang_Button",243, 26, discLangNormal, discLangSelected, discLangSelectedLoose);
                audioSubtitleSetup.addChild(discLangButton);
            }
            this.addControl(audioSubtitleSetup);

            ImageSprite bg = SpriteFinder.getSprite("_panel_setup_BT2020_HDR");
            bg.setScale(.9f);
            ImageControl optionBg = new ImageControl("subMenu_bg",973,1080,bg);
            this.addControl(optionBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        // Shares the setup menu id with the Fc and Ls variants in this package.
        return MenuBuilder.setupMenuId;
    }
}
