/*
 * Decides, at the start of a drag, which thumb of a two-thumb slider a touch grabbed by comparing
 * the touch's horizontal distance to each thumb, then flags the chosen thumb in a shared
 * MutableState.
 */
package app.ui.slider;

import app.core.BaseUseCase;

import androidx.compose.ui.input.pointer.PointerInputScope;

import D0.b_2;

import Q0.G_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class DragHitTester implements Function1 {
   public final PointerInputScope $this_handleDragGestures;
   public final float $thumbSize;
   public final MutableState $startState;
   public final MutableState $endState;
   public final MutableState $startHit;
   public final MutableState $endHit;

   public DragHitTester(PointerInputScope scope, float thumbSize, MutableState startState, MutableState endState, MutableState startHit, MutableState endHit) {
      this.$this_handleDragGestures = scope;
      this.$thumbSize = thumbSize;
      this.$startState = startState;
      this.$endState = endState;
      this.$startHit = startHit;
      this.$endHit = endHit;
   }

   @Override
   public final Object invoke(Object position) {
      b_2 offset = (b_2)position;
      G_2 node = (G_2)this.$this_handleDragGestures;
      // Width is the upper 32 bits of the scope's packed x field, and thumb positions are
      // fractions of it: width 1000 with start 0.2 and end 0.8 gives 200 and 800.
      int width = (int)(node.x >> 32);
      float hitRadius = node.getDensity() * this.$thumbSize;
      float widthPx = (float)width;
      float startX = BaseUseCase.startPosition(this.$startState) * widthPx;
      float endX = BaseUseCase.endPosition(this.$endState) * widthPx;
      float startDistance = Math.abs(Float.intBitsToFloat((int)(offset.a >> 32)) - startX);
      float endDistance = Math.abs(Float.intBitsToFloat((int)(offset.a >> 32)) - endX);
      // Marks the thumb closest to the touch if it lies within twice the scaled thumb size.
      if (startDistance < endDistance && startDistance < 2 * hitRadius) {
         // This method only ever sets a flag to true and never clears one, and a tie in distance
         // falls to the end thumb.
         this.$startHit.setValue(true);
      } else if (endDistance < hitRadius * 2) {
         this.$endHit.setValue(true);
      }

      return Unit.INSTANCE;
   }
}
