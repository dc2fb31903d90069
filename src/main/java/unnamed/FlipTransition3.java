/*
 * Cross-fades from the outgoing item to the incoming one by running two alpha animations together
 * in one transaction. When the speed is zero, it swaps their scales at once instead.
 */
package unnamed;

import java.awt.Rectangle;

public class FlipTransition3 implements Navigator {

	float flipSpeed;
	private Transaction transaction;
	private Animation outgoingAnimation;
	private Animation incomingAnimation;

	public FlipTransition3(float flipSpeed) {
		this.flipSpeed = flipSpeed;
	}

	public void applyTransition(Rectangle targetBounds, Widget outgoingItem, Widget incomingItem,
			ItemLayout layout) {

		// A transaction still in flight is cut short by forcing both items to their end scales
		// before the new one is built.
		if (transaction != null) {
			incomingAnimation.stop();
			incomingAnimation.getTarget().setScale(1);
			outgoingAnimation.stop();
			outgoingAnimation.getTarget().setScale(0);
			transaction = null;
		}
		layout.layoutFrom(targetBounds, incomingItem);
		incomingItem.setNeedsPaint(true);

		// With zero speed no transaction is made and the field stays null, so endTransition has
		// nothing to wait on.
		if (flipSpeed == 0) {
			outgoingItem.setScale(0);
			incomingItem.setScale(1);
		} else {

			outgoingAnimation = new Animation(flipSpeed, outgoingItem);
			outgoingAnimation.alphaTween.set(0.5f, 0.5f);
			outgoingAnimation.alphaTween.set(0.8f, 0.0f);

			incomingAnimation = new Animation(flipSpeed, incomingItem);
			incomingAnimation.alphaTween.set(0.3f, 0.0f);
			incomingAnimation.alphaTween.set(1.0f, 1.0f);

			transaction = new Transaction();
			transaction.add(outgoingAnimation);
			transaction.add(incomingAnimation);
			transaction.start(false);
		}

	}

	public void endTransition() {
		if (transaction != null) {
			transaction.waitUntilFinished();
		}
	}

	public void setTransitionSpeed(float transitionSpeed) {
		this.flipSpeed = transitionSpeed;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}
}
