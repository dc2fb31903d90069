/*
 * Contract for moving the display from one element to another through a layout, with an adjustable
 * speed.
 */
package unnamed;

import java.awt.Rectangle;

public interface Navigator {
	public void applyTransition(Rectangle bounds, Widget fromElement,
			Widget toElement, ItemLayout layout);

	public void endTransition();

	public void setTransitionSpeed(float speed);

	public float getTransitionSpeed();
}
