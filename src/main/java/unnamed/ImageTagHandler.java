/*
 * Handles an image tag: for a name attribute, it adds to the given paragraph an ImageRun built
 * from the value and sized by the given bounds. Nothing happens at the tag end.
 */
package unnamed;

import java.awt.Rectangle;

public class ImageTagHandler extends TagHandler {

    private Paragraph line;
    private Rectangle bounds;

    public ImageTagHandler(RichText richText, Paragraph line, Rectangle bounds)
    { super(richText); this.bounds = bounds; this.line = line; }

    public void onTagEnd() {}
    protected void handleAttribute(String name, String value) {
        if (name.equals("name")) {
            // The font is null because ImageRun draws a sprite and builds no glyphs.
            ImageRun token = new ImageRun(value, null, bounds.width, bounds.height);
            line.addToken(token); } }
}
