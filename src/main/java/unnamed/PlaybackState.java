/*
 * Saves playback and menu state taken from the current state of the playback state machine. Resume
 * info goes into a registry file. Stream selections go into player registers and a properties
 * file. A further set of values goes into general-purpose registers, each beside an XOR-masked
 * copy. One lazily created instance is shared through getInstance.
 */
package unnamed;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Random;

public class PlaybackState {

    private static PlaybackState instance;

    public static PlaybackState getInstance() {
        if (instance == null) {
            instance = new PlaybackState();
        }
        return instance;
    }

    /**
     * Merges the resume map into the registry loaded from res_dta.txt. saved-state is the name of
     * the current state, and menu-silent is "0" when menu sound is on and "1" when it is off.
     * splash_played is written only when the project has a splash.
     */
    public void saveResumeInfo() {
        final HashMap map = new HashMap();
        final long featureTime = getFeatureTime();
        final boolean menuSilent = getMenuSound();
        map.put("saved-state", PlaybackStateMachine.getInstance().getCurrentState().getStateName());
        map.put("menu-silent", menuSilent ? "0" : "1");
        map.put("feature-time", Long.toString(featureTime));
        if (ProjectConfig.HAS_SPLASH) {
            map.put("splash_played", "1");
        }
        final Registry reg = Registry.getOrLoad("res_dta.txt");
        reg.putAll(map);
    }

    /**
     * In the main feature this is the playlist media time of the current state; anywhere else it
     * is the value from RegisterAccess2.getLong518. The initial -1 is replaced on both paths.
     */
    private long getFeatureTime() {
        long n = -1L;
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())) {
            n = PlaybackStateMachine.getInstance().getCurrentState().getPlaylistMediaTime();
        } else {
            n = RegisterAccess2.getLong518();
        }
        return n;
    }

    /**
     * In the main feature this is the temporary menu-sound flag from ProjectConfig; anywhere else
     * it is whether ActionEvents is enabled.
     */
    private boolean getMenuSound() {
        boolean soundOn = false;
        if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getCurrentState().getStateName())) {
            soundOn = ProjectConfig.tempMenuSound;
        } else {
            soundOn = ActionEvents.isEnabled();
        }
        return soundOn;
    }

    /**
     * Copies menu language, audio set, subtitle set and the subtitle flag (1 or 0) into registers
     * 56, 55, 53 and 52. It then saves the settings of the state machine as properties to the file
     * named by BdLiveController.loadSrpFile. Write errors are printed and swallowed.
     */
    public void saveStreamProperties() {
        final int menuLang = ProjectConfig.CURRENT_MENU_LANGUAGE;
        PlayerRegisters.getInstance().setGPR(56, menuLang);
        final int subtitleNo = PlaybackStateMachine.getInstance().getCurrentState().getSubtitleSet();
        final boolean subtitleOn = PlaybackStateMachine.getInstance().getCurrentState().isSubtitleFlagSet();
        final int audioNo = PlaybackStateMachine.getInstance().getCurrentState().getAudioSet();
        PlayerRegisters.getInstance().setGPR(55, audioNo);
        PlayerRegisters.getInstance().setGPR(53, subtitleNo);
        PlayerRegisters.getInstance().setGPR(52, subtitleOn ? 1 : 0);
        FileOutputStream out = null;
        try {
            final Properties properties = new Properties();
            PlaybackStateMachine.getInstance().copySettingsTo(properties);
            out = new FileOutputStream(BdLiveController.loadSrpFile());
            properties.save(out, "streams");
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes fixed values to several high registers, then a random key to register 10. Each saved
     * value follows, with a copy XOR-ed with the key in the next register. For value v and key k
     * the pair is v and v ^ k, and XOR-ing the two gives back k. A new key is drawn on each call.
     */
    public void setGprValues() {
        try {
            PlayerRegisters.getInstance().setGPR(1498, 400L);
            PlayerRegisters.getInstance().setGPR(1500, 762L);
            PlayerRegisters.getInstance().setGPR(1499, 874L);
            PlayerRegisters.getInstance().setGPR(1496, 21L);
            PlayerRegisters.getInstance().setGPR(1497, 751L);
            PlayerRegisters.getInstance().setGPR(911, 21L);
            // each value is also stored XOR-ed with this random key
            final int vsnRand = new Random(System.currentTimeMillis()).nextInt();
            PlayerRegisters.getInstance().setGPR(10, vsnRand);
            final int dataRandom = 12345;
            PlayerRegisters.getInstance().setGPR(11, vsnRand ^ dataRandom);
            PlayerRegisters.getInstance().setGPR(12, dataRandom);
            PlayerRegisters.getInstance().setGPR(13, dataRandom ^ vsnRand);
            PlayerRegisters.getInstance().setGPR(14, ProjectConfig.CURRENT_MENU_LANGUAGE);
            PlayerRegisters.getInstance().setGPR(15, ProjectConfig.CURRENT_MENU_LANGUAGE ^ vsnRand);
            long highPart = 0L;
            long lowPart = 0L;
            final long copyString2Value = RegisterAccess2.getLong518();
            // The arithmetic shift keeps the sign, so a negative 64-bit value gives a negative
            // high part.
            highPart = copyString2Value >> 32;
            lowPart = (copyString2Value & 0xFFFFFFFFFFFFFFFFL);
            PlayerRegisters.getInstance().setGPR(16, highPart);
            PlayerRegisters.getInstance().setGPR(17, highPart ^ vsnRand);
            PlayerRegisters.getInstance().setGPR(18, lowPart);
            PlayerRegisters.getInstance().setGPR(19, lowPart ^ vsnRand);
            int playlistIndex = 0;
            final PlaylistInfo playlist = MenuUtility.findUgForCurrentLang(ClipTitles.MAIN_FEATURE_CLIP);
            if (playlist != null) {
                // Playlist ids are stored zero-based, so id 1 becomes 0. When no playlist exists
                // for the current language, 0 is stored.
                playlistIndex = (playlist.getId() - 1);
            }
            PlayerRegisters.getInstance().setGPR(36, playlistIndex);
            PlayerRegisters.getInstance().setGPR(37, playlistIndex ^ vsnRand);
            // The audio number is stored zero-based, the subtitle number as returned, and the
            // subtitle flag as 1 or 0.
            final long lsbValue = MenuUtility.getCurrentAudioNumber() - 1;
            final long subtitleNumber = MenuUtility.getCurrentSubsNumber();
            final long value = PlaybackStateMachine.getInstance().getSubtitleFlag() ? 1 : 0;
            PlayerRegisters.getInstance().setGPR(20, lsbValue);
            PlayerRegisters.getInstance().setGPR(21, lsbValue ^ vsnRand);
            PlayerRegisters.getInstance().setGPR(22, subtitleNumber);
            PlayerRegisters.getInstance().setGPR(23, subtitleNumber ^ vsnRand);
            PlayerRegisters.getInstance().setGPR(24, value);
            PlayerRegisters.getInstance().setGPR(25, value ^ vsnRand);
            Logger.log("At end of setGPRValuesForAudioSubtitleSwitching");
        } catch (Exception e) {
            Logger.log(e.toString());
            Logger.log("An error occured while settings the GPRs");
        }
    }
}
