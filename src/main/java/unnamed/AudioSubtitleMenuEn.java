package unnamed;

public class AudioSubtitleMenuEn extends Presentation {
    public void init() {
        try {
            WidgetGroup audioSubtitleSetup = new WidgetGroup("container",243,146);
            {
                Drawable audioNormal = ImageStore.getImage("en_su_lang_n_bt2020_hdr");
                Drawable audioSelected = ImageStore.getImage("en_su_lang_s_bt2020_hdr");
                Drawable audioSelectedLoose = ImageStore.getImage("en_su_lang_s_bt2020_hdr");
                SkinnedWidget audioButton = new SkinnedWidget("audio_Button",175, 26, audioNormal, audioSelected, audioSelectedLoose);
                audioSubtitleSetup.addChild(audioButton);
            }
            {
               Drawable subtitleNormal = ImageStore.getImage("en_su_subs_n_bt2020_hdr");
               Drawable subtitleSelected = ImageStore.getImage("en_su_subs_s_bt2020_hdr");
               Drawable subtitleSelectedLoose = ImageStore.getImage("en_su_subs_s_bt2020_hdr");
               SkinnedWidget subtitleButton = new SkinnedWidget("subtitle_Button",151, 26, subtitleNormal, subtitleSelected, subtitleSelectedLoose);
               audioSubtitleSetup.addChild(subtitleButton);
            }
            {
                Drawable discLangNormal = ImageStore.getImage("en_su_dl_n_bt2020_hdr");
                Drawable discLangSelected = ImageStore.getImage("en_su_dl_s_bt2020_hdr");
                Drawable discLangSelectedLoose = ImageStore.getImage("en_su_dl_s_bt2020_hdr");
                SkinnedWidget discLangButton = new SkinnedWidget("discLang_Button",243, 26, discLangNormal, discLangSelected, discLangSelectedLoose);
                audioSubtitleSetup.addChild(discLangButton);
            }
            this.addControl(audioSubtitleSetup);

            PngImageSprite bg = ImageStore.getImage("_panel_setup_BT2020_HDR");
            bg.setScale(.9f);
            LabelElement optionBg = new LabelElement("subMenu_bg",973,1080,bg);
            this.addControl(optionBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return MenuBuilder.setupMenuId;
    }
}
