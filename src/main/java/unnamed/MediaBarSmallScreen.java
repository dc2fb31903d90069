/*
 * Builds the small media bar, a 1175 x 76 container with the same control names as
 * MediaBarFullScreen, so MediaBarSmallLayout can find each one. Most sprites are the 'sd_' assets
 * at 33 px button size. The playback bar reuses the full-size fill at 1014 x 14. getId returns the
 * standard video player menu name.
 */
package unnamed;

public class MediaBarSmallScreen extends Presentation {

    public void init() {
        int W = 1175;
        int H = 76;

        Container2 mediaBar = new Container2("mediaBarContainer", W, H);

        // The background is 1029 x 44, narrower and shorter than the 1175 x 76 container.
        Group lowerPart = new Group(1029, 44);
        Sprite lowerPartSprite = SpriteFinder.getSprite("sd_slider");
        lowerPart.add2("layer_73", lowerPartSprite);

        ImageControl fullMediabar = new ImageControl("mediaBarBackground", 1029, 44, lowerPart);
        mediaBar.addChild(fullMediabar);

        ImageSprite normal = SpriteFinder.getSprite("sd_close_n");
        ImageSprite selected = SpriteFinder.getSprite("sd_close_s");
        ImageSprite active = SpriteFinder.getSprite("sd_close_s");

        // Unlike the other two buttons, the close button has no dimmed state; it is built with
        // three sprites.
        Button closeButton = new Button("closeButton", 33, 33, normal, selected, active);

        mediaBar.addChild(closeButton);

        // The restart button has a half-scaled dimmed sprite here, while its full-size counterpart
        // has none and halves its normal sprite instead.
        normal = SpriteFinder.getSprite("sd_previeus_n");
        selected = SpriteFinder.getSprite("sd_previeus_s");
        active = SpriteFinder.getSprite("sd_previeus_s");
        Sprite dimmedSprite = SpriteFinder.getSprite("sd_previeus_s");
        dimmedSprite.setScale(0.5f);

        Button backButton = new Button("restartButton", 33, 33, normal, selected, active, dimmedSprite);

        mediaBar.addChild(backButton);

        normal = SpriteFinder.getSprite("sd_play_n");
        selected = SpriteFinder.getSprite("sd_play_s");
        active = SpriteFinder.getSprite("sd_play_s");
        Sprite dimmedPlay = SpriteFinder.getSprite("sd_play_s");
        dimmedPlay.setScale(0.5f);

        // The pause states are attached as a second skin named 'pauseSkin' on the same button.
        Button playButton = new Button("operationButton", 33, 33, normal, selected, active, dimmedPlay);

        ImageSprite pauseNormal = SpriteFinder.getSprite("sd_pause_n");
        ImageSprite pauseSelected = SpriteFinder.getSprite("sd_pause_s");
        ImageSprite pauseActive = SpriteFinder.getSprite("sd_pause_s");
        Sprite dimmedPause = SpriteFinder.getSprite("sd_pause_s");
        dimmedPause.setScale(0.5f);

        playButton.addSkin("pauseSkin", pauseNormal, pauseSelected, pauseActive, dimmedPause);

        mediaBar.addChild(playButton);

        ImageSprite progressSprite = SpriteFinder.getSprite("sd_fill_slider");
        // The buffer bar uses the small fill at 677 x 10.
        ProgressBarControl bufferBar = new ProgressBarControl("buffer_Progressbar", 677, 10, progressSprite);
        mediaBar.addChild(bufferBar);

        // The playback bar uses the full-size 'FoxTemplate_timeline_fill' at 1014 x 14, not the
        // 'sd_' fill used by the buffer bar.
        progressSprite = SpriteFinder.getSprite("FoxTemplate_timeline_fill");
        ProgressBarControl playbackProgressbar = new ProgressBarControl("playbackProgressbar", 1014, 14, progressSprite);
        mediaBar.addChild(playbackProgressbar);

        ImageSprite cursor = SpriteFinder.getSprite("sd_timer");
        // The cursor is 10 x 23 and is placed at x 125 by the layout.
        ImageControl timeCursor = new ImageControl("timeCursor", 10, 23, cursor);
        mediaBar.addChild(timeCursor);

        this.addControl(mediaBar);
    }

    public String getId() {
        return MenuNames.VIDEO_PLAYER_MENU;
    }

}
