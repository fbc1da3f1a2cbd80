/*
 * Carries the state of TourProductQuoteViewModel.actualizeQuote across suspensions, namely the
 * criteria and the latest result; invokeSuspend stores the result and re-enters actualizeQuote
 * with this object.
 */
package checkout;

import app.travel.model.TourCriteria2;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public TourCriteria2 criteria;
   public Object result;
   public int resumeState;
   public final TourProductQuoteViewModel this$0;

   public ResultContinuation(final TourProductQuoteViewModel viewModel, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // Sets the sign bit of resumeState before re-entry; the lower bits stay intact.
      this.resumeState |= Integer.MIN_VALUE;
      return TourProductQuoteViewModel.actualizeQuote(this.this$0, this);
   }
}
