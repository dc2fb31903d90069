/*
 * Keeps an ordered list of widgets and positions them inside given bounds, either from an anchor
 * item or centred on one.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.List;

public interface ItemLayout {

	public void add(Widget item);

	public void insertAfter(Widget sibling, Widget item);

	public void remove(Widget item);

	public void layoutFrom(Rectangle bounds, Widget item);

	public void layoutCentered(Rectangle bounds, Widget item);

	public List getItems();
}
