/*
 * Builds the full-size media bar: a 1542 x 176 container holding a background image, close,
 * restart and play/pause buttons, two progress bars and a time cursor, and then adds it to the
 * presentation. The string names given to the controls are the keys MediaBarFullLayout looks up,
 * so renaming one here leaves that control unplaced. getId ties this presentation to the alternate
 * video player menu name.
 */
package unnamed;

public class MediaBarFullScreen extends Presentation {

    public void init() {
        int W = 1542;
        int H = 176;

        Container2 mediaBar = new Container2("mediaBarContainer", W, H);

        // The background group is only 66 px tall, the lower part of the 176 px container.
        Group lowerPart = new Group(W, 66);
        Sprite lowerPartSprite = SpriteFinder.getSprite("foxtemplate_timeline_bg");
        lowerPart.add2("layer_73", lowerPartSprite);

        ImageControl fullMediabar = new ImageControl("mediaBarBackground", W, 66, lowerPart);
        mediaBar.addChild(fullMediabar);

        // The selected and active states both use 'close_s', so the button looks the same when
        // focused and when pressed.
        ImageSprite normal = SpriteFinder.getSprite("close_n");
        ImageSprite selected = SpriteFinder.getSprite("close_s");
        ImageSprite active = SpriteFinder.getSprite("close_s");

        Button closeButton = new Button("closeButton", 50, 49, normal, selected, active);

        mediaBar.addChild(closeButton);

        // Only this normal sprite is halved in scale. The normal sprites of the close and play
        // buttons keep their scale.
        Sprite backNormal = SpriteFinder.getSprite("back_n");
        backNormal.setScale(0.5f);

        ImageSprite backSelected = SpriteFinder.getSprite("back_s");
        ImageSprite backActive = SpriteFinder.getSprite("back_n");

        Button backButton = new Button("restartButton", 50, 49, backNormal, backSelected, backActive);

        mediaBar.addChild(backButton);

        normal = SpriteFinder.getSprite("play_n");
        selected = SpriteFinder.getSprite("play_s");
        active = SpriteFinder.getSprite("play_s");
        // The play button takes a fourth, half-scaled sprite for its dimmed state. The 'pauseSkin'
        // added below supplies the same four states for pause.
        Sprite dimmedPlay = SpriteFinder.getSprite("play_s");
        dimmedPlay.setScale(0.5f);

        Button playButton = new Button("operationButton", 50, 49, normal, selected, active, dimmedPlay);

        ImageSprite pauseNormal = SpriteFinder.getSprite("pause_n");
        ImageSprite pauseSelected = SpriteFinder.getSprite("pause_s");
        ImageSprite pauseActive = SpriteFinder.getSprite("pause_s");
        Sprite dimmedPause = SpriteFinder.getSprite("pause_s");
        dimmedPause.setScale(0.5f);

        playButton.addSkin("pauseSkin", pauseNormal, pauseSelected, pauseActive, dimmedPause);

        mediaBar.addChild(playButton);

        ImageSprite progressSprite = SpriteFinder.getSprite("FoxTemplate_timeline_fill");

        ProgressBarControl bufferProgressbar = new ProgressBarControl("buffer_Progressbar", 1014, 14, progressSprite);
        mediaBar.addChild(bufferProgressbar);

        // The playback bar gets the fill sprite from its own getSprite call. Both bars are 1014 x
        // 14.
        progressSprite = SpriteFinder.getSprite("FoxTemplate_timeline_fill");
        ProgressBarControl playbackProgressbar = new ProgressBarControl("playbackProgressbar", 1014, 14, progressSprite);
        mediaBar.addChild(playbackProgressbar);

        ImageSprite marker = SpriteFinder.getSprite("FoxTemplate_timeline_marker_s");
        // The cursor is 16 x 32, taller than the 14 px bars it marks.
        ImageControl cursor = new ImageControl("timeCursor", 16, 32, marker);

        mediaBar.addChild(cursor);

        this.addControl(mediaBar);

    }

    /**
     * MediaBarSmallScreen returns the non-alternate name, which keeps the two presentations
     * distinct.
     */
    public String getId() {
        return MenuNames.VIDEO_PLAYER_MENU_ALT;
    }

}
