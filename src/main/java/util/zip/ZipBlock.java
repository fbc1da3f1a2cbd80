/*
 * Pairs a ByteString with an int size, both set once in the constructor.
 */
package util.zip;

import okio.ByteString;

public final class ZipBlock {

    public final ByteString data;
    public final int size;

    public ZipBlock(int size, ByteString data) {
        this.size = size;
        this.data = data;
    }
}
