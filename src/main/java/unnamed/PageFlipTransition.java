/*
 * Switches a paged control menu from one page to another, where pages are the rows from
 * ControlRowModel.groupIntoRows. It fades out the old page's controls and fades in the target
 * page's controls, and keeps the previous and next arrows and an optional extra widget in step.
 * applyTransition picks a left or right direction, waits for any running transaction, and, when
 * the target shares the source's row, only refreshes the arrows and extra widget before returning.
 * Otherwise the target's row becomes visibleElements, the controls are sorted into leaving and
 * arriving lists, and one new transaction runs their animations. cycleSamePage and goToNextPage
 * choose the widget to move to.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PageFlipTransition extends EventDispatcher implements Configurable, Navigator {
	float flipSpeed;
	private Transaction transaction;
	private boolean fadeInOutItems;
	private final static int RIGHT = 0;
	private final static int LEFT = 1;
	private List controls;
	private boolean isVamPlayed = false;
	private int currentVamIndex;
	private int itemSpacing = -1000000;
	private boolean isAnimationEnabled;
	/**
	 * Holds the row shown by the last page change. It is kept until the next change and is also
	 * written back to the model as its row groups.
	 */
	private ArrayList visibleElements;
	private boolean isPaging = true;
	private Widget prevArrow;
	private Widget nextArrow;
	
	/**
	 * When false, the extra widget is hidden while the target is on the first page of a paged menu
	 * that has more than one page.
	 */
	private boolean bShowOnFirstPage = false;
	private Widget extra_control = null;

	public List getControls() {
		return controls;
	}

	public void setControls(List controls) {
		this.controls = controls;
	}

	public Widget getPrevArrow() {
		return prevArrow;
	}

	public void setPrevArrow(Widget prevArrow) {
		this.prevArrow = prevArrow;
	}

	public Widget getNextArrow() {
		return nextArrow;
	}

	public void setNextArrow(Widget nextArrow) {
		this.nextArrow = nextArrow;
	}

	public boolean isPaging() {
		return isPaging;
	}

	public void setPaging(boolean isPaging) {
		this.isPaging = isPaging;
	}

	public PageFlipTransition(float flipSpeed, boolean fadeInOutItems) {
		this.flipSpeed = flipSpeed;
		this.fadeInOutItems = fadeInOutItems;
		isAnimationEnabled = false;
	}

	public boolean isAnimationEnabled() {
		return isAnimationEnabled;
	}

	public void setAnimationEnabled(boolean isAnimationEnabled) {
		this.isAnimationEnabled = isAnimationEnabled;
	}

	/**
	 * Returns the neighbour of item within its own page, wrapping at both ends. item must belong
	 * to one of the rows, otherwise pageCount stays -1 and the lookup fails.
	 */
	public Widget cycleSamePage(Rectangle rectangle, Widget item,
			ItemLayout layout, boolean direction) {
		ArrayList controlRowList = ((ControlRowModel) layout)
				.groupIntoRows();
		int pageCount = -1;
		for (int i = 0; i < controlRowList.size(); i++) {
			ArrayList elementList = (ArrayList) controlRowList.get(i);
			if (null != elementList) {
				for (int j = 0; j < elementList.size(); j++) {
					if (elementList.get(j) == item) {
						pageCount = i;
						break;
					}
				}
			}
			if (pageCount >= 0)
				break;
		}
		ArrayList pageList = (ArrayList) controlRowList.get(pageCount);
		int pageSize = pageList.size();
		// Example with 4 items on the page: moving forward from index 3 gives 4 % 4 = 0. Moving
		// back from index 0 gives -1, because Java's remainder keeps the sign, and that becomes 3
		// on the next line.
		int newIndex = (pageList.indexOf(item) + (direction ? 1 : -1))
				% pageSize;
		if (newIndex == -1)
			newIndex = pageList.size() - 1;
		if (newIndex >= 0) {
			Widget nextItem = (Widget) pageList.get(newIndex);
			if (null != nextItem)
				return nextItem; 
		}
		return null;

	}

	/**
	 * Returns the index of the row that holds item, comparing by identity, or -1 if no row holds
	 * it.
	 */
	public int FindPageIndex(ArrayList controlRowList, Widget item) {
		for (int i = 0; i < controlRowList.size(); i++) {
			ArrayList elementList = (ArrayList) controlRowList.get(i);
			if (null != elementList) {
				for (int j = 0; j < elementList.size(); j++) {
					if (elementList.get(j) == item) {
						return i;
					}
				}
			}
			
		}
		return -1;
	}

	public Widget goToNextPage(Rectangle rectangle, Widget item,
			ItemLayout layout, boolean direction) {
		ArrayList controlRowList = ((ControlRowModel) layout)
				.groupIntoRows();
		int pageCount = FindPageIndex(controlRowList, item) ;
		// Forward wraps around: with 3 pages, page 2 goes to page 0. Backward does not wrap, so
		// page 0 gives -1 and the method returns null. Otherwise it returns the first widget of
		// the new page.
		int newIndex = direction ? ((pageCount + 1) % controlRowList.size()) : pageCount - 1 ;
		if (newIndex >= 0) {
			Widget nextItem = (Widget) ((ArrayList) controlRowList.get(newIndex)).get(0);
			if (null != nextItem)
				return nextItem; 
		}
		return null;
	}

	public void applyTransition(Rectangle rectangle, Widget source,
			Widget targetItem, ItemLayout layout) {

		// controls is taken from the layout only when it is still null and is kept after that.
		// Later changes to the layout's item list are picked up only through setControls.
		if (controls == null) {
			controls = layout.getItems();
		}

		/* Set the direction of the animation */
		int direction = setTransactionDirection(controls.indexOf(source),
				controls.indexOf(targetItem), controls.size() - 1);
		// Any running transaction must finish before arrows, visibility or the transaction field
		// are changed.
		cleanupPreviousTransactions();

		ArrayList controlRowList = ((ControlRowModel) layout)
				.groupIntoRows();

		// With more than two pages, going from the last page to the first is treated as a forward
		// wrap, so the direction is RIGHT.
		if (controlRowList.size() > 2) {
			int sourcePage = FindPageIndex(controlRowList, source);
			int targetPage = FindPageIndex(controlRowList, targetItem);
			if (sourcePage >= 0 && targetPage >= 0 
					&& sourcePage == (controlRowList.size() - 1) // last page
					&& targetPage == 0) {
				direction = RIGHT; 
			}
		}
		// Get the row containing the source item
		ArrayList containingRow = ((ControlRowModel) layout).findRowContaining(controlRowList, source);

		// Staying within the source's row needs no animation. Only the arrows and the extra widget
		// are refreshed, and visibleElements keeps its old value.
		if (this.targetControlInVisibleElemetents(containingRow, targetItem)) {
			handleArrowsAppearance(isPaging, controlRowList, targetItem,
					rectangle, controls, containingRow);

			boolean showExtra = shouldExtraContentShow(isPaging, controlRowList, targetItem,
					rectangle, controls, visibleElements, bShowOnFirstPage);
			if (null != extra_control) {
				extra_control.setVisible(showExtra);
			}
			return;
		}

		this.visibleElements = calculateVisibleElements(controlRowList, source,
				targetItem, itemSpacing, rectangle, isPaging, layout);

		LinkedList hideItems = new LinkedList();
		LinkedList fadeItems = new LinkedList();
		List showItems = new LinkedList();

		assignControlsToAnimations(hideItems, fadeItems, showItems,
				visibleElements);
		// fadeSpeed ends as 0.3 when fadeInOutItems is set and 0 otherwise. It is used only for
		// the extra widget's fade.
		float fadeSpeed = fadeInOutItems ? flipSpeed : 0.0f;
		fadeSpeed = fadeInOutItems ? 0.3f : fadeSpeed;
		/*
		 * Set the animation objects.
		 */
		constructAnimations_new(fadeItems, hideItems);

		// On a real page change, where items both leave and arrive, the arrow for the move
		// direction is shown, redrawn and held for 100 ms. It is hidden again after the arrow
		// state is recomputed below.
		if (direction == RIGHT) {
			if (fadeItems.size() != 0 && hideItems.size() != 0
					&& nextArrow != null) {
				MenuUtility.showButton(nextArrow);
				SpriteRenderer.getInstance().redraw();
				Utils.sleep(100L);
			}
		} else if (direction == LEFT) {
			if (fadeItems.size() != 0 && hideItems.size() != 0
					&& prevArrow != null) {
				MenuUtility.showButton(prevArrow);
				SpriteRenderer.getInstance().redraw();
				Utils.sleep(100L);
			}
		}

		/* Handle the Arrows appearance. */
		handleArrowsAppearance(isPaging, controlRowList, targetItem, rectangle,
				controls, visibleElements);

		boolean showExtra = shouldExtraContentShow(isPaging, controlRowList, targetItem,
				rectangle, controls, visibleElements, bShowOnFirstPage);
		if (null != extra_control) {
			extra_control.setVisible(showExtra);
		}

		if (direction == RIGHT) {
			if (fadeItems.size() != 0 && hideItems.size() != 0
					&& nextArrow != null) {
				MenuUtility.hideButton(nextArrow);
			}
		} else if (direction == LEFT) {
			if (fadeItems.size() != 0 && hideItems.size() != 0
					&& prevArrow != null) {
				MenuUtility.hideButton(prevArrow);
			}
		}

		transaction
				.setListener(PresentationManager.getInstance()
						.getPresentation(MenuNames.PLAYBACK_MENU));
		// Modify the size and opacity values of the items currently onscreen.
		ScreenTransitions.setAllShown(new LinkedList(controls), false);

		// The extra widget fades toward the visibility chosen above, in the same transaction as
		// the page's controls.
		if (null != extra_control) {
			ArrayList toFade = new ArrayList();
			toFade.add(extra_control);
			Animation fadeAnimation = ScreenTransitions.createFadeAnimation(
					fadeSpeed, extra_control.isVisible());
			transaction.addCloned(fadeAnimation, toFade);
		}
		/* Run the animations. */

		transaction.start(true);

		// The model's row groups are set to the new page's row, and the same list is kept in
		// visibleElements.
		if (layout instanceof ControlRowModel)
			((ControlRowModel) layout).setRowGroups(visibleElements);

	}

	/**
	 * Replaces the transaction field with a fresh one. Both animations have a duration of 0. The
	 * fade-out takes alpha from 1 to 0 and is added only when there are leaving items. The
	 * arriving items get an alpha of 1.
	 */
	private void constructAnimations_new(LinkedList fadeList,
			LinkedList hideList) {
		transaction = new Transaction();
		if (hideList != null && hideList.size() > 0) {
			Animation fadeOut = new Animation(0);
			fadeOut.alphaTween.set(1, 0);
			transaction.addCloned(fadeOut, hideList);
		}
		Animation fadeIn = new Animation(0);
		fadeIn.alphaTween.set(1, 1);
		transaction.addCloned(fadeIn, fadeList);
	}

	/**
	 * Matches by getId equality, not by identity, so a different widget with the same id also
	 * counts as present.
	 */
	private boolean targetControlInVisibleElemetents(ArrayList containingRow, Widget targetItem) {
		for (int i = 0; i < containingRow.size(); i++) {
			Widget cv = (Widget)containingRow.get(i);
			if (targetItem.getId().equals(cv.getId()))
				return true;
		}
		return false;
	}

	/**
	 * Does nothing unless both arrows are set. In paged mode, the previous arrow hides on the
	 * first page, and the next arrow hides on the last page or when every control is already
	 * visible. In list mode, with 4 visible items and a target at index 4, 5 > 4 shows the
	 * previous arrow, and 5 - 4 = 1 <= 4 shows the next arrow.
	 */
	private void handleArrowsAppearance(boolean isPaging, 
			ArrayList pageList, Widget targetItem,
			Rectangle rectangle, List controls, ArrayList fadeList) {
		if(prevArrow == null || nextArrow == null)
			return ;
		int targetItemIndex = controls.indexOf(targetItem);
		if(!isPaging){
			if (prevArrow != null) {
				if ((targetItemIndex + 1) > fadeList.size()) {
					/* Show the prev arrow */
					prevArrow.setVisible(true);
				} else {
					/* Hide the prev arrow.. */
					prevArrow.setVisible(false);
				}
			}			
		}
		if(isPaging) {
			if (prevArrow != null) {
				if (isInFirstPage(pageList, targetItemIndex)) {
					prevArrow.setVisible(false);
				} else {
					/* Show the prev arrow */
					prevArrow.setVisible(true);
				}
			}
			if (fadeList.size() == controls.size()) {
				nextArrow.setVisible(false);
			} else if (isInLastPage(pageList, targetItemIndex)) {
				nextArrow.setVisible(false);
			} else {
				/* Show the next arrow */
				nextArrow.setVisible(true);
			}

		} else {

			if (nextArrow != null) { 
				if (((targetItemIndex + 1) - fadeList.size()) <= fadeList.size()
						&& fadeList.size() != controls.size()) {
					/* Show the next arrow */
					nextArrow.setVisible(true);
				} else {
					/* Hide the next arrow.. */
					nextArrow.setVisible(false);
				}
			}

		}
	}
	
	/**
	 * Matches by position in the controls field rather than the controls argument passed to
	 * handleArrowsAppearance.
	 */
	private boolean isInLastPage(ArrayList pageList, int targetItemIndex) {
		ArrayList<Widget> lastPage = (ArrayList<Widget>)pageList.get(pageList.size() - 1);
		for (int k = 0; k < lastPage.size(); k++) {
			Widget lastElement = (Widget)lastPage.get(k);
			if (controls.indexOf(lastElement) == targetItemIndex) {
				return true;
			}
		}
		return false;
	}

	private boolean isInFirstPage(ArrayList pageList, int targetItemIndex) {
		ArrayList<Widget> lastPage = (ArrayList<Widget>)pageList.get(0);
		for (int k = 0; k < lastPage.size(); k++) {
			Widget lastElement = (Widget)lastPage.get(k);
			if (controls.indexOf(lastElement) == targetItemIndex)
				return true;
		}
		return false;
	}

	/**
	 * Returns false when there is no extra widget, and true in list mode or when there is only one
	 * page. Otherwise the widget is hidden only on the first page, and only when bOnFirstPage is
	 * false.
	 */
	private boolean shouldExtraContentShow(boolean isPaging, ArrayList pageList,
			Widget targetItem, Rectangle rectangle, List controls,
			ArrayList currentPageList, boolean bOnFirstPage) {
		if (extra_control == null) return false;
		if (!isPaging || pageList.size() == 1) return true;
		int targetItemIndex = controls.indexOf(targetItem);
		if (!bOnFirstPage && isInFirstPage(pageList, targetItemIndex))
			return false;
		else 
			return true;
	}

	/**
	 * The visible set is the row that contains targetItem, as found by the model.
	 */
	private ArrayList calculateVisibleElements(ArrayList controlRowList, Widget source,
			Widget targetItem, int x, Rectangle rectangle,
			boolean isPaging, ItemLayout layout) {
		
		ArrayList rc = ((ControlRowModel) layout).findRowContaining(controlRowList, targetItem);
		return rc;
	}

	/**
	 * A control at full effective scale that is not on the new page is marked to leave. A control
	 * at scale 0 that is on the new page is marked to fade in. Controls already in their final
	 * state go into neither list.
	 */
	private void assignControlsToAnimations(List hideItems, List fadeItems,
			List showItems, ArrayList fadeList) {
		for (int i = 0; i < controls.size(); i++) {
			Sprite node = (Widget) controls.get(i);
			if (node.getEffectiveScale() == 1.0f && !fadeList.contains(node)) {
				hideItems.add(node);
			} else if (node.getEffectiveScale() == 0 && fadeList.contains(node)) {
				/* Item will be faded in. */
				fadeItems.add(node);
			}
			if (fadeList.contains(node) || hideItems.contains(node)) {
				showItems.add(node);
			}
		}
	}

	private void cleanupPreviousTransactions() {
		endTransition();
	}

	/**
	 * Index 0 is the first control and lastIndex the last. Moving from the last control to the
	 * first is RIGHT, and from the first to the last is LEFT, so both wrap the short way.
	 * Otherwise, for example, source 3 and target 5 give RIGHT, and source 5 and target 3 give
	 * LEFT.
	 */
	private int setTransactionDirection(int sourceIndex, int targetIndex,
			int lastIndex) {
		if (targetIndex == 0) {
			if (sourceIndex == lastIndex)
				return RIGHT;
			else
				return LEFT;
		} else if (targetIndex == lastIndex && sourceIndex == 0) {
			if (sourceIndex == 0)
				return LEFT;
			else
				return RIGHT;
		} else if (sourceIndex > targetIndex) {
			return LEFT;
		} else
			return RIGHT;
	}

	public void endTransition() {
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
	}

	public void setTransitionSpeed(float data) {
		flipSpeed = data;
	}

	public ArrayList getVisibleElements() {
		return visibleElements;
	}

	public void setVisibleElements(ArrayList visibleElements) {
		this.visibleElements = visibleElements;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}

	public boolean isVamPlayed() {
		return isVamPlayed;
	}

	public void setVamPlayed(boolean isVamPlayed) {
		this.isVamPlayed = isVamPlayed;
	}

	public int getCurrentVamIndex() {
		return currentVamIndex;
	}

	public void setCurrentVamIndex(int currentVamIndex) {
		this.currentVamIndex = currentVamIndex;
	}
	
	public void setExtraItemToFade(Widget item) {
		this.extra_control = item;
	}
	
	public Widget getExtraItemToFade() {
		return this.extra_control;
	}

	public void setShowExtraItemOnFirstPage(boolean bShow) {
		this.bShowOnFirstPage  = bShow;
	}
}
