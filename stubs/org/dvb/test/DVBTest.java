// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.dvb.test;

import java.io.IOException;

/** Test log lines go to stdout. */
public class DVBTest {
	public static void log(String id, int value) throws IOException {
		System.out.println("[DVBTest] " + id + " " + value);
	}
}
