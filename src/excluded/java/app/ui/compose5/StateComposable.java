/*
 * Restart callback that re-invokes one of five composables, chosen by switchIndex, with a captured
 * modifier, onClick and enabled flag. The six-argument constructor takes the index from the
 * caller. The four-argument one fixes it at 4, which reaches the default ColorConversion.ColorRow
 * branch.
 */
package app.ui.compose5;

import app.ui.compose3.ColorConversion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class StateComposable implements Function2 {
   public final Modifier modifier;
   public final Function0 onClick;
   public final boolean enabled;
   /**
    * Holds a different kind of value per branch: indexes 0 to 3 pass it unmodified as their first
    * argument, while the default branch treats it as change flags, ORing in 1 and passing it
    * through updateChangedFlags.
    */
   public final int changed;
   public final int switchIndex;

   public StateComposable(Modifier modifier, int changed, boolean enabled, Function0 onClick, int defaultFlags, int switchIndex) {
      this.switchIndex = switchIndex;
      this.modifier = modifier;
      this.changed = changed;
      this.enabled = enabled;
      this.onClick = onClick;
   }

   public StateComposable(Modifier modifier, Function0 onClick, boolean enabled, int changed) {
      this.switchIndex = 4;
      this.modifier = modifier;
      this.onClick = onClick;
      this.enabled = enabled;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      Composer composer = (Composer)composerObject;
      Unit result;
      switch (this.switchIndex) {
         case 0:
            // Indexes 0 and 1 make the same call; the second int argument is always
            // updateChangedFlags(7), independent of the captured state.
            CalendarComposablesKt.ChooserCheckItem(this.changed, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), this.onClick, composer, this.modifier, this.enabled);
            result = Unit.INSTANCE;
            break;
         case 1:
            CalendarComposablesKt.ChooserCheckItem(this.changed, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), this.onClick, composer, this.modifier, this.enabled);
            result = Unit.INSTANCE;
            break;
         case 2:
            CalendarComposablesKt.StatusText(this.changed, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), this.onClick, composer, this.modifier, this.enabled);
            result = Unit.INSTANCE;
            break;
         case 3:
            CalendarComposablesKt.ActionButton(this.changed, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), this.onClick, composer, this.modifier, this.enabled);
            result = Unit.INSTANCE;
            break;
         default:
            // Any index other than 0 to 3, including the 4 set by the shorter constructor, lands
            // here.
            ColorConversion.ColorRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer, this.modifier, this.enabled);
            result = Unit.INSTANCE;
      }

      return result;
   }
}
