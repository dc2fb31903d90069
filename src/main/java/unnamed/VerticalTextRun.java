/*
 * Lays glyphs out top to bottom instead of left to right by overriding TextRun's two layout hooks.
 * The next position is the height gathered so far, and each glyph sits at x 0 and at bounds.y plus
 * that distance, so kerning and advances act vertically.
 */
package unnamed;

import java.awt.Rectangle;

public class VerticalTextRun extends TextRun {
    public Object clone() throws CloneNotSupportedException
    { VerticalTextRun textRun = (VerticalTextRun)super.clone();
        return textRun; }

    protected VerticalTextRun(String text, Font2 font, int w, int h) { super(text, font, w, h); }
    protected VerticalTextRun(String text, String res, int w, int h) { super(text, res, w, h); }
    protected int advance(int xx, Rectangle bounds) { return xx+=bounds.height; }
    protected void positionGlyph(Glyph glyph, int xx, Rectangle bounds) { glyph.setLocation(0, bounds.y+xx); }
}
