/*
 * Saves the offscreen screen image as a numbered BMP file in a capture folder. The constructor
 * applies any non-empty folder and prefix and creates the folder. capture checks the folder again
 * and builds "<canonical folder><separator><prefix> - NNN.bmp" from nextIndex. It then writes a
 * 1920x1080 image through BmpWriter.
 */
package unnamed;

import java.io.File;

import java.io.File;
import java.io.IOException;

public class ScreenCapture
{
    String folder = "K:\\_Screenshots";
    String prefix = "capture";

    public ScreenCapture(String fd, String px)
    {
    	// A null or empty argument keeps the default.
    	if (fd != null && !fd.equals(""))
    		folder = fd;
    	
    	if (px != null && !px.equals(""))
    		prefix = px;
   	
    	ensureFolder();
    }
    
    public void capture()
    {
        // Checked on every capture, so a folder removed after construction is created again.
        File f = ensureFolder();
        
        if (f == null)
        {
            return;
        }
        
        try
        {
            String sfd = f.getCanonicalPath();
            sfd = sfd + File.separator + prefix;
            
            // Example: if "capture - 007.bmp" is the highest existing file, no is 8 and the file
            // becomes "capture - 008.bmp".
            int no = nextIndex(f, sfd);
            String sfx = String.valueOf(no);
            // Zero-padded to three digits, matching the three characters nextIndex reads.
            while (sfx.length() < 3)
            	sfx = "0" + sfx; 
            sfd += " - " + sfx + ".bmp";
            
            BmpWriter bw = new BmpWriter();
            bw.saveBmp(sfd, Screen.offscreenImage, 1920, 1080);
            no++;
            
            System.out.println("Screenshot written to: " + sfd );
        }
        catch (Exception e)
        {
            Logger.logToConsole("Could not create screen capture: "
                    + e.getMessage(), 100);
        }
    }

    private File ensureFolder()
    {
		try 
		{
	        File f = new File(folder);
	        if (!f.exists())
	        {
	            // mkdir creates only the last path component, so the parent folder must already
	            // exist.
	            f.mkdir();
	        }
	        return f;	        
		} catch (Exception e) {
            Logger.logToConsole("Error creating screen capture folder: "
                    + e.getMessage(), 100);
		}
        return null;
    }

    // Returns one more than the highest three-digit index among existing captures
    private int nextIndex(File f, String sfd) throws IOException
    {
        int no = 0;
        File[] fa = f.listFiles();
        for (int i = 0; i < fa.length; i++)
        {
            String s = fa[i].getCanonicalPath();
            // The match is on the full canonical path prefix, so files with other prefixes in the
            // folder are ignored.
            if (s.startsWith(sfd))
            {
                // Takes the three characters just before the last four (".bmp"): "... - 012.bmp"
                // gives "012". Text that does not parse as a number is skipped.
                s = s.substring(s.length() - 7, s.length() - 4);
                try
                {
                    int n = Integer.parseInt(s);
                    if (n > no)
                        no = n;
                }
                catch (NumberFormatException e)
                {
                }
            }
        }
        // For an empty folder, or one with no matching files, no is 0 here and 1 is returned.
        no++;
        return no;
    }
}
