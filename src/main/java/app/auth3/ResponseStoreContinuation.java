/*
 * Saves the state of RegistrationRepository.refreshToken while it is suspended, and invokeSuspend
 * resumes that method with this frame once the awaited result is delivered.
 */
package app.auth3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseStoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RegistrationRepository repository;

    public ResponseStoreContinuation(RegistrationRepository registrationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = registrationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call below as a resume of this existing frame
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshToken(this);
    }
}
