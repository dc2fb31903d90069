/*
 * Indexes the disc's episode playlists by number and by name, and records each disc's lowest and
 * highest regular episode number in a LookupTable. init must run first. It reads every disc's
 * playlist names from DiscData.objFromBin and filters them by language suffix, narration mode, and
 * slide-menu and recap suffixes. It then builds the maps and tables the accessors read. Most
 * accessors resolve a disc by index, or by name through getDiscIndex, then turn a table's lowest
 * or highest number back into an EpisodeInfo through titleByNumber.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * General helper class for manifest <-> playlist related tasks.
 * 
 */
public class PlaylistRegistry {

    /**
     * Created on the first getInstance call; the private constructor makes this the only instance.
     */
    private static PlaylistRegistry instance;

    /**
     * titleByNumber is keyed by episode number alone across all discs, so a later disc with the
     * same number replaces the earlier entry. titleByName and recapByName are keyed by full
     * playlist name.
     */
    private HashMap titleByNumber = new HashMap();
    private HashMap titleByName = new HashMap();
    private HashMap recapByName = new HashMap();
    /**
     * Filled only through addTitle, independently of init.
     */
    private ArrayList titleList = new ArrayList();

    /**
     * One table per disc index. code holds the lowest regular episode number and level the
     * highest.
     */
    private LookupTable[] discTables;

    /**
     * Index of the disc matching AppConfig.DISC_ID, set during init and read by the current-disc
     * accessors.
     */
    private int currentDisc;
    private int discCount;

    private PlaylistRegistry() {
    }

    public static PlaylistRegistry getInstance() {
        if (instance == null) {
            instance = new PlaylistRegistry();
        }
        return instance;
    }

    public void init() {
        int availableIndex = Integer.MAX_VALUE;
        int episodesIndex = 0;

        DiscData schema = DiscData.objFromBin;
        discCount = schema.Disc.length;
        discTables = new LookupTable[discCount];

        for (int d = 0; d < discCount; ++d) {
            LookupTable discTable = new LookupTable();
            int lowestNumber = Integer.MAX_VALUE;
            int highestNumber = 0;
            HashMap entriesMap = new HashMap();

            // set the current disc number to the disc referred to by the
            // AppConfig.DISC_ID
            if (d == schema.getDiscIndex(AppConfig.DISC_ID))
                currentDisc = d;

            // read in all the playlists of this disc
            Iterator entries = schema.DiscPls[d].keySet().iterator();
            // Names arrive in HashMap key order, which is why only the minimum and maximum numbers
            // are tracked rather than any sequence.
            while (entries.hasNext()) {
                String key = (String) entries.next();

                // skip playlists that aren't region-specific episodes
                if (!isPlayableTitle(key))
                    continue;

                // skip playlists that aren't compatible with the current
                // Narration mode
                if (key.endsWith("Narrative")
                        && !ProjectConfig.EpisodeNarrationMode)
                    continue;
                // Together with the check above, narration mode keeps only names ending in
                // Narrative, and normal mode keeps only the rest.
                if (!key.endsWith("Narrative")
                        && ProjectConfig.EpisodeNarrationMode)
                    continue;

                Logger.log("PLName>> " + key + "   Disc>>>" + d);

                // Slide-menu playlists are not indexed; hasSlideMenu finds them later by name
                // instead.
                if (isSlideMenuTitle(key)) {
                    continue;
                }

                // Parsed before the recap branch, so recap names also need digits at positions 4
                // and 5.
                int title = parseTitleNumber(key);

                // Recaps go into the disc's entry map and recapByName but not titleByNumber. They
                // also do not widen the disc's number range.
                if (isRecapTitle(key)) {
                    EpisodeInfo data = new EpisodeInfo(
                            MenuUtility.findDiscUg(key, d), key, (byte) title, (byte) d, true);
                    recapByName.put(key, data);
                    entriesMap.put(new Byte(data.getIdCode()), data);
                    continue;
                }


                if (title < lowestNumber) {
                    lowestNumber = title;
                }

                if (title > highestNumber) {
                    highestNumber = title;
                }

                EpisodeInfo data = new EpisodeInfo(MenuUtility.findDiscUg(
                        key, d), key, (byte) title, (byte) d);
                titleByNumber.put(new Integer(title), data);
                titleByName.put(key, data);
                entriesMap.put(new Byte(data.getIdCode()), data);
            }

            // A disc with no regular episode keeps lowest Integer.MAX_VALUE and highest 0, so its
            // first and last title lookups find nothing.
            discTables[d] = discTable;
            discTable.setCode(lowestNumber);
            discTable.setLevel(highestNumber);
            discTable.setEntries(entriesMap);
        }
    }

    /**
     * When langSuffix is empty, any episode playlist passes. Otherwise the name must end in _A if
     * PSR20 reads 1, and in _B for any other value.
     */
    private boolean isPlayableTitle(String name) {
        if (!PlaylistHelper.isEpisodePlaylist(name))
            return false;

        if (MenuUtility.langSuffix.equals("")) {
            return true;
        } else {
            /*
             * Need a suffix to match the psr20. Set to _A if the psr20 value is 1,
             * and set to _B otherwise.
             */
            String psr20Suffix = "";
            if (PlayerRegisters.getInstance().getPsrTwenty() == 1)
                psr20Suffix = "_A";
            else
                psr20Suffix = "_B";
            if (name.endsWith(psr20Suffix))
                return true;
            else
                return false;
        }
    }

    private boolean isSlideMenuTitle(String name) {
        return name.endsWith("_SM");
    }

    private boolean isRecapTitle(String name) {
        return name.endsWith("_recap");
    }

    /**
     * Reads the characters at index 4 and 5, so "12" there gives 12. A shorter name or non-digits
     * there throws.
     */
    private int parseTitleNumber(String playlistName) {
        return Integer.parseInt(playlistName.substring(4, 6));
    }

    // accessor methods

    public EpisodeInfo getCurrentTitle() {
        return getFirstTitleAt(currentDisc);
    }

    /**
     * Uses the disc's lowest number; getDiscTitle below uses the highest.
     */
    public EpisodeInfo getFirstTitleAt(int disc) {
        return getMainTitle(discTables[disc].getCode());
    }

    public EpisodeInfo getFirstTitleOfDisc(String name) {
        return getMainTitle(discTables[DiscData.objFromBin
                .getDiscIndex(name)].getCode());
    }

    public EpisodeInfo getCurrentDiscTitle() {
        return getDiscTitle(currentDisc);
    }

    public EpisodeInfo getDiscTitle(int disc) {
        return getMainTitle(discTables[disc].getLevel());
    }

    public EpisodeInfo getLastTitleOfDisc(String name) {
        return getMainTitle(discTables[DiscData.objFromBin.getDiscIndex(name)]
                .getLevel());
    }

    public EpisodeInfo getTitleOfCurrentDisc(byte tn) {
        return getTitleOfDisc(tn, currentDisc);
    }

    /**
     * Goes through the disc table, whose entry map init filled with both regular and recap entries
     * keyed by idCode.
     */
    public EpisodeInfo getTitleOfDisc(byte tn, int disc) {
        return discTables[disc].findEntry(tn);
    }

    public EpisodeInfo getTitleOfDiscNamed(byte tn, String name) {
        return discTables[DiscData.objFromBin.getDiscIndex(name)]
                .findEntry(tn);
    }

    public int getCurrentFirstNumber() {
        return getFirstNumberAt(currentDisc);
    }

    public int getFirstNumberAt(int disc) {
        return discTables[disc].getCode();
    }

    public int getCurrentLastNumber() {
        return getLastNumberAt(currentDisc);
    }

    public int getLastNumberAt(int disc) {
        return discTables[disc].getLevel();
    }

    public int getFirstNumberOfDisc(String name) {
        return discTables[DiscData.objFromBin.getDiscIndex(name)].getCode();
    }

    public int getLastNumberOfDisc(String name) {
        return discTables[DiscData.objFromBin.getDiscIndex(name)].getLevel();
    }

    public EpisodeInfo getMainTitle(int title) {
        return findTitleWithRecap(title, false);
    }

    /**
     * Finds the regular episode by number. If allowRecap is set and a recap playlist exists for
     * its name, the recap entry from recapByName is returned instead. An unknown number gives
     * null.
     */
    public EpisodeInfo findTitleWithRecap(int title, boolean allowRecap) {
        EpisodeInfo episode = null;
        Object o = titleByNumber.get(new Integer(title));
        if (o instanceof EpisodeInfo)
            episode = (EpisodeInfo) o;

        if (episode != null && allowRecap && hasRecap(episode.getName())) {
            Object recap = recapByName.get(new StringBuffer(
                    String.valueOf(episode.getName())).append("_recap").toString());
            if (recap instanceof EpisodeInfo)
                episode = (EpisodeInfo) recap;
        }

        return episode;
    }

    /**
     * Drops all disc tables, so every disc accessor needs init to run again before use.
     */
    public void resetDiscs() {
        discTables = null;
        currentDisc = 0;
    }

    public void resetCurrentDisc() {
        currentDisc = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
    }

    public int getDiscCount() {
        return discCount;
    }

    /**
     * Duplicates are ignored, so each title appears in the list at most once.
     */
    public void addTitle(EpisodeInfo data) {
        if (!titleList.contains(data))
            titleList.add(data);
    }

    public ArrayList getTitles() {
        return titleList;
    }

    /**
     * After this the title maps are null, and init does not recreate them, so lookups cannot be
     * used on this instance again.
     */
    public void dispose() {
        if (titleByNumber != null) {
            titleByNumber.clear();
            titleByNumber = null;
        }
        if (titleByName != null) {
            titleByName.clear();
            titleByName = null;
        }
        if (recapByName != null) {
            recapByName.clear();
            recapByName = null;
        }
    }

    /**
     * Names ending in _recap are looked up in recapByName, and all others in titleByName.
     */
    public EpisodeInfo findTitle(String id) {
        if (id == null)
            return null;
        if (isRecapTitle(id))
            return (EpisodeInfo) recapByName.get(id);
        else
            return (EpisodeInfo) titleByName.get(id);
    }

    /**
     * Checks that a playlist named episodeId plus _recap exists on the episode's disc. The episode
     * must already be indexed, since its disc index comes from findTitle.
     */
    public boolean hasRecap(String episodeId) {
        EpisodeInfo info = findTitle(episodeId);
        if (MenuUtility.findDiscUg(new StringBuffer(
                String.valueOf(episodeId)).append("_recap").toString(), info.getDiscIndex()) != null)
            return true;
        return false;
    }

    /**
     * The same lookup as hasRecap with the _SM suffix, except that a null id returns false first.
     */
    public boolean hasSlideMenu(String episodeId) {
        if (episodeId == null)
            return false;
        EpisodeInfo info = findTitle(episodeId);
        if (MenuUtility.findDiscUg(
                new StringBuffer(String.valueOf(episodeId)).append("_SM").toString(), info.getDiscIndex()) != null)
            return true;
        return false;
    }
    
    /**
     * An unknown id gives false rather than throwing.
     */
    public boolean isTitleFlagged(String id){
        EpisodeInfo info = (EpisodeInfo)titleByName.get(id);
        if(info != null){
            return info.hasAcomAudio();
        }
        return false;
    }
}
