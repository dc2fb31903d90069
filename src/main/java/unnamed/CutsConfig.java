/*
 * Loads cut points from two resource files into static lists, copies them into ProjectConfig
 * arrays, and builds chapter timing data for two feature playlists. loadCuts resets the lists and
 * reads the feature-specific file, then the shared file. CutsLineHandler appends each file's lines
 * directly to these lists. publishCuts then copies the lists into ProjectConfig. initPlayback is
 * separate: it builds a ChapterState for each feature name from the playlist marks and picks a
 * default.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class CutsConfig {

    // file with cut points specific to a feature
    private static String allCutsPath = new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH)).append("all_cuts.txt").toString();

    // file with cut points shared by both features
    private static String sharedCutsPath = new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH)).append("shared_cuts.txt").toString();

    // list of cuts specific to the main feature
    protected static ArrayList mainFeatureCuts;

    // list of cuts specific to the extended feature
    protected static ArrayList extendedFeatureCuts;

    // list of cut indices that match between both features
    protected static ArrayList matchingCuts;

    // offset between cut points of both features
    protected static long cutOffsetSeconds = 3594;

    public static HashMap playbackByName = new HashMap();
    public static ChapterState defaultPlayback;
    public static Byte versionID = new Byte((byte)0);

    /**
     * The lists are replaced before reading, so each call starts from empty rather than adding to
     * earlier results.
     */
    public static void loadCuts() {
        mainFeatureCuts = new ArrayList();
        extendedFeatureCuts = new ArrayList();
        matchingCuts = new ArrayList();

        // read feature-specific cuts
        readCutFile(allCutsPath, false);

        // read shared cuts
        readCutFile(sharedCutsPath, true);

        publishCuts();
    }

    /**
     * One loop over the main list's size fills both the main and extended arrays. This relies on
     * CutsLineHandler adding to both lists together, which keeps their sizes equal. Matching cuts
     * are parsed as ints here, so a non-numeric entry throws NumberFormatException.
     */
    public static void publishCuts() {
        ProjectConfig.cuts_MainFeature = new String[mainFeatureCuts.size()];
        ProjectConfig.cuts_ExtendedFeature = new String[extendedFeatureCuts
                .size()];
        ProjectConfig.cuts_Matching = new int[matchingCuts.size()];

        for (int i = 0; i < mainFeatureCuts.size(); i++) {
            ProjectConfig.cuts_MainFeature[i] = (String) mainFeatureCuts.get(i);
            ProjectConfig.cuts_ExtendedFeature[i] = (String) extendedFeatureCuts
                    .get(i);
        }

        for (int i = 0; i < matchingCuts.size(); i++) {
            ProjectConfig.cuts_Matching[i] = Integer.parseInt((String) matchingCuts
                    .get(i));
        }
    }

    /**
     * The flag becomes CutsLineHandler's hasSecondField. False sends field 0 and field 1 of each
     * line to the main and extended lists, and true sends field 1 to the matching list. Any
     * failure is printed and swallowed, so a missing file leaves its lists as they were.
     */
    public static void readCutFile(String filename,
            final boolean expectShortFormat) {
        try {
            FileUtils.parseFileInto(filename, new CutsLineHandler(expectShortFormat), "=",
                    false);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * Runs at most once per name: a name already in playbackByName, or one with no playlist info
     * for the current language, is skipped. Only marks of type entry-mark count. Each timestamp is
     * the mark time minus the playlist in-time, in nanoseconds; a mark at 12.5 s with in-time 2.5
     * s gives 10,000,000,000. chapterIndex ends up holding the entry count and startTime the
     * duration in nanoseconds.
     */
    private static void loadPlayback(String name) {
        PlaylistInfo info = MenuUtility.findUgForCurrentLang(name);
        if (info != null && !playbackByName.containsKey(name)) {
            TimedMark[] markInfo = info.getMarkInfo();

            LinkedList entries = new LinkedList();
            for (TimedMark mark : markInfo) {
                if ("entry-mark".equals(mark.type)) {
                    entries.add(mark);
                }
            }

            final ChapterState playback = new ChapterState();
            playback.chapterIndex = entries.size();
            playback.timestamps = new long[playback.chapterIndex];

            for (int i = 0; i < playback.chapterIndex; i++) {
                TimedMark mark = (TimedMark) entries.get(i);
                playback.timestamps[i] = (long) ((mark.time_seconds - info
                        .getInTime()) * 1000000000f);
            }

            playback.startTime = (long) (info.getDuration() * 1000000000f);
            playbackByName.put(name, playback);
        }
    }

    public static void initPlayback() {
        loadPlayback(ProjectConfig.FEATURE_1);
        loadPlayback(ProjectConfig.FEATURE_2);

        // The default is chosen only while it is still null. FEATURE_1 wins, and FEATURE_2 is used
        // only when FEATURE_1 produced no entry.
        if (defaultPlayback == null) {
            defaultPlayback = (ChapterState) playbackByName
                    .get(ProjectConfig.FEATURE_1);
            if (defaultPlayback == null) {
                defaultPlayback = (ChapterState) playbackByName
                        .get(ProjectConfig.FEATURE_2);
            }
        }
    }

}
