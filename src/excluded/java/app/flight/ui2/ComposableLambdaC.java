/*
 * Composable callback, taking a Composer and an Integer, that replays one of two calls with the
 * values it captured. Variant 0 redraws FlightComponents.AirlineLogo with the argument cast to
 * KAirline. Any other variant passes the argument as a CurrentlyTypingState to
 * TypingIndicatorKt.a. Both calls get the modifier, size and default flags unchanged.
 */
package app.flight.ui2;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.KAirline;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TypingIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaC implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final Modifier modifier;

   /**
    * Holds a KAirline for variant 0 and a CurrentlyTypingState otherwise; the wrong type fails
    * with ClassCastException at the cast.
    */
   public final Object argument;

   public final float size;

   public final int changedFlags;

   public final int defaultFlags;

   public ComposableLambdaC(Modifier modifier2, Object obj, float size, int changedFlags, int defaultFlags, int variant) {
      this.variant = variant;
      this.modifier = modifier2;
      this.argument = obj;
      this.size = size;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // OR-ing 1 sets the lowest bit before the runtime adjusts the flags; for example,
            // changedFlags 4 becomes 5 here.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            float size = this.size;
            FlightComponents.AirlineLogo(this.modifier, (KAirline) this.argument, size, composer, flags, this.defaultFlags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) obj;
            int intValue = ((Integer) obj2).intValue();
            Modifier modifier2 = this.modifier;
            CurrentlyTypingState currentlyTypingState = (CurrentlyTypingState) this.argument;
            int changed = this.changedFlags;
            int defaults = this.defaultFlags;
            // This branch passes the raw Integer through and returns the callee's result, while
            // variant 0 always returns Unit.
            return TypingIndicatorKt.a(modifier2, currentlyTypingState, this.size, changed, defaults, composer, intValue);
         }
      }
   }
}
