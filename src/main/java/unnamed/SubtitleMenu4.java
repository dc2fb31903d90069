/*
 * Drives a subtitle selection menu built on the "subtitle_List" pager. On init it turns each of
 * the pager's buttons into a SubtitleStream keyed by the lower-cased text before the first
 * underscore of the button id. It then picks the button that matches the playback state machine's
 * current subtitle setting and marks it with the activate skin. A map from stream back to button
 * id lets lookups end in an id that the presentation resolves to a widget. Pressing OK moves the
 * indicator to the selected button, stores its id and hands both buttons to
 * MenuUtility.activateButton. onInit calls initControls before the superclass init.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu4 extends SecondTierMenu {
	protected TransitionPager subtitleList;
    /**
     * Id of the button marked as the chosen subtitle. It is set to "none" when subtitles are
     * disabled, and by getCommSubMatchLangBtnID when no language matches.
     */
    protected String activatedButtonID;
    /**
     * One SubtitleStream per pager child, in child order, built once per instance.
     */
    private ArrayList streamProperties;
    /**
     * Maps each SubtitleStream back to the id of the button it came from, so a matched stream can
     * be turned into a button id.
     */
    private HashMap streamPropertiesMap;
    /**
     * Set when init runs with subtitles enabled and the SCOM type, where no indicator is set on
     * the activated button. The first OK press then sets the indicator on the selected button and
     * clears this flag.
     */
    private boolean nothingIndicated = false;
    
    protected float normalOpacity = 1f;               
    protected Hashtable mControlGroupsMap =  new Hashtable();
    protected Hashtable mControlInfoMap =  new Hashtable();
    
    public void subtitleMenu_onInit(Object source, Object data) { // event
        onInit(source, data);
    }    
	
    public void onInit(Object source, Object data) {
        initControls();
        super.onInit(source, data);
    }
    public void subtitleMenu_onLoad(Object source, Object data) { // event
        onLoad(source, data);
    }

    public void subtitleMenu_onKeyPressed(Object source, Object data) { // event
        super.onKeyPressed(source, data);
    }
    public void subtitleMenu_onKeyReleased(Object source, Object data) { // event
        super.onKeyReleased(source, data);
    }

    /**
     * The null check makes this run once, so later inits reuse the first list. For a button id
     * "ENG_x" the first token gives "eng" as the second constructor argument.
     */
    private void initStreamProperties() {
        if (streamProperties != null) {
            return;
        }
        streamProperties = new ArrayList();
        Iterator it = subtitleList.getChildren().iterator();
        streamPropertiesMap = new HashMap();
        while (it.hasNext()) {
            Widget button = (Widget) it.next();
            String id = button.getId();
            StringTokenizer st = new StringTokenizer(id, "_", false);
            SubtitleStream ss = new SubtitleStream(id, st.nextToken().toLowerCase());
            streamProperties.add(ss);
            streamPropertiesMap.put(ss, button.getId());
        }
    }

    /**
     * Falls back to the generic arrow ids when the subtitle-specific controls are absent. It also
     * hides the down arrow before stream properties are built.
     */
    protected void initControls() {
        nothingIndicated = false;
        subtitleList = (TransitionPager) presentation.getControl("subtitle_List");
        rightArrow = presentation.getControl("right_Arrow_Subtitle");
        leftArrow = presentation.getControl("left_Arrow_Subtitle");
        
        if (rightArrow == null) {
            rightArrow = (Button) presentation.getControl("right_Arrow");
        }
        if (leftArrow == null) {
            leftArrow = (Button) presentation.getControl("left_Arrow");
        }
        Sprite cGroup = presentation.getControl("down_Arrow");
        if (cGroup != null) {
            cGroup.setVisible(false);
        }

        initStreamProperties();
        PlaybackStateMachine.getInstance().saveSubtitleSettings();
        PlaybackStateMachine.getInstance().saveSubtitleFlag();

        // Three ways to pick the id. SCOM matches by language and SREG region, or gives "none"
        // when the menu language is undefined. Other types ask the state machine for a matching
        // stream. Disabled subtitles give "none".
        String type = (String) PlaybackStateMachine.getInstance().getSetting("subType");
        boolean enabled = PlaybackStateMachine.getInstance().getSubtitleFlag();
        if (enabled) {
            if (type.equals("SCOM")) {
                if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.UNDEFINED_LANGUAGE) {
                    activatedButtonID = getCommSubMatchLangBtnID(PlaybackStateMachine.getInstance().getSubtitleLanguage(), (String) PlaybackStateMachine.getInstance().getSetting("SREG"));
                } else {
                    activatedButtonID = "none";
                }
                nothingIndicated = true;
            } else {
                // When no stream matches, activatedButtonID keeps the value it held before this
                // call.
                SubtitleStream ss = PlaybackStateMachine.getInstance().findSubtitleStream(streamProperties);
                if (ss != null) {
                    activatedButtonID = (String) streamPropertiesMap.get(ss);
                }
            }
        } else {
            activatedButtonID = "none";
        }
        Widget activatedButton = (Widget)getCurrentActivatedButton();
        if (activatedButton != null) {
            MenuUtility.applySkin((Button)activatedButton, "activateSkin");
            // The indicator is set only outside SCOM mode, which is the case that nothingIndicated
            // records.
            if ((!enabled) || (!type.equals("SCOM"))) {
                setIndicator((Button)activatedButton, true, false);
            }
            subtitleList.selectChild(activatedButton);        
        }
    }

    /**
     * Scans streams in list order for the current language. The first one whose region is not "DM"
     * and equals mediaSRegs wins and stops the scan. Otherwise the first stream of that language
     * is used. Example: [eng/A, eng/B] with mediaSRegs "B" gives eng/B's button; with "C" it gives
     * eng/A's.
     */
    private String getCommSubMatchLangBtnID(String currentLang, String mediaSRegs) {
        ArrayList languageMej = new ArrayList();
        SubtitleStream l = null;
        for (int i = 0; i < streamProperties.size(); i++) {
            SubtitleStream ssl;
            ssl = (SubtitleStream) streamProperties.get(i);
            String cl = ssl.language;
            if (currentLang.equals(cl)) {
                languageMej.add(ssl);
                if (!ssl.streamLanguageRegion.equals("DM")) {
                    if (mediaSRegs.equals(ssl.streamLanguageRegion)) {
                        l = ssl;
                        break;
                    }
                }
            }
        }
        if (l != null) {
            return (String) streamPropertiesMap.get(l);
        } else if (languageMej.size() >= 1) {
            return (String) streamPropertiesMap.get(languageMej.get(0));
        }
        return "none";
    }

    /**
     * Scales the "indicator" sprite in the pressed image to 1 or 0. Nothing happens when the
     * pressed image is missing or not a Group, or when get2 returns null.
     */
    private void adjustActivatedState(Button button, boolean activated) {
        Sprite pressedSkin = button.getPressedImage();
        if ((pressedSkin != null) && (pressedSkin instanceof Group)) {
            Sprite indicator = ((Group) button.getPressedImage()).get2("indicator");
            if (indicator == null) {
                return;
            }
            if (activated) {
                indicator.setScale(1);
            } else {
                indicator.setScale(0);
            }
        }
    }

    public void subtitleMenu_onUnload(Object source, Object data) { // event
        onUnload(source, data);
    }

    /**
     * Resolved through the presentation on every call, so it follows the current
     * activatedButtonID.
     */
    private Widget getCurrentActivatedButton() {
        return presentation.getControl(activatedButtonID);
    }

    /**
     * Pressing the already activated button only scales up its indicator. A different button takes
     * the indicator and the old one is hidden. The new id is stored before the redraw, the
     * MenuUtility.sleep(300L) pause and activateButton.
     */
    public void subtitle_List_onOK(Object source, Object data) {// event                               
        Widget button = (Widget) subtitleList.getChild(subtitleList.getSelectedIndex());
        Widget ab = getCurrentActivatedButton();
        if (ab != null) {
            if (button.getId().equals(ab.getId())) {
                adjustActivatedState((Button) button, true);
            }
        }
        if ((ab != null) && (!button.getId().equals(ab.getId()))) {
            setIndicator((Button) button, true, true);
            setIndicator((Button)ab, false, true);
            MenuUtility.hideButton(ab);
        } else {
            if (nothingIndicated) {
                setIndicator((Button) button, true, true);
                nothingIndicated = false;
            }
        }
        activatedButtonID = button.getId();
        MenuUtility.showButton(button);
        SpriteRenderer.getInstance().redraw();
        MenuUtility.sleep(300L);
        MenuUtility.activateButton(button, ab, true);
    }
    
    protected Container2 getMainContainer() {
        return subtitleList;
    }

    
    protected void GenerateControlsInfo() {
    }    
    
}
