package app.ui.compose5;

import Kc.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.tasks2.m_2;

import x0.r_2;

/**
 * Restart lambda: switchIndex 0 calls CategoryChipRow, any other value MealsListView, each with
 * all six stored arguments in the same order.
 */
public final class ParameterizedComposable implements Function2 {
   public final r_2 modifier;
   public final b_2 items;
   public final b_2 selectedItems;
   public final float spacing;
   public final Function1 onSelect;
   public final int changed;
   public final boolean enabled;
   public final int switchIndex;

   public ParameterizedComposable(r_2 modifier, b_2 items, b_2 selectedItems, boolean enabled, float spacing, Function1 onSelect, int changed, int switchIndex) {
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
      m_2 composer = (m_2)composerObject;
      Unit result;
      switch (this.switchIndex) {
         case 0:
            // changed gets bit 1 set before l0.b_2.w, e.g. 6 becomes 7; flagsObject is not read.
            CalendarComposablesKt.CategoryChipRow(this.modifier, this.items, this.selectedItems, this.enabled, this.spacing, this.onSelect, composer, l0.b_2.w(this.changed | 1));
            result = Unit.INSTANCE;
            break;
         default:
            CalendarComposablesKt.MealsListView(this.modifier, this.items, this.selectedItems, this.enabled, this.spacing, this.onSelect, composer, l0.b_2.w(this.changed | 1));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
