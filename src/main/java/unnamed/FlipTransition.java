/*
 * Switches the visible row of controls held by a RowLayout when navigation moves from one control
 * to another. applyTransition first waits for any earlier transaction and finds the row holding
 * the current control; if the target is already in that row, it only updates the arrow buttons.
 * Otherwise it takes the target's row as the new visible set and builds a Transaction that fades
 * out the controls leaving and holds arriving ones at full alpha. It then briefly flashes the
 * arrow in the direction of travel, updates both arrows, marks every control hidden and starts the
 * transaction.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Transition that flips between rows of controls: the row holding the
 * current control fades out and the row holding the target control is shown.
 */

public class FlipTransition extends EventDispatcher implements Configurable, Navigator {

	float flipSpeed;
	private Transaction transaction;
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	private List controls;
	private boolean isVamPlayed = false; 
	private int currentVamIndex;
	private int itemSpacing = -1000000;
	private boolean isAnimationEnabled;
	private ArrayList visibleElements;
	private boolean isPaging = true;
		
	
	
	private Widget prevArrow;
	private Widget nextArrow;
	
	
	// Flag to indicate whether or not this transition should skip the pauses while showing the arrows
	protected boolean bShouldSkipPauses = false;
	
	public void setShouldSkipPauses(boolean bShouldSkipPauses)
	{
		this.bShouldSkipPauses = bShouldSkipPauses;
	}
	
	public boolean getShouldSkipPauses()
	{
		return this.bShouldSkipPauses;
	}
	
	
	/**
	 * @return the controls
	 */
	public List getControls() {
		return controls;
	}



	/**
	 * @param controls the controls to set
	 */
	public void setControls(List controls) {
		this.controls = controls;
	}

	
	/**
	 * @return the prevArrow
	 */
	public Widget getPrevArrow() {
		return prevArrow;
	}



	/**
	 * @param prevArrow the prevArrow to set
	 */
	public void setPrevArrow(Widget prevArrow) {
		this.prevArrow = prevArrow;
	}



	/**
	 * @return the nextArrow
	 */
	public Widget getNextArrow() {
		return nextArrow;
	}



	/**
	 * @param nextArrow the nextArrow to set
	 */
	public void setNextArrow(Widget nextArrow) {
		this.nextArrow = nextArrow;
	}
	
	
	
	public boolean isPaging() {
		return isPaging;
	}

	public void setPaging(boolean isPaging) {
		this.isPaging = isPaging;
	}
	
	public FlipTransition(float flipSpeed, boolean isVamPlayed) {
		this.flipSpeed = flipSpeed;
		isAnimationEnabled = false;
	}

	public boolean isAnimationEnabled() {
		return isAnimationEnabled;
	}

	public void setAnimationEnabled(boolean isAnimationEnabled) {
		this.isAnimationEnabled = isAnimationEnabled;
	}
	
	/**
	 * Applies a left-right transition
	 * @param bounds The bounds of the sprite container
	 * @param from The current control
	 * @param to The control to go to
	 * @param sprites The layout holding the controls
	 */
	public void applyTransition(Rectangle bounds, Widget from, Widget to, ItemLayout sprites) {

		// The list is taken from the layout only while unset, so later calls keep indexing the
		// first list or the one given to setControls.
		if (controls == null) {
			controls = sprites.getItems();
		}
		
		int fromIndex = controls.indexOf(from);
		int toIndex = controls.indexOf(to);
		int lastIndex = controls.size()-1;
		
		int dir = setTransactionDirection(fromIndex, toIndex, lastIndex, to);
		
	
		// Must finish the previous transaction before constructAnimations_new replaces the
		// transaction field.
		cleanupPreviousTransactions();
		
		// find the row of the current control; if the target is in it, only the arrows need updating
		
		ArrayList rows = ((RowLayout)sprites).getRows();
		// sprites must be a RowLayout for this cast. Rows are rebuilt from current x positions,
		// and from must lie in one of them because the check below reads the row it returns.
		ArrayList sameRow = ((RowLayout)sprites).findRowContaining(rows, from);
		
		
		// Membership is by equal ids, not references. This path neither builds nor starts a
		// transaction and leaves the layout's visible rows as they were.
		if (targetControlInVisibleElemetents(sameRow, to)){
			handleArrowsAppearance(this.isPaging, rows, to, bounds, controls, sameRow);
			return; 
		}
		
		visibleElements = calculateVisibleElements(rows, from,  to, itemSpacing, bounds, isPaging, sprites);
		LinkedList controlsToFlipIn = new LinkedList();
		LinkedList controlsToFlipOut = new LinkedList();
		LinkedList currentSet = new LinkedList();
		// Going by the code, controlsToFlipIn gets controls shown now (effective scale 1) but
		// outside the target row, and controlsToFlipOut gets hidden ones (scale 0) inside it.
		// Controls with any other scale fall into neither list.
		assignControlsToAnimations(controlsToFlipIn, controlsToFlipOut, currentSet, visibleElements);
		  
		
		
		constructAnimations_new(controlsToFlipOut, controlsToFlipIn);
		
		// Wrapping counts only when the first control's parent is a TransitionPager that reports
		// wrapping.
		boolean wrapping = ((Widget)controls.get(0)).getParent() instanceof TransitionPager && ((TransitionPager)((Widget)controls.get(0)).getParent()).isWrapping();

		
		// when scrolling to the right, first briefly show the next arrow
		if (dir == RIGHT) {
			if (controlsToFlipOut.size() != 0 && controlsToFlipIn.size() != 0 && !wrapping) {
				// This test is false only when from is the first control, to is the last, and
				// lastIndex is not 1.
				if (nextArrow != null && (fromIndex == 0 && toIndex != lastIndex ||  fromIndex == 0 && lastIndex == 1 || fromIndex != 0)) {
         	   MenuUtility.showButton(nextArrow);
         	   SpriteRenderer.getInstance().redraw();

         	   
         	   // The shown arrow is redrawn and held for a short pause before animating, unless
         	   // pauses are skipped.
         	   if(!this.bShouldSkipPauses)
       			{
       			  	Utils.sleep(100);
       			}
				}
			}
			else if (controlsToFlipOut.size() != 0 && controlsToFlipIn.size() != 0) {
				if(nextArrow != null){
					MenuUtility.showButton(nextArrow);
					SpriteRenderer.getInstance().redraw();
				}
				
				if(!this.bShouldSkipPauses)
    			{
    			  	Utils.sleep(100);
    			}
				
			}
		}
		
		
		else if (dir == LEFT) {
			if (controlsToFlipOut.size() != 0 && controlsToFlipIn.size() != 0 && prevArrow != null) {
				MenuUtility.showButton(prevArrow);
				SpriteRenderer.getInstance().redraw();

				
				if(!this.bShouldSkipPauses)
    			{
    			  	Utils.sleep(100);
    			}
			}
		}
		
		// Arrows are set for the target row before the flashed arrow is hidden again.
		handleArrowsAppearance(this.isPaging, rows, to, bounds, controls, visibleElements);
		 
		if (dir == RIGHT) {
			 if (controlsToFlipOut.size() != 0 && controlsToFlipIn.size() != 0 && nextArrow != null) {
	        	   MenuUtility.hideButton(nextArrow);
	           }
		}
		else if (dir == LEFT){   
			if (controlsToFlipOut.size() != 0 && controlsToFlipIn.size() != 0 && prevArrow != null) {
	        	   MenuUtility.hideButton(prevArrow);
	           }
		}
		

        transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        
        ScreenTransitions.setAllShown(new LinkedList(controls), false);
        
        transaction.start(true);
        if (sprites instanceof RowLayout) {
            ((RowLayout)sprites).setVisibleRows(visibleElements);
        }
	}
	
	private void constructAnimations_new(LinkedList controlsToFlipOut, LinkedList controlsToFlipIn) {
       
		
		
		transaction = new Transaction();
		
		// Controls in controlsToFlipIn fade alpha from 1 to 0, while those in controlsToFlipOut
		// are held at alpha 1.
		if (controlsToFlipIn != null && controlsToFlipIn.size() > 0) {
			   Animation dimOut = new Animation(0.0f);
			   dimOut.alphaTween.set(1.0f, 0.0f);
			   transaction.addCloned(dimOut, controlsToFlipIn);
		   }
		
		Animation noDim = new Animation(0.0f);
	    noDim.alphaTween.set(1.0f, 1.0f);
		transaction.addCloned(noDim, controlsToFlipOut);
	}    
	

	private boolean targetControlInVisibleElemetents(ArrayList sameRow, Widget to) {
		for (int i = 0; i < sameRow.size(); i++) {
			Widget element = (Widget)sameRow.get(i);
			if (to.getId().equals(element.getId())) {
				return true;
			}
		}
		return false;
	}

	// shows or hides the arrows depending on where the target control lies
	private void handleArrowsAppearance(boolean isPaging, ArrayList rows, Widget to,
			Rectangle bounds, List controls, ArrayList sameRow) {
		// Nothing changes unless both arrows exist.
		if(prevArrow == null || nextArrow == null) { 
			return;
		}
		boolean wrapping = ((Widget)controls.get(0)).getParent() instanceof TransitionPager && ((TransitionPager)((Widget)controls.get(0)).getParent()).isWrapping(); 
		int toIndex = controls.indexOf(to);
		// Without paging, the prev arrow shows once toIndex + 1 exceeds the row size. With a row
		// of 3, toIndex 3 shows it and toIndex 2 hides it.
		if (!isPaging) {
			if (prevArrow != null && (toIndex + 1) > sameRow.size()) {
				prevArrow.setVisible(true);
			}
			else {
				prevArrow.setVisible(false);
			}
		}
		// With paging and wrapping, both arrows are always shown.
		if (isPaging) {
			if (wrapping) {
				if(prevArrow != null) { 
					prevArrow.setVisible(true);
				}
				if(nextArrow != null) { 
					nextArrow.setVisible(true);
				}
			}
			else {
				//left
				if (prevArrow != null && !isInFirstPage(rows, toIndex)) {
					prevArrow.setVisible(true);
				}
				else {
					prevArrow.setVisible(false);
				}
    			
				//right
				
				if (sameRow.size() == controls.size()) {
					nextArrow.setVisible(false);
				}
				else {
					if (isInLastPage(rows, toIndex)) {
						nextArrow.setVisible(false);
					}
					else {
						nextArrow.setVisible(true);
    	        	
					}
             
				}
			}
			
		}
		else {
			// Example with a row of 3: toIndex 4 gives 5 - 3 = 2, which is not above 3, so next
			// shows. toIndex 6 gives 4 and hides it.
			if (nextArrow != null && toIndex + 1 - sameRow.size() <= sameRow.size() && sameRow.size() != controls.size()) {
				nextArrow.setVisible(true);
			} 
			else {
				nextArrow.setVisible(false);
			}
		}
	}

	/**
	 * Compares each row element's index in the controls field with toIndex, so rows must be
	 * non-empty. isInFirstPage does the same against the first row.
	 */
	private boolean isInLastPage(ArrayList rows, int toIndex) {
		ArrayList wantedRow = (ArrayList) rows.get(rows.size()-1); 
		for (int i = 0; i < wantedRow.size(); i++) {
			if (controls.indexOf((Widget) wantedRow.get(i)) == toIndex) {
				return true;
			}
		}
		return false;
	}

	private boolean isInFirstPage(ArrayList rows, int toIndex) {
		ArrayList wantedRow = (ArrayList) rows.get(0); 
		for (int i = 0; i < wantedRow.size(); i++) {
			if (controls.indexOf((Widget) wantedRow.get(i)) == toIndex) {
				return true;
			}
		}
		return false;
	}

	private ArrayList calculateVisibleElements(ArrayList rows, Widget from,Widget to, int itemSpacing,
			Rectangle bounds, boolean isPaging, ItemLayout sprites) {
		
		ArrayList list = ((RowLayout)sprites).findRowContaining(rows, to);
		
		return list;
	}
	
	private void assignControlsToAnimations(List controlsToFlipIn, List controlsToFlipOut, List currentSet, ArrayList visibleElements) {
	      for (int i = 0; i < controls.size(); i++) {
	          Widget control = (Widget) controls.get(i);
	          if (control.getEffectiveScale() == 1 && !visibleElements.contains(control)) {
	              controlsToFlipIn.add(control);
	          }
	          else if (control.getEffectiveScale() == 0 && visibleElements.contains(control)) {
	        	  controlsToFlipOut.add(control);
	         }
	          if (visibleElements.contains(control) || controlsToFlipIn.contains(control)) {
	        	  currentSet.add(control);
	          }
	      }
	  }
	
	 
	 private void cleanupPreviousTransactions() {
	        endTransition();
	    }
	 
	 
	 /**
	  * Example with five controls (lastIndex 4): 4 to 0 is RIGHT only if the target's parent pager
	  * wraps, 0 to 4 is LEFT, 3 to 1 is LEFT and 1 to 3 is RIGHT. The parent is cast only when
	  * going from the last control to the first.
	  */
	 private int setTransactionDirection(int fromIndex, int toIndex, int lastIndex, Widget to) {
	        int dir;
	        // going to the first control: RIGHT only when wrapping around from the last one, otherwise LEFT
	        if (toIndex == 0) {
	        	if (fromIndex == lastIndex && ((TransitionPager)to.getParent()).isWrapping()) {
	        		dir = RIGHT;
	        	}
	        	else {
	        		dir = LEFT;
	        	}
	        } 
	        // going from the first control to the last one moves LEFT
	        else if (toIndex == lastIndex) {
	            if (fromIndex == 0) {
	                dir = LEFT;
	            }
	            else {
	                dir = RIGHT;
	            }
	        } else if (fromIndex > toIndex) {
	            dir = LEFT;
	        } else {
	            dir = RIGHT;
	        }
	        return dir;
	    }
	 
	 
	 /**
	  * Blocks until the current transaction finishes and does nothing before the first one exists.
	  */
	 public void endTransition() {
	    	if (transaction != null) {
	    		transaction.waitUntilFinished();
	    	}
	    }
	
	 public void setTransitionSpeed(float transitionSpeed) {
		 this.flipSpeed = transitionSpeed;
	 }



		/**
	 * @return the visibleElements
	 */
	public ArrayList getVisibleElements() {
		return visibleElements;
	}



	/**
	 * @param visibleElements the visibleElements to set
	 */
	public void setVisibleElements(ArrayList visibleElements) {
		this.visibleElements = visibleElements;
	}



	public float getTransitionSpeed() {
		return flipSpeed;
	}



	public boolean isVamPlayed() {
		return isVamPlayed;
	}



	public void setVamPlayed(boolean isVamPlayed) {
		this.isVamPlayed = isVamPlayed;
	}




	public int getCurrentVamIndex() {
		return currentVamIndex;
	}




	public void setCurrentVamIndex(int currentVamIndex) {
		this.currentVamIndex = currentVamIndex;
	}
}
