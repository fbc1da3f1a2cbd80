/*
 * Restart callback for two composables with the same parameter list. switchIndex 0 re-invokes
 * CategoryChipRow and any other value re-invokes MealsListView, each with the captured modifier,
 * items, selectedItems, enabled flag, spacing and onSelect.
 */
package app.ui.compose5;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ParameterizedComposable implements Function2 {
   public final Modifier modifier;
   public final ImmutableList items;
   public final ImmutableList selectedItems;
   /**
    * Passed through unchanged as a float; no conversion happens here.
    */
   public final float spacing;
   public final Function1 onSelect;
   public final int changed;
   public final boolean enabled;
   public final int switchIndex;

   /**
    * The constructor takes enabled before spacing, matching the argument order used in invoke.
    */
   public ParameterizedComposable(Modifier modifier, ImmutableList items, ImmutableList selectedItems, boolean enabled, float spacing, Function1 onSelect, int changed, int switchIndex) {
      this.switchIndex = switchIndex;
      this.modifier = modifier;
      this.items = items;
      this.selectedItems = selectedItems;
      this.enabled = enabled;
      this.spacing = spacing;
      this.onSelect = onSelect;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // The flags argument is unused; changed has 1 ORed in and goes through updateChangedFlags,
      // so changed 6 becomes 7 before that call.
      Composer composer = (Composer)composerObject;
      Unit result;
      switch (this.switchIndex) {
         case 0:
            CalendarComposablesKt.CategoryChipRow(this.modifier, this.items, this.selectedItems, this.enabled, this.spacing, this.onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
            break;
         default:
            CalendarComposablesKt.MealsListView(this.modifier, this.items, this.selectedItems, this.enabled, this.spacing, this.onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
