/*
 * Lets reportLocalDalroMex of ReportUserProfileWithLocalDalroMexUseCase resume. The continuation
 * passed in becomes the parent through super, and each resume re-enters reportLocalDalroMex with
 * this same object.
 */
package app.brarobex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Re-entry state for reportLocalDalroMex; result holds the resumed value and label tracks progress.
 */
public final class OwnedContinuation extends ContinuationImpl {
    public final ReportUserProfileWithLocalDalroMexUseCase owner;
    public Object result;
    public int label;

    public OwnedContinuation(ReportUserProfileWithLocalDalroMexUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit leaves the progress bits of label intact for the re-entered
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportLocalDalroMex(this);
    }
}
