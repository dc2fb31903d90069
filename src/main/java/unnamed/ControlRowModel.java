/*
 * Keeps an ordered list of widgets and shows one "row" of them at a time. groupIntoRows cuts the
 * list into runs by each widget's Y value. layoutFrom rebuilds those runs, hides every widget,
 * then shows only the run that holds the given control and stores a copy of it as focusedRow. add,
 * remove and insertAfter edit the shared list that both steps read. getItems hands out that same
 * list to callers.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ControlRowModel implements ItemLayout {

    private int itemSpacing;
    /**
     * Every widget in insertion order; groupIntoRows depends on this order, and getItems returns
     * this very list, not a copy.
     */
    private LinkedList allItems;
    /**
     * Widgets of the row shown by the last layoutFrom; replaced with a fresh copy there, and left
     * unchanged when no row matches.
     */
    private LinkedList focusedRow;
    private ArrayList rowGroups;

    private boolean hasPrevious;
    private boolean hasNext;

    boolean enabled = true;

    public LinkedList getFocusedRow() {
        return focusedRow;
    }

    public void setFocusedRow(LinkedList focusedRow) {
        this.focusedRow = focusedRow;
    }

    public void setRowGroups(ArrayList rowGroups) {
        this.rowGroups = rowGroups;
    }

    public ArrayList getRowGroups() {
        return rowGroups;
    }

    public ControlRowModel(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        allItems = new LinkedList();
        focusedRow = new LinkedList();
        rowGroups = new ArrayList();
    }

    public void layoutFrom(Rectangle boundsOfViewWindow, Widget control) {

        // Rows are rebuilt from allItems on every call, so edits made through add, remove or
        // insertAfter take effect at the next layout.
        ArrayList row = findRowContaining(groupIntoRows(), control);

        // Hiding everything first means only the matched row ends up shown; if the control is in
        // no row, all items stay hidden and focusedRow keeps its old value.
        ScreenTransitions.setAllShown(allItems, false);
        if (row != null) {
            focusedRow = new LinkedList(row);
            ScreenTransitions.setAllShown(focusedRow, true);
        }
    }

    public void layoutCentered(Rectangle boundsOfViewWindow, Widget control) {
    }


    /**
     * Matches by getId() equality, not by reference, and returns the first row holding that id, or
     * null when none does; control must not be null.
     */
    protected ArrayList findRowContaining(ArrayList rows, Widget control) {

        for (int i = 0; i < rows.size(); i++) {
            ArrayList row = (ArrayList) rows.get(i);

            for (int j = 0; j < row.size(); j++) {
                Widget control1 = (Widget) row.get(j);
                if (control.getId().equals(control1.getId())) {
                    return row;
                }
            }
        }
        return null;
    }


    public ArrayList groupIntoRows() {
        ArrayList tempControls;
        ArrayList allRows;

        allRows = new ArrayList();
        tempControls = new ArrayList();

        if (allItems.isEmpty()) {
            return allRows;
        }
        int last = ((Widget) allItems.get(0)).getY();
        int index = 1;


        tempControls.add(allItems.get(0));
        if (allItems.size() == 1) {
            allRows.add(tempControls.clone());
            return allRows;
        }


        for (int i = index; i <= allItems.size() - 1; i++) {
            Widget control1 = (Widget) allItems.get(i);

            // A widget joins the current row only while Y strictly increases from the widget
            // before; an equal or smaller Y closes the row. Ys 10, 20, 30, 10, 20 give rows [10,
            // 20, 30] and [10, 20]; Ys 5, 5 give two one-item rows.
            if (control1.getY() > last)
                tempControls.add(control1);
            else {
                // A clone is stored because tempControls is cleared and reused for the next row.
                allRows.add(tempControls.clone());
                tempControls.clear();
                tempControls.add(control1);

            }
            last = control1.getY();
        }


        // Flushes the last open row, which the loop itself never closes.
        if (tempControls.size() > 0) {
            allRows.add(tempControls.clone());
            tempControls.clear();
        }

        return allRows;
    }



    public void remove(Widget item) {
        // Removes the first element equal to item; nothing changes if it is absent.
        allItems.remove(item);
    }

    public void insertAfter(Widget after, Widget newControl) {
        // If after is absent, indexOf gives -1, so newControl is put at the front of the list.
        int i = allItems.indexOf(after);
        allItems.add(i + 1, newControl);
    }

    public void add(Widget viewElement) {
        allItems.add(viewElement);
    }

    public List getItems() {
        return allItems;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasPrevious() {
        return hasPrevious;
    }

    public void setHasPrevious(boolean b) {
        hasPrevious = b;
    }

    public void setHasNext(boolean b) {
        hasNext = b;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
