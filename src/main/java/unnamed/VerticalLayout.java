/*
 * Stacks a shared list of widgets in one horizontally centred column. layoutFrom anchors the
 * column on a start item and stacks the rest below and above it. It hides at scale 0 any item not
 * wholly inside the bounds and records whether the first or last item was cut off, as
 * isStartOverflowing and isEndOverflowing report. The visible items are then restacked so the
 * group is vertically centred, while hidden items keep their stacked y. Unlike HorizontalLayout,
 * every item is placed, not only Buttons.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lays out a list of {@link Button}s in a one dimensional, top to bottom layout.
 */
public class VerticalLayout implements ItemLayout
{

    /** Vertical item spacing of the items in the layout. */
    private int        itemSpacing;

    /**
     * Column order. getItems returns this same list, so outside changes take effect here.
     */
    private LinkedList controls;
    
    private boolean startOverflow;
    
    private boolean endOverflow;

    /**
     * Creates a new vertical layout.
     * 
     * @param itemSpacing
     *            Vertical item spacing of the items in the layout.
     */
    public VerticalLayout(int itemSpacing)
    {
        this.itemSpacing = itemSpacing;
        this.controls = new LinkedList();
    }

    /**
     * Adds each fully contained item to visibleItems in call order and updates the overflow flags
     * for the first and last items.
     */
    private void collectVisibleItems(Rectangle bounds, Widget item, LinkedList visibleItems)
    {
        int index = this.controls.indexOf(item);
        if (!bounds.contains(item.getDrawBounds()))
        {
            // With a single item that overflows, only startOverflow is set, while a single item
            // that fits clears both flags.
            if(index == 0)
            {
                this.startOverflow = true;
            }
            else if(this.controls.indexOf(item) == this.controls.size() - 1)
            {
                this.endOverflow = true;   
            }
            item.setScale(0f);
        }
        else
        {
            if(index == 0)
            {
                this.startOverflow = false;
            }
            
            if(index == this.controls.size() - 1)
            {
                this.endOverflow = false;   
            }
            
            
            item.setScale(1f);
            visibleItems.add(item);
        }
    }

    public void layoutFrom(Rectangle bounds, Widget startItem)
    {
        int index = 0;
        int startY = 0;
        LinkedList visibleItems = new LinkedList();

        if (startItem != null)
        {
            index = this.controls.indexOf(startItem);
            // The start item is reset to y = itemSpacing, so the stack begins one spacing below
            // the top before centring.
            startItem.setY(itemSpacing);
            startY = startItem.getRelativeY();
        }

        ListIterator forwardIterator = this.controls.listIterator(index);
        ListIterator backwardIterator = this.controls.listIterator(index);

        int y = startY;
        while (forwardIterator.hasNext())
        {
            Widget item = (Widget) forwardIterator.next();
            item.setX((bounds.width - item.getWidth()) / 2);
            
            if (item != startItem)
            {
                item.setY(y);
            }

            y += item.getHeight() + itemSpacing;
            
            // Visibility is judged on these provisional positions, before centerItemsVertically
            // moves the items.
            collectVisibleItems(bounds, item, visibleItems);
        }

        int backY = startY;

        while (backwardIterator.hasPrevious())
        {
            Widget item = (Widget) backwardIterator.previous();

            // Example: a start at 10 and an item above it 40 high with spacing 10 put that item at
            // -40.
            backY -= item.getHeight() + itemSpacing;
            item.setY(backY);
            item.setX((bounds.width - item.getWidth()) / 2);

            int visibleCount = visibleItems.size();
            collectVisibleItems(bounds, item, visibleItems);
            if (visibleItems.size() > visibleCount)
            {
                // Items found going up are moved to the front so the list stays top to bottom. [C,
                // D] becomes [B, C, D], then [A, B, C, D].
                visibleItems.addFirst(visibleItems.removeLast());
            }
        }

        this.centerItemsVertically(bounds, visibleItems);

    }
    
    public void centerItemsVertically(Rectangle bounds, List visibleItems)
    {
        int totalHeight = 0;
        int nCount = visibleItems.size();
        for(int i = 0; i < nCount; i++)
        {
            totalHeight += ((Widget) visibleItems.get(i)).getHeight();
            // Spacing is counted only between items, not after the last one.
            if(i != nCount - 1)
            {
                totalHeight += this.itemSpacing;
            }
        }
        
        // Example: heights 40, 40 and 40 with spacing 10 total 140. A bounds height of 300 then
        // starts at 80, giving 80, 130 and 180. An empty list changes nothing.
        int y = (bounds.height - totalHeight) / 2;
        for(int i = 0; i < nCount; i++)
        {
            Widget item = (Widget) visibleItems.get(i);
            
            item.setY(y);
            y += item.getHeight() + this.itemSpacing;
        }
    }
  
    public void remove(Widget item)
    {
        this.controls.remove(item);
    }

    public void insertAfter(Widget reference, Widget item)
    {
        int indexOf = this.controls.indexOf(reference);
        this.controls.add(indexOf + 1, item);
    }

    public void add(Widget item)
    {
        this.controls.add(item);
    }

    public List getItems()
    {
        return this.controls;
    }

    public void layoutCentered(Rectangle bounds, Widget referenceElement)
    {
        if(this.controls.size() > 0)
        {
            // An empty list leaves positions and overflow flags unchanged. A null reference lays
            // out from the first item with startY 0.
            this.layoutFrom(bounds, referenceElement);       
        }
    }

    public boolean isStartOverflowing()
    {
        return this.startOverflow;
    }

    public boolean isEndOverflowing()
    {
        return this.endOverflow;
    }

    public int getItemSpacing()
    {
        return itemSpacing;
    }
}
