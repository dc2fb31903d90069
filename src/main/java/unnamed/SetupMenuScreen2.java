/*
 * Controller for the setup menu screen: the setupMenu_ handlers are entry points that forward to
 * ScreenMenu's lifecycle and key handling, and three buttons open the audio, subtitle and
 * commentary-subtitle submenus. Each button opens its submenu on OK or on RIGHT while focused, and
 * the *_onOpened handlers apply MenuUtility.enterStateDefault to the matching button.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class SetupMenuScreen2 extends ScreenMenu
{

	public void setupMenu_onInit (Object sender, Object eventData)
	{
		// Dispatches to the override below, which defers to ScreenMenu.onInit.
		onInit (sender, eventData); // ScreenMenu
	}

	protected void onInit (Object sender, Object eventData)
	{
		super.onInit (sender, eventData);
	}

	public void setupMenu_onLoad (Object sender, Object eventData)
	{
		super.onLoad (sender, eventData);
	}

	public void setupMenu_onKeyPressed (Object sender, Object eventData)
	{
		onKeyPressed (sender, eventData); // ScreenMenu
	}

	public void setupMenu_onKeyReleased (Object sender, Object eventData)
	{
		onKeyReleased (sender, eventData); // ScreenMenu
	}

	public void setupMenu_onUnload (Object sender, Object eventData)
	{
		super.onUnload (sender, eventData);
	}

	public void setupMenu_onFocus (Object sender, Object eventData)
	{
		super.onFocus (sender, eventData);
	}

	/**
	 * With no main container, every TransitionPager check in ScreenMenu fails, so arrow wiring and
	 * centering are skipped for this screen.
	 */
	protected Container2 getMainContainer () { return null;    }

	public void setupMenu_onUnfocus (Object sender, Object eventData)
	{
		// An Attribute with priority 4 leaves the children visible; any other event data hides all
		// children except the background.
		if (!(eventData instanceof Attribute) || ((Attribute)eventData).priority != 4)
			super.onUnfocus (sender, eventData);
	}

	public void audioMenu_onOpened (Object sender, Object eventData)
	{
		MenuUtility.enterStateDefault ((Button)presentation.getControl ("audio_Button"), eventData, true);
	}


	public void subtitleMenu_onOpened (Object sender, Object eventData)
	{
		MenuUtility.enterStateDefault ((Button)presentation.getControl ("subtitle_Button"), eventData, true);
	}


	public void commentarySubtitleMenu_onOpened (Object sender, Object eventData)
	{
		MenuUtility.enterStateDefault ((Button)presentation.getControl ("commentary_Subtitle_Button"), eventData, true);
	}


	public void audio_Button_onOK (Object sender, Object eventData)
	{
		MenuUtility.openMenu (MenuNames.AUDIO_MENU, presentation, sender, eventData);
	}

	public void subtitle_Button_onOK (Object sender, Object eventData)
	{
		MenuUtility.openMenu (MenuNames.SUBTITLE_MENU, presentation, sender, eventData);
	}

	public void commentary_Subtitle_Button_onOK (Object sender, Object eventData)
	{
		MenuUtility.openMenu (MenuNames.COMM_SUBTITLES_MENU, presentation, sender, eventData);
	}


	public void audio_Button_onKeyPressed (Object sender, Object eventData)
	{
		if (!presentation.isFocused ()) return;

		// Only RIGHT opens the submenu here, after firing the activate action, like ScreenMenu's
		// RIGHT path.
		if (eventData != null && eventData instanceof KeyEvent && ((KeyEvent)eventData).getKeyCode () == KeyEvent.VK_RIGHT)
		{
			ActionEvents.fireActivate ();
			MenuUtility.openMenu (MenuNames.AUDIO_MENU, presentation, sender, eventData);
		}
	}


	public void subtitle_Button_onKeyPressed (Object sender, Object eventData)
	{
		if (!presentation.isFocused ()) return;

		if (eventData != null && eventData instanceof KeyEvent && ((KeyEvent)eventData).getKeyCode () == KeyEvent.VK_RIGHT)
		{
			ActionEvents.fireActivate ();
			MenuUtility.openMenu (MenuNames.SUBTITLE_MENU, presentation, sender, eventData);
		}
	}


	public void commentary_Subtitle_Button_onKeyPressed (Object sender, Object eventData)
	{
		if (!presentation.isFocused ()) return;

		if (eventData != null && eventData instanceof KeyEvent && ((KeyEvent)eventData).getKeyCode () == KeyEvent.VK_RIGHT)
		{
			ActionEvents.fireActivate ();
			MenuUtility.openMenu (MenuNames.COMM_SUBTITLES_MENU, presentation, sender, eventData);
		}
	}


}
