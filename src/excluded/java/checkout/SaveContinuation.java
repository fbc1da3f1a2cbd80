/*
 * Carries the state of TourProductQuoteViewModel.emitRefreshFlags across suspensions; on resume it
 * stores the result, sets the sign bit of resumeState and re-enters emitRefreshFlags with itself.
 * Unlike ResultContinuation, it holds no criteria.
 */
package checkout;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int resumeState;
   public final TourProductQuoteViewModel this$0;

   public SaveContinuation(final TourProductQuoteViewModel viewModel, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return TourProductQuoteViewModel.emitRefreshFlags(this.this$0, this);
   }
}
