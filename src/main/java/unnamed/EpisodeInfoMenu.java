/*
 * Menu whose main container is the "sflist" control; on load it resolves the episode-name image
 * control before running the inherited load.
 */
package unnamed;

public class EpisodeInfoMenu extends TieredMenu2 {

    protected ImageControl episodeNameLabel;

    protected Container2 getMainContainer() {
        return (Container2) presentation.getControl("sflist");
    }

    protected String episodeNameLabelID = "episodeName";

    protected void onLoad(Object sender, Object event) {
        episodeNameLabel = (ImageControl)presentation.getControl(episodeNameLabelID);

        super.onLoad(sender, event);
    }

}
