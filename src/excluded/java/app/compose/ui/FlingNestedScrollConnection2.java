/*
 * Nested scroll connection that drives a vertical offset: around child scrolls it feeds the y
 * delta into the target's drag offset, writes the result to the target's float state and returns
 * the actual change as the consumed amount. On flings it passes the y velocity to the onFling
 * callback. Kind 0 works on a DensityScope with dragOffset and getRange, and kind 1 on a
 * MeasureResult's scope with dragOffsetRaw and getBounds. Both scroll steps act only for source 1.
 */
package app.compose.ui;

import app.checkout.Orientation;
import app.compose.unit.VelocityUtil;
import app.scroll.NestedScrollConnection;
import app.search.ui.MeasureResult;
import app.tasks2.FloatStateHolder;
import app.tour.search.DensityScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class FlingNestedScrollConnection2 implements NestedScrollConnection {
   // 0 when the target is a DensityScope, 1 when it is a MeasureResult.
   public final int kind;
   public final Object target;
   /**
    * Receives the vertical velocity as a boxed Float; kind 0 casts it to ResponseParser before
    * calling it.
    */
   public final Function1 onFling;

   public FlingNestedScrollConnection2(DensityScope target, ResponseParser onFling) {
      this.kind = 0;
      Orientation orientation = Orientation.Vertical;
      this.target = target;
      this.onFling = onFling;
   }

   public FlingNestedScrollConnection2(MeasureResult target, Function1 onFling) {
      this.kind = 1;
      Orientation orientation = Orientation.Vertical;
      this.target = target;
      this.onFling = onFling;
   }

   /**
    * Returns 0, so nothing is consumed, unless the y delta is negative and the source is 1;
    * otherwise it returns the offset change packed as y, with x zero.
    */
   public final long onPreScroll(int source, long available) {
      long consumed = 0L;
      Object target = this.target;
      float fallback = 0.0F;
      switch (this.kind) {
         case 0: {
            Orientation orientation = Orientation.Vertical;
            // The y part of available sits in the low 32 bits as raw float bits.
            float delta = Float.intBitsToFloat((int) (available & 0xffffffffL));
            if (delta < 0.0F && source == 1) {
               DensityScope scope = (DensityScope) target;
               float offset = scope.dragOffset(delta);
               // A NaN last offset is treated as 0, so the consumed amount stays a finite number.
               float previous = !Float.isNaN(scope.getLastOffset()) ? scope.getLastOffset() : fallback;
               ((FloatStateHolder) scope.offsetState).setFloatValue(offset);
               // Consumed is the real change in offset, not the requested delta: from a last
               // offset of 100, a delta of -30 for which dragOffset returns 80 gives -20.
               consumed = this.toVerticalVelocityFromDelta(offset - previous);
            }
            return consumed;
         }
         default: {
            Orientation orientation = Orientation.Vertical;
            float delta = Float.intBitsToFloat((int) (available & 0xffffffffL));
            if (delta < 0.0F && source == 1) {
               DensityScope scope = ((MeasureResult) target).scope;
               float offset = scope.dragOffsetRaw(delta);
               float previous = !Float.isNaN(scope.getLastOffset()) ? scope.getLastOffset() : fallback;
               ((FloatStateHolder) scope.offsetState).setFloatValue(offset);
               consumed = this.toVerticalOffsetFromDelta(offset - previous);
            }
            return consumed;
         }
      }
   }

   public long toVerticalOffsetFromDelta(float delta) {
      Orientation orientation = Orientation.Vertical;
      Orientation axis = Orientation.Vertical;
      // x = 0 goes in the high 32 bits and delta's raw bits in the low 32; the mask stops a
      // negative delta's sign bits from spilling into x.
      return (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(delta) & 0xffffffffL;
   }

   /**
    * Same packing as toVerticalOffsetFromDelta; kind 0 uses this one.
    */
   public long toVerticalVelocityFromDelta(float delta) {
      Orientation orientation = Orientation.Vertical;
      Orientation axis = Orientation.Vertical;
      return (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(delta) & 0xffffffffL;
   }

   /**
    * Passes the y velocity from available to onFling and returns available unchanged, wrapped in a
    * VelocityUtil.
    */
   public final Object onPostFling(long consumed, long available, Continuation continuation) {
      Function1 onFling = this.onFling;
      switch (this.kind) {
         case 0: {
            Orientation orientation = Orientation.Vertical;
            float velocityY = VelocityUtil.getY(available);
            Float boxed = new Float(velocityY);
            ((ResponseParser) onFling).invoke(boxed);
            return new VelocityUtil(available);
         }
         default: {
            Orientation orientation = Orientation.Vertical;
            float velocityY = VelocityUtil.getY(available);
            onFling.invoke(new Float(velocityY));
            return new VelocityUtil(available);
         }
      }
   }

   /**
    * Only a negative velocity while the scroll offset is past the end of the range reaches onFling
    * and is returned whole; every other case returns zero velocity.
    */
   public final Object onPreFling(long available, Continuation continuation) {
      Function1 onFling = this.onFling;
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            Orientation orientation = Orientation.Vertical;
            float velocityY = VelocityUtil.getY(available);
            DensityScope scope = (DensityScope) target;
            float scrollOffset = scope.getScrollOffset();
            float end = scope.getRange().getEndInclusive();
            // Example: velocity -1200 with offset 300 and range end 250 calls onFling(-1200) and
            // returns it; velocity +1200 returns 0.
            if (velocityY < 0.0F && scrollOffset > end) {
               Float boxed = new Float(velocityY);
               ((ResponseParser) onFling).invoke(boxed);
            } else {
               available = 0L;
            }
            return new VelocityUtil(available);
         }
         default: {
            Orientation orientation = Orientation.Vertical;
            float velocityY = VelocityUtil.getY(available);
            MeasureResult result = (MeasureResult) target;
            float scrollOffset = result.scope.getScrollOffset();
            // Kind 1 reads the end from getBounds on the MeasureResult's scope, not from getRange.
            float end = result.scope.getBounds().getEndInclusive();
            if (velocityY < 0.0F && scrollOffset > end) {
               onFling.invoke(new Float(velocityY));
            } else {
               available = 0L;
            }
            return new VelocityUtil(available);
         }
      }
   }

   /**
    * Unlike onPreScroll, deltas of either sign are applied here, as long as the source is 1; the
    * return value is the packed change in offset.
    */
   public final long onPostScroll(long consumed, int source, long available) {
      long result = 0L;
      float fallback = 0.0F;
      Object target = this.target;
      switch (this.kind) {
         case 0:
         if (source == 1) {
            Orientation orientation = Orientation.Vertical;
            float delta = Float.intBitsToFloat((int) (available & 0xffffffffL));
            DensityScope scope = (DensityScope) target;
            float offset = scope.dragOffset(delta);
            float previous = !Float.isNaN(scope.getLastOffset()) ? scope.getLastOffset() : fallback;
            ((FloatStateHolder) scope.offsetState).setFloatValue(offset);
            result = this.toVerticalVelocityFromDelta(offset - previous);
         }
         return result;
         default:
         if (source == 1) {
            DensityScope scope = ((MeasureResult) target).scope;
            Orientation orientation = Orientation.Vertical;
            float offset = scope.dragOffsetRaw(Float.intBitsToFloat((int) (available & 0xffffffffL)));
            float previous = !Float.isNaN(scope.getLastOffset()) ? scope.getLastOffset() : fallback;
            ((FloatStateHolder) scope.offsetState).setFloatValue(offset);
            result = this.toVerticalOffsetFromDelta(offset - previous);
         }
         return result;
      }
   }
}
