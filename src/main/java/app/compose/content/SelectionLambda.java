/*
 * A no-argument callback whose invoke sends one fixed value to onSelect and returns Unit, with the
 * value chosen by index. Indices 0 to 6 send payment outcomes (Failure, PendingDetail, Timeout,
 * Cancelled, Success), and 7 to 28 send checkout events. Any other index, negatives included,
 * sends EventReset. Because index is final, repeated calls on one instance always send the same
 * value.
 */
package app.compose.content;

import checkout.EventBack;
import checkout.EventClose;
import checkout.EventConfirm;
import checkout.EventDelete;
import checkout.EventFilter;
import checkout.EventInit;
import checkout.EventOpen;
import checkout.EventPause;
import checkout.EventPlay;
import checkout.EventPrev;
import checkout.EventRefresh;
import checkout.EventReset;
import checkout.EventSave;
import checkout.EventSearch;
import checkout.EventSelect;
import checkout.EventShare;
import checkout.EventSkip;
import checkout.EventSort;
import checkout.EventStop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.payment2.Cancelled;
import app.payment2.Failure;
import app.payment2.PendingDetail;
import app.payment2.Success;
import app.payment2.Timeout;

public final class SelectionLambda implements Function0<Unit> {
   /**
    * Several indices share a value. For example, 0 and 3 both send Failure, and 2 and 6 both send
    * Timeout.
    */
   public final int index;
   /**
    * Called exactly once per invoke; its return value is discarded.
    */
   public final Function1 onSelect;

   /**
    * The arguments come callback first and index second, the reverse of the field order.
    */
   public SelectionLambda(Function1 onSelect, int index) {
      this.index = index;
      this.onSelect = onSelect;
   }

   /**
    * Each branch makes a single onSelect call. An exception from onSelect propagates out of
    * invoke, and no result is returned.
    */
   public final Unit invoke() {
      Unit result;
      switch(this.index) {
      case 0:
         // Example: with index 0, invoke calls onSelect(Failure.INSTANCE) once and returns
         // Unit.INSTANCE.
         this.onSelect.invoke(Failure.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 1:
         this.onSelect.invoke(PendingDetail.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 2:
         this.onSelect.invoke(Timeout.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 3:
         this.onSelect.invoke(Failure.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 4:
         this.onSelect.invoke(Cancelled.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 5:
         this.onSelect.invoke(Success.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 6:
         this.onSelect.invoke(Timeout.INSTANCE);
         result = Unit.INSTANCE;
         break;
      // From index 7 on, the values come from the checkout event set instead of the payment
      // outcomes.
      case 7:
         this.onSelect.invoke(EventPause.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 8:
         this.onSelect.invoke(EventPlay.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 9:
         this.onSelect.invoke(EventBack.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 10:
         this.onSelect.invoke(EventPrev.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 11:
         this.onSelect.invoke(EventFilter.INSTANCE);
         result = Unit.INSTANCE;
         break;
      // Indices 12, 14, 16 and 20 all send EventSort, and 13 and 15 both send EventSelect.
      case 12:
         this.onSelect.invoke(EventSort.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 13:
         this.onSelect.invoke(EventSelect.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 14:
         this.onSelect.invoke(EventSort.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 15:
         this.onSelect.invoke(EventSelect.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 16:
         this.onSelect.invoke(EventSort.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 17:
         this.onSelect.invoke(EventInit.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 18:
         this.onSelect.invoke(EventRefresh.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 19:
         this.onSelect.invoke(EventStop.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 20:
         this.onSelect.invoke(EventSort.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 21:
         this.onSelect.invoke(EventClose.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 22:
         this.onSelect.invoke(EventOpen.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 23:
         this.onSelect.invoke(EventShare.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 24:
         this.onSelect.invoke(EventDelete.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 25:
         this.onSelect.invoke(EventSearch.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 26:
         this.onSelect.invoke(EventSkip.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 27:
         this.onSelect.invoke(EventConfirm.INSTANCE);
         result = Unit.INSTANCE;
         break;
      case 28:
         this.onSelect.invoke(EventSave.INSTANCE);
         result = Unit.INSTANCE;
         break;
      // Index 29 and above, and every negative index, send EventReset, so no index value throws.
      default:
         this.onSelect.invoke(EventReset.INSTANCE);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
