// Stand-in for the Blu-ray player (see README): the player's own side, not BD-J API.
package standin;

/** What the player's application manager (the launcher) does for the platform classes. */
public interface Host {
	/** Title selection: PSR 4 is already set; stop and start the title's applications. */
	void titleJump(int title);

	/** An org.dvb.application.AppProxy state, or -1 when there is no such application. */
	int appState(int orgId, int appId);

	void startApp(int orgId, int appId);
}
