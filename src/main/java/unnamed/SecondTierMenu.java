/*
 * Base behaviour for menus below the first tier. On init, in binge design, it keeps or removes the
 * "sub_background" image. When drawn, it may hide the parent menu's controls, briefly changing the
 * shared ProjectConfig.hideParentMenu flag for extras menus. When a menu with orientation 1 gains
 * or loses focus, its other controls are faded or hidden according to SECOND_TIER_FADES and
 * SECOND_TIER_HIDES. Each back_n button closes the menu.
 */
package unnamed;

import java.util.LinkedList;

public abstract class SecondTierMenu extends BaseMenuControl {
	public static final int SecondTierAnimationShift = 100;
	
	

	
	/**
	 * This applies only in binge design when this is not the first-tier menu and the first tier is
	 * a FeatureBonusMenu. The background is pushed behind at z-order -10 in menu state or when a
	 * bonus container exists; otherwise it is hidden, shrunk and removed. super.onInit runs after
	 * this.
	 */
	protected void onInit(Object sender, Object data) {
		closeMenuKeyCode = ProjectConfig.subTierCloseMenuButtonKeyCode;
		Presentation firstTierPresentation = PresentationManager.getInstance().getPresentation(MenuNames.FIRST_TIER_MENU);
		if (firstTierPresentation != presentation && ProjectConfig.isBingeDesign) {
			if (firstTierPresentation != null) {
				if (firstTierPresentation.getController() instanceof FeatureBonusMenu) {
					FeatureBonusMenu c = (FeatureBonusMenu)(firstTierPresentation.getController());

					ImageControl background = (ImageControl)presentation.getControl("sub_background");
					if (background != null) {
						if (MenuUtility.isInMenuState() || c.getFeatureBonusContainer() != null) {
							background.setZOrder(-10);
						} else {
							background.setVisible(false);
							background.setScale(0.1f);
							presentation.removeControl(background);
						}
					}
				}
			}
		}
		super.onInit(sender, data);
	}
	
	protected void openFromParent(Object sender, Object data) {
		showHideArrowsBasedonVisibleButtons(getMainContainer());
		super.openFromParent(sender, data);
	}
	
	/**
	 * For non-UHD or template type 3, hideParentMenu is swapped for hideExtrasMenu when any
	 * ancestor is the extras menu, and put back at the end. This matters because the flag is
	 * static and shared by other menus.
	 */
	protected void openDraw(Object sender, Object data) {
		super.openDraw(sender, data);
		showHideArrowsBasedonVisibleButtons(getMainContainer());

		boolean newHideParent = false;
		boolean savedHideParent = false;
		if(!ProjectConfig.IS_UHD || ProjectConfig.TEMPLATE_TYPE == 3)
		{
			Presentation parentP = presentation.getParent();
			// The walk stops at the extras menu or at the root, and the following check tells the
			// two apart.
			while(parentP != null && !parentP.getId().equals(MenuNames.EXTRAS_MENU))
			{
				parentP = parentP.getParent();
			}

			if(parentP != null && parentP.getId().equals(MenuNames.EXTRAS_MENU))
			{
				newHideParent = true;
			}
			
			savedHideParent = ProjectConfig.hideParentMenu;
			if(newHideParent)
			{
				ProjectConfig.hideParentMenu = ProjectConfig.hideExtrasMenu;
			}
		}


		if(ProjectConfig.hideParentMenu) {
			Presentation parentPresentation = presentation.getParent();
			if(parentPresentation != null) {
				// A root parent only has its main-container controls hidden, and only in UHD with
				// commentary off and outside template type 3. bg_main is kept unless binge design
				// is on.
				if(parentPresentation.getParent() == null){ // if this is a top menu
					if(ProjectConfig.IS_UHD && !MenuUtility.isCommentaryOn() && parentPresentation.getController() instanceof BaseMenuControl && ProjectConfig.TEMPLATE_TYPE != 3)
					{
						BaseMenuControl ctrl = (BaseMenuControl)parentPresentation.getController();
						LinkedList controls = new LinkedList(ctrl.getMainContainerControls()); 

						if (!ProjectConfig.isBingeDesign) {
							Widget bgControl = parentPresentation.getControl("bg_main");
							if (bgControl != null) {
								controls.remove(bgControl);
							}
						}

						ScreenTransitions.setAllShown(controls, false);
					}
				} else { // If this is a second menu (or deeper)
					// A deeper parent has all its controls hidden except header_bg and subMenu_bg,
					// each kept when its own hide flag is false.
					LinkedList controls = new LinkedList(parentPresentation.getControls());
					if(!ProjectConfig.hideHeaderBG)
					{
						Widget headerBG = parentPresentation.getControl("header_bg");
						if(headerBG != null)
						{
							controls.remove(headerBG);
						}
					}

					if(!ProjectConfig.hideSubMenuBG)
					{
						Widget subMenuBG = parentPresentation.getControl("subMenu_bg");
						if(subMenuBG != null)
						{
							controls.remove(subMenuBG);
						}
					}

					ScreenTransitions.setAllShown(controls, false);
				}
				
			}
		}

		if(!ProjectConfig.IS_UHD || ProjectConfig.TEMPLATE_TYPE == 3)
		{
			if(newHideParent) ProjectConfig.hideParentMenu = savedHideParent; 
		}

	}

	protected void openFromChild(Object sender, Object data) {
		
	}

	/**
	 * With orientation 1, fades take every main-container control except the current child to half
	 * opacity, and hides take every control to 0. Otherwise the current child is highlighted, but
	 * only when data is an Attribute.
	 */
	protected void onUnfocus(Object sender, Object data) {
		if (getMainContainer().getOrientation() == 1 && ProjectConfig.SECOND_TIER_FADES) {
			LinkedList children = new LinkedList();
			LinkedList mainContainerControls = getMainContainerControls();
			if (mainContainerControls != null) {
				
					for (int i = 0; i < mainContainerControls.size(); i++) {
						Widget ele = (Widget) mainContainerControls
								.get(i);
						
							if (ele != getMainContainer().getCurrentChild())
							children.add(ele);
					}
				
			}
			ScreenTransitions.fadeListTo(children, 0.5f);
		} else if (getMainContainer().getOrientation() == 1 && ProjectConfig.SECOND_TIER_HIDES) {
			LinkedList children = new LinkedList();
			LinkedList controls = presentation.getControls();
			if (controls != null) {
				
					for (int i = 0; i < controls.size(); i++) {
						Widget ele = (Widget) controls
								.get(i);
						
							children.add(ele);
					}
				
			}
			ScreenTransitions.fadeListTo(children, 0.0f);
		}else{
			if (presentation != null && getMainContainer() != null && data instanceof Attribute) {
				Widget current = getMainContainer().getCurrentChild();
				if(current != null){
					MenuUtility.highlightButton(current);
				}
			}
		}
	}

	/**
	 * The "no" value skips openFromChild. The rest runs only when the selected child is a Button.
	 * Fades bring the other controls back to full opacity, while the hide setting fades all
	 * controls to 0 again. The button is then passed to MenuUtility.hideMenuContainer.
	 */
	protected void onFocus(Object sender, Object data) {
		if (!("no").equals(data))
			openFromChild(sender, data);
		
		showHideArrowsBasedonVisibleButtons(getMainContainer());
		if (getMainContainer().getChild(getMainContainer().getSelectedIndex()) instanceof Button) {
			Button selectedButton = (Button)getMainContainer().getChild(getMainContainer().getSelectedIndex());

			if (getMainContainer().getOrientation() == 1 && ProjectConfig.SECOND_TIER_FADES) {
				LinkedList children = new LinkedList();
				LinkedList mainContainerControls = getMainContainerControls();
				for (int i = 0; i < mainContainerControls.size(); i++) {
					Widget ele = (Widget) mainContainerControls
							.get(i);
					if (ele != selectedButton)
						children.add(ele);
				}
				ScreenTransitions.fadeListTo(children, 1.0f);
			} else if (getMainContainer().getOrientation() == 1 && ProjectConfig.SECOND_TIER_HIDES) {
				LinkedList children = new LinkedList();
				LinkedList controls = presentation.getControls();
				if (controls != null) {
					for (int i = 0; i < controls.size(); i++) {
						Widget ele = (Widget) controls.get(i);
						children.add(ele);
					}
				}
				ScreenTransitions.fadeListTo(children, 0.0f);
			}

			MenuUtility.hideMenuContainer(selectedButton, sender, data, presentation, getMainContainer());
		}
	}

	/**
	 * Every back_n handler below does the same thing: it closes this menu.
	 */
	protected void back_onOK(Object sender, Object data) {
		closeMenu();
	}

	protected void back_1_onOK(Object sender, Object data) {
		closeMenu();
	}




	protected void back_2_onOK(Object sender, Object data) {
		closeMenu();

	}
	
	protected void back_3_onOK(Object sender, Object data) {
		closeMenu();
	}
	
	protected void back_4_onOK(Object sender, Object data) {
		closeMenu();
	}
	
	protected void back_5_onOK(Object sender, Object data) {
		closeMenu();
	}
	
	protected void back_6_onOK(Object sender, Object data) {
		closeMenu();
	}
	
	protected void back_7_onOK(Object sender, Object data) {
		closeMenu();
	}

	
}
