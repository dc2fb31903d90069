// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

public class ServiceContextFactory {
	private static final ServiceContextFactory INSTANCE = new ServiceContextFactory();

	public static ServiceContextFactory getInstance() { return INSTANCE; }

	/** The one title context of the player; the xlet must be one the player runs. */
	public ServiceContext getServiceContext(XletContext ctx) throws ServiceContextException {
		// Only null fails here and any other context gets the one title context; JavaTV throws
		// ServiceContextException for an xlet not running in a service context.
		if (ctx == null) throw new ServiceContextException("no xlet context");
		return standin.Platform.TITLE_CONTEXT;
	}
}
