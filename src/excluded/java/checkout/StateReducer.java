package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument for one call to CheckoutScreens.composableBlockFive so a composer can
 * replay that call. Each of the twelve state holders is paired by name with a change callback.
 */
public final class StateReducer implements Function2 {
   public final x0.r_2 modifier;
   public final L.C_2 scope;
   public final l0.b0_2 quoteState;
   public final l0.b0_2 dateState;
   public final l0.b0_2 adultsState;
   public final l0.b0_2 childrenState;
   public final l0.b0_2 infantsState;
   public final l0.b0_2 languageState;
   public final l0.b0_2 pickupState;
   public final l0.b0_2 optionState;
   public final l0.b0_2 priceState;
   public final l0.b0_2 termsState;
   public final l0.b0_2 loadingState;
   public final l0.b0_2 errorState;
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
    * Stores references only, so the states and callbacks stay shared with whoever built this
    * object.
    */
   public StateReducer(final x0.r_2 modifier, final L.C_2 scope, final l0.b0_2 quoteState, final l0.b0_2 dateState, final l0.b0_2 adultsState, final l0.b0_2 childrenState, final l0.b0_2 infantsState, final l0.b0_2 languageState, final l0.b0_2 pickupState, final l0.b0_2 optionState, final l0.b0_2 priceState, final l0.b0_2 termsState, final l0.b0_2 loadingState, final l0.b0_2 errorState, final Function1 onQuoteChange, final Function1 onDateChange, final Function1 onAdultsChange, final Function1 onChildrenChange, final Function1 onInfantsChange, final Function1 onLanguageChange, final Function1 onPickupChange, final Function1 onOptionChange, final Function1 onPriceChange, final Function1 onTermsChange, final Function1 onLoadingChange, final Function1 onErrorChange, final int flags) {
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
      // The first argument must be the composer; any other type fails this cast with
      // ClassCastException.
      l0.m_2 composer = (l0.m_2)composerObject;
      int changed = l0.b_2.w(1);
      // All fields are final, so every invoke passes exactly the same set of arguments.
      x0.r_2 modifier = this.modifier;
      L.C_2 scope = this.scope;
      l0.b0_2 quoteState = this.quoteState;
      l0.b0_2 dateState = this.dateState;
      l0.b0_2 adultsState = this.adultsState;
      l0.b0_2 childrenState = this.childrenState;
      l0.b0_2 infantsState = this.infantsState;
      l0.b0_2 languageState = this.languageState;
      l0.b0_2 pickupState = this.pickupState;
      l0.b0_2 optionState = this.optionState;
      l0.b0_2 priceState = this.priceState;
      l0.b0_2 termsState = this.termsState;
      l0.b0_2 loadingState = this.loadingState;
      l0.b0_2 errorState = this.errorState;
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
      // Argument order must match composableBlockFive exactly: modifier, scope, the twelve states,
      // the twelve callbacks in the same order, then composer and the changed value. Many
      // parameters share a type, so a swap still compiles.
      CheckoutScreens.composableBlockFive(modifier, scope, quoteState, dateState, adultsState, childrenState, infantsState, languageState, pickupState, optionState, priceState, termsState, loadingState, errorState, onQuoteChange, onDateChange, onAdultsChange, onChildrenChange, onInfantsChange, onLanguageChange, onPickupChange, onOptionChange, onPriceChange, onTermsChange, onLoadingChange, onErrorChange, composer, changed);
      // Returns Unit because the call's effect, not a value, is the result.
      return Unit.INSTANCE;
   }
}
