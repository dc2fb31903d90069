/*
 * Sprite with an identifier that paints one child and tracks selection, activation, enabled state,
 * z-order and attachment to SpriteRenderer. Selection and activation changes mark repaint and
 * dispatch a named event. The event goes first to the onEvent hook and then, if a Presentation is
 * set, to that Presentation. The dirty-region area depends on attachment, visibility, scale and
 * forcedVisible.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class Widget extends Sprite
	implements Identifiable {
	protected boolean pickable = true;
	protected boolean enabled = true;
	/**
	 * Set by setZOrder and setDirty; setting it true also re-sorts the renderer's sprites.
	 */
	private boolean dirty;
	protected String id;
	protected boolean selected;
	protected boolean activated;
	protected Sprite child;
	protected int zOrder;
	protected Presentation presentation;
	protected boolean attached;
	protected boolean shadowCheckDisabled = false;

	public Widget(String id, int width, int height) {
		super(width, height);
		this.id = id;
	}

	public Object clone() throws CloneNotSupportedException {
		Widget newWidget = (Widget) super.clone();
		// The child is cloned and reparented to the copy, so child must not be null.
		newWidget.child = (Sprite) child.clone();
		newWidget.child.setParent(newWidget);
		return newWidget;
	}

	public String getId() {
		return id;
	}

	public void setPresentation(Presentation presentation) {
		// Unregisters from the old presentation before registering with the new one; null just
		// detaches.
		if (this.presentation != null) {
			this.presentation.unregisterControl(this);
		}
		this.presentation = presentation;
		if (presentation != null) {
			presentation.registerControl(this);
		}
	}

	public Presentation getPresentation() {
		return presentation;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isActivated() {
		return activated;
	}

	protected void onEvent(Object source, String event) {
	}

	protected void fireEvent(Object source, String event) {
		if (presentation != null) {
			presentation.sendEvent(this, source, event);
		}
	}

	public void dispatch(Object source, String event) {
		onEvent(source, event);
		fireEvent(source, event);
	}

	public void setSelected(boolean selected) {
		// The XOR is true only when the state changes, so only then is the area reported, but the
		// event fires on every call. Example: if selected is already true, setSelected(true)
		// passes false, adds no dirty region, and still dispatches onSelection.
		applySelection(selected, (this.selected ^ selected));
	}

	public void applySelection(boolean selected, boolean layoutDirty) {
		this.selected = selected;
		needsPaint = true;
		// layoutDirty is always set; the flag only controls the repaint.
		setLayoutDirtyAndRepaint(true, layoutDirty);
		if (parent != null) {
			parent.needsPaint = true;
		}
		if (selected) {
			dispatch(null, "onSelection");
		} else {
			dispatch(null, "onUnSelection");
		}
	}

	public void setActivated(boolean activated) {
		applyActivation(activated, (this.activated ^ activated));
	}

	public void applyActivation(boolean activated, boolean needsPaint) {
		this.activated = activated;
		this.needsPaint = true;
		setLayoutDirtyAndRepaint(true, needsPaint);
		if (Widget.this.parent != null) {
			parent.needsPaint = true;
		}
		if (activated) {
			Widget.this.dispatch(null, "onActivation");
		} else {
			Widget.this.dispatch(null, "onDeActivation");
		}
	}

	protected void paint(Graphics2D g, DirtyRegions sel, Rectangle clip) {
		child.render(g, sel, clip);
	}

	public Rectangle getVisibleArea() {
		boolean v = false;
		// forcedVisible counts as shown. Otherwise the widget must be attached, visible and of
		// nonzero scale, or the result is null.
		if (forcedVisible) {
			v = true;
		} else {
			if (attached) {
				if (scale != 0) {
					v = true;
				}
				v = v && visible;
			}
			return super.computeVisibleArea(v);
		}
		return super.computeVisibleArea(v);
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
		// Re-sorting and repainting happen only while attached; otherwise only the value is
		// stored.
		if (attached) {
			SpriteRenderer.getInstance().sortSprites();
			dirty = true;
			layoutDirty = true;
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		}
	}

	public boolean canDraw() {
		return true;
	}

	public boolean isPickable() {
		return pickable;
	}

	public void setPickable(boolean pickable) {
		this.pickable = pickable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		applyEnabled(enabled, true);
	}

	public void applyEnabled(boolean enabled, boolean scale) {
		if (this.enabled != enabled) {
			// Enabling doubles the scale and disabling halves it, for example 1.0 to 0.5 and back.
			// The change check stops repeated calls from compounding.
			if (scale) {
				if (enabled) {
					setScale(Widget.this.scale * 2.0F);
				} else {
					setScale(Widget.this.scale / 2.0F);
				}
			}
			this.enabled = enabled;
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		}
	}

	public void onAttach(SpriteRenderer drawer) {
		attached = true;
		if (isShown()) {
			boolean shown = true;
			// The area is reported only when this widget and every ancestor are shown; the sprite
			// is registered with the renderer either way.
			for (Sprite s = parent; s != null; s = s.parent) {
                if (!s.isShown()) {
                    shown = false;
                    break;
                }
			}
			if (shown == true) {
				SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
			}
		}
		SpriteRenderer.getInstance().addSprite(this);
	}

	public void onDetach(SpriteRenderer drawer) {
		attached = false;
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		SpriteRenderer.getInstance().removeSprite(this);
	}

	public boolean isAttached() {
		return attached;
	}

	public Sprite getChild() {
		return child;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		if (dirty) {
			SpriteRenderer.getInstance().sortSprites();
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public String toString() {
		// Example: an ImageControl with id bar gives unnamed.ImageControl:bar.
		return new StringBuffer().append(getClass().getName()).append(":")
				.append(id).toString();
	}

	public int getBaseHeight() {
		return baseHeight;
	}

	public int getBaseWidth() {
		return baseWidth;
	}
}
