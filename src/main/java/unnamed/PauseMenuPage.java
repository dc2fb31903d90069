/*
 * Builds the page identified by MenuBuilder.firstTierMenuId from six top-level containers, added
 * in this order: a popup bar with a two-layer background and five buttons, an empty 960x85
 * container, a main bar with its own background and three buttons, a resume-information block, and
 * two empty 1920x169 containers. Each button takes three sprites from SpriteFinder, and the last
 * two always come from separate fetches under one shared key. Every container is filled before it
 * is handed to addControl. An exception while filling one therefore leaves it and every later
 * container off the page, and the exception is only printed.
 */
package unnamed;

public class PauseMenuPage extends Presentation {

    @Override
    public void init() {
        try {

            // PopupContainer
            Container2 popupContainer = new Container2("PopupContainer", 1920, 185);

            // bg_pu
            Group bg_pu = new Group(1920, 185);
            // The first layer is added straight from getSprite with no setLocation call. The
            // second is positioned before add2, and the group spans the full 1920x185 of the
            // container.
            bg_pu.add2("layer_125", SpriteFinder.getSprite("mm_grad_BT2020_HDR"));
            Sprite layer_166 = SpriteFinder.getSprite("mm_im_panel_BT2020_HDR");
            // The position is set before add2, so the layer is already placed when the group
            // receives it; an offset of 85 in a 185-high group leaves 100 pixels from this layer's
            // top to the group's bottom edge.
            layer_166.setLocation(0, 85);
            bg_pu.add2("layer_166", layer_166);
            // The whole background group becomes one ImageControl named bg_pu, sized like the
            // group and the container, and it is the first child, ahead of the five buttons.
            popupContainer.addChild(new ImageControl("bg_pu", 1920, 185, bg_pu));

            // fpu_Pause
            ImageSprite fpu_Pausen = SpriteFinder.getSprite("ls_mm_pause_n_bt2020_hdr");
            // The second and third arguments come from two getSprite calls on the same key, while
            // the first uses a different key; every button in this container follows that pattern.
            ImageSprite fpu_Pauses = SpriteFinder.getSprite("ls_mm_pause_s_bt2020_hdr");
            ImageSprite fpu_Pausep = SpriteFinder.getSprite("ls_mm_pause_s_bt2020_hdr");
            // Heights of the five popup buttons run from 171 to 176, all within the container's
            // 185.
            popupContainer.addChild(new Button("fpu_Pause", 198, 171, fpu_Pausen, fpu_Pauses, fpu_Pausep));

            // fpu_Resume
            ImageSprite fpu_Resumen = SpriteFinder.getSprite("ls_mm_resume_n_bt2020_hdr");
            // fpu_Resume is 223 wide, the second of five buttons added in the order Pause, Resume,
            // Scenes, Setup, TopMenu.
            ImageSprite fpu_Resumes = SpriteFinder.getSprite("ls_mm_resume_s_bt2020_hdr");
            ImageSprite fpu_Resumep = SpriteFinder.getSprite("ls_mm_resume_s_bt2020_hdr");
            popupContainer.addChild(new Button("fpu_Resume", 223, 171, fpu_Resumen, fpu_Resumes, fpu_Resumep));

            // fpu_Scenes
            ImageSprite fpu_Scenesn = SpriteFinder.getSprite("ls_mm_ss_n_bt2020_hdr");
            ImageSprite fpu_Sceness = SpriteFinder.getSprite("ls_mm_ss_s_bt2020_hdr");
            ImageSprite fpu_Scenesp = SpriteFinder.getSprite("ls_mm_ss_s_bt2020_hdr");
            // fpu_Scenes uses the same three sprite keys and the same 439x175 size as tm_scenes in
            // the main bar; editing one does not change the other.
            popupContainer.addChild(new Button("fpu_Scenes", 439, 175, fpu_Scenesn, fpu_Sceness, fpu_Scenesp));

            // fpu_SetupButton
            ImageSprite fpu_SetupButtonn = SpriteFinder.getSprite("ls_mm_settings_n_bt2020_hdr");
            // These settings keys and the 303x175 size are repeated for tm_SetupButton below, so
            // the two buttons stay matching only if both are edited.
            ImageSprite fpu_SetupButtons = SpriteFinder.getSprite("ls_mm_settings_s_bt2020_hdr");
            ImageSprite fpu_SetupButtonp = SpriteFinder.getSprite("ls_mm_settings_s_bt2020_hdr");
            popupContainer.addChild(new Button("fpu_SetupButton", 303, 175, fpu_SetupButtonn, fpu_SetupButtons, fpu_SetupButtonp));

            // fpu_TopMenuButton
            ImageSprite fpu_TopMenuButtonn = SpriteFinder.getSprite("ls_mm_main_n_bt2020_hdr");
            ImageSprite fpu_TopMenuButtons = SpriteFinder.getSprite("ls_mm_main_s_bt2020_hdr");
            ImageSprite fpu_TopMenuButtonp = SpriteFinder.getSprite("ls_mm_main_s_bt2020_hdr");
            // The last popup child; the popup button widths sum to 198+223+439+303+313 = 1476,
            // inside the 1920-wide container.
            popupContainer.addChild(new Button("fpu_TopMenuButton", 313, 176, fpu_TopMenuButtonn, fpu_TopMenuButtons, fpu_TopMenuButtonp));

            // Add PopupContainer
            addControl(popupContainer);

            // SDContainer
            Container2 sdContainer = new Container2("SDContainer", 960, 85);
            // Added as the second top-level control even though it has no children, so a control
            // named SDContainer still sits at this position in the page's order.
            addControl(sdContainer); // empty

            // MainMenuContainer
            Container2 mainMenuContainer = new Container2("MainMenuContainer", 1920, 185);

            // bg_pu_1
            Group bg_pu_1 = new Group(1920, 185);
            // This first layer uses the same key as the popup background but a different layer
            // name, and the group pairs it with a different second panel.
            bg_pu_1.add2("layer_237", SpriteFinder.getSprite("mm_grad_BT2020_HDR"));
            Sprite layer_238 = SpriteFinder.getSprite("mm_om_panel_bt2020_hdr");
            // The panel sits at (162, 115) inside the 1920x185 group, which leaves 70 pixels from
            // its top to the group's bottom edge.
            layer_238.setLocation(162, 115);
            bg_pu_1.add2("layer_238", layer_238);
            // Wrapped as ImageControl bg_pu_1 and added before the three buttons, as the popup
            // background is.
            mainMenuContainer.addChild(new ImageControl("bg_pu_1", 1920, 185, bg_pu_1));

            // tm_PlayButton
            ImageSprite tm_PlayButtonn = SpriteFinder.getSprite("ls_mm_play_n_bt2020_hdr");
            ImageSprite tm_PlayButtons = SpriteFinder.getSprite("ls_mm_play_s_bt2020_hdr");
            ImageSprite tm_PlayButtonp = SpriteFinder.getSprite("ls_mm_play_s_bt2020_hdr");
            // The three main-bar buttons total 197+439+303 = 939 wide, inside the 1920 width, and
            // none is taller than 175.
            mainMenuContainer.addChild(new Button("tm_PlayButton", 197, 171, tm_PlayButtonn, tm_PlayButtons, tm_PlayButtonp));

            // tm_scenes
            ImageSprite tm_scenesn = SpriteFinder.getSprite("ls_mm_ss_n_bt2020_hdr");
            // The two extra sprites for tm_scenes are separate fetches of one key, the same key
            // fpu_Scenes uses for its second and third arguments.
            ImageSprite tm_scenesn2 = SpriteFinder.getSprite("ls_mm_ss_s_bt2020_hdr");
            ImageSprite tm_scenesn3 = SpriteFinder.getSprite("ls_mm_ss_s_bt2020_hdr");
            mainMenuContainer.addChild(new Button("tm_scenes", 439, 175, tm_scenesn, tm_scenesn2, tm_scenesn3));

            // tm_SetupButton
            ImageSprite tm_SetupButtonn = SpriteFinder.getSprite("ls_mm_settings_n_bt2020_hdr");
            ImageSprite tm_SetupButtonn2 = SpriteFinder.getSprite("ls_mm_settings_s_bt2020_hdr");
            ImageSprite tm_SetupButtonn3 = SpriteFinder.getSprite("ls_mm_settings_s_bt2020_hdr");
            // The last main-bar child; the container then becomes the third top-level control.
            mainMenuContainer.addChild(new Button("tm_SetupButton", 303, 175, tm_SetupButtonn, tm_SetupButtonn2, tm_SetupButtonn3));

            // Add MainMenuContainer
            addControl(mainMenuContainer);

            // featureResumeInformation
            Container2 resumeInfoContainer = new Container2("featureResumeInformation", 535, 82);

            // featureTimecode
            RichText timecodeText = new RichText("00:00:00", ResourceLoader3.getResource("timecode_fontstrip_BT2020_HDR_1"), 99, 48);
            // The RichText starts as "00:00:00" with a font strip from ResourceLoader3, and both
            // it and the ImageControl around it are 99x48.
            resumeInfoContainer.addChild(new ImageControl("featureTimecode", 99, 48, timecodeText));

            // drawablecontrol_6
            ImageSprite indicatorBackground = SpriteFinder.getSprite("ss_ind_bg_BT2020_HDR");
            // The indicator background control is 368x17, which is 10 wider and 10 taller than the
            // 358x7 indicators container added after it.
            resumeInfoContainer.addChild(new ImageControl("drawablecontrol_6", 368, 17, indicatorBackground));

            // indicatorsContainer
            Container2 indicatorsContainer = new Container2("indicatorsContainer", 358, 7);
            // Each of the 28 chapter blocks follows this shape: the first sprite has setScale(0)
            // applied before it is passed, and the next two are fetched under the same key with no
            // scaling, all for a 7x7 button. At 7 wide each, the 28 buttons total 196, inside the
            // container's 358.
            Sprite chap_1 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_1.setScale(0);
            ImageSprite chap_1n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_1s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            // Ids are chap_ followed by a number from 1 to 28, added in ascending order, so the
            // child order matches the number in the id.
            indicatorsContainer.addChild(new Button("chap_1", 7, 7, chap_1, chap_1n, chap_1s));
            Sprite chap_2 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_2.setScale(0);
            ImageSprite chap_2n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_2s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_2", 7, 7, chap_2, chap_2n, chap_2s));
            Sprite chap_3 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_3.setScale(0);
            ImageSprite chap_3n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_3s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_3", 7, 7, chap_3, chap_3n, chap_3s));
            Sprite chap_4 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_4.setScale(0);
            ImageSprite chap_4n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_4s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_4", 7, 7, chap_4, chap_4n, chap_4s));
            Sprite chap_5 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_5.setScale(0);
            ImageSprite chap_5n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_5s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_5", 7, 7, chap_5, chap_5n, chap_5s));
            Sprite chap_6 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_6.setScale(0);
            ImageSprite chap_6n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_6s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_6", 7, 7, chap_6, chap_6n, chap_6s));
            Sprite chap_7 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_7.setScale(0);
            ImageSprite chap_7n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_7s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_7", 7, 7, chap_7, chap_7n, chap_7s));
            Sprite chap_8 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_8.setScale(0);
            ImageSprite chap_8n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_8s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_8", 7, 7, chap_8, chap_8n, chap_8s));
            Sprite chap_9 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_9.setScale(0);
            ImageSprite chap_9n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_9s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            // No loop builds these blocks, so the number in each variable name and id string must
            // be kept in step by hand when one is added or removed.
            indicatorsContainer.addChild(new Button("chap_9", 7, 7, chap_9, chap_9n, chap_9s));
            Sprite chap_10 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_10.setScale(0);
            ImageSprite chap_10n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_10s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_10", 7, 7, chap_10, chap_10n, chap_10s));
            Sprite chap_11 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_11.setScale(0);
            ImageSprite chap_11n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_11s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_11", 7, 7, chap_11, chap_11n, chap_11s));
            Sprite chap_12 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_12.setScale(0);
            ImageSprite chap_12n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_12s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_12", 7, 7, chap_12, chap_12n, chap_12s));
            Sprite chap_13 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_13.setScale(0);
            ImageSprite chap_13n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_13s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_13", 7, 7, chap_13, chap_13n, chap_13s));
            Sprite chap_14 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_14.setScale(0);
            ImageSprite chap_14n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_14s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_14", 7, 7, chap_14, chap_14n, chap_14s));
            Sprite chap_15 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_15.setScale(0);
            ImageSprite chap_15n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_15s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_15", 7, 7, chap_15, chap_15n, chap_15s));
            Sprite chap_16 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_16.setScale(0);
            ImageSprite chap_16n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_16s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_16", 7, 7, chap_16, chap_16n, chap_16s));
            Sprite chap_17 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_17.setScale(0);
            ImageSprite chap_17n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_17s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_17", 7, 7, chap_17, chap_17n, chap_17s));
            Sprite chap_18 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_18.setScale(0);
            ImageSprite chap_18n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_18s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_18", 7, 7, chap_18, chap_18n, chap_18s));
            Sprite chap_19 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_19.setScale(0);
            ImageSprite chap_19n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_19s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_19", 7, 7, chap_19, chap_19n, chap_19s));
            Sprite chap_20 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_20.setScale(0);
            ImageSprite chap_20n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_20s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_20", 7, 7, chap_20, chap_20n, chap_20s));
            Sprite chap_21 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_21.setScale(0);
            ImageSprite chap_21n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_21s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_21", 7, 7, chap_21, chap_21n, chap_21s));
            Sprite chap_22 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_22.setScale(0);
            ImageSprite chap_22n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_22s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_22", 7, 7, chap_22, chap_22n, chap_22s));
            Sprite chap_23 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_23.setScale(0);
            ImageSprite chap_23n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_23s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_23", 7, 7, chap_23, chap_23n, chap_23s));
            Sprite chap_24 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_24.setScale(0);
            ImageSprite chap_24n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_24s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_24", 7, 7, chap_24, chap_24n, chap_24s));
            Sprite chap_25 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_25.setScale(0);
            ImageSprite chap_25n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_25s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_25", 7, 7, chap_25, chap_25n, chap_25s));
            Sprite chap_26 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_26.setScale(0);
            ImageSprite chap_26n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_26s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_26", 7, 7, chap_26, chap_26n, chap_26s));
            Sprite chap_27 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_27.setScale(0);
            ImageSprite chap_27n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_27s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            indicatorsContainer.addChild(new Button("chap_27", 7, 7, chap_27, chap_27n, chap_27s));
            Sprite chap_28 = SpriteFinder.getSprite("_ind_BT2020_HDR"); chap_28.setScale(0);
            ImageSprite chap_28n = SpriteFinder.getSprite("_ind_BT2020_HDR");
            ImageSprite chap_28s = SpriteFinder.getSprite("_ind_BT2020_HDR");
            // chap_28 is the last chapter button; the indicators container goes into
            // resumeInfoContainer only after all 28 are added.
            indicatorsContainer.addChild(new Button("chap_28", 7, 7, chap_28, chap_28n, chap_28s));
            // Add indicatorsContainer
            resumeInfoContainer.addChild(indicatorsContainer);

            // Add featureResumeInformation
            addControl(resumeInfoContainer);

            // AddedValueContainerWithResume
            Container2 addedValueWithResume = new Container2("AddedValueContainerWithResume", 1920, 169);
            // The fifth top-level control, added with no children. It is reached only if the
            // resume-information block was built and added without an exception.
            addControl(addedValueWithResume); // empty

            // AddedValueContainer
            Container2 addedValueContainer = new Container2("AddedValueContainer", 1920, 169);
            // The sixth and last top-level control, also childless, with the same 1920x169 size as
            // the one above but a different name.
            addControl(addedValueContainer); // empty

        } catch (Exception e) {
            // Prints the stack trace and returns. Containers already passed to addControl stay on
            // the page, and no error reaches the caller.
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        // A fixed id from MenuBuilder; the page keeps no fields of its own, so every instance
        // returns this value.
        return MenuBuilder.firstTierMenuId;
    }
}
