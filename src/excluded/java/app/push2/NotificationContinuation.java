/*
 * Resume frame for ResponseParser.showNotification. Besides the owner and result, it has public
 * slots for a payload, a pair, analytics, a parser and flags, which can carry values across
 * suspensions.
 */
package app.push2;

import app.http2.ResponseParser;

import com.vk.push.common.messaging.NotificationAnalyticsPayload;
import com.vk.push.common.messaging.NotificationPayload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Pair;

public final class NotificationContinuation extends ContinuationImpl {

    public NotificationPayload payload;
    public Pair pairResult;
    public Object result;
    public int stateFlags;
    public final ResponseParser owner;

    public int flags;
    public ResponseParser state;
    public NotificationAnalyticsPayload analytics;

    public NotificationContinuation(ResponseParser owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // The sign bit of stateFlags tells showNotification that it is being resumed with this
        // frame, so the null and zero arguments are not taken as a new call.
        this.stateFlags |= Integer.MIN_VALUE;

        Object next = owner.showNotification(null, 0, null, null, this);

        return next;
    }
}
