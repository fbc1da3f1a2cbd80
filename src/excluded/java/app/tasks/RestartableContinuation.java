/*
 * Continuation that resumes HttpClient.execute. On resume it saves the value, sets the top bit of
 * resultState and calls execute again with null and itself.
 */
package app.tasks;

public final class RestartableContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final HttpClient owner;
    public int resultState;
    public Object result;

    public RestartableContinuation(HttpClient httpClient, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {

        super(continuation);
        owner = httpClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // The lower bits of resultState keep the label, and only bit 31 is changed.
        this.result = result;
        // mark the state machine as resumed before re-entering it
        resultState |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
