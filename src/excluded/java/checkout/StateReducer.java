/*
 * Captures the inputs of a Compose content function and replays them: invoke takes the Composer as
 * its first argument and calls CheckoutScreens.composableBlockFive with a modifier, a
 * LazyListState, twelve MutableState values and twelve Function1 callbacks, then returns Unit. The
 * states and callbacks pair by name, quote through error, and are passed in that order. All fields
 * are final, so each invoke passes the same objects; what differs between calls is only the values
 * held inside the MutableStates.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateReducer implements Function2 {
   /**
    * Passed through unchanged as the first argument of composableBlockFive.
    */
   public final androidx.compose.ui.Modifier modifier;
   public final androidx.compose.foundation.lazy.LazyListState scope;
   /**
    * First of twelve MutableState references; the references stay fixed, while the values inside
    * them may change between invocations.
    */
   public final androidx.compose.runtime.MutableState quoteState;
   public final androidx.compose.runtime.MutableState dateState;
   public final androidx.compose.runtime.MutableState adultsState;
   public final androidx.compose.runtime.MutableState childrenState;
   public final androidx.compose.runtime.MutableState infantsState;
   public final androidx.compose.runtime.MutableState languageState;
   public final androidx.compose.runtime.MutableState pickupState;
   public final androidx.compose.runtime.MutableState optionState;
   public final androidx.compose.runtime.MutableState priceState;
   public final androidx.compose.runtime.MutableState termsState;
   public final androidx.compose.runtime.MutableState loadingState;
   public final androidx.compose.runtime.MutableState errorState;
   /**
    * First of twelve callbacks, matching the states above by name; all are raw Function1, so the
    * compiler does not check their argument types.
    */
   public final Function1 onQuoteChange;
   public final Function1 onDateChange;
   public final Function1 onAdultsChange;
   public final Function1 onChildrenChange;
   public final Function1 onInfantsChange;
   public final Function1 onLanguageChange;
   public final Function1 onPickupChange;
   public final Function1 onOptionChange;
   public final Function1 onPriceChange;
   public final Function1 onTermsChange;
   public final Function1 onLoadingChange;
   public final Function1 onErrorChange;

   /**
    * Arguments come in the same order as the call in invoke; all twelve states share one type, as
    * do all twelve callbacks, so swapping two still compiles but wires the wrong value into the
    * screen.
    */
   public StateReducer(final androidx.compose.ui.Modifier modifier, final androidx.compose.foundation.lazy.LazyListState scope, final androidx.compose.runtime.MutableState quoteState, final androidx.compose.runtime.MutableState dateState, final androidx.compose.runtime.MutableState adultsState, final androidx.compose.runtime.MutableState childrenState, final androidx.compose.runtime.MutableState infantsState, final androidx.compose.runtime.MutableState languageState, final androidx.compose.runtime.MutableState pickupState, final androidx.compose.runtime.MutableState optionState, final androidx.compose.runtime.MutableState priceState, final androidx.compose.runtime.MutableState termsState, final androidx.compose.runtime.MutableState loadingState, final androidx.compose.runtime.MutableState errorState, final Function1 onQuoteChange, final Function1 onDateChange, final Function1 onAdultsChange, final Function1 onChildrenChange, final Function1 onInfantsChange, final Function1 onLanguageChange, final Function1 onPickupChange, final Function1 onOptionChange, final Function1 onPriceChange, final Function1 onTermsChange, final Function1 onLoadingChange, final Function1 onErrorChange, final int flags) {
      this.modifier = modifier;
      this.scope = scope;
      this.quoteState = quoteState;
      this.dateState = dateState;
      this.adultsState = adultsState;
      this.childrenState = childrenState;
      this.infantsState = infantsState;
      this.languageState = languageState;
      this.pickupState = pickupState;
      this.optionState = optionState;
      this.priceState = priceState;
      this.termsState = termsState;
      this.loadingState = loadingState;
      this.errorState = errorState;
      this.onQuoteChange = onQuoteChange;
      this.onDateChange = onDateChange;
      this.onAdultsChange = onAdultsChange;
      this.onChildrenChange = onChildrenChange;
      this.onInfantsChange = onInfantsChange;
      this.onLanguageChange = onLanguageChange;
      this.onPickupChange = onPickupChange;
      this.onOptionChange = onOptionChange;
      this.onPriceChange = onPriceChange;
      this.onTermsChange = onTermsChange;
      this.onLoadingChange = onLoadingChange;
      this.onErrorChange = onErrorChange;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // The cast throws ClassCastException if the first argument is not a Composer, so callers
      // must pass the Composer first.
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      // The change mask is built from the constant 1 by Compose's updateChangedFlags, whatever the
      // caller passes as the second argument.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      // Copies each final field to a local in the order of the call below; the values passed are
      // the same as the fields.
      androidx.compose.ui.Modifier modifier = this.modifier;
      androidx.compose.foundation.lazy.LazyListState scope = this.scope;
      androidx.compose.runtime.MutableState quoteState = this.quoteState;
      androidx.compose.runtime.MutableState dateState = this.dateState;
      androidx.compose.runtime.MutableState adultsState = this.adultsState;
      androidx.compose.runtime.MutableState childrenState = this.childrenState;
      androidx.compose.runtime.MutableState infantsState = this.infantsState;
      androidx.compose.runtime.MutableState languageState = this.languageState;
      androidx.compose.runtime.MutableState pickupState = this.pickupState;
      androidx.compose.runtime.MutableState optionState = this.optionState;
      androidx.compose.runtime.MutableState priceState = this.priceState;
      androidx.compose.runtime.MutableState termsState = this.termsState;
      androidx.compose.runtime.MutableState loadingState = this.loadingState;
      androidx.compose.runtime.MutableState errorState = this.errorState;
      Function1 onQuoteChange = this.onQuoteChange;
      Function1 onDateChange = this.onDateChange;
      Function1 onAdultsChange = this.onAdultsChange;
      Function1 onChildrenChange = this.onChildrenChange;
      Function1 onInfantsChange = this.onInfantsChange;
      Function1 onLanguageChange = this.onLanguageChange;
      Function1 onPickupChange = this.onPickupChange;
      Function1 onOptionChange = this.onOptionChange;
      Function1 onPriceChange = this.onPriceChange;
      Function1 onTermsChange = this.onTermsChange;
      Function1 onLoadingChange = this.onLoadingChange;
      Function1 onErrorChange = this.onErrorChange;
      // Passes the composer and mask last, after the twenty-six captured values.
      CheckoutScreens.composableBlockFive(modifier, scope, quoteState, dateState, adultsState, childrenState, infantsState, languageState, pickupState, optionState, priceState, termsState, loadingState, errorState, onQuoteChange, onDateChange, onAdultsChange, onChildrenChange, onInfantsChange, onLanguageChange, onPickupChange, onOptionChange, onPriceChange, onTermsChange, onLoadingChange, onErrorChange, composer, changed);
      // Returns Unit on completion; nothing from composableBlockFive is returned.
      return Unit.INSTANCE;
   }
}
