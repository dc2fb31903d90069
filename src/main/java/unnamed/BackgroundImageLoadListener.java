/*
 * Handles the callbacks for background images that ImageManager loads asynchronously. Both
 * outcomes are logged, and a successful load adds the image's memory to ImageManager's shared
 * running total.
 */
package unnamed;

import org.havi.ui.event.HBackgroundImageEvent;
import org.havi.ui.event.HBackgroundImageListener;

class BackgroundImageLoadListener implements HBackgroundImageListener{
    
    public void imageLoaded(HBackgroundImageEvent loaded){
	Logger.logLevel("BG Image Size: "+ImageManager.getBackgroundImage().getWidth()+" by "+ImageManager.getBackgroundImage().getHeight(),50);
	// Counts two bytes per pixel, as the synchronous path does; a 1920 by 1080 image adds
	// 4,147,200 bytes.
	ImageManager.setMemoryBytes(ImageManager.readMemoryBytes()+ImageManager.getBackgroundImage().getWidth()*ImageManager.getBackgroundImage().getHeight()*2);
	ImageManager.updateMemoryLimits();
    }
    public void imageLoadFailed(HBackgroundImageEvent failure){
	Logger.logLevel("BG Load Failed: "+failure.getID(),50);
    }

}
