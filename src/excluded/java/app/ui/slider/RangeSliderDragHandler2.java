/*
 * Sets up pointer handling for a two-thumb slider. Each invoke builds a DragHitTester and a
 * RangeSliderDragHandler over the same hit and position states, then passes both, plus a
 * SwitchTask built from the hit flags, to H_2.e. The tester writes the start and end hit flags,
 * and the drag handler receives those same MutableState objects, so anything the tester sets is
 * visible to it.
 */
package app.ui.slider;

import app.bridge2.SwitchTask;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import F.H_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import androidx.compose.runtime.MutableState;

public final class RangeSliderDragHandler2 implements PointerInputEventHandler {
   public final IntRange $range;
   public final MutableState $endHit;
   public final MutableState $endState;
   public final Function1 $onRangeChanged;
   public final MutableState $startHit;
   public final MutableState $startState;
   public final float $thumbSize;
   public final int endState;
   public final MutableState startFraction;
   public final MutableState endFraction;

   public RangeSliderDragHandler2(float thumbSize, MutableState startState, MutableState endStateHolder, MutableState startHit, MutableState endHit, int endState, IntRange range, Function1 onRangeChanged, MutableState startFraction, MutableState endFraction) {
      this.$thumbSize = thumbSize;
      this.$startState = startState;
      this.$endState = endStateHolder;
      this.$startHit = startHit;
      this.$endHit = endHit;
      this.endState = endState;
      this.$range = range;
      this.$onRangeChanged = onRangeChanged;
      this.startFraction = startFraction;
      this.endFraction = endFraction;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      MutableState startPosition = this.$startState;
      MutableState endPosition = this.$endState;
      MutableState startHit = this.$startHit;
      MutableState endHit = this.$endHit;
      DragHitTester hitTester = new DragHitTester(scope, this.$thumbSize, startPosition, endPosition, startHit, endHit);
      // The int endState and the MutableState $endState are different values, and the int goes
      // second. The hit flags are passed end first, then start, the reverse of the tester's order.
      RangeSliderDragHandler dragHandler = new RangeSliderDragHandler(scope, this.endState, this.$range, this.$onRangeChanged, endHit, startHit, startPosition, endPosition, this.startFraction, this.endFraction);
      Object result = H_2.e(scope, hitTester, new SwitchTask(24, startHit, endHit), dragHandler, continuation, 4);
      // A suspension marker from H_2.e must be passed back unchanged so the caller suspends; any
      // other result is replaced with Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
