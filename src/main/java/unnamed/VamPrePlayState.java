/*
 * Plays a short clip before a VAM piece. A pending entry on the controller's VAM jump list takes
 * priority: its top name is played, and the next state becomes VAM with vamPieceName set from that
 * name. Otherwise it plays vamPrePlay_ plus the vamPieceName setting, trying the menu-language
 * variant first. start replaces the inherited start to begin at a mark, at a clamped time or at
 * the beginning, and moves on or exits when nothing can be played.
 */
package unnamed;

import java.util.HashMap;

public class VamPrePlayState extends SubtitleSelectionState {

    // constants
    private static final long SECOND = 1000000000L;

    public VamPrePlayState(String playbackStateName, int title)
    {
        super(playbackStateName);
        requiredTitle = title;
    }
    protected PlaylistInfo getPlaylist()
    {
        if (PlaybackMenuController.VAMJumpList.size() > 0)
            return MenuUtility.findUgForCurrentLang(PlaybackMenuController.PeekVAMStack());
        String vamPieceName = (String)PlaybackStateMachine.getInstance().getSetting("vamPieceName");
        PlaylistInfo pl;
        if((pl = MenuUtility.findUgForCurrentLang("vamPrePlay_"+ vamPieceName + ProjectConfig.currentMenuLanguage)) != null)
            return pl;
        else
            return MenuUtility.findUgForCurrentLang("vamPrePlay_"+ vamPieceName);
    }

    public boolean isValid()
    {
        if(getPlaylist() != null)
            return true;
        else
            return false;
    }

    /**
     * Left empty so that no subtitle selection is applied in this state.
     */
    public void setSubtitle(HashMap state)
    {

    }

    /**
     * Only resets mediaTime, so entry always succeeds.
     */
    protected boolean onEntry()
    {
        /* set the time to zero */
        PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
        return true;
    }

    public void start()
    {

        this.stateStarted = true;
        this.stateMediaStarted = false;
        this.stateMediaPresented = false;

        // getPlaylist resolves the name again on every call; playback needs it to be non-null
        // here.
        if (onEntry() && getPlaylist() != null) {

            getPlaylist();

			// Captures the subtitle flag before the current settings are applied to the player.
			subtitleFlagSet = PlaybackStateMachine.getInstance().getSubtitleFlag();
            PlaybackStateMachine.getInstance().applyCurrentSettings();
            PlaylistInfo pl = getPlaylist();

            isCompleted = false;
            mediaTime = 0;

            PresentationManager.getInstance().dispatchEvent(stateName,"onStateStart");
            listener.attach(this);

            Logger.log("PlaybackState.start: "+pl.getPlaylist().name);

            // A positive start mark wins, then a positive start time, otherwise playback starts at
            // the beginning of the playlist.
            if(startMark > 0)
            {
                MoviePlayer.getInstance().startPlaylistAtMark(pl, startMark);
            }else{
                if(startTime <= 0){
                    MoviePlayer.getInstance().startPlaylist(pl);
                }else{
                    // The start time is clamped to two seconds before the end, or 0 if the clip is
                    // shorter; for example, a length of 10 s and a start of 9.5 s gives 8 s.
                    long max = (getLength()-(2*SECOND));
                    if(startTime > max)
                        startTime = (max < 0) ? 0 : max;
                    MoviePlayer.getInstance().startPlaylistAtTime(pl, startTime);
                }
            }
        }
        else
        {
            // Nothing playable, so the state either advances the state machine or exits.
            if (autoMoveToNextState){
                PlaybackStateMachine.getInstance().moveToNextState();
            }else{
                this.exitState();
            }

        }
    }
    public String getPreferredNextState()
    {
        if (PlaybackMenuController.VAMJumpList.size() > 0) {
            String vamFullStatename = PlaybackMenuController.PeekVAMStack();
            // Keeps the text from the first SF onward; for example, X_SF_Piece gives SF_Piece.
            String vamPiece = vamFullStatename.substring(vamFullStatename.indexOf("SF"));
            PlaybackStateMachine.getInstance().putSetting("vamPieceName", vamPiece);
            return "VAM";
        }
        else
            return super.getPreferredNextState();
    }

}
