/*
 * Base controller for menu screens that keep their entries in a main container and open or close
 * as nested presentations. onInit hides this screen's "bg" image when the outermost chained
 * ScreenMenu ancestor already shows its own, wires arrow controls into the container's
 * TransitionController, and centers a VerticalLayout; the open paths center again and replay the
 * slide. LEFT closes the screen, UP and DOWN start a hold timer whose ticks step the selection,
 * and DOWN at the last entry closes the screen. onHoldTimerTick, navigateToControl and onUnload
 * lock this object, so timer teardown and key navigation do not interleave.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

public abstract class ScreenMenu extends BaseMenuControl
{
    private ImageControl background;
    private ImageControl parentBackground = null;

    public final static int SecondTierAnimationShift = 100;


	protected void onInit (Object sender, Object eventData)
	{
		super.onInit (sender, eventData);

		background = (ImageControl)presentation.getControl ("bg");
		setBackgroundVisibility ();

		Container2 group = getMainContainer ();
		if (group instanceof TransitionPager)
		{
			Navigator transition = ((TransitionPager)group).getTransition ();
			ItemLayout layout = ((TransitionPager)group).getLayout ();

			Widget upArrow = presentation.getControl ("upArrow");
			Widget downArrow = presentation.getControl ("downArrow");


			// Horizontal menus name their arrows "left_Arrow" and "right_Arrow", so these are
			// tried when the vertical names are missing.
			if (upArrow == null)
				upArrow = presentation.getControl("left_Arrow");
			if (downArrow == null)
				downArrow = presentation.getControl("right_Arrow");

			if (transition instanceof TransitionController)
			{
				if (upArrow != null)
					((TransitionController)transition).setNextArrow (upArrow);
				if (downArrow != null)
					((TransitionController)transition).setPrevArrow (downArrow);
			}

			if (layout instanceof VerticalLayout)
			{
				// The up arrow shows only while items overflow past the layout's end, and the down
				// arrow only while they overflow before its start.
				if (upArrow != null)
					upArrow.setVisible (((VerticalLayout)layout).isEndOverflowing ());
				if (downArrow != null)
					downArrow.setVisible (((VerticalLayout)layout).isStartOverflowing ());

				layout.layoutCentered (group.getDrawBounds (),  group.getCurrentChild ());
			}
		}

		MenuTransitions.hideListAgain (presentation.children);
	}



	protected void openFromParent (Object sender, Object eventData)
	{
		centerButtonsOnOpen ();
		super.openFromParent (sender, eventData);
	}


	protected void setBackgroundVisibility ()
	{
		if (background != null)
		{
			Presentation parent = presentation.getParent ();

			if (parent != null)
			{
				// Walk up while the next ancestor is also a ScreenMenu, so with a chain A, B, this
				// (all ScreenMenus) parent ends at A, whose "bg" is then consulted.
				while (parent.getParent () != null
					   && parent.getParent ().getController () instanceof ScreenMenu)
					parent = parent.getParent ();

				if (parent.getController () instanceof ScreenMenu)
				{
					Widget parentBg = parent.getControl ("bg");
					if (parentBg instanceof ImageControl)
					{
						parentBackground = (ImageControl)parentBg;
						// Only one background is drawn: this one shows when the ancestor's is
						// hidden and hides when it is visible.
						background.setVisible (!((ImageControl)parentBg).isVisible ());
					}
				}
			}
		}
	}


	protected void openDraw (Object sender, Object eventData)
	{
		super.openDraw (sender, eventData);

		MenuTransitions.setAlphaAll (presentation.children, true);
		centerButtonsOnOpen ();
	}


	private void centerButtonsOnOpen ()
	{
		Container2 group = getMainContainer ();
		if (group instanceof TransitionPager)
		{
			Navigator transition = ((TransitionPager)group).getTransition ();
			ItemLayout layout = ((TransitionPager)group).getLayout ();

			if (layout instanceof VerticalLayout)
			{
				layout.layoutCentered (group.getDrawBounds (), group.getCurrentChild ());

				// Replays the slide from the first child to the current one so the opened menu
				// starts in its settled arrangement.
				if (transition instanceof TransitionController)
					transition.applyTransition (group.getDrawBounds (), group.getChild (0), group.getCurrentChild (), layout);
			}
		}
	}



	protected void openFromChild (Object sender, Object eventData)
	{
		MenuTransitions.fadeList (presentation.children, true);
	}



	protected void onKeyPressed (Object sender, Object eventData)
	{
		// Key handling runs only for the focused presentation, since unfocused menus still receive
		// the event.
		if (!presentation.isFocused ()) return;

		KeyEvent keyData = (KeyEvent)eventData;
		int keyCode = keyData.getKeyCode ();

		switch (keyCode)
		{
			case KeyEvent.VK_LEFT:
				// close this submenu
				PresentationManager.getInstance ().closePresentation (presentation, presentation, null, false);
				break;


			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				startHoldTimer (sender, eventData);
				break;


			case KeyEvent.VK_RIGHT:

				Widget child = getMainContainer ().getCurrentChild ();

				// The child's id is looked up in the control group map; only entries of type
				// "OPEN_MENU_GROUP" open a submenu, whose name comes from the control info map.
				String menuType = (String)getControlGroupFromMap (child.getId ());
				if (menuType != null)
				{
					if (menuType.equals ("OPEN_MENU_GROUP"))
					{
						String menuName = (String)getControlInfoFromMap (child.getId ());

						ActionEvents.fireActivate ();

						MenuUtility.openMenu (menuName, presentation, child, eventData);
					}
				}
				break;
		}
	}





	// onHoldTimerTick - this method is called on every timer tick
	public void onHoldTimerTick (int ticks)
	{
        if (!presentation.isFocused ()) return;

        synchronized (this)
		{
			if (enableHoldAnimation)
			{
				// check if the current ticks to check are about to occur
				if ((ticks % keyReleaseTimerTickDuration) == 0)
				{
					// get the container
					Container2 group = getMainContainer ();

					if (group != null)
					{
						// check which key is held
						if (lastKeyPressed == KeyEvent.VK_DOWN)
						{
							// Holding DOWN past the last entry closes the menu instead of
							// stepping, matching shouldCloseMenu.
							if (this.getMainContainer ().getSelectedIndex () == this.getMainContainer ().getChildren ().size () - 1)
							{
								// we arrived at the last option, close the menu
								PresentationManager.getInstance ().closePresentation (presentation, presentation, null, false);
							}
							else
							{
								// select the next control
								group.selectNext (KeyEvent.VK_DOWN);

								// Redraw is forced only when steps are spaced over several ticks.
								if (keyReleaseTimerTickDuration > 1)
								{
									SpriteRenderer.getInstance ().redraw ();
								}
							}
						}
						else if (lastKeyPressed == KeyEvent.VK_UP)
						{
							// select the previous control
							group.selectPrevious (KeyEvent.VK_UP);

							if (keyReleaseTimerTickDuration > 1)
							{
								SpriteRenderer.getInstance ().redraw ();
							}
						}
					}
				}
			}
		}
	}



	protected void onFocus (Object sender, Object eventData)
	{
		if (! "no".equals (eventData))
			openFromChild (sender, eventData);

		MenuUtility.hideMenuContainer ((Button)getMainContainer ().getChild (getMainContainer ().getSelectedIndex ()), sender, eventData, presentation, getMainContainer ());
	}



	public void onUnfocus (Object sender, Object eventData)
	{
		// Works on a copy so that dropping the background leaves the presentation's own child list
		// untouched and keeps the background on screen.
		LinkedList list = new LinkedList (presentation.children);
		list.remove (background);
		MenuTransitions.hideAll (list);
	}


	protected void onUnload (Object sender, Object eventData)
	{
		presentation.getParent ();


		// With "fromChild" only children that are already invisible are passed to hideAll; "no"
		// skips hiding entirely.
		if ("fromChild".equals (eventData))
		{
			LinkedList list = new LinkedList ();
			for (int i = 0; i < presentation.children.size (); i++)
				if (! ((Widget)presentation.children.get (i)).isVisible ())
					list.add (presentation.children.get (i));
			MenuTransitions.hideAll (list);
		}
		else if (! "no".equals (eventData))
			MenuTransitions.hideAll (presentation.children);




		// clean up timers.
		synchronized (this)
		{
			// stop the timer
			holdTimerThread.stop ();

			// stop the start hold timer
			if (startHoldTimer != null)
			{
				// Clearing startHoldTimer lets navigateToControl stop blocking on it the next time
				// this screen is used.
				startHoldTimer.stop ();
				startHoldTimer = null;
			}

			enableHoldAnimation = false;
			lastKeyPressed = -1;
		}
	}




	public Widget navigateToControl (Widget oldControl, int keyCode)
	{
		synchronized (this)
		{

			// While the start-hold timer runs or the hold animation is active, the selection stays
			// on oldControl and the tick handler drives it instead.
			if (startHoldTimer != null && startHoldTimer.isRunning ())
				return oldControl;

			// ignore navigation while the hold animation runs
			if (enableHoldAnimation)
				return oldControl;
			else if (shouldCloseMenu (keyCode))
			{
				// A chained ScreenMenu parent is closed first with "fromChild", which its onUnload
				// reads to choose what to hide.
				closeParent ();

				PresentationManager.getInstance ().closePresentation (presentation, presentation, null, false);
				return oldControl;
			}
			else
				return super.navigateToControl (oldControl, keyCode);
		}
	}



	protected boolean shouldCloseMenu (int keyCode)
	{
		Container2 group = getMainContainer ();
		int selIdx = group.getSelectedIndex ();

		// With 4 children, DOWN at index 3 gives 3+1<4 false, so the menu closes; at index 2 it
		// gives 3<4 and navigation proceeds.
		boolean shouldClose = (keyCode == KeyEvent.VK_DOWN);

		if (shouldClose
			&& selIdx + 1 < group.getChildren ().size ())
			shouldClose = false;

		return shouldClose;
	}


	protected void closeParent ()
	{
		Presentation parent = presentation.getParent ();

		if (parent.getController () instanceof ScreenMenu)
			PresentationManager.getInstance ().closePresentation (parent, presentation, "fromChild", false);
	}

}
