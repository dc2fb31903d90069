/*
 * Places an ordered list of widgets in one horizontal line and tracks which of them fit inside
 * given bounds. layoutCentered puts the given widget at x 0. It then lets layoutFrom place the
 * widgets after it to its right and those before it to its left, with itemSpacing between each,
 * and shifts the whole line so the span of the still-visible widgets is centered. During placement
 * each widget gets scale 1 if its draw bounds lie fully inside the bounds and scale 0 otherwise,
 * and the two visibility lists are updated to match.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class CenteredRowLayout implements ItemLayout {
    private int itemSpacing;
    private LinkedList allControls;
    private LinkedList visibleControls;
    /**
     * updateVisibility stores individual widgets in this list, the same as in visibleControls.
     */
    private ArrayList visibleRows;
	public LinkedList getVisibleControls() {
		return visibleControls;
	}
	public void setVisibleControls(LinkedList visibleControls) {
		this.visibleControls = visibleControls;
	}
	public void setVisibleRows(ArrayList visibleRows) {
		this.visibleRows = visibleRows;
	}
	public ArrayList getVisibleRows() {
		return visibleRows;
	}
    
    public CenteredRowLayout(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        allControls = new LinkedList();
        visibleControls = new LinkedList();
        visibleRows = new ArrayList();
    }

    private void updateVisibility(Rectangle bounds, Widget item) {
        // Containment must be full, so a widget that only partly overlaps the bounds is treated as
        // outside and gets scale 0.
        if (!bounds.contains(item.getDrawBounds())) { 
            item.setScale(0.0f);
         	if (visibleControls.contains(item)) {
        		visibleControls.remove(item);
        	}
         	if (visibleRows.contains(item)) {
        		visibleRows.remove(item);
        	}
        } else {
            item.setScale(1.0f); 
            if (!visibleControls.contains(item)) {
        		visibleControls.add(item);
        	}
            if (!visibleRows.contains(item)) {
            	visibleRows.add(item);
        	}
        }
    }
    
    public void centerRow(Rectangle bounds, ArrayList items) {
    	int boundsWidth = bounds.width;
    	// The required width is each item's width plus one spacing between neighbours, so n items
    	// need n-1 spacings.
    	int requiredWidth = 0;
    	int itemsWidth = 0;
    	for(int i = 0; i < items.size(); i++) {
    		Widget item = (Widget)items.get(i);
    		requiredWidth = requiredWidth + item.getWidth();
    		itemsWidth = itemsWidth + item.getWidth();
    		if (i != items.size() - 1) {
    			requiredWidth = requiredWidth + itemSpacing;
    		}
    	}
    	// When the row is wider than the bounds nothing moves. Otherwise the leftover is split
    	// evenly: width 300 with two 100-wide items and spacing 20 needs 220, so x starts at 40
    	// and the items sit at 40 and 160. The start is measured from 0, not from bounds.x.
    	if (requiredWidth <= boundsWidth) {
    		int x = (boundsWidth - requiredWidth) / 2;
    		for(int i = 0; i < items.size(); i++) {
        		Widget item = (Widget)items.get(i);
        		item.setX(x); 
        		x = x + item.getWidth() + itemSpacing;
        	}
    	}
    }
    
    public void layoutFrom(Rectangle bounds, Widget item) {
        int idx = 0;
        int startX = 0;
        // A non-null item must already be in allControls, since indexOf would give -1 and
        // listIterator(-1) throws IndexOutOfBoundsException. A null item starts at index 0 with x
        // 0.
        if (item != null) {
            // start the layout from this item
            idx = allControls.indexOf(item);
            startX = item.getRelativeX();
        }
        ListIterator forward = allControls.listIterator(idx);
        ListIterator reverse = allControls.listIterator(idx);

        Widget next;
        int x = startX;
        while (forward.hasNext()) {
            next = (Widget) forward.next();
            next.setY((bounds.height - next.getHeight()) / 2);
            // The start item keeps its own x; startX only anchors the widgets around it.
            if (next != item) {
                next.setX(x);
            }
            x += next.getWidth() + itemSpacing;
            updateVisibility(bounds, next);
        }

        // Each earlier widget moves left by its own width plus spacing before it is placed. For
        // example, with startX 50 and spacing 10, a 30-wide previous widget lands at x 10.
        x = startX;
        while (reverse.hasPrevious()) {
        	Widget prev = (Widget) reverse.previous();
        	x -= prev.getWidth() + itemSpacing;
            prev.setX(x);
            prev.setY((bounds.height - prev.getHeight()) / 2);
            updateVisibility(bounds, prev);
        }

    }

    public void remove(Widget item) {
        allControls.remove(item);
    }

    public void insertAfter(Widget item, Widget newItem) {
        int idx = allControls.indexOf(item);
        allControls.add(idx + 1, newItem);
    }

    public void add(Widget item) {
        allControls.add(item);
    }

    public List getItems() {
        return allControls;
    }

    public void layoutCentered(Rectangle bounds, Widget item) {
        if (allControls.size() > 0) {
            // start by laying out the elements from left to right
        	item.setX(0);
            layoutFrom(bounds, item);
            
            int minX = 0;
            int maxX = 0;
            boolean first = true;
            Iterator it = allControls.iterator();
            while (it.hasNext()) {
                Widget elem = (Widget) it.next();
                if (elem.getEffectiveScale() > 0) {
                    if (first) {
                        first = false;
                        minX = elem.getX();
                        maxX = elem.getX() + elem.getWidth();
                    }
                    else {
                        if (elem.getX() < minX) {
                            minX = elem.getX();
                        }
                        int x2 = elem.getX() + elem.getWidth();
                        if (x2 > maxX) {
                            maxX = x2;
                        }
                    }
                }
            }
            
            // this is the horizontal span of the visible elements.
            int groupwidth = maxX - minX;
            
            // shift everything so the group is centered in the bounds
            int x = bounds.x + (bounds.width - groupwidth)/2 - minX;
            
            // Example: a visible span from -40 to 160 is 200 wide, so with bounds x 0 and width
            // 400 the shift is 100 + 40 = 140 and the left edge moves to 100. With nothing
            // visible, minX and maxX stay 0 and the shift is bounds.x plus half the width.
            for (it = allControls.iterator(); it.hasNext(); ) {
            	((Widget)it.next()).translate(x, 0);
            }
        }
    }
    
    public int getItemSpacing() {
        return itemSpacing;
    }
}
