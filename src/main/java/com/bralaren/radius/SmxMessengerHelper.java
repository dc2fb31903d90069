/*
 * Static helpers that let title-bound xlets reach the menu xlet. ensureSmxStarted starts it
 * through the applications database, and getMessenger looks up its IXC messenger and caches it for
 * all callers.
 */
package com.bralaren.radius;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.XletContext;

import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.dvb.io.ixc.IxcRegistry;
import org.dvb.test.DVBTest;

/**
 * Used to communicate between presentation titles
 */
public class SmxMessengerHelper {
	private static IXletMessenger smxMessenger;

	public static IXletMessenger getMessenger(XletContext xletContext) throws RemoteException, NotBoundException {
		if( smxMessenger == null ) {
			smxMessenger = (IXletMessenger) IxcRegistry.lookup( xletContext, XletConstants.buildLookupPath( XletConstants.appId ) );
		}
		if( smxMessenger == null )
			log( "smxMessenger is NULL!!!" );
		else
			log( "smxMessenger is NOT NULL!" );

		return smxMessenger;
	}

	public static boolean ensureSmxStarted() {
		// orgId and appId are hex strings parsed with radix 16; for example, "4001" gives 16385.
		final AppProxy smxProxy = AppsDatabase.getAppsDatabase().getAppProxy( new AppID( Integer.parseInt( XletConstants.orgId, 16 ), Integer.parseInt( XletConstants.appId, 16 ) ) );
		int state = smxProxy.getState();
		if( state != AppProxy.STARTED && state != AppProxy.PAUSED ) {
			log( "SMX_State != AppProxy.STARTED  " + state );
			smxProxy.start();
			log( "Called start application" );
			// Returns false right after starting the app, so the caller sends no message on this
			// call.
			return false;
		}
		return true;
	}

	public static void log(String str) {
		try {
			// Failures to log are ignored.
			DVBTest.log( str, 0 );
		} catch( IOException ioe ) {
		}
	}

}
