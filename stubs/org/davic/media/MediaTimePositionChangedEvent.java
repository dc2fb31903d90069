// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.media;

import javax.media.Controller;
import javax.media.StopEvent;
import javax.media.Time;

public class MediaTimePositionChangedEvent extends StopEvent {
	public MediaTimePositionChangedEvent(Controller from, Time mediaTime) { super(from, mediaTime); }
}
