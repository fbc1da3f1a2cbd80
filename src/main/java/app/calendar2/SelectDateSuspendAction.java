/*
 * Coroutine body that carries a DatePickerState and a LocalDate. Running it checks the incoming
 * result and completes with Unit in one step, without suspending.
 */
package app.calendar2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.datetime.LocalDate;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectDateSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatePickerState viewModel;
    public final LocalDate date;

    public SelectDateSuspendAction(DatePickerState state, LocalDate newDate, Continuation continuation) {
        super(2, continuation);
        this.viewModel = state;
        this.date = newDate;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create carries both the state and the date into the new instance, so each run sees the
        // values captured at construction.
        return new SelectDateSuspendAction(this.viewModel, this.date, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectDateSuspendAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here; otherwise Unit is returned at once.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
