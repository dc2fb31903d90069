/*
 * Loads a disc project from a binary file into one static DiscData instance and answers lookups on
 * it. loadProject reads the whole file into memory. unBinarizeThis then reads the name and a disc
 * count, and hands off to a feature or episode loader that builds one Title2 and one playlist map
 * per disc. It ends by reading an optional three-int version trailer. plMap merges the playlists
 * of every disc, DiscPls keeps them per disc for getEpisodeDiscIndex, and getDiscIndex caches id
 * lookups in discIDsIndex. dispose tears down the static instance and its nested play structure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DiscData implements Configurable {
    /**
     * Shared instance that loadProject, clearOldInfo and dispose replace. The static initializer
     * makes it non-null before the first load; it is null after dispose.
     */
    public static DiscData objFromBin;
    /**
     * The three version fields stay 0 unless at least 12 bytes remain after the disc data.
     */
    public int bluprintVersionMajor = 0;
    public int bluprintVersionMinor = 0;
    public int bluprintVersionPatch = 0;

    public String name;
    public Title2 Disc[];
    /**
     * Per-disc playlist maps, parallel to Disc by index. In episode projects each map also holds
     * the common playlists.
     */
    public HashMap DiscPls[];
    /**
     * Union of the playlists of every disc, including any common block. A later disc replaces an
     * earlier entry that has the same key.
     */
    public HashMap plMap = new HashMap();

    /**
     * Maps the id exactly as passed to getDiscIndex to its index. Ids that are not found are not
     * cached.
     */
    public HashMap discIDsIndex = new HashMap();

    static {
        DiscData.objFromBin = new DiscData();
    }

    /**
     * The disc count is written as an int but narrowed to a byte. A count of 0 or 1 takes the
     * feature path, and so does a count that wraps to a negative byte.
     */
    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.name = stream.readUTF();
        final byte discNumber = (byte) stream.readInt();
        if (discNumber > 1) {
            this.loadEpisodeDisc(stream, discNumber);
        } else {
            this.loadFeatureDisc(stream, discNumber);
        }

        // The trailer is optional. With fewer than 12 bytes left, the version fields keep their
        // current values.
        if (stream.available() >= 12) {
            this.bluprintVersionMajor = stream.readInt();
            this.bluprintVersionMinor = stream.readInt();
            this.bluprintVersionPatch = stream.readInt();
        }
    }

    /**
     * Each Title2 reads its data and fills its own playlist map, in stream order. A count of 0
     * gives empty arrays.
     */
    private void loadFeatureDisc(DataInputStream stream, byte discNumber) throws IOException, ClassNotFoundException {
        this.DiscPls = new HashMap[discNumber];
        this.Disc = new Title2[discNumber];
        HashMap hashMap;
        Title2 title2;
        for (int i = 0; i < discNumber; ++i) {
            hashMap = new HashMap();
            title2 = new Title2();
            title2.unBinarizeThis(stream, hashMap);
            this.plMap.putAll(hashMap);
            this.Disc[i] = title2;
            this.DiscPls[i] = hashMap;
        }
    }

    /**
     * Reads every entry first, because only after reading the last one is it known whether it is
     * the common-playlist block.
     */
    private void loadEpisodeDisc(DataInputStream stream, byte discNumber) throws IOException, ClassNotFoundException {
        int realDiscNumber = discNumber;
        List discsTmp = new ArrayList();
        List DiscPlsTmp = new ArrayList();
        HashMap commonDiscsPlaylists = new HashMap();
        HashMap hashMap;
        Title2 title2;

        for (byte b = 0; b < discNumber; ++b) {
            hashMap = new HashMap();
            title2 = new Title2();
            title2.unBinarizeThis(stream, hashMap);
            this.plMap.putAll(hashMap);
            discsTmp.add(title2);
            DiscPlsTmp.add(hashMap);
        }

        if (discNumber > 1) {
            title2 = (Title2) discsTmp.get(discsTmp.size() - 1);
            if (title2.id.equals("-1") && title2.name.equals("DISC Common")) {
                // the common playlists come last; keep them apart from the per-disc data
                realDiscNumber = discNumber - 1;
                commonDiscsPlaylists = (HashMap) DiscPlsTmp.remove(discNumber - 1);
            }
        }

        // Arrays are sized to the real disc count. For example, 4 entries whose last has id "-1"
        // give 3 discs, and each of their maps also receives the common playlists.
        this.DiscPls = new HashMap[realDiscNumber];
        this.Disc = new Title2[realDiscNumber];

        for (int discIndex = 0; discIndex < realDiscNumber; discIndex++) { //we only copy real discs, there might be one element more than there are discs if common playlists are present
            this.Disc[discIndex] = (Title2) discsTmp.get(discIndex);
            this.DiscPls[discIndex] = (HashMap) DiscPlsTmp.get(discIndex);
            this.DiscPls[discIndex].putAll(commonDiscsPlaylists); //append common playlists
        }

        // Clearing the common map leaves the per-disc maps and plMap intact, because putAll has
        // already copied its entries into them.
        discsTmp.clear();
        DiscPlsTmp.clear();
        commonDiscsPlaylists.clear();
        discsTmp = null;
        DiscPlsTmp = null;
        commonDiscsPlaylists = null;
        hashMap = null;
    }

    /**
     * Reads the file, then replaces objFromBin with a fresh instance and parses into it. If
     * reading fails, buff stays null and the parse step fails too. Errors are only logged, so a
     * failed parse can leave objFromBin partly filled, and the caller gets no signal of failure.
     */
    public static void loadProject(String path) {
        byte[] buff = null;
        DataInputStream is = null;
        try {

            Logger.logLevel("trying to load the project", 50);
            final File bluRayFile = new File(path);
            buff = DiscData.getBytesFromFile(bluRayFile);
        } catch (final IOException e2) {
            Logger.logLevel("IO Exception " + e2, 50);
            e2.printStackTrace();
        }
        try {
            objFromBin = null;
            DiscData.objFromBin = new DiscData();
            final DataInputStream is2 = new DataInputStream(new ByteArrayInputStream(buff));
            DiscData.objFromBin.unBinarizeThis(is2);
            is2.close();
        } catch (final Exception e3) {
            Logger.logLevel("ERR: read file byte[]: " + e3, 50);
            Logger.log("ERR: read file byte[]: " + e3);
        }
        Logger.logLevel("Unbinarized everything", 50);
        Logger.log("Unbinarized everything");
    }

    /**
     * The buffer is sized to the file length. The loop is needed because a single read may return
     * fewer bytes than asked; reaching end of stream before the buffer is full throws IOException.
     */
    public static byte[] getBytesFromFile(final File file) throws IOException {
        final InputStream is = new FileInputStream(file);
        final long length = file.length();
        final byte[] bytes = new byte[(int) length];
        int offset = 0;
        int read = 0;
        while (offset < bytes.length && (read = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += read;
        }

        if (offset < bytes.length) {
            Logger.logLevel("Could not completely read file", 50);
            throw new IOException("Could not completely read file " + file.getName());
        }
        is.close();
        return bytes;
    }

    public static void clearOldInfo() {
        DiscData.objFromBin = new DiscData();
    }

    /**
     * Checks the cache first. Otherwise it left-pads the id with zeros to 32 characters and
     * compares it case-insensitively with each disc id, scanning from the last disc. "1A" becomes
     * thirty zeros followed by "1A". Ids of 32 or more characters are used as given, and a null id
     * is compared as an empty string.
     */
    public int getDiscIndex(String discId) {
        if (this.Disc == null) {
            return -1;
        }

        if (this.discIDsIndex != null && this.discIDsIndex.containsKey(discId)) {
            return ((Integer) this.discIDsIndex.get(discId)).intValue();
        }

        // disc ids are compared as 32 digits; shorter ids are padded with leading zeros
        StringBuffer base32ID = new StringBuffer("");
        if (discId != null) {
            if (discId.length() < 32) {

                char[] cropped000 = new char[32 - discId.length()];
                Arrays.fill(cropped000, '0');
                base32ID.append(cropped000);
                base32ID.append(discId);
            } else {
                base32ID.append(discId);
            }
        }

        final int nDisk = this.Disc.length;

        for (int i = nDisk - 1; i >= 0; i--) {
            if (this.Disc[i].id.equalsIgnoreCase(base32ID.toString())) {
                // Caches under the id as passed, not the padded form, so a repeat call with the
                // same string hits the cache.
                this.discIDsIndex.put(discId, new Integer(i));
                return i;
            }
        }
        return -1;

    }

    /**
     * Finds the disc whose playlists contain the given playlist.
     *
     * @return index of the disc, or -1 if none has it
     */
    public int getEpisodeDiscIndex(String playlist) {
        if (this.DiscPls == null) {
            return -1;
        }
        // Scans from the last disc, so a playlist held by several discs, such as a common
        // playlist, resolves to the highest index.
        for (int i = DiscPls.length - 1; i >= 0; i--) {
            HashMap playlists = this.DiscPls[i];
            if (playlists.containsKey(playlist)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Releases the static instance from the bottom up: the streams of each angle, then angles,
     * play items, marks, playlists and sounds per title, then the maps. An exception is printed
     * and swallowed, which can leave objFromBin partly cleared. On success objFromBin ends as
     * null, so it must be loaded again or reset with clearOldInfo before use.
     */
    public static void dispose() {
        try {
            if (objFromBin != null) {
                if (objFromBin.Disc != null) {
                    final int len3 = objFromBin.Disc.length;
                    for (int i = 0; i < len3; i++) {
                        final Title2 titles = objFromBin.Disc[i];
                        if (titles.PlayList != null) {
                            final int len2 = titles.PlayList.length;
                            for (int j = 0; j < len2; j++) {
                                final PlayList playLists = titles.PlayList[j];
                                if (playLists.PlayItem != null) {
                                    final int len4 = playLists.PlayItem.length;
                                    for (int k = 0; k < len4; k++) {
                                        final PlayItem item = playLists.PlayItem[k];
                                        if (item.Angle != null) {
                                            final int numOfAngles = item.Angle.length;
                                            for (int x = 0; x < numOfAngles; x++) {
                                                final StreamSet angle = item.Angle[x];
                                                angle.SecondaryAudioStream = null;
                                                angle.PrimaryAudioStream = null;
                                                angle.PGtextSTStream = null;
                                                angle.PrimaryVideoStream = null;
                                                angle.SecondaryVideoStream = null;
                                            }
                                            item.Angle = null;
                                        }
                                    }
                                    playLists.PlayItem = null;
                                }
                                playLists.Mark = null;
                            }
                            titles.PlayList = null;
                        }
                        titles.Sound = null;
                    }
                }
                objFromBin.Disc = null;
                if (objFromBin.DiscPls != null) {
                    for (int i = 0; i < objFromBin.DiscPls.length; i++) {
                        objFromBin.DiscPls[i].clear();
                        objFromBin.DiscPls[i] = null;
                    }

                    objFromBin.DiscPls = null;
                }
                if (objFromBin.plMap != null) {
                    objFromBin.plMap.clear();
                    objFromBin.plMap = null;
                }
                if (objFromBin.discIDsIndex != null) {
                    objFromBin.discIDsIndex.clear();
                    objFromBin.discIDsIndex = null;
                }
                objFromBin = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }
}
