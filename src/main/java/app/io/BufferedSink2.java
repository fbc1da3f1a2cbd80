/*
 * A Sink that is also a WritableByteChannel and exposes its okio Buffer. Its write methods return
 * the sink itself so calls can be chained, and writeAll returns a long.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

public interface BufferedSink2 extends Sink, WritableByteChannel {
   Buffer buffer();

   long writeAll(Source source);

   BufferedSink2 writeByteString(ByteString byteString);

   BufferedSink2 writeByteArray(byte[] source);

   BufferedSink2 writeDecimalLong(long value);

   BufferedSink2 write(byte[] source, int offset, int byteCount);

   BufferedSink2 writeByte(int b);

   BufferedSink2 writeUtf8(String string);
}
