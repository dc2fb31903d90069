package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * An invisible glyph: the space and newline of a Font2, or a box of a
 * given size standing in for a character. It takes no image from the
 * font strip and paints nothing.
 */
public class GlyphBox extends Glyph {

	public GlyphBox(char character, Font2 fontSet) {
		super(character, fontSet, false);
	}

	/**
	 * Both the base and the current size take the given box size.
	 */
	public GlyphBox(char character, Font2 fontSet, int w, int h) {
		super(character, fontSet, false);
		glyph.setSize(w, h);
		baseWidth = w;
		baseHeight = h;
		width = baseWidth;
		height = baseHeight;
	}

	/**
	 * An empty box as wide as the font's space and as high as its
	 * highest glyph.
	 */
	protected void loadGlyph() {
		// No image is taken from the font strip.
		glyph = new ImageSprite(String.valueOf(character), null, 0, 0,
				fontSet.getSize(), fontSet.getMaxHeight(), true);
	}

	/**
	 * Paints nothing and leaves the dirty regions unchanged.
	 */
	public void paint(Graphics2D cx, DirtyRegions dirtyRegions, Rectangle dirty) {
	}
}
