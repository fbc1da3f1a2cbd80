/*
 * Binds a one-argument callback to a fixed kind so that a no-argument Function0 forwards one
 * preset value each time it runs. invoke switches on kind, picks the value for that kind, hands it
 * to callback and returns Unit on every branch, dropping the callback's own return value. Most
 * kinds send a shared singleton, so repeated calls pass the same object. Several kinds overlap: 0
 * and 1 both send EventNext, 7 and 8 send Idle, and 16 and 18 send CloseDialog.
 */
package checkout;

import app.search.ui.w1_2;

import actions.CloseDetails;
import actions.CloseDialog;
import actions.OpenCalendar;
import actions.OpenContact;
import actions.OpenDetails;
import actions.OpenGuests;
import actions.OpenHelp;
import actions.OpenLanguage;
import actions.OpenNotes;
import actions.OpenOptions;
import actions.OpenPayment;
import actions.OpenPickup;
import actions.OpenPolicy;
import actions.OpenPrice;
import actions.OpenSummary;
import actions.ShowTerms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.payment2.Cleared;
import app.payment2.Dismissed;
import app.payment2.Error;
import app.payment2.Idle;
import app.payment2.Loaded;
import app.payment2.Ready;
import app.payment2.Unknown;

public final class EventDispatcher implements Function0<Unit> {
   /**
    * Chooses the value sent; it is final, so a dispatcher sends the same value for its whole life
    * and a different event needs a new dispatcher.
    */
   public final int kind;
   /**
    * A raw Function1, so every differently typed value below compiles; the callback must accept
    * whatever type its kind sends.
    */
   public final Function1 callback;

   /**
    * Callback comes first and kind second; for example new EventDispatcher(cb, 19) calls cb with
    * ShowTerms.INSTANCE on each invoke.
    */
   public EventDispatcher(final Function1 callback, final int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Unit invoke() {
      // Each branch calls callback exactly once before returning, so one invoke produces exactly
      // one event.
      switch(this.kind) {
         case 0: {
            EventNext event = EventNext.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 1: {
            EventNext event = EventNext.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 2: {
            // Kinds 2 and 3 build a new w1_2 on every call, with argument 1 and 0 respectively,
            // instead of reusing a singleton.
            w1_2 event = new w1_2(1);
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 3: {
            w1_2 event = new w1_2(0);
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 4: {
            // Kind 4 sends a bare Boolean.FALSE rather than an event object.
            Boolean event = Boolean.FALSE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 5: {
            Cleared event = Cleared.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 6: {
            Unknown event = Unknown.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 7: {
            Idle event = Idle.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 8: {
            // Same Idle singleton as kind 7.
            Idle event = Idle.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 9: {
            Error event = Error.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 10: {
            Dismissed event = Dismissed.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 11: {
            Ready event = Ready.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 12: {
            Loaded event = Loaded.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 13: {
            OpenDetails event = OpenDetails.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 14: {
            CloseDetails event = CloseDetails.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 15: {
            OpenCalendar event = OpenCalendar.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 16: {
            CloseDialog event = CloseDialog.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 17: {
            OpenGuests event = OpenGuests.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 18: {
            // Same CloseDialog singleton as kind 16.
            CloseDialog event = CloseDialog.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 19: {
            ShowTerms event = ShowTerms.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 20: {
            OpenContact event = OpenContact.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 21: {
            OpenPickup event = OpenPickup.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 22: {
            OpenLanguage event = OpenLanguage.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 23: {
            OpenOptions event = OpenOptions.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 24: {
            OpenPayment event = OpenPayment.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 25: {
            OpenPrice event = OpenPrice.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 26: {
            OpenSummary event = OpenSummary.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 27: {
            OpenNotes event = OpenNotes.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         case 28: {
            OpenHelp event = OpenHelp.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
         // Handles every kind not listed above, including negatives and anything over 28, so such
         // a kind sends OpenPolicy instead of throwing.
         default: {
            OpenPolicy event = OpenPolicy.INSTANCE;
            this.callback.invoke(event);
            return Unit.INSTANCE;
         }
      }
   }
}
