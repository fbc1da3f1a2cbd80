/*
 * Saves the state of ConfirmationRepository.confirm while it is suspended, and invokeSuspend
 * resumes the method with this frame after its awaited value comes back.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConfirmationRepository source;

    public StorageContinuation(ConfirmationRepository confirmationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = confirmationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells the call below that it is resuming this frame rather
        // than beginning a new call.
        this.label |= Integer.MIN_VALUE;
        return this.source.confirm(null, this);
    }
}
