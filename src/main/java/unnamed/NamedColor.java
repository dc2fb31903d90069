/*
 * Holds a display name and an AWT color in two public, mutable fields.
 */
package unnamed;

public class NamedColor
{
	public String name;
	public java.awt.Color color;
	
	public NamedColor(String name, java.awt.Color color)
	{
		this.name = name;
		this.color = color;
	}
}
