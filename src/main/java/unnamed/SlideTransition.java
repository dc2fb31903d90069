package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A TransitionHost that slides a row of controls to the left or right, fading items in and out of the row.
 */
public class SlideTransition implements Navigator {

	float flipSpeed;
	private Transaction transaction;
	private boolean fadeInOutItems;
	
	//direction of panel flip, between control items of same group
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	
	private List controls;
	//spacing, in pixels, between sprite controls
	private int itemSpacing = -1000000;
	private boolean isAnimationEnabled;	

	public SlideTransition(float initialSpeed, boolean fadeInOutItems) {
		//the initial speed argument is ignored; the speed always starts at 1
		flipSpeed = 1;
		this.fadeInOutItems = fadeInOutItems;
		isAnimationEnabled = true;
	}

	public boolean isAnimationEnabled() {
		return isAnimationEnabled;
	}

	public void setAnimationEnabled(boolean isAnimationEnabled) {
		this.isAnimationEnabled = isAnimationEnabled;
	}

	/* (non-Javadoc)
	 * @see unnamed.TransitionHost#applyTransition(java.awt.Rectangle, unnamed.Control, unnamed.Control, unnamed.ItemHolder)
	 */
	public void applyTransition(Rectangle bounds, Widget oldControl, Widget newControl, ItemLayout layout) {
		//if the newControl already lies within the bounds, take no action
		if(bounds.contains(newControl.getDrawBounds()))
			return;
		
		//if ui sprite list has not yet been retrieved, get it
		if(controls == null)
			controls = layout.getItems();
		//if transaction has not yet been set, set it
		if(transaction == null)
			transaction = new Transaction();
		
		// Lets the previous transaction finish before new animations are added to it.
		cleanupPreviousTransactions();
		
		//if itemSpacing is not set yet, get the value from the layout: maybe it can provide one
		if(itemSpacing == -1000000)
			resolveItemSpacing(layout);
		
		//get indices
		int oldControlIndex = controls.indexOf(oldControl);
		int newControlIndex = controls.indexOf(newControl);
		
		//set direction of panel flip for items in same container
		int transactionDirection = setTransactionDirection(oldControlIndex, newControlIndex, controls.size() - 1);
		
		//calculate width of currently center items
		int sumWidth = 0;
		
		//collect the visible items; all of them start out in the list of items to slide
		ArrayList currentCenterItems = new ArrayList();
		ArrayList exitingItems = new ArrayList();

		for(int i = 0, l = controls.size(); i < l; ++i) {

			Sprite sprite = (Widget) controls.get(i);

			// An item counts as on screen only when it is visible and its scale is not 0.
			if(sprite.isVisible() && sprite.getEffectiveScale() != 0) {
				currentCenterItems.add(sprite);
				exitingItems.add(sprite);
				sumWidth += sprite.getWidth() + itemSpacing;
			}
		}
		// Spacing is counted between items only. Three items 200 wide with spacing 100 give 800.
		sumWidth -= itemSpacing;

		int newControlWidth = newControl.getWidth();

		ArrayList enteringItems = new ArrayList();
		int entryItemsWidth = 0;

		//determine which items in the current layout need to fade out
		for(int i = 0, l = currentCenterItems.size(); i < l; ++i) {
			
			Widget sprite = (Widget) currentCenterItems.get(i);
			entryItemsWidth += sprite.getWidth();
			enteringItems.add(sprite);
			exitingItems.remove(sprite);
			if(entryItemsWidth >= newControlWidth)
				break;
			entryItemsWidth += itemSpacing;
		}
		//final width of new center group
		int newCenterGroupWidth = sumWidth - entryItemsWidth + newControlWidth;
		
		//append/insert incoming control to appropriate side
		if(transactionDirection == RIGHT)
			exitingItems.add(newControl);
		else	
			exitingItems.add(0, newControl);
		
		//if the new control doesn't fill the screen, find all possible items that can fit to
		//fill as much horizontal space as possible
		if((newCenterGroupWidth + itemSpacing) < bounds.width) {
			int count = 0;
			//locate index to look forward from
			int i;
			// The search starts after the new control and starts from index 0 only when the new
			// control is last. It never goes past the end of the list.
			if(newControlIndex == controls.size() - 1)
				i = 0;
			else
				i = newControlIndex + 1; 
			
			int accumWidth = newCenterGroupWidth + itemSpacing;

			for( ; i < controls.size(); i++) {

				//when looking from the start of the list, stop on reaching the new control itself
				if(i == newControlIndex)
					break;
				
				Sprite sprite = (Widget) controls.get(i);
				int spriteWidth = sprite.getWidth();

				//if the item is not centered, and adding its width to the accumulated width doesn't go over the container,
				//calculate the offset amount and add it to the buffer
				if(sprite.getEffectiveScale() == 0 && (accumWidth + spriteWidth <= bounds.width)) {
					int offsetAmount = spriteWidth + itemSpacing;
					if(transactionDirection == RIGHT)
						exitingItems.add(sprite);
					else	 
						exitingItems.add(0, sprite);
					accumWidth += offsetAmount; 
				} else //we can't add any more items either because screen is filled, or it's not relevant
					break;
				
				//stop once the container is filled
				if(accumWidth >= bounds.width)
					break;
			}
		}

		slideItems(exitingItems, enteringItems, bounds.x, bounds.width, transactionDirection);
		//section for creating and starting the slide actions
		transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		transaction.start(true);//true for asynchronous animation

		//set fade value based on whether fade-in/out items is enabled
		final float fadeIn = fadeInOutItems ? flipSpeed : 0.0f;

		if(enteringItems.size() > 0) {
			//fade animation for the items being replaced
			Animation fadeAnimation = ScreenTransitions.createFadeAnimation(fadeIn, false);
			transaction.addCloned(fadeAnimation, enteringItems);
			transaction.start(true);//true for asynchronous animation
		}
	}

	/*
	 * Slides the replaced items out of view and moves the items of the new row to their centered positions.
	 * Hidden items of the new row are first placed just outside the container so that they slide in.
	 */
	private void slideItems(ArrayList exitingItems, ArrayList enteringItems,
			int xOffset, int containerWidth, int transactionDirection) {
		//move the replaced items out of view, towards the side they leave on
		int offsetAmount = 0;
		for(int i = 0; i < enteringItems.size(); i++) {

			Sprite sprite = (Widget) enteringItems.get(i);
			
			//determine the distance we can draw the slide animations from
			if(transactionDirection == RIGHT)
				offsetAmount = -(sprite.getRelativeX() + sprite.getWidth());
			else	//transactionDirection == LEFT
				offsetAmount = (containerWidth - sprite.getRelativeX()) + sprite.getWidth();
			
			Animation moveAnimation = new Animation(flipSpeed);
			moveAnimation.sizeTween.xPosition.add(1.0f, offsetAmount);
			ArrayList list = new ArrayList();
			list.add(sprite);
			transaction.addCloned(moveAnimation, list);
		}

		//total width of the new row, including the spacing between items
		int sumWidth = 0;
		for(int i = 0, l = exitingItems.size(); i < l; i++) {
			
			sumWidth += ((Widget)exitingItems.get(i)).getWidth();
			if(i != exitingItems.size() - 1)
				sumWidth += itemSpacing;
		}
		//center the new row within the container
		int groupStartX = ((containerWidth - sumWidth) / 2);

		offsetAmount = 0;
		for(int i = 0; i < exitingItems.size(); i++) {

			Sprite sprite = (Widget) exitingItems.get(i);

			if(transactionDirection == RIGHT) {

				//place a hidden item just past the right edge of the container
				if(!sprite.isVisible() || sprite.getEffectiveScale() == 0) {
					// Each further hidden item is placed only itemSpacing further out; widths of
					// earlier hidden items are not added.
					int offset = containerWidth + sprite.getWidth() + offsetAmount; 
					offsetAmount += itemSpacing;
					sprite.setX(offset);
				}
				
			} else {

				//place a hidden item left of the container
				if(!sprite.isVisible() || sprite.getEffectiveScale() == 0) {
					// The first hidden item starts at -width; each later one starts itemSpacing
					// further right.
					int offset = offsetAmount - sprite.getWidth();
					offsetAmount += itemSpacing;
					sprite.setX(offset);
				}
			}
			
			//create the animation instance and place the item in the final resting spot
			Animation moveAnimation = new Animation(flipSpeed);
			moveAnimation.sizeTween.xPosition.set(1.0f, groupStartX);
			ArrayList list = new ArrayList();
			list.add(sprite);
			transaction.addCloned(moveAnimation, list);
			
			// Targets advance left to right in list order by width plus spacing.
			groupStartX += (sprite.getWidth() + itemSpacing);
		}
		
		final float fadeOut = fadeInOutItems ? flipSpeed : 0.0f;
		
		//fade animation for the items of the new row
		if(exitingItems.size() > 0) {
			Animation fadeAnimation = ScreenTransitions.createFadeAnimation(fadeOut, true);
			transaction.addCloned(fadeAnimation, exitingItems);
		}
	}
	
	public void applyAnimatedTransition(Rectangle bounds, Widget oldControl,
			Widget newControl, ItemLayout layout) {
		//if the newControl already lies within the bounds, take no action
		if(bounds.contains(newControl.getDrawBounds()))
			return;
		
		//if ui sprite list has not yet been retrieved, get it
		if(controls == null)
			controls = layout.getItems();
		
		//get indices
		int oldControlIndex = controls.indexOf(oldControl);
		int newControlIndex = controls.indexOf(newControl);
		int lastIndex = controls.size() - 1;
		
		// animateRowLayout replaces transaction, so the previous one is waited on first.
		cleanupPreviousTransactions();

		//set direction of panel flip for items in same container
		int transactionDirection = setTransactionDirection(oldControlIndex, newControlIndex, lastIndex);
		
		//place the newControl off-screen on the side it enters from
		placeOffscreen(bounds, newControl, transactionDirection);

		//if itemSpacing is not set yet, get the value from the layout: maybe it can provide one
		if(itemSpacing == -1000000)
			this.resolveItemSpacing(layout);

		//collect the items of the new row and center it
		ArrayList list = collectNeighbors(newControl, transactionDirection, itemSpacing, bounds);
		int totalWidth = measureRowWidth(list, itemSpacing);
		// Bounds 1920 wide and a row 800 wide give startX 560.
		int startX = (bounds.width - totalWidth)/2;
		
		//determine which items need to be updated/animated
		LinkedList fadeOutControls = new LinkedList();
		LinkedList fadeInControls = new LinkedList();
		LinkedList movedControls = new LinkedList();
		assignControlsToAnimations(fadeOutControls, fadeInControls, movedControls, list);

		//create a new transaction with the move and fade-in animations
		animateRowLayout(fadeInControls, fadeOutControls, list, startX, transactionDirection, bounds);

		transaction.start(true); //true for asynchronous animation

		final float fadeOut = fadeInOutItems ? flipSpeed : 0.0f;

		if(fadeOutControls.size() > 0) {
			//fade animation for the items leaving the row
			Animation fadeAnimation = ScreenTransitions.createFadeAnimation(fadeOut, false);
			transaction.addCloned(fadeAnimation, fadeOutControls);
			transaction.start(true); //true for asynchronous animation
		}
	}
	
	//query for the ItemHolder's itemSpacing
	private void resolveItemSpacing(ItemLayout layout) {
		//use the layout's spacing if it provides one, else a default
		if(layout instanceof CenteredRowLayout)
			itemSpacing = ((CenteredRowLayout)layout).getItemSpacing();
		else
			itemSpacing = 100;
	}

	//collect the new control and up to two neighbours on the side it comes from, as far as they fit in the bounds
	private ArrayList collectNeighbors(Widget newControl, int transactionDirection, int itemSpacing, Rectangle bounds) {
		ArrayList list = new ArrayList();
		list.add(newControl);
		int bufW = newControl.getWidth();
		//wrap around the current index based on LEFT and RIGHT to create the correct order of the incoming items
		int j = controls.indexOf(newControl);
		// LEFT walks forward and RIGHT walks backward through controls, wrapping at both ends.
		int direction = transactionDirection == LEFT ? 1 : -1;
		int i = j + direction;
		//collect left and right neighboring items
		for(int k = 1; k < 3; k++) {
			Sprite sprite;
			if(i >= 0)
				sprite = (Widget) controls.get(i % controls.size());
			else
				sprite = (Widget) controls.get(controls.size() + i);
			if(list.contains(sprite))
				break;
			int total = bufW + sprite.getWidth() + itemSpacing;
			if(total > bounds.width)
 				break;
 			else {
 				bufW = total;
 				i += direction;
 				list.add(sprite);
 			}
		}
		return list;
	}

	private int measureRowWidth(ArrayList list, int itemSpacing) {
		int i = 0, l, sum = 0;
		for(l = list.size(); i < l; i++)
			sum += ((Widget)list.get(i)).getWidth();
		// Spacing is counted n - 1 times. Widths 200, 300 and 200 with spacing 50 give 800. An
		// empty list would give -itemSpacing.
		sum += ((--l) * itemSpacing);
		return sum;
	}

	//position the newly incoming item off-screen on the side it enters from
	private void placeOffscreen(Rectangle bounds, Widget newControl, int transactionDirection) {
		if(transactionDirection == RIGHT)
			newControl.setX(bounds.width);
		else if(transactionDirection == LEFT)
			newControl.setX(-newControl.getWidth());
	}
	
	//sort the controls: visible ones not in the new row fade out, hidden ones in the new row fade in,
	//and every control in the new row or leaving it gets moved
	private void assignControlsToAnimations(List fadeOutControls, List fadeInControls, List movedControls, ArrayList list) {
		for(int i = 0; i < controls.size(); i++) {
			Sprite sprite = (Widget) controls.get(i);
			
			//a visible sprite that is not part of the new row leaves the view
			if(sprite.getEffectiveScale() == 1F && !list.contains(sprite))
				fadeOutControls.add(sprite);
			//a hidden sprite that is part of the new row comes into view
			else if(sprite.getEffectiveScale() == 0F && list.contains(sprite))
				fadeInControls.add(sprite);

			//sprites of the new row and sprites leaving the view are moved
			if(list.contains(sprite) || fadeOutControls.contains(sprite))
				movedControls.add(sprite);
		}
	}

	//create the animation sequence that moves the center group to a new absolute anchor point
	private void animateRowLayout(LinkedList fadeInControls, LinkedList fadeOutControls, 
			ArrayList list, int startX, int transactionDirection, Rectangle bounds) {
		transaction = new Transaction();
		float minSpeed = flipSpeed;
		
		// With animation disabled the moves still run through the transaction with duration 0.
		if(!isAnimationEnabled)
			minSpeed = 0.0f;

		//the new row is laid out from the right side of the screen
		if(transactionDirection == RIGHT) {
			//get position of first control
			int pos = bounds.width - startX;
			
			for(int i = 0; i < list.size(); i++) {
				Sprite sprite = (Widget) list.get(i);
				//calculate next control's position
				pos -= sprite.getWidth();
				if(i != 0)
					pos -= itemSpacing;
				
				//calculate animation
				Animation anim = new Animation(minSpeed);
				anim.sizeTween.xPosition.set(1.0f, pos);
				ArrayList clones = new ArrayList();
				clones.add(sprite);
				transaction.addCloned(anim, clones);
			}

			for(int i = 0; i < fadeOutControls.size(); i++) {
				Sprite sprite = (Widget) fadeOutControls.get(i);
				//move the leaving control off the left side of the screen
				int offsetX = -sprite.getWidth() - ((280) * (fadeOutControls.size() - i));
				
				//calculate animation
				Animation anim = new Animation(minSpeed);
				anim.sizeTween.xPosition.set(1.0f, offsetX);
				ArrayList clones = new ArrayList();
				clones.add(sprite);
				transaction.addCloned(anim, clones);
			}
		}
		//the new row is laid out from the left side of the screen
		else if(transactionDirection == LEFT) {
			//get position of first control
			int pos = startX;
			for(int i = 0; i < list.size(); i++) {
				Sprite sprite = (Widget) list.get(i);

				if(i != 0)
					pos += itemSpacing;
				int nextPos = pos;
				pos += sprite.getWidth();
				
				//calculate animation
				Animation anim = new Animation(minSpeed);
				anim.sizeTween.xPosition.set(1.0f, nextPos);
				ArrayList clones = new ArrayList();
				clones.add(sprite);
				transaction.addCloned(anim, clones);
			}

			for(int i = 0; i < fadeOutControls.size(); i++) {
				Sprite sprite = (Widget) fadeOutControls.get(i);
				//move the leaving control off the right side of the screen
				int offsetX = bounds.width + sprite.getWidth();
				
				Animation anim = new Animation(minSpeed);
				anim.sizeTween.xPosition.set(1.0f, offsetX);
				ArrayList clones = new ArrayList();
				clones.add(sprite);
				transaction.addCloned(anim, clones);
			}
		}
			
		final float fadeIn = fadeInOutItems ? minSpeed : 0.0f;

		if(fadeInControls.size() > 0) {
			Animation fadeAnimation = ScreenTransitions.createFadeAnimation(fadeIn, true);
			transaction.addCloned(fadeAnimation, fadeInControls);
		}
	}

	private void cleanupPreviousTransactions() {
		endTransition();
	}
	
	private int setTransactionDirection(int oldControlIndex, int newControlIndex, int lastIndex) {
		// Going from the last item to the first counts as RIGHT, continuing forward; going from
		// the first to the last counts as LEFT.
		if(newControlIndex == 0) {
			if(oldControlIndex == lastIndex)
				return RIGHT;
			else
				return LEFT;
		} else if(newControlIndex == lastIndex && oldControlIndex == 0) {
			if(oldControlIndex == 0)
				return LEFT;
			else
				return RIGHT; 
		}
		// Equal indices give RIGHT.
		if(oldControlIndex > newControlIndex)
			return LEFT;
		else
			return RIGHT;
	}
	
	public void endTransition() {
		if(transaction != null)
			transaction.waitUntilFinished();
	}
	
	public void setTransitionSpeed(float transitionTime) {
		flipSpeed = transitionTime;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}
}
