// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.system;

/**
 * 4096 GPRs and 128 PSRs. The app reads PSRs and reads/writes GPRs; the player side
 * (the stand-in) sets PSRs with setPSR. reset() is power-on: GPRs 0, PSRs to the
 * defaults below, each overridable by a system property bdj.psr.N (decimal, 0x-hex,
 * or a 2-3 letter code such as eng / us for the language and country PSRs).
 */
public class RegisterAccess {
	private static RegisterAccess instance;
	private final int[] gpr = new int[4096];
	private final int[] psr = new int[128];

	private RegisterAccess() {}

	public static synchronized RegisterAccess getInstance() {
		if (instance == null) {
			instance = new RegisterAccess();
			instance.reset();
		}
		return instance;
	}

	public synchronized int getGPR(int num) { return gpr[check(num, gpr.length, "GPR")]; }
	public synchronized void setGPR(int num, int value) { gpr[check(num, gpr.length, "GPR")] = value; }
	public synchronized int getPSR(int num) { return psr[check(num, psr.length, "PSR")]; }

	/** Player side only. */
	public synchronized void setPSR(int num, int value) { psr[check(num, psr.length, "PSR")] = value; }

	/** Player side only: power-on state. */
	public synchronized void reset() {
		java.util.Arrays.fill(gpr, 0);
		java.util.Arrays.fill(psr, 0);
		psr[1] = 1;             // primary audio stream
		psr[2] = 1;             // PG stream 1, display off (bit 31)
		psr[3] = 1;             // angle
		psr[4] = 1;             // title
		psr[5] = 1;             // chapter
		psr[13] = 0xff;         // parental level: no limit
		psr[16] = code("eng");  // audio language
		psr[17] = code("eng");  // PG language
		psr[18] = code("eng");  // menu language
		psr[19] = code("us");   // country
		psr[20] = 1;            // region A (B = 2, C = 4)
		psr[29] = 0x03;         // secondary video, BD-Live
		psr[31] = 0x00030240;   // profile 2, version 2.4 (bit 20 set = profile 6)
		for (int i = 0; i < psr.length; i++) {
			String v = System.getProperty("bdj.psr." + i);
			if (v != null) psr[i] = parse(v.trim());
		}
	}

	private static int parse(String v) {
		if (v.startsWith("0x") || v.startsWith("0X")) return (int) Long.parseLong(v.substring(2), 16);
		if (v.matches("[a-zA-Z]{2,3}")) return code(v.toLowerCase());
		return Integer.parseInt(v);
	}

	private static int code(String letters) {
		int c = 0;
		for (int i = 0; i < letters.length(); i++) c = (c << 8) | letters.charAt(i);
		return c;
	}

	private static int check(int num, int size, String what) {
		if (num < 0 || num >= size) throw new IllegalArgumentException(what + " " + num + " does not exist");
		return num;
	}
}
