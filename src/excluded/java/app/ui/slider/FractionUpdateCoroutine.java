/*
 * A coroutine body that finds where both bounds of an integer range sit between the current start
 * and end values, and writes the results into two fraction states. It runs to completion without
 * suspending, and it reads the start and end states afresh for each bound.
 */
package app.ui.slider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class FractionUpdateCoroutine extends SuspendLambda implements Function2 {
   public final IntRange $range;
   public final MutableState $start;
   public final MutableState $end;
   public final MutableState startFraction;
   public final MutableState endFraction;

   public FractionUpdateCoroutine(IntRange range, MutableState start, MutableState end, MutableState startFraction, MutableState endFraction, Continuation completion) {
      super(2, completion);
      this.$range = range;
      this.$start = start;
      this.$end = end;
      this.startFraction = startFraction;
      this.endFraction = endFraction;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MutableState startFraction = this.startFraction;
      MutableState endFraction = this.endFraction;
      return new FractionUpdateCoroutine(this.$range, this.$start, this.$end, startFraction, endFraction, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FractionUpdateCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Maps the range bounds to fractions of the start..end span.
      IntRange range = this.$range;
      MutableState fraction = this.startFraction;
      State start = this.$start;
      State end = this.$end;
      Float offset = (float)range.getFirst() - ((Number)start.getValue()).floatValue();
      Number endValue = (Number)end.getValue();
      // Example: start 0, end 100 and range 20..80 give a start fraction of 0.2 here and an end
      // fraction of 0.8 below; bounds outside start..end give fractions below 0 or above 1.
      fraction.setValue(offset / (endValue.floatValue() - ((Number)start.getValue()).floatValue()));
      fraction = this.endFraction;
      start = this.$start;
      end = this.$end;
      offset = (float)range.getLast() - ((Number)start.getValue()).floatValue();
      endValue = (Number)end.getValue();
      // If end equals start, the float division yields infinity or NaN instead of throwing.
      fraction.setValue(offset / (endValue.floatValue() - ((Number)start.getValue()).floatValue()));
      return Unit.INSTANCE;
   }
}
