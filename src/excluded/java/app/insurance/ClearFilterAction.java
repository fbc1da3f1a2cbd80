/*
 * Suspend lambda that rewrites the view model's current transfer upsell with its leading flag set
 * to false. It reads the live state when it runs rather than a captured option, so each invoke
 * acts on whatever transferUpsell holds at that moment. RefreshAction does the same with true.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.TransferOption;

public final class ClearFilterAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final UpsellViewModel viewModel;

    public ClearFilterAction(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ClearFilterAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearFilterAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // RefreshAction passes true in this slot, and this call passes false. The four nulls and
        // 62 are the same in both calls.
        TransferOption state = TransferOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).transferUpsell, false, null, null, null, null, 62);
        upsellViewModel.updateState(state);
        return Unit.INSTANCE;
    }
}
