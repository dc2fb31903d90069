/*
 * Parses marked-up text into Paragraph lines and keeps them aligned inside a given area. The
 * constructor and setTextAndFont run initFonts and then initText. initText calls parseText, which
 * splits the source on spaces, newlines, tilde escapes and angle brackets. It sends tag words to
 * TagHandlers kept on a stack and turns every other token into a TextRun on the current line.
 * While the result is taller than the area, updateSize moves to the next dependent font and
 * reparses. The alignment setters derive offsetX and offsetY from the area and the laid-out size
 * and move the lines by them; needsLayout marks the draw bounds as stale.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Stack;
import java.util.StringTokenizer;

public class RichText extends Sprite implements Measurable {

    private StringBuffer sourceBuffer = null; //raw text that is loaded
    private String text;
    private Font2 baseFont;
    protected Rectangle bounds = new Rectangle(); //the size of area that we are allowed to take (different from parent bounds)
    /**
     * The horizontal and vertical constants share the values 0 to 2; for example, ALIGN_RIGHT and
     * VALIGN_BOTTOM are both 1, so each setter only tests its own family.
     */
    public static int ALIGN_LEFT = 0, ALIGN_RIGHT = 1, ALIGN_CENTER = 2, //horizontal alignment
                      VALIGN_TOP = 0, VALIGN_BOTTOM = 1, VALIGN_MIDDLE = 2; //vertical alignment
    protected int horizontalAlignment = ALIGN_LEFT,
                  verticalAlignment = VALIGN_TOP;
    /**
     * Set by the alignment setters, cleared by updateDrawBounds, and read by getDrawBounds and
     * parentVersionChanged.
     */
    private boolean needsLayout = false; //like a dirty flag
    protected int offsetY = 0, offsetX = 0; //in case if our text is smaller than the area we have
    /**
     * Given to each new line as its line height.
     */
    protected int lineSpacing = 0;

    /**
     * Comes from baseFont.getDependents; while fontIndex is -1, currentFont uses the top of the
     * font stack instead.
     */
    private ArrayList fontList; //dependencies
    private int fontIndex = -1; //for auto-resizing
    /**
     * popFont never removes the bottom entry, so the font passed to initFonts stays available.
     */
    private Stack fontStack; //font nesting
    /**
     * Handler and name of the innermost open tag; null when no tag is open or the tag is unknown.
     */
    private TagHandler tagHandler;
    private String tagName;
    /**
     * Parallel stacks: index i of tagHandlers belongs to the tag name at index i.
     */
    private Stack tagNames = new Stack(); //tracking the nested tags
    private Stack tagHandlers = new Stack();

    private Paragraph currentLine; //line being filled while parsing
    protected ArrayList lines = new ArrayList(); //of type Paragraph


    public RichText(String text, Font2 t) { this(text, t,
            Integer.MAX_VALUE, Integer.MAX_VALUE ); } //no restrictions

    /**
     * initFonts must run before initText, because parseText reads the font stack and the font
     * list.
     */
    public RichText(String t, Font2 f, int w, int h) {
        super(w,h);

        //the defaults
        width = w; //dimensions of the area that we can take
        height = h;
        lineSpacing = f.getMaxHeight();

        initFonts(f);
        initText(t);
    }
    private void initFonts(Font2 f)
    { baseFont = f;
        fontList = baseFont.getDependents(); //dependencies
        // Resetting to -1 makes every new text start with the base font before any auto-resize.
        fontIndex = -1;
        fontStack = new Stack(); //for font tag
        fontStack.push(f); }
    private void initText(String t) {
        sourceBuffer = new StringBuffer(t);
        text = t;
        updateAbsolute();
        parseText(); }

    //============================================= ALIGNMENTS ==========================

    public void setAlignments(int halign, int valign)
    { horizontalAlignment = halign; verticalAlignment = valign;
        // Both offsets are computed first, so positionLines can place every line in one pass.
        computeOffsetX(); computeOffsetY();
        positionLines();
        needsLayout = true; }

    /**
     * Sets position and horizontal alignment together; FloatingText overrides this to forward the
     * vertical alignment.
     */
    protected void positionLines()
    { int cnt = lines.size(); Paragraph line;
        for (int i = 0; i < cnt; i++) {
            line = (Paragraph)lines.get(i);
            line.setLocation(offsetX, offsetY); //incl the alignment
            line.setHorizontalAlignment(horizontalAlignment); }
    }

    public void setHorizontalAlignment(int halign) {
        horizontalAlignment = halign;
        computeOffsetX();
        alignLinesHorizontally();
        needsLayout = true; }

    protected void alignLinesHorizontally()
    { int cnt = lines.size(); Paragraph line;
        for (int i = 0; i < cnt; i++) {
            line = (Paragraph)lines.get(i);
            line.setX(offsetX); //incl the alignment
            line.setHorizontalAlignment(horizontalAlignment); }
    }
    /**
     * Example: width 200 and baseWidth 120 give offsetX = 40 for center and 80 for right. Nothing
     * clamps it, so wider text gives a negative offset. An unknown value keeps the previous
     * offset.
     */
    private void computeOffsetX() {
        if (horizontalAlignment == ALIGN_LEFT) { //X-offset
            offsetX = 0; } else
        if (horizontalAlignment == ALIGN_CENTER) //alignment of our text
            offsetX = (width-baseWidth)/2; else
        if (horizontalAlignment == ALIGN_RIGHT)
            offsetX = width-baseWidth;
    }

    public void setVerticalAlignment(int alignment)
    { verticalAlignment = alignment;
        computeOffsetY();
        alignLinesVertically();
        needsLayout = true; }
    protected void alignLinesVertically()
    { int cnt = lines.size();
        for (int i = 0; i < cnt; i++) ((Paragraph)lines.get(i)).setY(offsetY); }
    private void computeOffsetY()
    { if (verticalAlignment == VALIGN_TOP) { //Y-offset
            offsetY = 0; } else
        if (verticalAlignment == VALIGN_MIDDLE) //alignment of our text
            offsetY = (height-baseHeight)/2; else
        if (verticalAlignment == VALIGN_BOTTOM)
            offsetY = height-baseHeight;
        // The offset is clamped at 0, so text taller than the area stays top-anchored; for
        // example, height 50 and baseHeight 80 with middle alignment give -15, which becomes 0.
        offsetY = Math.max(offsetY, 0); }

    //============================================= ALIGNMENT ABOVE

    protected void updateDrawBounds() {
        // bounds holds the allowed area in parent-relative absolute coordinates.
        if (parent != null) bounds.setBounds(x+parent.getX(), y+parent.getY(), width, height);
        else bounds.setBounds(x, y, width, height);

        // The draw bounds are the area shifted by the alignment offsets, with the laid-out size.
        super.getDrawBounds().setBounds(bounds.x+offsetX, bounds.y+offsetY, baseWidth, baseHeight);
        needsLayout = false; }

    //============================================= TEXT PARSING ==========================
    private void parseText() {
        // Clearing matters because updateSize calls parseText again after a font switch.
        lines.clear();

        StringTokenizer tzer = null;
        // Delimiters come back as tokens, so "<font name=a>hi" gives "<", "font", " ", "name=a",
        // ">", "hi".
        try { tzer = new StringTokenizer(sourceBuffer.toString(), " \n~<>", true); }
        catch (Exception e) { Logger.log(e.getMessage()); }

        currentLine = null;
        // Only the first pass creates a line, so one Paragraph receives every token of the text.
        boolean lineBreak = true, inTag = false, off = false;
        tagName = null; //reset
        Font2 font;
        TextRun token;
        String tmp;
        StringBuffer buffer = null;
        while (tzer.hasMoreTokens()) {
            if (lineBreak) {
                if (currentLine != null) addLine(currentLine);
                currentLine = createLine();
                currentLine.setLineHeight(lineSpacing);
                lineBreak = false; }

            tmp = tzer.nextToken();

            // "~<" makes a plain text run "<" instead of opening a tag.
            if (tmp.equals("~")) { off = true; continue; } //escapes the next token
            if (off) off = false; //an escaped token is never a tag bracket
            else {
                if (tmp.startsWith("<")) {
                    tagName = null; //reset
                    inTag = true; //OPEN
                    continue; }
                else if (tmp.endsWith(">")) { //CLOSE
                    inTag = false;
                    // Attribute text is gathered up to ">" and parsed in one call; an unknown tag
                    // has no handler, so its text is dropped.
                    if (tagHandler != null && buffer != null) {
                        tagHandler.parseAttributes(buffer.toString());
                        buffer = null; }

                    continue; } }

            if (inTag) {
                // Spaces between "<" and the tag name are skipped.
                if (tmp.equals(" ") && tagName == null) continue;
                if (tagName == null) { //tag not being handled
                    // The first word after "<" either opens a tag or, as "/name", closes the
                    // innermost tag.
                    handleTag(tmp); continue; }
                else {
                    if (buffer == null) buffer = new StringBuffer();
                    buffer.append(tmp);
                    continue; } }

            // The font is read per token, so font tags and the auto-resize index both apply to the
            // runs that follow them. Spaces and newlines also become runs.
            font = currentFont();
            token = createTextRun(tmp, font);
            currentLine.addToken(token); }

        //resize this elem
        Rectangle bounds = super.getDrawBounds();
        // With no tokens at all, currentLine stays null and the size collapses to zero.
        if (currentLine != null) addLine(currentLine);
        else bounds.setSize(0,0); //for empty paragraph

        // May recurse into parseText when the text is too tall.
        updateSize();
        text = sourceBuffer.toString(); }

    /**
     * Example: open tags [font, image] and the word "/image" pop image, call its onTagEnd, and
     * make font current again. A close that does not match the innermost tag is pushed as a new
     * tag.
     */
    private void handleTag(String tmp) {
        //we might have several tag handlers applied
        int lastpos = tagNames.size();
        if (lastpos > 0 && tmp.equals("/"+tagNames.get(lastpos-1))) {
            tagNames.pop(); tagHandlers.pop();
            if (tagHandler != null) tagHandler.onTagEnd();
            if (lastpos > 1) {
                tagName = (String)tagNames.get(lastpos-2);
                tagHandler = (TagHandler)tagHandlers.get(lastpos-2); } //switch to upper context
            else { tagName = null; tagHandler = null; } //clear up all
        } else {
            tagName = new String(tmp);
            tagHandler = createTagHandler(tagName);
            tagNames.add(tagName); tagHandlers.add(tagHandler); } }

    /**
     * The image handler captures the line being filled when the tag opens.
     */
    private TagHandler createTagHandler(String tmp) {
        if (tmp.equals("font")) return new FontTagHandler(this);
        else if (tmp.equals("image")) return new ImageTagHandler(this, currentLine, bounds);
        else return null; }

    /**
     * FloatingText overrides these two factories to produce vertical runs and FloatLine columns.
     */
    protected TextRun createTextRun(String tmp, Font2 font) { return new TextRun(tmp, font.fontName, bounds.width, bounds.height); }
    protected Paragraph createLine(){ return new Paragraph(bounds.width, bounds.height); }

    /**
     * Once auto-resize has chosen an index, the dependent font overrides any font tag.
     */
    public Font2 currentFont()
    { if (fontIndex != -1 && fontList.size() != 0)
            return (Font2)fontList.get(fontIndex);
        return (Font2)fontStack.get(fontStack.size()-1); } //by default current top

    /**
     * Example: height 100, baseHeight 130 and two dependents move fontIndex from -1 to 0 and
     * reparse. If the text is still too tall, the index moves to 1 and stops there, because 2 > 2
     * fails. Every nested call also bumps the version.
     */
    private void updateSize() {
        Rectangle bounds = super.getDrawBounds();
        baseWidth = bounds.width; baseHeight = bounds.height;

        if (baseHeight > height && fontList.size() > fontIndex+1)
        { Logger.log("Changing Font: Text has Fitting Height " + height + "   and actual height is " + baseHeight);
            fontIndex++; parseText(); } //switch to next font

        setVersion(getVersion()+1); } //changed

    //======================================= TEXT MANIPULATION

    public void setText(String s) { setTextAndFont(s, baseFont); } //replaces all the text

    /**
     * The parent is detached while the text is rebuilt and aligned against the new base size, then
     * reattached through setParent.
     */
    public void setTextAndFont(String s, Font2 f) {
        Sprite pp = parent; parent = null;

        initFonts(f);
        initText(s);
        setAlignments(horizontalAlignment, verticalAlignment);

        setParent(pp); }

    /**
     * The line is laid out before its bounds are merged; the first line replaces the bounds and
     * later lines are unioned.
     */
    private void addLine(Paragraph line) {
        line.setParent(this);
        line.layoutLines();
        Rectangle bounds = super.getDrawBounds();
        if (lines.size() == 0) bounds.setBounds(line.getDrawBounds());
        else bounds.setBounds(bounds.union(line.getDrawBounds()));
        lines.add(line); }

    public ArrayList getLines() { return lines; }
    public void paint(Graphics2D g, DirtyRegions damager, Rectangle iregion)
    {
        int cnt = lines.size();
        Paragraph line;
        for (int i = 0; i < cnt; i++) {
            line = (Paragraph)lines.get(i);
            line.render(g, damager, iregion); } }


    public void setWidth(int w) { setSize(w, height); }

    /**
     * Lines are cloned and re-added through addLine, which reparents them, lays them out again and
     * rebuilds the copy's draw bounds.
     */
    public Object clone() throws CloneNotSupportedException {
        RichText elem = (RichText)super.clone();
        elem.lines = new ArrayList(); //cloning its Paragraph elements
        if (lines != null) {
            int cnt = lines.size();
            for (int i = 0; i < cnt; i++) {
                Paragraph ln = (Paragraph)lines.get(i);
                Paragraph line = (Paragraph)ln.clone();
                elem.addLine(line); //merges the bounds
                // The copy keeps pointing at its own version of the line being filled.
                if (ln.equals(currentLine)) elem.currentLine = line; } }

        if (tagName != null) elem.tagName = new String(tagName);
        elem.fontStack = new Stack();
        if (fontStack != null) {
            Font2 font;
            int cnt = fontStack.size();
            for (int i = 0; i < cnt; i++) {
                font = (Font2)fontStack.get(i);
                elem.fontStack.add(i, font);
                // Font objects are shared; the copy's baseFont becomes the equal entry from its
                // own stack.
                if (baseFont.equals(font)) elem.baseFont = font; } }

        // TagHandler.clone also clones its container RichText.
        if (tagHandler != null) elem.tagHandler = (TagHandler)tagHandler.clone();
        else elem.tagHandler = null;

        elem.fontList = new ArrayList();
        if (fontList != null) {
            int cnt = fontList.size();
            for (int i = 0; i < cnt; i++)
                elem.fontList.add(fontList.get(i)); }

        if (sourceBuffer != null) elem.sourceBuffer = new StringBuffer(sourceBuffer.toString());
        else elem.sourceBuffer = new StringBuffer();

        elem.tagHandlers = new Stack();
        if (tagHandlers != null) {
            TagHandler tagh;
            int cnt = tagHandlers.size();
            for (int i = 0; i < cnt; i++) {
                tagh = (TagHandler)tagHandlers.get(i);
                elem.tagHandlers.add(i, tagh != null ? tagh.clone() : null); } }

        elem.tagNames = new Stack();
        if (tagNames != null) {
            String tname;
            int cnt = tagNames.size();
            for (int i = 0; i < cnt; i++) {
                tname = (String)tagNames.get(i);
                elem.tagNames.add(new String(tname)); } }

        if (text != null) elem.text = new String(text);
        else elem.text = new String();

        if (bounds != null) elem.bounds = new Rectangle(bounds);
        else elem.bounds = new Rectangle();

        return elem; }

    /**
     * Each line is resized to the area, the union bounds are rebuilt, and updateSize (which may
     * switch fonts) runs before realigning.
     */
    private void relayout() {
        updateAbsolute();
        Paragraph line;
        int cnt = lines.size();
        Rectangle bounds = super.getDrawBounds();
        for (int i = 0; i < cnt; i++) {
            line = (Paragraph)lines.get(i);
            line.setSize(width, height);
            if (i == 0) bounds.setBounds(line.getDrawBounds());
            else bounds.setBounds(bounds.union(line.getDrawBounds())); }
        updateSize();
        setAlignments(horizontalAlignment, verticalAlignment); //align everything
    }

    public void setHeight(int h) { setSize(width, h); }

    public boolean parentVersionChanged()
    { if (!needsLayout && !super.parentVersionChanged()) return false;
        return true; }

    public void setSize(int w, int h) {
        width = w; height = h;
        // After an auto-resize, the text is reparsed from the base font, since initFonts resets
        // fontIndex; otherwise only the lines are resized.
        if (fontIndex > -1) setText(text);
        else relayout(); }

    public void setBounds(int x, int y, int w ,int h)
    { this.x = x; this.y = y; setSize(w,h); }

    public String getText() { return text; }

    public Rectangle getDrawBounds() {
        // Refreshes the position first when an alignment change is pending.
        if (needsLayout) updateAbsolute();
        return super.getDrawBounds(); }
    public Rectangle getClipBounds() { updateAbsolute(); return super.getClipBounds(); } //parent can move too

    //===============================================
    public void pushFont(Font2 font) { fontStack.push(font); }
    public void popFont() { if (fontStack.size() > 1) fontStack.pop(); } //let it always have at least one elem

    public int getVerticalAlignment() { return verticalAlignment; }
    public int getHorizontalAlignment() { return horizontalAlignment; }
}
