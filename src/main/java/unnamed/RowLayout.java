/*
 * Keeps an ordered list of widgets, groups them into rows by their current x positions, and shows
 * one row at a time. getRows rebuilds the rows on every call from where the widgets sit now.
 * layoutFrom hides every widget and then shows only the row containing the given widget, found by
 * matching ids.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RowLayout implements ItemLayout {
    private int itemSpacing;
    private LinkedList allControls;
    private LinkedList visibleControls;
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
	private boolean atStart;
    private boolean atEnd;
    boolean layoutEnabled = true;
    
    public RowLayout(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        allControls = new LinkedList();
        visibleControls = new LinkedList();
        visibleRows = new ArrayList();
    }

    private void updateVisibility(Rectangle bounds, Widget item) {
        if (!bounds.contains(item.getDrawBounds())) { 
        	if (allControls.indexOf(item) == 0) {
        		atStart = true;
        	}
        	if (allControls.indexOf(item) == allControls.size() - 1) {
        		atEnd = true;
        	}
        	item.setScale(0.0f);
         	if (visibleControls.contains(item)) {
        		visibleControls.remove(item);
        	}
         	if (visibleRows.contains(item)) {
        		visibleRows.remove(item);
        	}
        } else {
        	if (allControls.indexOf(item) == 0) {
        		atStart = false;
        	}
        	if (allControls.indexOf(item) == allControls.size() - 1) {
        		atEnd = false;
        	}
            item.setScale(1.0f); 
            if (!visibleControls.contains(item)) {
        		visibleControls.add(item);
        	}
            if (!visibleRows.contains(item)) {
            	visibleRows.add(item);
        	}
        }
    }
    
	public void layoutFrom(Rectangle bounds, Widget item) {

    	int index = 0;
        int offset = 0;
         ArrayList list = findRowContaining(getRows(), item);
        // hide everything, then show only the row holding the item
        ScreenTransitions.setAllShown(allControls, false);
        
        
        // When no row holds the item, every widget stays hidden and visibleControls keeps its
        // previous list.
        if (list != null){
        	// visibleControls becomes a copy of the row, so later changes to it leave the row list
        	// alone.
        	visibleControls = new LinkedList(list);
        	ScreenTransitions.setAllShown(visibleControls, true);
        }
 
    }
    
	/**
	 * Matches by equal ids, not references, and returns null when no row holds the item.
	 */
	protected ArrayList findRowContaining(ArrayList rows, Widget item) {
		for (int i = 0; i < rows.size(); i++) {
			ArrayList row = (ArrayList)rows.get(i);
			for (int j = 0;j < row.size(); j++) {
				Widget element = (Widget)row.get(j);
				if (item.getId().equals(element.getId())) {
					return row;
				}
			}
		}
		return null;
	}
	
	public ArrayList getRows() {
		ArrayList _rows = new ArrayList();
		ArrayList _row = new ArrayList();
		int lastx2 = -1;
		for(int i = 0; i < allControls.size(); i++){
			Widget item = (Widget)allControls.get(i);
			int x1 = item.getX();
			int x2 = x1 + item.getWidth();
			// A new row starts when a widget's left edge is not strictly past the previous right
			// edge. Widgets at x 0 and 110, both 100 wide, share a row because 110 > 100; a third
			// widget at x 0 starts a new row because 0 <= 210.
			if (x1 > lastx2) {
				_row.add(item);
			}
			else {
				// The row is cloned before clearing because _row is reused for the next row.
				_rows.add(_row.clone());
				_row.clear();
				_row.add(item);
		}
			lastx2 = x2;
		}
		//for the last row.
		if (_row.size() > 0) {
			// This adds the final row; with no widgets the result is an empty list.
			_rows.add(_row.clone());
			_row.clear();
		}
		return _rows;
	}
	
	
	public void remove(Widget item) {
        allControls.remove(item);
    }

    public void insertAfter(Widget item, Widget newItem) {
        // An absent item gives index -1, so newItem goes to the front.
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
        // TODO: implement layoutCentered 
        int numOnLeft = allControls.size();
    }
    
    public boolean isAtEnd() {
		return atEnd;
	}

	public boolean isAtStart() {
		return atStart;
	}

	public void setAtStart(boolean atStart) {
		this.atStart = atStart;
	}

	public void setAtEnd(boolean atEnd) {
		this.atEnd = atEnd;
	}

	 public int getItemSpacing() {
	        return itemSpacing;
	 }

	public boolean isLayoutEnabled() {
		return layoutEnabled;
	}

	public void setLayoutEnabled(boolean layoutEnabled) {
		this.layoutEnabled = layoutEnabled;
	}

}
