package unnamed;

import java.awt.Rectangle;
import java.util.List;

public interface ItemLayout {

	public void add(ViewElement item);

	public void insertAfter(ViewElement sibling, ViewElement item);

	public void remove(ViewElement item);

	public void layoutFrom(Rectangle bounds, ViewElement item);

	public void layoutCentered(Rectangle bounds, ViewElement item);

	public List getItems();
}
