// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.application;

public class AppID {
	private final int oid, aid;

	public AppID(int oid, int aid) {
		this.oid = oid;
		this.aid = aid;
	}

	public int getOID() { return oid; }
	public int getAID() { return aid; }

	public String toString() { return Integer.toHexString(oid) + "/" + Integer.toHexString(aid); }
}
