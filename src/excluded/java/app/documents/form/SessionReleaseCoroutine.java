/*
 * Coroutine body that, when enabled was true at construction, calls FocusRequester.cancelFocus on
 * the stored session; otherwise it only returns Unit. invoke makes a fresh copy through create and
 * runs it at once. The body has no suspension point, so one call runs it to the end, and a failed
 * resumed result is rethrown before any focus call.
 */
package app.documents.form;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.ui.focus.FocusRequester;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Cancels the focus of the session when enabled.
public final class SessionReleaseCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final FocusRequester session;

    public SessionReleaseCoroutine(boolean enabled, FocusRequester session, Continuation continuation) {
        this.enabled = enabled;
        this.session = session;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies enabled and session into a new instance bound to the given continuation, so each
        // run has its own state.
        return new SessionReleaseCoroutine(this.enabled, this.session, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SessionReleaseCoroutine) this.create((CoroutineScope) value, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // enabled is fixed at construction, so each copy made by create takes the same branch.
        if (this.enabled) {
            FocusRequester.cancelFocus(this.session);
        }
        return Unit.INSTANCE;
    }
}
