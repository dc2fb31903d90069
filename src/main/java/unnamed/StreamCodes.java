/*
 * Holds the fixed sets of name tokens used to classify media streams: stream types, regions,
 * commentary types, audio codecs and subtitle types. The private constructor fills the sets once,
 * and afterwards they are only queried through a lazily created single instance.
 */
package unnamed;

import java.util.HashSet;

public class StreamCodes {

    private HashSet streamTypes = new HashSet();
    private HashSet regions;
    private HashSet audioCodecs;
    private HashSet commentaryTypes;
    private HashSet subtitleTypes;
    private static StreamCodes instance = null;

    public static StreamCodes getInstance() {
        if (StreamCodes.instance == null) {
            StreamCodes.instance = new StreamCodes();
        }
        return StreamCodes.instance;
    }

    public boolean isStreamType(final String s) {
        return this.streamTypes.contains(s);
    }

    public boolean isRegion(final String s) {
        return this.regions.contains(s);
    }

    /**
     * Lookups are exact and case-sensitive, so "AC3" matches but "ac3" does not.
     */
    public boolean isAudioCodec(final String s) {
        return this.audioCodecs.contains(s);
    }

    public boolean isSubtitleType(final String s) {
        return this.subtitleTypes.contains(s);
    }

    /**
     * As filled here, no token appears in more than one set. That is why the order in which
     * MediaStream tests the categories never changes the result for a listed token. ADLG, SDLG,
     * DM, AC3 and NOR are also the defaults the stream classes fall back to.
     */
    private StreamCodes() {
        this.streamTypes.add("ADLG");
        this.streamTypes.add("ACOM");
        this.streamTypes.add("ATRI");
        this.streamTypes.add("ADES");
        this.streamTypes.add("APIPCOM");
        this.streamTypes.add("SDLG");
        this.streamTypes.add("SCOM");
        this.streamTypes.add("STRI");
        (this.regions = new HashSet()).add("DM");
        this.regions.add("UK");
        this.regions.add("US");
        this.regions.add("BP");
        this.regions.add("PP");
        this.regions.add("CS");
        this.regions.add("LS");
        this.regions.add("MS");
        this.regions.add("PF");
        this.regions.add("CF");
        this.regions.add("TM");
        this.regions.add("SM");
        this.regions.add("TC");
        this.regions.add("SC");
        this.regions.add("CAN");
        this.regions.add("DUM");
        this.regions.add("FLE");
        this.regions.add("HI");
        this.regions.add("NO");
        this.regions.add("MU");
        this.regions.add("GE");
        this.regions.add("YA");
        this.regions.add("GEN1");
        this.regions.add("GEN2");
        this.regions.add("GEN3");
        this.regions.add("GEN4");
        this.regions.add("GEN5");
        this.regions.add("GEN6");
        this.regions.add("GEN7");
        this.regions.add("GEN8");
        (this.commentaryTypes = new HashSet()).add("PRO");
        this.commentaryTypes.add("DIR");
        this.commentaryTypes.add("ACT");
        this.commentaryTypes.add("WRI");
        (this.audioCodecs = new HashSet()).add("AC3");
        this.audioCodecs.add("DTS");
        this.audioCodecs.add("MLP");
        this.audioCodecs.add("DDL");
        this.audioCodecs.add("WAV");
        (this.subtitleTypes = new HashSet()).add("NOR");
        this.subtitleTypes.add("DUB");
        this.subtitleTypes.add("SDH");
        this.subtitleTypes.add("TXT");
    }

    public boolean isCommentaryType(final String s) {
        return this.commentaryTypes.contains(s);
    }
}
