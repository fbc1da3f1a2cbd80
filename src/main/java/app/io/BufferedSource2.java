/*
 * A Source that is also a ReadableByteChannel and exposes its okio Buffer. It adds request,
 * rangeEquals, whole-stream reads, an InputStream view and option selection against okio Options.
 */
package app.io;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

public interface BufferedSource2 extends Source, ReadableByteChannel {
   boolean request(long byteCount);

   Buffer buffer();

   boolean rangeEquals(long offset, ByteString bytes);

   byte[] readByteArray();

   long readAll(BufferedSink2 sink);

   String readString(Charset charset);

   InputStream inputStream();

   int select(okio.Options options);
}
