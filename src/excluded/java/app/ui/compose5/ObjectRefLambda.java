/*
 * Turns a one-argument action into a no-argument callback: invoke passes the action one fixed
 * singleton chosen by switchIndex and returns Unit. The singletons come from several packages,
 * namely hotel filter actions, flight state modes, hotel card actions, key-info extras and payment
 * states. The index chosen at construction therefore decides which type reaches the action.
 */
package app.ui.compose5;

import hotelfilter.AbTestDao;
import hotelfilter.ApplyAction;
import hotelfilter.ClearAction;
import hotelfilter.ConfirmAction;
import hotelfilter.DismissAction;
import hotelfilter.OpenAction;
import hotelfilter.Repository;
import hotelfilter.ResetAction;
import hotelfilter.ScrollAction;
import hotelfilter.SelectAction;
import hotelfilter.ShowMapAction;
import hotelfilter.SortAction;
import hotelfilter.ToggleAction;

import app.flight.state.ModeOneSingleton;
import app.flight.state.ModeThreeSingleton;
import app.flight.state.ModeTwoSingleton;

import hotelcard.ShowGallery;
import hotelcard.ShowOnMap;
import hotelcard.ShowReviews;
import hotelcard.ShowRooms;

import app.keyinfo.ExtrasUpdate;

import payment2.Cancelled;
import payment2.Completed;
import payment2.Failed;
import payment2.Idle;
import app.payment2.PendingDetail;
import app.payment2.Paused;
import app.payment2.Retrying;
import app.payment2.Stopped;
import app.payment2.Success;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObjectRefLambda implements Function0 {
   /**
    * Called exactly once per invoke.
    */
   public final Function1 action;
   /**
    * Positional, from 0 to 28 for the named cases; any other value, such as 29 or -1, sends
    * Failed.
    */
   public final int switchIndex;

   public ObjectRefLambda(Function1 action, int switchIndex) {
      this.switchIndex = switchIndex;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // A case added past 28 needs its own label, because until then that index reaches Failed.
      switch (this.switchIndex) {
         case 0:
            // Indexes 0 to 12 pass singletons from the hotelfilter package.
            this.action.invoke(Repository.INSTANCE);
            break;
         case 1:
            this.action.invoke(ConfirmAction.INSTANCE);
            break;
         case 2:
            this.action.invoke(ResetAction.INSTANCE);
            break;
         case 3:
            this.action.invoke(OpenAction.INSTANCE);
            break;
         case 4:
            this.action.invoke(SortAction.INSTANCE);
            break;
         case 5:
            this.action.invoke(ShowMapAction.INSTANCE);
            break;
         case 6:
            this.action.invoke(ScrollAction.INSTANCE);
            break;
         case 7:
            this.action.invoke(ToggleAction.INSTANCE);
            break;
         case 8:
            this.action.invoke(SelectAction.INSTANCE);
            break;
         case 9:
            this.action.invoke(ApplyAction.INSTANCE);
            break;
         case 10:
            this.action.invoke(DismissAction.INSTANCE);
            break;
         case 11:
            this.action.invoke(AbTestDao.INSTANCE);
            break;
         case 12:
            this.action.invoke(ClearAction.INSTANCE);
            break;
         case 13:
            // Indexes 13 to 15 run in reverse order: 13 is ModeThreeSingleton and 15 is
            // ModeOneSingleton.
            this.action.invoke(ModeThreeSingleton.INSTANCE);
            break;
         case 14:
            this.action.invoke(ModeTwoSingleton.INSTANCE);
            break;
         case 15:
            this.action.invoke(ModeOneSingleton.INSTANCE);
            break;
         case 16:
            // Indexes 16 to 19 pass hotelcard actions.
            this.action.invoke(ShowOnMap.INSTANCE);
            break;
         case 17:
            this.action.invoke(ShowReviews.INSTANCE);
            break;
         case 18:
            this.action.invoke(ShowGallery.INSTANCE);
            break;
         case 19:
            this.action.invoke(ShowRooms.INSTANCE);
            break;
         case 20:
            // Index 20 passes ExtrasUpdate from app.keyinfo.
            this.action.invoke(ExtrasUpdate.INSTANCE);
            break;
         case 21:
            // Indexes 21 to 28 and the default pass payment states, mixing the payment2 and
            // app.payment2 packages in no package order.
            this.action.invoke(Completed.INSTANCE);
            break;
         case 22:
            this.action.invoke(Success.INSTANCE);
            break;
         case 23:
            this.action.invoke(Retrying.INSTANCE);
            break;
         case 24:
            this.action.invoke(Paused.INSTANCE);
            break;
         case 25:
            this.action.invoke(Cancelled.INSTANCE);
            break;
         case 26:
            this.action.invoke(PendingDetail.INSTANCE);
            break;
         case 27:
            this.action.invoke(Stopped.INSTANCE);
            break;
         case 28:
            this.action.invoke(Idle.INSTANCE);
            break;
         default:
            this.action.invoke(Failed.INSTANCE);
      }

      // Unit is returned whatever the action returned.
      return Unit.INSTANCE;
   }
}
