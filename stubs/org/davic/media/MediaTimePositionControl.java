// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.davic.media;

import javax.media.Control;
import javax.media.Time;

public interface MediaTimePositionControl extends Control {
	Time getMediaTimePosition();
	Time setMediaTimePosition(Time mediaTime);
}
