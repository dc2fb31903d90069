/*
 * Audio-stream selection menu built on a TransitionPager of buttons, one button per audio stream.
 * On init, initControls resolves the pager and arrows and builds the stream list from the pager's
 * child ids (once per instance). It then asks PlaybackStateMachine which stream is active and
 * marks that button with a skin, an indicator sprite and the selection. audiolist_onOK later moves
 * the indicator from the old button to the chosen one and activates it. activatedButtonID and
 * nothingIndicated carry the marked state between init and OK presses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class AudioMenu4 extends TieredMenu2 {
    /**
     * Pager holding one button per audio stream, plus an optional "none" button; getMainContainer
     * returns it.
     */
    protected TransitionPager audioList;

    protected String audioListID = "audiolist";

    protected String rightArrowID = "right_Arrow_Audio";
    protected String leftArrowID = "left_Arrow_Audio";

    /**
     * Used as a scale factor, not an alpha: the normal-state indicator is drawn at this scale
     * while the hover one is drawn at 1.0.
     */
    protected float normalOpacity = 0.5f;

    /**
     * Id of the button treated as the active stream; getCurrentActivatedButton resolves it through
     * the presentation.
     */
    protected String activatedButtonID;
    private ArrayList streamProperties;
    private HashMap streamPropertiesMap;

    /**
     * True when init found no button for the active stream, so nothing shows an indicator yet; the
     * first OK press shows one and clears the flag.
     */
    protected boolean nothingIndicated = false;

    public void audioMenu_onInit(Object s, Object e) {
        onInit(s, e);
    }

    /**
     * initControls runs before the inherited init, so audioList, which getMainContainer returns,
     * is already resolved when the base class runs.
     */
    public void onInit(Object s, Object e) {
        initControls();
        super.onInit(s, e);
    }

    public void audioMenu_onLoad(Object s, Object e) {
        onLoad(s, e);
    }


    /**
     * Runs its body once: later calls return early because streamProperties is already set, even
     * if the pager's children change. For each child except "none", the text before the first "_"
     * in its id, lower-cased, is the AudioStream's second argument; "English_51" gives "english".
     * streamPropertiesMap maps each stream back to its widget id.
     */
    private void initStreamProperties() {
        if (streamProperties != null)
            return;

        streamProperties = new ArrayList();

        Iterator children = audioList.getChildren().iterator();
        streamPropertiesMap = new HashMap();
        while (children.hasNext()) {
            Widget vw = (Widget) children.next();
            String vwId = vw.getId();
            if (!vwId.equals("none")) {
                StringTokenizer st = new StringTokenizer(vwId, "_", false);
                AudioStream stream = new AudioStream(vwId, st.nextToken().toLowerCase());
                streamProperties.add(stream);
                streamPropertiesMap.put(stream, vwId);
            }
        }
    }

    /**
     * Both the normal and the hover image must be Groups holding an "indicator" sprite; otherwise
     * the method returns with nothing changed. Showing scales hover to 1.0 and normal to
     * normalOpacity; hiding scales both to 0. setActivated also updates the pressed image.
     */
    protected void setIndicator(Button button, boolean visible, boolean setActivated) {
        if (!(button.getNormalImage() instanceof Group))
            return;
        Group group = (Group) button.getNormalImage();
        Sprite normalIndicator = group.get2("indicator");
        if (!(button.getHoverImage() instanceof Group))
            return;
        group = (Group) button.getHoverImage();
        Sprite hoverIndicator = group.get2("indicator");
        if (normalIndicator == null || hoverIndicator == null) return;
        if (visible) {
            hoverIndicator.setScale(1.0f);
            normalIndicator.setScale(normalOpacity);
        } else {
            hoverIndicator.setScale(0.0f);
            normalIndicator.setScale(0.0f);
        }

        if (setActivated)
            adjustActivatedState(button, visible);
    }

    /**
     * Same scaling for the pressed image's "indicator" sprite: 1.0 when visible, 0 when hidden. A
     * pressed image that is missing or not a Group is skipped.
     */
    private void adjustActivatedState(Button button, boolean visible) {
        if (button.getPressedImage() == null || !(button.getPressedImage() instanceof Group))
            return;

        Group group = (Group) button.getPressedImage();
        Sprite indicator = group.get2("indicator");
        if (indicator == null)
            return;

        if (visible)
            indicator.setScale(1.0f);
        else
            indicator.setScale(0.0f);
    }

    protected void setIndicator(Button button, boolean visible) {
        setIndicator(button, visible, false);
    }

    public void audioMenu_onUnload(Object s, Object e) {
        onUnload(s, e);
    }

    /**
     * rightArrow and leftArrow are inherited fields. Audio-specific ids are tried first, then the
     * generic "right_Arrow"/"left_Arrow" ids.
     */
    protected void initControls() {
        nothingIndicated = false;
        audioList = (TransitionPager) presentation.getControl(audioListID);
        rightArrow = presentation.getControl(rightArrowID);
        leftArrow = presentation.getControl(leftArrowID);

        if (rightArrow == null)
            rightArrow = (Button) presentation.getControl("right_Arrow");
        if (leftArrow == null)
            leftArrow = (Button) presentation.getControl("left_Arrow");

        initStreamProperties();

        // Audio settings are saved before the active stream is looked up. findAudioStream's result
        // is turned into a widget id through streamPropertiesMap.
        PlaybackStateMachine.getInstance().saveAudioSettings();
        activatedButtonID = (String) streamPropertiesMap.get(
                PlaybackStateMachine.getInstance().findAudioStream(streamProperties));
        Widget ve = getCurrentActivatedButton();
        if (ve != null) {
            Button w = (Button) ve;
            MenuUtility.applySkin(w, "activateSkin");
            setIndicator(w, true);
            audioList.selectChild(ve);
        } else {
            activatedButtonID = audioList.getChild(0).getId();
            ve = getCurrentActivatedButton();
            audioList.selectChild(ve);

            if (PlaybackStateMachine.getInstance().getAudioSetting() != null &&
                    !PlaybackStateMachine.getInstance().getAudioSetting().equals("ACOM")) {
                MenuUtility.applySkin((Button) ve, "activateSkin");
            }

            nothingIndicated = true;

        }
    }

    protected Container2 getMainContainer() {
        return audioList;
    }

    protected Widget getCurrentActivatedButton() {
        return presentation.getControl(activatedButtonID);
    }

    /**
     * Pressing OK on the already active button only re-shows its pressed indicator. On another
     * button the indicators, including the pressed ones, move from old to new and the old button
     * is hidden. With no prior indicator, the current button gets one. The new id is then
     * recorded, shown, redrawn and, after MenuUtility.sleep(300), activated with the old widget
     * passed along.
     */
    public void audiolist_onOK(Object s, Object e) {
        Widget currWidget = audioList.getChild(audioList.getSelectedIndex());
        Widget oldWidget = getCurrentActivatedButton();
        if (oldWidget != null && currWidget.getId().equals(oldWidget.getId())) {
            adjustActivatedState((Button) currWidget, true);
        }

        if (oldWidget != null && !currWidget.getId().equals(oldWidget.getId())) {
            setIndicator((Button) currWidget, true, true);
            setIndicator((Button) oldWidget, false, true);
            MenuUtility.hideButton(oldWidget);
        } else if (nothingIndicated) {
            setIndicator((Button) currWidget, true);
            nothingIndicated = false;
        }

        activatedButtonID = currWidget.getId();
        MenuUtility.showButton(currWidget);
        SpriteRenderer.getInstance().redraw();
        MenuUtility.sleep(300);
        MenuUtility.activateButton(currWidget, oldWidget, false);
    }

    public void audioMenu_onKeyPressed(Object s, Object e) {
        super.onKeyPressed(s, e);
    }

    public void audioMenu_onKeyReleased(Object s, Object e) {
        super.onKeyReleased(s, e);
    }

    public void audioMenu_onFocus(Object s, Object e) {
        onFocus(s, e);
    }

}
