/*
 * Configurable named group holding an array of image regions.
 */
package unnamed;

public class ImageGroup implements Configurable {
	public String name;
	
	public ImageRegion[] image;
}
