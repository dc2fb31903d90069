/*
 * tryAddToken places each TextRun after the previous ones, shifted by its kerning, and grows the
 * drawn bounds to their union. It refuses a newline run, and it refuses a later run that would
 * pass the allotted width, which tells the caller to start a new line. The allotted rectangle
 * stays fixed while baseWidth and baseHeight follow the content. syncSize bumps the version on
 * each change, and paint and clone walk the runs in order.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * One line of a Paragraph: text runs laid out left to right within the
 * width it is given.
 */
public class Line extends Sprite {

    protected ArrayList items = new ArrayList(); //of type TextRun
    protected Rectangle bounds; //the area that we are allowed to take

    protected Line(int x, int y, int w, int h) {
        super(w, h);
        this.x = x; this.y = y;
        bounds = new Rectangle(x, y, w, h);
        // The size follows the content, so it stays 0x0 until the first run is added.
        baseWidth = 0; baseHeight = 0; //no content yet
        updateAbsolute(); }

    protected boolean tryAddToken(TextRun item) {
        int width = item.getDrawBounds().width, pos = 0;
        int cnt = items.size();

        if (item.getText().equals("\n")) return false;
        Rectangle bounds = super.getDrawBounds();
        // For the first run the empty bounds are ignored, so that run is placed at the line's own
        // x.
        if (cnt == 0) { bounds.width = 0; bounds.height = 0; }

        // Example: at line x 10 with content width 60 and kerning -2, pos is 58; a 50-wide run
        // gives 108 and is refused when the allotted width is 100.
        pos = bounds.x+bounds.width-getX(); //relative to this line
        pos += item.getKerningOffset();

        // A first run wider than the line is still taken, so every line holds at least one run.
        if (cnt > 0 && pos+width > this.bounds.width) return false; //the first token is always taken

        item.setParent(this);
        item.setLocation(pos, 0);
        if (cnt == 0) {
            bounds.setBounds(item.getDrawBounds());
            bounds.width += item.getKerningOffset();
            bounds.x -= item.getKerningOffset();
        } else bounds.setBounds(bounds.union(item.getDrawBounds()));
        syncSize();
        items.add(item);
        return true; }

    protected void syncSize() {
        Rectangle bounds = super.getDrawBounds();
        baseWidth = bounds.width; baseHeight = bounds.height;
        setVersion(getVersion()+1); } //changed

    public int getContentWidth() { return baseWidth; }
    public int getContentHeight() { return baseHeight; }

    protected void updateDrawBounds() {
        if (parent != null) super.getDrawBounds().setBounds(x+parent.getX(), y+parent.getY(), baseWidth, baseHeight);
        else super.getDrawBounds().setBounds(x, y, baseWidth, baseHeight);
    }

    public void paint(Graphics2D g, DirtyRegions damager, Rectangle ibounds)
    { int cnt = items.size();
        for (int i = 0; i < cnt; i++)
            ((TextRun)items.get(i)).render(g, damager, ibounds); }

    public Object clone() throws CloneNotSupportedException {
        Line line = (Line)super.clone();
        line.bounds = new Rectangle(bounds);
        // The runs are cloned and re-parented so that the copy's runs are positioned from the new
        // line.
        line.items = new ArrayList(); //cloning its TextRun elements
        int cnt = items.size();
        for (int i = 0; i < cnt; i++) {
            TextRun item = (TextRun)((TextRun)items.get(i)).clone();
            item.setParent(line);
            line.items.add(item); }
        return line; }
}
