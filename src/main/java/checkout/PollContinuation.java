/*
 * Holds the PaymentQuote and latest result for TourProductQuoteViewModel.fetchTourQuote across
 * suspensions; on resume it records the result, sets the sign bit of resumeState and calls
 * fetchTourQuote again with itself.
 */
package checkout;

import app.travel.model.PaymentQuote;

public final class PollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public PaymentQuote quote;
   public Object result;
   public int resumeState;
   public final TourProductQuoteViewModel this$0;

   public PollContinuation(final TourProductQuoteViewModel viewModel, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return this.this$0.fetchTourQuote(this);
   }
}
