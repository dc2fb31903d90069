// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.media;

import javax.media.Control;

public interface BackgroundVideoPresentationControl extends Control {
}
