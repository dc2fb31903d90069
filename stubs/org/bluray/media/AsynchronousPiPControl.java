// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.media;

public interface AsynchronousPiPControl extends PiPControl {
}
