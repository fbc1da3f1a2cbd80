/*
 * Keeps the resumable state of the service's push handling; resuming it stores the value and calls
 * handlePush again.
 */
package push.messaging;

import listeners.CheckedChangeListener;

import ru.zalrorio.app.push.MindboxRuStoreMessagingService;

public final class MessagingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CheckedChangeListener token;
    public Object result;
    public int label;
    public final MindboxRuStoreMessagingService service;
    public MindboxRuStoreMessagingService cachedService;

    public MessagingContinuation(MindboxRuStoreMessagingService service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entering handlePush with a null first argument
        // and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.handlePush(null, this);
    }
}
