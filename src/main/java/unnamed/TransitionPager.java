/*
 * Keeps its children mirrored in an item layout and keeps the selected child centred, passing each
 * selection change to a transition. Adding, inserting and removing children first wait on the
 * running transition, then update the layout and mark the visible area dirty. Next and previous
 * moves use the directional variant when the transition supports it. Direct selection animates
 * only when animation is enabled.
 */
package unnamed;

public class TransitionPager extends Container2 {

	private ItemLayout layout;
	private Navigator transition;
	private boolean animateTransitions = false;
	private DirectionalTransition directionalTransition;
	private int pendingDirection = -1;

	public TransitionPager(String name, int width, int height, ItemLayout layout,
			Navigator transition) {
		super(name, width, height);
		this.layout = layout;
		this.transition = transition;
		// Set only when the transition supports direction; while it is null, next and previous
		// moves use the plain call with a pending direction.
		if (transition instanceof DirectionalTransition) {
			directionalTransition = (DirectionalTransition) transition;
		}

	}

	public void addChild(Widget n) {
		n.setPickable(true);
		super.addChild(n);
		// Waiting here keeps a running animation from moving items while the layout list changes.
		transition.endTransition();
		layout.add(n);

		layout.layoutCentered(getDrawBounds(), selectedChild);
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public void insertChild(int idx, Widget n) {
		n.setPickable(true);
		super.insertChild(idx, n);
		transition.endTransition();
		// At index zero a null sibling is passed; in the shown layouts indexOf then gives -1, so
		// the item lands at position 0.
		if (idx == 0) {
			layout.insertAfter(null, n);
		} else {
			layout.insertAfter((Widget) children.get(idx - 1), n);
		}
		layout.layoutCentered(getDrawBounds(), selectedChild);
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public void removeChild(Widget n) {

		/* Remove from layout */
		layout.remove(n);

		/* Now let the layout take effect */
		transition.endTransition();

		/* Remove from presentation */
		if (presentation != null) {
			n.setPresentation(null);
		}

		// When the removed child was selected, a neighbour is selected before the child leaves the
		// list, preferring the one before it.
		if (selectedChild == n) {

			/* Remove reference from siblings */
			int idx = children.indexOf(selectedChild);
			if (idx > 0) {
				idx--;
				selectChild((Widget) children.get(idx));
				children.remove(n);
			} else if (idx < (children.size() - 1)) {
				idx++;
				selectChild((Widget) children.get(idx));
				children.remove(n);
				// The following child was selected at its old index, and removing n shifts it down
				// by one. For example, selecting index 3 and then removing index 2 leaves it at
				// index 2.
				selectedIndex--;
			} else {
				selectedChild = null;
				children.remove(n);
				selectFirstVisible();
			}
			if (selectedChild != null) {
				layout.layoutCentered(getDrawBounds(), selectedChild);
			}
		} else {
			children.remove(n);

			/* Make sure the current item is still centered */
			if (selectedChild != null) {
				// The index is recomputed because removing an earlier child shifts the selected
				// one.
				selectedIndex = children.indexOf(selectedChild);
				layout.layoutCentered(getDrawBounds(), selectedChild);
			}
		}
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public boolean selectNext(int mode) {
		Widget lastSelectedChild = selectedChild;
		boolean selectedNext = super.selectNext(mode);
		if (lastSelectedChild != selectedChild) {
			if (directionalTransition == null) {
				// Plain transitions get the move mode through the pending direction, which is
				// reset to -1 afterwards.
				setPendingDirection(mode);
				transition.applyTransition(getDrawBounds(),
						lastSelectedChild, selectedChild, layout);
				setPendingDirection(-1);
			} else {
				directionalTransition.applyTransitionInDirection(
						getDrawBounds(), lastSelectedChild,
						selectedChild, layout,
						mode);
			}
		}
		return selectedNext;
	}

	public void setPendingDirection(int direction) {
		pendingDirection = direction;
	}

	public int getPendingDirection() {
		return pendingDirection;
	}

	public boolean selectChild(Widget n) {
		boolean selectedChild;
		Widget lastChild = this.selectedChild;
		if (selectedChild = super.selectChild(n)) {
			if (animateTransitions) {
				transition.applyTransition(getDrawBounds(), lastChild,
						this.selectedChild, layout);
			} else {
				// Without animation, the speed is set to zero for this one call and then restored,
				// with painting held so the jump appears at once.
				SpriteRenderer.getInstance().suspend();
				float s = transition.getTransitionSpeed();
				transition.setTransitionSpeed(0f);
				transition.applyTransition(getDrawBounds(), lastChild,
						this.selectedChild, layout);
				transition.setTransitionSpeed(s);
				SpriteRenderer.getInstance().resumeUpdate(false);
			}
		}
		return selectedChild;
	}

	public void selectFirstVisible() {
		transition.endTransition();
		super.selectFirstVisible();
		if (selectedChild != null) {
			layout.layoutCentered(getDrawBounds(), selectedChild);
		}
	}

	public void refreshLayout() {
		layout.layoutCentered(getDrawBounds(), selectedChild);
	}

	public boolean selectPrevious(int mode) {
		Widget lastSelectedChild = selectedChild;
		boolean selectedPrevious = super.selectPrevious(mode);

		if (lastSelectedChild != selectedChild) {
			if (directionalTransition == null) {
				setPendingDirection(mode);
				transition.applyTransition(getDrawBounds(),
						lastSelectedChild, selectedChild, layout);
				setPendingDirection(-1);
			} else {
				directionalTransition.applyTransitionInDirection(
						getDrawBounds(), lastSelectedChild,
						selectedChild, layout,
						mode);
			}
		}
		return selectedPrevious;
	}

	/**
	 * @return Returns the animateTransitions.
	 */
	public boolean isAnimateTransitions() {
		return animateTransitions;
	}

	/**
	 * @param animateTransitions
	 *            The animateTransitions to set.
	 */
	public void setAnimateTransitions(boolean animateTransitions) {
		this.animateTransitions = animateTransitions;
	}

	/**
	 * @return the layout
	 */
	public ItemLayout getLayout() {
		return layout;
	}

	/**
	 * @return the transition
	 */
	public Navigator getTransition() {
		return transition;
	}

	public void setLayoutDirty(boolean dirty) {
		super.setLayoutDirtyAndRepaint(dirty, false);
	}
}
