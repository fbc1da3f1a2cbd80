/*
 * Runs the range slider composable again with a fixed set of captured arguments each time Compose
 * calls it, the usual shape of a recompose-scope restart lambda. The constructor stores all
 * thirteen of its arguments unchanged, and invoke passes them to BaseUseCase.rangeSlider together
 * with the composer it receives.
 */
package app.ui.slider;

import app.core.BaseUseCase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import androidx.compose.ui.Modifier;

public final class RangeSliderContent implements Function2 {
   public final long activeColor;
   public final long disabledColor;
   public final int endIndex;
   public final long inactiveColor;
   public final Function1 onValueChange;
   public final int startIndex;
   public final Modifier state;
   public final IntRange steps;
   public final int stepCount;
   public final long thumbColor;
   public final float thumbWidth;
   public final float trackHeight;
   public final IntRange valueRange;

   public RangeSliderContent(Modifier state, IntRange valueRange, IntRange steps, int stepCount, float thumbWidth, float trackHeight, long activeColor, long inactiveColor, long thumbColor, long disabledColor, Function1 onValueChange, int startIndex, int endIndex) {
      this.state = state;
      this.valueRange = valueRange;
      this.steps = steps;
      this.stepCount = stepCount;
      this.thumbWidth = thumbWidth;
      this.trackHeight = trackHeight;
      this.activeColor = activeColor;
      this.inactiveColor = inactiveColor;
      this.thumbColor = thumbColor;
      this.disabledColor = disabledColor;
      this.onValueChange = onValueChange;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The change flags come from the captured startIndex, with its lowest bit forced on, and
      // from endIndex, each passed through updateChangedFlags.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1);
      int defaults = RecomposeScopeImplKt.updateChangedFlags(this.endIndex);
      IntRange valueRange = this.valueRange;
      IntRange steps = this.steps;
      int stepCount = this.stepCount;
      float thumbWidth = this.thumbWidth;
      float trackHeight = this.trackHeight;
      long activeColor = this.activeColor;
      long inactiveColor = this.inactiveColor;
      long thumbColor = this.thumbColor;
      long disabledColor = this.disabledColor;
      Function1 onValueChange = this.onValueChange;
      // The argument order must match rangeSlider's parameters exactly: modifier, two ranges, the
      // step count, two floats, four packed color longs, the callback, then the composer and the
      // two flag words.
      BaseUseCase.rangeSlider(this.state, valueRange, steps, stepCount, thumbWidth, trackHeight, activeColor, inactiveColor, thumbColor, disabledColor, onValueChange, composer, changed, defaults);
      return Unit.INSTANCE;
   }
}
