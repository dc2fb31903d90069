// Stand-in for the Blu-ray player (see README): the player's own side, not BD-J API.
package standin;

import javax.tv.xlet.XletContext;

/** The launcher's xlet context; IXC needs the application's class loader. */
public interface AppXletContext extends XletContext {
	ClassLoader getAppClassLoader();
}
