/*
 * Reads a playlist from the binary stream: its header fields, then its play items and its timed
 * marks. Each item and mark is read by its own class from the same stream, so together they
 * consume the playlist's bytes in order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class PlayList implements Configurable {
    public String name;
    public String tag;
    public short id;
    public String presentation;
    public float framerate;
    public float duration;
    public PlayItem[] PlayItem;
    public TimedMark[] Mark;

    /**
     * Reads the header, then a counted block of play items followed by a counted block of marks.
     * Every nested reader consumes its own bytes, so each count must match the written data or all
     * later fields are misread. Returns this so the call can be chained.
     */
    public PlayList unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        final int firstItem = 0;
        final int firstMark = 0;
        this.name = stream.readUTF();
        this.tag = stream.readUTF();
        this.id = (short)stream.readInt();
        this.presentation = stream.readUTF();
        this.framerate = stream.readFloat();
        this.duration = stream.readFloat();
        final int itemCount = stream.readInt();
        this.PlayItem = new PlayItem[itemCount];
        PlayItem playItem;
        for (int i = firstItem; i < itemCount; ++i) {
            playItem = new PlayItem();
            playItem.unBinarizeThis(stream);
            this.PlayItem[i] = playItem;
        }
        final int markCount = stream.readInt();
        this.Mark = new TimedMark[markCount];
        TimedMark timedMark;
        for (int j = firstMark; j < markCount; ++j) {
            timedMark = new TimedMark();
            timedMark.unBinarizeThis(stream);
            this.Mark[j] = timedMark;
        }
        return this;
    }
}
