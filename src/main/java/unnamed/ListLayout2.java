/*
 * Keeps an ordered list of widgets and lays out one at a time. The chosen item is centered within
 * a rectangle's size and set to scale 1, while every other listed widget is scaled to 0.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ListLayout2 implements ItemLayout
{
    private LinkedList children;
    boolean centered = false;

    public ListLayout2(boolean stretchContent)
    {
        children = new LinkedList();
        centered = stretchContent;
    }

    public void layoutFrom(Rectangle dirty, Widget node)
    {
        if (node != null)
        {
            if (centered)
            {
                // Uses only the rectangle's width and height, not its origin: a 50-wide node in a
                // 200-wide rectangle gets x 75.
                node.setX((dirty.width - node.getWidth()) / 2);
                node.setY((dirty.height - node.getHeight()) / 2);
            }
        }
    }

    public void remove(Widget node)
    {
        children.remove(node);
    }

    public void insertAfter(Widget ref, Widget node)
    {
        // When ref is not in the list, indexOf returns -1 and node is inserted at the front.
        int pos = children.indexOf(ref);
        children.add(pos + 1, node);
    }

    public void add(Widget node)
    {
        children.add(node);
    }

    public List getItems()
    {
        return children;
    }

    public void layoutCentered(Rectangle dirty, Widget item)
    {
        layoutFrom(dirty, item);
        Iterator it = children.iterator();
        Widget node;
        item.setScale(1.0F);
        while (it.hasNext())
        {
            node = (Widget) it.next();
            if (!node.equals(item))
                node.setScale(0.0F);
        }
    }
}
