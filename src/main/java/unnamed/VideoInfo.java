/*
 * Reads the fields of a video description from the binary stream in a fixed order. Name and tag
 * come first; number, width and height are each stored as an int and narrowed to short; the aspect
 * ratio string comes last.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class VideoInfo implements Configurable {
    public String name;
    public String tag;
    public short number;
    public short videowidth;
    public short videoheight;
    public String aspectratio;

    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.name = stream.readUTF();
        this.tag = stream.readUTF();
        this.number = (short)stream.readInt();
        this.videowidth = (short)stream.readInt();
        this.videoheight = (short)stream.readInt();
        this.aspectratio = stream.readUTF();
    }
}
