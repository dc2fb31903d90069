/*
 * IXC remote interface carrying a message code and the current title number.
 */
package com.bralaren.radius;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IXletMessenger extends Remote {
	public void deliverMessage(int message, int currentTitleNum) throws RemoteException;
}
