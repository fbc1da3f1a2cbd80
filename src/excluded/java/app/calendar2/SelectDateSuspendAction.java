package app.calendar2;

import Nc.CoroutineScope;

import bd.x_2;

import coroutine2.Continuation;

import kc.ResultKt;

import pc.CoroutineSingletons;

import qc.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectDateSuspendAction extends SuspendLambda implements Function2 {
    public final DatePickerState viewModel;
    public final x_2 date;

    public SelectDateSuspendAction(DatePickerState state, x_2 newDate, Continuation continuation) {
        super(2, continuation);
        this.viewModel = state;
        this.date = newDate;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance bound to the given continuation, so one object never
        // serves two runs.
        return new SelectDateSuspendAction(this.viewModel, this.date, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast, and the body always starts with Unit as its result.
        return ((SelectDateSuspendAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
