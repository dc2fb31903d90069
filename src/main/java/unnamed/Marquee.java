/*
 * A widget that scrolls a single child sprite when the child does not fit inside it. update shifts
 * the child one pixel at a time until its far edge is within margin of the marquee's edge, pauses,
 * snaps it back to 0 and pauses again. delay counts calls between moves. update and setText
 * synchronize on the instance, so they never interleave.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;

public class Marquee extends Widget implements Playable, Measurable
{
    int counter = -1;
    SpriteRenderer drawer = SpriteRenderer.getInstance();
    protected static final int PADDING = 2;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    protected int direction = HORIZONTAL;
    protected static final int DEFAULT_DELAY = 120;
    protected int delay = DEFAULT_DELAY;
    protected boolean reversing = false;
    protected int margin = 5;
    protected boolean overflows;
    private boolean scrollEnabled = true;

    public Object clone() throws CloneNotSupportedException
    {
        Object copy = super.clone();
        return copy;
    }

    public Marquee(String id, int width, int height, Sprite node)
    {
        super(id, width, height);
        pickable = false;
        updateAbsolute();
        child = node;
        node.setParent(this);
        // overflows is true when the child's drawn area is not fully inside the marquee's.
        overflows = !super.getDrawBounds().contains(node.getDrawBounds());
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public void update(long time, SpriteRenderer sprites)
    {
        synchronized (this)
        {
            // Acts only on even time values once delay has run out, while delay drops on every
            // call, pauses included.
            if ((time % 2) == 0 && delay <= 0)
            {
                if (direction == HORIZONTAL)
                {
                    // After the end pause the child jumps back to 0 and waits DEFAULT_DELAY / 2,
                    // which is 60 calls, before scrolling again.
                    if (reversing)
                    {
                        reversing = false;
                        setLayoutDirty(true);
                        child.x = 0;
                        delay = DEFAULT_DELAY / 2;
                        return;
                    }
                    Rectangle area = child.getDrawBounds();
                    // With the marquee at x 0, width 100 and margin 5, a child keeps shifting
                    // while its right edge is beyond 105. Once it is not, a child scrolled past 0
                    // starts the end pause.
                    if ((area.x + area.width) > (getX() + getWidth() + margin))
                    {
                        setLayoutDirty(true);
                        child.x--;
                    }
                    else if ((child.x < 0))
                    {
                        reversing = true;
                        delay = DEFAULT_DELAY / 2;
                    }
                }
                else if (direction == VERTICAL)
                {
                    if (reversing)
                    {
                        reversing = false;
                        setLayoutDirty(true);
                        child.y = 0;
                        delay = DEFAULT_DELAY / 2;
                        return;
                    }
                    Rectangle area = child.getDrawBounds();
                    if ((area.y + area.height) > (getY() + getHeight() + margin))
                    {
                        setLayoutDirty(true);
                        child.y--;
                    }
                    else if ((child.y < 0))
                    {
                        reversing = true;
                        delay = DEFAULT_DELAY / 2;
                    }
                }
                SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
            }
            delay--;
        }
    }

    public void prepare(HashMap vars)
    {
    }

    public void setText(String text)
    {
        synchronized (this)
        {

            // Marks the old area dirty before changing anything and the new area after. It also
            // restarts the full 120-call delay with the child back at its origin. The child's text
            // is replaced only when it differs.
            SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
            delay = 120;
            reversing = false;
            child.x = 0;
            child.y = 0;

            if ((child instanceof Measurable) && !(((Measurable) child).getText().equals(text)))
            {
                setLayoutDirty(true);
                ((Measurable) child).setText(text);
            }
            overflows = !super.getDrawBounds().contains(child.getDrawBounds());
            AnimationManager.getInstance().wakeUp();
            SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
        }
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        AnimationManager.getInstance().wakeUp();
    }

    public String getText()
    {
        if (child instanceof Measurable)
            return ((Measurable) child).getText();
        return null;
    }

    public int getDirection()
    {
        return direction;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public int getMargin()
    {
        return margin;
    }

    public void setMargin(int m)
    {
        margin = m;
    }

    public void setScrollEnabled(boolean scrollEnabled)
    {
        this.scrollEnabled = scrollEnabled;
        AnimationManager.getInstance().wakeUp();
    }

    /**
     * True only when the marquee is visible, overflowing and scroll-enabled. setVisible,
     * setScrollEnabled and setText, which can change this, each wake AnimationManager.
     */
    public boolean isEnabled()
    {
        if (!visible || !overflows || !scrollEnabled)
        {
            return false;
        }
        return true;
    }
}
