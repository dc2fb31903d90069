/*
 * Models a subtitle stream read from the binary project data. The shared name parsing is extended
 * with a subtitle-type token and a forced-only marker, and defaults are filled for type, region
 * and setting.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class SubtitleStream extends MediaStream {

    public String subtitleStreamSetting;
    public boolean isForcedOnly;
    public boolean has_forced_pgevent;
    public boolean all_forced_pgevent;
    public String type;

    public SubtitleStream() {

    }

    public SubtitleStream(String name, String language) {
        this.name = name;
        this.language = language;
        this.setStreamProperties(this.name);
    }

    /**
     * Field order: name, tag, number, then two flags stored as strings. Only "true", in any case,
     * counts as true. Type, language and sublanguage follow.
     */
    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.name = stream.readUTF();
        this.tag = stream.readUTF();
        this.number = (short)stream.readInt();
        this.has_forced_pgevent = stream.readUTF().equalsIgnoreCase("true");
        this.all_forced_pgevent = stream.readUTF().equalsIgnoreCase("true");
        this.type = stream.readUTF();
        this.language = stream.readUTF();
        this.sublanguage = stream.readUTF();
        this.setStreamProperties(this.name);
    }

    /**
     * The setting is the last listed subtitle-type token. A "FOR" token marks the stream
     * forced-only, and this method never clears that mark. For example, "EN_SDH_FOR" gives setting
     * SDH, forced-only, type SDLG and region DM.
     */
    protected void setStreamProperties(String name) {
        super.setStreamProperties(name);
        StringTokenizer st1 = new StringTokenizer(name, "_", false);
        while (st1.hasMoreTokens()) {
            String s = st1.nextToken();
            if (StreamCodes.getInstance().isSubtitleType(s)) {
                this.subtitleStreamSetting = s;
            } else if ("FOR".equals(s)) {
                this.isForcedOnly = true;
            }
        }
        if (streamType == null) {
            streamType = "SDLG";
        }
        if (streamLanguageRegion == null) {
            streamLanguageRegion = "DM";
        }
        if (subtitleStreamSetting == null) {
            subtitleStreamSetting = "NOR";
        }
    }
}
