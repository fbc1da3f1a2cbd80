package util.zip;

import Kd.m_2;

/**
 * Constant byte data, built once when the class loads.
 */
public abstract class ZipConstants {

    // Bytes of an empty deflate block.
    public static final m_2 EMPTY_DATA;

    static {
        m_2 empty = m_2.d;
        EMPTY_DATA = Sj.c_2.b("000000ffff");
    }
}
