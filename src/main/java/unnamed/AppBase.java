package unnamed;

/**
 * The application's main controller: the presentation manager sends it
 * "start" and "exit", which reach its app_start and app_exit handlers.
 */
public class AppBase extends EventDispatcher implements Identifiable {

	/**
	 * The app is its own controller, so its events reach its own handlers, named with the id
	 * "app".
	 */
	public AppBase() {
		controller = this;
	}

	public String getId() {
		return "app";
	}
}
