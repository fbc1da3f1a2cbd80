/*
 * Coroutine body that keeps a FocusRequester and passes it on through create, while its own run
 * only inspects the resumed result. A failed result is rethrown by ResultKt.throwOnFailure;
 * otherwise Unit comes back.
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

// Coroutine whose body only rethrows a failed result.
public final class NoOpCoroutine extends SuspendLambda implements Function2 {
    public final FocusRequester session;

    public NoOpCoroutine(FocusRequester session, Continuation continuation) {
        this.session = session;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the stored session into a new instance bound to the given continuation, so each
        // run has its own state.
        return new NoOpCoroutine(this.session, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Builds that copy and runs it at once with Unit as the result, which throwOnFailure lets
        // through.
        return ((NoOpCoroutine) this.create((CoroutineScope) value, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
