package unnamed;

public class PipCopyrightState extends SubtitleSelectionState{

    PlaylistInfo playlist;
    public PipCopyrightState(String stateName) {
        super(stateName);
		requiredTitle = 1 + ProjectConfig.TITLES_OFFSET;
    }
	protected PlaylistInfo getValidPlaylist()
	{
		playlist = MenuUtility.findUgForCurrentLang("PiP Copyright");
		return playlist;

	}
	protected PlaylistInfo getPlaylist()
	{
		return playlist;
	}

    public boolean isValid() {
		getValidPlaylist();
		if(playlist == null)
			return false;
		return true;

    }
   protected boolean onEntry()
   {
        if (ProjectConfig.CAN_PLAY_3D)
        {
          
            // On 3D-capable players the platform is reset before entry, and any error from that
            // reset is ignored.
            try {
                DefaultPlatform.getInstance().reset();
            } catch (Throwable t) {}
        }
        return true;
   }
}
