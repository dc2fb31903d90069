/*
 * Extends the first-tier menu so that its selector is an AnimatedSprite and the "bg" sprite
 * follows the load event's priority. firstTierMenu_onLoad marks the load as received and runs the
 * filtering onLoad, which then calls the base onLoad. It hides the selector when StateManager
 * reports state 1. The selector field is set only by initSelector, and both firstTierMenu_onLoad
 * and setSelectorVisibility dereference it.
 */
package unnamed;

public class FirstTierMenuController2 extends FirstTierMenuController {

    protected AnimatedSprite MainMenuContainer_selector;

    /**
     * on load method
     *
     * @param sender
     * @param event
     */
    public void firstTierMenu_onLoad(Object sender, Object event) {
        // The flag is set before onLoad runs, even when onLoad returns early on a null event.
        isOnLoadReceived = true;
        onLoad(sender, event);
        if (StateManager.getInstance().getCurrentState() == 1) {
            MainMenuContainer_selector.setVisible(false);
        }
    }

    /**
     * @see unnamed.FirstTierMenuController#onLoad
     */
    protected void onLoad(Object source, Object obj) {

        // A null event returns before super.onLoad, so the base load logic is skipped entirely.
        if (obj == null) {
            return;
        }

        if (obj instanceof Attribute) {

            Attribute attr = (Attribute) obj;
            Sprite bg = presentation.getControl("bg");

            if (bg != null) {
                // The background shows for every priority except 4 and 7. For example, priority 4
                // hides it and priority 5 shows it.
                bg.setVisible (4 != attr.priority && 7 != attr.priority);
            }
        }
        super.onLoad(source, obj);
    }


    /**
     * Initializes the selector.
     */
    protected void initSelector() {
        // The looked-up control is cast to AnimatedSprite, so a control of another type fails
        // here.
        MainMenuContainer_selector = (AnimatedSprite) presentation.getControl("tm_targetSelector");
    }

    public void firstTierMenu_onFocus(Object sender, Object event) {
        
        super.firstTierMenu_onFocus(sender, event);
    }

	protected void setSelectorVisibility(boolean visible) {
		MainMenuContainer_selector.setVisible(visible);
	}
	public void extrasMenu_onOpened(Object sender, Object event) {
        super.onOpened(sender, event);
        // Highlighting happens after the base open handling, on whatever child the current
        // container has selected.
        MenuUtility.highlightButton(getCurrentContainer().getCurrentChild());
    }

}
