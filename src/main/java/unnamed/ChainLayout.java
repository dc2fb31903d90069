/*
 * Places widgets in a horizontal row around an anchor widget, each one width plus gap from its
 * neighbour, and leaves y untouched. updateVisibility only sets scale 1 for items wholly inside
 * the rectangle and 0 for the rest. layoutCentered pins the focus at x 0, lays the row out around
 * it, measures the span of the scaled items and translates every item to centre that span.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ChainLayout implements ItemLayout {
	private int itemSpacing;
	private LinkedList items;
	
	/**
	 * Defines the spacing between items in the row.
	 * @param itemSpacing	Spacing gap in pixels between items.
	 */
	public ChainLayout(int itemSpacing) {
		this.itemSpacing = itemSpacing;
		items = new LinkedList();
	}
	
	private void updateVisibility(Rectangle rectangle, Widget item) {
		if (!rectangle.contains(item.getDrawBounds())) {
			item.setScale(0.0f);
		} else {
			item.setScale(1.0f);
		}
	}
	
	public void layoutFrom(Rectangle rectangle, Widget start) {
		int startIndex = 0;
		int x = 0;
		if (start != null) {
			// start must be in items; a missing one makes indexOf return -1, and then listIterator
			// throws.
			startIndex = items.indexOf(start);
			x = start.getRelativeX();
		}
		
		ListIterator forward = items.listIterator(startIndex);
		ListIterator backward = items.listIterator(startIndex);

		int currentX = x;
		while (forward.hasNext()) {
			Widget item = (Widget) forward.next();
			// The anchor keeps its own x; the second loop places the items before it leftward.
			if (item != start) {
				item.setX(currentX);
			}
			currentX += item.getWidth() + itemSpacing;
			updateVisibility(rectangle, item);
		}
		
		currentX = x;
		while (backward.hasPrevious()) {
			Widget item = (Widget) backward.previous();
			currentX -= item.getWidth() + itemSpacing;
			item.setX(currentX);
			updateVisibility(rectangle, item);
		}
	}
	
	public void remove(Widget item) {
		items.remove(item);
	}
	
	public void insertAfter(Widget start, Widget item) {
		// An absent start inserts at index 0.
		int index = items.indexOf(start);
		items.add(index + 1, item);
	}
	
	public void add(Widget item) {
		items.add(item);
	}
	
	public List getItems() {
		return items;
	}
	
	public void layoutCentered(Rectangle rectangle, Widget focus) {
		if (items.size() <= 0) {
			return;
		}
		
		// Default the focus element to position zero.
		focus.setX(0);

		// Then position all the elements around the focus element.
		layoutFrom(rectangle, focus);
		
		// Now determine the bounds of the entire horizontal grouping
		int minX = 0;
		int maxX = 0;
		boolean firstProcessed = true;
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			Widget item = (Widget) iter.next();
			if (!(item.getEffectiveScale() > 0.0f)) {
				continue;
			}
			if (firstProcessed) {
				firstProcessed = false;
				minX = item.getX();
				maxX = item.getX() + item.getWidth();
				continue;
			}
			if (item.getX() < minX) {
				minX = item.getX();
			}
			int itemMaxX = item.getX() + item.getWidth();
			if (itemMaxX > maxX) {
				maxX = itemMaxX;
			}
		}
		// Nothing clamps the margin here, so a grouping wider than the rectangle gets a negative
		// margin. Width 400 with a grouping of 600 puts the left edge 100 to the left of
		// rectangle.x.
		int horizontalOffset = rectangle.x + (rectangle.width-(maxX - minX))/2 - minX;
		iter = items.iterator();
		while (iter.hasNext()) {
			Widget item = (Widget) iter.next();
			item.translate(horizontalOffset, 0);
		}
	}
}
