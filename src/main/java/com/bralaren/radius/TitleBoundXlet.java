/*
 * Runs with a presentation title and reports its lifecycle to the menu xlet over IXC. startXlet
 * sends TITLE_START with the title number from PSR 4 once the menu xlet is running, and
 * destroyXlet sends TITLE_STOP. initXlet must run first, because it stores the context used for
 * the lookup and copies the org id into XletConstants.
 */
package com.bralaren.radius;

import org.bluray.system.RegisterAccess;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

public class TitleBoundXlet implements Xlet {

	/**
	 * Static, so destroyXlet's lookup uses the context saved by initXlet.
	 */
	private static XletContext xletContext;

	// Tells the SMX (using IXC) that the current title has stopped
	public void destroyXlet(boolean unconditional) throws XletStateChangeException {
		try {
			SmxMessengerHelper.log( "destroy TitleBoundXlet called!" );
			int currentTitle = getCurrentTitle();
			SmxMessengerHelper.getMessenger(xletContext).deliverMessage(MessageCodes.TITLE_STOP, currentTitle);
		} catch( RemoteException e ) {
			SmxMessengerHelper.log( "Remote calling exception for SMX " + e );
		} catch( NotBoundException e ) {
			SmxMessengerHelper.log( "No such messenger in IXC" + e );
		}
	}

	public void initXlet(XletContext xlet) throws XletStateChangeException {
		xletContext = xlet;
		SmxMessengerHelper.log( "In Init TitleBoundXlet!" );
		XletConstants.orgId = xletContext.getXletProperty( "dvb.org.id" ).toString();
	}

	public void pauseXlet() {

	}

	// Informs smx (using IXC) that current presentation title has started
	public void startXlet() throws XletStateChangeException {
		SmxMessengerHelper.log( "This is TitleBoundXlet starting!" );
		try {
			int currentTitle = getCurrentTitle();
			SmxMessengerHelper.log( "+++++ XLET STARTED, Current title is: " + currentTitle );
			// If the menu xlet had to be started, no start message is sent on this call.
			if( SmxMessengerHelper.ensureSmxStarted() ) {
				SmxMessengerHelper.getMessenger(xletContext).deliverMessage(MessageCodes.TITLE_START, currentTitle);
			}
		} catch( RemoteException e ) {
			SmxMessengerHelper.log( "Remote calling exception for SMX " + e );
		} catch( NotBoundException e ) {
			SmxMessengerHelper.log( "No such messenger in IXC" + e );
		}
	}

	public int getCurrentTitle() {
		return RegisterAccess.getInstance().getPSR( 4 );
	}
}
