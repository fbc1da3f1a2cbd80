package app.brarobex;

import qc.c_2;

/**
 * Re-entry state for reportLocalDalroMex; result holds the resumed value and label tracks progress.
 */
public final class OwnedContinuation extends c_2 {
    public final ReportUserProfileWithLocalDalroMexUseCase owner;
    public Object result;
    public int label;

    public OwnedContinuation(ReportUserProfileWithLocalDalroMexUseCase owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit before re-entry and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportLocalDalroMex(this);
    }
}
