package unnamed;

import java.util.HashMap;

/**
 * The titles of one disc: the lowest and highest title number and
 * the EpisodeInfo of each title, keyed by its id code.
 */
public class LookupTable {

    private int code;
    private int level;
    private HashMap entries = new HashMap();

    public LookupTable() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEntries(HashMap entries) {
        this.entries = entries;
    }

    /**
     * Keys are Byte objects, so a code stored under another type, such as Integer, is never found.
     * An unknown code returns null.
     */
    public EpisodeInfo findEntry(byte b) {
        return (EpisodeInfo) entries.get(new Byte(b));
    }
}
