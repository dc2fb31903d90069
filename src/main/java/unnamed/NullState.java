/*
 * State that never enters, has no playlist, is always valid and reports its media as already
 * started.
 */
package unnamed;

public class NullState extends SubtitleSelectionState {
    public NullState(String theName) {
        super(theName);

    }

    protected boolean onEntry() {
        return false;
    }

    protected PlaylistInfo getPlaylist() {
        return null;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isStateMediaStarted() {
        return true;
    }
}
