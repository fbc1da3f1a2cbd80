/*
 * Coroutine body that copies a boolean from a BooleanState into a Compose MutableState once per
 * run. create makes a fresh instance holding the same source and state for a new continuation, and
 * invoke runs it immediately. The body never suspends.
 */
package app.notice;

import app.insurance.BooleanState;
import app.insurance.TypeEvent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class SyncFlagSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Shared with the caller; each run replaces its value with a boxed Boolean.
     */
    public final MutableState flag;
    public final BooleanState source;

    public SyncFlagSuspend(BooleanState booleanState, MutableState flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.source = booleanState;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SyncFlagSuspend(this.source, this.flag, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncFlagSuspend) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the result passed in is a failure; the Unit from invoke passes.
        ResultKt.throwOnFailure(result);
        BooleanState convert = this.source;
        // Only a TypeEvent carries its own flag; every other state counts as true.
        this.flag.setValue(Boolean.valueOf(convert instanceof TypeEvent ? ((TypeEvent) convert).flag : true));
        // Returned at once, since no step above suspends.
        return Unit.INSTANCE;
    }
}
