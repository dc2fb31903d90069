/*
 * Configurable data for one font: its letters, image regions and spacing values.
 */
package unnamed;

public class FontDescriptor implements Configurable {
	
	public String letterlist;
	public String name;
	
	public ImageRegion[] image;

	public int spacewidth;
	public int linespacing;
	public int globalshift;
	public String kerningfile;
	public String shiftfile;
}
