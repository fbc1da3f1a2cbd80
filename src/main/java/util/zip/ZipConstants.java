package util.zip;

import okio.ByteString;

/**
 * Constant byte data, built once when the class loads.
 */
public abstract class ZipConstants {

    // Bytes of an empty deflate block.
    public static final ByteString EMPTY_DATA;

    static {
        ByteString empty = ByteString.EMPTY;
        EMPTY_DATA = ByteString.decodeHex("000000ffff");
    }
}
