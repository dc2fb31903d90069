/*
 * Base of a sprite tree. Each sprite stores a position relative to its parent, a size and its own
 * scale, and derives its absolute position, draw bounds and clip bounds lazily. Setters mark
 * boundsDirty and report the visible area before and after the change to SpriteRenderer as dirty
 * regions; getters recompute through updateAbsolute when needed. Each recompute bumps version,
 * which children compare with their stored parentVersion in refreshBounds. Effective scale is the
 * sprite's own scale times the parent's. render refreshes bounds, calls the subclass paint, then
 * clears needsPaint and records the clip.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class Sprite implements Cloneable {
	/**
	 * x, y: the coordinates relative to the parent
	 * absX, absY: absolute coordinates of the sprite
	 * baseWidth, baseHeight: size the sprite has when it is created
	 * width, height: current size (may be different from baseWidth and baseHeight)
	 * scale: own scale factor, 1.0F by default
	 */
    protected int width;
    protected int height;
    protected int x;
    protected int y;
    protected int absX;
    protected int absY;
	protected int baseWidth;
	protected int baseHeight;
	protected float scale = 1.0F;

    /**
     * Incremented by every updateAbsolute so children can detect that their parent's bounds
     * changed.
     */
    private int version;
	private int parentVersion;
	private Rectangle drawBounds = new Rectangle();
	private Rectangle clipBounds = new Rectangle();
	/**
	 * Last effective scale read from the parent; comparing against it detects scale changes.
	 */
	protected float parentScale;
	/**
	 * Optional extra clip in absolute coordinates, kept by reference, so a caller that changes it
	 * changes the clip at the next recompute.
	 */
	private Rectangle clipRect;
	protected float effectiveScale = 1.0F;
	private Rectangle savedClip;
	protected boolean needsPaint = true;
	protected boolean painted = true;
	protected boolean paintable = true;
	protected boolean hovered = false;
	protected boolean visible = true;
	/**
	 * Set by every render; it makes isShown true whatever visible and scale say.
	 */
	protected boolean forcedVisible = false;
	protected Sprite parent;
	protected boolean layoutDirty;
	protected boolean boundsDirty;
	/**
	 * Shared renderer instance, also used as the lock for state changes.
	 */
	protected static SpriteRenderer drawer = SpriteRenderer.getInstance();

	public Sprite(int width, int height) {
		baseWidth = this.width = width;
		baseHeight = this.height = height;
	}

	protected void updateScale() {
		needsPaint = true;
		layoutDirty = true;
		if (parent != null) {
			// Example: scale 0.5 under a parent scale of 2 gives 1.0. parentScale is the cached
			// value and is not refreshed here.
			effectiveScale = scale * parentScale;
		} else {
			effectiveScale = scale;
		}

	}

	public Object clone() throws CloneNotSupportedException {
		Sprite copy = (Sprite) super.clone();
		// Bounds rectangles are copied so the clone does not share them. The saved clip is dropped
		// until the clone renders, and other fields, parent included, are copied as they are.
		copy.drawBounds = new Rectangle(drawBounds);
		copy.clipBounds = new Rectangle(clipBounds);
		copy.savedClip = null;
		if (clipRect != null) {
			copy.clipRect = new Rectangle(clipRect);
		}
		return copy;
	}

    public int getX() {
        // Returns the absolute X, recomputing first if the bounds are stale.
        if (boundsDirty) {
            updateAbsolute();
        }
        return absX;
    }

    public void setX(int x) {
		// The area is reported before and after the change, so both the old and the new position
		// get repainted.
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.x = x;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	protected void markBoundsDirty() {
		// Only the first transition takes the lock; a sprite already marked is left as it is.
		if (boundsDirty == false) {
			synchronized (drawer) {
				boundsDirty = true;
				layoutDirty = true;
			}
		}
	}

	/**
	 * Moves the sprite to the given absolute position.
	 */
	public void setScreenLocation(int x, int y) {
		if (parent != null) {
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
			// Example: a parent at absolute x 100 and a target of 130 give relative x 30.
			this.x = x - parent.getX();
			this.y = y - parent.getY();
			markBoundsDirty();
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		} else
			setLocation(x, y);
	}

	/**
	 * Sets the Y position from an absolute Y coordinate
	 *  
	 * @param oldY
	*/  
	public void setRelativeY(int oldY) {
		if (parent != null) {
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
			y = oldY - parent.getY();
			markBoundsDirty();
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		} else
			setLocation(x, oldY);
	}

	/**
	 * Sets the X position from an absolute X coordinate
	 *  
	 * @param oldX
	*/  
	public void setRelativeX(int oldX) {
		if (parent != null) {
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
			x = oldX - parent.getX();
			markBoundsDirty();
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		} else {
			setLocation(oldX, y);
		}
	}

	/**
	 * Returns the absolute Y coordinate
	*/
	public int getY() {
		if (boundsDirty) {
			updateAbsolute();
		}
		return absY;
	}

	public void setY(int y) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.y = y;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public void setLocation(int x, int y) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.x = x;
		this.y = y;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public void setSize(int width, int height) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.width = width;
		this.height = height;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public void setBounds(int x, int y, int width, int height) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.width = width;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public int getHeight() {
		return height;
	}

	protected abstract void paint(Graphics2D g, DirtyRegions sel, Rectangle clip);

	public void render(Graphics2D g, DirtyRegions sel, Rectangle clip) {
		// Bounds and scale are brought up to date before painting, so paint sees the current clip
		// and position.
		refreshBounds();
		paint(g, sel, clip);
		needsPaint = false;
		forcedVisible = true;
		painted = false;
		saveClip();
	}

	protected void refreshBounds() {
		// parentVersionChanged also stores the new version, so one parent change triggers only one
		// recompute.
		if (parentVersionChanged() || boundsDirty) {
			updateAbsolute();
		}
		if (checkParentScale())
			updateScale();
	}

	public boolean updateParentScale() {
		// same ends up true when the parent's scale changed; updateScale runs either way.
		boolean same = false;
		if (parent != null) {
			float s = parent.getEffectiveScale();
			if (parentScale != s) {
				parentScale = s;
				same = true;
			}
		}
		updateScale();
		return same;
	}

	public boolean checkParentScale() {
		if (parent != null) {
			float s = parent.getEffectiveScale();
			if (Sprite.this.parentScale != s) {
				Sprite.this.parentScale = s;
				SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
				return true;
			}
		}
		return false;
	}

	public boolean isShown() {
		// Reads as (visible and scale above zero) or forcedVisible.
		if (visible && scale > 0.0F || forcedVisible)
			return true;
		return false;
	}

	public void setForcedVisible(boolean visible) {
		forcedVisible = visible;
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public boolean parentVersionChanged() {
		if (parent != null) {
			if (parentVersion != parent.version) {
				parentVersion = parent.version;
				return true;
			}
		}
		return false;
	}

	public void setHeight(int height) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.height = height;
		markBoundsDirty();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public float getEffectiveScale() {
		// Only when AppConfig.USE_NEW_DRAWER is set does reading the scale pull in a changed
		// parent scale.
		if (AppConfig.USE_NEW_DRAWER && checkParentScale()) {
			updateScale();
		}
		return effectiveScale;
	}

	/**
	 * Sets the scale
	 * */
	public void setScale(float scale) {
		this.scale = scale;
		updateScale();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public int getRelativeY() {
		return y;
	}

	public int getRelativeX() {
		return x;
	}

	public float getScale() {
		return scale;
	}

	public Sprite getParent() {
		return parent;
	}

	public void setParent(Sprite parent) {
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		this.parent = parent;
		if (parent != null) {
			// The parent's current version is recorded, so the next refreshBounds does not
			// recompute again for it.
			parentVersion = parent.version;
			parentScale = parent.getEffectiveScale();
		}
		updateAbsolute();
		updateScale();
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
	}

	public Rectangle getDrawBounds() {
		if (boundsDirty) {
			updateAbsolute();
		}
		return drawBounds;
	}

	public Rectangle getClipRect() {
		return clipRect;
	}

	public void setClipRect(Rectangle clipRect) {
		this.clipRect = clipRect;
		updateAbsolute();
	}

	public Rectangle getClipBounds() {
		if (boundsDirty) {
			updateAbsolute();
		}
		return clipBounds;
	}

	public Rectangle computeVisibleArea(boolean shown) {
		// Returns null when not shown or when outside the parent's clip bounds; otherwise returns
		// the clip bounds narrowed to the parent's.
		if (shown == false)
			return null;
		if (boundsDirty) {
			updateAbsolute();
		}
		Rectangle us = getClipBounds();
		if (parent != null) {
			Rectangle parentBounds = parent.getClipBounds();
			if (!us.intersects(parentBounds))
				return null;
			us = us.intersection(parentBounds);
		}
		return us;
	}

	public Rectangle getVisibleArea() {
		// Always null for a plain Sprite; Widget overrides this to pass its real visibility.
		return computeVisibleArea(false);
	}

	/**
	 * Recalculates the absolute position and the bounds.
	 * */
	protected void updateAbsolute() {
		// Cleared first because updateClip calls getX and getY, which would otherwise call back
		// into updateAbsolute.
		boundsDirty = false;
		updateDrawBounds();
		updateClip();
		if (parent != null) {
			absX = x + parent.absX;
			absY = y + parent.absY;
		} else {
			absX = x;
			absY = y;
		}
		version++;
		needsPaint = true;
		layoutDirty = true;
	}

	protected void updateClip() {
		// The clip is the draw bounds narrowed in turn by the screen, the parent's clip and
		// clipRect; no overlap at any step collapses it to zero size. intersection allocates a new
		// Rectangle, which replaces the stored one.
		if (drawBounds.intersects(Screen.screenBounds))
			clipBounds = drawBounds.intersection(Screen.screenBounds);
		else
			clipBounds.setBounds(getX(), getY(), 0, 0);
		if (parent != null)
			if (clipBounds.intersects(parent.getClipBounds()))
				clipBounds = clipBounds.intersection(parent.getClipBounds());
			else
				clipBounds.setBounds(getX(), getY(), 0, 0);
		if (clipRect != null)
			if (clipBounds.intersects(clipRect))
				clipBounds = clipBounds.intersection(clipRect);
			else
				clipBounds.setBounds(getX(), getY(), 0, 0);
	}

	protected void updateDrawBounds() {
		if (parent != null) {
			// Uses the parent's absolute position, which parent.getX may recompute first.
			drawBounds.setBounds(x + parent.getX(), y + parent.getY(), width,
					height);
		} else {
			drawBounds.setBounds(x, y, width, height);
		}
	}

	public void setNeedsPaint(boolean needsPaint) {
		this.needsPaint = needsPaint;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		synchronized (drawer) {
			if (this.visible != visible) {
				this.visible = visible;
				// Hiding marks the layout dirty and showing marks the sprite for repaint; setting
				// the same value does nothing.
				if (visible == false) {
					layoutDirty = true;
				} else {
					needsPaint = true;
				}
				SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
			}
		}
	}

	public boolean needsPaint() {
		return needsPaint;
	}

	public void saveClip() {
		// The saved rectangle is reused after the first save.
		if (savedClip == null)
			savedClip = new Rectangle(clipBounds);
		else
			savedClip.setBounds(clipBounds);
	}

	public Rectangle getSavedClip() {
		return savedClip;
	}

	public void translate(int xOffset, int yOffset) {
		setLocation(x + xOffset, y + yOffset);
	}

	public void grow(int wOffset, int hOffset) {
		setSize(width + wOffset, height + hOffset);
	}

	public void scaleBy(float offset) {
		setScale(scale + offset);
	}

	public boolean isPaintable() {
		return paintable;
	}

	public boolean isHovered() {
		return hovered;
	}

	public boolean isLayoutDirty() {
		return layoutDirty;
	}

	public void setLayoutDirty(boolean layoutDirty) {
		// Always reports the visible area as dirty.
		setLayoutDirtyAndRepaint(layoutDirty, true);
	}

	public void setLayoutDirtyAndRepaint(boolean layoutDirty, boolean needsPaint) {
		this.layoutDirty = layoutDirty;
		if (needsPaint) {
			SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		}
	}

	public int getVersion() {
		// Pending bounds changes are applied first, so the version reflects them.
		if (boundsDirty) {
			updateAbsolute();
		}
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getParentVersion() {
		return parentVersion;
	}

	public void setParentVersion(int parentVersion) {
		this.parentVersion = parentVersion;
	}

	public Rectangle setClipBounds(Rectangle clipBounds) {
		// Replaced again by the next updateAbsolute.
		this.clipBounds = clipBounds;
		SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
		return clipBounds;
	}

	/**
	 * ZOrderComparator sorts tagged widgets after untagged ones.
	 */
	boolean tagged = false;

	public boolean isTagged() {
		return tagged;
	}

	public void setTagged(boolean tagged) {
		this.tagged = tagged;
	}

}
