/*
 * One-argument callback over a captured ImmutableList that takes a numeric position and always
 * returns null; switchIndex picks a branch, but every branch behaves the same.
 */
package app.ui.compose5;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function1;

public final class IndexedGetter implements Function1 {
   public final ImmutableList target;
   /**
    * Selects one of nine identical branches, so its value never changes the result.
    */
   public final int switchIndex;

   public IndexedGetter(int switchIndex, ImmutableList target) {
      this.switchIndex = switchIndex;
      this.target = target;
   }

   @Override
   public final Object invoke(Object index) {
      // Every variant reads the entry at the given position and discards it
      switch (this.switchIndex) {
         case 0: {
            // A non-Number argument throws ClassCastException; intValue truncates, so 2.7 reads
            // position 2.
            int position = ((Number)index).intValue();
            // An index below 0, or not below the list size, throws IndexOutOfBoundsException under
            // the List contract; that is the call's only visible effect on bad input.
            this.target.get(position);
            return null;
         }
         case 1: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         case 2: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         case 3: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         case 4: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         case 5: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         case 6: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         case 7: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
         default: {
            int position = ((Number)index).intValue();
            this.target.get(position);
            return null;
         }
      }
   }
}
