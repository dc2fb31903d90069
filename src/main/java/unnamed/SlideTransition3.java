package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * Slides buttons between three fixed slots, left, centre under the selector and right, given as
 * screen coordinates.
 */
public class SlideTransition3 implements Navigator
{
	protected float transitionSpeed;


	protected Transaction transaction;

	protected static final int RIGHT = 0;
	protected static final int LEFT = 1;

	// all controls in the main pager
	protected List controls;

	protected Widget selector;

	protected int anchorX = Integer.MIN_VALUE;


	protected int startIndex, endIndex;
	protected int lastIndex;
	protected int direction;


	protected int selectorOffset = 0;


	/**
	 * Creates a new SlideTransition3 with an animation that plays at the
	 * specified speed.
	 */
	public SlideTransition3 (float transitionSpeed)
	{
		this.transitionSpeed = transitionSpeed;
	}





	public void applyTransition (Rectangle drawBounds, Widget start, Widget end, ItemLayout layout)
	{
		// prepare the transition - set initial states, etc.
		prepareTransition (drawBounds, start, end, layout);

		// wait for the current transition to end
		endTransition ();


		// Only moves to a neighbour, including the wrap between first and last, are animated. With
		// lastIndex 3, moves 3→0, 0→3 and 1→2 animate while 0→2 does not. Every move still waits
		// for the running transaction first.
		if ((endIndex == lastIndex && startIndex == 0)
			||  (endIndex == 0 && startIndex == lastIndex)
			||  Math.abs (endIndex-startIndex) == 1)
		{
			// create a new transaction
			transaction = new Transaction ();

			buildTransactions (drawBounds, start, end);

			// let it go
			transaction.start (true);
		}
	}



	private void buildTransactions (Rectangle drawBounds, Widget start, Widget end)
	{
		LinkedList startNodes = new LinkedList ();
		startNodes.add (start);

		LinkedList endNodes = new LinkedList ();		// end node
		endNodes.add (end);


		// Fixed screen rectangles for the selector, the left slot and the right slot.
		Rectangle selectorSize = new Rectangle (786, 934, 349, 58);


		Rectangle leftItemSize = new Rectangle (480, 924, 248, 74);

		Rectangle rightItemSize = new Rectangle (1182, 924, 248, 74);



		// The end widget must be a Button. Its hover image width centres it under the selector: a
		// width of 249 gives 786 + 50 = 836.
		Button endButton = ((Button)end);


		// x that centers the end button under the selector
		int endItemX = selectorSize.x + (selectorSize.width - endButton.getHoverImage().getWidth())/2;


		if (direction == RIGHT)
		{
			LinkedList leftNode;

			leftNode = new LinkedList (controls);
			leftNode.remove (end);
			leftNode.remove (start);
			// The left node is controls without start and end, so at least three controls are
			// needed here. Every remaining item moves with the same animation.
			Widget leftItem = (Widget)leftNode.get (0);


			Button widgStart = (Button)start;

			// The start item's right edge lands on the left slot's right edge: 480 + 248 = 728
			// minus its width.
			int offset =  (leftItemSize.x
						   + leftItemSize.width) - widgStart.getNormalImage ().getWidth ();


			// to the left
			Button widgLeft = (Button)leftItem;
			int offset2 = rightItemSize.x;


			// slide the end node to the center
			Animation animEnd = new Animation (transitionSpeed);

			float anchor;

				anchor = 1.0f;

				// The delta moves end from its absolute x, relative x plus drawBounds.x, to
				// endItemX.
				animEnd.sizeTween.xPosition.add (1.0f, -1*(end.getRelativeX () + drawBounds.x - endItemX));

			this.transaction.addCloned (animEnd, endNodes);


			// slide start node left

			Animation animStart = new Animation (transitionSpeed);

			animStart.sizeTween.xPosition.add (1.0f, -1*(start.getRelativeX () + drawBounds.x - offset));

			this.transaction.addCloned (animStart, startNodes);


			// slide left node to the right
			Animation animLeftNode = new Animation (transitionSpeed);


			int x = drawBounds.x;

			// At the halfway point the item has slid out by its own width and is reset to
			// drawBounds.width. The second half then shifts it by the amount that would take
			// drawBounds.x + drawBounds.width to the right slot at 1182.
			anchor = 0.5f;

			// 1: spend half of the time hiding the button
			animLeftNode.sizeTween.xPosition.add (anchor, -1*leftItem.getWidth ());
			animLeftNode.sizeTween.xPosition.set (anchor, drawBounds.width);


			// 2: slide the button to its new pos
			animLeftNode.sizeTween.xPosition.add (1.0f, -1*(x + drawBounds.width - offset2));

			this.transaction.addCloned (animLeftNode, leftNode);
		}
		else if (direction == LEFT)
		{
			// the left node is there just for reference

			LinkedList leftNode;
			leftNode = new LinkedList (controls);
			leftNode.remove (end);
			leftNode.remove (start);
			Widget leftItem = (Widget)leftNode.get (0);

			Button widgStart = (Button)start;

			Button widgLeft = (Button)leftItem;

			// Going left, the left item lands in the left slot, so its own width sets the offset.
			int offset =  (leftItemSize.x
						   + leftItemSize.width) - widgLeft.getNormalImage ().getWidth ();

			// to the left

			int offset2 = rightItemSize.x;

			// slide the end node to the center
			Animation animEnd = new Animation (transitionSpeed);

			float anchor;

			anchor = 1.0f;

			animEnd.sizeTween.xPosition.add (anchor, -1*(end.getRelativeX () + drawBounds.x - endItemX));


			this.transaction.addCloned (animEnd, endNodes);


			// slide start node right

			Animation animStart = new Animation (transitionSpeed);

			// The start item slides to the right slot's x of 1182.
			animStart.sizeTween.xPosition.add (1.0f, offset2 - (start.getRelativeX () + drawBounds.x));

			this.transaction.addCloned (animStart, startNodes);


			// slide the left node to the left
			Animation animLeftNode = new Animation (transitionSpeed);




			int x = drawBounds.x;

			anchor = 0.5f;

			// 1: spend half of the time hiding the button
			animLeftNode.sizeTween.xPosition.add (anchor, leftItem.getWidth ());
			animLeftNode.sizeTween.xPosition.set (anchor, -leftItem.getWidth ());


			// 2: slide the button to its new pos
			animLeftNode.sizeTween.xPosition.add (1.0f, offset - (drawBounds.x - leftItem.getWidth ()));

			this.transaction.addCloned (animLeftNode, leftNode);
		}

		// The selector is hidden (scale 0) when moving onto a close button. Otherwise its alpha
		// holds at 0 until 99% of the run and then jumps to 1.
		if (selector != null && !end.getId().toLowerCase().endsWith("close"))
		{
			// animate the center selector
			Animation anim80 = new Animation (transitionSpeed, this.selector);

			selector.setScale(0.0f);

			anim80.alphaTween.set (0.99f, 0.0f);
			anim80.alphaTween.set (1.0f, 1.0f);


			this.transaction.add(anim80);
			selector.setVisible(true);
		}
		else if (selector != null)
			selector.setScale(0.0f);
	}



	// the scope of this method is to set the 'start' elements according to the start node & end node
	// either one before, or two before, etc.
	protected void prepareTransition (Rectangle drawBounds, Widget start, Widget end, ItemLayout layout)
	{
		// pull all the controls within the layout
		// initialize
		if (controls == null)
		{
			// Built once from the first layout seen; later layouts passed in never refresh
			// controls or selector.
			controls = new LinkedList ();
			for (int i=0; i<layout.getItems ().size (); i++)
			{
				Widget button = (Widget)layout.getItems ().get (i);

				if (button instanceof Button)
					controls.add (button);

				if (selector == null && button.getId ().toLowerCase ().endsWith ("selector"))
					selector = button;
			}
		}

		computeAnchorX (start, end);

		computeIndices (start, end);

		chooseDirection (startIndex, endIndex, lastIndex);
	}


	private void onLayoutAttached (ItemLayout layout)
	{
	}

	private void computeIndices (Widget start, Widget end)
	{
		// A widget that is not a Button is not in controls and gets index -1.
		startIndex = controls.indexOf (start);
		endIndex = controls.indexOf (end);
		lastIndex = controls.size ()-1;
	}




	private void computeAnchorX (Widget start, Widget end)
	{
		if (end.getId ().toLowerCase ().endsWith ("close") && selector != null)
			anchorX = start.getRelativeX ();
		else if (selector != null)
			anchorX = selector.getRelativeX () + (selector.getWidth ()-end.getWidth ())/2 + selectorOffset;
		else
			anchorX = start.getRelativeX ();
	}




	/**
	 * Wrapping from last to first counts as RIGHT and from first to last as LEFT; otherwise the
	 * higher start index means LEFT.
	 */
	private void chooseDirection (int startIndex, int endIndex, int lastIndex)
	{
		// choose to the left or to the right
		if (endIndex == 0)
		{
			if (startIndex == lastIndex)
				direction = RIGHT;
			else
				direction = LEFT;
		}
		else if (endIndex == lastIndex && startIndex == 0)
		{
			if (startIndex == 0)
				direction = LEFT;
			else
				direction = RIGHT;
		}
		else
		{
			if (startIndex > endIndex)
				direction = LEFT;
			else
				direction = RIGHT;
		}
	}





	/**
	 * Ends the current transition [ie: jumps to its final position].
	 */
	public void endTransition ()
	{
		// wait for the current transition to finish
		if (transaction != null)
			transaction.waitUntilFinished ();
	}




	public void setTransitionSpeed (float transitionSpeed)
	{
		this.transitionSpeed = transitionSpeed;
	}





	public float getTransitionSpeed ()
	{
		return transitionSpeed;
	}
}
