/*
 * Restores saved resume data on entry and returns false from onEntry; it has no playlist of its
 * own.
 */
package unnamed;

public class ResumeLoaderState extends SubtitleSelectionState
{

    public static final String RESUME_LOADER = "RESUME_LOADER";

    public ResumeLoaderState (String name)
    {
        super (name);

        requiredTitle = 2 + ProjectConfig.TITLES_OFFSET;
    }

    protected boolean onEntry()
    {
        ResumeManager.restoreResume();
        return false;
    }

    protected PlaylistInfo getPlaylist()
    {
        return null;
    }

    public boolean isValid()
    {
        return true;
    }

}
