package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SlideTransition4 implements Navigator {

	float flipSpeed;
	private Transaction transaction;
	private Rectangle targetRect = new Rectangle();
	private LinkedList hideItems = new LinkedList();
	private int direction;
	private boolean fadeoutItems;
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	private static final int NONE = 2;

	public SlideTransition4(float flipSpeed, boolean fadeoutItems) {
		this.flipSpeed = flipSpeed;
		this.fadeoutItems = fadeoutItems;
	}

	public void applyTransition(Rectangle bounds, Widget fromItem,
			Widget toItem, ItemLayout layout) {

		// These are read before any reordering or relayout and serve as the wrap animations' start
		// positions.
		int startX = fromItem.getRelativeX();
		int endX = toItem.getRelativeX();
		List items = layout.getItems();

		/*
		 * Whatever happens, wait until any existing transactions are finished.
		 */
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
		hideItems.clear();

		/* While we calculate the transition, keep on hold paint queue */
		SpriteRenderer.getInstance().suspend();

		/*
		 * Do we wrap around while animating? If so. we need to change list
		 * order to keep all items in logical order. If we did not do this, you
		 * would see 'gaps' where there are no items.
		 */
		int sidx = items.indexOf(fromItem);
		int eidx = items.indexOf(toItem);
		// Wrapping from first to last: the last item moves to the front and the layout is rebuilt
		// around fromItem, so the target sits just left of it. A single-item list also lands here.
		if (sidx == 0 && (eidx == (items.size() - 1))) {
			direction = LEFT;
			/* Get last item */
			Widget xsn = (Widget) items
					.get(items.size() - 1);
			items.remove(xsn);
			items.add(0, xsn);
			layout.layoutFrom(bounds, fromItem);
		} else if (eidx == 0 && (sidx == (items.size() - 1))) {
			direction = RIGHT;
			/* Get first item */
			Widget xsn = (Widget) items.get(0);
			items.remove(xsn);
			items.add(xsn);
			layout.layoutFrom(bounds, fromItem);
		} else {
			if (sidx > eidx) {
				direction = LEFT;
			} else if (eidx > sidx) {
				direction = RIGHT;
			} else {
				direction = NONE;
			}
		}

		/*
		 * Now adjust all the items so we can calculate what is shown after the
		 * animation has taken place
		 */
		int xpos = -toItem.getRelativeX();
		// xpos starts as the shift that brings toItem to relative x 0.
		int ypos = 0;

		/* Getting ending position, i.e. after animation */
		if (direction == RIGHT) {

			/* Put on hold items to the right that cannot be seen */
			LinkedList arrLower = new LinkedList();
			// Moves items from the front to the end while their final rect misses bounds. The
			// first item is always moved.
			ListIterator iter1 = items.listIterator();
			int ned1 = 0;
			while (iter1.hasNext()) {
				Widget n = (Widget) iter1.next();
				/* On hold */
				targetRect.setBounds(bounds.x + n.getRelativeX() + xpos, bounds.y
						+ n.getRelativeY() + ypos, n.getWidth(), n
						.getHeight());
				if (!(!bounds.intersects(targetRect) || ned1 == 0)) {
					break;
				}
				iter1.remove();
				arrLower.add(n);
				ned1++;
			}
			if (arrLower.size() > 0) {
				items.addAll(arrLower);
				layout.layoutFrom(bounds, toItem);
			}

			/* Put on hold items to the left that cannot be seen */
			arrLower.clear();
			// Working from the end, moves items whose final rect is not fully inside bounds back
			// to the front. They were collected back to front, so inserting each at index 0 keeps
			// their order.
			ListIterator iter2 = items.listIterator(items.size());
			while (iter2.hasPrevious()) {
				Widget n = (Widget) iter2.previous();
				/* On hold */
				targetRect.setBounds(bounds.x + n.getRelativeX() + xpos, bounds.y
						+ n.getRelativeY() + ypos, n.getWidth(), n
						.getHeight());
				if (bounds.contains(targetRect)) {
					break;
				}
				iter2.remove();
				arrLower.add(n);
			}
			if (arrLower.size() > 0) {
				Iterator iter3 = arrLower.iterator();
				while (iter3.hasNext()) {
					items.add(0, iter3.next());
				}
				layout.layoutFrom(bounds, toItem);
			}
			arrLower = null;
		}

		/* Now set scale of all items as if they were at their final resting state */
		Iterator i = items.iterator();
		// Only toItem and the items after it that fully fit get scale 1 and count towards
		// minx/maxx. The item just before toItem, and later ones visible now, may fade instead.
		boolean ned2 = true;
		int minx = 0;
		int maxx = 0;
		int finalIdx = items.indexOf(toItem);
		int idx = 0;
		while (i.hasNext()) {
			Widget vd = (Widget) i.next();
			targetRect.setBounds(bounds.x + vd.getRelativeX() + xpos,
					bounds.y + vd.getRelativeY() + ypos, vd.getWidth(), vd
							.getHeight());
			if (bounds.contains(targetRect) && idx >= finalIdx) {
				vd.setScale(1);
				if (ned2) {
					ned2 = false;
					minx = targetRect.x;
					maxx = targetRect.x + targetRect.width;
				} else {
					if (targetRect.x < minx) {
						minx = targetRect.x;
					}
					int mx = targetRect.x + targetRect.width;
					if (mx > maxx) {
						maxx = mx;
					}
				}
			} else if (flipSpeed > 0
					&& bounds.contains(vd.getDrawBounds())
					&& (idx + 1) >= finalIdx) {
				/* If this is a full flip, only show items that will be involved in the flip */
				hideItems.add(vd);
			} else {
				vd.setScale(0);
			}
			idx++;
		}

		/* Calculate x offset to make item 'appear' central */
		xpos += (bounds.x + ((bounds.width - (maxx - minx)) / 2)) - minx;

		/* Done, resume paint queue so we see the current state */
		SpriteRenderer.getInstance().resume();

		// xpos has just gained the centring offset: bounds x 0, width 400 and a span of 0..220 add
		// 90.
		Animation pa = new Animation(flipSpeed);
		if (!fadeoutItems) {
			pa.alphaTween.set(1.0f, 1.0f);
		} else {
			pa.alphaTween.set(1.0f, 0.0f);
		}

		/* Create a transaction */
		transaction = new Transaction();

		/*
		 * Work out which animation type is needed. When the list wraps around,
		 * the wrapping item leaves past one edge of the bounds and comes back
		 * in from the other edge.
		 */
		int ax = fromItem.getRelativeX() + xpos;
		// These are final positions. A final x right of startX while moving right means fromItem
		// wrapped. The two keys at 0.5 make it leave past the left edge and re-enter from beyond
		// the right edge. It is skipped in the loop, so only these keys move it.
		int ax2 = toItem.getRelativeX() + xpos;
		if (ax > startX && direction == RIGHT && flipSpeed > 0) {

			/* Set all animations */
			Widget n;
			i = items.iterator();
			while (i.hasNext()) {
				n = (Widget) i.next();
				if (n == fromItem) {
					continue;
				}
				Animation t = new Animation(flipSpeed, n);
				t.sizeTween.add(1.0f, xpos, ypos);
				transaction.add(t);
			}

			Animation t = new Animation(flipSpeed, fromItem);
			t.sizeTween.xPosition.set(0.0f, startX);
			t.sizeTween.xPosition.set(0.5f, -fromItem.getWidth());
			t.sizeTween.xPosition.set(0.5f, (bounds.x + bounds.width)
					+ fromItem.getWidth());
			t.sizeTween.xPosition.set(1.0f, ax);
			transaction.add(t);
		} else if (ax2 < endX && direction == LEFT && flipSpeed > 0) {

			/* Set all animations */
			Widget n;
			i = items.iterator();
			while (i.hasNext()) {
				n = (Widget) i.next();
				if (n == toItem) {
					continue;
				}
				Animation t = new Animation(flipSpeed, n);
				t.sizeTween.add(1.0f, xpos, ypos);
				transaction.add(t);
			}

			// toItem wraps the other way: it leaves past the right edge and enters from the left.
			Animation t = new Animation(flipSpeed, toItem);
			t.sizeTween.xPosition.set(0.0f, endX);
			t.sizeTween.xPosition.set(0.5f, (bounds.x + bounds.width)
					+ toItem.getWidth());
			t.sizeTween.xPosition.set(0.5f, -toItem.getWidth());
			t.sizeTween.xPosition.set(1.0f, ax2);
			transaction.add(t);
		} else {
			if (flipSpeed == 0) {
				Widget n;
				i = items.iterator();
				while (i.hasNext()) {
					n = (Widget) i.next();
					n.translate(xpos, ypos);
				}
			} else {
				Animation t2 = new Animation(flipSpeed);
				t2.sizeTween.add(1.0f, xpos, ypos);
				transaction.addCloned(t2, items);
			}
		}

		// Only animated transitions start. hideItems end at alpha 0 or 1 depending on
		// fadeoutItems.
		if (flipSpeed > 0) {
			transaction.addCloned(pa, hideItems);
			transaction.start(false);
		}
	}

	public void endTransition() {
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
	}

	public void setTransitionSpeed(float transitionSpeed) {
		this.flipSpeed = transitionSpeed;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}
}
