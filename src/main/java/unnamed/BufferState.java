package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffer state shared by the readers of the XML input layer: the raw bytes read from the stream
 * (rawBytes[offset..limit) not yet decoded) and the decoded chars (buffer[readIndex..position) not yet read).
 */

class BufferState {

    private final InputStream inputStream;
    private final String charset;
    private final CharDecoder decoder;

    /**
     * Undecoded bytes live in rawBytes[offset..limit), and fillBuffer compacts them to the front
     * before reading more.
     */
    private final byte[] rawBytes = new byte[4096];
    private int offset;
    private int limit;
    private boolean endOfStream;

    /**
     * Decoded chars waiting to be read live in buffer[readIndex..position).
     */
    private final char[] buffer = new char[100];
    private int readIndex;
    private int position;

    // [0] bytes consumed, [1] chars produced by the decoder
    private final int[] tempArray = new int[2];

    // bytes wanted before decoding (the longest encoded char), and bytes needed to decode at all
    private final int minFill = 4;
    /**
     * The accessors below take the state as a parameter, so the readers share one BufferState and
     * see each other's changes.
     */
    private final int requiredFill = 1;

    BufferState(InputStream inputStream, String charset, CharDecoder decoder) {
        this.inputStream = inputStream;
        this.charset = charset;
        this.decoder = decoder;
    }

    static InputStream getInputStream(BufferState state) {
        return state.inputStream;
    }

    static String getCharset(BufferState state) {
        return state.charset;
    }

    static CharDecoder getDecoder(BufferState state) {
        return state.decoder;
    }

    static byte[] getRawBytes(BufferState state) {
        return state.rawBytes;
    }

    static int getOffset(BufferState state) {
        return state.offset;
    }

    static void setOffset(BufferState state, int offset) {
        state.offset = offset;
    }

    static int getLimit(BufferState state) {
        return state.limit;
    }

    static boolean isEndOfStream(BufferState state) {
        return state.endOfStream;
    }

    static char[] getBuffer(BufferState state) {
        return state.buffer;
    }

    static int getReadIndex(BufferState state) {
        return state.readIndex;
    }

    static void setReadIndex(BufferState state, int readIndex) {
        state.readIndex = readIndex;
    }

    static int getPosition(BufferState state) {
        return state.position;
    }

    static void setPosition(BufferState state, int position) {
        state.position = position;
    }

    static int[] getTempArray(BufferState state) {
        return state.tempArray;
    }

    static int getMinFill(BufferState state) {
        return state.minFill;
    }

    static int getRequiredFill(BufferState state) {
        return state.requiredFill;
    }

    /**
     * Moves the undecoded bytes to the start of rawBytes and reads from the stream until
     * at least minFill bytes are there or the stream ends.
     */
    static void fillBuffer(BufferState state) throws IOException {
        // For example, offset 4090 and limit 4096 move 6 bytes to rawBytes[0..6), leaving offset 0
        // and limit 6.
        int pending = state.limit - state.offset;
        if (state.offset > 0) {
            System.arraycopy(state.rawBytes, state.offset, state.rawBytes, 0, pending);
            state.offset = 0;
            state.limit = pending;
        }
        // Stops early at the end of the stream, so callers may get fewer than minFill bytes. A
        // read of 0 bytes just loops again.
        while (!state.endOfStream && state.limit - state.offset < state.minFill) {
            // Reads into the free tail after limit and may return fewer bytes than asked.
            int len = state.inputStream.read(state.rawBytes, state.limit, state.rawBytes.length - state.limit);
            // Once set, the end flag stops all later reads, even when fillBuffer is called again.
            if (len < 0) {
                state.endOfStream = true;
            } else {
                state.limit += len;
            }
        }
    }
}
