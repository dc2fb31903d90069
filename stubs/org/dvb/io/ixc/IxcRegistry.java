// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.io.ixc;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.tv.xlet.XletContext;

/**
 * Names are bound as "/orgId/appId/name" from the binding xlet's context; lookups use the
 * full path. An object looked up from another class loader comes back as a proxy that
 * implements the caller's copies of its Remote interfaces.
 */
public class IxcRegistry {
	public static void bind(XletContext ctx, String name, Remote obj) throws AlreadyBoundException {
		standin.Platform.ixcBind(ctx, name, obj);
	}

	public static Remote lookup(XletContext ctx, String path) throws NotBoundException, RemoteException {
		return standin.Platform.ixcLookup(ctx, path);
	}

	public static void unbind(XletContext ctx, String name) throws NotBoundException {
		standin.Platform.ixcUnbind(ctx, name);
	}
}
