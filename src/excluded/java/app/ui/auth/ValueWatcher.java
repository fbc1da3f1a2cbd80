/*
 * Turns a tap position into an event when the tapped text carries a given annotation tag. invoke
 * unpacks the packed offset and dispatches on kind. Kind 0 emits AnnotatedStringPart.INSTANCE and
 * any other kind emits ContactFormFragment.INSTANCE, both through the onMatch callback. Both paths
 * read the text layout and annotation data from the two MutableState fields at tap time, so they
 * see the latest values.
 */
package app.ui.auth;

import app.auth.event.ContactFormFragment;
import app.collections.ListUtils;
import app.conversation.state.AnnotatedStringPart;
import app.factories.AnnotatedRange;
import app.factories.TextLayoutInfo;
import app.factories.TextLayoutKey;
import app.geometry.OffsetMath;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueWatcher implements Function1 {
   public final int kind;
   /**
    * Holds the TextLayoutInfo used to map a position to a character offset. A null value means no
    * tap is reported.
    */
   public final MutableState state;
   /**
    * Holds the TextLayoutKey whose ranges are queried at the tapped offset.
    */
   public final MutableState layout;
   public final String tag;
   public final Function1 onMatch;

   public ValueWatcher(MutableState state, MutableState layout, String tag, Function1 onMatch, int kind) {
      this.kind = kind;
      this.state = state;
      this.layout = layout;
      this.tag = tag;
      this.onMatch = onMatch;
   }

   // Reports a tap when the annotation under the tapped offset carries this watcher's tag
   private Object notifyAnnotationTap(long position) {
      TextLayoutInfo layoutResult = (TextLayoutInfo)this.state.getValue();
      if (layoutResult != null) {
         int offset = layoutResult.paragraphs.offsetAt(position);
         // Only the first range covering the offset is checked. For example, if offset 12 lies
         // inside two ranges, the tap matches only when the first range listed carries the tag.
         AnnotatedRange range = (AnnotatedRange)ListUtils.firstOrNull(((TextLayoutKey)this.layout.getValue()).rangesAt(offset, offset));
         if (range != null) {
            String item = (String)range.item;
            // Ranges with a null item are ignored, and equals is called on the item, so a null tag
            // never matches.
            if (item != null && item.equals(this.tag)) {
               AnnotatedStringPart event = AnnotatedStringPart.INSTANCE;
               this.onMatch.invoke(event);
            }
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Same lookup as notifyAnnotationTap, but emits ContactFormFragment.INSTANCE on a match.
    */
   private Object notifyContactTap(long position) {
      TextLayoutInfo layoutResult = (TextLayoutInfo)this.state.getValue();
      if (layoutResult != null) {
         int offset = layoutResult.paragraphs.offsetAt(position);
         AnnotatedRange range = (AnnotatedRange)ListUtils.firstOrNull(((TextLayoutKey)this.layout.getValue()).rangesAt(offset, offset));
         if (range != null) {
            String item = (String)range.item;
            if (item != null && item.equals(this.tag)) {
               ContactFormFragment event = ContactFormFragment.INSTANCE;
               this.onMatch.invoke(event);
            }
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object offset) {
      long position = ((OffsetMath)offset).packed;
      switch(this.kind) {
      case 0:
         return this.notifyAnnotationTap(position);
      default:
         return this.notifyContactTap(position);
      }
   }
}
