package unnamed;

public class EpisodeInfoMenu extends TieredMenu2 {

    protected LabelElement episodeNameLabel;

    protected WidgetGroup getMainContainer() {
        return (WidgetGroup) presentation.getControl("sflist");
    }

    protected String episodeNameLabelID = "episodeName";

    protected void onLoad(Object sender, Object event) {
        episodeNameLabel = (LabelElement)presentation.getControl(episodeNameLabelID);

        super.onLoad(sender, event);
    }

}
