/*
 * Routes play-all presentation events to TieredMenu2's handlers, with the "playAllContainer"
 * control as the main container.
 */
package unnamed;

public class PlayAllMenu extends TieredMenu2 {
	Container2 mainContainer;
	String playAllContainerID = "playAllContainer";

	public void playAllMenu_onInit(Object sender, Object userEvent) {
		// Looked up before super.onInit, so getMainContainer returns it during base
		// initialization.
		mainContainer = (Container2) presentation.getControl(playAllContainerID);

		super.onInit(sender, userEvent);
	}

	public void playAllMenu_onLoad(Object sender, Object userEvent) {
		super.onLoad(sender, userEvent);
	}


	protected Container2 getMainContainer() {
		return mainContainer;
	}

	public void playAllMenu_onKeyPressed(Object sender, Object userEvent) {
		onKeyPressed(sender, userEvent);
	}

	public void playAllMenu_onKeyReleased(Object sender, Object userEvent) {
		onKeyReleased(sender, userEvent);
	}

	public void playAllMenu_onUnload(Object sender, Object userEvent) {
		super.onUnload(sender, userEvent);
	}
}
