/*
 * Restart callback that re-invokes one of three CalendarComposablesKt composables with the
 * captured list and callback. switchIndex 0 runs FilterToggle, 1 runs SaveMealButton and any other
 * value runs SelectionRow.
 */
package app.ui.compose5;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ForwardingComposable implements Function2 {
   public final ImmutableList target;
   public final Function1 callback;
   public final int changed;
   /**
    * Positional selector; renumbering cases changes what existing instances run.
    */
   public final int switchIndex;

   public ForwardingComposable(ImmutableList target, Function1 callback, int changed, int switchIndex) {
      this.switchIndex = switchIndex;
      this.target = target;
      this.callback = callback;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // The flags argument is never read; each target gets changed with 1 ORed in and passed
      // through updateChangedFlags, so changed 4 becomes 5 before that call.
      Composer composer = (Composer)composerObject;
      Unit result;
      switch (this.switchIndex) {
         case 0:
            CalendarComposablesKt.FilterToggle(this.target, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
            break;
         case 1:
            CalendarComposablesKt.SaveMealButton(this.target, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
            break;
         default:
            CalendarComposablesKt.SelectionRow(this.target, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
