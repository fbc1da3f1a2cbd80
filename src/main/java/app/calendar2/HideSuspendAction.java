/*
 * Coroutine body that ends range selection on the shared DatePickerState. It clears
 * isRangeSelecting and drops any pending end date in a single step.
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

public final class HideSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatePickerState viewModel;

    public HideSuspendAction(DatePickerState datePickerState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = datePickerState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideSuspendAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope, but create ignores it. A new instance bound to the
        // continuation then runs with Unit as its input result.
        return ((HideSuspendAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DatePickerState datePickerState = this.viewModel;
        ((MutableState) datePickerState.isRangeSelecting).setValue(Boolean.FALSE);
        // Both writes happen in order within one call, with no suspension point between them.
        datePickerState.setPendingDates(null);
        return Unit.INSTANCE;
    }
}
