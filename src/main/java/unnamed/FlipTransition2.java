/*
 * Animates a widget row so that a newly chosen target that is not wholly inside the area comes
 * into view. applyTransition picks a direction from the two indices, parks the target just past
 * one edge and gathers the neighbours that fit beside it. buildAnimations then fills a fresh
 * Transaction with x-position tweens that lay that group out centred while the other shown items
 * slide away. The item list and spacing are read from the layout on the first call and reused
 * after that, and the latest transaction is waited on before a new one is built.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FlipTransition2 implements Navigator {
	float flipSpeed = 0.15f;
	
	private Transaction transaction;
	private boolean fadeInOutItems;
	
	private final static int RIGHT = 0;
	private final static int LEFT = 1;
	private List controls;
	
	/**
	 * This value means the spacing has not been read yet; the first transition replaces it through
	 * updateItemSpacing.
	 */
	private int itemSpacing = -1000000;
	private boolean isAnimationEnabled;
	
	public FlipTransition2(float speed, boolean fadeInOutItems) {
		this.flipSpeed = speed;
		this.fadeInOutItems = fadeInOutItems;
		isAnimationEnabled = true;
	}

	public boolean isAnimationEnabled() {
		return isAnimationEnabled;
	}

	public void setAnimationEnabled(boolean isAnimationEnabled) {
		this.isAnimationEnabled = isAnimationEnabled;
	}

	public void applyTransition(Rectangle rectangle, Widget from, Widget to, ItemLayout layout) {
		// Nothing to do if the target item is already fully inside the area
		if (rectangle.contains(to.getDrawBounds())) {
			return;
		}
		
		// Cache the layout's item list
		if (controls == null) {
			// Only the first layout's list is kept; later calls reuse it even if a different
			// layout is passed.
			controls = layout.getItems();
		}
		int fromIndex = controls.indexOf(from);
		int toIndex = controls.indexOf(to);
		int lastIndex = controls.size()-1;
		
		// Stop previous transitions before continuing
		cleanupPreviousTransactions();
		
		// Calculate the direction to traverse the row in
		int direction = setTransactionDirection(fromIndex,toIndex,lastIndex);

		// Place the new item offscreen
		positionOffscreen(rectangle, to, direction);
		
		// Get the magic spacing constant used to layout the row
		if (itemSpacing == -1000000) {
			updateItemSpacing(layout);
		}

		// Create the visible partition
		ArrayList visibleRow = collectFittingItems(to, direction, itemSpacing,rectangle);
		int totalRowWidth = totalWidth(visibleRow, itemSpacing);
		// This is the left margin that centres the group: an opening 600 wide and a group 490 wide
		// give 55.
		int startX = (rectangle.width - totalRowWidth)/2;
		
		// Categorize the items for easier animation processing
		LinkedList fadeInControls = new LinkedList();
		LinkedList fadeOutControls = new LinkedList();
		List animatingControls = new LinkedList();
		assignControlsToAnimations(fadeInControls,fadeOutControls,animatingControls,visibleRow);
		
		buildAnimations(fadeOutControls,fadeInControls,visibleRow,startX, direction,rectangle);
	
		transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		transaction.start(true);
		
		float speed = fadeInOutItems ? flipSpeed : 0.0f;
				
		if (fadeInControls.size() > 0) {
			Animation fadeInAnim = ScreenTransitions.createFadeAnimation(speed, false);
			transaction.addCloned(fadeInAnim, fadeInControls);
			transaction.start(true);
		}
		
		// Update the on screen items
		if (layout instanceof CenteredRowLayout) {
			((CenteredRowLayout)layout).setVisibleRows(visibleRow);
		}
	}

	private void updateItemSpacing(ItemLayout layout) {
		// The spacing comes from a CenteredRowLayout; any other layout gets a fixed 100.
		if (layout instanceof CenteredRowLayout) {
			itemSpacing = ((CenteredRowLayout) layout).getItemSpacing();
		} else {
			itemSpacing = 100;
		}
	}
	
	/**
	 * Starts with the focus and steps through controls, forward for LEFT and backward for RIGHT,
	 * wrapping at either end. There are at most size-1 steps, so the focus is never added twice
	 * and a negative index never goes below -size.
	 */
	private ArrayList collectFittingItems(Widget focus, int traversal, int itemSpacing, Rectangle opening) {
		ArrayList visibleRow = new ArrayList();
		visibleRow.add(focus);
		
		// Each item counts its width plus one gap, trailing gap included. Opening 600, spacing 20
		// and items 150 wide give 170, 340 and 510, then 680 stops the scan at three items; the
		// scan also never looks past the first item that does not fit.
		int totalRowWidth = focus.getWidth() + itemSpacing;
		int startIndex = controls.indexOf(focus);
		int direction = (traversal == LEFT) ? 1 : -1;
		int currentIndex = startIndex + direction;
		for (int a = 1; a < controls.size(); a++) {
			int index;
			if (currentIndex >= 0) {
				index = currentIndex % controls.size();
			} else {
				index = controls.size() + currentIndex;
			}
			Widget item = (Widget) controls.get(index);

			int newTotalWidth = (totalRowWidth + item.getWidth()) + itemSpacing;
			if (newTotalWidth > opening.width) {
				break; // item can't fit in visible partition
			}
			totalRowWidth = newTotalWidth;
			
			currentIndex += direction;
			visibleRow.add(item);
		}
		return visibleRow;
	}

	private int totalWidth(ArrayList row, int itemSpacing) {
		int totalWidth = 0;
		int last = row.size();
		for (int a = 0; a < last; a++) {
			totalWidth += ((Widget)row.get(a)).getWidth();
		}
		// There is one gap fewer than there are items: three items of 150 with spacing 20 give
		// 490.
		return totalWidth + (last-1)*itemSpacing;
	}
	
	private void positionOffscreen(Rectangle opening, Widget to,
			int direction) {
		// RIGHT parks the target at the right edge, and LEFT puts it just off the left edge.
		if (direction == RIGHT) {
			to.setX(opening.width);
		} else if (direction == LEFT) {
			to.setX(-to.getWidth());
		}
	}

	private void assignControlsToAnimations(List fadeInControls, List fadeOutControls, List animatingControls, ArrayList visibleRow) {
		for (int a =0; a < controls.size(); a++) {
			Widget item = (Widget) controls.get(a);
			// Items at full scale outside the new row go to fadeInControls, and items at zero
			// scale inside it go to fadeOutControls.
			if (item.getEffectiveScale() == 1.0f && !visibleRow.contains(item)) {
				fadeInControls.add(item);
			} else if (item.getEffectiveScale() == 0.0f && visibleRow.contains(item)) {
			    fadeOutControls.add(item);
			}				
			
			if (visibleRow.contains(item) || fadeInControls.contains(item)) {
				animatingControls.add(item);
			}
		}
	}

	
	private void buildAnimations(LinkedList fadeOutControls, LinkedList fadeInControls , ArrayList visibleRow, int startX, int rowTraversal, Rectangle opening) {
        // Build the main scrolling animations
		transaction = new Transaction();
		
		float speed = flipSpeed;
		if (!isAnimationEnabled) {
			speed = 0.0f;
		}
		
		// For RIGHT, visibleRow[0] (the target) ends rightmost and each later item sits left of
		// the one before. With width 600 and startX 55, items 150 wide at spacing 20 land at 395,
		// 225 and 55.
		if (rowTraversal == RIGHT) { 
			int x = opening.width - startX;
			for (int a = 0; a < visibleRow.size(); a++) {
				Widget item = (Widget) visibleRow.get(a); 
				x -= item.getWidth();
				if (a != 0) {
					// Only want spacing between items.
					x -= itemSpacing;
				}
				
				Animation animate = new Animation(speed);
				animate.sizeTween.xPosition.set(1.0f, x);
				
				ArrayList viewItem = new ArrayList();
				viewItem.add(item);
				
				transaction.addCloned(animate, viewItem);
			}
			
			for (int a =0; a < fadeInControls.size(); a++) {
				Widget item = (Widget) fadeInControls.get(a);
				// These items move past the left edge, staggered 280 apart with the first farthest
				// out: two items 150 wide go to -710 and -430.
				int newX = -item.getWidth()-(280*(fadeInControls.size() - a));
				
				Animation animate = new Animation(speed);
				animate.sizeTween.xPosition.set(1.0f, newX);
				
				ArrayList viewItem = new ArrayList();
				viewItem.add(item);
				
				transaction.addCloned(animate, viewItem);
			}
		} else if (rowTraversal == LEFT) { 
			// For LEFT the target starts at startX and the rest follow rightward, giving 55, 225
			// and 395 in the same example.
			int x = startX;
			for (int a = 0; a < visibleRow.size(); a++) {
				Widget item = (Widget) visibleRow.get(a); 
				if (a != 0) {
					// Only want spacing between items.
					x += itemSpacing;
				}
				int newX = x;
				x += item.getWidth();
				
				Animation animate = new Animation(speed);
				animate.sizeTween.xPosition.set(1.0f, newX);
				
				ArrayList viewItem = new ArrayList();
				viewItem.add(item);
				
				transaction.addCloned(animate, viewItem);
			}
			
			for (int a =0; a < fadeInControls.size(); a++) {
				Widget item = (Widget) fadeInControls.get(a);
				int newX = opening.width + item.getWidth();
				
				Animation animate = new Animation(speed);
				animate.sizeTween.xPosition.set(1.0f, newX);
				
				ArrayList viewItem = new ArrayList();
				viewItem.add(item);
				
				transaction.addCloned(animate, viewItem);
			}
		}
		
		// Both fades run at zero speed unless fadeInOutItems is set.
		float speed2 = fadeInOutItems ? speed : 0.0f;

		// Build the fade-out animation
		if (fadeOutControls.size() > 0) {
			Animation fadeOutAnim = ScreenTransitions.createFadeAnimation(speed2, true);
			transaction.addCloned(fadeOutAnim, fadeOutControls);
		}
	}
	
	private void cleanupPreviousTransactions() {
		endTransition();
	}
	
	/**
	 * Moving from the last index to 0 wraps RIGHT, and moving from 0 to the last wraps LEFT;
	 * otherwise a higher target index means RIGHT. With five items, 4 to 0 is RIGHT, 0 to 4 is
	 * LEFT and 2 to 3 is RIGHT.
	 */
	private int setTransactionDirection(int fromIndex, int toIndex, int lastIndex) {	
		int direction = LEFT;
		if (toIndex == 0) {
			if (fromIndex == lastIndex) {
				direction = RIGHT;
			} else {
				direction = LEFT;
			}
		} else if (toIndex == lastIndex && fromIndex == 0) {
			if (fromIndex == 0) {
				direction = LEFT;
			} else {
				direction = RIGHT;
			}
		} else {
			if (fromIndex > toIndex) {
				direction = LEFT;
			} else {
				direction = RIGHT;
			}
		}
		return direction;
	}
	
	/**
	 * Calls waitUntilFinished on the latest transaction; before the first transition it does
	 * nothing.
	 */
	public void endTransition() {
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
	}
	
	public void setTransitionSpeed(float speed) {
		this.flipSpeed = speed;
	}
	
	public float getTransitionSpeed() {
		return flipSpeed;
	}

	
}
