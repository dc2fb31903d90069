/*
 * Positions a shared list of widgets in one horizontal row. layoutFrom anchors the row on one
 * item. It places the Button items after it to the right and the ones before it to the left,
 * centres each vertically in the bounds and hides at scale 0 any that fall outside. layoutCentered
 * anchors the reference at x 0 and runs layoutFrom. It then shifts the whole row so its visible
 * extent is centred in the bounds, and centres selector items on the reference.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lays out a list of {@link Button}s in a one dimensional, left to right layout.
 */
public class HorizontalLayout implements ItemLayout
{
	/**
	 * @return Returns the itemSpacing.
	 */
	public int getItemSpacing()
	{
		return itemSpacing;
	}
	
	/** Horizontal item spacing of the items in the layout. */
	private int					itemSpacing;
	
	/**
	 * Items in row order. add, insertAfter and remove edit this list, and getItems hands out this
	 * same list.
	 */
	private LinkedList			controls;
	
	private static HashMap selectorCache = new HashMap(4);
		
	private static HashMap smallSelectorCache = new HashMap(4);
	
	
	/**
	 * Creates a new horizontal layout.
	 * 
	 * @param itemSpacing
	 *            Horizontal item spacing of the items in the layout.
	 */
	public HorizontalLayout(int itemSpacing)
	{
		 
		this.itemSpacing = itemSpacing;
		this.controls = new LinkedList();
		 
	}
	
	private void updateAlphaByBounds(Rectangle bounds, Widget item)
	{
	    // Full containment is required, so an item only partly inside the bounds is hidden too.
	    if(!bounds.contains(item.getDrawBounds()))
		{
			item.setScale(0);
		}
		else
		{
			item.setScale(1);
		}
	}
	
	public void layoutFrom(Rectangle bounds, Widget startItem)
	{
		int index = 0;
		int startX = 0;
		
		if(startItem != null)
		{
			// startItem must be in the list, because indexOf returns -1 otherwise and
			// listIterator(-1) throws.
			index = this.controls.indexOf(startItem);
			startX = startItem.getRelativeX();
		}
		
		ListIterator forwardIterator = this.controls.listIterator(index);
		ListIterator backwardIterator = this.controls.listIterator(index);
		
		int x = startX;
		while (forwardIterator.hasNext())
		{
			Widget item = (Widget) forwardIterator.next();
			
			if(item instanceof Button)
			{
			
				item.setY((bounds.height - item.getHeight()) / 2);
			    // The start item keeps its own x, and the rest are placed from it. Example: a
			    // start at x 10 with width 40 and spacing 5 puts the next Button at 55.
			    if(item != startItem)
			    {
			        item.setX(x);
			    }
				
				x += item.getWidth() + itemSpacing;
				
				updateAlphaByBounds(bounds, item);
			}
		}
		
		int backX = startX;
		
		while (backwardIterator.hasPrevious())
		{
			Widget item = (Widget) backwardIterator.previous();
			if(item instanceof Button)
			{
				// Going left, the step uses the item's own width, so an item 30 wide before a
				// start at 10 lands at -25.
				backX -= item.getWidth() + itemSpacing;
				item.setX(backX);
				item.setY((bounds.height - item.getHeight()) / 2);
				
				updateAlphaByBounds(bounds, item);
			}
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
		//  bail early
	    if (referenceElement == null)
	        return;
		
		if(controls.size() > 0)
		{
			referenceElement.setX(0);
			this.layoutFrom(bounds, referenceElement);
			
			int minX = 0, maxX = 0;
			boolean first = true;
			
			// measure the horizontal extent of all visible items
			for(Iterator it = controls.iterator(); it.hasNext();)
			{
				Sprite item = (Widget) it.next();
				// Only items left at a positive scale count towards the extent.
				if(item.getEffectiveScale() > 0)
				{
					if(first == true)
					{
						first = false;
						minX = item.getX();
						maxX = item.getX() + item.getWidth();
					}
					else
					{
						if(item.getX() < minX)
						{
							minX = item.getX();
						}
						int xEnd = item.getX() + item.getWidth();
						if(xEnd > maxX)
						{
							maxX = xEnd;
						}
					}
				}
			}
			
			
			// Example: bounds x 0 and width 300 with an extent of -50..150 give offsetX 50. Every
			// item then moves by 100, and the extent becomes 50..250.
			int offsetX = bounds.x + ((bounds.width - (maxX - minX)) / 2);
			for(Iterator itWalk = controls.iterator(); itWalk.hasNext();)
			{
				Widget item = (Widget) itWalk.next();
				item.translate(offsetX - minX, 0);
			}
		}
		
		for(int i = 0; i < controls.size(); i++)
		{
		    Widget item = (Widget) controls.get(i);
		    if( item.getId().indexOf("targetSelector") != -1)
		    {
		    	// This runs after the shift, so the selector is centred on the reference's final
		    	// x. A reference at 40 that is 100 wide and a 60-wide selector give 60.
		    	item.setX(referenceElement.getRelativeX() + (referenceElement.getWidth() - item.getWidth()) / 2);	    	
		    }
		    else
		    {
		    	int pos = item.getId().indexOf("smallSelector");
		    	if (pos != -1)
		    	{
		    		// The key is the id up to the marker, minus the one character just before it.
		    		smallSelectorCache.put(item.getId().substring(0, pos -1), item);
		    	}
		    }
		}

	}
	
}
