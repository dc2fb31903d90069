/*
 * Builds a button whose displayed sprite is picked from named skins, each holding optional normal,
 * hover, pressed and disabled sprites. Constructors register a "default" skin and make it current.
 * Every selection or activation change, through the Widget setters or their apply variants,
 * re-runs updateImage so the child sprite matches the new state. Text edits, image replacement and
 * the image accessors all act on the current skin only. Cloning deep-copies every skin and
 * re-parents its sprites to the copy.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;

public class Button extends Widget implements Measurable {

    protected Skin currentSkin;

    /**
     * Maps skin names to Skin objects; adding a name that already exists replaces the earlier
     * skin.
     */
    protected HashMap skins = new HashMap();

    protected SpriteRenderer drawer = SpriteRenderer.getInstance();
    protected int[] margins = new int[]{10};

    public Button(String id, int w, int h, Sprite normal, Sprite hover) {
        super(id, w, h);
        updateAbsolute();
        addDefaultSkin(normal, hover, null, null);
    }

    public Button(String id, int w, int h, Sprite normal, Sprite hover, Sprite pressed) {
        super(id, w, h);
        updateAbsolute();
        addDefaultSkin(normal, hover, pressed, null);
    }

    public Button(String id, int w, int h, Sprite normal, Sprite hover, Sprite pressed, Sprite disabled) {
        super(id, w, h);
        updateAbsolute();
        addDefaultSkin(normal, hover, pressed, disabled);
    }

    private void addDefaultSkin(Sprite normal, Sprite hover, Sprite pressed, Sprite disabled) {
        addSkin("default", normal, hover, pressed, disabled);
        // Reads back the skin just stored, so currentSkin is never null after construction and the
        // initial child sprite is chosen at once.
        currentSkin = (Skin) skins.get("default");
        updateImage();
    }

    public void selectSkin(String skinName) {
        Skin s = (Skin) skins.get(skinName);
        // An unknown name is ignored, leaving the current skin and all flags untouched.
        if (s != null) {
            currentSkin = s;
            needsPaint = true;
            setLayoutDirty(true);
            if (parent != null)
                parent.needsPaint = true;
            // The sprite is re-picked from the new skin before dispatch, so handlers of
            // "skinChanged" already see the new image; the skin name is the event context.
            updateImage();
            dispatch(skinName, "skinChanged");
        }
    }

    public Skin getSkin(String skinName) {
        return (Skin) skins.get(skinName);
    }

    public void addSkin(String skinName, Sprite normal, Sprite hover, Sprite pressed, Sprite disabled) {
        // Each non-null sprite is parented to this button, and a null argument leaves that slot
        // null.
        Skin s = new Skin(this);

        if (normal != null) {
            normal.setParent(this);
            s.normal = normal;
        }
        if (hover != null) {
            hover.setParent(this);
            s.hover = hover;
        }
        if (pressed != null) {
            pressed.setParent(this);
            s.pressed = pressed;
        }
        if (disabled != null) {
            disabled.setParent(this);
            s.disabled = disabled;
        }

        skins.put(skinName, s);
    }

    /**
     * Picks the child sprite from the selected and activated flags. Selected and activated tries
     * disabled, then pressed, then hover; selected alone uses hover; activated alone uses pressed;
     * neither uses normal. When the preferred slot is null the child is left as it was. For
     * example, a selected button whose skin has no hover keeps showing its previous sprite.
     */
    public void updateImage() {
        if (selected) {
            if (activated) {
                if (currentSkin.disabled != null) {
                    this.child = currentSkin.disabled;
                } else if (currentSkin.pressed != null) {
                    this.child = currentSkin.pressed;
                } else if (currentSkin.hover != null) {
                    this.child = currentSkin.hover;
                }
            } else if (currentSkin.hover != null) {
                this.child = currentSkin.hover;
            }
        } else if (activated && currentSkin.pressed != null) {
            this.child = currentSkin.pressed;
        } else if (currentSkin.normal != null) {
            this.child = currentSkin.normal;
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateImage();
    }

    public void applySelection(boolean selected, boolean recursive) {
        super.applySelection(selected, recursive);
        updateImage();
    }

    public void setActivated(boolean activated) {
        super.setActivated(activated);
        updateImage();
    }

    public void applyActivation(boolean activated, boolean recursive) {
        super.applyActivation(activated, recursive);
        updateImage();
    }

    protected void paint(Graphics2D g, DirtyRegions dirty, Rectangle clip) {
        super.paint(g, dirty, clip);
    }

    public Sprite getNormalImage() {
        return currentSkin.normal;
    }

    public void setNormalImage(Sprite normal) {
        currentSkin.normal = normal;
    }

    public Sprite getHoverImage() {
        return currentSkin.hover;
    }

    public void setHoverImage(Sprite hover) {
        currentSkin.hover = hover;
    }

    public Sprite getPressedImage() {
        return currentSkin.pressed;
    }

    public void setPressedImage(Sprite pressed) {
        currentSkin.pressed = pressed;
    }

    public Sprite getDisabledImage() {
        return currentSkin.disabled;
    }

    public void setDisabledImage(Sprite disabled) {
        currentSkin.disabled = disabled;
    }

    public void setText(String text) {
        // Only sprites that implement Measurable get the text, and layout is marked dirty only
        // when some sprite's text actually changes.
        if (currentSkin.normal != null && currentSkin.normal instanceof Measurable) {
            if (!((Measurable) currentSkin.normal).getText().equals(text)) {
                setLayoutDirty(true);
                ((Measurable) currentSkin.normal).setText(text);
            }
        }
        if (currentSkin.hover != null && currentSkin.hover instanceof Measurable) {
            if (!((Measurable) currentSkin.hover).getText().equals(text)) {
                setLayoutDirty(true);
                ((Measurable) currentSkin.hover).setText(text);
            }
        }
        if (currentSkin.pressed != null && currentSkin.pressed instanceof Measurable) {
            if (!((Measurable) currentSkin.pressed).getText().equals(text)) {
                setLayoutDirty(true);
                ((Measurable) currentSkin.pressed).setText(text);
            }
        }
        if (currentSkin.disabled != null && currentSkin.disabled instanceof Measurable) {
            if (!((Measurable) currentSkin.disabled).getText().equals(text)) {
                setLayoutDirty(true);
                ((Measurable) currentSkin.disabled).setText(text);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        Button bc = (Button) super.clone();
        // super.clone leaves the copy sharing this map, so a fresh map is filled with cloned
        // skins.
        bc.skins = new HashMap(skins.size());
        Object k;
        Skin s, bs;
        for (Iterator i = skins.keySet().iterator(); i.hasNext();) {
            k = i.next();
            s = (Skin) skins.get(k);
            bs = (Skin) s.clone();
            // Skin.clone copies the sprites, but their parent is still this button until attach
            // points them at the copy.
            bs.attach(bc);
            bc.skins.put(k, bs);
            // Skin does not override equals, so this matches the current skin by identity.
            if (s.equals(currentSkin)) {
                bc.currentSkin = bs;
                // selectSkin on the copy sets its repaint and layout flags, re-picks the child
                // sprite and dispatches "skinChanged".
                bc.selectSkin((String) k);
            }
        }

        int mcount = margins.length;
        // The margins array is copied element by element so the two buttons never share it.
        bc.margins = new int[mcount];
        for (int m = 0; m < mcount; m++)
            bc.margins[m] = this.margins[m];

        return bc;
    }

    public void replaceImage(String oldImage, Sprite newImage) {
        try {
            // Each filled slot of the current skin gets its own clone of newImage, so no sprite
            // instance is shared between slots. A Group slot replaces only the part named
            // oldImage, and any other slot is replaced outright and re-parented.
            if (currentSkin.normal != null) {
                setLayoutDirty(true);
                if (currentSkin.normal instanceof Group)
                    ((Group) currentSkin.normal).replace(oldImage, (Sprite) newImage.clone());
                else {
                    currentSkin.normal = (Sprite) newImage.clone();
                    currentSkin.normal.setParent(this);
                }
            }
            if (currentSkin.hover != null) {
                setLayoutDirty(true);
                if (currentSkin.hover instanceof Group)
                    ((Group) currentSkin.hover).replace(oldImage, (Sprite) newImage.clone());
                else {
                    currentSkin.hover = (Sprite) newImage.clone();
                    currentSkin.hover.setParent(this);
                }
            }
            if (currentSkin.pressed != null) {
                setLayoutDirty(true);
                if (currentSkin.pressed instanceof Group)
                    ((Group) currentSkin.pressed).replace(oldImage, (Sprite) newImage.clone());
                else {
                    currentSkin.pressed = (Sprite) newImage.clone();
                    currentSkin.pressed.setParent(this);
                }
            }
            if (currentSkin.disabled != null) {
                setLayoutDirty(true);
                if (currentSkin.disabled instanceof Group)
                    ((Group) currentSkin.disabled).replace(oldImage, (Sprite) newImage.clone());
                else {
                    currentSkin.disabled = (Sprite) newImage.clone();
                    currentSkin.disabled.setParent(this);
                }
            }
            // Re-picks the displayed child, because the slot it pointed at may have just been
            // replaced.
            updateImage();
        } catch (CloneNotSupportedException e) {
            // A clone failure skips the remaining slots and updateImage; slots already handled
            // keep their new sprites.
            e.printStackTrace();
        }
    }

    public String getText() {
        // Text comes only from the normal slot; the result is null when that slot is empty or is
        // not Measurable.
        if (currentSkin.normal != null && currentSkin.normal instanceof Measurable)
            return ((Measurable) currentSkin.normal).getText();

        return null;
    }
}
