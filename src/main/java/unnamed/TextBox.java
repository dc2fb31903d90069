/*
 * Draws word-wrapped text in a sprite. setText stores the text and breaks it into lines with
 * layoutText, then flags a repaint and marks the visible area dirty; paint later draws the stored
 * lines at the chosen alignments. The font comes from FontCache and its metrics are fetched once
 * in the constructor, so every measurement uses that one font. The alignment setters only mark the
 * area dirty; they leave the laid out lines as they are, since alignment is applied at paint time.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A text sprite drawn with an AWT font from the FontCache.
 * The text is broken into lines at spaces to fit the width the box is created with;
 * getTextWidth and getTextHeight give the size the laid out text takes.
 * hGap: space left free at the left and the right of the text
 * lineSpacing: space between two lines
 * Alignments take the RichText constants.
 */
public class TextBox extends Sprite implements Measurable {
    protected String text;
    protected Color color;
    protected Font font;
    protected FontMetrics metrics;
    protected int hGap;
    protected int lineSpacing;
    protected int horizontalAlignment = RichText.ALIGN_LEFT;
    protected int verticalAlignment = RichText.VALIGN_TOP;
    protected ArrayList lines = new ArrayList();
    protected int textWidth;
    protected int textHeight;
    protected AlphaComposite alphaComposite;

    public TextBox(String text, String fontName, Color color, int size, int style, int w, int h) {
        this(text, fontName, color, size, style, w, h, 0, 0);
    }

    public TextBox(String text, String fontName, Color color, int size, int style, int w, int h, int hGap, int lineSpacing) {
        super(w, h);
        this.color = color;
        this.hGap = hGap;
        this.lineSpacing = lineSpacing;
        font = FontCache.getInstance().getFont(fontName, style, size);
        // metrics must be set before setText, because layoutText measures every candidate line
        // with it; updateScale fills alphaComposite, which paint applies.
        metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        updateScale();
        updateAbsolute();
        setText(text);
    }

    public Object clone() throws CloneNotSupportedException {
        TextBox tb = (TextBox) super.clone();
        // The clone gets its own list holding the same strings, so a later setText on either box
        // leaves the other's lines alone.
        tb.lines = new ArrayList(lines);
        return tb;
    }

    protected void updateScale() {
        super.updateScale();
        // At full scale the shared SrcOver composite is used; otherwise the scale becomes the
        // alpha, e.g. 0.5 draws at half opacity.
        if (effectiveScale == 1.0f)
            this.alphaComposite = AlphaComposite.SrcOver;
        else
            this.alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectiveScale);
    }

    /**
     * Breaks the text into lines that fit the width the box was created with.
     */
    protected void layoutText() {
        lines.clear();
        textWidth = 0;
        // The gaps on both sides are taken off the width, e.g. a 400 wide box with hGap 10 leaves
        // 380 for text.
        int maxWidth = baseWidth - 2 * hGap;
        // StringTokenizer returns no empty tokens, so "a\n\nb" gives two lines, not three, and
        // runs of spaces collapse into one.
        StringTokenizer paragraphs = new StringTokenizer(text, "\n");
        while (paragraphs.hasMoreTokens()) {
            StringTokenizer words = new StringTokenizer(paragraphs.nextToken(), " ");
            String line = "";
            while (words.hasMoreTokens()) {
                String word = words.nextToken();
                String candidate = line.length() == 0 ? word : line + " " + word;
                // A word only starts a new line when the current line already has text, so a
                // single word wider than maxWidth stays on a line of its own and overflows.
                if (line.length() > 0 && metrics.stringWidth(candidate) > maxWidth) {
                    addLine(line);
                    line = word;
                } else {
                    line = candidate;
                }
            }
            // A paragraph made only of spaces still adds an empty line here.
            addLine(line);
        }
        // The gaps are added after measuring, so textWidth is the widest line plus 2 * hGap; empty
        // text gives 2 * hGap and, below, a height of 0.
        textWidth += 2 * hGap;
        int lineHeight = metrics.getAscent() + metrics.getDescent();
        // Spacing falls only between lines, e.g. 3 lines of height 30 with spacing 5 give 3*30 +
        // 2*5 = 100.
        if (lines.size() > 0)
            textHeight = lines.size() * lineHeight + (lines.size() - 1) * lineSpacing;
        else
            textHeight = 0;
    }

    private void addLine(String line) {
        lines.add(line);
        textWidth = Math.max(textWidth, metrics.stringWidth(line));
    }

    protected void paint(Graphics2D g, DirtyRegions dirty, Rectangle clip) {
        Rectangle visible = super.getClipBounds();
        // With a null clip the whole visible area is painted; otherwise only its overlap with the
        // clip, and nothing when they don't meet.
        if (clip == null || clip.intersects(visible)) {
            Rectangle paintRect = null;
            if (clip != null)
                paintRect = clip.intersection(visible);
            else
                paintRect = visible;

            Rectangle bounds = getDrawBounds();
            int lineHeight = metrics.getAscent() + metrics.getDescent();
            int lineY = bounds.y;
            // Middle alignment centres the text block, e.g. a 100 high box with 60 of text starts
            // 20 below the top; taller text starts above it.
            if (verticalAlignment == RichText.VALIGN_MIDDLE)
                lineY = bounds.y + (bounds.height - textHeight) / 2;
            else if (verticalAlignment == RichText.VALIGN_BOTTOM)
                lineY = bounds.y + bounds.height - textHeight;

            g.setComposite(alphaComposite);
            g.setClip(paintRect);
            g.setFont(font);
            g.setColor(color);
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.get(i);
                int lineWidth = metrics.stringWidth(line);
                int lineX = bounds.x + hGap;
                // Centring ignores hGap, while right alignment keeps hGap free on the right.
                if (horizontalAlignment == RichText.ALIGN_CENTER)
                    lineX = bounds.x + (bounds.width - lineWidth) / 2;
                else if (horizontalAlignment == RichText.ALIGN_RIGHT)
                    lineX = bounds.x + bounds.width - hGap - lineWidth;
                // drawString takes the baseline, so the ascent is added to the top of the line.
                g.drawString(line, lineX, lineY + metrics.getAscent());
                lineY += lineHeight + lineSpacing;
            }
            // Clearing the clip keeps later drawing on the shared graphics from being confined to
            // this box.
            g.setClip(null);

            // Only the painted rectangle is reported as changed.
            if (dirty != null)
                dirty.addDirty(paintRect);
        }
    }

    public Rectangle getVisibleArea() {
        return super.computeVisibleArea(true);
    }

    public void setText(String s) {
        text = s;
        layoutText();
        needsPaint = true;
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public String getText() {
        return text;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setHorizontalAlignment(int alignment) {
        horizontalAlignment = alignment;
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public void setVerticalAlignment(int alignment) {
        verticalAlignment = alignment;
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }

    public void setAlignment(int halign, int valign) {
        horizontalAlignment = halign;
        verticalAlignment = valign;
        SpriteRenderer.getInstance().addDirtyRegion(getVisibleArea());
    }
}
