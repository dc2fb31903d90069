package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * Moves selection between items in the layout's list. Adjacent or wrap-around moves animate; any
 * other jump repositions items at once.
 */
public class ItemTransition implements Navigator {
  float transitionSpeed;
	private  Transaction transaction;
  private boolean fadeInOutItems;
  private static final int RIGHT = 0;
  private static final int LEFT = 1;
  private List controls;
  /**
   * Integer.MIN_VALUE means not yet read; the value is then kept for all later calls.
   */
  private int itemSpacing = Integer.MIN_VALUE;
  private int startX = Integer.MIN_VALUE;
	private int currentIndex;
  private int targetIndex;
  private int lastIndex;
  private int direction;

  /**
   * Constructor
   *
   * @param  speed The speed of the transition
   * @param  fadeOut Controls whether transition changes opacity of selected items
   */
  public ItemTransition(float speed, boolean fadeOut) {
    this.transitionSpeed = speed;
    this.fadeInOutItems = fadeOut;
  }

  /**
   * Both items must be in the layout's list; indexOf gives -1 otherwise.
   */
  public void applyTransition(Rectangle area, Widget fromItem, Widget toItem, ItemLayout layout) {

    prepareTransition(area, fromItem, toItem, layout);
    // Waits for the previous animation first, so two transactions never move the same items at
    // once.
    endTransition();
		
    // The first two tests exclude the last-to-first and first-to-last wrap, the third excludes
    // neighbours. With 5 items, 4 to 0 and 1 to 2 animate, 1 to 3 jumps.
    if((targetIndex != lastIndex || currentIndex != 0) && (targetIndex != 0 || currentIndex != lastIndex) && Math.abs(targetIndex - currentIndex) != 1) {

      // jump to a non-adjacent item without wrapping around: place all items
      // directly, starting with the target item at startX, without animation
      int controlCount = controls.size();
			int currentX = startX;
			for(int i = targetIndex; i < controlCount + targetIndex; i++) {
				// The modulo wraps the index so each item is placed once, starting at the target.
				// Target 3 of 5 visits 3, 4, 0, 1, 2.
				int idx = i % controlCount;
        Sprite c = (Widget)controls.get(idx);
				c.setX(currentX);
				currentX += itemSpacing + c.getWidth();
			}
      
    } else {

      // adjacent or wrap-around move: animate

      transaction = new Transaction();
      buildTransaction(area, fromItem, toItem);
      transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
      transaction.start(true);

    }


  }

  private void buildTransaction(Rectangle area, Widget fromItem, Widget toItem) {

      LinkedList fromList = new LinkedList();
      fromList.add(fromItem);

      LinkedList toList = new LinkedList();
      toList.add(toItem);

      // the logic that determines how to calculate the item replacement depends on the scrolling direction and
      // also whether any cycling around a special edge case has happened
      if (direction ==  RIGHT) { // scrolling right (going right forward move / going left backward move)

        // After the shift, the current item is placed just right of the item before it, wrapping
        // to the last item when current is 0. Example: that item at x=400, width 100, spacing 20,
        // offset 120 gives firstX 400.
        int offset = toItem.getRelativeX() - startX; // distance the target item has to move to reach startX
        int newX = area.width; // start of next item
        int firstX;
        // find the item before the current one ...
        int idx = currentIndex-1;
        if (idx < 0) // -> previous is end of loop
          idx = controls.size()-1;
        Sprite item = (Widget)controls.get(idx);
        firstX = item.getRelativeX() + item.getWidth() - offset + itemSpacing;


        // step 1: shift all items except the current one left by offset
        LinkedList clones = new LinkedList(controls);
        clones.remove(fromItem); // all items except currently selected should be translated
        Animation moveAnim = new Animation(transitionSpeed);
        moveAnim.sizeTween.xPosition.add(1.0F, -offset);
        transaction.addCloned(moveAnim, clones);

        // step 2: the current item moves out with the others, jumps to the right edge and slides in behind the previous item
        Animation onRight = new Animation(transitionSpeed);
        onRight.sizeTween.xPosition.add(0.5F, -offset); // apply the same translation as above 
        onRight.sizeTween.xPosition.set(0.5F, newX); // jump to the right edge at half time
        onRight.sizeTween.xPosition.set(1.0F, firstX); // and slide to firstX in the second half
        // Has no position keyframes; it is only queued for the target item when fading is on.
        Animation onRight2 = new Animation(transitionSpeed);
        if (fadeInOutItems)
          transaction.addCloned(onRight2, toList); // fade only
        transaction.addCloned(onRight, fromList);

      } else if (direction ==  LEFT) { // scrolling left (going right backward move / going left forward move)

        // Every other item shifts right by the target's width plus one spacing. This leaves room
        // for the target, which re-enters from just off the left edge.
        int newW = toItem.getWidth()  + itemSpacing;
        int newX = area.width;
        int firstX = -toItem.getWidth();

        // all items except the target should be translated
        LinkedList clones = new LinkedList(controls);
        clones.remove(toItem);
        Animation moveAnim = new Animation(transitionSpeed);
        moveAnim.sizeTween.xPosition.add(1.0F, newW); // for all items translate right (brings first/left-most into view)
        transaction.addCloned(moveAnim, clones);

        // newly revealed item should appear, move from left to startX
        Animation offLeft = new Animation(transitionSpeed);
        offLeft.sizeTween.xPosition.set(0.5F, newX);
        offLeft.sizeTween.xPosition.set(0.5F, firstX);
        offLeft.sizeTween.xPosition.set(1.0F, startX);
        Animation offLeft2 = new Animation(transitionSpeed);
        if (fadeInOutItems)
          transaction.addCloned(offLeft2, fromList); // fade only
        transaction.addCloned(offLeft, toList);

      }

  }

  private void prepareTransition(Rectangle area, Widget fromItem, Widget toItem, ItemLayout layout) {
    // The item list is taken from the first layout only; later layouts are ignored.
    if (controls == null)
      controls = layout.getItems();
  
    if (itemSpacing == Integer.MIN_VALUE)
      // only on the first call
      readItemSpacing(layout);
  
    if (startX == Integer.MIN_VALUE)
      // only on the first call
      captureStartX(fromItem);
    
    // Must run after controls is set and before computeDirection, which reads these indices.
    updateIndices(fromItem, toItem);

    computeDirection(currentIndex, targetIndex, lastIndex);
  
  }

  private void updateIndices(Widget fromItem, Widget toItem) {
    currentIndex = controls.indexOf(fromItem);
    targetIndex = controls.indexOf(toItem);
    lastIndex = controls.size() - 1;
  }

  private void captureStartX(Widget fromItem) {
    startX = fromItem.getRelativeX();
  }

  private void readItemSpacing(ItemLayout layout) {
    // Layouts without their own spacing fall back to 100.
    if (layout instanceof SpacedItemLayout) {
      itemSpacing = ((SpacedItemLayout)layout).getItemSpacing();
    } else {
      itemSpacing = 100;
    }

    // make sure it's positive
    if (itemSpacing < 0) {
      itemSpacing = -itemSpacing;
    }
  }
		
	/**
	 * Last to 0 gives RIGHT, any other move to 0 gives LEFT, and 0 to last gives LEFT. Otherwise a
	 * higher target gives RIGHT and a lower one LEFT.
	 */
	private void computeDirection(int currentIndex, int targetIndex, int lastIndex) {
		
		if(targetIndex == 0) {
			if(currentIndex == lastIndex) {
				// forward moving selection reached the end
				direction = RIGHT;
			} else {
				// backward moving selection reached the end
				direction = LEFT;
			}
		} else if(targetIndex == lastIndex && currentIndex == 0) {
			if(currentIndex == 0) {
				// backward moving selection reached the end
				direction = LEFT;
			} else {
				// forward moving selection reached the end
				direction = RIGHT;
			}
		} else {
			if(currentIndex > targetIndex) {
				// forward moving selection
				direction = LEFT;
			} else {
				// backward moving selection
				direction = RIGHT;
			}
		}
	}

  /**
   * Waits for the running transaction, if any, to finish
   */
  public void endTransition() {

    if(transaction != null) {
      transaction.waitUntilFinished();
    }

  }

  /**
   * Sets the transition speed
   *
   * @param  speed The new speed for the transition
   */
   public void setTransitionSpeed(float speed) {
     // Only animations built after this call use the new speed.
     transitionSpeed = speed;
   }

   /**
    * Gets the transition speed
    *
    * @return float Returns the current transition speed
    */
   public float getTransitionSpeed() {
     return transitionSpeed;
   }

}
