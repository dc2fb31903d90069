/*
 * Scrolls a list so the target widget lands at the vertical middle of a rectangle. Widgets that
 * are visible now but will leave are faded, and the previous and next arrows show or hide
 * depending on whether the first and last widgets end up inside. applyTransition waits for any
 * running transaction, checks each widget's bounds after the shift, then starts one transaction
 * that shifts all widgets by one offset and runs the fade on the leaving ones. targetItem is
 * deselected at the start and reselected in transaction_onTransactionEnd, both under the instance
 * lock.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The page transition does a transition from one page to another in a page mode
 * list.
 */
public class PageFadeTransition extends EventDispatcher implements
		Configurable, Navigator {
	float flipSpeed;
	private Transaction transaction;
	private Rectangle targetRect = new Rectangle();
	private LinkedList hideItems = new LinkedList();
	private boolean fadeoutItems;
	private Widget targetItem;
	private Widget prevArrow;
	private Widget nextArrow;
	private boolean outItemsOpacityUpdate = true;
	public PageFadeTransition(float flipSpeed, boolean fadeoutItems) {
		this.flipSpeed = flipSpeed;
		this.fadeoutItems = fadeoutItems;
		controller = this;
	}

	public void applyTransition(Rectangle rectangle, Widget source,
			Widget targetItem, ItemLayout layout) {

		synchronized (this) {
			targetItem.setSelected(false);
			this.targetItem = targetItem;
		}
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
		List items = layout.getItems();

		hideItems.clear();
		// Arrange the items in the destination positions.
		SpriteRenderer.getInstance().suspend();
		// This offset centers the target. With rectangle.height 480, a target height of 80 and a
		// relative Y of 500, dy = 200 - 500 = -300, and every item is tested and moved by it.
		int dy = (rectangle.height / 2 - targetItem.getHeight() / 2)
				- targetItem.getRelativeY();
		int dx = 0;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			Sprite node = (Widget) iterator.next();

			targetRect.setBounds(rectangle.x + node.getRelativeX() + dx,
					rectangle.y + node.getRelativeY() + dy, node.getWidth(),
					node.getHeight());
			// Items that land wholly inside keep scale 1 and are skipped. If the first or last
			// item lands inside, its arrow is hidden because that end of the list is in view.
			if (rectangle.contains(targetRect)) {
				node.setScale(1.0f);
				if (prevArrow != null && items.indexOf(node) == 0) {
					prevArrow.setVisible(false);
					
				}
				if (nextArrow != null && items.indexOf(node) == items.size() - 1) {
					nextArrow.setVisible(false);
					
				}
				continue;
			} else {
				if (prevArrow != null && items.indexOf(node) == 0) {
					prevArrow.setVisible(true);
				}
				if (nextArrow != null && items.indexOf(node) == items.size() - 1) {
					nextArrow.setVisible(true);
				}
			}
			// Items inside the rectangle now but outside after the shift are queued for the fade.
			// Items already outside are zeroed at once, but only when outItemsOpacityUpdate is
			// set.
			if (rectangle.contains(node.getDrawBounds())) {
				// Will fade the component out.
				hideItems.add(node);
			} else {
				if(outItemsOpacityUpdate)
				node.setScale(0.0f);
			}
		}

		Animation fadeOut = new Animation(flipSpeed);
		if(outItemsOpacityUpdate){
			if (!fadeoutItems) {
				// Alpha goes from 1 to 1, so leaving items move without fading out.
				fadeOut.alphaTween.set(1, 1);
			} else {
				fadeOut.alphaTween.set(1, 0);
			}
		}else{
			
			// When off-screen items are left untouched, the arrows are decided from the target's
			// position instead: a target second in the list hides the previous arrow, and a target
			// second from the end hides the next arrow.
			if (prevArrow != null && items.indexOf(targetItem) == 1) {
				
					prevArrow.setVisible(false);
			}
			if (nextArrow != null && items.indexOf(targetItem) == items.size()-2) {
				
					nextArrow.setVisible(false);
			}
			
		}

		SpriteRenderer.getInstance().resume();
		Animation move = new Animation(flipSpeed);
		move.sizeTween.add(1, dx, dy);
		transaction = new Transaction();
		transaction.addCloned(move, items);
		transaction.addCloned(fadeOut, hideItems);
		transaction.setListener(this);
		transaction.setListener(PresentationManager
				.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));

		if (flipSpeed == 0) {
			SpriteRenderer.getInstance().suspend();
			transaction.start(true);
			SpriteRenderer.getInstance().resumeAndRedraw();
		}

		else
			transaction.start(true);
	}

	public void endTransition() {
		if (transaction != null)
			transaction.waitUntilFinished();
	}

	public void transaction_onTransactionEnd(Object source, Object event) {
		synchronized (this) {
			targetItem.setSelected(true);

		}
	}

	public void setTransitionSpeed(float data) {
		flipSpeed = data;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}

	public void setPrevArrow(Widget prevArrow) {
		this.prevArrow = prevArrow;
	}

	public void setNextArrow(Widget nextArrow) {
		this.nextArrow = nextArrow;
	}

	public void setOutItemsOpacityUpdate(boolean outItemsOpacityUpdate) {
		this.outItemsOpacityUpdate = outItemsOpacityUpdate;
	}
}
