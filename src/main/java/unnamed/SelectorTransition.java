/*
 * Moves a row of items from one selected item to another, either as an animated Transaction or by
 * placing them at once. applyTransition first prepares shared state. It borrows the layout's item
 * list, pulls the selector widgets out of it, reads the spacing and anchor x once, and computes
 * the source and target indices and a direction. It then waits for the previous transaction.
 * Adjacent moves, including the wrap between first and last, get keyframed animations for the row,
 * the moving end item and the selector helpers. Other jumps reposition every item directly.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

public class SelectorTransition implements Navigator
{
	float transitionSpeed;
	
	private Transaction transaction;
	
	private boolean fadeInOutItems;
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	private List controls;
	/**
	 * Integer.MIN_VALUE marks spacing and startX as not yet read. prepareTransition fills each
	 * once, so startX stays the source's x from the first transition and anchors every later one.
	 */
	private int itemSpacing = Integer.MIN_VALUE;
	private int startX = Integer.MIN_VALUE;
	private int fromIndex;
	private int toIndex;
	private int lastIndex;
	private int direction;
	
	private Widget targetSelector;
	
	private Widget sourceSelector;
	
	private Widget smallSelector;
	
	private Widget targetHelper;
	
	private Widget sourceHelper;
	
	private int sourceHelperOffset;
	
	private int targetHelperOffset;
	
	/**
	 * Creates a new selector transition.
	 * 
	 * @param transitionSpeed Speed of the item transition.
	 * @param fadeInOutItems Whether or not the items fade in or out during the transition.
	 */
	public SelectorTransition(float transitionSpeed, boolean fadeInOutItems)
	{
		this.transitionSpeed = transitionSpeed;
		
		this.fadeInOutItems = fadeInOutItems;
	}

	public void applyTransition(Rectangle bounds, Widget sourceItem, Widget targetItem, ItemLayout itemLayout)
	{
		this.prepareTransition(bounds, sourceItem, targetItem, itemLayout);

		//  wait until any existing animation is finished for this layout.
		this.endTransition();
		
		// Only adjacent moves animate, including the wrap between first and last. With 5 items, 4
		// to 0, 0 to 4 and 2 to 3 animate, while 1 to 3 jumps.
		if((this.toIndex == (lastIndex) && this.fromIndex == 0) || 
				(this.toIndex == 0 && this.fromIndex == (lastIndex)) 
				|| Math.abs((this.toIndex - this.fromIndex)) == 1)
		{
			// A fresh transaction is made for each animated move; endTransition has already waited
			// for the previous one.
			this.transaction = new Transaction();
		
			this.updateCloseButtons(sourceItem, targetItem);
			
			this.buildAnimations(bounds, sourceItem, targetItem);
	
			//  start the transition
			this.transaction.start(true);
		}
		else
		{
			// non-adjacent jump: reposition all items directly, starting with the target
			int nCount = controls.size();
			// Lays the items out in cyclic order starting from the target at startX. With 5 items
			// and toIndex 3 the order is 3, 4, 0, 1, 2. Each item is placed after the previous
			// one's width plus spacing.
			int x = startX;
			int i = this.toIndex;
			while (i < nCount + this.toIndex)
			{
				int n = i % nCount;
				Sprite item = (Widget) controls.get(n);
				item.setX(x);
				x += itemSpacing + item.getWidth();	
				i++;
			}
			
			// Without animation the selectors are switched directly. The small and source
			// selectors go to scale 0 and the target selector to full scale. The target selector
			// is made visible only for an ExtrasButton target, since findSelectors hid it.
			if (smallSelector != null)
				smallSelector.setScale(0.0f);
			if (sourceSelector != null)
			    sourceSelector.setScale(0.0f);
			if (targetSelector != null)
			{
				targetSelector.setScale(1.0f);
				if (targetItem.getId().indexOf("ExtrasButton") != -1)
				   targetSelector.setVisible(true);													
			}
		}
	}
	
	private void updateCloseButtons(Widget sourceItem, Widget targetItem)
	{
		// Helpers are already null for close and sound buttons. This check also skips any source
		// id ending in close, ignoring case.
		if(this.sourceHelper != null && sourceItem.getId().toLowerCase().endsWith("close") == false)
		{
			this.sourceHelper.setVisible(true);
			this.sourceHelper.setScale(1.0f);
			// Centres the helper over the source and keeps the offset so buildAnimations can move
			// the helper with the item. An 80-wide item and a 100-wide helper give an offset of
			// -10.
			this.sourceHelperOffset = (sourceItem.getWidth() - this.sourceHelper.getWidth()) / 2;
			this.sourceHelper.setX(sourceItem.getRelativeX() + this.sourceHelperOffset);
		}
	
		if(this.targetHelper != null && targetItem.getId().toLowerCase().endsWith("close") == false)
		{
			this.targetHelper.setVisible(true);
			this.targetHelper.setScale(0.0f);
			if(this.direction == RIGHT)
			{
				this.targetHelperOffset = (targetItem.getWidth() - this.targetHelper.getWidth()) / 2;
				this.targetHelper.setX(targetItem.getRelativeX() + this.targetHelperOffset);
		
			}
			else 
			{				
				// Going left, the helper starts off the left edge, centred on the target's entry
				// point. A target 80 wide and a helper 100 wide give -90.
				int trueX = (targetItem.getWidth() +  ((targetHelper.getWidth() - targetItem.getWidth()) / 2)) * -1;
				this.targetHelper.setX(trueX);
			}
		}	
		
		if(this.targetHelper != null && targetItem.getId().toLowerCase().endsWith("close") == true)
		{
			this.targetHelper.setVisible(false);
		}
		else if (this.targetHelper != null)
		{
			this.targetHelper.setVisible(true);
		}
	}

	private void buildAnimations(Rectangle bounds, Widget sourceItem, Widget targetItem)
	{
		if(this.direction == RIGHT)
		{
			// scale is how far the row must move left to bring the target to startX. startX 20 and
			// a target at 140 give 120.
			int scale = targetItem.getRelativeX() - this.startX; 
			
			int width = bounds.width;

			// Finds the item before the source, wrapping to the last item when the source is
			// first. The source ends one spacing past that item's right edge, less the shift.
			// Example: predecessor at 400 with width 80, scale 120 and spacing 10 give 370.
			int targetCloseIndex = this.fromIndex - 1 < 0 ? this.controls.size() - 1 : this.fromIndex - 1;
			Widget targetCloseButton = (Widget) this.controls.get(targetCloseIndex);
						
			int endXPos = (targetCloseButton.getRelativeX() + targetCloseButton.getWidth() ) - scale + itemSpacing;
		
			// Every other item, plus the target helper, shares one -scale shift over the whole
			// animation. The source is animated on its own below.
			List animationList = new LinkedList(this.controls);
			animationList.remove(sourceItem);
			
			if(this.targetHelper != null)
			{
				animationList.add(this.targetHelper);
			}
		
			
			Animation animation = new Animation(transitionSpeed);
			
			animation.sizeTween.xPosition.add(1, -1 * scale);
			this.transaction.addCloned(animation, animationList);
		
			if(this.targetHelper != null)
			{
				List targetHelperList = new LinkedList();
				targetHelperList.add(this.targetHelper);
				
				Animation targetHelperAnim = new Animation(transitionSpeed);
				targetHelperAnim.alphaTween.set(1.0f, 1.0f);
				this.transaction.addCloned(targetHelperAnim, targetHelperList);
			}
			List sourceCloseList = new LinkedList();
			sourceCloseList.add(sourceItem);
			Animation nextAnimation = new Animation(transitionSpeed);
			// The source's x track is shifted by -scale up to the midpoint, set to the bounds
			// width at the midpoint, and ends at endXPos. With fading on, its alpha is 0 at the
			// midpoint and 1 at the end.
			nextAnimation.sizeTween.xPosition.add(.5f, -1 * scale);
			nextAnimation.sizeTween.xPosition.set(0.5f, width);
			nextAnimation.sizeTween.xPosition.set(1, endXPos);
			
			if(this.fadeInOutItems == true)
			{
				nextAnimation.alphaTween.set(.5f, 0f);
				nextAnimation.alphaTween.set(1f, 1f);
			}
		
			this.transaction.addCloned(nextAnimation, sourceCloseList);
			
			if(this.sourceHelper != null)
			{
				List sourceHelperList = new LinkedList();
				sourceHelperList.add(this.sourceHelper);
				Animation sourceHelperAnim = new Animation(transitionSpeed);
				// The source helper follows the source's track, offset by sourceHelperOffset, with
				// alpha 0 from the midpoint.
				sourceHelperAnim.sizeTween.xPosition.add(0.5f, -1 * scale);
				sourceHelperAnim.sizeTween.xPosition.set(0.5f, width + this.sourceHelperOffset);
				sourceHelperAnim.sizeTween.xPosition.set(1.0f, endXPos + this.sourceHelperOffset);
				sourceHelperAnim.alphaTween.set(0.5f, 0);
				this.transaction.addCloned(sourceHelperAnim, sourceHelperList);
			}	
		}
		else if(this.direction == LEFT)
		{
			// Going left, every other item shifts right by one slot, the target's width plus
			// spacing. A target 80 wide with spacing 10 gives 90.
			int scale = targetItem.getWidth() + this.itemSpacing;
			
			int baseX = this.startX;
			
			int targetCloseX = -targetItem.getWidth();
			
			List animationList = new LinkedList(this.controls);
			animationList.remove(targetItem);
			
			Animation animation = new Animation(transitionSpeed);
			
			animation.sizeTween.xPosition.add(1, scale);
			this.transaction.addCloned(animation, animationList);
			
			if(sourceHelper != null)
			{
				List sourceHelperList = new LinkedList();
				sourceHelperList.add(sourceHelper);
				Animation sourceHelperAnim = new Animation(transitionSpeed);
				sourceHelperAnim.sizeTween.xPosition.add(1, scale);
				// The source helper moves with the row, and its alpha reaches 0 at the end.
				sourceHelperAnim.alphaTween.set(1, 0);
				this.transaction.addCloned(sourceHelperAnim, sourceHelperList);
			}									
					

			List targetCloseList = new LinkedList();
			targetCloseList.add(targetItem);
				
			Animation targetCloseAnim = new Animation(transitionSpeed);
			// At the midpoint the target's x is set to the bounds width and then to minus its
			// width. It ends at startX, the slot the shift frees.
			targetCloseAnim.sizeTween.xPosition.set(0.5f, bounds.width);
			targetCloseAnim.sizeTween.xPosition.set(0.5f, targetCloseX);
			targetCloseAnim.sizeTween.xPosition.set(1, baseX);
				
			if(this.fadeInOutItems == true)
			{
				targetCloseAnim.alphaTween.set(0.5f, 0f);
				targetCloseAnim.alphaTween.set(1f, 1f);
			}
				
			this.transaction.addCloned(targetCloseAnim, targetCloseList);
			
			if(this.targetHelper != null)
			{
				int xStart = 0;
				int xEnd = 0;
				
				if(this.direction == RIGHT)
				{
					xStart = targetCloseX;
					xEnd = baseX;
				}
				else 
				{
					// Starts the helper off the left edge and ends it centred on the target's
					// final slot. baseX 20, a target 80 wide and a helper 100 wide give -90 to 10.
					xStart = (targetItem.getWidth() + (targetHelper.getWidth() - targetItem.getWidth()) / 2) * -1;
					xEnd = baseX - (this.targetHelper.getWidth() - targetItem.getWidth()) / 2;
				}
				
				List targetHelperList = new LinkedList();
				
				targetHelperList.add(this.targetHelper);
				Animation targetAnim = new Animation(transitionSpeed);
				
				targetAnim.sizeTween.xPosition.set(0.5f, bounds.width);
				targetAnim.sizeTween.xPosition.set(0.5f, xStart);
				targetAnim.sizeTween.xPosition.set(1f, xEnd);
				targetAnim.alphaTween.set(0.5f, 0.0f);
				targetAnim.alphaTween.set(1.0f, 1.0f);
				
				this.transaction.addCloned(targetAnim, targetHelperList);
			}
		}
	}

	private void prepareTransition(Rectangle bounds, Widget sourceItem, Widget targetItem, ItemLayout itemLayout)
	{
		if(this.controls == null)
		{
			// The list is taken once from the layout. For the layouts shown this is the layout's
			// own list, so removals here also change the layout.
			this.controls = itemLayout.getItems();
		}
		
		// Runs before the indices are read, so fromIndex and toIndex count only non-selector
		// items.
		this.findSelectors();
				
		if(this.itemSpacing == Integer.MIN_VALUE)
		{
			this.readItemSpacing(itemLayout);
		}
		
		if(this.startX == Integer.MIN_VALUE)
		{
			this.captureStartX(sourceItem);
		}
				
		this.updateIndices(sourceItem, targetItem);
				
		this.computeDirection(this.fromIndex, this.toIndex, lastIndex);
		
		updateHelperVisibility(sourceItem, targetItem);
	}
	
	private void updateHelperVisibility(Widget sourceItem, Widget targetItem)
	{
		// Close and sound buttons get no helper. Other items use the source or target selector
		// found by findSelectors, which may still be null.
		if(isCloseOrSoundButton(sourceItem) == true)
		{
			this.sourceHelper = null;
		}
		else
		{
			this.sourceHelper  = this.sourceSelector;
		}
		
		if(isCloseOrSoundButton(targetItem) == true)
		{
			this.targetHelper = null;
		}
		else
		{
			this.targetHelper = this.targetSelector;
		}
	}
	
	private boolean isCloseOrSoundButton(Widget testItem)
	{
		// A case-sensitive substring test, unlike the lowercase ends-with check in
		// updateCloseButtons.
		if(testItem.getId().indexOf("CloseButton") != -1 || testItem.getId().indexOf("soundButton") != -1)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Takes the selector items out of the controls on first use and hides them.
	 */
	private void findSelectors()
	{
		// Rescans while any selector is still missing, and the first id containing each marker
		// wins. Each selector found is removed from controls, so it takes no slot in the row.
		if(this.smallSelector == null || this.sourceSelector == null || this.targetSelector == null)
		{
			for(int i = 0; i < this.controls.size(); i++)
			{
				Widget item = (Widget) this.controls.get(i);
				if( this.targetSelector == null && item.getId().indexOf("targetSelector") != -1)
				{
					this.targetSelector = item;
				}
				else if( this.sourceSelector == null && item.getId().indexOf("sourceSelector") != -1)
				{
					this.sourceSelector = item;
				}
				else if( this.smallSelector == null && item.getId().indexOf("smallSelector") != -1)
				{
					this.smallSelector = item;
				}
			}
			
			if(this.targetSelector != null)
			{
				this.controls.remove(this.targetSelector);
			}
			
			if(this.sourceSelector != null)
			{
				this.controls.remove(this.sourceSelector);
			}
			
			if(this.smallSelector != null)
			{
				this.controls.remove(this.smallSelector);
			}
		}
		
		// Hidden on every call, so each transition starts with the selectors off until they are
		// shown again.
		if(this.targetSelector != null)
		{
			this.targetSelector.setVisible(false);
		}
		
		if(this.sourceSelector != null)
		{
			this.sourceSelector.setVisible(false);
		}
		
		if(this.smallSelector != null)
		{
			this.smallSelector.setVisible(false);
		}
	}

	private void updateIndices(Widget sourceItem, Widget targetItem)
	{
		this.fromIndex = this.controls.indexOf(sourceItem);
	
		this.toIndex = this.controls.indexOf(targetItem);
			
		this.lastIndex = this.controls.size() - 1;
	}
	
	

	private void captureStartX(Widget sourceItem)
	{
			this.startX = sourceItem.getRelativeX();
	}

	private void readItemSpacing(ItemLayout itemLayout)
	{
		// Only a HorizontalLayout supplies its spacing; any other layout, VerticalLayout included,
		// gets 100.
		if(itemLayout instanceof HorizontalLayout)
		{
			this.itemSpacing = ((HorizontalLayout)itemLayout).getItemSpacing();
		}
		else
		{
			this.itemSpacing = 100;
		}
	}
	
	
	private void computeDirection(int fromIndex, int toIndex, int lastIndex)
	{
		// The wrap cases come first: last to first counts as RIGHT and first to last as LEFT.
		// Otherwise plain index order decides. With 5 items, 4 to 0 is RIGHT, 0 to 4 LEFT, 3 to 1
		// LEFT and 1 to 2 RIGHT. Equal indices other than 0 give RIGHT.
		if(toIndex == 0)
		{
			if(fromIndex == lastIndex)
			{
				this.direction = RIGHT;
			}
			else
			{
				this.direction = LEFT;
			}
		}
		else if(toIndex == lastIndex && fromIndex == 0)
		{
			if(fromIndex == 0)
			{
				this.direction = LEFT;
			}
			else
			{
				this.direction = RIGHT;
			}
		}
		else if(fromIndex > toIndex)
		{
			this.direction = LEFT;
		}
		else
		{
			this.direction = RIGHT;
		}
	}
	
	
	public void endTransition()
	{
		if(this.transaction != null)
		{
			// Blocks until the current transaction ends, so applyTransition never starts a new one
			// over it.
			this.transaction.waitUntilFinished();
		}
	}

	public void setTransitionSpeed(float speed)
	{
		this.transitionSpeed = speed;
	}
	
	public float getTransitionSpeed()
	{
	    return this.transitionSpeed;
	}
}
