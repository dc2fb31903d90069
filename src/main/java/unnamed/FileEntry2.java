/*
 * Holds one file's id, sizes, checksums, name and folder in public fields, and orders entries by
 * file id, ignoring case.
 */
package unnamed;

public class FileEntry2 implements Comparable, Configurable
{
	public String fileid = null;
	public long   filesize;
	public String chksum = null;
	public String chksum_type = null;
	public String quick_chksum = null;
	public String quick_chksum_string = null;
	public String quick_chksum_type = null;
	public String filename = null;
	public String folder = null;
	public long size_on_disc;

	/**
	 * Gives 0 for the same object, a null argument, or when either id is null; otherwise "abc"
	 * against "ABC" gives 0.
	 */
	public int compareTo(Object arg0)
	{
		if(this == arg0)
		{
			return 0;
		}
		if (arg0 == null)
		{
			return 0;
		}
		FileEntry2 A = (FileEntry2)arg0;
		if(fileid == null)
		{
			if(A.fileid == null)
			{
				return 0;
			}
		}
		else
		{
			if(A.fileid == null)
			{
				return 0;
			}
			else
			{
				return fileid.compareToIgnoreCase(A.fileid);
			}
		}
		return 0;
	}
}
