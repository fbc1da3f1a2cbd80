/*
 * Pairs an okio Buffer with a raw deflate codec. Type 1 inflates what is in the buffer through an
 * InflaterSource, and other types deflate into it through a DeflaterSink. close shuts the sink for
 * type 0 and the source otherwise.
 */
package util.zip;

import okio.InflaterSource;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Wrapper around a {@link Deflater} or {@link Inflater} with an in-memory buffer.
 */
public final class ZipStream implements Closeable, AutoCloseable {

    public final int type;
    public final boolean nowrap;
    public final okio.Buffer buffer;
    public final Object codec;
    public final Closeable stream;

    public ZipStream(boolean nowrap, int type) {
        this.type = type;
        switch (type) {
            default: {
                this.nowrap = nowrap;
                okio.Buffer buffer = new okio.Buffer();
                this.buffer = buffer;
                // Level -1 is Deflater.DEFAULT_COMPRESSION. The true argument selects raw deflate
                // without a zlib header, whatever the nowrap field holds.
                Deflater deflater = new Deflater(/* level */ -1, true);
                this.codec = deflater;
                this.stream = new okio.DeflaterSink(buffer, deflater);
                break;
            }
            case 1: {
                this.nowrap = nowrap;
                okio.Buffer buffer = new okio.Buffer();
                this.buffer = buffer;
                // Also raw mode, fixed to true regardless of the stored nowrap value.
                Inflater inflater = new Inflater(true);
                this.codec = inflater;
                this.stream = new InflaterSource(buffer, inflater);
                break;
            }
        }
    }

    @Override
    public void close() throws java.io.IOException {
        // Closing the okio wrapper also ends the codec it holds, so the codec needs no separate
        // end call.
        switch (this.type) {
            case 0:
                okio.DeflaterSink sink = (okio.DeflaterSink) this.stream;
                sink.close();
                break;
            default:
                InflaterSource source = (InflaterSource) this.stream;
                source.close();
                break;
        }
    }
}
