package unnamed;

import java.awt.Rectangle;
import java.util.List;

public class SelectorFadeTransition implements Navigator	 {
	float flipSpeed;
	private Transaction transaction;
	
	private Widget selector;
	
	//opacity the outgoing control fades to
	private float fadeOutAlpha = 1f;
	
	public float getFadeOutAlpha() {
		return fadeOutAlpha;
	}

	public void setFadeOutAlpha(float fadeOutAlpha) {
		this.fadeOutAlpha = fadeOutAlpha;
	}

	public SelectorFadeTransition(float transitionSpeed) {
		flipSpeed = transitionSpeed;
	}
	
	private void findSelector(ItemLayout layout) {
		List controls = layout.getItems();
		for(int i = 0; i < controls.size(); i++) {
			Widget item = (Widget) controls.get(i);
			// The suffix test is case-sensitive and needs "_selector", unlike the lowercase
			// "selector" test in ControlBarLayout. The first match wins.
			if(item.getId().endsWith("_selector")) {
				selector = item;
				break;
			}
		}
	}
	
	public void applyTransition(Rectangle bounds, Widget oldControl, Widget newControl, ItemLayout layout) {
		transaction = new Transaction();
		
		//find the selector before starting the animation
		if(selector == null)
			findSelector(layout);
		
		SpriteRenderer.getInstance().resumeAndRedraw();
		
		boolean hasCloseButton = false;

		//the selector is not animated when the close control is involved
		if(newControl.getId().toLowerCase().endsWith("close") || oldControl.getId().toLowerCase().endsWith("close")) {
			hasCloseButton = true;
		}
		
		//compute the target X position of the selector for the incoming sprite
		Animation hControlAnimation = null;
		int selectorTargetX = 0;
		if(selector != null) {
			selectorTargetX = calculateSelectorTargetX(newControl);
			hControlAnimation = new Animation(flipSpeed, selector);
			hControlAnimation.sizeTween.xPosition.set(1f, selectorTargetX);
		}
		
		//set the outgoing/incoming sprites transactions animation data
		Animation newAnimation = new Animation(flipSpeed, newControl);
		newAnimation.alphaTween.set(1f, 1f);
		
		Animation oldAnimation = new Animation(flipSpeed, oldControl);
		// fadeOutAlpha defaults to 1, so by default the outgoing control keeps full opacity.
		oldAnimation.alphaTween.set(1f, fadeOutAlpha);
		
		//leaving the close control: place the selector and show it
		if((selector != null) && (oldControl.getId().toLowerCase().endsWith("close"))) {
			// With the close control involved, the selector jumps to its target instead of
			// animating there.
			selector.setX(selectorTargetX);
			selector.setVisible(true);
		}
			
		//entering the close control: place the selector and hide it
		if((selector != null) && (newControl.getId().toLowerCase().endsWith("close"))) {
			selector.setX(selectorTargetX);
			selector.setVisible(false);
		}
		
		//without the close control involved, animate the selector to its new
		//target X position
		if(hasCloseButton == false && hControlAnimation != null) {
			transaction.add(hControlAnimation);
		}
		
		transaction.add(newAnimation);
		transaction.add(oldAnimation);
		transaction.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		// Started asynchronously, so this returns before the animation ends; endTransition waits
		// for it.
		transaction.start(true);
	}
	
	protected int calculateSelectorTargetX(Widget newControl) {
		if(selector != null)
			return (newControl.getWidth() - selector.getWidth()) / 2 + newControl.getRelativeX();
		else
			return 0;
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
}
