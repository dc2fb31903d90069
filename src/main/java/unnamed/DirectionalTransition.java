package unnamed;

import java.awt.Rectangle;

public interface DirectionalTransition extends Navigator {
	public void applyTransitionInDirection(Rectangle bounds,
			ViewElement fromElement, ViewElement toElement, ItemLayout layout,
			int direction);

}
