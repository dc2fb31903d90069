// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.application;

import standin.Host;
import standin.Platform;

/** Knows the applications the launcher can run. */
public class AppsDatabase {
	private static final AppsDatabase INSTANCE = new AppsDatabase();

	public static AppsDatabase getAppsDatabase() { return INSTANCE; }

	/** null when the player has no such application. */
	public AppProxy getAppProxy(final AppID id) {
		Host host = Platform.host;
		if (host == null || host.appState(id.getOID(), id.getAID()) < 0) return null;
		return new AppProxy() {
			public int getState() {
				Host h = Platform.host;
				int state = h == null ? -1 : h.appState(id.getOID(), id.getAID());
				return state < 0 ? NOT_LOADED : state;
			}

			public void start() {
				Host h = Platform.host;
				if (h != null) h.startApp(id.getOID(), id.getAID());
			}
		};
	}
}
