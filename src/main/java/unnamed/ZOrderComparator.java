/*
 * Drawing order for widgets: untagged before tagged, then ascending zOrder; a pair that is not two
 * widgets compares equal. owner keeps the renderer passed in, but compare never reads it.
 */
package unnamed;

import java.util.Comparator;

public class ZOrderComparator implements Comparator {

    protected ZOrderComparator(SpriteRenderer drawer)
    {
        owner = drawer;
    }

    public int compare(Object o1, Object o2)
    {
        if(o1 instanceof Widget && o2 instanceof Widget)
        {
            boolean tag = ((Widget)o1).isTagged();
            if(tag != ((Widget)o2).isTagged())
                return tag ? 1 : -1;
            return ((Widget)o1).getZOrder() - ((Widget)o2).getZOrder();
        } else
        {
            return 0;
        }
    }

    final SpriteRenderer owner;
}
