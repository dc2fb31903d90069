/*
 * Fills a column by stacking text runs downward. Each accepted run is placed at x 0 below the
 * current bottom of the draw bounds, pushed further down by its kerning offset. A run is accepted
 * while it fits within the height of the line's bounds field. A newline run is refused, and a run
 * that does not fit is refused unless the column is still empty, in which case it is always taken.
 */
package unnamed;

import java.awt.Rectangle;

public class WrapLine extends Line {

    public Object clone() throws CloneNotSupportedException {
        WrapLine line = (WrapLine)super.clone();
        return line; }

    protected WrapLine(int xx, int yy, int w, int h) {
        super(xx, yy, w, h); }

    protected boolean tryAddToken(TextRun item) {
        int height = item.getDrawBounds().height, pos = 0;
        int cnt = items.size();

        // A newline run ends the column.
        if (item.getText().equals("\n")) return false;
        Rectangle bounds = super.getDrawBounds();
        // An empty column starts with zero size, so the first run begins at bounds.y.
        if (cnt == 0) { bounds.width = 0; bounds.height = 0; }


        // Example: bounds.y 0, bounds.height 40 and a kerning offset of 2 give pos 42; a run 10
        // high then needs 52, which exceeds an available height of 50, so it is refused.
        pos = bounds.y+bounds.height;
        pos += item.getKerningOffset();

        if (pos+height <= this.bounds.height+this.bounds.y) { //fits into the available height
            item.setParent(this);
            item.setLocation(0, pos);
            if (cnt == 0) {
                extendBounds(bounds, item.getDrawBounds());
                // The first run's bounds are extended upward by its kerning offset, so the gap
                // stays inside the column.
                bounds.height += item.getKerningOffset();
                bounds.y -= item.getKerningOffset();
            } else extendBounds(bounds, item.getDrawBounds());
            syncSize();
            items.add(item);
            return true; }


        if (cnt == 0) { //the first token is always taken
            item.setParent(this);
            item.setLocation(0, pos);
            bounds.setBounds(item.getDrawBounds());
            bounds.height += item.getKerningOffset();
            bounds.y -= item.getKerningOffset();
            // A first run that does not fit gets the column's full height field as its height.
            bounds.height = this.height;
            syncSize();
            items.add(item);
            return true; }
        return false; }

    private void extendBounds(Rectangle bounds, Rectangle item) {
        bounds.setBounds(bounds.union(item));
    }
}
