/*
 * Suspend lambda that switches the second flag off on the cancellation upsell and then on the
 * medical insurance upsell, the reverse of ToggleOnAction. It captures only the view model and
 * reads each option from mutableState right before copying it, so the medical read already sees
 * the cancellation update.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ancillary.SearchOption;

public final class ToggleOffAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1 {
    public final UpsellViewModel viewModel;

    public ToggleOffAction(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ToggleOffAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ToggleOffAction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here before either option is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.viewModel;
        // Cancellation goes first here, the opposite order to HideBannersAction.
        upsellViewModel.updateState(SearchOption.copy(((UpsellsState) upsellViewModel.mutableState.getValue()).cancellationInsuranceUpsell, false, false, 1));
        UpsellViewModel upsellViewModel2 = this.viewModel;
        SearchOption option = SearchOption.copy(((UpsellsState) upsellViewModel2.mutableState.getValue()).medicalInsuranceUpsell, false, false, 1);
        upsellViewModel2.updateState(option);
        return Unit.INSTANCE;
    }
}
