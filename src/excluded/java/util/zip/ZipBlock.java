package util.zip;

import Kd.m_2;

/**
 * Immutable pairing of a byte payload with an int size.
 */
public final class ZipBlock {

    public final m_2 data;
    public final int size;

    public ZipBlock(int size, m_2 data) {
        this.size = size;
        this.data = data;
    }
}
