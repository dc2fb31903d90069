/*
 * Stacks widgets vertically in list order with a fixed gap, centers each one horizontally in a
 * rectangle, and can pin a chosen widget to the rectangle's vertical middle. layoutFrom places
 * that widget and the ones after it going down, then the ones before it going up. It calls
 * updateBoundaryState on every widget, so atStart and atEnd describe the latest layout.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ListLayout implements ItemLayout {

	private int itemSpacing;
	private LinkedList items;
	private boolean atStart;
	private boolean atEnd;

	public ListLayout(int itemSpacing) {
		this.itemSpacing = itemSpacing;
		items = new LinkedList();
	}

	/**
	 * Only the first and last items change the flags. Each flag is set to true when that item's
	 * draw bounds are not wholly inside r, and to false otherwise. Any wholly visible item is also
	 * reset to scale 1.
	 */
	private void updateBoundaryState(Rectangle r, Widget vc) {
		if (!r.contains(vc.getDrawBounds())) {
			if (items.indexOf(vc) == 0)
				atStart = true;
			if (items.indexOf(vc) == items.size() - 1)

				atEnd = true;

		} else {

			if (items.indexOf(vc) == 0)
				atStart = false;
			if (items.indexOf(vc) == items.size() - 1)
				atEnd = false;
			vc.setScale(1.0f);
		}

	}

	public void layoutFrom(Rectangle r, Widget start) {
		int startIndex = 0;
		// Make sure the start item is in the center of the screen
		int y = 0;
		if (start != null) {
			// Example: r.height 480 and a start height of 80 give y = 200. start must be in items,
			// because an index of -1 would make listIterator throw.
			y = r.height / 2 - start.getHeight() / 2;
			start.setY(y);
			startIndex = items.indexOf(start);
			y = start.getRelativeY();
		}
		ListIterator forward = items.listIterator(startIndex);
		ListIterator backward = items.listIterator(startIndex);
		int startY = y;
		// Start calculating from the starting item downwards
		while (forward.hasNext()) {
			Widget item = (Widget) forward.next();
			int x = (r.width - item.getWidth()) / 2;
			item.setX(x);
			if (item != start)
				item.setY(y);
			y += item.getHeight() + itemSpacing;
			updateBoundaryState(r, item);
		}

		// calculate list above the starting item

		y = startY;
		while (backward.hasPrevious()) {
			Widget item = (Widget) backward.previous();
			y -= item.getHeight() + itemSpacing;
			item.setY(y);
			item.setX((r.width - item.getWidth()) / 2);
			updateBoundaryState(r, item);
		}

	}

	public void remove(Widget target) {
		items.remove(target);
	}

	public void insertAfter(Widget afterElement, Widget insertElement) {
		// If afterElement is not in the list, index is -1, so insertElement goes to the front.
		int index = items.indexOf(afterElement);
		items.add(index + 1, insertElement);
	}

	public void add(Widget item) {
		items.add(item);
	}

	public List getItems() {
		return items;
	}

	public void layoutCentered(Rectangle centerRect, Widget centerItem) {
		if (items.size() > 0) {
			layoutFrom(centerRect, centerItem);
		}

	}

	public boolean isAtStart() {
		return atStart;
	}

	public boolean isAtEnd() {
		return atEnd;
	}

}
