/*
 * Runs a first-tier menu whose main container is a TransitionPager laid out by a
 * CenteredRowLayout. getMainContainerControls collects the widgets in the visible rows, then the
 * arrows and the background, as the list used for screen transitions. Opening from a parent and
 * drawing on open both center the visible row, and the arrows stay hidden while the menu opens
 * until focus shows them again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class FirstTierMenu2 extends SelectorMenu2 {

  protected String leftArrowId = "left_Arrow";
  protected String rightArrowId = "right_Arrow";
  protected String bgId = "background";
  protected Widget bg = null;
  protected Widget leftArrow = null;
  protected Widget rightArrow = null;

  /**
   * The main container is cast to TransitionPager, so it must be one; for a fade transition the
   * fade-out alpha becomes 1.0.
   */
  public void firstTierMenu_onInit(Object target, Object eventPacket) {
    super.firstTierMenu_onInit(target, eventPacket);

    MenuUtility.setAlpha(1.0f);
    Navigator transition = ((TransitionPager)getMainContainer()).getTransition();
    if (transition instanceof SelectorFadeTransition) {
      ((SelectorFadeTransition)transition).setFadeOutAlpha(1.0f);
    }

    if(selector != null) {
      selector.setTagged(true);
    }
  }

  protected void initControls() {
    super.initControls();

    leftArrow = (Widget)presentation.getControl(leftArrowId);
    rightArrow = (Widget)presentation.getControl(rightArrowId);
    bg = (Widget) presentation.getControl(bgId);
  }

  /**
   * Keeps container order: only children that are also in the layout's visible rows are added,
   * then leftArrow, rightArrow and bg when each is found.
   */
  public LinkedList getMainContainerControls() {
    Container2 mainContainer = getCurrentContainer();
    LinkedList mainContainerControls = null;

    if (mainContainer != null) {
      mainContainerControls = new LinkedList();
      CenteredRowLayout layout = (CenteredRowLayout) ((TransitionPager)mainContainer).getLayout();
      LinkedList widgets = mainContainer.getChildren();
      ArrayList oddAndEvenControls = layout.getVisibleRows();

      for (int i = 0; i < widgets.size(); i++) {
        if (oddAndEvenControls.contains(widgets.get(i))) {
          mainContainerControls.add(widgets.get(i));
        }
      }

			if (leftArrow!=null)
				mainContainerControls.add(leftArrow);
			if (rightArrow!=null)
				mainContainerControls.add(rightArrow);
			
			if (bg!=null)
				mainContainerControls.add(bg);
      
    } else {
      // With no current container the presentation's whole child list is returned in place of a
      // built list.
      return presentation.children;
    }

    return mainContainerControls;
  }

  /**
   * The arrows are hidden before the inherited open runs; firstTierMenu_onFocus shows them again.
   */
  protected void onOpened(Object target, Object eventPacket) {
    // Hide the arrows while the menu opens
    if (leftArrow != null)
      leftArrow.setVisible(false);

    if (rightArrow != null)
      rightArrow.setVisible(false);

    super.onOpened(target, eventPacket);
  }

  /**
   * Centers the visible row in the pager's draw bounds before fading the collected controls in
   * with the selector at the UHD alpha; the inherited openFromParent is not called.
   */
  protected void openFromParent(Object target, Object eventPacket) {
    CenteredRowLayout layout = (CenteredRowLayout) ((TransitionPager)getCurrentContainer()).getLayout();
    ArrayList visibleRows = layout.getVisibleRows();
    layout.centerRow(((TransitionPager)getCurrentContainer()).getDrawBounds(), visibleRows);
    ScreenTransitions.transitionFocus(getMainContainerControls(), true, selector, MenuUtility.getUhdAlpha());
  }

  /**
   * The row is centered after the inherited drawing so the layout's positions hold over those set
   * by super.
   */
  protected void openDraw(Object target, Object eventPacket, Container2 mainContainer) {
    super.openDraw(target, eventPacket, mainContainer);

    CenteredRowLayout layout = (CenteredRowLayout) ((TransitionPager)getCurrentContainer()).getLayout();
    ArrayList visibleRows = layout.getVisibleRows();
    layout.centerRow(((TransitionPager)getCurrentContainer()).getDrawBounds(), visibleRows);
  }

  public void firstTierMenu_onFocus(Object target, Object eventPacket) {
    if (leftArrow != null)
      leftArrow.setVisible(true);

    if (rightArrow != null)
      rightArrow.setVisible(true);
  }

  /**
   * Empty, so the yellow key does nothing in this menu.
   */
  protected void handleYellowKey(Object target) {

  }
}
