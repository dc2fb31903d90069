/*
 * Finds the "selector" control after the base init and shows or hides it, also switching its
 * animation on or off when it is an AnimatedSprite.
 */
package unnamed;

public abstract class SelectorMenu3 extends BaseMenuControl {

	/**
	 * -5000 means no shift has been computed yet, and subclasses replace it on first use.
	 */
	protected int selectorShift = -5000;

	protected Widget selector;

	private boolean animatedSelector;

	protected void onInit(Object sender, Object data) {
		super.onInit(sender, data);
		selector = presentation.getControl("selector");
		// instanceof is false for null, so a missing selector is never treated as animated.
		animatedSelector = selector instanceof AnimatedSprite;
		if (selector != null && (animatedSelector)) {
			((AnimatedSprite) selector).setAnimationRate(2);
		}
	}

	public void showSelector() {

		if (selector != null) {
			if (animatedSelector)
				((AnimatedSprite) selector).setActivated(true);
			selector.setVisible(true);
		}
	}

	public void hideSelector() {
		if (selector != null) {
			if (animatedSelector)
				((AnimatedSprite) selector).setActivated(false);
			selector.setVisible(false);
		}
	}




}
