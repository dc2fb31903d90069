package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class HorizontalLayout2 implements ItemLayout {

	private int itemSpacing;
	private LinkedList items;
	
	public HorizontalLayout2(int itemSpacing) {
		this.itemSpacing = itemSpacing;
		items = new LinkedList();
	}

	/**
	 * Visibility is all or nothing: an item only partly inside the container gets scale 0.
	 */
	private void updateVisibility(Rectangle drawBounds, Widget item) {
		if (!drawBounds.contains(item.getDrawBounds())) {
			item.setScale(0);
		} else {
			item.setScale(1);
		}
	}

	/**
	 * The anchor keeps its x. Items after it go rightwards from that x, and items before it go
	 * leftwards. A null anchor lays everything out from x 0. A non-null anchor must be in the
	 * list, or listIterator(-1) throws.
	 */
	public void layoutFrom(Rectangle container, Widget anchorItem) {

		int offsetX = 0;
		/* Seek to child given */
		int startIndex = 0;
		if (anchorItem != null) {
			startIndex = items.indexOf(anchorItem);
			offsetX = anchorItem.getRelativeX();
		}

		/* From center element to right */
		ListIterator iter = items.listIterator(startIndex);
		// Both iterators start at the anchor's index. Forward visits the anchor first; backward
		// visits the item before it.
		ListIterator iterBack = items.listIterator(startIndex);
		int px = offsetX;
		while (iter.hasNext()) {
			Widget item = (Widget) iter.next();

			/* Center vertically */
			item.setY((container.height - item.getHeight()) / 2);

			/* Position horizontally (take note of flipping in) */
			if (item != anchorItem) {
				item.setX(px);				
			}
			px += item.getWidth() + itemSpacing;

			/* Set item scale to '0' if not within component draw bounds */
			updateVisibility(container, item);
		}

		/* And to left */
		int px2 = offsetX;
		while (iterBack.hasPrevious()) {
			Widget item = (Widget) iterBack.previous();

			// Subtract first: with spacing 10, an item of width 50 left of x 0 lands at -60.
			px2 -= (item.getWidth() + itemSpacing);
			item.setX(px2);
			item.setY((container.height - item.getHeight()) / 2);

			/* Show/hide */
			updateVisibility(container, item);
		}
	}

	public void remove(Widget item) {
		items.remove(item);
	}

	/**
	 * A null or absent sibling gives index -1, so the item goes to the front.
	 */
	public void insertAfter(Widget sibling, Widget item) {
		int i = items.indexOf(sibling);
		items.add(i + 1, item);
	}

	public void add(Widget item) {
		items.add(item);
	}

	public List getItems() {
		return items;
	}

	/**
	 * The element must be non-null when there are items. Only items left at a nonzero scale count
	 * towards the extents; if none do, both stay 0.
	 */
	public void layoutCentered(Rectangle bounds, Widget element) {

		/* If there are no items, don't bother! */
		if (items.size() > 0) {

			/* Set element x to 0 */
			element.setX(0);

			/* Layout from it */
			layoutFrom(bounds, element);

			/* Now find the extents of all the visible (scaled) items */
			int minx = 0;
			int maxx = 0;
			boolean first = true;
			Iterator it = items.iterator();
			while (it.hasNext()) {
				Widget n = (Widget) it.next();
				if (n.getEffectiveScale() > 0) {

					if (first) {
						first = false;
						minx = n.getX();
						maxx = n.getX() + n.getWidth();
					} else {
						if (n.getX() < minx) {
							minx = n.getX();
						}
						int mx = n.getX() + n.getWidth();
						if (mx > maxx) {
							maxx = mx;
						}
					}
				}
			}

			/* Now set position so all items 'appear' in the center */
			int px = bounds.x + ((bounds.width - (maxx - minx)) / 2) - minx;
			// px centres the visible span. With bounds x 0 and width 400, a span of -60..160 gives
			// px 150, moving the span to 90..310.
			it = items.iterator();
			while (it.hasNext()) {
				Widget n = (Widget) it.next();
				n.translate(px, 0);
			}
		}
	}
}
