/*
 * Groups the four state sprites a Button can show, together with the button that created the skin.
 * clone copies each non-null sprite, but the copies keep their old parent until attach re-parents
 * them. Because owner is final, a clone keeps the original owner reference; attach changes only
 * the sprites' parents.
 */
package unnamed;

public class Skin implements Cloneable {
    public Sprite normal;
    public Sprite hover;
    public Sprite pressed;
    public Sprite disabled;
    final Button owner;

    public Skin(Button owner) {
        this.owner = owner;
    }

    protected Object clone() throws CloneNotSupportedException {
        Skin c = (Skin) super.clone();

        if (this.normal != null)
            c.normal = (Sprite) this.normal.clone();
        if (this.hover != null)
            c.hover = (Sprite) this.hover.clone();
        if (this.pressed != null)
            c.pressed = (Sprite) this.pressed.clone();
        if (this.disabled != null)
            c.disabled = (Sprite) this.disabled.clone();

        return c;
    }

    public void attach(Button owner) {
        if (normal != null)
            normal.setParent(owner);
        if (hover != null)
            hover.setParent(owner);
        if (pressed != null)
            pressed.setParent(owner);
        if (disabled != null)
            disabled.setParent(owner);
    }
}
