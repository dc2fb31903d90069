/*
 * Draws one character using its own copy of the font's page image for that character, sized to
 * that image when it is built.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class Glyph extends Sprite implements Cloneable {

	protected ImageSprite glyph;
	protected char character;
	protected Font2 fontSet;

	private boolean visual = true;

	/**
	 * @return Returns the glyph.
	 */
	public ImageSprite getGlyph() {
		return glyph;
	}

	protected void updateDrawBounds() {
		if(parent!=null) {
			// With a parent, draw bounds are offset by the parent's position and use the base
			// size; without one, they use the glyph's own position and current size.
			super.getDrawBounds().setBounds(x + parent.getX(), y + parent.getY(), baseWidth, baseHeight);
		} else {
			super.getDrawBounds().setBounds(x, y, width, height);
		}
	}

	/**
	 * @param glyph
	 *            The glyph to set.
	 */
	public void setGlyph(ImageSprite glyph) {
		this.glyph = glyph;
	}

	public Object clone() throws CloneNotSupportedException {
		Glyph n = (Glyph) super.clone();
		n.character = character;
		// The image is cloned and re-parented so the clone draws through its own image rather than
		// the source glyph's.
		n.glyph = (ImageSprite) glyph.clone();
		n.glyph.setParent(n);
		return n;
	}

	protected Glyph(char character, Font2 fontSet, boolean visual) {
		super(0,0);
		this.character = character;
		this.fontSet = fontSet;
		loadGlyph();
		// loadGlyph must run first, because the base and current sizes are read from the loaded
		// image.
		baseWidth = glyph.getWidth();
		baseHeight = glyph.getHeight();
		width = baseWidth;
		height = baseHeight;
		this.visual = visual;
	}

	public Glyph(char character, Font2 fontSet) {
		this(character, fontSet, true);
	}

	protected void loadGlyph() {
		int idx = fontSet.charIndex(character);
		glyph = fontSet.pages[idx];
		try {
			// The page image is cloned so each glyph holds its own instance; if cloning fails, the
			// trace is printed and the shared page image is kept.
			glyph = ((ImageSprite) glyph.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return Returns the character.
	 */
	public char getCharacter() {
		return character;
	}

	public void paint(Graphics2D cx, DirtyRegions dirtyRegions, Rectangle dirty) {
		glyph.render(cx, dirtyRegions, dirty);
	}

	public boolean isVisual() {
		return visual;
	}

	public void dispose() {
		if (glyph != null) {
			glyph.dispose();
		}
		fontSet = null;
	}
}
