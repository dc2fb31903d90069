/*
 * Holds one character's width and offset as read from a font metrics resource; clone copies both
 * fields.
 */
package unnamed;

public class GlyphAdvance implements Cloneable
{

  public int width;
  public int offset;

  public GlyphAdvance(int width, int offset)
  {
    this.width = width;
    this.offset = offset;
  }

  public Object clone() throws CloneNotSupportedException{
      return (GlyphAdvance) super.clone();
  }
}
