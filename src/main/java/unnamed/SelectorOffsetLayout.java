/*
 * Lays out controls as ControlBarLayout does, then moves the inherited selector, if present,
 * horizontally by ProjectConfig.SELECTOR_DISPLACEMENT.
 */
package unnamed;

import java.awt.Rectangle;

public class SelectorOffsetLayout extends ControlBarLayout {

  public SelectorOffsetLayout() {
  }

  public SelectorOffsetLayout(int itemSpacing) {
    super(itemSpacing);
  }

  public void layoutFrom(Rectangle rect, Widget origin) {

    // position controls
    super.layoutFrom(rect, origin);

    // adjust selector position
    if(selector != null) {
      selector.translate(ProjectConfig.SELECTOR_DISPLACEMENT, 0);
    }

  }

}
