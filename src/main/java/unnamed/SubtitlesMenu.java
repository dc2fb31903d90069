package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitlesMenu extends ScreenMenu {

	protected TransitionPager subtitleList;

	/** The ID of the currently activated button. */
	protected String activatedButtonID;

	/** Subtitle stream information. */
	private ArrayList streamProperties;

	/**
	 * Maps each SubtitleStream back to the ID of the button it was built from.
	 */
	private HashMap streamPropertiesMap;

	private boolean nothingIndicated = false;

	protected float normalOpacity = 0.5f;

	/** Saves information about locations of controls. */
	protected Hashtable mControlGroupsMap = new Hashtable();

	/** Saves information about controls. */
	protected Hashtable mControlInfoMap = new Hashtable();

	protected void GenerateControlsInfo() {
	}

	public void commSubtitlesMenu_onInit(Object object1, Object object2) {
		this.onInit(object1, object2);
	}

	/**
	 * Controls and stream data are set up before the base class init runs.
	 */
	public void onInit(Object object1, Object object2) {
		initControls();
		super.onInit(object1, object2);
	}

	public void commSubtitlesMenu_onLoad(Object object1, Object object2) {
		this.onLoad(object1, object2);
	}
	
  public void commSubtitlesMenu_onKeyPressed(Object object1, Object object2) {
    super.onKeyPressed(object1, object2);
  }

  public void commSubtitlesMenu_onKeyReleased(Object object1, Object object2) {
    super.onKeyReleased(object1, object2);
  }

  public void commSubtitlesMenu_onFocus(Object object1, Object object2) {
    super.onKeyReleased(object1, object2);
  }


	/**
	 * Initializer for streamProperties: builds the subtitle stream entries from the buttons of the
	 * subtitle list and stores them in streamProperties.
	 */
	private void initStreamProperties() {
		// Built only once per instance. Unlike the audio menu, the "none" button is kept, so it
		// has a stream and a map entry too.
		if (this.streamProperties == null) {
			this.streamProperties = new ArrayList();

			Iterator it = subtitleList.getChildren().iterator();
			streamPropertiesMap = new HashMap();

			while (it.hasNext()) {
				Widget button = (Widget) it.next();
				String buttonID = button.getId();

				// The language is the first "_" token of the ID, lowercased: "ENG_SDH" gives
				// "eng".
				StringTokenizer tknzr = new StringTokenizer(buttonID, "_", false);
				SubtitleStream prop = new SubtitleStream(buttonID, tknzr.nextToken()
						.toLowerCase());
				streamProperties.add(prop);
				streamPropertiesMap.put(prop, button.getId());
			}
		}
	}

	protected void initControls() {
		nothingIndicated = false;
		subtitleList = (TransitionPager) presentation.getControl("subtitle_List");

		rightArrow = (presentation.getControl("right_Arrow_Subtitle"));
		leftArrow = (presentation.getControl("left_Arrow_Subtitle"));

		initStreamProperties();
		// The subtitle settings and the flag are saved before they are read back below.
		PlaybackStateMachine.getInstance().saveSubtitleSettings();
		PlaybackStateMachine.getInstance().saveSubtitleFlag();
		String subtitleType = (String) PlaybackStateMachine.getInstance().getSetting("subType");
		boolean stateFlag = PlaybackStateMachine.getInstance().getSubtitleFlag();

		/*
		 * if subtitle status is set to "SCOM" then try finding subtitle stream match with the
		 * current selected audio stream
		 */
		MediaStream match = null;
		// "subType" must be set; a null value throws here.
		if (subtitleType.equals("SCOM")) {

			// Order of preference: a language match with the main feature audio, then the state
			// machine's pick, then an English stream for English SDH.
			match = getAudioStreamSettings();
			if (match == null || match.name.equals("none")) {
				match = PlaybackStateMachine.getInstance().findSubtitleStream(streamProperties);
			}

			if (match != null && match.name.equals("none")) {
				/*
				 * When English SDH is requested, look for an English subtitle stream.
				 */
				String langSetting = (String) PlaybackStateMachine.getInstance().getSetting(
						subtitleType);
				String subSetting = (String) PlaybackStateMachine.getInstance().getSetting(
						"subSetting");
				// Literal-first equals, so missing settings just skip the search.
				if ("eng".equals(langSetting) && "SDH".equals(subSetting)) {
					// Takes the first stream with language "eng" in button order.
					for (Iterator it = streamProperties.iterator(); it.hasNext();) {
						Object o = it.next();
						if (!(o instanceof SubtitleStream))
							continue;
						MediaStream candidate = (SubtitleStream) o;
						if ("eng".equals(candidate.language)) {
							match = candidate;
							break;
						}
					}
				}
			}
		}

		/*
		 * for any other subtitle type fall back to the dummy stream
		 */
		else {
			// if the subtitle flag is set, leave the current state untouched
			if (stateFlag) {
				// The flag leaves activatedButtonID as it was (null on the first init), applies no
				// skin and selects nothing; the first OK shows the indicator.
				nothingIndicated = true;
				return;
			}
			else {
				activatedButtonID = "none";
			}
		}

		if (match != null) {
			// A match without a map entry sets the ID to null, so no button is skinned.
			activatedButtonID = (String) streamPropertiesMap.get(match);
		}
		Widget currentBtn = getCurrentActivatedButton();

		if (currentBtn != null) {
			MenuUtility.applySkin((Button) currentBtn, "activateSkin");
			// Unlike the audio menu, init updates the pressed image's indicator too.
			setIndicator((Button) currentBtn, true, true);
			this.subtitleList.selectChild(currentBtn);
		}

	}

	/**
	 * Update the indicator on this subtitle button to the given setting.
	 * 
	 * @param btn
	 *            the subtitle button
	 * @param visible
	 *            whether to show or hide the indicator
	 * @param updateSelected
	 *            whether to update the pressed image's indicator too
	 */
	protected void setIndicator(Button btn, boolean visible, boolean updateSelected) {
		// get normal indicator
		Sprite indicator;
		if (btn.getNormalImage() instanceof Group) {
			indicator = ((Group) btn.getNormalImage()).get2("indicator");
		}
		else
			return;

		Sprite hoverIndicator;
		if (btn.getHoverImage() instanceof Group) {
			hoverIndicator = ((Group) btn.getHoverImage()).get2("indicator");
		}
		else
			return;

		if (indicator == null || hoverIndicator == null)
			return;
		if (visible) {
			hoverIndicator.setScale(1);
			indicator.setScale(normalOpacity);
		}
		else {
			hoverIndicator.setScale(0);
			indicator.setScale(0);
		}

		if (!updateSelected)
			return;

		// get selected indicator
		Sprite selectedIndicator;

		if (btn.getPressedImage() != null && btn.getPressedImage() instanceof Group) {
			selectedIndicator = ((Group) btn.getPressedImage()).get2("indicator");
		}
		else
			return;
		if (selectedIndicator == null)
			return;
		if (visible)
			selectedIndicator.setScale(1);
		else
			selectedIndicator.setScale(0);
	}

	/**
	 * Finds the subtitle stream matching the current language setting, if the main feature has an
	 * audio stream in that language.
	 * 
	 * @return MediaStream
	 */
	protected MediaStream getAudioStreamSettings() {

		// The language is read from the setting whose key is the subType value. The main feature
		// needs at least one PlayItem and one Angle, and langSetting must be non-null.
		String langType = (String) PlaybackStateMachine.getInstance().getSetting("subType");
		String langSetting = (String) PlaybackStateMachine.getInstance().getSetting(langType);

		AudioStream[] audioStreams = MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP)
				.getPlaylist().PlayItem[0].Angle[0].PrimaryAudioStream;
		// Returns the first subtitle stream in that language only if some primary audio stream has
		// the same language; otherwise null.
		for (int i = 0; i < audioStreams.length; i++) {
			boolean langMatchFound = langSetting.equals(audioStreams[i].language);
			if (langMatchFound) {
				// we have an audio match now try matching a subtitle
				for (Iterator it = streamProperties.iterator(); it.hasNext();) {
					Object o = it.next();
					if (!(o instanceof SubtitleStream))
						continue;
					MediaStream property = (SubtitleStream) o;

					// a match found on audio and subs
					if (langSetting.equals(property.language)) {
						return property;
					}
				}

			}
		}

		return null;
	}


	protected void setIndicator(Button btn, boolean visible) {
		setIndicator(btn, visible, false);
	}

	public void commSubtitlesMenu_onUnload(Object object1, Object object2) {
		this.onUnload(object1, object2);
	}

	/** Get the currently activated button. */
	private Widget getCurrentActivatedButton() {
		return this.presentation.getControl(activatedButtonID);
	}

	public void subtitle_List_onOK(Object object1, Object object2) {
		Widget currentBtn = subtitleList.getChild(subtitleList.getSelectedIndex());
		Widget oldBtn = getCurrentActivatedButton();

		// new selection, so toggle state
		if (oldBtn != null && !currentBtn.getId().equals(oldBtn.getId())) {
			this.setIndicator((Button) currentBtn, true, true);
			// Only the old button's normal and hover indicators are cleared here, not its pressed
			// one.
			this.setIndicator((Button) oldBtn, false);
			MenuUtility.hideButton(oldBtn);
		}
		else if (nothingIndicated) {
			// reselecting title so activate
			this.setIndicator((Button) currentBtn, true);
			nothingIndicated = false;
		}
		activatedButtonID = currentBtn.getId();
		MenuUtility.showButton(currentBtn);
		SpriteRenderer.getInstance().redraw();
		MenuUtility.sleep(300);

		// activatedButtonID already holds the new ID, so both arguments resolve to the selected
		// button.
		MenuUtility.activateButton(currentBtn, getCurrentActivatedButton(), true);

	}

	protected Container2 getMainContainer() {
		return this.subtitleList;
	}
}
