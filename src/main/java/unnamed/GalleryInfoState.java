/*
 * Plays the gallery info piece named in the shared "vamGalleryInfoPieceName" setting. The state is
 * valid only when that name resolves to a playlist, and onExit clears the name before the base
 * exit handling runs.
 */
package unnamed;

public class GalleryInfoState extends AbstractPlaybackState
{
    public GalleryInfoState(String name)
    {
        super(name);
        persistPlayerChanges = false;
        requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
    }

    public boolean isValid()
    {
        if (getPlaylist() != null)
            return true;
        return false;
    }

    public void onExit()
    {
        PlaybackStateMachine.getInstance().putSetting("vamGalleryInfoPieceName", null);
        super.onExit();
    }

    protected PlaylistInfo getPlaylist()
    {
        return MenuUtility.findUgForCurrentLang((String) PlaybackStateMachine.getInstance().getSetting("vamGalleryInfoPieceName"));
    }
}
