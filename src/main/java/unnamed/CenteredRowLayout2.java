/*
 * Arranges widgets in one horizontal row and records which of them lie wholly inside the given
 * rectangle. layoutFrom places items rightward from an anchor widget and leftward before it,
 * centring each one vertically. For each item, updateVisibility then sets the scale to 1 or 0 and
 * keeps visibleItems and onScreenItems in step. layoutCentered pins the focus at x 0, runs
 * layoutFrom, then shifts the whole row so the span of items left at nonzero scale is centred.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class CenteredRowLayout2 implements ItemLayout {
	private int itemSpacing;

    public LinkedList getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(LinkedList visibleItems) {
		this.visibleItems = visibleItems;
	}

	public void setOnScreenItems(ArrayList onScreenItems) {
		this.onScreenItems = onScreenItems;
	}

	public ArrayList getOnScreenItems() {
		return onScreenItems;
	}

	private LinkedList items;
    private LinkedList visibleItems;
    private ArrayList onScreenItems; 
	
	/**
	 * Defines the spacing between items in the row.
	 * @param itemSpacing	Spacing gap in pixels between items.
	 */
	public CenteredRowLayout2(int itemSpacing) {
		this.itemSpacing = itemSpacing;
		items = new LinkedList();
		visibleItems = new LinkedList();
		onScreenItems = new ArrayList();
	}
	
	/**
	 * Only items whose draw bounds lie entirely inside bounds count as visible. A partly clipped
	 * item gets scale 0 and leaves both lists, and the contains checks keep duplicates out across
	 * repeated layouts.
	 */
	private void updateVisibility(Rectangle bounds, Widget item) {
		if (!bounds.contains(item.getDrawBounds())) {
			item.setScale(0.0f);
            if (visibleItems.contains(item)) {
				visibleItems.remove(item);
            }
            if (onScreenItems.contains(item)) {
				onScreenItems.remove(item);
            }
		} else {
			item.setScale(1.0f);
            if (!visibleItems.contains(item)) {
				visibleItems.add(item);
            }
            if (!onScreenItems.contains(item)) {
				onScreenItems.add(item);
            }
		}
	}
	
	/**
	 * Width 500, two items of 100 and spacing 20 give a row 220 wide, so the items land at x 140
	 * and 260. A row wider than bounds is left where it was.
	 */
	public void centerItems(Rectangle bounds, ArrayList array) {
		int arrayWidth = 0;
	    int width = bounds.width;
	    int minWidth = 0;
		for (int a = 0; a < array.size(); a++) {
	        Sprite item = (Widget)array.get(a);
	        arrayWidth += item.getWidth();
	        minWidth += item.getWidth();
	        if (a != array.size()-1) {
		        arrayWidth += itemSpacing;
	        }
	    }
	    if (arrayWidth <= width) {
		    // Array is narrower than available space, so center it.
	        int currentX = (width - arrayWidth)/2;
			for (int a = 0; a < array.size(); a++) {
		        Sprite item = (Widget)array.get(a);
		        item.setX(currentX);
			    currentX += item.getWidth() + itemSpacing;
	        }
	    }
	}
	
	/**
	 * A null start lays the row out from index 0 at x 0. A non-null start must be in items, or
	 * indexOf gives -1 and listIterator(-1) throws IndexOutOfBoundsException.
	 */
	public void layoutFrom(Rectangle bounds, Widget start) {
		int startIndex = 0;
		int x = 0;
		if (start != null) {
			startIndex = items.indexOf(start);
			x = start.getRelativeX();
		}
		
		ListIterator forward = items.listIterator(startIndex);
		ListIterator backward = items.listIterator(startIndex);

		int currentX = x;
		while (forward.hasNext()) {
			Widget item = (Widget) forward.next();
			item.setY((bounds.height - item.getHeight())/2);
			if (item != start) {
				item.setX(currentX);
			}
			currentX += item.getWidth() + itemSpacing;
			updateVisibility(bounds, item);
		}
		
		currentX = x;
		// This iterator also began at startIndex, so it yields only the items before the anchor,
		// nearest first, each placed one width plus gap further left.
		while (backward.hasPrevious()) {
			Widget item = (Widget) backward.previous();
			currentX -= item.getWidth() + itemSpacing;
			item.setX(currentX);
			item.setY((bounds.height - item.getHeight())/2);
			updateVisibility(bounds, item);
		}
	}
	
	public void remove(Widget item) {
		items.remove(item);
	}
	
	/**
	 * If start is absent, indexOf gives -1, so the item goes to the front.
	 */
	public void insertAfter(Widget start, Widget item) {
		int index = items.indexOf(start);
		items.add(index + 1, item);
	}
	
	public void add(Widget item) {
		items.add(item);
	}
	
	public List getItems() {
		return items;
	}
	
	public void layoutCentered(Rectangle bounds, Widget focus) {
		if (items.size() <= 0) {
			return;
		}
		
		// Default the focus element to position zero.
		focus.setX(0);

		// Then position all the elements around the focus element.
		layoutFrom(bounds, focus);
		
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
		int grouping = maxX - minX;
		// The max keeps a row wider than bounds aligned to bounds.x. Bounds x 10, width 400 and a
		// visible span from -120 to 180 give 10 + 50 + 120 = 180, which moves the left edge to 60.
		int horizontalOffset = bounds.x + Math.max(0, (bounds.width - grouping) / 2) - minX;
		iter = items.iterator();
		while (iter.hasNext()) {
			Widget item = (Widget) iter.next();
			item.translate(horizontalOffset, 0);
		}
	}

	public int getItemSpacing() {
		return itemSpacing;
	}
}
