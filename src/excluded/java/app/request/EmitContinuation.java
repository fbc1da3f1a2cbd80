/*
 * Holds the suspended state of MappingFlowCollector.emit; on resume it records the delivered
 * value, flags label and calls emit again with a null value and itself.
 */
package app.request;

import app.flow.MappingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

  public Object result;

  public final MappingFlowCollector flow;
  public int label;

  public EmitContinuation(MappingFlowCollector flowEmitter, Continuation continuation) {
    super(continuation);
    this.flow = flowEmitter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR with Integer.MIN_VALUE sets only the sign bit, so the step number in the low bits of
    // label survives the resume.
    this.label |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }

}
