package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * RowLayout2 allows positioning a list of items into a row. If the items accumulated width
exceeds the width allowed by the drawing bounds, items are spaced to fit within the bounds.
 */


public class RowLayout2 implements ItemLayout
{

	/**
	 * Every widget passed to add or insertAfter, in insertion order. Only the Button instances
	 * among them are positioned; the first non-Button whose id ends in "selector" (any case)
	 * becomes the selector.
	 */
	protected LinkedList controls;



	/**
	 * The spacing between items. With a negative spacing the items
	 * are not laid out.
	 */
	protected int spacing = -1;

	protected final int maxWidth = 1720;
	protected final int leftMargin = 100;


	// control used to set the center position of the items
	protected Widget selector;

	// visible items only
	protected List visibleItems;


	// pinned, close button
	protected Widget pinnedButton;


	// offset of the items to the selector
	protected int selectorOffset = 0;



	public RowLayout2 ()
	{
		controls = new LinkedList ();
	}



	/**
	 * Constructs a RowLayout2 object with the given spacing.
	 */
	public RowLayout2 (int spacing)
	{
		controls = new LinkedList ();

		this.spacing = spacing;
	}


	public int getSpacing ()
	{
		return spacing;
	}

	private void layoutItem (Rectangle item, Widget button)
	{
	}

	/**
	 * Rebuilds visibleItems and selector from controls on every call, and with a negative spacing
	 * returns right after that. drawBounds.x is raised to leftMargin in place, so the caller's
	 * rectangle is changed.
	 */
	public void layoutFrom (Rectangle drawBounds, Widget sel)
	{
		visibleItems = new LinkedList ();
		pinnedButton = null;
		Widget c;
		selector = null;

		// collect the buttons and the selector
		for (int i=0; i<controls.size (); i++)
		{
			c = (Widget)controls.get (i);

			if (c instanceof Button)
				visibleItems.add (c);
			else if (c.getId ().toLowerCase ().endsWith ("selector"))
				selector = c;
		}


		//layout the items
		if (spacing < 0)
			return;


		//control bounds width
		int width = drawBounds.width;

		//make sure the row layout is 'inside' the boundaries
		if (width > maxWidth)
			width = maxWidth;

		// make sure is starts from the left margin
		if (drawBounds.x < leftMargin)
			drawBounds.x = leftMargin;


		int initialX = 0;


		// let's determine first how much space we need
		int totalWidth = 0, sumWidth = 0;

		// totalWidth counts spacing only between items, sumWidth counts widths alone. Three items
		// 200 wide with spacing 20 give totalWidth 640 and sumWidth 600.
		for (int i=0; i<visibleItems.size (); i++)
		{
			Widget button = (Widget)visibleItems.get (i);

			totalWidth += button.getWidth ();
			sumWidth += button.getWidth ();

			if (i != visibleItems.size () - 1)
			{
				totalWidth += spacing;
			}
		}


		if (totalWidth <= width)// if there's no need to adjust width
		{
			// set the inital X at the center:
			// Current position of the selector + half the width - half the size of the button
			if (selector != null && visibleItems != null && visibleItems.size () > 0)
			{
				Widget tempSel = (Widget)visibleItems.get (0);

				if (selector != null)
				{
					if (tempSel.getId ().toLowerCase ().endsWith ("close") && visibleItems.size () > 1)
						tempSel = (Widget)visibleItems.get (1);

					// Centres the first item, or the second when the first is a close button,
					// under the selector. A selector at x 786 and 349 wide with a 249-wide item
					// gives 786 + 50 = 836, plus selectorOffset.
					initialX = selector.getX () + (selector.getWidth () - tempSel.getWidth ()) / 2 + selectorOffset;
				}
			}
			else
				initialX = (width - totalWidth) / 2 + leftMargin;



			for (int i=0; i<visibleItems.size (); i++)
			{
				Widget button = (Widget)visibleItems.get (i);

				button.setX (initialX);

				initialX += button.getWidth () + spacing;
			}
		}
		else
		{
			// adjust the spacing so the items fill the maximum width
			int gap = visibleItems.size () > 1 ? (maxWidth - sumWidth) / (visibleItems.size () - 1) : 0;

			// The gap spreads maxWidth, not the clamped width. Five items summing 1600 get (1720 -
			// 1600) / 4 = 30. When sumWidth exceeds maxWidth the gap goes negative and the items
			// overlap.
			initialX = leftMargin;

			for (int i=0; i<visibleItems.size (); i++)
			{
				Widget button = (Widget)visibleItems.get (i);

				button.setX (initialX);

				// inc the x
				initialX += button.getWidth () + gap;
			}
		}
	}






	public void remove (Widget item)
	{
		controls.remove (item);
	}






	/**
	 * If item is not in controls, indexOf gives -1 and after is inserted at the front.
	 */
	public void insertAfter (Widget item, Widget after)
	{
		int idx = controls.indexOf (item);

		controls.add (idx+1, after);
	}



	public void add (Widget item)
	{
		controls.add (item);
	}



	public java.util.List getItems ()
	{
		return controls;
	}

	public void layoutCentered (Rectangle drawBounds, Widget sel)
	{
	}




}
