/*
 * A sprite that holds child sprites both in draw order and by string id. It paints them in list
 * order and reports their combined area as one dirty region. add2 appends, prepend puts a child in
 * front, replace swaps in place and remove2 detaches; each one that changes something marks the
 * group's visible area dirty. Text calls are passed on to children that implement Measurable.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class Group extends Sprite implements Measurable
{
    private LinkedList children = new LinkedList();
    HashMap childMap = new HashMap();
    Rectangle bounds = new Rectangle();

    public Group(int width, int height)
    {
        super(width, height);

        updateAbsolute();
    }

    public Object clone() throws CloneNotSupportedException
    {
        // Builds a new list and map instead of sharing the originals, then clones each child. temp
        // inverts childMap so each child's id can be found, letting its clone be added under the
        // same id and in the same order.
        Group result = (Group) super.clone();
        if (bounds != null)
            result.bounds = new Rectangle(bounds);
        else
            result.bounds = new Rectangle();
        result.setChildren(new LinkedList());
        result.childMap = new HashMap();
        if (getChildren() != null)
        {
            HashMap temp = new HashMap();
            Iterator cit = childMap.keySet().iterator();
            while (cit.hasNext())
            {
                String str = (String) cit.next();
                temp.put(childMap.get(str), str);
            }
            int l = getChildren().size();
            for (int i = 0; i < l; i++)
            {
                Sprite orig = (Sprite) getChildren().get(i);
                Sprite clone = (Sprite) orig.clone();
                result.add2((String) temp.get(orig), clone);
            }
            temp.clear();
        }
        return result;
    }

    public void add2(String id, Sprite node)
    {
        node.setParent(this);
        // Reusing an id detaches the old child and drops it from the list. The new node is
        // appended, so it draws last.
        Object old = childMap.put(id, node);
        Sprite rem;
        if (old != null)
        {
            rem = (Sprite) old;
            rem.setParent(null);
            getChildren().remove(old);
        }
        getChildren().add(node);

        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public void prepend(String id, Sprite node)
    {
        node.setParent(this);
        Object old = childMap.put(id, node);
        Sprite rem;
        if (old != null)
        {
            rem = (Sprite) old;
            rem.setParent(null);
            getChildren().remove(old);
        }
        // addFirst makes this child paint first, so the later children paint over it.
        getChildren().addFirst(node);

        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public void remove2(String id)
    {
        Object old = childMap.remove(id);
        if (old != null)
        {
            Sprite rem = (Sprite) old;
            rem.setParent(null);
            getChildren().remove(old);
            SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
        }
    }

    public void replace(String id, Sprite newNode)
    {
        Sprite old = (Sprite) childMap.get(id);
        if (old != null)
        {
            newNode.setParent(this);
            // The new node takes the old child's index, which keeps draw order. An unknown id
            // changes nothing.
            getChildren().set(getChildren().indexOf(old), newNode);
            childMap.put(id, newNode);
            needsPaint = true;
            SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
        }
    }

    public Sprite get2(String id)
    {
        return (Sprite) childMap.get(id);
    }

    protected void paint(Graphics2D g, DirtyRegions dirtyRegions, Rectangle viewClip)
    {
        // bounds starts as an empty rectangle at the group's position, which remains the result
        // when there are no children. The first child's clip bounds replace it, and the rest are
        // unioned in.
        bounds.setBounds(getX(), getY(), 0, 0);
        Iterator it = getChildren().iterator();
        Sprite node;
        if (it.hasNext())
        {
            node = (Sprite) it.next();
            // Children render with no DirtyRegions, so only the group's combined area is recorded.
            // That area is trimmed to the group's own clip and, when viewClip is given, to
            // viewClip as well.
            node.render(g, null, viewClip);
            bounds.setBounds(node.getClipBounds());
        }

        while (it.hasNext())
        {
            node = (Sprite) it.next();
            node.render(g, null, viewClip);
            bounds = bounds.union(node.getClipBounds());
        }
        bounds = super.getClipBounds().intersection(bounds);

        if (dirtyRegions != null)
        {
            if (viewClip == null)
                dirtyRegions.addDirty(bounds);
            else
                dirtyRegions.addDirty(bounds.intersection(viewClip));
        }
    }


    public void setText(String text)
    {
        Object str;

        Iterator it2 = getChildren().iterator();
        while (it2.hasNext())
        {
            str = it2.next();
            if (str instanceof Measurable)
            {
                ((Measurable) str).setText(text);
                needsPaint = true;
            }
        }
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }


    /**
     * Returns the text of the first Measurable child in draw order, or null when there is none.
     */
    public String getText()
    {
        Object str;

        Iterator it = getChildren().iterator();
        while (it.hasNext())
        {
            str = it.next();
            if (str instanceof Measurable)
                return ((Measurable) str).getText();
        }
        return null;
    }

    public void setChildren(LinkedList children)
    {
        this.children = children;
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public LinkedList getChildren()
    {
        return children;
    }

    public HashMap getChildMap()
    {
        return childMap;
    }

}
