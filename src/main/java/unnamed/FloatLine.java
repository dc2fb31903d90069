/*
 * Lays out a paragraph as vertical columns that stack from right to left. addLine shifts each new
 * column left by its own width and merges its bounds into the paragraph's draw bounds. syncSize
 * then takes the merged size as the base size and shifts every column right by the merged width.
 * setVerticalAlignment places each column's content at the top, middle or bottom of that base
 * height.
 */
package unnamed;

import java.awt.Rectangle;

public class FloatLine extends Paragraph {
    protected int verticalAlignment;

    protected FloatLine(int w, int h) { super(w, h); }
    protected Line createLineFor(TextRun item, Rectangle bounds)
    { return new WrapLine(-(bounds.width+item.getFont().lineSpacing), 0, lineHeight, this.bounds.height); }
    protected Line createLine() {
        return new WrapLine(0, 0, lineHeight, this.bounds.height); }
    protected void addLine(Line line) {
        line.setParent(this);
        // The column is moved left by its own width, so a column created at x 0 with width 10 ends
        // up at -10.
        lines.add(line); line.translate(-line.getDrawBounds().width, 0);
        //update bounds
        Rectangle bounds = super.getDrawBounds();
        // The first column replaces the bounds; later columns are unioned into them.
        if (lines.size() == 1) bounds.setBounds(line.getDrawBounds());
        else bounds.setBounds(bounds.union(line.getDrawBounds())); }

    protected void syncSize() {
        Rectangle bounds = super.getDrawBounds();
        baseWidth = bounds.width; baseHeight = bounds.height;
        setVersion(getVersion()+1); //changed

        // Undoes the leftward shifts from addLine; for example, a single column created at 0 and
        // moved to -10 comes back to 0.
        for (int i = lines.size()-1; i >= 0; i--) ((Line)lines.get(i)).translate(bounds.width, 0);
    }

    public void setVerticalAlignment(int valign) {
        verticalAlignment = valign;
        int line_cnt = lines.size(); Line line;
        float perc = 0;
        // An unknown alignment value leaves perc at 0, which is treated as top.
        if (verticalAlignment == RichText.VALIGN_TOP) perc = 0;
        else if (verticalAlignment == RichText.VALIGN_MIDDLE) perc = 0.5f;
        else if (verticalAlignment == RichText.VALIGN_BOTTOM) perc = 1f;
        for (int i_line = 0; i_line < line_cnt; i_line++) {
            line = (Line)lines.get(i_line);
            // Example: middle alignment (0.5), baseHeight 100 and content height 60 give y = 20.
            line.setY((int)(perc*(baseHeight-line.getContentHeight()))); } }

    public Object clone() throws CloneNotSupportedException { return (FloatLine)super.clone(); }
}
