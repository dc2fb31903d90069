/*
 * Lets callers read, skip, check readiness and restart a character stream through one type,
 * whatever class implements it.
 */
package unnamed;

import java.io.IOException;

/**
 * Source of characters with reader-like operations.
 */
interface ReadableSource {

      int read() throws IOException;

      int read(char[] cbuf, int off, int len) throws IOException;

      boolean ready() throws IOException;

      long skip(long n) throws IOException;

      void reset() throws IOException;
}
