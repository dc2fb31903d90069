/*
 * Holds the same audio stream fields as AudioStream. Its reader fills only the raw fields, so the
 * derived type, region and codec stay null until setStreamProperties is called with a name.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class AudioStreamBase extends MediaStream {

    public String audioCodecType;

    /**
     * Uses the same field order as the other stream readers but derives nothing, unlike
     * AudioStream.
     */
    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.name = stream.readUTF();
        this.tag = stream.readUTF();
        this.number = (short)stream.readInt();
        this.language = stream.readUTF();
        this.sublanguage = stream.readUTF();
    }

    /**
     * Takes the last token that is a listed codec. It falls back to ADLG, DM and AC3 when no token
     * of the name sets a value.
     */
    protected void setStreamProperties(String name) {
        super.setStreamProperties(name);
        StringTokenizer st = new StringTokenizer(name, "_", false);
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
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
            this.audioCodecType = "AC3";
        }
    }
}
