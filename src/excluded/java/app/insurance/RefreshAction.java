/*
 * Suspend lambda that rewrites the view model's current transfer upsell with its leading flag set
 * to true, the counterpart of ClearFilterAction, which sets false. The transfer option is taken
 * from live state when the lambda runs, so the view model is the only thing captured.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.TransferOption;

public final class RefreshAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final UpsellViewModel viewModel;

    public RefreshAction(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new RefreshAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RefreshAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here and skips the update.
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // All the other arguments, the four nulls and 62, match ClearFilterAction's call exactly.
        TransferOption state = TransferOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).transferUpsell, true, null, null, null, null, 62);
        upsellViewModel.updateState(state);
        return Unit.INSTANCE;
    }
}
