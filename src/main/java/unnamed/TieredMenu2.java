package unnamed;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * TieredMenu2 handles navigation, animations and events of the tiered menus. Most of the logic is in this class, and the rest is branched off from this class.
 * Extending classes override GenerateControlsInfo to fill mControlInfoMap & mControlGroupsMap.
 * mControlInfoMap stores a button id and the name of the submenu it should open. This is needed to open submenus from keyboard navigation.
 * mControlGroupsMap maps a button id to its group. Buttons in "OPEN_MENU_GROUP" open their submenu on the right arrow key; any other right press closes the sub tier.
 */
public abstract class TieredMenu2 extends BaseMenuControl
{
	public static final int SecondTierAnimationShift = 100;
	
	/** Root-level background image control */
	private ImageControl background;
	/** Background image of the parent tier. */
	private ImageControl parentBackground = null;
	protected static boolean makeButtonsDimmed = false;
	
	/** Hashmap of button IDs with submenu names which should open by pressing arrow right for better navigation */
	protected HashMap mControlInfoMap; 
	/** Hashmap of button IDs with the map group id */
	protected HashMap mControlGroupsMap; 
	/** the amount of pixels that menu items get moved by  when fading in / out.*/
	protected int animationDisplacement = 0;
	/** Up arrow control */
	protected Widget prevArrow;
	/** Down arrow control */
	protected Widget nextArrow;
	
	/**
	 * Handles the OnInit event by calculating animation displacement of the pager control, by calculating max width of the child buttons.
	 * Also attempts to find the up and down arrow controls, and shows them only when the layout overflows.
	 */
	protected void onInit(Object sender, Object args)
	{		initializeHashmaps();
			
			super.onInit(sender, args);		
			
			prevArrow = presentation.getControl("upArrow");	
			nextArrow = presentation.getControl("downArrow");
							
			for (int i = 0 ; i < this.getMainContainerControls().size() ; i++)
			{
				Widget button = (Widget)this.getMainContainerControls().get(i);
				if (button.getWidth() > animationDisplacement)
				{
					// The running value already includes the shift, so a later button counts only
					// if it is wider than the current widest plus 100. For example, widths 200
					// then 250 give 300, not 350. An empty container leaves the value unchanged.
					animationDisplacement = button.getWidth() + TieredMenu2.SecondTierAnimationShift ;
				}
			}
			
			/** bg image control */
			background = (ImageControl) presentation.getControl("bg");
			boolean showBackground = true;
			
			// The tier background stays hidden when the option is set and the player is in the
			// MAIN_MENU state.
			if (ProjectConfig.HIDE_TIER_2_BG_TOPMENU && PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_MENU")) showBackground = false;
			setBackgroundVisibility(showBackground);
		
			Container2 widget = getMainContainer();
			if (widget instanceof TransitionPager)
			{
				Navigator tt = ((TransitionPager)widget).getTransition();
				ItemLayout tl = ((TransitionPager)widget).getLayout();
				
				if (tt instanceof TransitionController) 
				{
					if (prevArrow != null)
					{
						((TransitionController)tt).setPrevArrow(prevArrow);
					}
					if (nextArrow != null)
					{
						((TransitionController)tt).setNextArrow(nextArrow);
					}
				}
					
				if (tl instanceof VerticalLayout)
				{
					if (prevArrow != null)
					{
						// The arrows are shown only when the layout overflows at that end.
						prevArrow.setVisible(((VerticalLayout)tl).isStartOverflowing());
					}			
					if (nextArrow != null)
					{
						nextArrow.setVisible(((VerticalLayout)tl).isEndOverflowing());
					}
					
					tl.layoutCentered(widget.getDrawBounds(),widget.getCurrentChild()); //updates layout with the draw bounds
				}
				
				if (tt instanceof TransitionController) 
				{	
					if (prevArrow != null)
					{
						((TransitionController)tt).setPrevArrow(prevArrow);
					}
					if (nextArrow != null)
					{
						((TransitionController)tt).setNextArrow(nextArrow);
					}
				}
					
				if (tl instanceof VerticalLayout)
				{
					if (prevArrow != null)
					{
						prevArrow.setVisible(((VerticalLayout)tl).isStartOverflowing());
					}			
					if (nextArrow != null)
					{
						nextArrow.setVisible(((VerticalLayout)tl).isEndOverflowing());
					}
					
					tl.layoutCentered(widget.getDrawBounds(),widget.getCurrentChild()); //updates layout with the draw bounds
				}
			}
			
			LinkedList alist = new LinkedList();
			for (int i = 0 ; i < presentation.children.size() ; i++)
			{
				Widget w = (Widget) presentation.children.get(i);
				if (!getMainContainerControls().contains(w))
				{
					alist.add(w);
				}
			}							
			
			// All children start hidden; openDraw makes them visible again.
			ViewTransitions.hideList(presentation.children);
	}
	
	
	
	protected void setBackgroundVisibility(boolean visible)
	{
		/** bg image control */
		if (background != null)
		{
			background.setVisible(visible);
			
			Presentation p = this.presentation.getParent();
			if (p != null)
			{
				//climb up to first tiertwo tier
				while (p.getParent() != null && p.getParent().getController() instanceof TieredMenu2)
				{
					p = p.getParent();
				}
				
				
				PresentationControl parentController = getParentController();
				if (parentController != null && parentController instanceof TieredMenu2)
				{				
					Widget v = p.getControl("bg");
					if (v instanceof ImageControl)
					{
						// This is kept so that an unload with "no" can include the parent's
						// background in its close transition.
						parentBackground = (ImageControl)v;
						
						//hide this background when the parent's background is already visible
						if (visible)
							visible = !((ImageControl)v).isVisible();			
						
						background.setVisible(visible);
					}
				}
			}
		}
	}

	/**
	 * Draws the presentation on open and makes all its controls visible.
	 */
	protected void openDraw(Object sender, Object args)
	{
		ItemLayout tl = getMainContainer() instanceof TransitionPager ? ((TransitionPager)getMainContainer()).getLayout() : null;
		String targetControl = (String)MenuUtility.menuSelectionMap.get(presentation.getId());
		boolean makeSelection = tl instanceof VerticalLayout;
		super.openDraw(sender, args);

		ViewTransitions.applyStateToAll(this.presentation.children, true);
	}
	
	/**
	 * Start the timer that will trigger a navigation event as long as the button is held.
	 */
	protected void startKeyHoldTimer(Object sender, Object args)
	{		
		synchronized (this)
		{
			if (!enableHoldAnimation)
			{	
				boolean shouldDrawOnKeyHoldTimerTickFlagChanged = false;
				
				Container2 widget = getMainContainer();
				if (widget instanceof TransitionPager) //navigation is different when menu goes in a line or 2d layout mode
				{			
					ItemLayout tl = ((TransitionPager)widget).getLayout();
					if (tl instanceof VerticalLayout)
					{	
						isRequireDrawOnHold = true; 	//pager layout redraws on every hold
						// In the 2D layout branch the duration and redraw flag keep their earlier
						// values.
						keyReleaseTimerTickDuration = 15;
					}                
					else //tl is 2d layout
					{						
						//no drawing required on hold in 2d layout
					}
				}
				else //not pager
				{
					isRequireDrawOnHold = true;
					keyReleaseTimerTickDuration = 15;
					shouldDrawOnKeyHoldTimerTickFlagChanged = false;
				}
				
				// enableHoldAnimation keeps holdTimerThread from being started twice until
				// onUnload clears the flag.
				enableHoldAnimation = true;
				holdTimerThread.start(this);	
			}
		}		
	}
	
	/**
	 * Instantiate the Hashmaps.
	 */
	protected void initializeHashmaps()
	{
		//Generate mappings for submenu buttons
		mControlGroupsMap = new HashMap();
		mControlInfoMap = new HashMap();	
		
		// This runs after both maps exist, so overrides can fill them. Each call replaces the
		// previous maps.
		GenerateControlsInfo();
	}
	
	/**
	 * openFromChild handles coming back from a submenu. If args is "dontAnimate", no animation is applied. 
	 */
	protected void openFromChild(Object sender, Object args)
	{		
		//if coming back from child, label first, than list, than up/down 
		
		LinkedList otherControls = new LinkedList(presentation.children);
		// The background stays out of the transition, and the first remaining control serves as
		// the label.
		otherControls.remove(background);
		removeButtonsAndArrowsFromList(otherControls);
		Widget label = null;

		if (otherControls == null || otherControls.size() < 1)  
			label = null;
		else
			label = (Widget)otherControls.get(0);
		
		//don't animate
		if (! "dontAnimate".equals(args))
		{
			ViewTransitions.runTransition(this.getVisibleButtonsList(), this.getArrowsList(), true, animationDisplacement, otherControls, true, 2, true, label);
		}
	}
	
	/**
	 * Gets a list of the arrow controls.
	 */
	protected LinkedList getArrowsList()
	{
		LinkedList list = new LinkedList();
		if (prevArrow != null) list.add(prevArrow);
		if (nextArrow != null) list.add(nextArrow);
		return list;
	}
	
	/**
	 * openFromParent handles opening the submenu by running the opening animation of the buttons, arrows and header. 
	 */
	protected void openFromParent(Object sender, Object args)
	{	
		LinkedList otherControls = new LinkedList(presentation.children);
		
		removeButtonsAndArrowsFromList(otherControls);		
		
		//false when the parent is also a tiered menu
		boolean key = true;
		EventDispatcher parent = presentation.getParent();		
		// Parents that are not tiered get key true for the opening transition.
		if (parent != null &&  parent.getController() instanceof TieredMenu2) key = false;;
		
		for (int i = 0 ; i < presentation.children.size() ; i++)
		{
			Widget w = (Widget) presentation.children.get(i);
			//reset the scale of all controls except the label, background and thumbnail
			if (!w.getId().toLowerCase().equals("label") && !w.getId().toLowerCase().equals("bg") && !w.getId().toLowerCase().equals("episodethumbnail"))
			{
				w.setScale(1);
			}
		}		
		Widget label = null;
		
		label = getheader(otherControls, true);
		
		ViewTransitions.runTransitionDetailed(this.getVisibleButtonsList(), this.getArrowsList(), true, animationDisplacement, otherControls, 1, key, label);
		
	}
	
	/**
	 * Centers the buttons in the layout upon opening.
	 */
	private void centerButtonsOnOpen()
	{
		//centers the layout on the selected button
		Container2 widget = getMainContainer();	
		if (widget instanceof TransitionPager)
		{
			Navigator tt = ((TransitionPager)widget).getTransition();
			ItemLayout tl = ((TransitionPager)widget).getLayout();
			
			if (tl instanceof VerticalLayout)
			{
				 tl.layoutCentered(widget.getDrawBounds(),widget.getCurrentChild()); //updates layout with the draw bounds
				 
				 if (tt instanceof TransitionController)
				 {
					 tt.applyTransition(widget.getDrawBounds(), widget.getChild(0), widget.getCurrentChild(), tl);
				 }
				
			} 
			else if (tl instanceof VerticalLayout)
			{
				 tl.layoutCentered(widget.getDrawBounds(),widget.getCurrentChild()); //updates layout with the draw bounds
				 
				 if (tt instanceof TransitionController)
				 {
					 tt.applyTransition(widget.getDrawBounds(), widget.getChild(0), widget.getCurrentChild(), tl);
				 }
			}
		}
	}

	/**
	 * Populates a list of the buttons that are visible. Called when opening or closing a submenu.
	 */
	protected LinkedList getVisibleButtonsList()
	{
		LinkedList toReturn = new LinkedList();
		for (int i = 0 ; i < this.getMainContainerControls().size() ; i++) //add buttons that visible only
		{
			Widget w = (Widget)this.getMainContainerControls().get(i);
			// A button counts only if it ends strictly above the container bottom. For example,
			// with a height of 300, a button at y 240 with height 60 is left out.
			if (getMainContainer().getDrawBounds().height  > w.getRelativeY() + w.getDrawBounds().height) //skip buttons cut off by the container
				toReturn.add(w);
		}
		
		
		return toReturn;
	}

	/**
	 * onKeyPressed handles the key events that close the submenu (when left key is pressed), open the submenu (when right arrow key is pressed), or start the timer (up, down arrow)
	 */
	protected void onKeyPressed(Object sender, Object args)
	{
		if (!presentation.isFocused()) return;
        // args must be a KeyEvent, or this cast throws.
        int keyCode = ((KeyEvent)args).getKeyCode();
        
        switch (keyCode)
        {
	        case KeyEvent.VK_LEFT:
				PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
	        	break;
	
	        case KeyEvent.VK_UP:
	        case KeyEvent.VK_DOWN:
	        	startHoldTimer(sender, args);
	        	break;
	
	        case KeyEvent.VK_RIGHT:
	        	openMenuBecauseOfNavKey(args);
	        	break;
        }
		
	}

	/**
	 * Opens the submenu of the selected button when the right key is pressed.
	 * mControlGroupsMap and mControlInfoMap, filled by the extending classes, determine what submenu to open.
	 * If the button has no entry in mControlGroupsMap, the sub tier is closed.
	 */
	protected void openMenuBecauseOfNavKey(Object args)
	{
		Container2 widget = getMainContainer();	
		Widget currentButton = widget.getChild(widget.getSelectedIndex());
		String id =currentButton.getId();
		
		// An id in OPEN_MENU_GROUP opens its submenu. An id in some other group does nothing. An
		// id with no entry closes the sub tier.
		if(mControlGroupsMap.containsKey(id))
		{
			String controlType = (String)mControlGroupsMap.get(id);
			if(controlType.equals("OPEN_MENU_GROUP"))
			{
				ActionEvents.fireActivate();
				// A button in the group with no mControlInfoMap entry passes a null menu id.
				openSubmenuFromRightKey((String)mControlInfoMap.get(id), currentButton, args);
			}
		}
		else
		{
			closeSubTierReturnToFirstTier();
		}
	}
	
	/**
	 * Passes to the menu utility to open the correct menu. Can be overridden by the extending menu class.
	 */
	protected void openSubmenuFromRightKey(String menuId, Object sender, Object args)
	{
		MenuUtility.openMenu(menuId, presentation, sender, args);
	}
	
	/**
	 * Can be overridden by extending classes to populate the mControlInfoMap and mControlGroupsMap.
	 */
	protected void GenerateControlsInfo() {}

	public Widget navigateToControl(Widget currentButton, int keyCode)
	{
		synchronized(this)
		{
			// While a hold is starting or running, key navigation returns the current button
			// unchanged and the hold ticks do the moving.
			if (startHoldTimer != null)
				if (startHoldTimer.isRunning())
				{
					return currentButton;
				}
				
			if (enableHoldAnimation)
			{
				return currentButton;
			}
			
			// Moving down from the last button closes the tier and returns null instead of a
			// control.
			if (shouldCloseMenu(keyCode))
			{
				closeSubTierReturnToFirstTier();
				return null;
			}
			
			return super.navigateToControl(currentButton, keyCode);
		}
	}

	/**
	 * Closes this menu and its parent, and also the grandparent when that is a tiered menu too,
	 * returning to the first tier.
	 */
	private void closeSubTierReturnToFirstTier()
	{
		Presentation parentPresentation = presentation.getParent();
		PresentationControl parentController = getParentController();
		Presentation grandParentPresentation = getGrandParentPresentation();
		PresentationControl grandParentController = getGrandParentController();
		//close this menu, if parent MainMenu close with animation
		String exitMode = null;
		// "no" is passed as the exit mode unless the parent is a MainMenu; onFocus and onUnload
		// both treat "no" as a special case.
		if (!(parentController != null && parentController instanceof MainMenu)) exitMode = "no";	
		PresentationManager.getInstance().closePresentation(presentation, presentation, exitMode, false);
		// closeParent acts only on TieredMenu2 parents, and closes them with "dontAnimate".
		this.closeParent(parentPresentation, false);	
		
		if (grandParentPresentation != null && grandParentController != null && grandParentController instanceof TieredMenu2)
		{
			this.closeParent(grandParentPresentation, false);	
		}
	}
	
	private PresentationControl getParentController()
	{
		PresentationControl parentController = null;
		EventDispatcher parentPres = presentation.getParent();
		if (parentPres != null) parentController = (PresentationControl)parentPres.getController();
		return parentController;
	}
	
	private Presentation getGrandParentPresentation()
	{
		Presentation parentPresentation = presentation.getParent(), grandParentPresentation = null;
		if (parentPresentation != null) grandParentPresentation = parentPresentation.getParent();
		return grandParentPresentation;
	}
	
	private PresentationControl getGrandParentController()
	{
		PresentationControl grandParentController = null;
		EventDispatcher grandParentPresentation = getGrandParentPresentation();
		if (grandParentPresentation != null) grandParentController = (PresentationControl)grandParentPresentation.getController();
		return grandParentController;
	}
	
	/**
	 * Determines if the menu must be closed, called from TieredMenu2.navigateToControl(...)
	 */
	protected boolean shouldCloseMenu(int keyCode)
	{
		boolean shouldCloseMenu = false;
		Container2 container = getMainContainer();
		int index = container.getSelectedIndex();

		//close when moving down from the last button
		if (keyCode == KeyEvent.VK_DOWN)
		{
			shouldCloseMenu = true;
			// For example, with 5 children, index 4 fails this test and the menu closes.
			if (index + 1 < container.getChildren().size())
			{
				shouldCloseMenu = false;
			}
		}
		return shouldCloseMenu;
	}

	/**
	 * Closes the parent presentation if it is a tiered menu, with or without its back animation
	 */
	protected void closeParent(Presentation parent, boolean animateBackOfParent)
	{
		if (parent != null && parent.getController() instanceof TieredMenu2)
		{
			if (animateBackOfParent)
			{
				PresentationManager.getInstance().closePresentation(parent, presentation, "fromChild", false);
			}
			else
			{
				PresentationManager.getInstance().closePresentation(parent, presentation, "dontAnimate", false);
			}
		}
	}
	
	public void onHoldTimerTick(int pulserOffset)
	{
		if (!presentation.isFocused()) return;
		synchronized (this)
		{
			if (enableHoldAnimation)				
			{
				// This acts every keyReleaseTimerTickDuration pulses; with 15, that is offsets 0,
				// 15, 30 and so on. A duration of 0 would make the modulo throw.
				if (pulserOffset % keyReleaseTimerTickDuration == 0)
				{				
					Container2 widget = getMainContainer();
					if (widget != null)
					{						
						
						if (lastKeyPressed == KeyEvent.VK_DOWN)
						{
							// Holding down on the last item closes this presentation. Holding up
							// never closes it.
							if (this.getMainContainer().getSelectedIndex() == this.getMainContainer().getChildren().size() - 1)
							{
								
								PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
								
							} else
							{
								widget.selectNext(KeyEvent.VK_DOWN);
								if (keyReleaseTimerTickDuration > 1)
									SpriteRenderer.getInstance().redraw();
							}
							
						}
						else if (lastKeyPressed == KeyEvent.VK_UP)
						{
							widget.selectPrevious(KeyEvent.VK_UP);
							if (keyReleaseTimerTickDuration > 1)
								SpriteRenderer.getInstance().redraw();
						}
						
						
						
					}
				}
			}
		}

	}

	/**
	 * On focus, replay the opening animation when returning from a child, then hide the menu container
	 */
	protected void onFocus(Object sender, Object args)
	{
			// An effective scale of 0 on the first button means a child's transition shrank it.
			// The container must have at least one control.
			if("no".equals(args) == false && ((Widget)getMainContainerControls().get(0)).getEffectiveScale() == 0) //after focused from child
				{
					openFromChild(sender, args); //after returned from child
				}
		MenuUtility.hideMenuContainer((Button)getMainContainer().getChild(getMainContainer().getSelectedIndex()), sender, args, this.presentation, this.getMainContainer());
	}
	public void onUnfocus(Object sender, Object args)
	{
		//run close animation
		
		LinkedList otherControls = new LinkedList(presentation.children);
		otherControls.remove(background);					
		removeButtonsAndArrowsFromList(otherControls);		
		
		Widget label = null;
		
		label = getheader(otherControls, false);
		
		ViewTransitions.runTransitionDetailed(this.getVisibleButtonsList(), this.getArrowsList(), false, animationDisplacement, otherControls, 2, false, label);
	}
	
	
	/**
	 * Removes the container buttons and arrow button(s)
	 */
	private void removeButtonsAndArrowsFromList(LinkedList list)
	{
		// The container is removed because its buttons are animated on their own through
		// getVisibleButtonsList.
		list.remove(getMainContainer());
		if (prevArrow != null) list.remove(prevArrow);
		if (nextArrow != null) list.remove(nextArrow);
	}

	/**
	 * Handles the logic for closing the container and animating the parent, then stops the hold timers.
	 */
	protected void onUnload(Object sender, Object args)
	{
		//if parent is tier1, let it's close method play FadeOut animation which in turn will close this presentation
		//if parent is tier2, simply close it and this one
		Presentation parent = presentation.getParent();
		PresentationControl parentController = getParentController();
		Presentation grandParentPresentation = getGrandParentPresentation();
		PresentationControl grandParentController = getGrandParentController();
		
		boolean parentIsTierOne = (parentController != null && parentController instanceof MainMenu);
		boolean grandParentIsTierOne = (grandParentController != null && grandParentController instanceof MainMenu);
		
		// The parent and grandparent animations are skipped only when args is "dontAnimate" and
		// the parent or the grandparent is a MainMenu. Every other case animates.
		if ( ((parent == null) || !"dontAnimate".equals(args) || !parentIsTierOne) && //animate parent
			((grandParentPresentation == null)  || !"dontAnimate".equals(args) || !grandParentIsTierOne)) //animate grandparent
		{			
			if (parent != null && this.setParentBGInvisible && !parentIsTierOne)
			{
				//animate parent with fade animation
				this.setParentBGInvisible = false;
				LinkedList allControls = getAllVisibleControls(parent);
				// The fade is skipped when args is "no", though the flag is still cleared.
				if (! "no".equals(args)) ViewTransitions.hideListFade(allControls);
			}
			else
			{	
				LinkedList otherControls = new LinkedList(presentation.children);
				this.removeButtonsAndArrowsFromList(otherControls);				
				Widget label = null;
				
				label = getheader(otherControls, true);
				
				// When closing with "no" under a tiered parent, the parent's background joins the
				// close transition.
				if ("no".equals(args) && !parentIsTierOne && parentBackground != null)
				{
					otherControls.add(parentBackground);
				}
				ViewTransitions.runTransitionDetailed(this.getVisibleButtonsList(), this.getArrowsList(), false, animationDisplacement, otherControls, 1, parentIsTierOne, label);
			}
		}
		
		// Stopping the timers under the same lock as onHoldTimerTick means no tick moves the
		// selection after unload. A lastKeyPressed of -1 matches neither arrow branch.
		synchronized(this)
		{
			holdTimerThread.stop();
			
			if (startHoldTimer != null)
			{
				startHoldTimer.stop();
				startHoldTimer = null;
			}
			
			enableHoldAnimation = false;
			lastKeyPressed = -1;
		}
	}

	
	/**
	 * Get a list of the visible controls of the tiered parents, plus all controls of the first non-tiered ancestor
	 */
	private LinkedList getAllVisibleControls(Presentation pres)
	{
		LinkedList list = new LinkedList();
		
		if (pres != null)
			while (pres != null && pres.getController() instanceof TieredMenu2)
			{
				for (int i = 0 ; i < pres.children.size() ; i++)
				{
					if (((Widget)pres.children.get(i)).isVisible())
						list.add(pres.children.get(i));
				}
				pres = pres.getParent();
			}
		
		
		// All children of the first non-tiered ancestor are added, visible or not.
		for (int i = 0 ; i < pres.children.size() ; i++)
		{
			list.add(pres.children.get(i));
		}
		
		return list;
	}
	
	/**
	 * Hide all visible controls
	 */
	private void hideVisibleControls(Presentation pres)
	{
		for (int i = 0 ; i < pres.children.size() ; i++)
		{
			Widget w = (Widget)pres.children.get(i);
			if (w.isVisible())
			{
				w.setVisible(false);
			}
		}
	}
	
	/**
	 * Get the header control for the menu and remove it from the list. The background and "episodeThumbnail" are never the header.
	 */
	private Widget getheader(LinkedList controls, boolean useLastElement)
	{
		Widget label = null;
		if (useLastElement)
		{
			for (int i = 0 ; i < controls.size() ; i++) //label always last, but background also 
			{
				Widget elem = (Widget)controls.get(i);
				// The last control that is neither the background nor "episodeThumbnail" wins. The
				// found header is removed from the list so it is not animated twice.
				if (elem != background && ! elem.getId().equals("episodeThumbnail")) label = elem;
			}	
		}
		else
		{
			if (controls == null || controls.size() < 1)  
				label = null;
			else
			{
				// Only the first element is checked, so callers on this path remove the background
				// themselves first.
				Widget elem = (Widget)controls.get(0);
				if (! elem.getId().equals("episodeThumbnail")) label = elem;
			}
		}
		if (label != null) controls.remove(label);
		return label;
	}
}
