/*
 * Base for menus stacked in tiers, animating the current, parent and grandparent presentations.
 * Init hides all controls, records the parent and grandparent, and updates arrows and the
 * container for the main container. When the menu opens, animateIntro fades or hides the
 * grandparent, slides the parent sideways and shows or fades this tier. The controller type of
 * each back tier and whether the open data is an Attribute with priority 6 choose between snapping
 * and moving, and between hiding and cross-fading. Focus and unfocus change the opacity of the
 * main container's other buttons when its orientation is 1 and ProjectConfig.SECOND_TIER_FADES is
 * set.
 */
package unnamed;

import java.util.LinkedList;

public abstract class TieredMenu extends BaseMenuControl {

    protected Presentation oneTierBackPresentation;
    protected Presentation twoTiersBackPresentation;
    /**
     * Horizontal shift for the parent tier's children. The larger value on the next line replaces
     * it when the parent's controller is itself a TieredMenu.
     */
    protected int animationShift = 100;
    protected int animationShiftWhenParentIsThirdTier = 128;
    public Widget downArrow;

    /**
     * A logical onInit event
     * 
     * @param context
     *            event source
     * @param data
     *            event data
     */
    protected void onInit(Object context, Object data) {
        downArrow = presentation.getControl("down_Arrow");
        closeMenuKeyCode = ProjectConfig.subTierCloseMenuButtonKeyCode;
        super.onInit(context, data);
        // Every control starts hidden at once; the intro animation later shows or fades them in.
        ScreenTransitions.hideAllInstant(presentation.getControls());
        initTiers(data);
        showHideArrowsBasedonVisibleButtons(getMainContainer());
        setVAMWithCommArray(getMainContainer());

    }

    /**
     * Stores the parent and the grandparent presentations.
     * 
     * @param parent
     */
    protected void initTiers(Object parent) {
        // The data argument is ignored. The grandparent is read from the parent without a null
        // check, so this presentation must have a parent here.
        oneTierBackPresentation = presentation.getParent();
        twoTiersBackPresentation = oneTierBackPresentation.getParent();
    }

    protected void openFromParent(Object sender, Object data) {
        showHideArrowsBasedonVisibleButtons(getMainContainer());
        super.openFromParent(sender, data);
    }

    /**
     * This method makes an update of Parent/Grandparent Background
     * 
     * @param needToScreenshot
     * @param childPresentation
     */
    protected void animateIntro(boolean needToScreenshot,
            Object childPresentation) {
        // Order is grandparent, then parent, then this tier. Each back-tier step runs only when
        // that presentation exists.
        if (twoTiersBackPresentation != null) {
            animateTwoTiersBackPresentation(childPresentation);
        }
        if (oneTierBackPresentation != null) {
            animatePreviousTier(childPresentation);
        }
        animateCurrentTier(needToScreenshot, childPresentation);
    }

    /**
     * Example: a TieredMenu parent hides its down arrow and is shifted 128 instead of 100. With
     * priority-6 Attribute data, that parent is snapped rather than animated. It is then shown
     * unless showingFourthTier is true and this is not an InitializingMenu. Any other data
     * animates the shift through moveListX.
     */
    protected void animatePreviousTier(Object fromWhichTier) {
        int movmentAmount = animationShift;

        BaseMenuControl oneTockController = (BaseMenuControl) oneTierBackPresentation
                .getController();

        if (oneTockController instanceof TieredMenu) {
            ((TieredMenu) oneTockController).hideDownArrow();
            movmentAmount = animationShiftWhenParentIsThirdTier;
        }

        if (fromWhichTier instanceof Attribute
                && ((Attribute) fromWhichTier).priority == 6) {

            if (oneTockController instanceof TieredMenu) {
                ScreenTransitions.snapListX(
                        oneTierBackPresentation.children, movmentAmount);
            }
            if (!showingFourthTier(fromWhichTier)
                    || this instanceof InitializingMenu) {
                ScreenTransitions.showAll(oneTierBackPresentation.children);
            }

        } else {

            ScreenTransitions.moveListX(oneTierBackPresentation.children,
                    movmentAmount);

        }

    }

    public void hideDownArrow() {
        hideArrow(downArrow);
    }

    /**
     * This method makes an update of Grandparent Background
     * 
     * @param fromWhichTier
     */
    protected void animateTwoTiersBackPresentation(Object fromWhichTier) {

        // A SelectorMenu2 grandparent has only its main container controls faded to
        // MenuUtility.getUhdAlpha(). Otherwise, for a TieredMenu parent, priority-6 data marks all
        // grandparent children unshown and scales the parent's arrow to 0. Other data cross-fades
        // the grandparent children with that arrow. Any other parent fades all grandparent
        // children.
        BaseMenuControl twoTiersBackController = (BaseMenuControl) twoTiersBackPresentation
                .getController();
        if (twoTiersBackController instanceof SelectorMenu2) {
            ScreenTransitions.fadeListFor(twoTiersBackController
                    .getMainContainerControls(), false, MenuUtility.getUhdAlpha());
        } else {
            
            BaseMenuControl oneTockController = (BaseMenuControl) oneTierBackPresentation
                    .getController();
            
            if (oneTockController instanceof TieredMenu) {
                
                // Shadows the field: this is the parent tier's down arrow, not this menu's.
                Widget downArrow = ((TieredMenu) oneTockController).downArrow;
                
                if (fromWhichTier instanceof Attribute
                        && ((Attribute) fromWhichTier).priority == 6) {

                    ScreenTransitions.setAllShown(
                            twoTiersBackPresentation.children, false);
                    
                    if (downArrow != null){
                        downArrow.setScale(0);
                    }
          
                } else {
                    ScreenTransitions.crossFade(
                            twoTiersBackPresentation.children, downArrow,false);
                }
                
            } else {

                ScreenTransitions.fadeAll(
                        twoTiersBackPresentation.children, false);
            }

        }

    }

    /**
     * This method makes an update of current screen
     * 
     * @param needToScreenshot
     * @param fromWhichTier
     */
    protected void animateCurrentTier(boolean needToScreenshot,
            Object fromWhichTier) {

        // With needToScreenshot the children fade through fadeAll. Otherwise they appear through
        // showAll, which is skipped under the same fourth-tier rule as the parent. openDraw always
        // passes false.
        if (needToScreenshot) {
            ScreenTransitions.fadeAll(presentation.children, true);
        } else {
            if (!showingFourthTier(fromWhichTier)
                    || this instanceof InitializingMenu) {
                ScreenTransitions.showAll(presentation.children);
            }

        }
    }

    /**
     * Makes the arrows non-pickable, skipping any that were not found.
     */
    protected void initMenuParameters() {
        if (rightArrow != null) {
            rightArrow.setPickable(false);
        }

        if (leftArrow != null) {
            leftArrow.setPickable(false);
        }

    }

    /**
     * Base drawing runs first, then the tier animation with the open data as the source tier.
     */
    protected void openDraw(Object sender, Object data) {
        super.openDraw(sender, data);
        animateIntro(false, data);
    }

    /**
     * animation when coming back from child
     * 
     * @param sender
     * @param data
     */
    protected void openFromChild(Object sender, Object data) {
    }

    /**
     * Restores the other buttons of a horizontal container and hands the
     * selected button over to the menu utility.
     * 
     * @param sender -
     *            object sent from the menu that wants to come up
     * @param data -
     *            data that is sent along with the message
     */
    protected void onFocus(Object sender, Object data) {
        // Data "no" skips the openFromChild hook.
        if (!"no".equals(data)) {
            openFromChild(sender, data);
        }

        Button grpParent = (Button) getMainContainer().getChild(
                getMainContainer().getSelectedIndex());

        // Restores the non-selected buttons to opacity 1, undoing the 0.5 that onUnfocus applies.
        if ((getMainContainer().getOrientation() == 1)
                && (ProjectConfig.SECOND_TIER_FADES)) {
            LinkedList exceptionList = new LinkedList();
            LinkedList btnList = getMainContainerControls();
            int count = btnList.size();
            for (int i = 0; i < count; i++) {
                Widget button = (Widget) btnList.get(i);
                if (button != grpParent) {
                    exceptionList.add(button);
                }
            }
            ScreenTransitions.fadeListTo(exceptionList, 1);
        }

        MenuUtility.hideMenuContainer(grpParent, sender, data, presentation,
                getMainContainer());

    }

    protected void onUnfocus(Object sender, Object data) {
        // Counterpart of onFocus: the non-selected main container buttons drop to opacity 0.5 and
        // the selected one is left unchanged.
        if ((getMainContainer().getOrientation() == 1)
                && (ProjectConfig.SECOND_TIER_FADES)) {
            LinkedList exceptionList = new LinkedList();
            LinkedList btnList = getMainContainerControls();

            Button grpParent = (Button) getMainContainer()
                    .getChild(getMainContainer().getSelectedIndex());

            for (int i = 0; i < btnList.size(); i++) {
                Widget button = (Widget) btnList.get(i);
                if (button != grpParent) {
                    exceptionList.add(button);
                }
            }
            ScreenTransitions.fadeListTo(exceptionList, 0.5f);
        }

    }

    /**
     * True only when the data is an Attribute whose category resolves to a presentation with an
     * InitializingMenu controller. Any other data, or a null from getPresentation, gives false.
     */
    private boolean showingFourthTier(Object fromWhichTier) {

        if (fromWhichTier instanceof Attribute) {
            Attribute fromWhichDataAttr = (Attribute) fromWhichTier;
            EventDispatcher parent = PresentationManager.getInstance()
                    .getPresentation(fromWhichDataAttr.category);

            if (parent == null) {
                return false;
            }

            if (parent.getController() instanceof InitializingMenu) {
                return true;
            }
        }

        return false;

    }

}
