/*
 * Byte sink contract that is Closeable and Flushable, writes byteCount bytes from an okio Buffer,
 * and exposes a Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
   @Override
	void close();

   @Override
	void flush();

   Timeout timeout();

   void write2(Buffer source, long byteCount);
}
