package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Slides the whole row so that to becomes centred, reordering the layout's list in place so items
 * wrap around the ends.
 */
public class SlideTransition2 implements Navigator {
	float flipSpeed;
	
	private Transaction transaction;
	private Rectangle targetRect = new Rectangle();
	private LinkedList hideItems = new LinkedList();
	private int transitionDirection;
	private boolean fadeoutItems;
		
	private final static int RIGHT = 0;
	private final static int LEFT = 1;
	private final static int NONE = 2;
	
	public SlideTransition2(float speed, boolean fadeoutItems) {
		flipSpeed = speed;
		this.fadeoutItems = fadeoutItems;
	}
	
	public void applyTransition(Rectangle rectangle, Widget from, Widget to, ItemLayout layout) {
		int origX = from.getRelativeX();
		int newX = to.getRelativeX();
		int horizontalOffset = 0;
		int verticalOffset = 0;
		
		List items = layout.getItems();
	
		// Must finish before items are reordered, since the running animation still moves them.
		if (transaction != null) {
			transaction.waitUntilFinished();
		}

		hideItems.clear();
		
		// Drawing is held off while the list is reordered and re-laid. It resumes only after the
		// final offset is known.
		SpriteRenderer.getInstance().suspend();
		// Reposition the list so that the main 'from' item lines up with its original location
		int fromIndex = items.indexOf(from);
		int toIndex = items.indexOf(to);
		// Going from first to last moves the last item to the front, so to sits just left of from.
		// The row is then re-laid around from.
		if (fromIndex == 0 && toIndex == items.size()-1) {
			transitionDirection = LEFT;
			Widget interiorItem = (Widget) items.get(items.size()-1);
			items.remove(interiorItem);
			items.add(0,interiorItem);
			layout.layoutFrom(rectangle,from);
		} else if (toIndex == 0 && fromIndex == items.size()-1) {
			transitionDirection = RIGHT;
			Widget interiorItem = (Widget) items.get(0);
			items.remove(interiorItem);
			items.add(interiorItem);
			layout.layoutFrom(rectangle,from);
		} else if (fromIndex > toIndex) {
			transitionDirection = LEFT;
		} else if (toIndex > fromIndex) {
			transitionDirection = RIGHT;
		} else {
			// Reached when both indexes are equal, including when neither item is in the list.
			transitionDirection = NONE;
		}
		
		// Every visibility test below uses positions shifted so that to sits at relative X 0.
		horizontalOffset = -to.getRelativeX();
		verticalOffset = 0;
		if (transitionDirection == RIGHT) { 
			LinkedList shiftedItems = new LinkedList();
			ListIterator iter = items.listIterator();
			int index = 0;
			while (iter.hasNext()) {
				// Start from the left and move items to the end until one after the first intersects the area
				// Create a view-relative area to start testing for item visibility
				Sprite item = (Widget) iter.next();
				int targetX = rectangle.x + 
					          item.getRelativeX() + 
					          horizontalOffset;
				int targetY = rectangle.y + 
				              item.getRelativeY() +
				              verticalOffset;
				targetRect.setBounds(targetX, targetY, item.getWidth(), item.getHeight());
				// The first item always moves to the end. Later items move while they miss the
				// area, and the pass stops at the first one that overlaps it.
				if (!rectangle.intersects(targetRect) || index == 0) {
					iter.remove();
					shiftedItems.add(item);
				} else {
					// Don't move any more items into rearranged area
					break;
				}
				index++;
			}
			if (shiftedItems.size() > 0) {
				// Rearrange range passed over during traversal
				items.addAll(shiftedItems);
				layout.layoutFrom(rectangle,to);
			}
	
			// Check for unused space on the screen and fix the order if necessary	
			shiftedItems.clear();
			iter = items.listIterator(items.size());
			while (iter.hasPrevious()) {
				// Start from the right and rearrange all items until no empty space remains
				// Create a view-relative area to start testing for item visibility
				Sprite item = (Widget) iter.previous();
				int targetX = rectangle.x + 
				              item.getRelativeX() + 
				              horizontalOffset;
				int targetY = rectangle.y + 
				              item.getRelativeY() +
				              verticalOffset;
				targetRect.setBounds(targetX, targetY, item.getWidth(), item.getHeight());
			
				if (rectangle.contains(targetRect)) {
					break; // No gap, can stop checking
				} else {
					// There's an unused gap on the right so we can start moving items to the left side
					iter.remove();
					shiftedItems.add(item);
				}
			}
			if (shiftedItems.size() > 0) {
				for (Iterator mover = shiftedItems.iterator(); mover.hasNext();) {
					// shiftedItems was filled from the right end, so inserting each one at index 0
					// restores their left-to-right order.
					items.add(0,mover.next());
				}
				layout.layoutFrom(rectangle,to);
			}
		}
		
		// Calculate the final area occupied after all rearrangements so we can center it
		Iterator iterator = items.iterator();
		boolean firstVisitedItem = true;
		int minX = 0;
		int maxX = 0;
		int toPosition = items.indexOf(to);
		int index = 0;
		while (iterator.hasNext()) {
			Sprite item = (Widget)iterator.next();
			int targetX = rectangle.x + 
		                  item.getRelativeX() + 
		                  horizontalOffset;
			int targetY = rectangle.y + 
		                  item.getRelativeY() +
		                  verticalOffset;
			targetRect.setBounds(targetX, targetY, item.getWidth(), item.getHeight());
			
			// Only items wholly inside and at or after to stay shown, and only they set the extent
			// to centre.
			if (rectangle.contains(targetRect) && index >= toPosition) {			
				// Item will stay onscreen for this animation
				item.setScale(1.0f);
				if (firstVisitedItem) {
					firstVisitedItem = false;
					minX = targetRect.x;
					maxX = targetRect.x + targetRect.width;
				} else {
					if (targetRect.x < minX) {
						minX = targetRect.x;
					}
					if (targetRect.x + targetRect.width > maxX) {
						maxX = targetRect.x + targetRect.width;
					}
				}
			} else if (rectangle.contains(item.getDrawBounds()) && index + 1 >= toPosition) {
				// Entire item fits on the screen but will disappear in the
				// transaction.
				hideItems.add(item); 
			} else {
				// Item will be offscreen for duration of animation
				item.setScale(0.0f);
			}
			index++;
		}
		
		// Center the item grouping in the item layout rectangle area.
		int extraSpacing = (rectangle.width-(maxX - minX))/2;
		int currentX = rectangle.x + extraSpacing;
		int offset = currentX - minX;
		offset += horizontalOffset;
		SpriteRenderer.getInstance().resume();
		
		Animation fadeOutAnim = new Animation(flipSpeed);
		if (!fadeoutItems) {
			// With fading off, the alpha stays at 1 and hidden items are simply carried along.
			fadeOutAnim.alphaTween.set(1.0f, 1.0f);
		} else {
			fadeOutAnim.alphaTween.set(1.0f, 0.0f);
		}
		
		// Create the main clones
		transaction = new Transaction();

		// Two keyframes at the same time make the wrapping item jump from one edge to the other
		// halfway through.
		final int FLIP_THROUGH_DURATION_PERCENT = 50;
		
		// animate the origin so that it flips around
		int fromOrigX = from.getRelativeX() + offset;
		int toOrigX = to.getRelativeX() + offset;
		// From wraps only when it would end further right, the direction is RIGHT and the move is
		// animated. It exits left, reappears past the right edge and lands at fromOrigX, while
		// every other item slides by offset.
		if (fromOrigX > origX && transitionDirection == RIGHT && flipSpeed > 0.0f) {
			for (Iterator animnter = items.iterator(); animnter.hasNext();) {
				Widget item = (Widget) animnter.next();
				if (item == from) {
					continue;
				}
				Animation translate = new Animation(flipSpeed,item);
				translate.sizeTween.add(1.0f, offset,verticalOffset);
				transaction.add(translate);
			}
			
			Animation clone = new Animation(flipSpeed,from);
			clone.sizeTween.xPosition.set(0.0f, origX);
			clone.sizeTween.xPosition.set(FLIP_THROUGH_DURATION_PERCENT/100.0f, -from.getWidth());
			clone.sizeTween.xPosition.set(FLIP_THROUGH_DURATION_PERCENT/100.0f, rectangle.x + rectangle.width + from.getWidth());
			clone.sizeTween.xPosition.set(1.0f, fromOrigX);
			transaction.add(clone);
		} else if (toOrigX < newX && transitionDirection == LEFT && flipSpeed > 0.0f) {
			for (Iterator animnter = items.iterator(); animnter.hasNext();) {
				Widget item = (Widget) animnter.next();
				if (item == to) {
					continue;
				}
				Animation translate = new Animation(flipSpeed,item);
				translate.sizeTween.add(1.0f, offset, verticalOffset);
				transaction.add(translate);
			}
			
			Animation clone = new Animation(flipSpeed,to);
			clone.sizeTween.xPosition.set(0.0f, newX);
			clone.sizeTween.xPosition.set(FLIP_THROUGH_DURATION_PERCENT/100.0f, rectangle.x + rectangle.width + to.getWidth());
			clone.sizeTween.xPosition.set(FLIP_THROUGH_DURATION_PERCENT/100.0f, -to.getWidth());
			clone.sizeTween.xPosition.set(1.0f, toOrigX);
			transaction.add(clone);
		} else {
			Animation translate = new Animation(flipSpeed);
			translate.sizeTween.add(1.0f,offset, verticalOffset);
			transaction.addCloned(translate, items);
		}
		
		transaction.addCloned(fadeOutAnim,hideItems);
		transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		// With zero duration everything jumps at once, so drawing is held until all items have
		// moved.
		if (flipSpeed == 0.0f) {
			// Suspend the sprite renderer while starting, then resume and refresh the items
			SpriteRenderer.getInstance().suspend();
			transaction.start(true);
			SpriteRenderer.getInstance().resumeAndRedraw();
		} else {
			transaction.start(true);
		}
	}
	
	public void endTransition() {
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
	}
	
	public void setTransitionSpeed(float speed) {
		flipSpeed = speed;
	}
	
	public float getTransitionSpeed() {
		return flipSpeed;
	}
}
