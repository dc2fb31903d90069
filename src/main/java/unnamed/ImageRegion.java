/*
 * Named rectangle, given by position and size, with a transparency flag.
 */
package unnamed;

public class ImageRegion implements Configurable {
	public String name;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean hasTransparency;
}
