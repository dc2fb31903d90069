package unnamed;

public class TopMenuController extends FirstTierMenuController {

    /**
     * on init method
     *
     * @param sender
     * @param event
     */
    public void firstTierMenu_onInit(Object sender, Object event) {
        super.firstTierMenu_onInit(sender, event);

        // Alpha is reset to fully opaque after the base init.
        MenuUtility.setAlpha(1.0f);
    }

    /**
     * Initializes the selector.
     */
    protected void initSelector() {
        MainMenuContainer_selector = (ImageControl) presentation.getControl("MainMenuContainer_selector");
    }

    /**
     * Calculates the target X for the selector.
     *
     * @param button The focus target.
     */
    protected int calculateSelectorTargetX(Widget button) {
        // Returns the selector's own current x for every button, so the selector never moves
        // horizontally.
        return selector.getRelativeX();
    }
}
