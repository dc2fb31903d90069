/*
 * Widget that shows one child sprite. It can hand its own size changes down to that child, forward
 * text to a Measurable child, and clip the child horizontally to show a fill fraction. Each change
 * marks the layout dirty or reports the visible area to SpriteRenderer as a dirty region. Text and
 * clip changes run while holding the renderer's lock.
 */
package unnamed;

import java.awt.Rectangle;

public class ImageControl extends Widget 
    implements Measurable {

    protected SpriteRenderer drawer;
    private boolean propagateSize;

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ImageControl(String id, int width, int height, Sprite child)
    {
        super(id, width, height);
        drawer = SpriteRenderer.getInstance();
        // Absolute position is computed before setChild, so the child derives its own absolute
        // position from an up-to-date parent.
        updateAbsolute();
        pickable = false;
        setChild(child);
    }

    public void setChild(Sprite child)
    {
        setLayoutDirty(true);
        // child must not be null, since setParent is called on it.
        child.setParent(this);
        this.child = child;
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public Sprite getChild()
    {
        return child;
    }

    public void setWidth(int width)
    {
        super.setWidth(width);
        if(propagateSize && child != null)
            child.setWidth(width);
    }

    public void setHeight(int height)
    {
        super.setHeight(height);
        if(propagateSize && child != null)
            child.setHeight(height);
    }

    public void setSize(int width, int height)
    {
        super.setSize(width, height);
        if(propagateSize && child != null)
            child.setSize(width, height);
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // Only the size reaches the child; it keeps its own relative position.
        if(propagateSize && child != null)
            child.setSize(width, height);
    }

    public void setText(String text)
    {
        // Only a Measurable child whose current text differs is updated, and that current text
        // must be non-null. The dirty region is reported even when nothing changed.
        if(child instanceof Measurable && !((Measurable)child).getText().equals(text))
            synchronized(drawer)
            {
                setLayoutDirty(true);
                ((Measurable)child).setText(text);
            }
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public void addChild(String id, Sprite sprite)
    {
        // Any other kind of child ignores the call.
        if(child instanceof Group)
        {
            setLayoutDirty(true);
            ((Group)child).replace(id, sprite);
        }
    }

    public String getText()
    {
        if(child instanceof Measurable)
            return ((Measurable)child).getText();
        else
            return null;
    }

    /**
     * Shows the given part (0..1) of the child, clipped from the left.
     */
    public void setFillProgress(float progress)
    {
        if (progress < 0.0F)
            progress = 0.0F;
        if (progress > 1.0F)
            progress = 1.0F;
        synchronized(drawer)
        {
            Rectangle drawBounds = getDrawBounds();
            // Example: draw bounds at x 20 with width 200 and progress 0.3 give a clip at x 20,
            // width 60, over the full height.
            child.setClipRect(new Rectangle(drawBounds.x, drawBounds.y, (int) (drawBounds.width * progress), drawBounds.height));
            needsPaint = true;
        }
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public boolean isPropagatingSize() {
        return propagateSize;
    }

    public void setPropagatingSize(boolean propagateSize) {
        this.propagateSize = propagateSize;
    }


}
