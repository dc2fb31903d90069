/*
 * Codes passed to deliverMessage when a title starts or stops.
 */
package com.bralaren.radius;

public abstract class MessageCodes {
	public static final int TITLE_START = 0;
	public static final int TITLE_STOP = 1;
}
