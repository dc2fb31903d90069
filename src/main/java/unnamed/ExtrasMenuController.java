/*
 * Controls the Extras submenu. On init it looks up the "sflist" container, removes the Commentary
 * button from it when the playback state is "VAM", passes the list to setVAMWithCommArray and only
 * then runs the base init. Load, key, unload and focus events are forwarded to the base menu
 * handlers. A user event carrying a commentary on/off stream type closes the menu.
 */
package unnamed;

/**
 * Extras submenu.
 */
public class ExtrasMenuController extends ScreenMenu {

    protected Container2 sfList;
    protected String sfListID = "sflist";
    protected Widget commButton;
    protected String commButtonID = "Commentary";

    public void extrasMenu_onInit(Object sender, Object event) {
        String currState = PlaybackStateMachine.getInstance().getCurrentState().getStateName();

        // sfList is also what getMainContainer returns, so it stays null until this handler has
        // run.
        sfList = (Container2) presentation.getControl(sfListID);

        if ("VAM".equals(currState)) {
            // Remove the Comm button from the list
            commButton = presentation.getControl(commButtonID);

            // The Commentary control may be absent from the layout, so removal is skipped rather
            // than passing null.
            if (commButton != null) {
                sfList.removeChild(commButton);
            }
        }

        setVAMWithCommArray(sfList);

        // The base init runs after the list has been trimmed and passed to setVAMWithCommArray.
        onInit(sender, event);
    }

    protected Container2 getMainContainer() {
        return sfList;
    }

    public void sflist_onOK(Object sender, Object event) {
    }

    public void extrasMenu_onLoad(Object sender, Object event) {
        super.onLoad(sender, event);
    }

    public void extrasMenu_onKeyPressed(Object sender, Object event) {
        onKeyPressed(sender, event);
    }

    public void extrasMenu_onKeyReleased(Object sender, Object event) {
        onKeyReleased(sender, event);
    }

    public void extrasMenu_onUnload(Object sender, Object event) {
        super.onUnload(sender, event);
    }

    public void extrasMenu_onFocus(Object sender, Object event) {
        super.onFocus(sender, event);
    }

	/**
	* If "commentary_extras_on" or "commentary_extras_off" then close this presentation.
	* 
	* @param sender the originator of the event.
	* @param event the event payload.
	*/
    public void extrasMenu_onUserEvent(Object sender, Object event) {
        if (event instanceof StreamTypeEvent) {
            String streamType = ((StreamTypeEvent) event).getStreamType();

            if ("commentary_extras_on".equals(streamType) 
                || "commentary_extras_off".equals(streamType)) 
            {
                // Any other event type or stream type is ignored and the menu stays open.
                PresentationManager.getInstance().closeCurrent(presentation, null, false);
            }
        }
    }

}
