/*
 * Reads one play item: tag, id, in and out times in seconds, still mode, then a counted list of
 * angles. Each angle is a StreamSet read in turn from the same stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class PlayItem implements Configurable {
    public String tag;
    public short id;
    public float IN_time_seconds;
    public float OUT_time_seconds;
    public int still_mode;
    public StreamSet[] Angle;

    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        final int firstIndex = 0;
        this.tag = stream.readUTF();
        this.id = (short)stream.readInt();
        this.IN_time_seconds = stream.readFloat();
        this.OUT_time_seconds = stream.readFloat();
        this.still_mode = stream.readInt();
        // The angle count comes from the stream. A count of 0 gives an empty array, and a negative
        // count throws NegativeArraySizeException.
        final int angleCount = stream.readInt();
        this.Angle = new StreamSet[angleCount];
        for (int i = firstIndex; i < angleCount; ++i) {
            final StreamSet playAngle = new StreamSet();
            playAngle.unBinarizeThis(stream);
            this.Angle[i] = playAngle;
        }
    }
}
