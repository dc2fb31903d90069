package unnamed;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A management interface to one presentation (set of controls)
 */
public abstract class Presentation extends EventDispatcher implements KeyListener, Identifiable {
    /**
     * Container that supplies refreshScene(); it must be set before open() or resume(), because
     * both call refreshScene() first.
     */
    public Screen2 scene;
    
	/**
	 * The order of this list is the focus order used by focusNext and focusPrevious, and
	 * focusIndex indexes into it.
	 */
	public LinkedList children;
	/**
	 * This is -1 while nothing is focused; otherwise it is the position of focused within
	 * children.
	 */
	private int focusIndex = -1;
	protected Widget focused;
	// 1 navigates with up/down, 0 with left/right
	protected int navDirection = 1;
	protected boolean wrapFocus = true;
	protected SpriteRenderer drawer = SpriteRenderer.getInstance();
	protected boolean wantFocus = false;
	protected boolean consumesKeys = false;
	protected boolean visible = true;
	protected boolean active;
	protected String key;
	protected boolean hasFocus;
	protected HashMap controlsById = new HashMap();
	protected AnimationManager theme = AnimationManager.getInstance();
    private Image pcBackgroundImage;
    private ImageControl pcBackgroundLayer;
    protected Presentation parent;
    protected boolean playOkSound = true;
    protected boolean playNavSound = false;
	
    /**
     * Returns a control registered by ID.
     * 
     * @param childName The ID of the control
     * @return The control (if one exists)
     */
    public Widget getControl(String childName) {
    	return (Widget)controlsById.get(childName);
    }

    public void setPcBackground(String src) {
    	// The background is used only on PC and only when not disabled; any earlier background is
    	// removed first, so at most one layer is held.
    	if (!AppConfig.isOnPC || AppConfig.disablePCBackgrounds) return;
        if (pcBackgroundImage != null) clearPcBackground();
        pcBackgroundImage = ImageManager.loadImageFile(src, true);
        
        if (pcBackgroundImage == null) {
            Logger.logToConsole(getId() + " - PC Background image doesn't exist: " + src, 100);
            return;
        }
        
        ImageSprite spr = new ImageSprite("_pcBG_99102_img", pcBackgroundImage, 0, 0,
                pcBackgroundImage.getWidth(null), pcBackgroundImage.getHeight(null), false);
        
        pcBackgroundLayer = new ImageControl("_pcBG_99102", spr.getWidth(), spr.getHeight(), spr);
        // The lowest possible z-order keeps the background beneath every other control.
        pcBackgroundLayer.setZOrder(Integer.MIN_VALUE);
        addControl(pcBackgroundLayer);
    }

    public void clearPcBackground() {
    	if (!AppConfig.isOnPC) return;
        if (pcBackgroundLayer != null) {
            removeControl(pcBackgroundLayer);
            pcBackgroundLayer = null;
        }
        if (pcBackgroundImage != null) {
            // flush() releases the image's cached pixel data; the next setPcBackground loads the
            // file again.
            pcBackgroundImage.flush();
            pcBackgroundImage = null;
        }
    }
    
    /**
     * Establishes the scene container for the Presentation.
     * @param scene The scene
     */
    public void setScene(Screen2 scene) {
        this.scene = scene;
    }
    
    /**
     * Constructor by default ID.
     */
    public Presentation() {
    	super();
    	// getId() is abstract and called during construction, so a subclass override runs before
    	// that subclass's own fields are initialised.
    	initialize(getId());
    }
    /**
     * Constructor for Presentation.
     */
    public Presentation(String key) {
        super();
        initialize(key);
    }    

    private void initialize(String key) {
        children = new LinkedList();
        this.key = key;
    }
    
    /**
     * Refreshes the scene this is attached to.
     */
    public void refreshScene() {
        scene.refreshScene();
    }
    
    /**
     * Called to set up the presentation after a reset.
     */
    public abstract void init();
    
    /**
     * Returns the ID of this presentation.
     */
    public abstract String getId();
    
    /**
     * Adds a child and, if nothing has focus yet,
     * focuses the first focusable child.
     */
    public void addControl(Widget e) {
        e.setPresentation(this);
        children.add(e);
        // Only a focusable child added while nothing is focused triggers focusFirst, so later
        // additions never take focus.
        if (e.isPickable() && e.isVisible() && focusIndex == -1)
            focusFirst(wantFocus);
    }
    
    /**
     * Registers a control by ID.
     * @param lb The control
     */
    public void registerControl(Widget lb) {
    	controlsById.put(lb.getId(), lb);
    }

    /**
     * Focuses the first focusable child, starting at the current focus index.
     */
    public void focusFirst(boolean on) {
        // The flag is kept so that addControl and removeControl reuse it when they refocus.
        wantFocus = on;
        if (children.size() > 0) {
            // The search starts at the current index, not at 0, and does not wrap; if nothing from
            // there to the end is focusable, focus stays as it was.
            int i = focusIndex == -1 ? 0 : focusIndex;
            do {
                Widget lb = (Widget)children.get(i);
                if (lb.isPickable() && lb.isVisible()) {
                    focused = lb;
                    lb.setLayoutDirty(true);
                    lb.setSelected(on);
                    break;
                }
                i++;
            } while(i < children.size());
            // i is below the size only when the loop ended on a break, that is, when a child was
            // found.
            if (i < children.size()) focusIndex = i;
        }
    }
    
    /**
     * Clear focused item.
     */
    public void clearFocus() {
    	focusIndex = -1;
    	if (focused != null) {
	    	unfocus(focused);
	        focused.setSelected(false);
    	}
    	focused = null;
    }

    /**
     * Clears the controls and the focus state.
     */
    public void reset() {
        children.clear();
        controlsById.clear();
        focusIndex = -1;
        focused = null;
        wantFocus = false;
        try {
        	System.gc();
        } catch (Exception e) {}
    }

    /**
     * Focuses a control.
     * 
     * @param lb The control to focus
     * @return The previous one
     */
    public Widget setFocus(Widget lb) {
        int index = children.indexOf(lb);
        // Nothing changes when lb is already focused, is not pickable, visible and enabled, or is
        // not a child; the current focus is then returned.
        if (lb != focused && lb.isPickable() && lb.isVisible() && lb.isEnabled() && index > -1) {
            if (focused != null) {
                unfocus(focused);
                focused.applySelection(false, false);
            }
            // The old and new widgets are both repainted, so the selection change shows on both.
            unfocus(lb);
            Widget oldFocused = focused;
            focused = lb;
            lb.setSelected(true);
            focusIndex = index;
            // The previous focus may be null when nothing was focused before.
            return oldFocused;
        }
        return focused;
    }
    
    /**
     * Moves the focus to the next visible item before.
     */
    public void focusPrevious() {
    	int start = focusIndex;
        if (children.size() > 1 && focused != null) {
            Widget lb;
            do {
                // Adding the size before the modulo keeps the index non-negative: with 5 children,
                // index 0 moves to 4.
                if (wrapFocus) start = (start + children.size() - 1) % children.size();
                else {
                    // Without wrapping, moving back from the first child stops silently.
                    if (start <= 0) return;
                    start--;
                }
                lb = (Widget)children.get(start);
            } while((!lb.isPickable() || !lb.isVisible() || !lb.isEnabled()) && lb != focused);
            if (lb != focused) {
                unfocus(focused);
                focused.setSelected(false);
                unfocus(lb);
                focused = lb;
                lb.setSelected(true);
                focusIndex = start;
                // The select sound fires only when focus actually moved.
                ActionEvents.fireSelect();
            }
        }    	
    }
    
    /**
     * Moves the focus to the next visible item.
     */
    public void focusNext() {
        int start = focusIndex;
        if (children.size() > 1 && focused != null) {
            Widget lb;
            do {
                // With 5 children, index 4 wraps to 0.
                if (wrapFocus) start = (start + 1) % children.size();
                else {
                    if (start >= children.size() - 1) return;
                    start++;
                }
                lb = (Widget)children.get(start);
            } while((!lb.isPickable() || !lb.isVisible() || !lb.isEnabled()) && lb != focused);
            if (lb != focused) {
                unfocus(focused);
                focused.setSelected(false);
                unfocus(lb);
                focused = lb;
                lb.setSelected(true);
                focusIndex = start;
                ActionEvents.fireSelect();
            }
        }
    }
    
    private void unfocus(Widget lb) {
		Widget lbfoc = null;
        // For a container, its selected inner child is repainted rather than the container itself.
        if (lb instanceof Container2) lbfoc = ((Container2)lb).getSelectedChild();
        else lbfoc = lb;
        if (lbfoc != null) {
        	if (lbfoc.canDraw()) lbfoc.setLayoutDirtyAndRepaint(true, !(lbfoc instanceof Container2));
        }
    }

	/**
	 * Subclasses alter the behavior of keyboard input
	 * @param key The key code of the pressed key
	 * @param event The JDK KeyEvent
	 */
	public void onKey(int key, Object event) {
		// The INFO key is also processed normally below; there is no return here.
		if (key == KeyCodes.INFO_KEY) {
			// Notify the main controller and the listeners of the INFO key
			PresentationManager.getInstance().sendToController(this, event, "onPopUpPressed");
			sendEvent(this, event, "onPopUpPressed");
		}
		if (focused != null && focused.isVisible()) {
	        // Enter activates only while this presentation has focus; otherwise it reaches the
	        // widget as an ordinary key press.
	        if (hasFocus && key == KeyEvent.VK_ENTER) {
	        	// The OK sound takes precedence; the nav sound plays only when the OK sound is
	        	// off.
	        	if (playOkSound) ActionEvents.fireActivate();
	        	else if (playNavSound) ActionEvents.fireSelect();
	        	AutomationLogger.logButtonActivated(this);
                focused.dispatch(event, "onOK");
	            drawer.redraw();
	        } else focused.dispatch(event, "onKeyPressed");
	    
	        // Arrow keys have already been dispatched to the widget as onKeyPressed before
	        // navigation runs.
	        if (hasFocus && (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP || key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_LEFT)) {
	            navigate(key);
	            drawer.redraw();
	            AutomationLogger.logMenuNavigation(this);
	        }
		}
        // Listeners get every key, whether or not a widget is focused.
        sendEvent(this, event, "onKeyPressed");
	}

    private void navigate(int key) {
        Widget lb = null;
        // A PresentationControl may choose the target; a null result falls back to the default
        // arrow handling below.
        if (controller instanceof PresentationControl)
            lb = ((PresentationControl)controller).navigateToControl(focused, key);
        
        if (lb != null) {
            // A target inside the focused container is selected within it, and presentation focus
            // stays where it is.
            if (focused instanceof Container2 && ((Container2)focused).indexOfChild(lb) != -1) {
                ((Container2)focused).selectChild(lb);
                return;
            }
            setFocus(lb);
        } else if (key == KeyEvent.VK_DOWN) {
            // The focused container gets the first chance to move; arrows across navDirection move
            // nothing at this level.
            if ((focused instanceof Container2) && ((Container2)focused).selectNext(key)) 
                return;
            if (navDirection == 1) focusNext();
        } else if (key == KeyEvent.VK_UP) {
            if ((focused instanceof Container2) && ((Container2)focused).selectPrevious(key)) 
                return;
            if (navDirection == 1) focusPrevious();
        } else if (key == KeyEvent.VK_RIGHT) {
            if ((focused instanceof Container2) && ((Container2)focused).selectNext(key)) 
                return;
            if (navDirection == 0) focusNext();
        } else if (key == KeyEvent.VK_LEFT) {
            if ((focused instanceof Container2) && ((Container2)focused).selectPrevious(key)) 
                return;
            if (navDirection == 0) focusPrevious();
        }
    }
    
    /**
     * Sends a message if the Presentation is active.
     */
    public void sendEvent(Identifiable sender, Object target, String event) {
        // Events sent while inactive are dropped silently, which is why open, close and similar
        // methods order their active changes around their sends.
        if (active) super.sendEvent(sender, target, event);
    }
    
    /**
     * Sends a message if the Presentation is active.
     */
    public void sendEvent(Identifiable sender, Object data, Object target, String event) {
    	if (active) super.sendEvent(sender, data, target, event);
    }    
    
    /**
     * Inits and opens the Presentation fresh.
     */
    protected void open(Presentation from, Object data) {
        refreshScene();
        // active must be true before onInit, or sendEvent would drop it.
        active = true;
        this.parent = from;
		// onInit comes before the controls are attached and onLoad after, then focus is set.
		sendEvent(this, from, data, "onInit");
		attachControls();
        sendEvent(this, from, data, "onLoad");
        focusFirst(true);
        AutomationLogger.logMenuOpen(this);
    }
    
    /**
     * Resumes the Presentation.
     */
    protected void resume(Object data) {
        refreshScene();
        active = true;
        sendEvent(this, parent, data, "onInit");
		attachControls();
        sendEvent(this, parent, data, "onLoad");
        focusFirst(true);
        AutomationLogger.logMenuOpen(this);
    }
    
    protected void close(Presentation to, Object data) {
        clearPcBackground();
		// onUnload is sent while still active; clearing active first would drop it.
		sendEvent(this, to, data, "onUnload");
        active = false;
        detachControls();
        AutomationLogger.logMenuClose(this);
    }
    
    protected void activate(Object data) {
		attachControls();
        // Here the controls are attached before active is set, and onActivate names the stored
        // parent as target.
        active = true;
		sendEvent(this, parent, data, "onActivate");
        focusFirst(true);
        AutomationLogger.logMenuOpen(this);
    }
    
    protected void deactivate(Presentation to, Object data) {
		// onDeactivate is sent while still active, for the same reason as in close().
		sendEvent(this, to, data, "onDeactivate");
        active = false;
        detachControls();
        AutomationLogger.logMenuClose(this);
    }
    
    public void gainFocus(Presentation from, Object data) {
        hasFocus = true;
        sendEvent(this, from, data, "onFocus");
    }
    
    public void loseFocus(Presentation to, Object data) {
        hasFocus = false;
        sendEvent(this, to, data, "onUnfocus");
    }
    
    public void attachControls() {
    	Iterator it = children.iterator();
    	while (it.hasNext()) {
    		((Widget)it.next()).onAttach(drawer);
    	}
    }
    
    public void detachControls() {
    	Iterator it = children.iterator();
    	while (it.hasNext()) {
    		((Widget)it.next()).onDetach(drawer);
    	}
    }
    
    /**
     * Gets the nav direction.
     * @return 0 for horizontal or 1 for vertical
     */
	public int getNavDirection() {
		return navDirection;
	}

	/**
	 * Sets the nav direction.
	 * @param navDirection 0 for horizontal or 1 for vertical
	 */
	public void setNavDirection(int navDirection) {
		this.navDirection = navDirection;
	}
    
    /**
     * Removes a control and focuses the first one
     * if it was focused.
     */
    public void removeControl(Widget lb) {
        children.remove(lb);
        lb.onDetach(drawer);
        if (lb == focused) {
            // When the focused control is removed, focus restarts from the first focusable child,
            // using the saved wantFocus.
            focusIndex = -1;
            focused = null;
            focusFirst(wantFocus);
        } else focusIndex = children.indexOf(focused);
        unregisterControl(lb);
    }

    /**
     * Removes an entry from the internal ID map.
     * @param lb The control
     */
    public void unregisterControl(Widget lb) {
        controlsById.remove(lb.getId());
    }
	
	/**
	 * Sets the flag demarking whether or not keys pressed
	 * on this dispatcher are kept away from below.
	 * @param t True if nothing passes through
	 */
	public void setConsumesKeys(boolean t) {
		consumesKeys = t;
	}

	/**
	 * Returns true if wrap-around is on.
	 * @return True if wrapping around
	 */
	public boolean isWrapFocus() {
		return wrapFocus;
	}

	/**
	 * Sets wrap-around mode.
	 * @param wrapFocus True to wrap
	 */
	public void setWrapFocus(boolean wrapFocus) {
		this.wrapFocus = wrapFocus;
	}

	/**
	 * Returns a list of the controls.
	 * @return The controls
	 */
	public LinkedList getControls() {
		// Returns the live list; changes made to it bypass the focus bookkeeping in addControl and
		// removeControl.
		return children;
	}
	
	/**
	 * Returns true if keyboard input cannot
	 * pass this presentation when active on top.
	 * @return True if input cannot pass
	 */
	public boolean isConsumesKeys() {
		return consumesKeys;
	}

	/**
	 * Returns the widget that has focus.
	 * @return The focused widget
	 */
	public Widget getFocused() {
		return focused;
	}
	
	public void setVisible(boolean yes) {
		// Visibility is pushed to every child, but focus is not recalculated.
		visible = yes;
		Iterator it = children.iterator();
		while (it.hasNext()) {
			((Widget)it.next()).setVisible(yes);
		}
	}
	
	public boolean isVisible() {
		return visible;
	}


	/**
	 * When a key is pressed.
	 * Overridden to release if applicable.
	 */
	public void keyPressed(KeyEvent e) {
	    onKey(e.getKeyCode(), e);
	    // When Screen.rcRelease is false, a release is delivered right after each press.
	    if (!Screen.rcRelease) keyReleased(e);
	}
	
	/**
	 * When a key is released.
	 */
	public void keyReleased(KeyEvent e) {
        if (focused != null && focused.isVisible()) focused.dispatch(e, "onKeyReleased");
	    sendEvent(this, e, "onKeyReleased");
	}
	
	/**
	 * When a key is typed.
	 */
	public void keyTyped(KeyEvent e) {
        if (focused != null && focused.isVisible()) focused.dispatch(e, "onKeyTyped");
        sendEvent(this, e, "onKeyTyped");
	}

	/**
	 * Returns the String key that identifies this Presentation.
	 * @return The key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Returns the Presentation that this reveals on close.
	 * @return The parent
	 */
	public Presentation getParent() {
		return parent;
	}

	/**
	 * @return True if the Presentation is focused.
	 */
	public boolean isFocused() {
		return hasFocus;
	}

	/**
	 * @return True if the Presentation is active.
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param presentation The new parent
	 */
	public void setParent(Presentation presentation) {
		parent = presentation;
	}

	/**
	 * Iterates the registered controls
	 * @return An iterator
	 */
	public Iterator controlIterator() {
		return controlsById.values().iterator();
	}

	/**
	 * @param b True to mark the Presentation active
	 */
	public void setActive(boolean b) {
		active = b;
	}

	/**
	 * @return Returns the playOkSound.
	 */
	public boolean isPlayOkSound() {
		return playOkSound;
	}

	/**
	 * @param playOkSound The playOkSound to set.
	 */
	public void setPlayOkSound(boolean playOkSound) {
		this.playOkSound = playOkSound;
	}

	/**
	 * @return Returns the playNavSound.
	 */
	public boolean isPlayNavSound() {
		return playNavSound;
	}

	/**
	 * @param playNavSound The playNavSound to set.
	 */
	public void setPlayNavSound(boolean playNavSound) {
		this.playNavSound = playNavSound;
	}
}
