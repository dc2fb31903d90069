/*
 * Keeps an ordered list of widgets and places them in one row by setting each widget's X.
 * layoutFrom centres the row within the rectangle width, capped at maxWidth, when the row fits
 * with its spacing; otherwise it spreads the items from the left with computed gaps.
 * layoutCentered runs layoutFrom and then shifts every item so that the span of the visible items
 * is centred. add, remove and insertAfter edit the same list that getItems returns.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpacedItemLayout implements ItemLayout {
  private int itemSpacing;
  protected final int maxWidth = 1920;
  protected final int defaultOffset = 0;
  private LinkedList items;

  public int getItemSpacing() {
    return itemSpacing;
  }

  public SpacedItemLayout(int itemSpacing) {
    this.itemSpacing = itemSpacing;
    items = new LinkedList();
  }

  private void updateFocusState(Rectangle clip, Widget item) {
    if (!clip.contains(item.getDrawBounds())) {
      item.setScale(0.0F);
    } else {
      item.setScale(0.5F);
    }
  }

  /**
   * Writes 0 into the caller's rect.x when it is negative. Fit example: width 1000, three 200-wide
   * items and spacing 50 give a total of 700 and X values 150, 400 and 650. A negative spacing
   * keeps the gap size but starts from the first item's current X.
   */
  public void layoutFrom(Rectangle rect, Widget origin) {
    LinkedList l = items;
    int w = rect.width;
    if (w > maxWidth) {
      w = maxWidth;
    }
    if (rect.x < 0) {
      rect.x = 0;
    }
    int itemOffset = Math.abs(itemSpacing);
    int totalWidth = 0;
    int plainWidth = 0;
    for (int i = 0; i < l.size(); i++) {
      Sprite v = (Widget) l.get(i);
      totalWidth += v.getWidth();
      plainWidth += v.getWidth();
      if(i != l.size() - 1) {
        totalWidth += itemOffset;
      }
    }
    if (totalWidth <= w) {
      int itemX = defaultOffset + (w - totalWidth) / 2;
      if (itemSpacing < 0) {
        itemX = ((Widget)l.get(0)).getX();
      }
      for (int i = 0; i < l.size(); i++) {
        Sprite v = (Widget) l.get(i);
        v.setX(itemX);
        itemX += v.getWidth() + itemOffset;
      }
    } else {
      // Overflow case, where gaps shrink and may go negative: width 500 with three 200-wide items
      // gives (500-600)/2 = -50 and X values 0, 150 and 300.
      int spacing = l.size() > 1 ? (w - plainWidth) / (l.size() - 1) : 0;
      int itemX = defaultOffset;
      for (int i = 0; i < l.size(); i++) {
        Sprite v = (Widget) l.get(i);
        v.setX(itemX);
        itemX += v.getWidth() + spacing;
      }
    }
  }

  public void remove(Widget item) {
    items.remove(item);
  }

  /**
   * If item is absent, indexOf returns -1, so next is inserted at the front.
   */
  public void insertAfter(Widget item, Widget next) {
    int index = items.indexOf(item);
    items.add(index + 1, next);
  }

  public void add(Widget item) {
    items.add(item);
  }

  public List getItems() {
    return items;
  }

  /**
   * Sets origin's X to 0 first; the negative-spacing layout starts from that value when origin is
   * the first item.
   */
  public void layoutCentered(Rectangle rect, Widget origin) {
    if(origin == null) {
      return;
    }
    if (items.size() > 0) {
      origin.setX(0);
      layoutFrom(rect, origin);
      int minX = 0;
      int maxX = 0;
      boolean first = true;
      Iterator it = items.iterator();
      while (it.hasNext()) {
        Sprite v = (Widget) it.next();
        if (v.getEffectiveScale() > 0.0F) {
          if (first) {
            first = false;
            minX = v.getX();
            maxX = v.getX() + v.getWidth();
          } else {
            if (v.getX() < minX) {
              minX = v.getX();
            }
            int vm = v.getX() + v.getWidth();
            if (vm > maxX) {
              maxX = vm;
            }
          }
        }
      }
      // Only items with an effective scale above 0 count toward minX and maxX. If none qualify,
      // both stay 0 and the shift is rect.x + rect.width/2. A span of 150 to 850 in a 1000-wide
      // rect at x 0 gives dx 0.
      int dx = rect.x + (rect.width - (maxX - minX)) / 2 - minX;
      it = items.iterator();
      while (it.hasNext()) {
        Widget v = (Widget) it.next();
        v.translate(dx, 0);
      }
    }
  }
}
