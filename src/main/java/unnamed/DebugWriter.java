/*
 * Collects written characters and, on each flush, passes them to DebugLog.print as one message
 * with a single trailing line break removed.
 */
package unnamed;

class DebugWriter extends java.io.Writer {

	private StringBuffer buf = null;

	public void write (char[] charArray, int start, int length) throws java.io.IOException {
		if (buf == null) {
			buf = new StringBuffer();
		}

		buf.append(charArray, start, length);
	}

	public void flush() throws java.io.IOException {
		if (buf != null && buf.length() > 0) {
			String msg = buf.toString();
			
			if (msg.endsWith("\r\n")) {
				msg = msg.substring(0, msg.length() - 2);	
			}
			else if (msg.endsWith("\n")) {
				msg = msg.substring(0, msg.length() - 1);
			}
			
			// Text that starts with "at" after trimming, as stack frames do, gets a ten-space
			// indent.
			if (msg.trim().startsWith("at")) {
				msg = "          " + msg;
			}
			
			DebugLog.print(msg);
		}

		buf = null;
	}

	public void close() throws java.io.IOException {
		if (buf != null) {
			flush();
		}

		buf = null;
	}
}
