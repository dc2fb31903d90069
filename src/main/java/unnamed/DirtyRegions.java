/*
 * Collects rectangles that need repainting. Each rectangle passed in is recorded unchanged in
 * addedRegions. A possibly merged copy goes to mergedRegions: it is folded together with an
 * intersecting rectangle, which is then taken out of pendingRegions.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;

public class DirtyRegions
{
    protected LinkedList pendingRegions = new LinkedList();
    protected LinkedList addedRegions = new LinkedList();
    protected LinkedList mergedRegions = new LinkedList();

    /**
     * Copies r, so later changes to the caller's rectangle do not touch the stored entries. Only
     * the first intersecting pending rectangle is merged and removed: pending (0,0,10,10) plus
     * (5,5,10,10) stores (0,0,15,15). The return value is that of LinkedList.add.
     */
    public boolean addDirty(Rectangle r)
    {
        Rectangle add = new Rectangle(r);
        addedRegions.add(add);
        Rectangle s;
        Iterator it = pendingRegions.iterator();
        while (it.hasNext())
        {
            s = (Rectangle) it.next();
            if (s.intersects(add))
            {
                it.remove();
                return mergedRegions.add(s.union(add));
            }
        }
        return mergedRegions.add(add);
    }

    public LinkedList getPendingRegions()
    {
        return pendingRegions;
    }

    public void setPendingRegions(LinkedList pendingRegions)
    {
        this.pendingRegions = pendingRegions;
    }

    public LinkedList getAddedRegions()
    {
        return addedRegions;
    }

    public void setAddedRegions(LinkedList addedRegions)
    {
        this.addedRegions = addedRegions;
    }

    public LinkedList getMergedRegions()
    {
        return mergedRegions;
    }

    public void setMergedRegions(LinkedList mergedRegions)
    {
        this.mergedRegions = mergedRegions;
    }
}
