package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenuScreen2 extends ScreenMenu
{
	protected TransitionPager subtitleList;                         //list of control that are in the menu

	protected String activatedButtonID;                            //activated button id

	protected ArrayList streamProperties;                           //list to hold general subtitle property objects such as language & ID's

	protected HashMap streamPropertiesMap;                  //list to hold button ID's mapped to SubtitleStream property objects such as language & ID's

	protected boolean nothingIndicated = false;                     //no button is indicated yet (when the menu is opened)

	protected float normalOpacity = 0.5f;                           //indicator level on the normal image of the activated button

	protected Hashtable mControlGroupsMap = new Hashtable ();
	protected Hashtable mControlInfoMap = new Hashtable ();

	public void subtitleMenu_onInit (Object sender, Object eventData)
	{
		onInit (sender, eventData);  // ScreenMenu
	}


	public void onInit (Object sender, Object eventData)
	{
		// Must run before super.onInit: ScreenMenu.onInit reads getMainContainer, which is
		// subtitleList, set here.
		initControls ();

		super.onInit (sender, eventData);
	}


	public void subtitleMenu_onLoad (Object sender, Object eventData)
	{
		onLoad (sender, eventData); // ScreenMenu
	}


	public void subtitleMenu_onKeyPressed (Object sender, Object eventData)
	{
		super.onKeyPressed (sender, eventData);
	}


	public void subtitleMenu_onKeyReleased (Object sender, Object eventData)
	{
		super.onKeyReleased (sender, eventData);
	}


	protected void initStreamProperties ()
	{
		// Built once per instance; later calls return without rescanning the list.
		if (streamProperties == null)
		{
			streamProperties = new ArrayList ();
			Iterator it = subtitleList.getChildren ().iterator ();
			streamPropertiesMap = new HashMap ();

			while (it.hasNext ())
			{
				Widget ve = (Widget)it.next ();

				// The language is the first "_" token of the id, lowercased: "EN_Button" gives
				// "en". An id with no text outside underscores makes nextToken throw.
				String s = ve.getId ();

				//break down the ID string to extract the language - it is the 1st entry
				StringTokenizer tok = new StringTokenizer(s, "_", false);

				//1st part of the string is the language
				SubtitleStream st = new SubtitleStream (s, tok.nextToken ().toLowerCase ());

				streamProperties.add (st);

				//for easy retrieval when menu is opened
				streamPropertiesMap.put (st, ve.getId ());
			}

		}else return;
	}


	protected void initControls ()
	{
		nothingIndicated = false;

		subtitleList = (TransitionPager)presentation.getControl ("subtitle_List");

		rightArrow = presentation.getControl ("right_Arrow_Subtitle");
		leftArrow = presentation.getControl ("left_Arrow_Subtitle");

		//if none of the arrows found, the ID's used will be the default ones
		if (rightArrow == null)
			rightArrow = (ImageControl)presentation.getControl ("right_Arrow");
		if (leftArrow == null)
			leftArrow = (ImageControl)presentation.getControl ("left_Arrow");

		// build the list of available subtitles
		initStreamProperties ();

		// Settings and flag are saved before being read back below.
		PlaybackStateMachine.getInstance ().saveSubtitleSettings ();

		PlaybackStateMachine.getInstance ().saveSubtitleFlag ();

		String type = (String)PlaybackStateMachine.getInstance ().getSetting ("subType");
		boolean isOn = PlaybackStateMachine.getInstance ().getSubtitleFlag ();


		if (isOn)
		{
			// type is read only while subtitles are on. Commentary subtitles pick their button by
			// language, and nothingIndicated leaves the indicator to the first OK.
			if (type.equals ("SCOM"))
			{
				// pick the button matching the subtitle language, unless the menu language rules it out
				if (ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.UNMATCHED_MENU_LANGUAGE)
				{
					activatedButtonID = getCommSubMatchLangBtnID (PlaybackStateMachine.getInstance ().getSubtitleLanguage ());
				}
				else
				{
					// "none" is looked up as a control id; a control with that id, if present,
					// becomes the activated button.
					activatedButtonID = "none";
				}
				nothingIndicated = true;
			}
			else //just look for the one that's activated
			{
				SubtitleStream st = PlaybackStateMachine.getInstance ().findSubtitleStream (streamProperties);

				if (st != null)
				{
					activatedButtonID = (String)streamPropertiesMap.get (st);
				}
			}
		}
		else
		{
			//subtitles are off
			activatedButtonID = "none";
		}



		// set all indicators
		Widget activatedButton = getCurrentActivatedButton ();

		if (activatedButton != null)
		{
			// change the skin to the activated skin
			MenuUtility.applySkin ((Button)activatedButton, "activateSkin");

			//show the indicator, except for commentary subtitles
			if (isOn)
			{
				if (! type.equals("SCOM"))
					setIndicator ((Button)activatedButton, true);
			}
			else
			{
				setIndicator ((Button)activatedButton, true); //subtitles off: the indicator stays on the button
			}

			// highlight btn - scroll list there
			subtitleList.selectChild (activatedButton);
		}
	}



	/**
	 * The indicator exists in both the normal and hover skins. On shows it full in hover and at
	 * normalOpacity (0.5) in normal; off hides both. A skin that is not a Group, or lacks an
	 * indicator, leaves both untouched.
	 */
	protected void setIndicator (Button w, boolean isOn)
	{
		Sprite ind1, ind2;

		// get the normal skin state of the button
		if (! (w.getNormalImage () instanceof Group))
			return;

		ind1 = ((Group)w.getNormalImage ()).get2 ("indicator");

		// get the hover state of the button
		if (! (w.getHoverImage () instanceof Group))
			return;

		ind2 = ((Group)w.getHoverImage ()).get2 ("indicator");

		if (ind1 != null && ind2 != null)
		{
			if (isOn)
			{
				ind2.setScale (1.0f);
				ind1.setScale (normalOpacity);

			}
			else
			{
				ind2.setScale (0.0f);
				ind1.setScale (0.0f);
			}
		}
	}


	private String getCommSubMatchLangBtnID (String subtitleLanguage)
	{
		for (int i = 0; i < streamProperties.size (); i++)
		{
			MediaStream ms = (SubtitleStream)streamProperties.get (i);
			// The first stream with a matching language wins; without a match the id is "none".
			if (subtitleLanguage.equals (ms.language))
			{
				return (String)streamPropertiesMap.get (ms);
			}
		}
		return "none";
	}


	public void subtitleMenu_onUnload (Object sender, Object eventData)
	{
		onUnload (sender, eventData); // ScreenMenu

	}

	protected Widget getCurrentActivatedButton ()
	{
		return presentation.getControl (activatedButtonID);
	}


	public void subtitle_List_onOK (Object sender, Object eventData)
	{
		// Moves the indicator from the previously activated button to the chosen one. After a
		// commentary open only the first OK shows it.
		Widget button = subtitleList.getChild (subtitleList.getSelectedIndex ());

		//if not the same as currently selected - set the indicator
		if (getCurrentActivatedButton () != null
			&& !button.getId ().equals (getCurrentActivatedButton ().getId ()))
		{
			//show the new indicator
			setIndicator ((Button)button, true);

			//hide the old indicator
			setIndicator ((Button)getCurrentActivatedButton (), false);

			MenuUtility.hideButton (getCurrentActivatedButton ());
		}
		else if (nothingIndicated == true)
		{
			setIndicator ((Button)button, true);
			nothingIndicated = false;
		}

		activatedButtonID = button.getId ();

		MenuUtility.showButton (button);

		SpriteRenderer.getInstance ().redraw ();

		// Gives the redraw 300 ms on screen before the stream switch starts.
		MenuUtility.sleep (300);

		//now play the changes
		MenuUtility.selectStreamButton (button, getCurrentActivatedButton (), true);
	}

	protected Container2 getMainContainer ()
	{
		return subtitleList;
	}

	protected void GenerateControlsInfo ()
	{

	}

	public void subtitleMenu_onFocus (Object sender, Object eventData)
	{
		onFocus (sender, eventData);
	}

}
