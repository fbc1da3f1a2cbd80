/*
 * Returns the length of an HTTP/2 frame left after padding, or throws a PROTOCOL_ERROR IOException
 * when the padding exceeds it.
 */
package app.http2;

import app.strings.TextConcat;

import java.io.IOException;

public abstract class PaddingUtil {

   public static int remainingAfterPadding(int length, int flags, int padding) throws IOException {
      // With the PADDED flag (8) the pad-length byte counts as well: length 10 with padding 4
      // yields 5.
      if ((flags & 8) != 0) {
         --length;
      }

      if (padding > length) {
         throw new IOException(TextConcat.join(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
      } else {
         return length - padding;
      }
   }
}
