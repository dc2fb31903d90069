// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

import javax.media.GainControl;

public interface SecondaryGainControl extends GainControl {
}
