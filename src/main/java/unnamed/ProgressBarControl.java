/*
 * Progress bar built from two stacked image controls over the same sprite: drawnControl shows a
 * clone and filledControl shows the given sprite. Each control is clipped by a rectangle this bar
 * owns and changes in place. When progress rises, drawnControl keeps the area shown before
 * (lastBounds) and filledControl covers the new fill. When it falls, filledControl collapses to
 * nothing, drawnControl keeps the remaining part, and the removed strip is cleared through
 * SpriteRenderer. Horizontal and vertical methods share progress, lastBounds and the clip
 * rectangles, and every update runs under the renderer lock.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

public class ProgressBarControl extends Container2 {
    private ImageControl drawnControl;
    private ImageControl filledControl;
    /**
     * filledClip and drawnClip are passed to setClipRect by reference, so changing their bounds
     * changes the controls' clips once the controls recompute.
     */
    private Rectangle filledClip;
    /**
     * Area the bar showed after the last change; it equals emptyRect only after a reset.
     */
    private Rectangle lastBounds;
    private Rectangle drawnClip;
    private Rectangle diffBounds;
    private float progress = 0F;
    private boolean progressFromRight;
    /**
     * Zero rectangle used to reset the clips and to detect the reset state.
     */
    private Rectangle emptyRect = new Rectangle();

    public ProgressBarControl(String id, int width, int height, Sprite sprite) {
        super(id, width, height);
        pickable = false;
        try {
            // Cloning gives the drawn layer its own sprite; if the clone fails, the stack trace is
            // printed and the controls and rectangles stay null.
            Sprite drawn = (Sprite) sprite.clone();
            drawnControl = new ImageControl((new StringBuffer(String.valueOf(String.valueOf(id)))).append("_drawnControl").toString(), width, height, drawn);
            addChild(drawnControl);
            filledControl = new ImageControl((new StringBuffer(String.valueOf(String.valueOf(id)))).append("_filledControl").toString(), width, height, sprite);
            addChild(filledControl);
            lastBounds = new Rectangle();
            drawnClip = new Rectangle();
            diffBounds = new Rectangle();
            drawnControl.setClipRect(drawnClip);
            filledClip = new Rectangle();
            filledControl.setClipRect(filledClip);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    /**
     * Same setup as the other constructor, with the horizontal direction fixed for setProgress.
     */
    public ProgressBarControl(String id, int width, int height, Sprite sprite, boolean progressFromRight) {
        super(id, width, height);
        this.progressFromRight = progressFromRight;
        pickable = false;
        try {
            Sprite drawn = (Sprite) sprite.clone();
            drawnControl = new ImageControl((new StringBuffer(String.valueOf(String.valueOf(id)))).append("_drawnControl").toString(), width, height, drawn);
            addChild(drawnControl);
            filledControl = new ImageControl((new StringBuffer(String.valueOf(String.valueOf(id)))).append("_filledControl").toString(), width, height, sprite);
            addChild(filledControl);
            lastBounds = new Rectangle();
            drawnClip = new Rectangle();
            diffBounds = new Rectangle();
            drawnControl.setClipRect(drawnClip);
            filledClip = new Rectangle();
            filledControl.setClipRect(filledClip);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    protected void updateAbsolute() {
        synchronized (drawer) {
            // filledControl is null until construction has created the children, so earlier calls
            // skip the reset.
            if (filledControl != null) {
                lastBounds.setBounds(emptyRect);
                drawnClip.setBounds(emptyRect);
                diffBounds.setBounds(emptyRect);
                filledClip.setBounds(emptyRect);
            }
        }
        super.updateAbsolute();
        // Progress is zeroed and replayed, so the rise branch rebuilds the clips from an empty
        // lastBounds. For example, a stored 0.4 is reapplied as a rise from 0, leaving drawnClip
        // empty and filledClip covering the whole 40%.
        float p = progress;
        progress = 0.0F;
        setProgress(p);
    }

    public void setProgress(float progress) {
        applyProgressHorizontal(progress, progressFromRight);
    }

    public void applyProgressHorizontal(float progress, boolean fromRightToLeft) {
        synchronized (drawer) {
            if (progress < 0.0F) {
                progress = 0.0F;
            }
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            // Rise. Example, left to right with draw bounds at x 10, width 200: going from 0.25 to
            // 0.5 sets drawnClip to the old area (x 10, width 50), filledClip to the new strip (x
            // 60, width 50), and lastBounds to x 10, width 100.
            if (progress > this.progress) {
                Rectangle drawBounds = getDrawBounds();
                int width = (int) (drawBounds.width * progress);
                int x = drawBounds.x;
                if (fromRightToLeft) {
                    // Right to left, the filled region is anchored to the right edge: x 10, width
                    // 200 and progress 0.25 give x 160, width 50.
                    x = (int) ((float) drawBounds.x + (float) drawBounds.width * (1.0F - progress));
                }
                drawnClip.setBounds(lastBounds);
                if (lastBounds.equals(emptyRect)) {
                    filledClip.setBounds(x, drawBounds.y, width, drawBounds.height);
                    lastBounds.setBounds(filledClip);
                } else {
                    if (fromRightToLeft) {
                        // Right to left, filledClip covers the whole filled region rather than
                        // only the new strip.
                        filledClip.setBounds(x, drawBounds.y, width, drawBounds.height);
                        lastBounds.setBounds(x, drawBounds.y, width, drawBounds.height);
                    } else {
                        filledClip.setBounds(drawBounds.x + lastBounds.width, drawBounds.y, width - lastBounds.width, drawBounds.height);
                        lastBounds.setBounds(drawBounds.x, drawBounds.y, width, drawBounds.height);
                    }
                }
                // updateAbsolute sets needsPaint and layoutDirty on each control. layoutDirty is
                // restored on both controls and needsPaint only on drawnControl, so filledControl
                // stays marked for repaint.
                boolean dirty = filledControl.layoutDirty;
                filledControl.updateAbsolute();
                filledControl.layoutDirty = dirty;
                dirty = drawnControl.layoutDirty;
                boolean needsPaint = drawnControl.needsPaint;
                drawnControl.updateAbsolute();
                drawnControl.layoutDirty = dirty;
                drawnControl.needsPaint = needsPaint;
            } else if (progress < this.progress) {
                Rectangle drawBounds = getDrawBounds();
                int width = (int) (drawBounds.width * progress);
                int x = drawBounds.x + width;
                int diffX = x;
                if (fromRightToLeft) {
                    x = (int) ((float) drawBounds.x + (float) drawBounds.width * (1.0F - progress));
                    // Right to left, the cleared strip starts at the old region's left edge: from
                    // 0.5 to 0.2 it runs from 110 to 170, and the kept part starts at 170.
                    diffX = lastBounds.x;
                }
                diffBounds.setBounds(diffX, drawBounds.y, lastBounds.width - width, drawBounds.height);
                filledClip.setBounds(x, drawBounds.y, 0, 0);
                drawnClip.setBounds(fromRightToLeft ? x : drawBounds.x, drawBounds.y, width, drawBounds.height);
                lastBounds.setBounds(drawnClip);
                SpriteRenderer.getInstance().clearSpriteArea(this, diffBounds);
                // The bar itself is marked for repaint, while both controls get back the flags
                // they had before updateAbsolute.
                needsPaint = true;
                boolean _needsPaint = filledControl.needsPaint;
                boolean dirty = filledControl.layoutDirty;
                filledControl.updateAbsolute();
                filledControl.needsPaint = _needsPaint;
                filledControl.layoutDirty = dirty;
                dirty = drawnControl.layoutDirty;
                _needsPaint = drawnControl.needsPaint;
                drawnControl.updateAbsolute();
                drawnControl.layoutDirty = dirty;
                drawnControl.needsPaint = _needsPaint;
            }
            // Stored even when unchanged; equal progress skips both branches and only reports the
            // dirty region.
            this.progress = progress;
            SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
        }
    }

    public void setProgressVertically(float progress) {
        applyProgressVertical(progress, false);
    }

    public void applyProgressVertical(float progress, boolean fromBottomTop) {
        synchronized (drawer) {
            if (progress < 0.0F) {
                progress = 0.0F;
            }
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            if (progress > this.progress) {
                Rectangle drawBounds = getDrawBounds();
                int height = (int) (drawBounds.height * progress);
                // Bottom-anchored by default: y 0, height 100 and progress 0.6 give y 40, height
                // 60. With fromBottomTop true, the band starts at the top edge instead.
                int y = (int) ((float) drawBounds.y + (float) drawBounds.height * (1.0F - progress));
                if (fromBottomTop) {
                    height = (int) (drawBounds.height * progress);
                    y = drawBounds.y;
                }
                drawnClip.setBounds(lastBounds);
                if (lastBounds.equals(emptyRect)) {
                    filledClip.setBounds(drawBounds.x, y, drawBounds.width, height);
                    lastBounds.setBounds(filledClip);
                } else {
                    if (fromBottomTop) {
                        filledClip.setBounds(drawBounds.x, y, drawBounds.width, height);
                    } else {
                        // Bottom-anchored, filledClip takes the new height plus the previous one:
                        // from 0.3 to 0.6 it starts at y 40 with height 90.
                        filledClip.setBounds(drawBounds.x, y, drawBounds.width, height + lastBounds.height);
                    }
                    lastBounds.setBounds(drawBounds.x, y, drawBounds.width, height);
                }
                boolean dirty = filledControl.layoutDirty;
                filledControl.updateAbsolute();
                filledControl.layoutDirty = dirty;
                dirty = drawnControl.layoutDirty;
                boolean needsPaint = drawnControl.needsPaint;
                drawnControl.updateAbsolute();
                drawnControl.layoutDirty = dirty;
                drawnControl.needsPaint = needsPaint;
            } else if (progress < this.progress) {
                // Fall. Bottom-anchored with y 0, height 100, from 0.6 to 0.3: the strip from 40
                // to 70 is cleared and drawnClip keeps 70 to 100. Top-anchored, it clears 30 to 60
                // and keeps 0 to 30.
                Rectangle drawBounds = getDrawBounds();
                int height = (int) (drawBounds.height * progress);
                int y = drawBounds.y + height;
                int keepY = drawBounds.y;
                if (!fromBottomTop) {
                    keepY = (int) ((float) drawBounds.y + (float) drawBounds.height * (1.0F - progress));
                    y = lastBounds.y;
                }
                diffBounds.setBounds(drawBounds.x, y, drawBounds.width, lastBounds.height - height);
                filledClip.setBounds(drawBounds.x, y, 0, 0);
                drawnClip.setBounds(drawBounds.x, keepY, drawBounds.width, height);
                lastBounds.setBounds(drawnClip);
                SpriteRenderer.getInstance().clearSpriteArea(this, diffBounds);
                needsPaint = true;
                boolean _needsPaint = filledControl.needsPaint;
                boolean dirty = filledControl.layoutDirty;
                filledControl.updateAbsolute();
                filledControl.needsPaint = _needsPaint;
                filledControl.layoutDirty = dirty;
                dirty = drawnControl.layoutDirty;
                _needsPaint = drawnControl.needsPaint;
                drawnControl.updateAbsolute();
                drawnControl.layoutDirty = dirty;
                drawnControl.needsPaint = _needsPaint;
            }
            this.progress = progress;
            SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Returns the width of the filled sprite itself, not of its clipped part; it falls back to the
     * bar width when the controls were never created.
     */
    public int getFilledWidth() {
        if (filledControl != null) {
            return filledControl.getChild().getWidth();
        } else {
            return getWidth();
        }
    }

    public Point getFilledEnd() {
        // Top-right corner of filledClip. After a fall, filledClip has zero size, so this is its
        // x: for example, 50 after falling from 0.5 to 0.2 with x 10, width 200.
        return new Point(filledClip.x + filledClip.width, filledClip.y);
    }


}
