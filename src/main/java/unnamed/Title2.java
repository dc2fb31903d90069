/*
 * Reads a title's name and id, a count-prefixed list of named sound entries and a count-prefixed
 * list of playlists. Each playlist is also registered in the caller's map under its name, so a
 * later playlist with the same name replaces an earlier one.
 */
package unnamed;

public class Title2 implements Configurable
{
	public String name;
    public String id;
    public NamedEntry []Sound;
	public PlayList [] PlayList;
	
	public void unBinarizeThis(java.io.DataInputStream dinput, java.util.HashMap plmap) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		int len = 0;
		Object obj = null;
		name = dinput.readUTF();
		id = dinput.readUTF();
		len = dinput.readInt();
		Sound = new NamedEntry[len];
		for (int i = 0; i < len ; i++)
		{
			NamedEntry entry = new NamedEntry();
			entry.unBinarizeThis(dinput);
			Sound[i] = entry;
		}
		len = dinput.readInt();
		PlayList = new PlayList[len];
		for (int i = 0; i < len; i++) 
		{
			obj = (new PlayList()).unBinarizeThis(dinput);
			PlayList pl = (PlayList)obj; 
			PlayList[i] = pl;
			plmap.put(pl.name, pl);
		}
	}
}
