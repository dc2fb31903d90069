package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Event dispatcher and presentation manager
 */
public class PresentationManager implements KeyListener, Runnable {
	private HashMap presentations;
	private static PresentationManager instance;
	private Presentation current;
	/**
	 * Holds both Event objects and raw KeyEvents; producers notify under its monitor so that run()
	 * wakes.
	 */
	private List eventQueue = Collections.synchronizedList(new LinkedList());
	/**
	 * Holds the presentations beneath current, with the last element on top; current itself is not
	 * pushed until another presentation replaces it.
	 */
	private ArrayList stack = new ArrayList();
	private Thread thread;
	/**
	 * Used as the walking cursor in run() and also decremented on close and deactivate.
	 */
	private int stackIndex;
	private AppBase controller;
		
	/**
	 * Constructor for PresentationManager.
	 */
	private PresentationManager() {
		super();
		presentations = new HashMap();
	}
	
	/**
	 * Called to get the instance of this singleton.
	 * 
	 * @return PresentationManager
	 */
	public static PresentationManager getInstance() {
		// Created on first call.
		if (instance == null) instance = new PresentationManager();
		return instance;
	}
	
	/**
	 * Starts the manager around a main controller that's
	 * called when it's time to show presentation. 
	 * This sends the "start" event to the controller.
	 * @param ctrl The main controller
	 */
	public void startWith(AppBase ctrl) {
		this.controller = ctrl;
		// The dispatch thread starts before "start" reaches the controller, so events posted from
		// that handler are drained.
		thread = new Thread(instance);
		thread.start();
		sendToController(this, null, "start");
	}

	public void stop() {
		sendToController(this, null, "exit");
		if (thread != null) {
			// The interrupt only wakes the wait; join returns once run() leaves its loop, which
			// requires Screen.initialized to be false.
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
		}
	}
		
	/**
	 * Registers a Presentation with an associated scene and controller.
	 * 
	 * @param presentation The presentation to collect them with
	 * @param scene The scene
	 * @param control The controller
	 */
	public void register(Presentation presentation, Screen2 scene, PresentationControl control) {
		presentation.setController(control);
		presentation.setScene(scene);
		scene.setPresentation(presentation);
		control.setPresentation(presentation);
		// Presentations are keyed by getKey(); a second registration under the same key replaces
		// the first.
		presentations.put(presentation.getKey(), presentation);
	}

	/**
	 * Gets the names of the registered presentations.
	 * @return The names
	 */
	public Set getPresentationNames() {
		return presentations.keySet();
	}
	
	/**
	 * Switches to a registered presentation.
	 * 
	 * @param key The key of the presentation to switch to
	 * @param sender The sender
	 * @param data Event data
	 * @return True if successful
	 */
	public boolean openPresentation(String key, Presentation sender, Object data) {
		Presentation pres = (Presentation)presentations.get(key);
		if (pres == null) {
			return false;
		}
		
	    synchronized(this) {
	    	// The outgoing presentation is pushed so that closing the new one returns to it.
	    	if (current != null) stack.add(current);
	        switchTo(pres, data);
	        // reset clears the controls, init rebuilds them, and open then attaches them and sets
	        // focus.
	        current.reset();
	        current.init();
	        current.open(sender, data);
	        // notifyStack reaches only the presentations on the stack, not current.
	        notifyStack(current, null, "onOpened");
	    }
	    
	    SpriteRenderer.getInstance().redraw();
	    return true;
	}
	
	/**
	 * Switches to a registered presentation without closing the current one.
	 * 
	 * @param key The key of the presentation to switch to
	 * @param data Event data
	 * @return True if successful
	 */
	public boolean showPresentation(String key, Object data) {
		Presentation pres = (Presentation)presentations.get(key);
		if (pres == null) {
			return false;
		}
		
	    synchronized(this) {
	    	if (current != null) stack.add(current);
	        switchTo(pres, data);
	        current.reset();
	        current.init();
	        current.resume(data);
	        notifyStack(current, null, "onOpened");
	    }
	    
	    SpriteRenderer.getInstance().redraw();
	    return true;
	}	
	
	/**
	 * Switches to a registered presentation
	 * and raise onActivate.
	 * 
	 * @param key The key of the presentation to switch to
	 * @param data Event data
	 * @param all Activate all beneath it as well
	 * @return True if successful
	 */
	public boolean activatePresentation(String key, Object data, boolean all) {
	    Presentation pres = (Presentation)presentations.get(key);
	    // Returns false for an unknown key or for a presentation that is already active.
	    if (pres == null || pres.active) return false;
	    
		if (all) {
			LinkedList toActivate = new LinkedList();
			// Walks up the parent chain to the first active ancestor; addFirst makes the outermost
			// activate first, so the requested one ends as current.
			do {
				toActivate.addFirst(pres);
				pres = pres.getParent();				
			} while (pres != null && !pres.active);
			
			Iterator it = toActivate.iterator();
			while (it.hasNext()) {
				reactivate(data, (Presentation)it.next());
			}
		} else reactivate(data, pres);
		    		
	    SpriteRenderer.getInstance().redraw();
	    return true;
	}	
	
	private void reactivate(Object data, Presentation pres) {
		synchronized(this) {
			if (current != null) stack.add(current);
		    switchTo(pres, data);
		    current.activate(data);
		}
	}
	
	private void switchTo(Presentation pres, Object data) {
        if (current != null) current.loseFocus(current, data);
        current = pres;
        current.gainFocus(current, data);		
	}
	
	/**
	 * Closes the current presentation and sends
	 * it to the supplied presentation.
	 * 
	 * @param to The new current presentation
	 */
	public void closeCurrent(Presentation to, Object data, boolean recurs) {
		synchronized(this) {
			if (current == null) {
				return;
			}
			// The parent is read before close so it can be used for the recursive close.
			Presentation parent = current.getParent();
			current.close(to, data);
			notifyStack(current, null, "onClosed");
			current.reset();
			// The top of the stack becomes current again; with an empty stack, current becomes
			// null.
			if (stack.size() > 0) {
				stackIndex--;
				switchTo((Presentation)stack.remove(stack.size()-1), data);
			} else current = null;
			// The recursion closes the whole parent chain; the lock is reentrant, so nested calls
			// do not block.
			if (recurs && parent != null) closePresentation(parent, to, data, recurs);
			else SpriteRenderer.getInstance().redraw();
		}
	}
	
	/**
	 * Closes a presentation and if it's current, 
	 * then sets the current one to the parent one (if any).
	 * 
	 * @param pres The presentation to close
	 * @param to Who to switch the current one to
	 * @param data Event data
	 */
	public void closePresentation(Presentation pres, Presentation to, Object data, boolean recurs) {
		synchronized(this) {
			if (pres == current)
				closeCurrent(to, data, recurs);
			else if (stack.contains(pres)) {
				Presentation parent = pres.getParent();
				stackIndex--;
				stack.remove(pres);
				pres.close(to, data);
				notifyStack(pres, null, "onClosed");
				pres.reset();
				if (recurs && parent != null) closePresentation(parent, to, data, recurs);
				else SpriteRenderer.getInstance().redraw();
			}
		}
	}
	
	/**
	 * Deactivates the current presentation and sends
	 * it to the supplied presentation.
	 * 
	 * @param to The new current presentation
	 */
	public void deactivateCurrent(Presentation to, Object data, boolean recurs) {
		synchronized(this) {
			if (current == null) return;
			Presentation parent = current.getParent();
			current.deactivate(to, data);
			if (stack.size() > 0) {
				stackIndex--;
				switchTo((Presentation)stack.remove(stack.size()-1), data);
			} else current = null;
			if (recurs && parent != null) deactivatePresentation(parent, to, data, recurs);
			else SpriteRenderer.getInstance().redraw();
		}
	}
	
	/**
	 * Deactivates a presentation and if it's current, 
	 * then sets the current one to the parent one (if any).
	 * 
	 * @param pres The presentation to deactivate
	 * @param to Who to switch the current one to
	 * @param data Event data
	 */
	public void deactivatePresentation(Presentation pres, Presentation to, Object data, boolean recurs) {
		synchronized(this) {
			if (pres == current)
				deactivateCurrent(to, data, recurs);
			else if (stack.contains(pres)) {
				Presentation parent = pres.getParent();
				stackIndex--;
				stack.remove(pres);
				pres.deactivate(to, data);
				if (recurs && parent != null) {
					deactivatePresentation(parent, to, data, recurs);
				} else SpriteRenderer.getInstance().redraw();
			}
		}
	}

	/**
	 * Returns the current Presentation.
	 * @return Current Presentation
	 */
	public Presentation getCurrent() { return current; }
	
	/**
	 * Returns the Presentation with the passed key.
	 * 
	 * @param key The key of the Presentation
	 * @return The Presentation
	 */
	public Presentation getPresentation(String key) { return (Presentation)presentations.get(key); }

	/**
	 * Checks for the existence of a presentation.
	 * 
	 * @param key The key of the Presentation
	 * @return True if it exists
	 */
	public boolean hasPresentation(String key) {
		return (presentations.get(key) != null);
	}

	
	/**
	 * Posts an event to be processed rather than immediately.
	 * 
	 * @param data The data
	 * @param type The type
	 */
	public void postEvent(Object data, String type) {
		postEvent(null, data, type);
	}

	/**
	 * Posts an event to be processed rather than immediately.
	 * 
	 * @param target The target
	 * @param data The data
	 * @param type The type
	 */
	public void postEvent(Identifiable target, Object data, String type) {
		synchronized(eventQueue) {
			eventQueue.add(new Event(target, data, type));
			eventQueue.notify();
		}
	}
	

	/**
	 * Posts a user event marker.
	 * 
	 * @param target The target
	 * @param marker The user event marker
	 */
	public void postUserEvent(Identifiable target, Marker marker) {
		synchronized(eventQueue) {
			eventQueue.add(new Event(target, marker, "onUserEvent"));
			eventQueue.notify();
		}
	}
	
	/**
	 * Dispatches an event immediately to all
	 * stackable Presentations.
	 * 
	 * @param data The data
	 * @param type The type
	 */
	public void dispatchEvent(Object data, String type) {
		dispatchEvent(null, data, type);
	}
	
	/**
	 * Dispatches an event immediately to all
	 * stackable Presentations.
	 * 
	 * @param sender The sender
	 * @param data The data
	 * @param type The type
	 */
	public void dispatchEvent(Identifiable sender, Object data, String type) {
		sendEvent(sender, data, type);
	}

	/**
	 * Dispatches a user event marker immediately to all
	 * stackable Presentations.
	 * 
	 * @param sender The sender
	 * @param marker The mark to send
	 */
	public void dispatchUserEvent(Identifiable sender, Marker marker) {
		sendEvent(sender, marker, "onUserEvent");
	}	
	
	/**
	 * Sends a message to the main controller.
	 * @param sender The sender
	 * @param data The data
	 * @param type The type
	 */
	public void sendToController(Object sender, Object data, String type) {
		controller.sendEvent(controller, sender, data, type);
	}
	
	private void sendEvent(Identifiable sender, Object data, String type) {
		ListIterator it = null;
		Presentation start = null;
		synchronized(this) {
			if (current != null) {
				start = current;
				// The stack is copied under the lock so that delivery runs outside it; delivery
				// order is current first, then the stack from the top down.
				it = new LinkedList(stack).listIterator(stack.size());
			}
		}
		
		if (start != null) {
			// The sender does not receive its own event.
			if (start != sender) {
				// With no sender, or for user events, the receiving presentation is named as
				// sender and the original sender goes along as the extra argument.
				if (sender == null || "onUserEvent".equals(type))
					start.sendEvent(start, sender, data, type);
				else start.sendEvent(sender, data, type);
			}

			while(it.hasPrevious()) {
				Presentation pres = (Presentation)it.previous();
				if (pres != sender) {
					if (sender == null || "onUserEvent".equals(type))
						pres.sendEvent(pres, sender, data, type);
					else pres.sendEvent(sender, data, type);
				}
			}
		}
	}
	
	private void notifyStack(Identifiable sender, Object data, String type) {
		ListIterator it = null;
		synchronized(this) {
			if (current != null) {
				it = new LinkedList(stack).listIterator(stack.size());
			}
		}

		while(it.hasPrevious()) {
			Presentation pres = (Presentation)it.previous();
			pres.sendEvent(sender, data, type);
		}
	}	
	
	/**
	 * When a key is pressed.
	 */
	public void keyPressed(KeyEvent e) {
		processKeyEvent(e);
	}
	
	/**
	 * When a key is released.
	 */
	public void keyReleased(KeyEvent e) {
		processKeyEvent(e);
	}
	
	/**
	 * When a key is typed.
	 */
	public void keyTyped(KeyEvent e) {
		processKeyEvent(e);
	}
	
	int zeroKeyCount = 0;
	int lastKeyPressed = -1;
	long lastKeyTime = 0;
	private void processKeyEvent(KeyEvent e) {
		// Debounce compares only with the last queued item: a repeat with the same ID and key code
		// is dropped while that item is still queued.
		if (eventQueue.size() > 0) {
			try {
				Object evt = eventQueue.get(eventQueue.size()-1);
				// Debounce keys
				if (evt instanceof KeyEvent) {
					KeyEvent ke = (KeyEvent)evt;
					if (ke.getID() == e.getID() && ke.getKeyCode() == e.getKeyCode()) return;
				}
			} catch (Exception ex) {}
		}
		synchronized(eventQueue) {
			eventQueue.add(e);
			eventQueue.notify();
		}
	}
	

	/**
	 * @see Runnable#run()
	 */
	public void run() {
	    Object evt;
	    boolean consumes = false;
	    Presentation pres = null;
	    boolean tryToLower = true;
	    
	    while(Screen.initialized) {
	        // Submit to proper dispatcher
	        while(eventQueue.size() > 0) {
	            // The head is removed only after dispatch, so the debounce check still sees it
	            // while it is being handled.
	            evt = eventQueue.get(0);
	            if (evt instanceof Event) {
	            	Event e = (Event)evt;
	            	sendEvent(e.sender, e.value, e.name);
	            } else if (evt instanceof KeyEvent) {
	            	KeyEvent e = (KeyEvent)evt;
	            
		            switch(e.getID()) {
		                case KeyEvent.KEY_PRESSED:
		                	
			            	if (AppConfig.isOnPC) {
			            		PlaybackKeyHandler i = PlaybackKeyHandler.getInstance();
			            		i.receive(e.getKeyCode(), e);
			            	}

							// Check for quieting request: twenty zero keys in a row raise the minimum log level
							if (e.getKeyCode() == KeyEvent.VK_0) zeroKeyCount++;
							else zeroKeyCount = 0;
							// Twenty VK_0 presses in a row set the level to 100, and each further
							// one halves it: 50 on the 21st, 25 on the 22nd. Any other key resets
							// the count.
							if (zeroKeyCount == 20) AppConfig.minLogLevel = 100;
							else if (zeroKeyCount > 20) AppConfig.minLogLevel /= 2;
							
		                    synchronized(this) {
								if (current != null) {
				                    consumes = current.isConsumesKeys();
				                    pres = current;
				                    stackIndex = stack.size()-1;

				                    if (tryToLower) {
				                        current.keyPressed(e);
				                        if (!consumes) {
				                            // Walks the stack from the top down, skips current,
				                            // and stops after the first presentation that consumes
				                            // keys.
				                            while(stackIndex >= 0) {
				                                Presentation stackPres = (Presentation)stack.get(stackIndex);
				                                stackIndex--;
				                                if (stackPres == pres) continue;
				                                stackPres.keyPressed(e);
				                                if (stackPres.isConsumesKeys()) break;
				                            }
				                        }
				                    }
								}
		                    }
		                    break;
		                case KeyEvent.KEY_RELEASED:
		                    synchronized(this) {
								if (current != null) {
				                    consumes = current.isConsumesKeys();
				                    pres = current;
				                    stackIndex = stack.size()-1;
				                    
			                        current.keyReleased(e);
			                        if (!consumes) {
			                            while(stackIndex >= 0) {
			                                Presentation stackPres = (Presentation)stack.get(stackIndex);
			                                stackIndex--;
			                                if (stackPres == pres) continue;
			                                stackPres.keyReleased(e);
			                                if (stackPres.isConsumesKeys()) break;
			                            }
			                        }
								}
		                    }
		                    break;
		                case KeyEvent.KEY_TYPED:
		                    synchronized(this) {
								if (current != null) {
				                    consumes = current.isConsumesKeys();
				                    pres = current;
				                    stackIndex = stack.size()-1;
				                    
			                        current.keyTyped(e);
			                        if (!consumes) {
			                            while(stackIndex >= 0) {
			                                Presentation stackPres = (Presentation)stack.get(stackIndex);
			                                stackIndex--;
			                                if (stackPres == pres) continue;
			                                stackPres.keyTyped(e);
			                                if (stackPres.isConsumesKeys()) break;
			                            }
			                        }
								}
		                    }
		            }
	            }
                eventQueue.remove(0);
	        }
	            
            synchronized(eventQueue) {
                try {
                    // The size check guards against spurious wakeups; an interrupt is swallowed
                    // and the outer loop rechecks Screen.initialized.
                    while(eventQueue.size() == 0 && Screen.initialized)
                        eventQueue.wait();
                } catch (Exception e) {}
            }
	    }
    }

	/**
	 * Gets the stack.
	 * @return Returns a ArrayList
	 */
	public ArrayList getStack() {
		return stack;
	}
	
	/**
	 * Gets the presentations.
	 * @return Returns a HashMap
	 */
	public HashMap getPresentations() {
		return presentations;
	}
		
}
