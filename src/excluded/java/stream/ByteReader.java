/*
 * Declares a reader on top of Source with bulk and single-byte reads, an availability check, an
 * end check, peeking, a size query, and setting or skipping a position.
 */
package stream;

import java.io.EOFException;

public interface ByteReader extends Source {
    int readBytes(byte[] bytes, int offset, int count);

    boolean ensureBytes(long byteCount);

    SearchState currentResource();

    boolean isEof();

    long sizeOf(SearchState searchState);

    AnnotatedStringPart peek();

    byte readByte();

    void setResource(SearchState searchState, long byteCount);

    void skipTo(long byteCount) throws EOFException;
}
