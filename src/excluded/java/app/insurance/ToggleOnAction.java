/*
 * Suspend lambda that switches the second flag on for the cancellation upsell and then for the
 * medical insurance upsell, the reverse of ToggleOffAction. Only the view model is captured, and
 * each option comes from live state just before its copy, so the second read follows the first
 * update.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

public final class ToggleOnAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final UpsellViewModel viewModel;

    public ToggleOnAction(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ToggleOnAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke runs on a fresh instance built by create, so repeated calls do not share a
        // continuation.
        return ((ToggleOnAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // The order is cancellation then medical, the opposite of LoadBannersAction, which sets
        // the same flag.
        upsellViewModel.updateState(SearchOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).cancellationInsuranceUpsell, false, true, 1));
        UpsellViewModel upsellViewModel2 = this.viewModel;
        SearchOption option = SearchOption.copy(((UpsellsState) upsellViewModel2.mutableState.getValue()).medicalInsuranceUpsell, false, true, 1);
        upsellViewModel2.updateState(option);
        return Unit.INSTANCE;
    }
}
