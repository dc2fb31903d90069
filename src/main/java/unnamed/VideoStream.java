/*
 * Reads a video stream from the binary stream. Aspect ratio and dynamic range are reduced to two
 * boolean flags, and the raw strings are not kept.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class VideoStream implements Configurable {
    public String name;
    public String tag;
    public short number;
    public byte application_type;
    public short videowidth;
    public short videoheight;
    public boolean is43;
    public boolean isHDR;

    /**
     * Integer fields are narrowed, so widths or heights above 32767 turn negative. is43 is set
     * only for exactly "AR_43". isHDR is true for "HDR" and "SDR_2020" and false for "SDR". Any
     * other dynamic range value leaves isHDR unchanged.
     */
    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.name = stream.readUTF();
        this.tag = stream.readUTF();
        this.number = (short)stream.readInt();
        this.application_type = (byte)stream.readInt();
        this.videowidth = (short)stream.readInt();
        this.videoheight = (short)stream.readInt();
        String aspectratio = stream.readUTF();
        String dynamic_range = stream.readUTF();

        if ("AR_43".equals(aspectratio)) {
            this.is43 = true;
        }
        if ("SDR".equals(dynamic_range)) {
            this.isHDR = false;
        } else if ("HDR".equals(dynamic_range)) {
            this.isHDR = true;
        } else if ("SDR_2020".equals(dynamic_range)) {
            Logger.logLevel("dynamic_range property is set to SDR_2020. Treating as HDR.",50);
            this.isHDR = true;
        }
    }
}
