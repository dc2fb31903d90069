/*
 * Menu for one episode, opened after an episode is picked elsewhere. On init it looks up the
 * EpisodeInfo by SceneMenuState.lastMenuName, shows SceneMenuState.currentMenuName as the label
 * and reads the current play mode from register 807. playEpisode either re-applies audio and
 * commentary to the episode already playing or writes the play-mode registers and starts playback.
 * When the title is on another disc, it instead stores pending settings and opens the insert-disc
 * menu. openDSMenu opens a deleted-scenes menu named after the episode's type code.
 */
package unnamed;

public class EpisodeMenu extends TieredMenu2 {

    protected Container2 mainContainer;
    protected String episodesContainerID = "episodeContainer";
    protected ImageControl episodeNameLabel;
    protected String episodeNameLabelID = "episodeName";

    protected EpisodeInfo episode;
    protected byte targetPlayMode;

    public void episodeMenu_onInit(Object s, Object e) {
        mainContainer = (Container2) presentation.getControl(episodesContainerID);
        episodeNameLabel = (ImageControl) presentation.getControl(episodeNameLabelID);

        // lastMenuName holds the button id plus language suffix, as stored by the selection menu's
        // episodeOnOK. null leaves episode unset, and openDSMenu and playEpisode then do nothing.
        episode = PlaylistRegistry.getInstance().findTitle(SceneMenuState.lastMenuName);
        targetPlayMode = RegisterAccess2.getReg807();

        String episodeName = SceneMenuState.currentMenuName;

        if (episodeNameLabel != null) {
            episodeNameLabel.setText(episodeName);
        }

        // Buttons are undimmed when the episode's VAM piece is available. The flag is static on
        // TieredMenu2 and is only cleared here, never set back.
        if (episode != null && MenuUtility.isVamPieceAvailable(episode.getName())) {
            TieredMenu2.makeButtonsDimmed = false;
        }
        super.onInit(s, e);
    }

    public void episodeMenu_onLoad(Object s, Object e) {
        super.onLoad(s, e);
    }

    public void episodeMenu_onUnload(Object s, Object e) {
        super.onUnload(s, e);
    }

    protected Container2 getMainContainer() {
        return mainContainer;
    }

    public void episodeMenu_onKeyPressed(Object s, Object e) {
        onKeyPressed(s, e);
    }

    public void episodeMenu_onKeyReleased(Object s, Object e) {
        onKeyReleased(s, e);
    }

    public void episodeMenu_onFocus(Object s, Object e) {
        onFocus(s, e);
    }

    public void episodeMenu_onUnfocus(Object s, Object e) {
        // Priority-4 Attribute events, the kind playEpisode sends when opening the insert-disc
        // menu, do not run the unfocus handling.
        if (e instanceof Attribute && ((Attribute) e).priority == 4) return;
        onUnfocus(s, e);
    }

    protected void openDSMenu(Object s, Object e) {
        if (episode == null) return;
        MenuUtility.openMenu(getMenuIDToOpen(), presentation, s, e);
    }

    /**
     * Name is the deleted-scenes prefix followed by the episode's type code; a type code of 3
     * gives prefix + "3".
     */
    protected String getMenuIDToOpen() {
        int id = getEpisodeIndex();
        String dsMenuName = SceneMenuState.deletedScenesMenuPrefix + id;
        return dsMenuName;
    }

    /**
     * Looks the title up again by lastMenuName instead of using the episode field.
     */
    protected int getEpisodeIndex() {
        int id = PlaylistRegistry.getInstance().findTitle(SceneMenuState.lastMenuName).
                getTypeCode();
        return id;
    }

    /**
     * cc and needRate pick the play mode: 2 for cc, otherwise 3 when needRate, else 0. noop means
     * this episode is already the one recorded as playing.
     */
    protected void playEpisode(boolean cc, boolean needRate, Object e, Object s) {
        if (episode == null) return;

        String curEpisode = (String) PlaybackStateMachine.getInstance()
                .getSetting(EpisodeInfo.EPISODE_NAME_KEY);
        boolean noop = episode.getName().equals(curEpisode);
        // In menu state with the same episode, nothing restarts. Register 806 is cleared, audio or
        // commentary is adjusted (!noop is false here), a SlotPriority user event is dispatched
        // and the method returns. A different episode first records the current one as the
        // previous episode.
        if (MenuUtility.isInMenuState()) {
            if (noop) {
                RegisterAccess2.setReg806(false);
                //adjust audio / subtitles accordingly
                if (cc) {
                    if (!MenuUtility.isCommentaryOn()) {
                        MenuUtility.selectAudioNoFocus(episode.getName(), false, !noop);
                    }
                } else {
                    MenuUtility.refreshCommentary(!noop);
                }
                SlotPriority sl = new SlotPriority();
                PresentationManager.getInstance().dispatchUserEvent(presentation, sl);
                return;
            }
            PlaybackStateMachine.getInstance().putSetting(EpisodeInfo.PREV_EPISODE_NAME_KEY,
                    curEpisode);
        }

        if (cc) targetPlayMode = 2;
        else {
            PlaybackStateMachine.getInstance().putSetting("dontResetSubsOnCommChange", null);
            if (needRate) targetPlayMode = 3;
            else targetPlayMode = 0;
        }

        // Registers are reset when register 806 is set, register 808 differs from the type code,
        // or register 807 differs from the new mode; two conditions can both be true and reset
        // twice. Mode 807 is then written and 806 cleared before playing.
        if (episode.isCurrentDisc()) {
            //reset the registers when the episode or the play mode changes
            if (RegisterAccess2.isReg806() ||
                    RegisterAccess2.getReg808() != episode.getTypeCode()) {
                RegisterAccess2.resetRegisters();
            }
            if ((RegisterAccess2.getReg807() != targetPlayMode)) {
                RegisterAccess2.resetRegisters();
            }
            RegisterAccess2.setReg807(targetPlayMode);
            RegisterAccess2.setReg806(false);
            String currentState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();
            // The state left behind is kept as "previousState" only when it is MAIN_FEATURE or
            // MAIN_MENU.
            if ("MAIN_FEATURE".equals(currentState) ||
                    "MAIN_MENU".equals(currentState)) {
                PlaybackStateMachine.getInstance().putSetting("previousState", currentState);
            }

            MenuUtility.playFeature(episode.getName(), e, s, presentation, true, false);
        } else {
            // Other disc: the mode is held as pending, the selection is stored, and the
            // insert-disc menu opens with a priority-4 Attribute carrying the disc index.
            PlaylistHelper.setPendingSettings(targetPlayMode, false);
            SceneMenuState.setSelection(episode.getName(), episode.getDiscIndex());
            PresentationManager.getInstance().openPresentation(EpisodeMenuNames.INSERT_DISC_MENU,
                    presentation, new Attribute(4, "",
                            new Integer(episode.getDiscIndex())));
        }
    }
}
