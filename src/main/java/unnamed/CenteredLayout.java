package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Layout that keeps a list of controls and can center the selected one.
 *
 */
public class CenteredLayout implements ItemLayout {
	//list of sprites to maintain
	private LinkedList items;
	private boolean centered = false;

	public CenteredLayout(boolean centered) {
		//initialize list
		items = new LinkedList();
		this.centered = centered;
	}

	public void layoutFrom(Rectangle bounds, Widget newSelection) {
		if(newSelection != null && centered == true) {
			// Centers against the width and height of bounds only, ignoring bounds.x and bounds.y.
			// Integer division rounds down: bounds 1920 wide and a widget 301 wide give x 809.
			newSelection.setX((bounds.width - newSelection.getWidth()) / 2);
			newSelection.setY((bounds.height - newSelection.getHeight()) / 2);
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
		// If reference is not in the list, indexOf gives -1 and the item is inserted at the front.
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
		// Returns the live list, so changes made by the caller change the layout's items.
		return items;
	}

	public void layoutCentered(Rectangle bounds, Widget newSelection) {
		layoutFrom(bounds, newSelection);
		Iterator iterator = this.items.iterator();
		// After this loop only the selection has scale 1; every other item has scale 0.
		newSelection.setScale(1F);
		//now iterate and hide all other items from view
		while(iterator.hasNext()) {
			Sprite sprite = (Widget) iterator.next();
			if(!sprite.equals(newSelection))
				sprite.setScale(0F);
		}
	}
}
