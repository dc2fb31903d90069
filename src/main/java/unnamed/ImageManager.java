/*
 * Static registry and loader for AWT images that blocks until each image finishes loading, records
 * where each came from, and keeps a running memory estimate checked against two byte limits. init
 * must be called first with a component, which supplies the MediaTracker and the target for
 * createImage. Every image loader goes through addToTracker, which waits for the image and, unless
 * told otherwise, adds width times height times four bytes. releaseImage subtracts the same
 * amount, and releaseAll resets the totals. Background images take a separate path counted at two
 * bytes per pixel, either at once or from BackgroundImageLoadListener.
 */
package unnamed;

import java.io.File;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.dvb.ui.DVBBufferedImage;
import org.havi.ui.HBackgroundImage;

public class ImageManager
{
    
    /**
     * 47185920 is 45 × 1048576 and 41943040 is 40 × 1048576, matching the megabyte labels below.
     */
    private static int softLimitBytes = 47185920;  
    private static int hardLimitBytes = 41943040;  
   
   /**
    * These labels appear only in log text and must be kept in step with the byte limits.
    */
   private static String softLimitMb = "45";  
    private static String hardLimitMb = "40"; 
    /**
     * The profile label appears only in the warning messages.
     */
    private static String profile = "1"; 
   
    private static MediaTracker tracker;

    /**
     * Each image gets its own id, advanced after a completed wait, so waitForID watches only that
     * image.
     */
    private static int trackerId;
    
    /**
     * Directory that getImage resolves against. Each storage loader overwrites it on every call,
     * so it reflects whichever loader ran last.
     */
    private static String basePath;
    
    /**
     * Keys are Images, Values are Image Source descriptions
     */
    private static HashMap imageSources = new HashMap();
    
    private static long memoryBytes;
    
    private static long imageCount;
    
    private static Component component;
    
    private static boolean initialized = false;
    
    private static HBackgroundImage backgroundImage;

    public static HashMap getImageSources()
    {
        return imageSources;
    }
    /**
     * 128974848 is 123 × 1048576 and 121634816 is 116 × 1048576.
     */
    public static void useUhdLimits() {
	softLimitBytes = 128974848;
	hardLimitBytes = 121634816;
	softLimitMb = "123";
	hardLimitMb = "116";
	profile = "6";
    }
    
    /**
     * Adds four bytes per pixel, so a 100 by 50 image adds 20,000 bytes, then checks the limits
     * again.
     */
    public static void recordLoaded(Image img){
	imageCount++;
	memoryBytes += estimateBytes(img);
	checkMemoryLimits();
    }
    
    public static HBackgroundImage loadBackgroundImage(String src){
	return loadBackgroundImageAsync(src,false);
    }
    public static HBackgroundImage loadBackgroundImageAsync(String src,boolean asynch)
    {
	try {
	    // Only one background image is held, and the previous one is flushed before it is
	    // replaced.
	    if (backgroundImage!=null) backgroundImage.flush();
	}
	catch (Exception ex) {
	    // if flush fails, don't worry about it
	}
	// Only the asynchronous path checks that the file exists; a missing file clears
	// backgroundImage and returns null.
	if (asynch){
	    File imgFile = new File(src);
	    if (!imgFile.exists()){
		backgroundImage = null;
		return null;
	    }
	}
	backgroundImage = new HBackgroundImage(src);
	imageCount++;
	if (asynch){
	    // Memory for this image is counted later by the listener, once loading completes.
	    backgroundImage.load(new BackgroundImageLoadListener());
	}else{
	    // The synchronous path counts two bytes per pixel immediately.
	    memoryBytes += backgroundImage.getWidth()*backgroundImage.getHeight()*2;
	    checkMemoryLimits();
	}
	return backgroundImage;
    }

   
    public static long getTotalMemoryBytes()
    {
        return memoryBytes;
    }
    
    private static void checkMemoryLimits()
    {
        Logger.log("Total image memory size = "+memoryBytes+" bytes");
        // The soft limit is the larger of the two and is tested first. Between 40 and 45 MB only
        // the hard-limit message is logged, and above 45 MB only the soft-limit one.
        if (memoryBytes>softLimitBytes)
        {
            Logger.logLevel("Total image memory size exceeds "+softLimitMb+" MB limit by "+(memoryBytes - softLimitBytes)+" bytes. This will cause problems on Profile "+profile+" players.", 100);
        }
        else if (memoryBytes > hardLimitBytes)
        {
            Logger.logLevel("Total image memory size exceeds "+hardLimitMb+" MB limit by "+(memoryBytes - hardLimitBytes)+" bytes. This will only cause problems on Profile "+profile+" players when interactive (non sounds.bdmv) audio is used.", 100);
        }
    }

    public static void init(Component comp)
    {
        // Must run before any loader, since the tracker and component are used without null
        // checks.
        tracker = new MediaTracker(comp);
        trackerId = 0;
        basePath = null;
        initialized = true;
        component = comp;
        // UHD discs switch to the larger limits.
        if (AppConfig.IS_UHD_DISC) {
    	useUhdLimits();
        }
    }

    public static boolean isInitialized()
    {
        return initialized;
    }

    public static void setBasePath(String path)
    {
        basePath = path;
    }

    private static void recordUnloaded(Image img){
	imageCount--;
	memoryBytes -= estimateBytes(img);
	checkMemoryLimits();
    }
    
    /**
     * A 1920 by 1080 image is estimated at 8,294,400 bytes.
     */
    private static int estimateBytes(Image img){
	return img.getWidth(null)*img.getHeight(null)*4;
    }
    
    public static Image getImage(String relativePath)
    {
        // Resolves the path against basePath; with a null basePath, File uses relativePath on its
        // own.
        File fln = new File(basePath,relativePath);
        if (!fln.exists()) return null;
        Image img = loadImageFromPath(fln.toString());
        return img;
    }

    public static Image loadImageFromStorage(String relPath, boolean recursive)
    {
        // Sets the shared basePath as a side effect before loading.
        ImageManager.setBasePath(BindingUnitStorage.getInstance().getBasePath(recursive));
        return ImageManager.getImage(relPath);
    }

    public static Image loadImageFromPlayerStorage(String relPath, boolean recursive)
    {
        ImageManager.setBasePath(PersistentStorage.getInstance().getBasePath(recursive));
        return ImageManager.getImage(relPath);
    }

    public static Image loadResourceImage(String relPath)
    {
        ImageManager.setBasePath(AppConfig.RESOURCES_PATH);
        return ImageManager.getImage(relPath);
    }

    public static Image filterImage(Image imgSrc, RGBImageFilter imgFilter)
    {
        return createImageFromProducer(new FilteredImageSource(imgSrc.getSource(),imgFilter));
    }

    public static Image downloadImage(String relPath, String srcUrl) throws MalformedURLException
    {
        return downloadImageCached(relPath,srcUrl,false);
    }

    /**
     * Tries the storage cache first when asked. Otherwise it downloads into binding unit storage
     * when that storage is ready, then loads straight from the URL, and finally falls back to the
     * cached file.
     */
    public static Image downloadImageCached(String relPath, String srcUrl, boolean useCache) throws MalformedURLException
    {
        if (useCache)
        {
            try
            {
                /**
                 * Attempt to load from the local cache
                 */
                Image cached = loadImageFromStorage("cache"+File.separator+relPath,false);
                // A cached image with zero area counts as a miss and is fetched again.
                if (cached!=null && (cached.getWidth(null)*cached.getHeight(null)>0))
                {
                    return cached;
                }
            } catch (Exception e)
            {
                Logger.log("Image caching problem"+e);
            }
        }
        // Built outside the try, so a malformed URL is thrown to the caller.
        URL url = new URL(srcUrl);
        try
        {
            if (BindingUnitStorage.getInstance().isReady())
            {
                /**
                 * Download into binding unit storage and load from there
                 */
                File saveTo = BindingUnitStorage.getInstance().createFile("cache"+File.separator+relPath,false);
                // Copies the stream in 1 KB chunks until read returns -1.
                DataInputStream in = new DataInputStream(url.openStream());
                FileOutputStream out = new FileOutputStream(saveTo);
                byte[] buff = new byte[1024];
                int len = in.read(buff);
                while (len>=0)
                {
                    out.write(buff,0,len);
                    len = in.read(buff);
                }
                out.flush();
                out.close();
                in.close();
                in = null; out = null;
                saveTo = null;
                // Returns the stored copy; read or write errors fall through to loading directly
                // from the URL.
                return loadImageFromStorage("cache"+File.separator+relPath,false);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        /**
         * Attempt to load from internet
         */

        Image ret = createImageFromUrl(url);       
        // Requires positive dimensions, so a failed or empty load tries the stored copy instead.
        if (ret!=null && ret.getWidth(null)>0 && ret.getHeight(null)>0)
            return ret; 
        
        /**
         * Attempt to load from bindingunit storage
         */
        return loadImageFromStorage("cache"+File.separator+relPath,false);
    }

    private static synchronized void trackImage(Image image)
    {
        addToTracker(image,false);
    }
    /**
     * Synchronized so that concurrent loads cannot share a trackerId.
     */
    private static synchronized void addToTracker(Image image, boolean recursive){
	tracker.addImage(image,trackerId);
	try {
	    // Blocks until the image finishes or fails; a failure is logged, but the image is still
	    // counted and returned.
	    tracker.waitForID(trackerId);
	    if (tracker.isErrorID(trackerId)) {
		Logger.logLevel("<<<<<<<<<<<<< FATAL ERROR LOADING COMPOSITE ID >>>>>>>>>>>>: "+trackerId,100);
	    }
	    trackerId++;
	    if (!recursive) recordLoaded(image);
	}
    catch (InterruptedException ex) {
        Logger.log("Image not loaded"+ex);
    }
	// Removal happens on every path, including an interrupted wait, so the tracker keeps no
	// images.
	removeFromTracker(image);
    }

    public static Image loadImage(String filePath)
    {
	return loadImageFile(filePath,false);
    }
    public static Image loadImageFile(String filePath,boolean recursive)
    {
	File fln = new File(filePath);
	// A missing file returns null without touching the tracker.
	if(!fln.exists()) return null;
	Image img = loadImageFromPathTracked(fln.toString(),recursive);
	return img;
    }

    public static Image createImageFromBytes(byte[] bytesOfImage)
    {
        // Each create method waits for the image and counts it, then registers a source label and
        // logs it, so releaseImage can later undo the count.
        Image retVal = Toolkit.getDefaultToolkit().createImage(bytesOfImage);
        trackImage(retVal);
        imageSources.put(retVal,"Byte[] Image");
        logImage(retVal);
        return retVal;
    }

    public static Image loadImageFromPath(String srcPath)
    {
		    	
      return loadImageFromPathTracked(srcPath,false);
    }
    public static Image loadImageFromPathTracked(String srcPath,boolean recursive) {
	Image retVal = Toolkit.getDefaultToolkit().createImage(srcPath);
	addToTracker(retVal,recursive);
	imageSources.put(retVal,srcPath);
	logImage(retVal);
	return retVal;
    }

    public static Image createImageFromUrl(URL srcUrl)
    {
        Image retVal = Toolkit.getDefaultToolkit().createImage(srcUrl);
        trackImage(retVal);
        imageSources.put(retVal,srcUrl.getPath());
        logImage(retVal);
        return retVal;
    }

    public static Image createImageFromProducer(ImageProducer producer)
    {
        Image retVal = Toolkit.getDefaultToolkit().createImage(producer);
        trackImage(retVal);
        imageSources.put(retVal,"Image Created From Producer");
        logImage(retVal);
        return retVal;
    }

    public static Image createImage(int x, int y)
    {
        // Offscreen buffer made by the component given to init, counted at four bytes per pixel.
        Image retVal = component.createImage(x,y);
        trackImage(retVal);
        imageSources.put(retVal,"User Created Buffer");
        logImage(retVal);
        return retVal;
    }

    private static void logImage(Image img)
    {
	if (!AppConfig.LOG_MEMORY_STATS) return;
	Object srcObj = imageSources.get(img);
	// Images without a registered source are not logged.
	if (srcObj==null) return;
	
	String mb = Utils.memoryStatsMb();
	Logger.logLevel(mb+" (loaded: "+srcObj+")", 100);
    }

    public static void releaseImage(Image img)
    {
        if (img==null) return;
        try
        {
            img.flush();
            imageSources.remove(img);
            removeFromTracker(img);
	    // Subtracts the same estimate that recordLoaded added, provided the image's dimensions are
	    // unchanged.
	    recordUnloaded(img);
            if (img instanceof DVBBufferedImage) {
        		DVBBufferedImage dimg = (DVBBufferedImage)img;
        		dimg.dispose();
        		dimg = null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static void releaseAll()
    {
        // Walks every registered image, then clears the registry and zeroes both counters whatever
        // happened to individual images.
        Set keys = imageSources.keySet();
        Iterator imgs = keys.iterator();
        while (imgs.hasNext())
        {
            Image img = (Image)imgs.next();
            // An exception from one image is ignored so the loop goes on to the rest.
            try
            {
                removeFromTracker(img);
                img.flush();
                if (img instanceof DVBBufferedImage) {
            		DVBBufferedImage dimg = (DVBBufferedImage)img;
            		dimg.dispose();
                }
            } catch (Exception e) {
            } 
            img = null;
        }
        if(backgroundImage != null){
            backgroundImage.flush();
            backgroundImage = null;
        }
        imageSources.clear();
	imageCount = 0;
	memoryBytes = 0;
    }
    
    private static void removeFromTracker(Image image)
    {
        try
        {
            tracker.removeImage(image);
        } catch (Exception e)
        {
            Logger.log(e.toString());
        }
    }

    /**
     * These package-private accessors let BackgroundImageLoadListener add the memory of an
     * asynchronously loaded background image.
     */
    static HBackgroundImage getBackgroundImage()
    {
	return backgroundImage;
    }

    static long readMemoryBytes()
    {
	return memoryBytes;
    }

    /**
     * Replaces the total outright, so callers add to readMemoryBytes themselves.
     */
    static void setMemoryBytes(long i) {
	memoryBytes = i;
	
    }
    static void updateMemoryLimits() {
	
	checkMemoryLimits();
    }
}
