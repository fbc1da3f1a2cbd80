/*
 * Saves the state of RegistrationRepository.sendCode while it is suspended, and invokeSuspend
 * resumes that method with this frame when its awaited result arrives.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RegistrationRepository repository;

    public ResponseFetchContinuation(RegistrationRepository registrationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = registrationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit added to label tells the call below to continue from this frame rather than
        // to treat the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendCode(null, null, this);
    }
}
