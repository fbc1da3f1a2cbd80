package app.io;

import java.io.Closeable;
import java.io.Flushable;

/**
 * close and flush are redeclared without IOException, so callers need no checked handling.
 */
public interface Sink extends Closeable, Flushable {
   @Override
	void close();

   @Override
	void flush();

   Timeout timeout();

   void write2(Buffer source, long byteCount);
}
