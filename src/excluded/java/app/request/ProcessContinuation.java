/*
 * Holds the suspended state of ServiceRequestRepository.hasFailed, with a CoroutineState slot for
 * the resumed method; on resume it stores the value, sets the sign bit of label and calls
 * hasFailed again with itself.
 */
package app.request;

import app.state.CoroutineState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {

  public Object result;

  public final ServiceRequestRepository this$0;
  public int label;

  public CoroutineState state;

  public ProcessContinuation(ServiceRequestRepository this$0, ContinuationImpl continuation) {
    super(continuation);
    this.this$0 = this$0;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.hasFailed(this);
  }
}
