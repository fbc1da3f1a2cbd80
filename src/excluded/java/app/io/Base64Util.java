/*
 * Holds the standard Base64 alphabet as a byte array in BASE64. The static initializer builds it
 * once from the data of the value that TourCache.encode returns.
 */
package app.io;

import app.tour.TourCache;

public abstract class Base64Util {
   public static final byte[] BASE64;

   static {
       ByteString empty = ByteString.EMPTY;
       BASE64 = TourCache.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
       TourCache.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
