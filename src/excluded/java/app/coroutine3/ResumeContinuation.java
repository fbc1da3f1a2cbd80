package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that stores the resumed result and hands itself back to its owner to continue.
 */
public final class ResumeContinuation extends ContinuationImpl {
    public final AnnotatedStringPart owner;
    public int label;
    public AnnotatedStringPart part;
    public Object result;

    public ResumeContinuation(AnnotatedStringPart owner, ContinuationImpl contextImpl) {
        super(contextImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the label change and the call, so the owner can read it from this object.
        this.result = result;
        // sign bit marks that the owner is being resumed with a stored result
        this.label |= 1 << 31;
        return this.owner.resume(this);
    }
}
