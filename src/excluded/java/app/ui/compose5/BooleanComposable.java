/*
 * Restart callback that re-invokes one of three CalendarComposablesKt composables with the
 * captured modifier, enabled flag and onClick. switchIndex 0 selects SectionHeader, 1 selects
 * ToggleButton and any other value selects ApplyButton.
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class BooleanComposable implements Function2 {
   public final Modifier modifier;
   public final Function1 onClick;
   public final boolean enabled;
   public final int changed;
   /**
    * Positional selector; changing a case's number redirects existing instances.
    */
   public final int switchIndex;

   public BooleanComposable(Modifier modifier, boolean enabled, Function1 onClick, int changed, int switchIndex) {
      this.switchIndex = switchIndex;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // The second argument is never read; the forwarded flags come from the captured changed
      // value with 1 ORed in and passed through updateChangedFlags.
      Composer composer = (Composer)composerObject;
      Unit result;
      switch (this.switchIndex) {
         case 0:
            CalendarComposablesKt.SectionHeader(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
            break;
         case 1:
            CalendarComposablesKt.ToggleButton(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
            break;
         default:
            CalendarComposablesKt.ApplyButton(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
