/*
 * Reads a mark's number, type and time in seconds, in that order; the number is stored as a
 * four-byte int and narrowed to short.
 */
package unnamed;

public class TimedMark implements Configurable
{
	public short number;
	public String type;
	public float time_seconds; 
	
	public void unBinarizeThis(java.io.DataInputStream dinput) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		number = (short)dinput.readInt();
		type = dinput.readUTF();
		time_seconds = dinput.readFloat();
	}
}
