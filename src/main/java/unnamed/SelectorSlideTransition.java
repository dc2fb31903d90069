/*
 * Switches between two controls: it lays out the incoming one, cross-fades the pair by alpha, and
 * moves a separately supplied selector toward an externally set target X, all in one Transaction
 * tied to the playback menu presentation. setSelector and setSelectorTargetX must be called before
 * applyTransition, which reads the selector's X. Each call first waits for the previous
 * transaction, and endTransition waits on the latest one.
 */
package unnamed;

import java.awt.Rectangle;

public class SelectorSlideTransition implements Navigator {
	
	float flipSpeed;
	private Transaction transaction;
	private Widget selector;
	private int selectorOffset;
	private int selectorTargetX;
	//quick transitions use a shorter speed and start synchronously
	private boolean quick;
	private Animation hControlAnimation;
	private Animation outgoingAnimation;
	private Animation incomingAnimation;
	private boolean instant;

	public SelectorSlideTransition(float transitionSpeed) {
		flipSpeed = transitionSpeed;
	}

	public void setSelector(Widget selector) {
		this.selector = selector;
	}

	public void setQuick(boolean quick) {
		this.quick = quick;
	}
	
	public void setSelectorTargetX(int targetX) {
		this.selectorTargetX = targetX;
	}

	public void applyTransition(Rectangle bounds, Widget outgoingControl, Widget incomingControl, ItemLayout layout) {

		if(transaction != null)
			transaction.waitUntilFinished();	

		//distance the selector must move
		selectorOffset = selectorTargetX - selector.getX();

		layout.layoutFrom(bounds, incomingControl);
		incomingControl.setNeedsPaint(true);

		//if speed = 0, perform non-animated list shift
		if(flipSpeed == 0f) {
			outgoingControl.setScale(0);
			incomingControl.setScale(1);
		} else {

			//choose the speed depending on if this is a quick transition
			if(quick == true)
				flipSpeed = 0.1f;
			else
				flipSpeed = 0.2f;

			// The speed chosen above replaces flipSpeed, so after one animated call the unanimated
			// branch is taken again only after setTransitionSpeed(0).
			transaction = new Transaction();

			//outgoing control fades out
			outgoingAnimation = new Animation(flipSpeed,outgoingControl);
			// The outgoing alpha holds 0.5 midway and reaches 0 at 0.8 of the run; the incoming
			// alpha stays 0 until 0.3, then rises to 1.
			outgoingAnimation.alphaTween.set(0.5f,0.5f);		
			outgoingAnimation.alphaTween.set(0.8f,0);
			transaction.add(outgoingAnimation);

			//now incoming frame
			incomingAnimation = new Animation(flipSpeed,incomingControl);
			incomingAnimation.alphaTween.set(0.3f, 0);
			incomingAnimation.alphaTween.set(1, 1);
			transaction.add(incomingAnimation);

			if(quick == true && hControlAnimation != null)
				hControlAnimation.waitUntilFinished();

			// Instant mode places the selector directly and adds no selector animation.
			if(instant) {
				selector.setX(selectorTargetX);
			} else {
				hControlAnimation = new Animation(flipSpeed, selector);
				hControlAnimation.sizeTween.xPosition.add(1.0f, selectorOffset);
				transaction.add(hControlAnimation);
			}
			transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));

			if(quick == true)
				transaction.start(false);
			else
				transaction.start(true);
		}
	}
	
	/* (non-Javadoc)
	 * @see unnamed.TransitionHost#endTransition()
	 */
	public void endTransition() {
		if(transaction != null)
			transaction.waitUntilFinished();
	}

	/* (non-Javadoc)
	 * @see unnamed.TransitionHost#setTransitionSpeed(float)
	 */
	public void setTransitionSpeed(float transitionTime) {
		flipSpeed = transitionTime;
	}

	/* (non-Javadoc)
	 * @see unnamed.TransitionHost#getTransitionSpeed()
	 */
	public float getTransitionSpeed() {
		return flipSpeed;
	}

	public Transaction getTransaction() {
		return transaction;
	}

	public void setInstant(boolean instant) {
		this.instant = instant;
	}
}
