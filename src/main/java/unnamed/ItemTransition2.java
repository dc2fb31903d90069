/*
 * Moves every laid-out item by one shared offset so the target item ends up vertically centred,
 * and decides visibility from where the items will end up. Items that stay inside the bounds are
 * shown; those leaving are faded by a cloned alpha animation or hidden at once. The target is
 * deselected until the transaction's end callback reselects it.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ItemTransition2 extends EventDispatcher implements Configurable, Navigator {

	float flipSpeed;
	private Transaction transaction;
	private Rectangle targetRect = new Rectangle();
	private LinkedList hideItems = new LinkedList();
	private boolean fadeoutItems;
	private Widget targetItem;

	public ItemTransition2(float flipSpeed, boolean fadeoutItems) {
		this.flipSpeed = flipSpeed;
		this.fadeoutItems = fadeoutItems;
		controller = this;
	}

	public void applyTransition(Rectangle bounds, Widget fromItem,
			Widget toItem, ItemLayout layout) {

		// The target is deselected under the same lock that guards the end callback, so the
		// callback reselects the most recent target.
		synchronized (this) {
			toItem.setSelected(false);
			targetItem = toItem;
		}

		// A running transaction is allowed to finish first, so the positions read below are
		// settled.
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
		List items = layout.getItems();
		hideItems.clear();

		/* While we calculate the transition, keep on hold paint queue */
		SpriteRenderer.getInstance().suspend();

		/*
		 * Now adjust all the items so we can calculate what is shown after the
		 * animation has taken place
		 */
		int ypos = (bounds.height / 2) - (toItem.getHeight() / 2)
				- toItem.getRelativeY();
		// The horizontal offset stays zero, so only vertical movement is applied.
		int xpos = 0;

		Iterator i = items.iterator();
		while (i.hasNext()) {
			Widget vd = (Widget) i.next();
			targetRect.setBounds(bounds.x + vd.getRelativeX() + xpos,
					bounds.y + vd.getRelativeY() + ypos, vd.getWidth(), vd
							.getHeight());
			if (bounds.contains(targetRect)) {
				vd.setScale(1);
			} else {
				// Only items visible now are faded out; items already off-screen are hidden
				// immediately.
				if (flipSpeed > 0 && bounds.contains(vd.getDrawBounds())) {
					hideItems.add(vd);
				} else {
					vd.setScale(0);
				}
			}
		}

		/* Done, resume paint queue so we see the current state */
		SpriteRenderer.getInstance().resume();

		/* No animation: move the items straight to their final position */
		if (flipSpeed == 0) {
			Widget n;
			i = items.iterator();
			while (i.hasNext()) {
				n = (Widget) i.next();
				n.translate(xpos, ypos);
			}
			return;
		}

		Animation pa = new Animation(flipSpeed);
		if (!fadeoutItems) {
			pa.alphaTween.set(1.0f, 1.0f);
		} else {
			pa.alphaTween.set(1.0f, 0.0f);
		}

		/* Create a transaction */
		Animation t2 = new Animation(flipSpeed);
		t2.sizeTween.add(1f, xpos, ypos);
		transaction = new Transaction();
		// Every item gets its own clone of the move animation, while only the leaving items also
		// get the alpha animation.
		transaction.addCloned(t2, items);
		transaction.addCloned(pa, hideItems);
		transaction.setListener(this);
		transaction.start(false);
	}

	public void endTransition() {
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
	}

	public void transaction_onTransactionEnd(Object arg0, Object arg1) {
		synchronized (this) {
			targetItem.setSelected(true);
		}
	}

	public void setTransitionSpeed(float transitionSpeed) {
		this.flipSpeed = transitionSpeed;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}
}
