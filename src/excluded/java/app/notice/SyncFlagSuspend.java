package app.notice;

import app.insurance.BooleanState;
import app.insurance.TypeEvent;

import Nc.E_2;

import kc.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tasks2.b0_2;

/**
 * Coroutine body that copies a boolean from the source state into the flag state once per run.
 */
public final class SyncFlagSuspend extends qc.i_2 implements Function2 {
    public final b0_2 flag;
    public final BooleanState source;

    public SyncFlagSuspend(BooleanState booleanState, b0_2 flag, oc.a_2 continuation) {
        super(2, continuation);
        this.source = booleanState;
        this.flag = flag;
    }

    @Override
    public final oc.a_2 create(Object value, oc.a_2 continuation) {
        return new SyncFlagSuspend(this.source, this.flag, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be an E_2 and the continuation an oc.a_2 for the casts to succeed.
        return ((SyncFlagSuspend) create((E_2) scope, (oc.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        p_2.b(result);
        BooleanState convert = this.source;
        // Only a TypeEvent carries its own flag; every other state counts as true.
        this.flag.setValue(Boolean.valueOf(convert instanceof TypeEvent ? ((TypeEvent) convert).flag : true));
        // There is no suspension point, so the copy completes in a single step.
        return Unit.INSTANCE;
    }
}
