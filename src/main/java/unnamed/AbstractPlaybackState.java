/*
 * Starts playback of a state's playlist only after the state's onEntry hook succeeds and a
 * playlist exists, resetting completion and timing fields, raising the onStateStart event and
 * attaching the listener before handing the playlist to the shared MoviePlayer. When entry fails
 * or there is no playlist, control moves to the next state if autoMoveToNextState is set,
 * otherwise the state exits.
 */
package unnamed;

import java.util.HashMap;

/**
 * Base class for states that play a playlist.
 */
public abstract class AbstractPlaybackState extends SubtitleSelectionState {
    protected static final long SECOND = 1000000000L;	// nanoseconds per second

    public void start() { 
        stateStarted = true;	// state is started, but media not yet started
        stateMediaStarted = false;
        stateMediaPresented = false;
        boolean entered = this.onEntry();
        // Both conditions are needed: a successful entry with a null playlist still takes the
        // fallback branches below.
        if(entered && this.getPlaylist() != null) {
            PlaybackStateMachine stateMachine = PlaybackStateMachine.getInstance();
            this.subtitleFlagSet = stateMachine.getSubtitleFlag();
            PlaybackStateMachine.getInstance().applyCurrentSettings();
            PlaylistInfo playlist = this.getPlaylist();
            this.isCompleted = false;
            this.mediaTime = 0L;
            this.startTime = 0L;
            PresentationManager.getInstance().dispatchEvent(this.stateName, "onStateStart");
            this.listener.attach(this);
            Logger.log("PlaybackState.start: " + playlist.getPlaylist().name);
            // A positive chapter mark wins over any start time; otherwise a non-positive start
            // time plays from the beginning.
            if(this.startMark > 0) {
                MoviePlayer.getInstance().startPlaylistAtMark(playlist, this.startMark);
            } else if(this.startTime <= 0L) {
                MoviePlayer.getInstance().startPlaylist(playlist);
            } else {
                // start no later than two seconds before the end
                long latestStart = this.getLength() - 2 * SECOND;
                // Example: a 10 s playlist with a 9 s start time begins at 8 s; a 1 s playlist
                // gives −1 s, which is raised to 0.
                if(this.startTime > latestStart) {
                    this.startTime = latestStart;
                    if(this.startTime < 0L) {
                        this.startTime = 0L;
                    }
                }

                MoviePlayer.getInstance().startPlaylistAtTime(playlist, this.startTime);
            }
        } else if(this.autoMoveToNextState) {
            // Without a playable playlist, the state is skipped rather than left waiting.
            PlaybackStateMachine.getInstance().moveToNextState();
        } else {
            this.exitState();
        }
        
    }

    public void setSubtitle(HashMap subtitleSettings) {
    }

    public AbstractPlaybackState(String name) {
        super(name);
    }
}
