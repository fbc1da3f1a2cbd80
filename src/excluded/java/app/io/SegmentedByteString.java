/*
 * A read-only List view over an array of ByteString segments that is random-access by index. size
 * and get read straight from the segments array. contains, indexOf and lastIndexOf first reject
 * any argument that is not a ByteString, returning false or -1, and only then delegate to the
 * inherited list search.
 */
package app.io;

import java.util.RandomAccess;

import app.lists.ReadOnlyList;

public final class SegmentedByteString extends ReadOnlyList implements RandomAccess {
   public static final int NONE;
   public final ByteString[] segments;
   /**
    * Stored alongside segments but not read by any method shown here.
    */
   public final int[] directory;

   static {
      NONE = 0;
   }

   public SegmentedByteString(ByteString[] segments, int[] directory) {
      // The value 0 is handed to ReadOnlyList; size() overrides the count by returning the
      // segments length.
      super(0);
      this.segments = segments;
      this.directory = directory;
   }

   @Override
	public final int size() {
      return this.segments.length;
   }

   @Override
	public final boolean contains(Object o) {
      if (!(o instanceof ByteString)) {
         return false;
      } else {
         return super.contains((ByteString)o);
      }
   }

   @Override
	public final Object get(int index) {
      return this.segments[index];
   }

   @Override
	public final int indexOf(Object o) {
      if (!(o instanceof ByteString)) {
         return -1;
      } else {
         return super.indexOf((ByteString)o);
      }
   }

   @Override
	public final int lastIndexOf(Object o) {
      if (!(o instanceof ByteString)) {
         return -1;
      } else {
         return super.lastIndexOf((ByteString)o);
      }
   }
}
