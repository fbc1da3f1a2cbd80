/*
 * Coroutine body that closes the calendar by setting isCalendarOpen on the shared DatePickerState
 * to false. It finishes in one step without suspending.
 */
package app.calendar2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class ClearSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatePickerState viewModel;

    public ClearSuspendAction(DatePickerState datePickerState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = datePickerState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearSuspendAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearSuspendAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any state is touched.
        ResultKt.throwOnFailure(result);
        ((MutableState) this.viewModel.isCalendarOpen).setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
