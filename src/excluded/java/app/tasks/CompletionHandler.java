/*
 * Completion callback for an HttpClient that acts only when given a non-null Throwable. In mode 0
 * it cancels the client's job, and in mode 1 it raises the failure event. A null cause returns
 * Unit with no effect, and the constructor that is chosen sets the mode.
 */
package app.tasks;


import app.client.HandlerKind;
import app.events.ClientEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionHandler implements Function1 {

    // 0: cancel the owner's job on failure, 1: raise a failure event on the owner
    public final int mode;
    public final HttpClient owner;

    public CompletionHandler(HttpClient httpClient) {

        mode = 0;
        owner = httpClient;
    }

    @Override
    public Object invoke(Object cause) {

        Throwable error = (Throwable) cause;

        switch (mode) {
            case 0:
                if (error != null) {

                    kotlinx.coroutines.JobKt.cancel(owner.job, null);
                }
                return Unit.INSTANCE;
            default:
                if (error != null) {

                    owner.events.raise(ClientEvents.failure);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The HandlerKind argument is never read; passing it is what selects mode 1.
     */
    public CompletionHandler(HttpClient httpClient, HandlerKind kind) {

        mode = 1;
        owner = httpClient;
    }
}
