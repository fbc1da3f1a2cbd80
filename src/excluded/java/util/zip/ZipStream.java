package util.zip;

import Kd.u;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Wrapper around a {@link Deflater} or {@link Inflater} with an in-memory buffer.
 */
public final class ZipStream implements Closeable, AutoCloseable {

    public final int type;
    public final boolean nowrap;
    public final Kd.j_2 buffer;
    public final Object codec;
    public final Closeable stream;

    /**
     * Type 1 builds an inflating source, and every other type builds a deflating sink. Both codecs
     * are always created in raw mode, without a zlib header or checksum. The nowrap argument is
     * only stored.
     */
    public ZipStream(boolean nowrap, int type) {
        this.type = type;
        switch (type) {
            default: {
                this.nowrap = nowrap;
                Kd.j_2 buffer = new Kd.j_2();
                this.buffer = buffer;
                // A level of -1 is Deflater.DEFAULT_COMPRESSION.
                Deflater deflater = new Deflater(/* level */ -1, true);
                this.codec = deflater;
                this.stream = new Bd.f_2(buffer, deflater);
                break;
            }
            case 1: {
                this.nowrap = nowrap;
                Kd.j_2 buffer = new Kd.j_2();
                this.buffer = buffer;
                Inflater inflater = new Inflater(true);
                this.codec = inflater;
                this.stream = new u(buffer, inflater);
                break;
            }
        }
    }

    @Override
    public void close() {
        switch (this.type) {
            case 0:
                Bd.f_2 sink = (Bd.f_2) this.stream;
                sink.close();
                break;
            default:
                u source = (u) this.stream;
                source.close();
                break;
        }
    }
}
