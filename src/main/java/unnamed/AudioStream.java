/*
 * Models an audio stream read from the binary project data. Its type, region and codec come from
 * the underscore-separated tokens of its name, with defaults for any that no token supplies.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class AudioStream extends MediaStream {

    public String audioCodecType;

    public AudioStream() {
    }

    public AudioStream(String name, String language) {
        this.name = name;
        this.language = language;
        this.setStreamProperties(this.name);
    }

    /**
     * Reads fields in a fixed order: name, tag, number (an int narrowed to short), language,
     * sublanguage. Properties are derived only after the name has been read.
     */
    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.name = stream.readUTF();
        this.tag = stream.readUTF();
        this.number = (short)stream.readInt();
        this.language = stream.readUTF();
        this.sublanguage = stream.readUTF();
        this.setStreamProperties(this.name);
    }

    /**
     * The base class runs first, so its type and region survive the defaults below. The codec is
     * the last matching token: "EN_DTS" gives DTS. With no match the values are ADLG, DM and AC3.
     */
    protected void setStreamProperties(String name) {
        super.setStreamProperties(name);
        StringTokenizer st1 = new StringTokenizer(name, "_", false);
        while (st1.hasMoreTokens()) {
            String s = st1.nextToken();
            if (StreamCodes.getInstance().isAudioCodec(s)) {
                this.audioCodecType = s;
            }
        }
        if (streamType == null) {
            streamType = "ADLG";
        }
        if (streamLanguageRegion == null) {
            streamLanguageRegion = "DM";
        }
        if (audioCodecType == null) {
            audioCodecType = "AC3";
        }
    }
}
