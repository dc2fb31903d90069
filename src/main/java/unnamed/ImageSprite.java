/*
 * A sprite that draws one rectangular region of an Image, scaled to its draw bounds and blended by
 * its effective scale. Both constructors go through setup, which stores the source region, picks
 * the composite via updateScale and marks the visible area dirty. paint then draws with that
 * composite.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

public class ImageSprite extends Sprite
{
    protected String name;
    protected Image image = null;
    protected int srcX;
    protected int srcY;

    protected Rectangle sourceRect;

    protected boolean hasTransparency = true;
    protected AlphaComposite composite;

    public ImageSprite(String name, Image image, int x, int y, int width, int height, boolean transparency)
    {
        super(width, height);
        setup(name, image, x, y, width, height, transparency);
    }


    //constructor for pre-generated rectangle
    public ImageSprite(String name, Image image, Rectangle bounds)
    {
        super(bounds.width, bounds.height);
        // Passes the field's initial value, so sprites built this way are treated as transparent.
        setup(name, image, bounds.x, bounds.y, bounds.width, bounds.height, hasTransparency);
    }


    private void setup(String name, Image image, int x, int y, int width, int height, boolean transparency)
    {
        this.name = name;
        this.image = image;
        this.srcX = x;
        this.srcY = y;

        hasTransparency = transparency;

        updateScale();

        updateAbsolute();

        // The source region is sized by the superclass's baseWidth and baseHeight, not by the
        // width and height arguments.
        sourceRect = new Rectangle(this.srcX, this.srcY, baseWidth, baseHeight);
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }


    public Object clone() throws CloneNotSupportedException
    {
        ImageSprite s = (ImageSprite) super.clone();
        s.sourceRect = new Rectangle(sourceRect);

        // The clone's composite is rebuilt by updateScale's rules from scale, which is multiplied
        // by parentScale when there is a parent.
        float scale;
        if (parent != null)
            scale = this.scale * parentScale;
        else
            scale = this.scale;

        if ((scale == 1) && !hasTransparency)
            s.composite = AlphaComposite.Src;
        else if (scale == 1)
            s.composite = AlphaComposite.SrcOver;
        else
            s.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, scale);

        return s;
    }


    protected void updateScale()
    {
        super.updateScale();
        // Scale doubles as opacity. At 1, an opaque image is copied with Src and a transparent one
        // is blended with SrcOver. Any other value, such as 0.5, blends at that alpha.
        if ((effectiveScale == 1) && !hasTransparency)
            composite = AlphaComposite.Src;
        else if (effectiveScale == 1)
            composite = AlphaComposite.SrcOver;
        else
            composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectiveScale);
    }


    protected void paint(Graphics2D g, DirtyRegions dirtyRegions, Rectangle viewClip)
    {
        Rectangle clip = super.getDrawBounds();
        Rectangle clipSave = super.getClipBounds();

        g.setComposite(composite);

        // Without viewClip, drawing is clipped to the sprite's clip bounds and that area is
        // recorded dirty. With viewClip, drawing is clipped to it and nothing is recorded.
        if (viewClip == null)
        {
            g.setClip(clipSave);
            g.drawImage(image, clip.x, clip.y, clip.x + clip.width, clip.y + clip.height, sourceRect.x, sourceRect.y, sourceRect.x + sourceRect.width, sourceRect.y + sourceRect.height, null);
            g.setClip(null);
            if (dirtyRegions != null)
                dirtyRegions.addDirty(clipSave);
        }
        else
        {
            g.setClip(viewClip);
            g.drawImage(image, clip.x, clip.y, clip.x + clip.width, clip.y + clip.height, sourceRect.x, sourceRect.y, sourceRect.x + sourceRect.width, sourceRect.y + sourceRect.height, null);
            g.setClip(null);
        }
    }


    public Rectangle getVisibleArea()
    {
        Sprite par = parent;
        // Marks each ancestor's visible area dirty, climbing until it reaches one with hovered set
        // or the root.
        while (par != null && !par.hovered)
        {
            SpriteRenderer.getInstance().addDirtyRegion(par.getVisibleArea());
            par = par.parent;
        }

        return computeVisibleArea(false);
    }

    public String getName()
    {
        return name;
    }

    public void dispose()
    {
        image = null;
    }
}
