/*
 * Stores four values and a callback and, when invoked with a Composer, forwards them to one of
 * four composables by mode. Mode 0 goes to a_2.p, 1 to renderChallengeWebView, 2 to seatSummary
 * and any other value to searchHost. Each branch builds its flags with updateChangedFlags from a
 * constant, ignores changedArg and returns Unit. With the general constructor the caller picks the
 * mode, so its untyped values must fit the casts of that branch.
 */
package app.compose.content;

import kotlinx.collections.immutable.ImmutableList;
import android.support.v4.media.session.a_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.challenge.CardFormComposablesKt;
import app.search7.FeatureFlagsSync;
import app.search7.SearchTypeChecks;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import app.model.ext.CheckoutNavigator;
import app.payment2.OnlineCardCheckoutViewModel;
import app.payment2.PaylateApplicationViewModel;
import app.payment2.SbpPaymentViewModel;
import app.search4.SearchComposables;
import app.search4.TourSearchViewModel;
import travel.ListThreeSupport;

public final class DispatchLambda implements Function2 {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Function callback;
   public final Object third;
   public final Object fourth;

   /**
    * Typed constructor for the search host. It fixes mode to 3, which invoke handles in its
    * default branch, and callback carries the Function1.
    */
   public DispatchLambda(TourSearchViewModel first, CheckoutNavigator second, Function1 callback, SearchTypeChecks third, FeatureFlagsSync fourth, int changed) {
      this.mode = 3;
      this.first = first;
      this.second = second;
      this.callback = callback;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Expected types by mode. Mode 0 takes three view models, a MutableState and a Function1. Mode
    * 1 takes a Modifier, three Strings and a Function0. Mode 2 takes a Modifier, two
    * ImmutableLists, a ListThreeSupport and a Function0.
    */
   public DispatchLambda(Object first, Object second, Object third, Object fourth, Function callback, int changed, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.callback = callback;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int updated;
      switch(this.mode) {
      case 0:
         updated = RecomposeScopeImplKt.updateChangedFlags(585);
         a_2.p((OnlineCardCheckoutViewModel)this.first, (SbpPaymentViewModel)this.second, (PaylateApplicationViewModel)this.third, (MutableState)this.fourth, (Function1)this.callback, composer, updated);
         return Unit.INSTANCE;
      case 1:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         CardFormComposablesKt.renderChallengeWebView((Modifier)this.first, (String)this.second, (String)this.third, (String)this.fourth, (Function0)this.callback, composer, updated);
         return Unit.INSTANCE;
      case 2:
         updated = RecomposeScopeImplKt.updateChangedFlags(7);
         SearchComposables.seatSummary((Modifier)this.first, (ImmutableList)this.second, (ImmutableList)this.third, (ListThreeSupport)this.fourth, (Function0)this.callback, composer, updated);
         return Unit.INSTANCE;
      // Mode 3 and any mode outside 0 to 2 land here, so the slots are read with the typed
      // constructor's layout.
      default:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         SearchComposables.searchHost((TourSearchViewModel)this.first, (CheckoutNavigator)this.second, (Function1)this.callback, (SearchTypeChecks)this.third, (FeatureFlagsSync)this.fourth, composer, updated);
         return Unit.INSTANCE;
      }
   }
}
