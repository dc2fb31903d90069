/*
 * A text run that draws one sprite instead of glyphs. The run's text serves as the sprite
 * reference. layout fetches the sprite once, centers it vertically in the run height and takes the
 * run's bounds and base size from it. Painting and cloning go to that sprite.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ImageRun extends TextRun {
    private ImageSprite image;

    public ImageRun(String refName, Font2 font, int w, int h) { super(refName, font, w, h); }
    /**
     * Left empty so that the reference name is never turned into glyphs.
     */
    protected void createGlyphs() {}

    public void layout() {
        if (laidOut) return;

        //should run once
        Rectangle bounds = super.getDrawBounds();
        bounds.width = 0; bounds.height = 0; //to recalc properly

        image = SpriteFinder.getSprite(text);
        image.setParent(this);
        // Example: a run height of 40 and an image height of 20 give y = 10.
        image.setLocation((bounds.x), (height-image.getHeight())/2); //centered vertically

        bounds.setBounds(image.getDrawBounds());

        updateSize();
        laidOut = true; }


    public void paint(Graphics2D g, DirtyRegions damager, Rectangle ibounds) {
        image.render(g, damager, ibounds); }

    public Object clone() throws CloneNotSupportedException {
        ImageRun elem = (ImageRun)super.clone();
        // The copied sprite is reparented so that it positions relative to the copy.
        elem.image = (ImageSprite)image.clone(); elem.image.setParent(elem);
        return elem; }

}
