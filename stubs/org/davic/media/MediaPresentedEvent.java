// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.media;

import javax.media.Controller;
import javax.media.ControllerEvent;

public class MediaPresentedEvent extends ControllerEvent {
	public MediaPresentedEvent(Controller from) { super(from); }
}
