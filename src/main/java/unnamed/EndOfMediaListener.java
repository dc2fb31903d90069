/*
 * Reacts only to end-of-media events: it either restarts the owner's current looping player or
 * reports "onAudioFinished" to the presentation manager.
 */
package unnamed;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;

class EndOfMediaListener implements ControllerListener {
	private boolean loop;
	final ResourceLoader2 owner;
	
	public EndOfMediaListener(ResourceLoader2 owner, boolean shouldLoop) {
		this.owner = owner;
		this.loop = shouldLoop;
	}
	
	public void controllerUpdate(ControllerEvent event) {
	
		if (event instanceof EndOfMediaEvent) {
			
			if (this.loop)
			{
			// Reads the owner's current player when the event arrives, not when this listener was
			// made.
			ResourceLoader2.getCurrentPlayer(
					owner).start();
			}
			else
			{	
				PresentationManager.getInstance().sendToController(null, null, "onAudioFinished");
			}
		}
	}
}
