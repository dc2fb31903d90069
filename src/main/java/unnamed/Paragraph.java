package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Text runs flowing into Lines: a run that doesn't fit on the current line
 * (or a newline) starts the next one.
 */
public class Paragraph extends Sprite {

    protected ArrayList lines = new ArrayList(); //of type Line
    protected int lineHeight;
    protected Rectangle bounds; //the area that we are allowed to take
    protected int horizontalAlignment = RichText.ALIGN_LEFT;
    private Line currentLine; //line being filled
    private TextRun lastToken; //for carrying the kerning

    public Paragraph(int w, int h) {
        super(w, h);
        bounds = new Rectangle(0, 0, w, h);
        baseWidth = 0; baseHeight = 0; } //no content yet

    public void setLineHeight(int h) { lineHeight = h; }

    public void addToken(TextRun token) {
        if (currentLine == null) currentLine = createLine();
        // Each run takes over the carried kerning of the run before it.
        if (lastToken != null) token.setPreviousKerning(lastToken.getPreviousKerning());
        token.layout();
        if (!currentLine.tryAddToken(token)) { //wrap
            // The full line's box is taken before the line is handed over, so the next line starts
            // below its content.
            Rectangle prev = new Rectangle(currentLine.x, currentLine.y, currentLine.getContentWidth(), currentLine.getContentHeight());
            addLine(currentLine);
            currentLine = createLineFor(token, prev);
            if (token.inline) currentLine.tryAddToken(token); } //a space or newline doesn't start a line
        lastToken = token; }

    /**
     * Takes in the line being filled and sizes the paragraph to its lines.
     */
    public void layoutLines() {
        if (currentLine != null) { addLine(currentLine); currentLine = null; }
        // This local is the sprite's draw bounds, not the bounds field. It becomes the union of
        // all lines, which syncSize then reads.
        Rectangle bounds = super.getDrawBounds();
        int cnt = lines.size(); Line line;
        for (int i = 0; i < cnt; i++) {
            line = (Line)lines.get(i);
            line.updateAbsolute(); //we may have moved since it was added
            if (i == 0) bounds.setBounds(line.getDrawBounds());
            else bounds.setBounds(bounds.union(line.getDrawBounds())); }
        syncSize(); }

    public void setHorizontalAlignment(int halign) {
        horizontalAlignment = halign;
        int cnt = lines.size(); Line line;
        for (int i = 0; i < cnt; i++) {
            line = (Line)lines.get(i);
            // Uses baseWidth from the last layoutLines, so call this after layout. For example,
            // 400 wide with a 300-wide line centered gives x 50.
            if (halign == RichText.ALIGN_CENTER) line.setX((baseWidth-line.getContentWidth())/2);
            else if (halign == RichText.ALIGN_RIGHT) line.setX(baseWidth-line.getContentWidth());
            else line.setX(0); } }

    protected Line createLine() { return new Line(0, 0, bounds.width, lineHeight); }
    /**
     * The next y is the previous y plus the larger of its content height and lineHeight, plus the
     * font's spacing. For example, 0 + max(30, 36) + 4 = 40.
     */
    protected Line createLineFor(TextRun item, Rectangle bounds)
    { return new Line(0, bounds.y+Math.max(bounds.height, lineHeight)+item.getFont().lineSpacing, this.bounds.width, lineHeight); }

    protected void addLine(Line line) {
        line.setParent(this);
        lines.add(line); }

    protected void syncSize() {
        Rectangle bounds = super.getDrawBounds();
        baseWidth = bounds.width; baseHeight = bounds.height;
        setVersion(getVersion()+1); } //changed

    protected void updateDrawBounds() {
        // With a parent, the position is relative to the parent.
        if (parent != null) super.getDrawBounds().setBounds(x+parent.getX(), y+parent.getY(), baseWidth, baseHeight);
        else super.getDrawBounds().setBounds(x, y, baseWidth, baseHeight);
    }

    public void paint(Graphics2D g, DirtyRegions damager, Rectangle ibounds)
    { int cnt = lines.size();
        for (int i = 0; i < cnt; i++)
            ((Line)lines.get(i)).render(g, damager, ibounds); }

    public Object clone() throws CloneNotSupportedException {
        Paragraph p = (Paragraph)super.clone();
        p.bounds = new Rectangle(bounds);
        // The clone gets its own Lines, parented to it, so laying out one paragraph leaves the
        // other untouched.
        p.lines = new ArrayList(); //cloning its Line elements
        int cnt = lines.size();
        for (int i = 0; i < cnt; i++) {
            Line line = (Line)((Line)lines.get(i)).clone();
            line.setParent(p);
            p.lines.add(line); }
        return p; }
}
