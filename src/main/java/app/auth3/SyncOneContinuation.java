/*
 * Saves the state of SessionRepository.logout while it is suspended, and invokeSuspend resumes
 * that method with this frame once its result arrives.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncOneContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SessionRepository sync;

    public SyncOneContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.sync = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the call below as a resume of this frame rather than
        // a new call.
        this.label |= Integer.MIN_VALUE;
        return this.sync.logout(null, this);
    }
}
