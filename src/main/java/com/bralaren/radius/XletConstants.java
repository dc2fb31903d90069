/*
 * IXC naming values. With the defaults, buildLookupPath yields "/7fff0c8e/4001/Messenger".
 */
package com.bralaren.radius;

public class XletConstants {
	/**
	 * Not final, because xlets overwrite it from dvb.org.id before binding or lookup.
	 */
	public static String orgId = "7fff0c8e";
	private static final String messengerName = "Messenger";
	public static final String appId = "4001";
	public static final String discFolder = "03001";

	public static String getMessengerName() {
		return messengerName;
	}

	public static String buildLookupPath(String appId) {
		SmxMessengerHelper.log( "lookup value is: /" + orgId + "/" + appId + "/" + messengerName );
		return "/" + orgId + "/" + appId + "/" + messengerName;
	}
}
