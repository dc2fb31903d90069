/*
 * Vertical variant of RichText: text runs are VerticalTextRun and lines are FloatLine columns. The
 * spacing between lines is the font's maximum width instead of its height, and horizontal
 * alignment defaults to right. The alignment overrides only apply the shared X or Y offset to each
 * column and leave per-column vertical placement to FloatLine.setVerticalAlignment.
 */
package unnamed;

public class FloatingText extends RichText {

    public FloatingText(String s, Font2 f) { this(s, f,
            Integer.MAX_VALUE, Integer.MAX_VALUE ); } //no restrictions
    public FloatingText(String t, Font2 f, int w, int h) {
        super(t, f, w, h);
        // setHorizontalAlignment runs the overridden alignLinesHorizontally, so the columns only
        // receive offsetX, which for right alignment is width minus baseWidth.
        lineSpacing = f.getMaxWidth(); setHorizontalAlignment(ALIGN_RIGHT); }

    public Object clone() throws CloneNotSupportedException
    { FloatingText text = (FloatingText)super.clone();
        return text; }

    protected TextRun createTextRun(String tmp, Font2 font) { return new VerticalTextRun(tmp, font.fontName, bounds.width, bounds.height); }
    protected Paragraph createLine(){ return new FloatLine(bounds.width, bounds.height); }

    protected void alignLinesHorizontally()
    { int cnt = lines.size(); Paragraph line;
        for (int i = 0; i < cnt; i++) {
            line = (Paragraph)lines.get(i);
            // Unlike the base class, the horizontal alignment value is not forwarded to the
            // columns.
            line.setX(offsetX); } //only horiz alignment matters
    }

    protected void positionLines()
    { int cnt = lines.size(); FloatLine line;
        for (int i = 0; i < cnt; i++) {
            line = (FloatLine)lines.get(i);
            line.setLocation(offsetX, offsetY); //incl the alignment
            // Each FloatLine computes its own column Y positions from this value.
            line.setVerticalAlignment(verticalAlignment); }
    }

    protected void alignLinesVertically()
    { int cnt = lines.size(); FloatLine line;
        for (int i = 0; i < cnt; i++) {
            line = (FloatLine)lines.get(i);
            line.setY(offsetY); //only vertical alignment
            // FloatLine then overwrites the Y of its inner lines from its own base height.
            line.setVerticalAlignment(verticalAlignment); } //recursive
    }
}
