/*
 * Turns a string into cloned glyphs of its font and lays them out once along one axis. Each glyph
 * is placed past the bounds gathered so far, plus kerning with the previous glyph, its own advance
 * width and the previous advance's offset. The first glyph's gap goes into kerningOffset instead,
 * which a containing line such as WrapLine reads to shift the run. previousKerning can be set from
 * outside before layout, so the first glyph also picks up an advance offset handed in by the
 * caller. Subclasses change the axis through advance and positionGlyph.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

public class TextRun extends Sprite {

    protected ArrayList glyphs = new ArrayList();
    protected Font2 font;
    protected String text;
    protected boolean laidOut = false;
    protected boolean inline = true;
    protected GlyphAdvance previousKerning;
    protected int kerningOffset;

    protected TextRun(String text, Font2 font, int w, int h) {
        super(w, h);
        this.text = text; this.font = font;
        // Only this constructor refreshes the position straight away; the resource-name
        // constructor resolves the font through AppConfig.resourceRepo instead.
        createGlyphs(); updateAbsolute(); }

    protected TextRun(String text, String res, int w, int h) {
        super(w, h);
        this.text = text; this.font = AppConfig.resourceRepo.getFont(res);
        createGlyphs(); }

    public Object clone() throws CloneNotSupportedException
    { TextRun elem = (TextRun)super.clone();
        elem.glyphs = new ArrayList(); //cloning its elements
        if (glyphs != null) {
            Glyph glyph;
            int cnt = glyphs.size();
            for (int i = 0; i < cnt; i++) {
                glyph = (Glyph)glyphs.get(i);
                Glyph copy = (Glyph)glyph.clone();
                copy.setParent(elem);
                elem.glyphs.add(copy); } }

        // The font is shared, while the glyphs and previousKerning get their own copies.
        elem.font = font; //resources are the same
        elem.text = new String(text);

        if (previousKerning != null)
            elem.previousKerning = (GlyphAdvance)previousKerning.clone();
        else elem.previousKerning = null;

        return elem; }

    protected void createGlyphs() {
        glyphs.clear();
        Glyph glyph = null; //use clones
        int cnt = text.length();
        int i;
        for (i = 0; i < cnt; i++) {
            char ch = text.charAt(i);
            // Glyphs are cloned so that each run owns its own positions; a character whose lookup
            // throws is logged and skipped.
            try { glyph = (Glyph)font.getGlyph(ch).clone(); }
            catch (Exception e) { glyph = null; e.printStackTrace(); }
            if (glyph != null) { glyph.setParent(this); glyphs.add(glyph); } }

        // After the loop, i equals the text length, so only a single-character run whose glyph is
        // not visual is marked not inline.
        if (i == 1 && glyph != null && !glyph.isVisual()) inline = false; } //one and non-visual

    public ArrayList getGlyphs() { return glyphs; }
    public void setGlyphs(ArrayList glyphs) { this.glyphs = glyphs; }

    public Font2 getFont() { return font; }

    public void layout() {
        // laidOut keeps kerningOffset from being added twice, since it accumulates with +=.
        if (laidOut) return;

        //should run once
        int cnt = glyphs.size(); GlyphAdvance advance;
        Glyph glyph, prevGlyph = null;
        int yy = 0;
        Rectangle bounds = super.getDrawBounds();

        bounds.width = 0; bounds.height = 0; //to recalc properly
        Object[] tags = null;
        for (int i = 0; i < cnt; i++) {
            glyph = (Glyph)glyphs.get(i);

            advance = font.getAdvance(glyph.getCharacter());

            if (prevGlyph != null)
                yy += font.getKerning(prevGlyph.getCharacter(), glyph.getCharacter());
            if (advance != null) { //the first glyph's gap goes to the kerning offset
                // Example: an advance width of 3 on the first glyph adds 3 to kerningOffset and
                // leaves the glyph at offset 0.
                if (i == 0) kerningOffset += advance.width;
                else yy += advance.width; }
            if (previousKerning != null) //for every first one: apply previous kerning
            { if (i == 0) kerningOffset += previousKerning.offset;
                else yy += previousKerning.offset; }
            // Each glyph's advance offset is applied to the next glyph.
            previousKerning = advance;

            //assigning absolute or relative position depending on renderer
            positionGlyph(glyph, yy, bounds);

            if (i == 0) bounds.setBounds(glyph.getDrawBounds());
            else bounds.setBounds(bounds.union(glyph.getDrawBounds()));
            // The next position restarts from the grown width, not from yy. For example, first
            // glyph width 10, kerning -1, second advance width 2 and first offset 1 place the
            // second glyph at bounds.x + 12.
            yy = advance(0, bounds);
            prevGlyph = glyph; }

        updateSize();
        laidOut = true; }

    protected int advance(int yy, Rectangle bounds) { return yy += bounds.width; }
    protected void positionGlyph(Glyph glyph, int y, Rectangle bounds) { glyph.setLocation(bounds.x+y, 0); } //horizontal by default


    protected void updateSize() {
        Rectangle bounds = super.getDrawBounds();

        baseWidth = bounds.width; baseHeight = bounds.height;
        setVersion(getVersion()+1); //changed
    }

    public void paint(Graphics2D g, DirtyRegions damager, Rectangle ibounds)
    { Glyph glyph; int cnt = glyphs.size();
        for (int i = 0; i < cnt; i++) {
            glyph = (Glyph)glyphs.get(i);
            glyph.render(g, damager, ibounds); } }



    protected void updateDrawBounds() {
        // With a parent, the run's own position is offset by the parent's and sized by its
        // laid-out base size; without one, it uses the sprite's own size.
        if (parent != null) super.getDrawBounds().setBounds(x+parent.getX(), y+parent.getY(), baseWidth, baseHeight);
        else super.getDrawBounds().setBounds(x, y, width, height);
    }

    protected String getText() { return text; }
    public void setPreviousKerning(GlyphAdvance previousKerning) { this.previousKerning = previousKerning; }
    public GlyphAdvance getPreviousKerning() { return previousKerning; }
    public int getKerningOffset() { return kerningOffset; } //to shift Bounds
}
