/*
 * Pushes the font named by a tag's name attribute onto the container and pops it when the tag
 * ends.
 */
package unnamed;

public class FontTagHandler extends TagHandler {
    private boolean pushed = false;

    public FontTagHandler(RichText richText) { super(richText); }
    public void onTagEnd() { if (pushed) container.popFont(); }
    protected void handleAttribute(String name, String value) {
        if (name.equals("name")) {
            Font2 font = ResourceLoader3.getResource(value);
            // An unfound font leaves pushed false, so onTagEnd skips the pop.
            if (font != null) { container.pushFont(font); pushed = true; }
        } }
}
