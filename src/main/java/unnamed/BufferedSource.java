package unnamed;

import java.io.IOException;

/**
 * Character source that decodes raw bytes from the shared buffer state.
 */

class BufferedSource implements ReadableSource {

    /**
     * Decoded characters sit in the shared buffer between readIndex and position. Raw bytes sit
     * between offset and limit.
     */
    final BufferState bufferState;

    public BufferedSource(BufferState bufferState) {
        this.bufferState = bufferState;
    }

    /**
     * No marks are supported, so there is no state to restore.
     */
    public void reset() {
        //nothing to do. not using a marks.
    }

    public int read() throws IOException {
        //if no decoded chars left, fill before check EOS
        if (BufferState.getPosition(bufferState) - BufferState.getReadIndex(bufferState) > 0) {
            char[] buffer = BufferState.getBuffer(bufferState);
            int index = BufferState.getReadIndex(bufferState);
            BufferState.setReadIndex(bufferState, index + 1);
            return buffer[index];
        } else {
            BufferState.setPosition(bufferState, 0);
            BufferState.setReadIndex(bufferState, 0);
            // Refills from index 0 with at most 100 chars, so the shared buffer must hold at least
            // 100. A -1 result is stored as position and makes this call return -1.
            int len = read(BufferState.getBuffer(bufferState), BufferState.getReadIndex(bufferState), 100);
            BufferState.setPosition(bufferState, len);
            if (BufferState.getPosition(bufferState) > 0) {
                char[] buffer = BufferState.getBuffer(bufferState);
                int index = BufferState.getReadIndex(bufferState);
                BufferState.setReadIndex(bufferState, index + 1);
                return buffer[index];
            }
            return -1;
        }
    }

    /**
     * Pending decoded chars are copied first. The rest is decoded straight into cbuf, so the
     * result can mix both sources.
     */
    public int read(char[] cbuf, int off, int len) throws IOException {

        int charsRead = 0;

        //Read from buffer of decoded chars
        if (BufferState.getPosition(bufferState) - BufferState.getReadIndex(bufferState) > 0) {
            int chunk = Math.min(BufferState.getPosition(bufferState) - BufferState.getReadIndex(bufferState), len - charsRead);
            if (chunk > 0) {
                System.arraycopy(BufferState.getBuffer(bufferState), BufferState.getReadIndex(bufferState), cbuf, off, chunk);
                charsRead += chunk;
                BufferState.setReadIndex(bufferState, BufferState.getReadIndex(bufferState) + chunk);
            }
        }

        //Not Enough chars: fill the buffer and decode
        if (charsRead < len) {

            // Not enough Data?
            if (BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState) < BufferState.getMinFill(bufferState)) {
                // try to fill the buffer
                BufferState.fillBuffer(bufferState);

                // still not enough data and there might not be any more?
                if (BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState) < BufferState.getRequiredFill(bufferState)) {
                    // Too few raw bytes even after a refill: return what was copied, or -1 if
                    // nothing was.
                    if (charsRead <= 0) {
                        return -1;
                    } else {
                        return charsRead;
                    }
                }
            }

            // Decode what we read; the temp array receives bytes consumed and chars produced
            BufferState.getDecoder(bufferState).convert(
                    BufferState.getRawBytes(bufferState),
                    BufferState.getOffset(bufferState),
                    BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState),
                    cbuf,
                    off + charsRead,
                    len - charsRead,
                    BufferState.getTempArray(bufferState));

            // Moves past the consumed bytes so they are not decoded twice.
            BufferState.setOffset(bufferState, BufferState.getOffset(bufferState) + BufferState.getTempArray(bufferState)[0]);

            charsRead += BufferState.getTempArray(bufferState)[1];
        }

        if ((charsRead == 0) && (BufferState.isEndOfStream(bufferState))) {
            // Return end of stream if there is no more data
            charsRead = -1;
        }

        return charsRead;
    }

    /**
     * True if decoded chars are pending, more than minFill raw bytes are buffered, or the stream
     * reports bytes available.
     */
    public boolean ready() throws IOException {
        return ((BufferState.getPosition(bufferState) - BufferState.getReadIndex(bufferState)) > 0) ||
                (BufferState.getLimit(bufferState) - BufferState.getOffset(bufferState) > BufferState.getMinFill(bufferState)) ||
                (BufferState.getInputStream(bufferState).available() > 0);
    }

    /**
     * Decodes up to 100 chars per round and marks only the needed part as consumed; the remainder
     * stays readable. With n=130 and nothing pending, round one consumes 100 and round two 30,
     * leaving 70 chars for read().
     */
    public long skip(long n) throws IOException {
        long skipped = 0;

        //Read from buffer of decoded chars
        if (BufferState.getPosition(bufferState) - BufferState.getReadIndex(bufferState) > 0) {
            skipped = Math.min((long) BufferState.getPosition(bufferState) - BufferState.getReadIndex(bufferState), n);
            BufferState.setReadIndex(bufferState, (int) (BufferState.getReadIndex(bufferState) + skipped));
        }

        //Not Enough chars: fill the buffer and decode
        while (skipped < n) {
            // try to fill the buffer
            BufferState.setReadIndex(bufferState, 0);
            int len = read(BufferState.getBuffer(bufferState), 0, 100);
            BufferState.setPosition(bufferState, len);
            if (BufferState.getPosition(bufferState) > 0) {
                BufferState.setReadIndex(bufferState, (int) Math.min(BufferState.getPosition(bufferState), (n - skipped)));
            } else {
                // Clears a -1 position so later reads see an empty buffer. The count is short at
                // end of stream.
                BufferState.setPosition(bufferState, 0);
                return skipped;
            }

            skipped += BufferState.getReadIndex(bufferState);
        }

        return skipped;
    }
}
