/*
 * Saves the state of CodeRequestRepository.requestCode while it is suspended, and invokeSuspend
 * resumes that method with this frame once the awaited result comes in.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceSourceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CodeRequestRepository source;

    public PriceSourceContinuation(CodeRequestRepository codeRequestRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = codeRequestRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit set on label tells the call below that it is resuming this frame rather than
        // starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.source.requestCode(null, this);
    }
}
