/*
 * Static helpers used across the program: pacing against a start mark, string tokenizing and
 * replacement, text drawing, time and timecode conversion, directory deletion, file copying and
 * memory reporting. The only shared state is lastMarkMillis, written by markStart and read by
 * waitUntilElapsed, so markStart has to run first for a wait to be measured from a real point.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class Utils
{
	
	static long lastMarkMillis = 0;
	
	public static void markStart()
	{
		lastMarkMillis = System.currentTimeMillis();
	}
	public static void init()
	{
	}
	
	/**
	 * Sleeps only for what remains of millis since the last mark: marked at t and called at t+200
	 * with 500, it sleeps 300 ms. Once that time has passed, it returns at once.
	 */
	public static void waitUntilElapsed(long millis)
	{
		long halfSecMark = millis;
		long stamp = System.currentTimeMillis();
		long elapsed = stamp - lastMarkMillis;
		if(elapsed < halfSecMark)
		{
			long timeToWait = halfSecMark - elapsed;
			Utils.sleep(timeToWait);
		}
	}
	
	/**
	 * StringTokenizer skips empty tokens, so "a,,b" with "," gives the two tokens a and b; the
	 * array is sized from countTokens beforehand.
	 */
	public static String []tokenize(String s, String sep)
	{

		StringTokenizer x = new StringTokenizer(s,sep);
		int tokenCount = x.countTokens();
		String tokens[] = new String[tokenCount];
		int ii = 0;
		while(x.hasMoreTokens())
		{
			tokens[ii] = x.nextToken();
			ii++;
		}
		return tokens;
	}
	

	
	public static void sleep(long delay)
	{
		
		try { Thread.sleep(delay); } catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Packs characters into a long in base 256, with the first character highest: "AB" gives
	 * 65*256+66 = 16706, and null or empty gives 0.
	 */
	public static long stringToLong(String string)
	{
        if(string == null || string.length() <= 0)
        {
        	  return 0; 
        }
        else
        {
				long l = (long)string.charAt(0);
				for (int j = 1; j < string.length(); j++)
				{
					l = l * 256L + (long)string.charAt(j); 
				}
				return l;
        }
	}
	
	/**
	 * Centres the box of advance width by max ascent plus max descent in the given area, draws
	 * with the baseline at the box top plus max ascent, and returns the box; a 40-pixel string in
	 * a width of 100 starts at x+30.
	 */
	public static java.awt.Rectangle drawCentered(java.awt.Graphics2D g, String s, int x, int y, int width, int height)
	{
		java.awt.Rectangle r = new java.awt.Rectangle();
		java.awt.FontMetrics fm = g.getFontMetrics();
		r.width  = fm.stringWidth(s);
		r.height = fm.getMaxAscent() + fm.getMaxDescent();
		int newx = x + (width - fm.stringWidth(s))/2;
		r.x = newx;
		int newy = y + (height - (fm.getMaxAscent() + fm.getMaxDescent()))/2;
		r.y = newy;
		g.drawString(s, newx, newy+fm.getMaxAscent());
		return r;
	}
	
	public static java.awt.Rectangle drawText(java.awt.Graphics2D g, String s, int x, int y)
	{
		java.awt.Rectangle r = new java.awt.Rectangle();
		java.awt.FontMetrics fm = g.getFontMetrics();
		r.width  = fm.stringWidth(s);
		r.height = fm.getMaxAscent() + fm.getMaxDescent();
		int newx = x;
		r.x = newx;
		int newy = y;
		r.y = newy;
		// The baseline sits max descent above y plus max ascent, while the returned box still
		// starts at y.
		g.drawString(s, newx, newy+fm.getMaxAscent()-fm.getMaxDescent());
		return r;
	}
	
	public static int stringWidth2(java.awt.Graphics2D g, String s)
	{
		java.awt.FontMetrics fm = g.getFontMetrics();
		int width  = fm.stringWidth(s);
		return width;
	}

	/**
	 * Replaces from the last match backwards, so each buffer edit leaves the positions of earlier
	 * matches, which are taken from the unchanged source, still valid.
	 */
	public static String replaceAll(String source, String what, String with)
	{
		int ix = 0;
		ix = source.lastIndexOf(what);
		if (ix == -1)
			return source;
		StringBuffer sb = new StringBuffer(source);
		sb.replace(ix, ix + what.length(), with);
		while ((ix = source.lastIndexOf(what, ix - 1)) != -1)
		{
			sb.replace(ix, ix + what.length(), with);
		}
		return sb.toString();
	}
	
	
	/**
	 * Hashes the default-charset bytes of str and returns the 16-byte MD5 digest, or an empty
	 * array if MD5 is unavailable.
	 */
	public static byte[] md5Digest(String str)
	{
		byte[] digest = null;
		byte[] buffer = str.getBytes();
		try
		{
			java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
			messageDigest.update(buffer);
			digest = messageDigest.digest();
		}
		catch (java.security.NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			return new byte [0];
		}
		return digest;
	}
	
	public static float []fadeSteps = new float[]{0f,0.05f,0.1f,0.15f,0.2f,0.25f,0.3f,0.35f,0.4f,0.45f,0.5f,0.55f,0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.9f,0.95f,1.0f};

	public static String formatTime(Long nanos, boolean includeFrames)
	{
		return formatTime(nanos.longValue(), includeFrames);
	}

	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d");
	
	/**
	 * Splits nanoseconds into hours, minutes and seconds, with hours not wrapped at 24, and the
	 * optional last field holds the millisecond remainder. For 3,723,450,000,000 ns that is
	 * 3,723,450 ms and 3723 s, giving 01:02:03, or 01:02:03:450 with includeFrames.
	 */
	public static String formatTime(long nanos, boolean includeFrames)
	{
		nanos /= 1000000;
		long allSeconds = nanos / 1000;
		long allMinutes = allSeconds / 60;
		long allHours = allMinutes / 60;

		long seconds = allSeconds % 60;
		long minutes = allMinutes % 60;
		long hours = allHours;
		long frames = nanos % 1000;
		
		String s = twoDigits((int)hours) + ":" + twoDigits((int)minutes) + ":" + twoDigits((int)seconds);
		if (includeFrames)
		{
			s += ":" + twoDigits((int)frames);
		}
		return s;
	}
	
	/**
	 * Pads only values below 10, so 7 becomes 07 while 123 stays 123.
	 */
	private static String twoDigits(int n)
	{
		String s = Integer.toString(n);
		if (n < 10)
		{
			s = "" + 0 + s;
		}
		return s;
	}
	
	
	/**
	 * Deletes depth first, children before their directory, and stops at the first failure;
	 * anything already removed stays gone.
	 */
	private static boolean deleteRecursive(File path)
	{
		if (path.isDirectory()) {
			String[] children = path.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(path, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return path.delete();
	}
	
	/**
	 * Logs and recursively deletes each child of path, then deletes path itself only when
	 * deleteDir is set; returns false at the first child that cannot be deleted.
	 */
	public static boolean deleteDirectory(File path, boolean deleteDir)
	{
		if (path.isDirectory()) {
			String[] children = path.list();
			for (int i = 0; i < children.length; i++) {
				Logger.log("File Deleted " + children[i]);
				
				boolean success = deleteRecursive(new File(path, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		if (deleteDir)
		{
			// The directory is now empty so delete it
			return path.delete();
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Without recursive, only plain files are deleted and subdirectories are left, so with
	 * deleteDir set and subdirectories present, deleting path returns false because the directory
	 * is not empty.
	 */
	public static boolean deleteContents(File path, boolean deleteDir , boolean recursive)
	{
		if (path.isDirectory()) {
			String[] children = path.list();
			for (int i = 0; i < children.length; i++) {
				Logger.log("File Deleted " + children[i]);
				
				if(recursive){
					boolean success = deleteRecursive(new File(path, children[i]));
					if (!success) {
						return false;
					}
				}
				else if (!new File(path, children[i]).isDirectory()) {
					if (!new File(path, children[i]).delete()) {
						return false;
					}
				}
				
			}
		}

		if (deleteDir)
		{
			return path.delete();
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Converts a timecode to seconds. It accounts for drop and nondrop
	 * @param rounding Number of frames per second
	 * @param realSeconds Scale in milliseconds applied to the result, except for 30 fps drop-frame
	 * @return the timecode in seconds
	 */
	public static float framesToSeconds(int hours, int minutes, int seconds, int frames, int rounding, int realSeconds, boolean dropframe)
	{
		float result = 0;
		// Frames count only as whole seconds after rounding: 15 of 30 frames gives 0.5, which
		// rounds to 1. In the scaled case, 01:00:00:00 at 24 fps with realSeconds 1001 gives 3600
		// × 1.001 = 3603.6.
		result = (hours*60 + minutes) *60 + seconds + Math.round((float)frames / rounding);
		if((rounding==30) && (!dropframe))
			result *= (float)realSeconds/1000f;
		else if(rounding!=30)
			result *= (float)realSeconds/1000f;
		// 30 fps drop-frame: result is left unscaled
		return result;
	}

	/**
	 * Parse a timecode and return a value in seconds from 00:00:00:00 (HH:MM:SS:FF)
	 * @param timecode
	 * @return
	 */
	public static float parseTimecode(String timecode, int rounding, int realSeconds, boolean dropframe)
	{
		int hours = 0, minutes = 0, seconds = 0, frames = 0;

		StringReader sr = new StringReader(timecode);
		StreamTokenizer st = new StreamTokenizer(sr);

		try
		{
			//throw away first token
			st.nextToken();
			// Tokens are read two at a time and each field is taken from nval afterwards; in
			// "01:02:03:04" a number precedes each ':', so the fields come out as 1, 2, 3 and 4.
			st.nextToken();
			hours = (int) st.nval;
			st.nextToken();
			st.nextToken();
			minutes = (int) st.nval;
			st.nextToken();
			st.nextToken();
			seconds = (int) st.nval;
			st.nextToken();
			st.nextToken();
			frames = (int) st.nval;
		}
		catch (Exception e)
		{
			// A failure is printed and leaves any field not yet read at zero; the conversion still
			// runs.
			e.printStackTrace();
		}
		
		return framesToSeconds(hours, minutes, seconds, frames, rounding, realSeconds, dropframe);
	}
	
	/**
	 * Calculates the difference between two timecodes HH:MM:SS:FF and returns the difference in seconds
	 * @param timecode1
	 * @param timecode2
	 * @return
	 */
	public static float timecodeDifference(String timecode1, String timecode2, int rounding, int realSeconds,boolean dropframe)
	{
		float result = 0;
		
		// Positive when timecode1 is later than timecode2; both sides use the same rate, scale and
		// drop-frame setting.
		result = parseTimecode(timecode1, rounding, realSeconds, dropframe) - parseTimecode(timecode2, rounding,realSeconds, dropframe);
		
		return result;
	}
	
	
	public static long secondsToNanos(long sec)
	{
		return sec*1000000000;
	}
	
	public static long floatSecondsToNanos(float sec)
	{
		// The cast truncates toward zero: 1.5 gives 1,500,000,000.
		return (long)(sec*1000000000);
	}
	
	/**
	 * "0123456789" gives "23456789", and strings of eight characters or fewer come back whole.
	 */
	public static String lastEightChars(String uuid)
	{
		int uuidlen = uuid.length();
		int util_min = Math.min(uuidlen, 8);
		String utilstring = uuid.substring(uuidlen - util_min, uuidlen);
		return utilstring;
	}
	
	public static boolean isBlank(String title)
	{
		if (title == null) return true;
		title = title.trim();
		if (title.equals("")) return true;
		return false;
	}
	
	/**
	 * Copies in 1 KB chunks and replaces any existing content of the target; both streams are
	 * closed in finally, and any failure is rethrown.
	 */
	public static void copyFile(File from, File to) throws Exception {
        
        FileInputStream in=null;
        FileOutputStream out=null;

        try {
          
            in = new FileInputStream(from);
            out = new FileOutputStream(to);

            byte[] buff = new byte[1024];
            int nleidos=-1;
            while ((nleidos=in.read(buff))!=-1) {
                out.write(buff,0,nleidos);
            }

        } catch(Exception e) {
            throw e;
        }
        finally {
            if (in!=null) {in.close();}
            if (out!=null) {out.close();}
        }
    }
	
	public static String memoryStatsMb()
	{
		return formatMemoryStats(true);
	}
	
	/**
	 * Divides by 1024 twice with integer truncation, so the MB figures round down and Used is the
	 * difference of the rounded values.
	 */
	public static String formatMemoryStats(boolean isMB)
	{
		String unitStr = " bytes";
		
		long free = Runtime.getRuntime().freeMemory();
		long total = Runtime.getRuntime().totalMemory();
		
		if (isMB)
		{
			unitStr = " MB";
			free /= 1024;
			free /= 1024;
			total /= 1024;
			total /= 1024;
		}
		
		StringBuffer msg = new StringBuffer("Memory Stats: ");
		msg.append("Total = ").append(total).append(unitStr);
		msg.append(", Free = ").append(free).append(unitStr);
		msg.append(", Used = ").append(total - free).append(unitStr);
		
		return msg.toString();
	}
	
	/**
	 * Skipped when running on a PC; otherwise logs the BD-J memory system properties at level 100,
	 * printing null for any property that is not set.
	 */
	public static void logBdjMemoryProperties() 
	{
		if (AppConfig.isOnPC)
		{
			return;
		}
		Logger.logLevel("BD-J Memory System Properties:", 100);
		Logger.logLevel("bluray.memory.images = " + System.getProperty("bluray.memory.images"), 100);
		Logger.logLevel("bluray.memory.audio = " + System.getProperty("bluray.memory.audio"), 100);
		Logger.logLevel("bluray.memory.audio_plus_img = " + System.getProperty("bluray.memory.audio_plus_img"), 100);
		Logger.logLevel("bluray.memory.java_heap = " + System.getProperty("bluray.memory.java_heap"), 100);
		Logger.logLevel("bluray.memory.font_cache = " + System.getProperty("bluray.memory.font_cache"), 100);
	}
}
