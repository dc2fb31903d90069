package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * Layout for specialized ItemHolder; layoutFrom will manage the layout of the list, centering the content if it
 * fits the panel, or spreading it evenly otherwise.
 *
 */
public class ControlBarLayout implements ItemLayout {

	protected LinkedList items;

	/* spacing between the items; a negative value disables the layout. If the items do not fit,
	 * the spacing is recomputed so that they fill the maximum width evenly. */
	protected int itemSpacing = -1;

	/* not right at the edge, please...  */
	protected final int maxWidth = 1720;
	protected final int startX = 100;

	protected Widget closeItem, selector;
	// buttons laid out in the bar, with the close button last
	protected List visibleItems;

	public ControlBarLayout() {
		items = new LinkedList();
	}

	public ControlBarLayout(int itemSpacing) {
		items = new LinkedList();
		this.itemSpacing = itemSpacing;
	}

	private void onLayout(Rectangle bounds, Widget newSelection) {
	}
	
	/* (non-Javadoc)
	 * @see unnamed.ItemHolder#layoutFrom(java.awt.Rectangle, unnamed.Control)
	 */
	public void layoutFrom(Rectangle bounds, Widget newSelection) {
		//sort the items: buttons are laid out, the close button goes last, and the selector is kept apart
		visibleItems = new LinkedList();
		closeItem = null;
		selector = null;
		// Only Buttons whose id ends in "close" and other widgets whose id ends in "selector" are
		// special. If several match, the last one wins. Non-button items without the selector
		// suffix are never positioned.
		for (int i = 0; i < items.size(); i++) {
			//check if the item is a button or a special control
			Widget item = (Widget) (items.get(i));
			if (item instanceof Button) {
				if (item.getId().toLowerCase().endsWith("close")) {
					closeItem = (Button) item;
				} else {
					visibleItems.add(item);
				}

			} else if (item.getId().toLowerCase().endsWith("selector")) {
				selector = item;
			}
		}

		//adjust if close button was found
		if (closeItem != null) {
			// The close button is appended after the loop, so it is always placed last, wherever
			// it sits in items.
			visibleItems.add(closeItem);
		}

		//no spacing set: leave the items where they are
		if (itemSpacing < 0) {
			// Returning here still leaves visibleItems, closeItem and selector refreshed for this
			// call.
			return;
		}

		int cWidth = bounds.width;

		//start at fixed X
		if (cWidth > maxWidth) {
			cWidth = maxWidth;
		}
		if (bounds.x < startX) {
			// This writes to the caller's Rectangle. Placement below uses startX, not bounds.x.
			bounds.x = startX;
		}

		//compute the amount of space for the first pass
		int totalWidth = 0, fcWidth = 0;

		// totalWidth counts spacing only between items; fcWidth counts widths alone. Three items
		// 200 wide with spacing 50 give totalWidth 700 and fcWidth 600.
		for (int i = 0; i < visibleItems.size(); i++) {
			Sprite item = (Widget) visibleItems.get(i);
			totalWidth += item.getWidth();
			fcWidth += item.getWidth();
			if (i != visibleItems.size() - 1) {
				totalWidth += itemSpacing;
			}
		}

		int px = 0;

		//if the buffer space is large enough, center items and place them in the specified buffer region
		if (totalWidth <= cWidth) {
			//then, place items relative one another and relative to the specified buffer
			px = ((cWidth - totalWidth) / 2) + startX;
			//reposition each item in the control bar
			for (int i = 0; i < visibleItems.size(); i++) {
				Sprite item = (Widget) visibleItems.get(i);
				item.setX(px);
				px += item.getWidth() + itemSpacing;
			}
		} else {
			//calculate the space that spreads the items over the maximum width
			int space = visibleItems.size() > 1 ? (maxWidth - fcWidth) / (visibleItems.size() - 1) : itemSpacing;

			//second pass uses this space to place items properly in the buffer
			px = startX;
			for (int i = 0; i < visibleItems.size(); i++) {
				Sprite item = (Widget) visibleItems.get(i);
				item.setX(px);
				px += item.getWidth() + space;
			}
			//keep the computed spacing for later layouts
			itemSpacing = space;
		}

		//center the selector under the first item
		if (selector != null) {
			// visibleItems must hold at least one item when a selector exists; on an empty list
			// get(0) throws.
			Sprite first = (Widget) visibleItems.get(0);
			// A first item at 610 that is 200 wide and a selector 80 wide put the selector at 670.
			int selectorPx = first.getX() + ((first.getWidth() - selector.getWidth()) / 2);
			selector.setX(selectorPx);
		}
	}

	/* (non-Javadoc)
	 * @see unnamed.ItemHolder#remove(unnamed.Control)
	 */
	public void remove(Widget item) {
		items.remove(item);
	}

	/* (non-Javadoc)
	 * @see unnamed.ItemHolder#insertAfter(unnamed.Control, unnamed.Control)
	 */
	public void insertAfter(Widget reference, Widget item) {
		int index = items.indexOf(reference);
		items.add(index + 1, item);
	}

	/* (non-Javadoc)
	 * @see unnamed.ItemHolder#add(unnamed.Control)
	 */
	public void add(Widget item) {
		items.add(item);
	}

	/* (non-Javadoc)
	 * @see unnamed.ItemHolder#getItems()
	 */
	public List getItems() {
		return items;
	}

	public void layoutCentered(Rectangle bounds, Widget newSelection) {

	}
}
