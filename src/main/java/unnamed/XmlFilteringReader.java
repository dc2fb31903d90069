package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

/**
 * Reader that rejects characters illegal in XML and normalizes line termination chars.
 */

class XmlFilteringReader implements ReadableSource {

    final BufferState bufferState;

    private Reader reader;

    /**
     * The inner reader is created only by reset(). It must be called before read, ready or skip.
     */
    public XmlFilteringReader(BufferState bufferState) throws IOException {
        this.bufferState = bufferState;
        singleChar = new char[1];
    }

    char[] singleChar;
    boolean lastWasCr;

    public void reset() throws IOException {
        lastWasCr = false;
        int outstandingData = BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState);
        if (outstandingData > 0) {
            // Raw bytes already pulled from the stream are pushed back, so the new reader decodes
            // them before the rest. The pushback capacity is exactly that count.
            PushbackInputStream pis = new PushbackInputStream(BufferState.getInputStream(bufferState), BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState));
            pis.unread(BufferState.getRawBytes(bufferState), BufferState.getOffset(bufferState),  BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState));
            reader = new InputStreamReader(pis, BufferState.getCharset(bufferState));
        } else {
            reader = new InputStreamReader(BufferState.getInputStream(bufferState), BufferState.getCharset(bufferState));
        }
    }

    public int read() throws IOException {
        int fromStream;
        do {
            // Loops while a filtered read yields zero chars, as when an LF following a CR is
            // dropped.
            fromStream = read(singleChar, 0, 1);
            if (fromStream > 0) {
                return singleChar[0];
            }
        } while (fromStream >= 0);
        //fall through and return error value
        return fromStream;
    }

    public int read(char[] cbuf, int off, int len) throws IOException {

        //Read Chars
        int count = reader.read(cbuf, off, len);
        if (count < 0) return count;

        //don't return -- Looking to filter illegal chars
        int outNdx = off;
        char c;
        for (int i=0; i< count; i++) {

            int ndx = i+off;

            //ok if >= #x20
            if ((c=cbuf[ndx]) >= 0x20) {

                //Unless outside the legal XML character ranges
                if (((c <= 0xDFFF) || (c >= 0xE000 && c <= 0xFFFD)) ||
                         (c >= 0x10000 && c <= 0x10FFFF )) {
                    //reset CR state on valid char
                    lastWasCr  = false;
                    if (ndx != outNdx) {
                        cbuf[outNdx] = c;
                    }
                    outNdx++;
                } else {
                    throw new CharDecodingException(new StringBuffer().append("Illegal XML Character: 0x").append(Integer.toHexString(c)).toString()) ;
                }

                //then ok if = #x9 (TAB)
            } else if (c == 0x9) {
                cbuf[outNdx++] = '\t';

                //then ok if = #xA (LF)
            } else if ((c == 0xA)) {

                //Allow only if not following 0xD
                if (lastWasCr) {
                    lastWasCr = false;

                } else {
                    cbuf[outNdx++] = 0xA;
                }

                //fill '#xD's. #xD followed by #xA also becomes single #xA
            } else if (c == 0xD) {
                //reset CR state -- allow for Mac / PC terminators
                lastWasCr = true;
                cbuf[outNdx++] = 0xA;

                //otherwise illegal
            } else {
                Logger.log(new StringBuffer().append("Char: ").append(c).append(" [").append((int)c).append("]").toString());
                throw new CharDecodingException(new StringBuffer().append("Illegal XML character: 0x").append(Integer.toHexString(c)).toString());
            }
        }

        // This can be fewer than the chars read, even zero.
        return outNdx - off;
    }

    public boolean ready() throws IOException {
        return reader.ready();
    }

    public long skip(long n) throws IOException {
        int skipped;
        long totalSkipped = 0;

        while (totalSkipped < n) {

            // The shared buffer serves as scratch space. Skipped text is still filtered, so
            // illegal characters throw here too.
            skipped = read(BufferState.getBuffer(bufferState), 0, (int)Math.min(n - totalSkipped, 100L));

            BufferState.setPosition(bufferState, skipped);
            if (BufferState.getPosition(bufferState) <= 0) {
                return totalSkipped;
            }
            totalSkipped += BufferState.getPosition(bufferState);
        }

        return totalSkipped;
    }
}
