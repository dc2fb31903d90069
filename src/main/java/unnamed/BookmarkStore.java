/*
 * Reads and writes a disc's bookmarks in a small binary file, held in memory as a HashMap from
 * Byte type keys to ArrayLists of Long times. The file starts with one unsigned byte giving the
 * number of types. Each type then has one byte (type in the low 6 bits, flag in the top 2), an
 * unsigned byte count, and that many 8-byte longs. loadBookmarks rebuilds the map and deletes the
 * file through clearBookmarkFile as soon as any value fails its range check. saveBookmarks writes
 * the same layout back, and both methods resolve the file name through getBookmarkPath.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BookmarkStore {
	
	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static BookmarkStore instance = null;
    
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	protected static BookmarkStore getInstance(){
		if(instance == null){
			instance = new BookmarkStore();
		}
		
		return instance;
	}
	
	/**
	 * Reads the bookmark file from persistent storage into a HashMap of
	 * bookmark time lists keyed by bookmark type.
	 * @throws DeviceNotReadyException 
	 * @throws InvalidFileNameException 
	 */
	protected HashMap loadBookmarks() throws InvalidFileNameException, DeviceNotReadyException {
		String bookmarkPath = getBookmarkPath();
		
		byte tempType = 0;
		ArrayList tempTimes = null;
		HashMap bookmarks = new HashMap();
		File bookmarkFile = new File(bookmarkPath);
		
		if(bookmarkFile != null){
			// A missing or zero-length file gives an empty map; saveBookmarks leaves a zero-length
			// file when given an empty map.
			if(bookmarkFile.exists() && (bookmarkFile.length() > 0)){
				try{
					FileInputStream sysBookmarkStream = new FileInputStream(bookmarkFile);
					DataInputStream sysBookmarkInputStream = new DataInputStream(sysBookmarkStream);
					
					// Read as unsigned, so the count is 0 to 255 before RangeChecks decides
					// whether it is acceptable.
					int totalTypes = sysBookmarkInputStream.readUnsignedByte();
					
					if(!RangeChecks.isValidCount(totalTypes)){
						//value is invalid, reset the file and bookmarks
						return clearBookmarkFile(sysBookmarkInputStream, sysBookmarkStream);
					}
					
					for(int iter = 0; iter < totalTypes; iter++){
						//low 6 bits hold the type, top 2 bits a flag
						byte typeAndBool = (byte)sysBookmarkInputStream.readUnsignedByte();
						
						// Example: byte 0x45 gives type 0x05 here and flag value 1 below; for
						// 0xC5, sign extension followed by >>> 6 and & 0x03 still yields 3.
						tempType = (byte)(typeAndBool & 0x3F);
						
						if(!RangeChecks.isBoolFlag((byte)((typeAndBool >>> 6) & 0x03))){
							//value is invalid, reset the file and bookmarks
							return clearBookmarkFile(sysBookmarkInputStream, sysBookmarkStream);
						}
						
						// Unsigned byte, so each type holds 0 to 255 times.
						int numBookmarks = sysBookmarkInputStream.readUnsignedByte();
						tempTimes = new ArrayList();
						
						for(int iter2 = 0; iter2 < numBookmarks; iter2++){
							long tempValue = sysBookmarkInputStream.readLong();
							
							if(!RangeChecks.isValidTime(tempValue)){
								//value is invalid, reset the file and bookmarks
								return clearBookmarkFile(sysBookmarkInputStream, sysBookmarkStream);
							}
							tempTimes.add(new Long(tempValue));
						}
						// If a type byte repeats in the file, its later list replaces the earlier
						// one.
						bookmarks.put(new Byte(tempType), tempTimes);
					}
					
					if(sysBookmarkInputStream != null){
						sysBookmarkInputStream.close();
					}
					if(sysBookmarkStream != null){
						sysBookmarkStream.close();
					}
				}catch(FileNotFoundException fnfe){
					fnfe.printStackTrace();
					
					bookmarks = new HashMap();
				}catch(IOException ioe){
					ioe.printStackTrace();
					
					bookmarks = new HashMap();
				}
			}
		}
		
		return bookmarks;
	}

	
	/**
	 * Closes both streams so the file can be deleted, deletes it, and returns a fresh empty map;
	 * any exception is printed and the empty map is still returned.
	 */
	private HashMap clearBookmarkFile(DataInputStream sysBookmarkInputStream, FileInputStream sysBookmarkStream ) {
		try{
			//close the file input streams to free up the file
			sysBookmarkInputStream.close();
			sysBookmarkStream.close();
			
			//delete
			File bookmarkFile = new File(getBookmarkPath());
			if(bookmarkFile.exists()){
				bookmarkFile.delete();
			}
		}
		catch(IOException ioe){
			ioe.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return new HashMap();
	}


	/**
     * Writes the bookmark HashMap data into the bookmark file
	 * @throws DeviceNotReadyException 
	 * @throws InvalidFileNameException 
     */
    protected void saveBookmarks(HashMap bookmarks) throws InvalidFileNameException, DeviceNotReadyException {
		String bookmarkPath = getBookmarkPath();
 		FileOutputStream sysBookmarkStream;
		try {
			// The false argument truncates any existing file before writing.
			sysBookmarkStream = new FileOutputStream(bookmarkPath, false);
			DataOutputStream sysBookmarkOutputStream = new DataOutputStream(sysBookmarkStream);
	
			int types = bookmarks.size();
			// With an empty map nothing is written, which leaves the zero-length file that
			// loadBookmarks reads as no bookmarks.
			if(types > 0){
				Iterator mapIt = bookmarks.keySet().iterator();
				Byte typeKey;
				ArrayList bookmarkList;
				int boolValue = 0;
				
				try {
					// writeByte keeps only the low 8 bits, so the reader sees the count modulo
					// 256.
					sysBookmarkOutputStream.writeByte(types);
					while(mapIt.hasNext()){
						typeKey = (Byte)mapIt.next();
						bookmarkList = (ArrayList)bookmarks.get(typeKey);
						// boolValue stays 0, so the flag bits come only from the key; a type above
						// 0x3F sets bits that the loader reads as the flag.
						sysBookmarkOutputStream.writeByte((byte)(boolValue | typeKey.byteValue()));
						sysBookmarkOutputStream.writeByte(bookmarkList.size());
						
						Iterator bookmarkIt= bookmarkList.iterator();
						while(bookmarkIt.hasNext()){
							sysBookmarkOutputStream.writeLong((Long)bookmarkIt.next());
						}
					}
				} 
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		
			if(sysBookmarkOutputStream != null){
				sysBookmarkOutputStream.close();
			}
			if(sysBookmarkStream != null){
				sysBookmarkStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

	private String getBookmarkPath() throws InvalidFileNameException, DeviceNotReadyException {
		// The file name is the CRC32 hex string of the disc id plus ".bkm", resolved to a full
		// path by PersistentStorage.
		String disId = MenuUtility.crc32Hex(AppConfig.DISC_ID);
		return PersistentStorage.getInstance().getFilePath(
								new StringBuffer(disId + ".bkm").toString(), true);
	}
}
