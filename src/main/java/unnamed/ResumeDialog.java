/*
 * Builds the resume-playback dialog: a full-screen black fill, a container with Yes and No
 * buttons, and a title image, all in the menu language. Each button is made from three text boxes
 * of its label. The normal state is the text alone at half scale; the selected and active states
 * are full-scale text with a 'circle' indicator sprite to its left. init must call applyLanguage
 * before building any TextBox, because the labels are read from the fields when the boxes are
 * constructed. ResumeDialogLayout later sets z-order and places the title.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class ResumeDialog extends Presentation {

    /**
     * These defaults are the English strings; applyLanguage overwrites all three before init uses
     * them.
     */
    String resumeTitle = "Resume Playback?";
    String yesLabel = "Yes";
    String noLabel = "No";

    /**
     * These font and spacing values are shared by every TextBox here. horizontalGap also separates
     * each indicator from its text.
     */
    private final static int labelFontSize = 55;
    private final static int horizontalGap = 10;
    private final static int verticalGap = 10;
    private final static int lineSpacing = 20;

    public void init() {
        // Language is applied first so that the TextBoxes below get the translated strings.
        this.setPlayOkSound(false);
        applyLanguage();

        boolean isSkinned = true;

        String selName = "circle";

        Color fgColor = Color.white;

        // The fill covers the whole 1920 x 1080 screen.
        ColorFill bgFill = new ColorFill(1920, 1080, "#000000");
        ImageControl bgFillControl = new ImageControl("backgroundfill", 1920, 1080, bgFill);
        addControl(bgFillControl);

        Container2 resumeGroup = new Container2("resumecontainer", 500, 100);
        resumeGroup.setPlaySound(false);

// add content

        TextBox  yesLabelNormal = new TextBox(yesLabel, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        // Each TextBox is sized to its measured text, so the group, button and container sizes
        // below follow the width of the translated text.
        yesLabelNormal.setWidth(yesLabelNormal.getTextWidth());
        yesLabelNormal.setHeight(yesLabelNormal.getTextHeight());

        // The normal state is drawn at half scale, while the selected and active copies use scale
        // 1.
        yesLabelNormal.setScale(0.5f);

        TextBox  yesLabelSelected = new TextBox(yesLabel, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        yesLabelSelected.setWidth(yesLabelSelected.getTextWidth());
        yesLabelSelected.setHeight(yesLabelSelected.getTextHeight());

        yesLabelSelected.setScale(1.0f);

        TextBox  yesLabelActive = new TextBox(yesLabel, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        yesLabelActive.setWidth(yesLabelActive.getTextWidth());
        yesLabelActive.setHeight(yesLabelActive.getTextHeight());

        yesLabelActive.setScale(1.0f);


        // Two getSprite calls supply the indicator for the selected group and for the active
        // group; both are moved down by shiftY later.
        Sprite yesIndS = SpriteFinder.getSprite(selName);
        Sprite yesIndA = SpriteFinder.getSprite(selName);

        // Text x is the indicator x plus the indicator width plus 10. For example, an indicator at
        // x 0 that is 40 px wide puts the text at x 50. All three states use yesIndS for this,
        // including the normal state, which has no indicator.
        yesLabelNormal.setLocation(yesIndS.getX() + yesIndS.getWidth() + ResumeDialog.horizontalGap, yesLabelNormal.getY());
        yesLabelSelected.setLocation(yesIndS.getX() + yesIndS.getWidth() + ResumeDialog.horizontalGap, yesLabelSelected.getY());
        yesLabelActive.setLocation(yesIndS.getX() + yesIndS.getWidth() + ResumeDialog.horizontalGap, yesLabelActive.getY());

        // Group width is indicator width + text width + gap, and height is the text height. For
        // example, 40 + 90 + 10 = 140.
        Group yesLabelSelectedGroup = new Group(yesIndS.getWidth() + yesLabelSelected.getWidth() + ResumeDialog.horizontalGap, yesLabelSelected.getHeight());
        yesLabelSelectedGroup.add2("yesIndicatorS", yesIndS);
        yesLabelSelectedGroup.add2("yesTextS", yesLabelSelected);

        Group yesLabelActiveGroup = new Group(yesIndA.getWidth() + yesLabelActive.getWidth() + ResumeDialog.horizontalGap, yesLabelActive.getHeight());
        yesLabelActiveGroup.add2("yesIndicatorA", yesIndA);
        yesLabelActiveGroup.add2("yesTextA", yesLabelActive);

        // The button takes the selected group's size. The normal skin is only the half-scale text.
        Button  yesButton = new Button("yesButton", yesLabelSelectedGroup.getWidth(), yesLabelSelectedGroup.getHeight(), yesLabelNormal, yesLabelSelectedGroup, yesLabelActiveGroup);
        if (isSkinned) {
            resumeGroup.addChild(yesButton);
        }

// add content

        TextBox  noLabelNormal = new TextBox(noLabel, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        noLabelNormal.setWidth(noLabelNormal.getTextWidth());
        noLabelNormal.setHeight(noLabelNormal.getTextHeight());

        noLabelNormal.setScale(0.5f);

        TextBox  noLabelSelected = new TextBox(noLabel, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        noLabelSelected.setWidth(noLabelSelected.getTextWidth());
        noLabelSelected.setHeight(noLabelSelected.getTextHeight());

        noLabelSelected.setScale(1.0f);

        TextBox  noLabelActive = new TextBox(noLabel, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        noLabelActive.setWidth(noLabelActive.getTextWidth());
        noLabelActive.setHeight(noLabelActive.getTextHeight());

        noLabelActive.setScale(1.0f);


        // The No button is built in the same way as Yes, from its own text boxes and indicator
        // sprites.
        Sprite noIndS = SpriteFinder.getSprite(selName);
        Sprite noIndA = SpriteFinder.getSprite(selName);

        noLabelNormal.setLocation(noIndS.getX() + noIndS.getWidth() + ResumeDialog.horizontalGap, noLabelNormal.getY());
        noLabelSelected.setLocation(noIndS.getX() + noIndS.getWidth() + ResumeDialog.horizontalGap, noLabelSelected.getY());
        noLabelActive.setLocation(noIndS.getX() + noIndS.getWidth() + ResumeDialog.horizontalGap, noLabelActive.getY());

        Group noLabelSelectedGroup = new Group(noIndS.getWidth() + noLabelSelected.getWidth() + ResumeDialog.horizontalGap, noLabelSelected.getHeight());
        noLabelSelectedGroup.add2("noIndicatorS", noIndS);
        noLabelSelectedGroup.add2("noTextS", noLabelSelected);

        Group noLabelActiveGroup = new Group(noIndA.getWidth() + noLabelActive.getWidth() + ResumeDialog.horizontalGap, noLabelActive.getHeight());
        noLabelActiveGroup.add2("noIndicatorA", noIndA);
        noLabelActiveGroup.add2("noTextA", noLabelActive);

        Button  noButton = new Button("noButton", noLabelSelectedGroup.getWidth(), noLabelSelectedGroup.getHeight(), noLabelNormal, noLabelSelectedGroup, noLabelActiveGroup);
        if (isSkinned) {
            resumeGroup.addChild(noButton);
        }

        // The No button starts 64 px right of the Yes button's right edge, on the same row y 0.
        // This needs yesButton's final width, so it must follow the button's construction.
        noButton.setLocation(yesButton.getX()+yesButton.getWidth()+64, 0);

        // The container width is the two button widths plus 64, replacing the 500 given at
        // construction. For example, 140 + 150 + 64 = 354.
        resumeGroup.setWidth(yesButton.getWidth() + noButton.getWidth() + 64);
        // Centres the container on x 960, half of 1920, then shifts it left by half the indicator
        // width and 5 px more. For example, width 354 and a 40 px indicator give 960 - 177 - 20 -
        // 5 = 758, at y 550.
        resumeGroup.setLocation(960 - resumeGroup.getWidth()/2 - yesIndS.getWidth()/2 - 5, 550);

        // The metrics for the labels' own font and size give the rendered line height, ascent +
        // descent, which only the PC branch uses.
        Font labelFont = FontCache.getInstance().getFont("HeiseiS0213", Font.PLAIN, ResumeDialog.labelFontSize);
        FontMetrics labelFontMetrics = Screen.imageGraphics.getFontMetrics(labelFont);
        int labelFontHeight = labelFontMetrics.getAscent() + labelFontMetrics.getDescent();

        int shiftY;
        // shiftY lowers the indicators to line up with the taller of the two normal labels. On PC
        // it is tallest - fontHeight + fontHeight/2 - indicator/2, for example 70 - 64 + 32 - 20 =
        // 18. Otherwise it is tallest/2 - indicator/2, for example 35 - 20 = 15. Integer division
        // truncates each half.
        if (AppConfig.isOnPC) {
            shiftY = Math.max(yesLabelNormal.getHeight(), noLabelNormal.getHeight())-labelFontHeight+labelFontHeight/2-yesIndS.getHeight()/2;
        } else {
            shiftY = Math.max(yesLabelNormal.getHeight(), noLabelNormal.getHeight())/2-yesIndS.getHeight()/2;
        }

        // Only y changes, and all four indicator sprites get the same shiftY.
        yesIndS.setLocation(yesIndS.getX(), yesIndS.getY() + shiftY);
        yesIndA.setLocation(yesIndA.getX(), yesIndA.getY() + shiftY);


        noIndS.setLocation(noIndS.getX(), noIndS.getY() + shiftY);
        noIndA.setLocation(noIndA.getX(), noIndA.getY() + shiftY);


// container with yes and no buttons is added to presentation

        addControl(resumeGroup);


// add resume title

        TextBox  resumeTitleText = new TextBox(resumeTitle, "HeiseiS0213", fgColor, ResumeDialog.labelFontSize, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, ResumeDialog.horizontalGap, ResumeDialog.lineSpacing);
        // The title is sized to its text. The 'resumeBg' control takes the same size, and
        // ResumeDialogLayout centres it on x 960.
        resumeTitleText.setWidth(resumeTitleText.getTextWidth());
        resumeTitleText.setHeight(resumeTitleText.getTextHeight());

        ImageControl resumeBgControl = new ImageControl("resumeBg", resumeTitleText.getWidth(), resumeTitleText.getHeight(), resumeTitleText);

        addControl(resumeBgControl);
    }

    /**
     * ProjectConfig.IS_UHD decides which menu name this dialog is registered under.
     */
    public String getId() {
        if(ProjectConfig.IS_UHD)
            return (MenuNames.DISC_TRACKER_MENU);
        else
            return (MenuNames.RESUME_MENU);
    }

    public void applyLanguage() {
        // lang is compared with three-letter codes. Any code not listed here falls through to the
        // English strings.
        String lang = LanguageCodes.getLanguageCode(ProjectConfig.CURRENT_MENU_LANGUAGE);
        if (lang.equals("eng")) {
            resumeTitle = "Resume Playback?";
            yesLabel = "Yes";
            noLabel = "No";
        } else if (lang.equals("por")) {
            resumeTitle = "Continuar o filme";
            yesLabel = "SIM";
            noLabel = "N\u00C3O";
        } else if (lang.equals("spa")) {
            resumeTitle = "Reanudar la pel\u00EDcula";
            yesLabel = "S\u00CD";
            noLabel = "NO";
        } else if (lang.equals("fra")) {
            resumeTitle = "Reprendre la lecture";
            yesLabel = "OUI";
            noLabel = "NON";
        } else if (lang.equals("ita")) {
            resumeTitle = "Riprendere la visione";
            yesLabel = "S\u00CC";
            noLabel = "NO";
        } else if (lang.equals("deu")) {
            resumeTitle = "Wiedergabe fortsetzen";
            yesLabel = "JA";
            noLabel = "NEIN";
        } else if (lang.equals("jpn")) {
            resumeTitle = "\u30EC\u30B8\u30E5\u30FC\u30E0\u518D\u751F\u3057\u307E\u3059\u304B\uFF1F";
            yesLabel = "\u306F\u3044";
            noLabel = "\u3044\u3044\u3048";
        } else if (lang.equals("rus")) {
            resumeTitle = "\u0412\u043E\u0437\u043E\u0431\u043D\u043E\u0432\u0438\u0442\u044C \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440?";
            yesLabel = "\u0414\u0410";
            noLabel = "\u041D\u0415\u0422";
        } else {
            // by default English
            resumeTitle = "Resume Playback?";
            yesLabel = "Yes";
            noLabel = "No";
        }
    }

}
