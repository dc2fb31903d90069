/*
 * Paints a solid color over a rectangular area. The color comes either from a string parsed by
 * Color.decode or from a given Color. The composite follows the sprite's effective scale: at full
 * scale the color replaces the pixels, and otherwise it is blended in with that scale as extra
 * transparency. The painted part of the visible bounds is then recorded as dirty.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ColorFill extends Sprite {
    protected Color color;
    protected AlphaComposite alphaComposite;

    public ColorFill(int w, int h, String hexColor) {
        super(w, h);
        updateScale();
        updateAbsolute();
        // Color.decode throws NumberFormatException when the string is not a number it can parse.
        color = Color.decode(hexColor);
    }

    public Object clone() throws CloneNotSupportedException {
        ColorFill cf = (ColorFill) super.clone();
        cf.alphaComposite = AlphaComposite.getInstance(
                alphaComposite.getRule(),
                alphaComposite.getAlpha());

        // The copy gets its own Color with the same red, green, blue and alpha.
        cf.color = new Color(
                color.getRed(),
                color.getGreen(),
                color.getBlue(),
                color.getAlpha()
                );
        return cf;
    }

    public ColorFill(int w, int h, Color color) {
        super(w, h);
        updateScale();
        updateAbsolute();
        this.color = color;
    }

    protected void updateScale() {
        super.updateScale();
        // At exactly 1.0 SRC overwrites the destination pixels. Any other scale, e.g. 0.25, blends
        // through SRC_OVER at alpha 0.25, and getInstance rejects values outside 0 to 1.
        if (effectiveScale == 1.0f)
            this.alphaComposite = AlphaComposite.Src;
        else
            this.alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectiveScale);
    }

    protected void paint(Graphics2D g, DirtyRegions dirty, Rectangle clip) {
        Rectangle visible = super.getClipBounds();
        if (clip == null || clip.intersects(visible)) {
            // The composite is set before filling, so the alpha chosen in updateScale applies to
            // the fill.
            g.setComposite(alphaComposite);
            Rectangle paintRect = null;
            // A null clip fills the whole visible rectangle; otherwise only its overlap with the
            // clip is filled.
            if (clip != null)
                paintRect = clip.intersection(visible);
            else
                paintRect = visible;

            g.setColor(color);
            g.fillRect(paintRect.x, paintRect.y, paintRect.width, paintRect.height);

            if (dirty != null)
                dirty.addDirty(paintRect);
        }
    }

    public Rectangle getVisibleArea() {
        return super.computeVisibleArea(true);
    }
}
