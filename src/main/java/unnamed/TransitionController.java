/*
 * Scrolls a vertical list of widgets so that a chosen target item ends up fully inside a client
 * rectangle, using animated transactions. applyTransition measures which items are already fully
 * inside the rectangle and how much height is left. If the target is already shown, it hands off
 * to show4Items. Otherwise it hides enough visible items from one end, restacks the rest with the
 * target, and fades the prev/next arrows in or out. Each new transaction waits for the previous
 * one, and the target is marked selected only in transaction_onTransactionEnd.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TransitionController extends EventDispatcher implements Configurable, Navigator
{
	/**
	 * Duration passed to every Animation; zero takes the immediate-redraw path at the end of
	 * applyTransition.
	 */
	float flipSpeed;
	private Transaction transaction;
	private LinkedList hideItems;
	private boolean fadeoutItems;
	private Widget targetItem;
	private Widget prevArrow;
	private Widget nextArrow;
	private Widget thumbnailControl;
	private boolean outItemsOpacityUpdate;
	
	public TransitionController(float flipSpeed, boolean fadeoutItems)
	{
		hideItems = new LinkedList() ;
		outItemsOpacityUpdate = true;
		this.flipSpeed = flipSpeed;
		this.fadeoutItems = fadeoutItems;
		this.controller = this;
	}
	
	public void applyTransition(Rectangle clientRect, Widget fromItem, Widget toItem, ItemLayout itemsCntr)
	{
		List items = itemsCntr.getItems();
		// The container must be a VerticalLayout, or this cast throws ClassCastException.
		int itemSpacing = ((VerticalLayout)itemsCntr).getItemSpacing();
		int ind = items.indexOf(toItem);
		int startI = items.indexOf(fromItem);
		targetItem = toItem;
		int firstVisibleItemIndex;
		int firstOutItemIndex = 1;
		int lastShownIndex = 1;
		if (thumbnailControl != null)
			updateThumbnail(ind);
		int toItemHeight = toItem.getHeight();
		int freeSpace;
		int maxVisibleItems;
		// Both start at the rectangle height; maxVisibleItems only serves to reset freeSpace for
		// the second measuring pass.
		freeSpace = (maxVisibleItems = clientRect.height);
		hideItems.clear();
		int cnt = 0;
		firstVisibleItemIndex = items.size();
		LinkedList currentOutItems = new LinkedList();
		for (int i = 0; i < items.size(); i++)
		{
			Sprite item = (Widget)items.get(i);
			if (clientRect.contains(item.getDrawBounds()))
			{
				currentOutItems.add(item);
				if (i < firstVisibleItemIndex)
					firstVisibleItemIndex = i;
				freeSpace -= item.getHeight();
				cnt++;
			}
		}
		// Example: height 300, spacing 10, three visible items of 80 each gives 300 - 240 - 30 =
		// 30 free.
		freeSpace -= cnt * itemSpacing;
		// A target that is on the page with nonzero scale needs no scrolling. Only free space is
		// filled, and the arrows track whether the first and last items are fully inside.
		if (clientRect.contains(toItem.getDrawBounds()) && toItem.getEffectiveScale() != 0.0f)
		{
			show4Items(clientRect, items, itemSpacing, ind, cnt, (VerticalLayout)itemsCntr, freeSpace, currentOutItems);
			if (prevArrow != null)
				if (!clientRect.contains(((Sprite)items.get(0)).getDrawBounds()))
					prevArrow.setVisible(true);
				else
					prevArrow.setVisible(false);
			if (nextArrow != null)
				if (!clientRect.contains(((Sprite)items.get(items.size() - 1)).getDrawBounds()))
					nextArrow.setVisible(true);
				else
					nextArrow.setVisible(false);
			return;
		}
		freeSpace = maxVisibleItems;
		cnt = 0;
		for (int i = 0; i < items.size(); i++)
		{
			Sprite item = (Widget)items.get(i);
			if (clientRect.contains(item.getDrawBounds()))
			{
				freeSpace -= item.getHeight();
				cnt++;
			}
		}
		freeSpace -= cnt * itemSpacing;
		boolean flow;
		int direction;
		// Moving forward hides items from the top (flow), moving backward hides them from the
		// bottom. With 30 free, an 80-high target needs 90, so hiding one 80-high item raises
		// freeSpace to 120 and stops the loop.
		if (startI < ind)
		{
			flow = true;
			direction = -1;
			if (freeSpace < toItemHeight + itemSpacing)
			{
				for (int i = 0; i < items.size(); i++)
				{
					Sprite item = (Widget)items.get(i);
					if (item != toItem && clientRect.contains(item.getDrawBounds()))
					{
						freeSpace += item.getHeight() + itemSpacing;
						hideItems.add(item);
						if (freeSpace >= toItemHeight + itemSpacing)
							break;
					}
				}
				
			}
		}
		else
		{
			flow = false;
			direction = 1;
			if (freeSpace < toItemHeight + itemSpacing)
				for (int i = items.size() - 1; i >= 0; i--)
				{
					Sprite item = (Widget)items.get(i);
					if (item != toItem && clientRect.contains(item.getDrawBounds()))
					{
						hideItems.add(item);
						freeSpace += itemSpacing + item.getHeight();
						if (freeSpace >= toItemHeight + itemSpacing)
							break;
					}
				}
			
		}
		// The previous transaction must finish before the field is replaced by a new one.
		if (transaction != null)
			transaction.waitUntilFinished();
		// Rendering stays suspended while positions are set and animations queued, and is resumed
		// once they are all added.
		SpriteRenderer.getInstance().suspend();
		ArrayList toShowItems = new ArrayList();
		transaction = new Transaction();
		for (int i = 0; i < items.size(); i++)
		{
			Widget item = (Widget)items.get(i);
			if (clientRect.contains(item.getDrawBounds()) && !hideItems.contains(item))
				toShowItems.add(item);
			else
			if (hideItems.contains(item))
			{
				int toP = 0;
				Animation a1 = new Animation(flipSpeed, item);
				// Hidden items slide out past the top edge when flowing forward, or below the
				// bottom edge otherwise.
				if (flow)
					toP = -item.getHeight();
				else
					toP = item.getHeight() + clientRect.height;
				a1.sizeTween.yPosition.set(1.0f, toP);
				transaction.add(a1);
			}
		}

		if (flow)
		{
			// The target starts just outside the edge it will enter from: below and appended when
			// moving forward, above and put first when moving backward.
			toItem.setY(clientRect.height);
			if (!toShowItems.contains(toItem))
				toShowItems.add(toItem);
		}
		else
		{
			toItem.setY(-direction * toItemHeight);
			if (!toShowItems.contains(toItem))
				toShowItems.add(0, toItem);
		}
		// Items are restacked from the top. Heights 80 with spacing 10 give y positions 10, 100,
		// 190.
		int totalpos = itemSpacing;
		for (int i = 0; i < toShowItems.size(); i++)
		{
			Widget item = (Widget)toShowItems.get(i);
			Animation a1 = new Animation(flipSpeed, item);
			a1.sizeTween.yPosition.set(1.0f, totalpos);
			totalpos += item.getHeight() + itemSpacing;
			transaction.add(a1);
		}

		// toShowItems always holds the target, so index 0 exists. These indexes must be read
		// before the arrows are appended.
		firstOutItemIndex = items.indexOf((Widget)toShowItems.get(0));
		lastShownIndex = items.indexOf((Widget)toShowItems.get(toShowItems.size() - 1));
		if (firstOutItemIndex > 0 && prevArrow != null)
		{
			// Arrows are added after the position animations were built, so they only receive the
			// fade below.
			toShowItems.add(prevArrow);
			prevArrow.setVisible(true);
		} else
		if (prevArrow != null)
		{
			hideItems.add(prevArrow);
			prevArrow.setVisible(false);
		}
		if (lastShownIndex < items.size() - 1 && nextArrow != null)
		{
			toShowItems.add(nextArrow);
			nextArrow.setVisible(true);
		} else
		if (nextArrow != null)
		{
			hideItems.add(nextArrow);
			nextArrow.setVisible(false);
		}
		Animation a = new Animation(flipSpeed);
		a.alphaTween.set(1.0f, 0.0f);
		// Each listed widget gets a cloned copy: hidden ones fade to transparent, shown ones to
		// opaque.
		transaction.addCloned(a, hideItems);
		Animation b = new Animation(flipSpeed);
		b.alphaTween.set(1.0f, 1.0f);
		transaction.addCloned(b, toShowItems);
		SpriteRenderer.getInstance().resume();
		transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		// With zero duration the transaction is started while rendering is suspended, and the
		// final state is drawn in one redraw.
		if (flipSpeed == 0.0f)
		{
			SpriteRenderer.getInstance().suspend();
			transaction.start(true);
			SpriteRenderer.getInstance().resumeAndRedraw();
		} else
		{
			transaction.start(true);
		}
	}

	// Fills the free space with the items preceding the target and re-centers the page when it grew
	private void show4Items(Rectangle clientRect, List pageItems, int itemSpacing, int targetInd, int pageItemsCount, VerticalLayout cntr, int freeSpace, LinkedList alreadyVisibleItems)
	{
		LinkedList targetPageItems = new LinkedList();
		int j;
		// Nothing happens when more than three items are on the page. The list is built bottom-up
		// and reversed later into top-to-bottom order.
		if (pageItemsCount <= 3)
		{
			for (int i = alreadyVisibleItems.size() - 1; i >= 0; i--)
				targetPageItems.add((Widget)alreadyVisibleItems.get(i));

			// A target at index 0 has no preceding items to add.
			if (targetInd - 1 < 0)
				return;
			for (int i = targetInd - 1; i >= 0; i--)
			{
				Sprite item = (Widget)pageItems.get(i);
				if (item.getHeight() + itemSpacing > freeSpace)
					break;
				// Reaching an item already shown at full scale means the rest of the page is
				// already in the list.
				if (clientRect.contains(item.getDrawBounds()) && item.getEffectiveScale() == 1.0f)
					break;
				targetPageItems.add(item);
				item.setScale(1.0f);
				freeSpace -= item.getHeight() + itemSpacing;
			}

			LinkedList targetPageItemsOrd = new LinkedList();
			for (j = targetPageItems.size() - 1; j >= 0; j--)
				targetPageItemsOrd.add((Widget)targetPageItems.get(j));

			// The layout is re-centered only when at least one preceding item was added.
			if (targetPageItemsOrd.size() > alreadyVisibleItems.size())
				cntr.centerItemsVertically(clientRect, targetPageItemsOrd);
		}
	}

	private void updateThumbnail(int ind)
	{
		// ind is the target's list index and picks the matching thumbnail sprite. A failed clone
		// leaves the current child in place.
		if (thumbnailControl instanceof ImageControl)
		{
			ImageSprite thumbs[] = SpriteFinder.getSprites("episodesSelectionThumbnails");
			if (thumbs != null)
			{
				ImageSprite thumbnail = null;
				try
				{
					thumbnail = (ImageSprite)thumbs[ind].clone();
				}
				catch (CloneNotSupportedException e)
				{
					e.printStackTrace();
				}
				if (thumbnail != null)
					((ImageControl)thumbnailControl).setChild(thumbnail);
			}
		} else
		if (thumbnailControl instanceof Container2)
		{
			((Container2)thumbnailControl).getCurrentChild().setSelected(false);
			((Container2)thumbnailControl).selectChild(((Container2)thumbnailControl).getChild(ind));
			((Container2)thumbnailControl).getChild(ind).setSelected(true);
		}
	}

	/**
	 * Blocks until the running transaction, if any, completes.
	 */
	public void endTransition()
	{
		if (transaction != null)
			transaction.waitUntilFinished();
	}

	public void transaction_onTransactionEnd(Object source, Object arg)
	{
		// targetItem is set only by applyTransition, which must run first.
		synchronized (this)
		{
			targetItem.setSelected(true);
		}

	}

	/**
	 * Takes effect only for transactions built after this call.
	 */
	public void setTransitionSpeed(float flipSpeed)
	{
		this.flipSpeed = flipSpeed;
	}

	public float getTransitionSpeed()
	{
		return flipSpeed;
	}

	public void setPrevArrow(Widget prev)
	{
		prevArrow = prev;
	}

	public void setNextArrow(Widget next)
	{
		nextArrow = next;
	}

	public void setOutItemsOpacityUpdate(boolean update)
	{
		outItemsOpacityUpdate = update;
	}

	public Widget getThumbnailControl()
	{
		return thumbnailControl;
	}

	public void setThumbnailControl(Widget thumbnailControl)
	{
		this.thumbnailControl = thumbnailControl;
	}
	
}
