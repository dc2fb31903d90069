/*
 * Configurable bundle of named fonts, image groups and image regions.
 */
package unnamed;

public class FontPack implements Configurable {
	public String name;
	public FontDescriptor[] font;
	public ImageGroup[] group;
	public ImageRegion[] image;
}
