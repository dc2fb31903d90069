/*
 * Stacks items in a single column with fixed spacing, each centred horizontally, placing them
 * downward and upward from an anchor that is itself centred vertically. Items not fully inside the
 * container bounds get scale zero; the rest get scale one.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class VerticalLayout2 implements ItemLayout {

	private int itemSpacing;
	private LinkedList items;
	
	public VerticalLayout2(int itemSpacing) {
		this.itemSpacing = itemSpacing;
		items = new LinkedList();
	}

	private void updateVisibility(Rectangle drawBounds, Widget item) {
		if (!drawBounds.contains(item.getDrawBounds())) {
			item.setScale(0);
		} else {
			item.setScale(1);
		}
	}

	public void layoutFrom(Rectangle container, Widget anchorItem) {

		int offsetY = 0;
		/* Seek to child given */
		int startIndex = 0;
		if (anchorItem != null) {

			/* Make sure the child is in centre */
			anchorItem.setY((container.height / 2) - anchorItem.getHeight() / 2);

			startIndex = items.indexOf(anchorItem);
			offsetY = anchorItem.getRelativeY();
		}

		/* From center element to bottom */
		ListIterator iter = items.listIterator(startIndex);
		ListIterator iterBack = items.listIterator(startIndex);
		int py = offsetY;
		while (iter.hasNext()) {
			Widget item = (Widget) iter.next();

			/* Center horizontally */
			item.setX((container.width - item.getWidth()) / 2);

			/* Position vertically (take note of flipping in) */
			if (item != anchorItem) {
				// The anchor keeps its centred position; each later item starts at the previous
				// top plus that item's height and spacing. For example, an anchor at 100 with
				// height 40 and spacing 10 puts the next item at 150.
				item.setY(py);				
			}
			py += item.getHeight() + itemSpacing;

			/* Set item scale to '0' if not within component draw bounds */
			updateVisibility(container, item);
		}

		/* And to top */
		int py2 = offsetY;
		while (iterBack.hasPrevious()) {
			Widget item = (Widget) iterBack.previous();

			// Moving upward, each item's own height and spacing are subtracted before it is
			// placed, so a 40-high item above an anchor at 100 with spacing 10 sits at 50.
			py2 -= (item.getHeight() + itemSpacing);
			item.setY(py2);
			item.setX((container.width - item.getWidth()) / 2);

			/* Show/hide */
			updateVisibility(container, item);
		}
	}

	public void remove(Widget item) {
		items.remove(item);
	}

	public void insertAfter(Widget sibling, Widget item) {
		int i = items.indexOf(sibling);
		// A sibling not in the list gives -1, so the item is inserted at the front.
		items.add(i + 1, item);
	}

	public void add(Widget item) {
		items.add(item);
	}

	public List getItems() {
		return items;
	}

	public void layoutCentered(Rectangle bounds, Widget element) {
		if (items.size() > 0) {
			layoutFrom(bounds, element);
		}
	}
}
