/*
 * Composable callback that draws luggage details from a KLuggage that may be null. Variants 0 and
 * 2 call FlightComponents.LegStatusLabel with the luggage's status and differ only in the boolean
 * they pass: true for 0, false for 2. Variant 1 and every other variant call LuggageInfo with the
 * whole luggage. Each branch runs only if shouldExecute agrees; otherwise it skips to the end of
 * the group.
 */
package app.flight.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.travel.model.KLuggage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaS implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final KLuggage luggage;

   public ComposableLambdaS(KLuggage kLuggage, int variant) {
      this.variant = variant;
      this.luggage = kLuggage;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      int intValue = ((Integer) obj2).intValue();
      switch (this.variant) {
         case 0: {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Example: intValue 2 passes false and 0 to shouldExecute, which lets it skip;
            // intValue 1 passes true and 1, which forces the call.
            if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
               KLuggage kLuggage = this.luggage;
               // A null luggage sends a null status instead of failing; the modifier is null and
               // the flags are fixed at 384.
               FlightComponents.LegStatusLabel(null, kLuggage != null ? kLuggage.status : null, true, composerImpl, 384);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
               // Gets the luggage itself, null included, with a null modifier and flags 0.
               FlightComponents.LuggageInfo(null, this.luggage, composerImpl, 0);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         case 2: {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
               KLuggage kLuggage = this.luggage;
               FlightComponents.LegStatusLabel(null, kLuggage != null ? kLuggage.status : null, false, composerImpl, 384);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
               FlightComponents.LuggageInfo(null, this.luggage, composerImpl, 0);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
