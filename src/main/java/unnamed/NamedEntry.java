/*
 * Reads a numbered name entry from the binary stream: an int narrowed to short, then a UTF string,
 * in that order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class NamedEntry implements Configurable {
    public short number;
    public String name;

    public void unBinarizeThis(DataInputStream stream) throws IOException, ClassNotFoundException {
        this.number = (short)stream.readInt();
        this.name = stream.readUTF();
    }
}
