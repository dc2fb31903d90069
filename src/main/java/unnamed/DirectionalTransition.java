/*
 * Extends the transition contract with a variant that also receives a direction value.
 */
package unnamed;

import java.awt.Rectangle;

public interface DirectionalTransition extends Navigator {
	public void applyTransitionInDirection(Rectangle bounds,
			Widget fromElement, Widget toElement, ItemLayout layout,
			int direction);

}
