/*
 * Keeps an ordered list of child widgets and tracks one selected child, both by reference and by
 * its index in that list. Arrow keys move the selection one step along the container's
 * orientation, skipping children that are not pickable, visible and enabled, and wrapping at the
 * ends only when asked. The selected nested container always gets the key first. Selection,
 * activation and events flow down the chain of selected children. Visibility, z-order,
 * presentation, repaint flags and attach or detach go to the background and to every child. The
 * container itself paints nothing.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;

public class Container2 extends Widget {
    /**
     * setSelectedChild keeps selectedIndex equal to this child's position in children; with no
     * selection the index is left as set by the caller, which is 0 after selectFirstVisible.
     */
    protected Widget selectedChild;
    protected int selectedIndex = 0;
    protected int orientation = 1; //0=horizontal, 1=vertical
    protected SpriteRenderer drawer = SpriteRenderer.getInstance();

    protected ImageControl background;
    protected String backgroundName;
    protected boolean wrapping = false;
    protected LinkedList children;
    protected boolean playSound = true;
    protected String selectSound;

    protected boolean skinWide = false;

    /**
     * When set, moving forward marks every Button in this container dirty,
     * not only the two whose selection changed.
     */
    public void setSkinWide(boolean skinWide) {
        this.skinWide = skinWide;
    }

    public Container2(String id, int w, int h) {
        super(id, w, h);
        updateAbsolute();
        // Hovered is set on every container; syncSelection uses it to recognize sibling
        // containers.
        paintable = false;
        children = new LinkedList();
        hovered = true;
        selectSound = "select";
    }

    public void addChild(Widget child) {
        children.add(child);
        attachChild(child);
    }

    public void insertChild(int index, Widget child) {
        // attachChild may make this child the selection, which already sets selectedIndex through
        // indexOf. The check below therefore only shifts an older selection.
        children.add(index, child);
        attachChild(child);
        if (children.size() > 1) {
            // A child inserted at or before the selected position pushes it back one place. For
            // example, with the selection at 2, inserting at 1 moves it to 3, while inserting at 3
            // leaves it at 2.
            if (index <= this.selectedIndex && selectedChild != child)
                selectedIndex++;
        }
    }

    public void setScale(float scale) {
        super.setScale(scale);
    }

    public boolean checkParentScale() {
        return super.checkParentScale();
    }

    protected void markBoundsDirty() {
        // The flags are set under a lock on the shared renderer, and only when not already dirty.
        // The loop after it still runs every time, so every child is marked on each call.
        if (!boundsDirty) {
            synchronized (drawer) {
                boundsDirty = true;
                layoutDirty = true;
            }
        }
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) instanceof Sprite) {
                ((Sprite) children.get(i)).markBoundsDirty();
            }
        }

    }

    private void attachChild(Widget child) {
        if (this.presentation != null)
            child.setPresentation(presentation);
        // Only the first child that is visible, pickable and enabled becomes the selection
        // automatically. It is recorded, but its selected flag is not set here.
        if (selectedChild == null && child.isVisible() && child.isPickable() && child.isEnabled()) {
            setSelectedChild(child);
        }
        child.setParent(this);
        child.setZOrder(this.zOrder);
    }

    public void removeChild(Widget child) {
        if (this.presentation != null)
            child.setPresentation(null);
        children.remove(child);

        // The reference is cleared before selectFirstVisible, so the removed child is not touched
        // again and the first selectable child remaining is picked.
        if (this.selectedChild == child) {
            selectedChild = null;
            selectFirstVisible();
        } else if (selectedChild != null) {
            // Removal can shift positions, so the index is recomputed from the surviving
            // reference.
            selectedIndex = children.indexOf(selectedChild);
        }
    }

    public boolean selectPrevious(int keyCode) {
        //check child containers
        if (selectedChild instanceof Container2) {
            // The nested container handles the key first; this container moves only when the
            // nested one cannot.
            if (((Container2) selectedChild).selectPrevious(keyCode))
                return true;
        }

        //check keyCode vs orientation
        if (orientation != 1 && (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN))
            return false;
        // Other key codes pass both checks, so moveSelection's backward branch also handles
        // non-arrow keys.
        if (orientation != 0 && (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT))
            return false;

        //navigate this container
        int newSelectedIndex = selectedIndex;
        Widget newChild;

        //nothing to move to without a selection and a second child
        if (children.size() <= 1 || selectedChild == null)
            return false;

        Widget startingChild = selectedChild;

        //select destination
        do {
            //check out another child
            if (wrapping) {
                // Steps backward with wrap-around: with 4 children, index 0 becomes 3.
                newSelectedIndex = (newSelectedIndex - 1 + children.size()) % children.size();
            } else {
                if (newSelectedIndex > 0)
                    newSelectedIndex--;
                else
                    return false;    //no more children to check: no more selectable children
            }
            newChild = (Widget) children.get(newSelectedIndex);
        } //if new selectedChild isn't selectable, advance again;
        while ((!newChild.isPickable() || !newChild.isVisible() || !newChild.isEnabled()) && newChild != startingChild);

        if (newChild != startingChild) { //otherwise no other selectable child was found
            // Must run before newChild.setSelected(true), because Container2.setSelected passes
            // the flag to whatever child syncSelection has just made current.
            syncSelection(startingChild, newChild);
            //reset state
            startingChild.setLayoutDirty(true);
            newChild.setLayoutDirty(true);

            startingChild.setSelected(false);
            newChild.setSelected(true);
            selectedIndex = newSelectedIndex;
            this.needsPaint = true;
            setSelectedChild(newChild);

            if (playSound)
                ActionEvents.fire(selectSound);

            return true;
        } else
            return false;

    }

    public boolean selectNext(int keyCode) {
        //check child container first
        if (selectedChild instanceof Container2) {
            if (((Container2) selectedChild).selectNext(keyCode))
                return true;
        }

        //check keyCode vs orientation
        if (orientation != 1 && (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN))
            return false;
        if (orientation != 0 && (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT))
            return false;

        //navigate this container
        int newSelectedIndex = selectedIndex;
        Widget newChild;

        //nothing to move to without a selection and a second child
        if (children.size() <= 1 || selectedChild == null)
            return false;

        Widget startingChild = selectedChild;

        //select destination
        do {
            //check out another child
            if (wrapping) {
                // Steps forward with wrap-around: with 3 children, index 2 becomes 0.
                newSelectedIndex = (newSelectedIndex + 1) % children.size();
            } else {
                if (newSelectedIndex < children.size() - 1)
                    newSelectedIndex++;
                else
                    return false;    //no more children to check: no more selectable children
            }

            newChild = (Widget) children.get(newSelectedIndex);

        } //if new selectedChild isn't selectable, advance again;
        while ((!newChild.isPickable() || !newChild.isVisible() || !newChild.isEnabled()) && newChild != startingChild);

        if (newChild != startingChild) { //otherwise no other selectable child was found

            // Must come before newChild.setSelected(true) so the flag reaches the child matched in
            // the next container.
            syncSelection(startingChild, newChild);
            //reset state
            if (this.skinWide) {
                for (int i = 0; i < children.size(); i++) {
                    Widget w = (Widget) children.get(i);
                    if (w instanceof Button) {
                        w.setLayoutDirty(true);
                    }
                }
            } else {
                startingChild.setLayoutDirty(true);
                newChild.setLayoutDirty(true);
            }

            startingChild.setSelected(false);
            newChild.setSelected(true);

            selectedIndex = newSelectedIndex;
            this.needsPaint = true;
            setSelectedChild(newChild);

            if (playSound)
                ActionEvents.fire(selectSound);

            return true;
        } else
            return false;
    }

    /**
     * Moves the selection one step: forward for right/down, backward otherwise.
     */
    public boolean moveSelection(int keyCode) {
        if (keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_DOWN)
            return selectNext(keyCode);
        else
            return selectPrevious(keyCode);
    }

    private void syncSelection(Widget startingChild, Widget newChild) {
        // Relies on hovered widgets being Container2 instances; the casts below throw
        // ClassCastException for any other hovered widget.
        if (startingChild.isHovered() && newChild.isHovered()) {
            Container2 pc = (Container2) startingChild;
            Container2 nc = (Container2) newChild;
            //only between containers of the same orientation
            if (pc.getOrientation() == nc.getOrientation()) {
                Widget selected = pc.getSelectedChild();
                int index = -1;
                // Counts the pickable, visible children up to and including the selected one. For
                // example, children A, hidden B and selected C give index 1. Enabled state is not
                // considered here.
                for (int i = 0; i < pc.getChildren().size(); i++) {
                    Widget child = pc.getChild(i);
                    if (child.isPickable() && child.isVisible()) {
                        index++;
                    }
                    if (child == selected) {
                        break;
                    }
                }

                //now that we have an index, sync other container
                Widget match = null;
                int matchIndex = -1;
                // Picks the child at the same count in the other container. With children X and Y
                // both pickable, index 1 selects Y, and a container with too few such children
                // keeps its own selection.
                for (int i = 0; i < nc.getChildren().size(); i++) {
                    Widget child = nc.getChild(i);
                    if (child.isPickable() && child.isVisible()) {
                        matchIndex++;
                    }
                    if (matchIndex == index) {
                        match = child;
                        break;
                    }
                }

                if (match != null) {
                    // Only the reference and index change here; the selected flag arrives later
                    // through setSelected on the container.
                    nc.setSelectedChild(match);
                }
            }
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectedChild != null)
            selectedChild.setSelected(selected);
    }

    public void applySelection(boolean selected, boolean recursive) {
        super.applySelection(selected, recursive);
        if (selectedChild != null)
            selectedChild.applySelection(selected, (selectedChild.selected ^ selected));
    }

    public void setSelectedChild(Widget newChild) {
        selectedChild = newChild;
        if (selectedChild != null) {
            selectedIndex = children.indexOf(selectedChild);
            // A null child sets no index and fires no "onSelectionChange" event.
            fireEvent(selectedChild, "onSelectionChange");
        }
    }

    public void setLayoutDirty(boolean layoutDirty) {
        // Routes every layout-dirty request through setLayoutDirtyAndRepaint with false as the
        // second argument.
        super.setLayoutDirtyAndRepaint(layoutDirty, false);
    }

    public int indexOfChild(Widget child) {
        return children.indexOf(child);
    }

    public Widget getChild(int index) {
        return (Widget) children.get(index);
    }

    public Widget getCurrentChild() {
        // Looks the child up by selectedIndex rather than by the selectedChild reference, and
        // returns null when the index is past the end.
        if (children != null && selectedIndex < children.size())
            return (Widget) children.get(selectedIndex);
        else
            return null;
    }

    public boolean selectChild(Widget childToSelect) {
        int index = children.indexOf(childToSelect);
        // Returns false when the child is absent or already at the selected index. Otherwise the
        // old child is cleared, the new one set, and both are marked for layout only when they can
        // draw.
        if (index > -1 && index != selectedIndex) {
            Widget oself = (Widget) children.get(selectedIndex);
            Widget nself = (Widget) children.get(index);

            if (oself.canDraw())
                oself.setLayoutDirty(true);
            oself.setSelected(false);

            selectedIndex = index;

            if (nself.canDraw())
                nself.setLayoutDirty(true);
            nself.setSelected(true);

            setSelectedChild(nself);
            needsPaint = true;
            return true;
        }
        return false;
    }

    public void selectFirstVisible() {

        if (selectedChild != null) {
            if (selectedChild.canDraw())
                selectedChild.setLayoutDirty(true);
            selectedChild.setSelected(false);

        }

        int i = 0;
        Widget select = null;

        if (children.size() > 0) {
            select = (Widget) children.get(i);
            // Scans from the front for the first child that is visible, pickable and enabled. When
            // none qualifies, or the list is empty, the index ends at 0 with no selected child.
            while (!select.isVisible() || !select.isPickable() || !select.isEnabled()) {
                i++;
                if (i >= children.size()) {
                    i = 0;
                    select = null;
                    break;
                }
                select = (Widget) children.get(i);
            }
        }
        selectedIndex = i;
        setSelectedChild(select);
    }

    /**
     * Draws nothing; the constructor also marks the container as not paintable.
     */
    protected void paint(Graphics2D canvas, DirtyRegions dirty, Rectangle clip) {

    }

    public void onAttach(SpriteRenderer drawer) {
        super.onAttach(drawer);
        if (background != null) background.onAttach(drawer);
        for (Iterator i = children.iterator(); i.hasNext();) {
            ((Widget) i.next()).onAttach(drawer);
        }
    }

    public void onDetach(SpriteRenderer drawer) {
        super.onDetach(drawer);
        if (background != null) background.onDetach(drawer);
        for (Iterator i = children.iterator(); i.hasNext();) {
            ((Widget) i.next()).onDetach(drawer);
        }
    }

    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (selectedChild != null)
            selectedChild.setActivated(activated);
    }

    public void dispatch(Object context, String eventName) {
        // Order: this container's own handler, then the whole selected-child chain, and only then
        // this container's listeners.
        this.onEvent(context, eventName);
        if (selectedChild != null)
            selectedChild.dispatch(context, eventName);
        this.fireEvent(context, eventName);
    }

    public void setBackgroundImage(String resourceName) {
        // The name is stored even when the lookup returns null, in which case any earlier
        // background stays.
        backgroundName = resourceName;
        Sprite bg = SpriteFinder.getSprite(resourceName);
        if (bg != null) {
            // The background control takes the sprite's own size and this container's id with
            // "_bg" appended, and shares its parent and z-order.
            background = new ImageControl(id + "_bg", bg.getWidth(), bg.getHeight(), bg);
            background.setParent(this);
            background.setZOrder(this.zOrder);
        }
    }

    public ImageControl getBackground() {
        return background;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int value) {
        orientation = value;
    }

    public void setPresentation(Presentation screen) {
        super.setPresentation(screen);
        if (background != null)
            background.setPresentation(screen);
        for (Iterator i = children.iterator(); i.hasNext();) {
            ((Widget) i.next()).setPresentation(screen);
        }
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (background != null)
            background.setVisible(visible);
        for (Iterator i = children.iterator(); i.hasNext();) {
            ((Widget) i.next()).setVisible(visible);
        }
    }

    public void setZOrder(int newZOrder) {
        super.setZOrder(newZOrder);
        if (background != null) background.setZOrder(newZOrder);
        for (Iterator i = children.iterator(); i.hasNext();) {
            ((Widget) i.next()).setZOrder(newZOrder);
        }
    }

    public boolean isPickable() {
        // An empty container is never pickable, so navigation in an enclosing container skips it.
        if (super.isPickable() && this.children.size() > 0)
            return true;
        else
            return false;
    }

    public Widget getSelectedChild() {
        return selectedChild;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setNeedsPaint(boolean repaint) {
        super.setNeedsPaint(repaint);
        if (background != null) background.setNeedsPaint(repaint);
        for (Iterator i = children.iterator(); i.hasNext();) {
            ((Widget) i.next()).setNeedsPaint(repaint);
        }
    }

    public boolean isWrapping() {
        return wrapping;
    }

    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    public LinkedList getChildren() {
        // Returns the live list; adding to it directly bypasses attachChild and the index
        // bookkeeping.
        return children;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public void setSelectSound(String selectSound) {
        this.selectSound = selectSound;
    }
}
