/*
 * Represents a rectangular sprite layer whose painting erases rather than draws. Painting passes
 * the part of the visible bounds that lies inside the clip to the shared SpriteRenderer's
 * clearGraphicsRect and records that part as dirty. A CLEAR-rule composite tracks the effective
 * scale.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class AlphaLayer extends Sprite {
    protected AlphaComposite alphaComposite;

    public AlphaLayer(int w, int h) {
        super(w, h);
        updateScale();
        updateAbsolute();
    }

    public Object clone() throws CloneNotSupportedException {
        AlphaLayer al = (AlphaLayer) super.clone();
        al.alphaComposite = AlphaComposite.getInstance(
                alphaComposite.getRule(),
                alphaComposite.getAlpha());

        return al;
    }

    protected void updateScale() {
        super.updateScale();
        // At an effective scale of exactly 1.0 the shared Clear constant is reused. Any other
        // value, such as 0.5, builds a CLEAR composite with alpha 0.5, and getInstance rejects
        // values outside 0 to 1.
        if (effectiveScale == 1.0f)
            this.alphaComposite = AlphaComposite.Clear;
        else
            this.alphaComposite = AlphaComposite.getInstance(AlphaComposite.CLEAR, effectiveScale);
    }

    protected void paint(Graphics2D g, DirtyRegions dirty, Rectangle clip) {
        Rectangle visible = super.getClipBounds();
        // A null clip clears the whole visible rectangle, a clip that misses it does nothing, and
        // any other clip clears only the overlap.
        if (clip == null || clip.intersects(visible)) {
            Rectangle paintRect = null;
            if (clip != null)
                paintRect = clip.intersection(visible);
            else
                paintRect = visible;

            SpriteRenderer.getInstance().clearGraphicsRect(g, paintRect);

            if (dirty != null)
                dirty.addDirty(paintRect);
        }
    }

    public Rectangle getVisibleArea() {
        return super.computeVisibleArea(true);
    }
}
