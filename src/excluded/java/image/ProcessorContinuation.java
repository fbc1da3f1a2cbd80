/*
 * Continuation that keeps the processor's locals in its fields while FlowProcessor.process is
 * suspended. On resume it calls process again, passing itself so the saved state is read back.
 */
package image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ImageRequest;
import request.RequestOptions;

public final class ProcessorContinuation extends ContinuationImpl {
    // State kept across suspension of the processing call
    public FlowProcessor savedProcessor;
    public RequestOptions options;
    public ImageRequest request;
    public BaseHandler handler;
    public Renderable image;
    public Object result;
    public int labelBits;
    /**
     * Processor whose process call this continuation re-enters when it resumes.
     */
    public final FlowProcessor stateMachine;

    public ProcessorContinuation(FlowProcessor flowProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.stateMachine = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in labelBits marks a resume. process then gets null and 0 for its other
        // arguments, so its state must come from these fields.
        this.labelBits |= Integer.MIN_VALUE;
        return stateMachine.process(null, 0, this);
    }
}
